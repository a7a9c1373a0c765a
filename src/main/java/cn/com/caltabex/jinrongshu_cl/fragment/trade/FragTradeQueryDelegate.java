/*
 * Shows delegated orders from C803 replies in pages of 10, with pull-to-refresh and load-more.
 * Becoming visible or pulling to refresh resets pager to 1, and load-more increments it. Each
 * reply becomes QueryData rows carrying type, product, price, amount and order state: page 1
 * replaces the list and later pages append. EventBus registration is requested through
 * isRegisterEvent, and unregistering happens in onDestroy.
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
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterQueryDelegate;
import cn.com.caltabex.jinrongshu_cl.entity.response.QueryData;
import cn.com.caltabex.jinrongshu_cl.event.TradeQueryDelegateEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC803;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragTradeQueryDelegate extends LazyBaseFragment {

    /**
     * Backing list given to the adapter; it is only cleared or appended so the adapter's reference
     * stays valid.
     */
    private ArrayList<QueryData> cListData = new ArrayList<>();
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AdapterQueryDelegate adapter;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade_query_delegate;
    }

    @Override
    protected void initView(View contentView) {

        adapter = new AdapterQueryDelegate(R.layout.recyclerview_trade_query_delegate,cListData);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                mContext, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mRecyclerView);
        // Shown while cListData has no rows.
        adapter.setEmptyView(R.layout.view_empty);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeQueryDelegateEvent event) {
        // The socket is stopped for each reply type before it is examined.
        socketPresenter.stopSocket();
        if ("C803".equals(event.message.getMsgType())){
            MessageRespC803 message = (MessageRespC803) event.message;
            List<MessageRespC803.ResqBody.ListBean> list = message.getDataBean().getList();
            // A null list returns before the indicators are finished, leaving them to the 2000 ms
            // delays set in bindEvent.
            if (list == null){
                return;
            }else {
                // Fewer than 10 rows marks the last page. For example, 4 rows turns load-more off,
                // while a full 10 leaves it on until a later page comes back short.
                if (list.size()<10){
                    smartRefresh.setEnableLoadmore(false);
                }else{
                    smartRefresh.setEnableLoadmore(true);
                }
            }
            // Only a page 1 reply clears the list; any later page appends to it.
            if (pager==1){
                cListData.clear();
            }
            for (int i = 0 ;i<list.size();i++){
                QueryData dataBean = new QueryData();
                dataBean.setType(list.get(i).getExch_type());
                dataBean.setInstId(list.get(i).getProd_code());
                // Price and amount are turned into strings by concatenation; entr_stat is kept as
                // the row state.
                dataBean.setPrice(""+list.get(i).getEntr_price());
                dataBean.setNum(""+list.get(i).getEntr_amount());
                dataBean.setState(list.get(i).getEntr_stat());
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


        // Both indicators are closed after every reply that passes the null check.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isHidden = !isVisible;
        if (isVisible){
            // Each time the page becomes visible, loading starts again from the first page.
            pager = 1;
            reqC803(pager,10);
        }

    }

    /**
     * Shared by the listeners and the reply handler, so its value when a reply arrives decides
     * replace or append.
     */
    private int pager = 1;

    /**
     * "QueryDelegate" is passed with the page arguments; the parameter shadows the pager field.
     */
    private void reqC803(int pager,int pageSize){
        socketPresenter.reqC803("QueryDelegate",pager,pageSize);
    }

    @Override
    protected void bindEvent() {

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The 2000 ms finish closes the indicator even if no reply arrives.
                smartRefresh.finishRefresh(2000);
                pager = 1;
                reqC803(pager,10);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                smartRefresh.finishLoadmore(2000);
                // The page number is increased before requesting; an E404 reply lowers it again so
                // the same page is asked for next time.
                pager++;
                reqC803(pager,10);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
        unbinder = ButterKnife.bind(FragTradeQueryDelegate.this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
