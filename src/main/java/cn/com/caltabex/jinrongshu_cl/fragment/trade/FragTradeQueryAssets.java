/*
 * Shows the account's fund summary and its list of held positions, both refreshed over the trade
 * socket. Becoming visible sends a C795 request. The C795 reply fills the position list and only
 * then sends C703, so fund figures always follow a fresh position list. C703 figures are cached in
 * SPUtils under four keys, which initData reads to show the last known values before any reply.
 * H10_123 quote events recompute each matching position's floating profit using unit quantities
 * from the contract list that QuotePresenter loads into datas. E400 and E401 clear data and open
 * the login screen.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.trade;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterQueryAssets;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespContractConfig;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.event.TradeQueryAssetsEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC703;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC795;
import cn.com.caltabex.jinrongshu_cl.presenter.QuotePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IQuoteView;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragTradeQueryAssets extends LazyBaseFragment implements IQuoteView {

    @BindView(R.id.tAll)
    TextView tAll;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AdapterQueryAssets adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private ArrayList<MessageRespC795.ResqBody.ListBean> cListData = new ArrayList<>();
    private QuotePresenter quotePresenter;
    /**
     * Contract configs used to look up each position's unit quantity; while this is empty, quote
     * events change nothing.
     */
    private List<RespContractConfig> datas = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade_query_asset;
    }

    @Override
    protected void initView(View contentView) {

        // The adapter wraps cListData itself, so changing that list and calling
        // notifyDataSetChanged is how rows are updated.
        adapter = new AdapterQueryAssets(R.layout.recyclerview_trade_query_asset,cListData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                mContext, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mRecyclerView);
        // Shown whenever cListData has no rows, for example before the first C795 reply.
        adapter.setEmptyView(R.layout.view_empty);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // Results come back through the IQuoteView callbacks below, mainly
        // getContractConfigSuccess.
        quotePresenter = new QuotePresenter(this);

        // The reply replaces datas, which the quote handler needs before it can compute any
        // floating profit.
        quotePresenter.getContractConfigList(1,1,100);

        // These values come from the cache written by the C703 branch, and abs makes all three
        // display as non-negative.
        curr_can_use = Math.abs(SPUtils.getInstance().getFloat("CURR_CAN_USE"));
        froz_bal = Math.abs(SPUtils.getInstance().getFloat("FROZ_BAL"));
        posi_margin = Math.abs(SPUtils.getInstance().getFloat("POSI_MARGIN"));

        tvCanUse.setText(StringUtils.keepTwoBit(String.valueOf(curr_can_use)));
        tvFrozBal.setText(StringUtils.keepTwo(froz_bal));
        tvPosiMargin.setText(StringUtils.keepTwo(posi_margin));

        // The sign of the cached floating surplus picks the text and colour: positive gets a "+"
        // prefix, negative keeps its own minus and exactly zero shows "0.00". For example, 12.5
        // shows "+12.5" and -3.0 shows "-3.0". The nonzero cases print the raw float without the
        // two-place formatting used elsewhere.
        if (SPUtils.getInstance().getFloat("FLOAT_SURPLUS") > 0){
            tvFloatSurplus.setText("+"+ SPUtils.getInstance().getFloat("FLOAT_SURPLUS"));
            tvFloatSurplus.setTextColor(Color.parseColor("#FE0000"));
        }else if (SPUtils.getInstance().getFloat("FLOAT_SURPLUS") < 0){
            tvFloatSurplus.setText(""+ SPUtils.getInstance().getFloat("FLOAT_SURPLUS"));
            tvFloatSurplus.setTextColor(Color.parseColor("#2ECC71"));
        }else{
            tvFloatSurplus.setText("0.00");
            tvFloatSurplus.setTextColor(Color.parseColor("#2d2d2d"));
        }
        // The total adds the three absolute values to the signed surplus. For example, 100 + 20 +
        // 30 + (-5) gives 145 before formatting.
        tvAll.setText(StringUtils.keepTwoBit(String.valueOf(curr_can_use+froz_bal+posi_margin+SPUtils.getInstance().getFloat("FLOAT_SURPLUS"))));


    }

    /**
     * Called only from the C795 branch, so fund figures are fetched right after each position list
     * arrives.
     */
    private void reqC703(){
        socketPresenter.reqC703("TradeQueryAssets");
    }

    /**
     * Set only in initData from the cache; the C703 handler writes the cache and the views but
     * leaves these fields alone.
     */
    private double curr_can_use;
    private double froz_bal;
    private double posi_margin;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // isHidden tracks visibility so the base class knows the page state.
        isHidden = !isVisible;
        if (isVisible){
            // Each time the page becomes visible, the C795 then C703 chain starts again.
            reqC795();
        }

    }

    private void reqC795(){
        socketPresenter.reqC795("TradeQueryAssets");

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeQueryAssetsEvent event) {
        // The socket is stopped for every reply type, before branching.
        socketPresenter.stopSocket();
        if ("C703".equals(event.message.getMsgType())){
            MessageRespC703 message = (MessageRespC703) event.message;
            // Values are narrowed to float for SPUtils, and these cached copies are what initData
            // shows the next time the page is built.
            SPUtils.getInstance().put("CURR_CAN_USE", (float) message.getDataBean().getCurr_can_use());
            SPUtils.getInstance().put("FROZ_BAL", (float) message.getDataBean().getFroz_bal());
            SPUtils.getInstance().put("POSI_MARGIN", (float) message.getDataBean().getPosi_margin());
            SPUtils.getInstance().put("FLOAT_SURPLUS", (float) message.getDataBean().getFloat_surplus());
            // Here the views are filled from the message, not the cache, taking absolute values as
            // initData does.
            tvCanUse.setText(StringUtils.keepTwoBit(String.valueOf(Math.abs(message.getDataBean().getCurr_can_use()))));
            tvFrozBal.setText(StringUtils.keepTwo(Math.abs(message.getDataBean().getFroz_bal())));
            tvPosiMargin.setText(StringUtils.keepTwo(Math.abs(message.getDataBean().getPosi_margin())));

            // This reads back the surplus that was just stored, so the sign test uses the
            // float-narrowed value.
            if (SPUtils.getInstance().getFloat("FLOAT_SURPLUS") > 0){
                tvFloatSurplus.setText("+"+ SPUtils.getInstance().getFloat("FLOAT_SURPLUS"));
                tvFloatSurplus.setTextColor(Color.parseColor("#FE0000"));
            }else if (SPUtils.getInstance().getFloat("FLOAT_SURPLUS") < 0){
                tvFloatSurplus.setText(""+ SPUtils.getInstance().getFloat("FLOAT_SURPLUS"));
                tvFloatSurplus.setTextColor(Color.parseColor("#2ECC71"));
            }else{
                tvFloatSurplus.setText("0.00");
                tvFloatSurplus.setTextColor(Color.parseColor("#2d2d2d"));
            }
            // Same formula as initData but built from the message's double values. For example,
            // can use 200, frozen 50, margin 80 and surplus 10 give 340.
            tvAll.setText(StringUtils.keepTwoBit(String.valueOf(Math.abs(message.getDataBean().getCurr_can_use())+Math.abs(message.getDataBean().getFroz_bal())+Math.abs(message.getDataBean().getPosi_margin())+message.getDataBean().getFloat_surplus())));

        }else  if ("C795".equals(event.message.getMsgType())){
            MessageRespC795 message = (MessageRespC795) event.message;
            List<MessageRespC795.ResqBody.ListBean> list = message.getDataBean().getList();
            // clear plus addAll keeps the adapter's list reference, which assigning a new list
            // would break.
            cListData.clear();
            cListData.addAll(list);
            adapter.notifyDataSetChanged();
            // Each position list triggers the matching fund request.
            reqC703();
        }else  if ("E404".equals(event.message.getMsgType())){
            MessageResp404 message = (MessageResp404) event.message;
            // The server's response text is shown as a toast.
            showTosat(message.getDataBean().getRspMsg());
        }else  if ("E400".equals(event.message.getMsgType())){
            // E400 and E401 are handled the same way: local data is cleared and the login screen
            // opens.
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        }else if("E401".equals(event.message.getMsgType())){
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        }


    }

    @Override
    protected void processClick(View view) {
    }

    @BindView(R.id.tv_can_use)
    TextView tvCanUse;
    @BindView(R.id.tv_froz_bal)
    TextView tvFrozBal;
    @BindView(R.id.tv_posi_margin)
    TextView tvPosiMargin;
    @BindView(R.id.tv_float_surplus)
    TextView tvFloatSurplus;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRespH10_123 message) {
        // The socket is stopped for each quote, as in the other handler.
        socketPresenter.stopSocket();
        if (message!=null){

            MessageRespH10_123.RespBody respBody = message.getRespBody();

                // For each position, minNum is first filled from the contract whose instId matches
                // the product code (if several match, the last one wins), and then the position is
                // priced if it is the quoted instrument.
                if (cListData!=null&&cListData.size()>0){
                    for (int i = 0 ; i <cListData.size();i++){
                    MessageRespC795.ResqBody.ListBean listBean = cListData.get(i);
                    // With no contracts loaded, the handler returns before the loop does anything,
                    // so no row is updated or redrawn.
                    if (datas==null||datas.size()<=0){
                        return;
                    }
                    for (int k = 0 ;k<datas.size();k++){
                        if (listBean.getProd_code().equals(datas.get(k).getInstId())){
                            listBean.setMinNum(datas.get(k).getUnitQuantity());
                        }
                    }
                    if (listBean.getProd_code().equals(respBody.getInstID())){
                        // Type 2 gains when the price falls and type 1 gains when it rises. For
                        // example, open 100, last 103, minNum 10 and curr_amt 2 give
                        // (103-100)*10*2 = 60 for type 1 and -60 for type 2. Other types keep
                        // their old floatPrice but still get the new last price.
                        if (2 == listBean.getType()){
                            listBean.setFloatPrice((listBean.getOpen_avg_price()-respBody.getLast())*listBean.getMinNum()*listBean.getCurr_amt());
                        }else if (1 == listBean.getType()){
                            listBean.setFloatPrice((respBody.getLast()-listBean.getOpen_avg_price())*listBean.getMinNum()*listBean.getCurr_amt());
                        }
                        listBean.setLastPrice(respBody.getLast());
                    }
                }
                // The whole list is redrawn once after the loop rather than per row.
                adapter.notifyDataSetChanged();
            }
        }
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the layout; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(FragTradeQueryAssets.this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(true);
    }

    /**
     * Left empty because prices reach this page through H10_123 events instead.
     */
    @Override
    public void getLast(RespLast respLast) {

    }

    @Override
    public void getContractConfigSuccess(List<RespContractConfig> respContractConfigs) {
        // The old list is emptied and datas then points to the presenter's list.
        datas.clear();
        datas = respContractConfigs;

    }
}
