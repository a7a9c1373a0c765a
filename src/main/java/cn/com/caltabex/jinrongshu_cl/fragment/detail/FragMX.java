/*
 * Shows a list of recent trades for one instrument, newest first, kept to twenty rows. Each time
 * the fragment becomes visible, DetailPresenter loads an initial page of twenty rows, which
 * replaces the list. After that, each MessageRespH10_123 quote pushed over EventBus for the same
 * instrument becomes a new top row. cListData is the one list shared by the adapter, the presenter
 * callback and the event handler, so each change to it is followed by notifyDataSetChanged.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.detail;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.detail.AdapterDetailFragMX;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespIsTrade;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespQuotationDetail;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.presenter.DetailPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IDetailView;

import com.guoziwei.klinelib.model.HisData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragMX extends LazyBaseFragment implements IDetailView {

    private RecyclerView mRecyclerView;

    private AdapterDetailFragMX adapter;

    private DetailPresenter detailPresenter;

    private String insntId;

    private String marketId;

    /**
     * The adapter gets this list by reference. It is cleared and refilled in place and never
     * reassigned, so the adapter always sees the current rows.
     */
    private ArrayList<RespQuotationDetail> cListData = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_detail_mx;
    }

    @Override
    protected void initView(View contentView) {
        mRecyclerView = F(mConvertView, R.id.mRecyclerView);
        adapter = new AdapterDetailFragMX(R.layout.recyclerview_detail_mx, cListData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // Read without a null check, so this fragment must be given arguments holding the INSTID
        // and KEY_MarketId keys.
        insntId = getArguments().getString("INSTID");
        marketId = getArguments().getString("KEY_MarketId");
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void addSelft(boolean isSucc) {

    }

    @Override
    public void cancelSelft(boolean isSucc) {

    }

    @Override
    public void getKLineSuccess(List<HisData> respKLines) {

    }

    @Override
    public void getKLineFailure(int code, String message) {

    }

    @Override
    public void getQuotationDetailsList(List<RespQuotationDetail> respQuotationDetails) {
        // Clearing and then adding keeps the same list instance the adapter holds, and drops any
        // rows that pushes added before this load.
        cListData.clear();
        cListData.addAll(respQuotationDetails);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void isTrade(RespIsTrade responseIsTrade) {

    }

    @Override
    public void getLast(RespLast responseLast) {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible){
            if (detailPresenter==null){
                detailPresenter = new DetailPresenter(this);
            }
            // Asks for twenty rows, the same cap the push handler keeps.
            detailPresenter.getQuotationDetailsList(insntId,marketId,20);
        }
    }

    /**
     * Runs on the main thread, so the list and the adapter are only changed there, in line with
     * the presenter callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(MessageRespH10_123 message) {
        MessageRespH10_123.RespBody respBody = message.getRespBody();
        // Pushes for any other instrument are ignored.
        if (respBody.getInstID().equals(insntId)) {
            if (respBody.getUpDown() > 0) { // 涨

            }
            // A pushed quote becomes a row only once at least two rows are present, so pushes that
            // arrive before the first load are dropped.
            if (cListData!=null && cListData.size()>1){
                RespQuotationDetail dataBean1 = cListData.get(0);
                // Removing index 19 before inserting at index 0 keeps the list at twenty rows.
                // With twenty rows, the oldest leaves and the new row goes on top.
                if (cListData.size() >= 20) {
                    cListData.remove(19);
                }
                RespQuotationDetail dataBean_n =new RespQuotationDetail();
                // The row's own volume is the pushed total minus the total stored on the current
                // top row, e.g. 1500 − 1420 = 80. The total itself is stored at 411 so that the
                // next push can take its difference from it.
                dataBean_n.setCurrentVolume(respBody.getVolume() - dataBean1.getVolume());
                dataBean_n.setInstId(respBody.getInstID());
                dataBean_n.setLast(respBody.getLast());
                // Drops the last four characters (".SSS") of the quote time, so "09:30:15.123" becomes
                // "09:30:15".
                dataBean_n.setTime(respBody.getQuoteTime().substring(0,respBody.getQuoteTime().length()-4));
                dataBean_n.setVolume(respBody.getVolume());
                cListData.add(0, dataBean_n);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(detailPresenter!=null){
            // The presenter is released only if a visible pass created it.
            detailPresenter.onDestroy();
        }
    }
}
