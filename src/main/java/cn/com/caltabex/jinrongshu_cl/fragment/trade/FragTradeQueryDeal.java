/*
 * Shows filled deals from C804 replies in pages of 10, with pull-to-refresh and load-more.
 * Becoming visible or pulling to refresh resets pager to 1, and load-more increments it before
 * requesting. Each reply is converted into QueryData rows: page 1 replaces the list and later
 * pages append. The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterQueryDeal;
import cn.com.caltabex.jinrongshu_cl.entity.response.QueryData;
import cn.com.caltabex.jinrongshu_cl.event.TradeQueryDealEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC804;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragTradeQueryDeal extends LazyBaseFragment {

    /**
     * Backing list passed to the adapter; rows are only cleared or appended, never reassigned, so
     * the adapter keeps seeing it.
     */
    private ArrayList<QueryData> cListData = new ArrayList<>();
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AdapterQueryDeal adapter;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade_query_deal;
    }

    @Override
    protected void initView(View contentView) {

        // Registration happens here, and the matching unregister is in onDestroy rather than
        // onDestroyView.
        EventBus.getDefault().register(this);

        adapter = new AdapterQueryDeal(R.layout.recyclerview_trade_query_deal,cListData);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                mContext, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mRecyclerView);
        // Shown while cListData is empty.
        adapter.setEmptyView(R.layout.view_empty);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeQueryDealEvent event) {
        // The socket is stopped for every reply type before branching.
        socketPresenter.stopSocket();
        if ("C804".equals(event.message.getMsgType())){
            MessageRespC804 message = (MessageRespC804) event.message;
            List<MessageRespC804.ResqBody.ListBean> list = message.getDataBean().getList();
            // A null list returns before finishRefresh and finishLoadmore, so the indicators then
            // close only through the 2000 ms delays set in the listeners.
            if (list == null){
                return;
            }else {
                // Fewer than 10 rows is taken as the last page. For example, 7 rows disables
                // load-more, while exactly 10 keeps it on; if the next page then has 0 rows, it is
                // disabled.
                if (list.size()<10){
                    smartRefresh.setEnableLoadmore(false);
                }else{
                    smartRefresh.setEnableLoadmore(true);
                }
            }
            // The pager value when the reply arrives decides between replacing and appending.
            if (pager==1){
                cListData.clear();
            }
            for (int i = 0 ;i<list.size();i++){
                QueryData dataBean = new QueryData();
                dataBean.setType(list.get(i).getExch_type());
                dataBean.setTime(list.get(i).getExch_time());
                dataBean.setInstId(list.get(i).getProd_code());
                // Numeric price and amount are stored as strings by concatenation.
                dataBean.setPrice(""+list.get(i).getMatch_price());
                dataBean.setNum(""+list.get(i).getMatch_amount());
                cListData.add(dataBean);
            }
            adapter.notifyDataSetChanged();

        }else  if ("E404".equals(event.message.getMsgType())){
            MessageResp404 message = (MessageResp404) event.message;
            // A failed load-more gives its page back, so the next one asks for it again.
            if (pager > 1){
                pager--;
            }
            showTosat(message.getDataBean().getRspMsg());
        }else  if ("E400".equals(event.message.getMsgType())){
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        }else  if ("E401".equals(event.message.getMsgType())){
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        }


        // Both indicators are finished after every reply that gets past the null check, whichever
        // branch ran.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isHidden = !isVisible;
        if (isVisible){
            // Each return to the page starts again from the first page.
            pager = 1;
            reqC804(pager,10);
        }

    }

    /**
     * Shared by the listeners and the reply handler; its value at reply time decides whether the
     * list is cleared.
     */
    private int pager = 1;

    /**
     * The parameter shadows the field, so callers must pass the current pager explicitly.
     */
    private void reqC804(int pager,int pageSize){
        socketPresenter.reqC804(pager,pageSize);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void bindEvent() {

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The delayed finish is a fallback; a reply closes the indicator sooner through
                // finishRefresh in the handler.
                smartRefresh.finishRefresh(2000);
                pager = 1;
                reqC804(pager,10);

            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                smartRefresh.finishLoadmore(2000);
                // The page number is raised before the request. A failed request lowers it again
                // in the E404 branch.
                pager++;
                reqC804(pager,10);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(FragTradeQueryDeal.this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
