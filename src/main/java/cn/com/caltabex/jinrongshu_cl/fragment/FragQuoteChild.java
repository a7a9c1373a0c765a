/*
 * Lists contract quote rows in a RecyclerView and keeps their prices current. Each time the tab
 * becomes visible it reads KEY_NEWS_TYPE from its arguments: type 1 asks QuotePresenter for the
 * contract config list, and any other type asks for the self-selected list, or opens the login
 * screen when not logged in. getContractConfigSuccess refills the shared cListData, and EventBus
 * quote pushes patch the last price and change fields of the matching row in place. Tapping a row
 * opens the detail screen with request code 1000. The result code from that screen decides whether
 * ActMain switches to trading or the self-selected list is reloaded.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.Activity.ActDetail;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterQuoteChild;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespContractConfig;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.presenter.QuotePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IQuoteView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragQuoteChild extends LazyBaseFragment implements IQuoteView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private AdapterQuoteChild adapter;
    /**
     * The same list instance is handed to the adapter, so updates only clear, refill or edit it.
     * Reassigning the field would leave the adapter drawing the old list.
     */
    private ArrayList<RespContractConfig> cListData = new ArrayList<>();
    private QuotePresenter quotePresenter;
    //1报价，其他为自选
    private int newsType;



    @Override
    protected int getLayoutID() {
        return R.layout.fragment_child_quote;
    }

    @Override
    protected void initView(View contentView) {
        // The adapter is built over cListData, so every later change to that list only needs a
        // notify call to show.
        adapter = new AdapterQuoteChild(R.layout.recyclerview_quote_child, cListData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(mRecyclerView);
        // The empty layout shows while cListData has no rows, for example before the first
        // presenter reply arrives.
        adapter.setEmptyView(R.layout.view_empty);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean isRegisterEvent() {
        // Opts into EventBus delivery for the quote pushes handled by onEvent; onDestroy
        // unregisters.
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ActDetail.class);
                // The tapped position indexes cListData directly and passes that contract's id,
                // name and market id to the detail screen.
                intent.putExtra("instId", cListData.get(position).getInstId());
                intent.putExtra("instName", cListData.get(position).getInstName());
                intent.putExtra("marketId", cListData.get(position).getMarketId());

                // Request code 1000 is the one onActivityResult checks, together with the result
                // code the detail screen sets.
                startActivityForResult(intent, 1000);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1000 switches ActMain to its trade page. Result 1002 reloads the self-selected
        // list, but only for non-quote tabs, because the type 1 branch does nothing.
        if(requestCode==1000&&resultCode==1000){
            ((ActMain)getActivity()).switchTradeFragmen();
        }else if(requestCode==1000&&resultCode==1002){
            if(newsType==1){

            }else {
                quotePresenter.getSelfselectList(SPUtils.getInstance().getString("KEY_TOKEN"));
            }

        }

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // The presenter is created once, on the first visible change, and reused after that.
            // onDestroy releases it.
            if(quotePresenter==null){
                quotePresenter = new QuotePresenter(this);
            }
            Bundle bundle = getArguments();
            if(bundle!=null){
                // Re-read on every visible change. A bundle without the key yields 0, which falls
                // into the self-selected branch.
                newsType = bundle.getInt("KEY_NEWS_TYPE");
                if (newsType == 1) {
                    //获取合约配置信息
                    quotePresenter.getContractConfigList(0, 1, 100);

                } else {
                    // Without login no request is made, and the login screen is opened instead.
                    if(isLogin()){
                        quotePresenter.getSelfselectList(SPUtils.getInstance().getString("KEY_TOKEN"));
                    }else {
                        Intent intent = new Intent(getContext(), ActLogin.class);
                        startActivity(intent);
                    }
                }
            }






        }
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (quotePresenter != null) {
            quotePresenter.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRespH10_123 message) {
        // Pushes are dropped while the list is empty, because there is no row to update yet.
        if (message == null) {
        } else if (cListData == null || cListData.size() <= 0) {

        } else {
            MessageRespH10_123.RespBody respBody = message.getRespBody();
            refreshData(respBody);
        }
    }

    /**
     * Scans rows in order, copies last, upDown and upDownRate into the first row whose instId
     * matches, then stops. For three rows with the push matching the second, only row 2 changes.
     * With no match, nothing changes, but the whole list is still redrawn.
     */
    private void refreshData(MessageRespH10_123.RespBody respBody) {
        String instID = respBody.getInstID();
        for (int i = 0; i < cListData.size(); i++) {
            RespContractConfig dataBean = cListData.get(i);
            if (dataBean.getInstId().equals(instID)) {
                dataBean.setLast(respBody.getLast());
                dataBean.setUpDown(respBody.getUpDown());
                dataBean.setUpDownRate(respBody.getUpDownRate());
                break;
            }

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getContractConfigSuccess(List<RespContractConfig> respContractConfigs) {
        // Clear-then-addAll keeps the adapter's list instance while replacing all rows.
        cListData.clear();
        cListData.addAll(respContractConfigs);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void getLast(RespLast respLast) {

    }




}
