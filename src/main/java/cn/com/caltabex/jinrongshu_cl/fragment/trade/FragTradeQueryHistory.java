/*
 * Shows a list of rows built from C810 replies, with pull-to-refresh and ten-row paging. Each time
 * the fragment becomes visible, and on every pull down or pull up, it sends reqC810 with the
 * shared pager field. The reply arrives later in onEvent, on the main thread, as a
 * TradeQueryHistoryEvent. onEvent turns list items into QueryData, replacing cListData on page 1
 * and appending on later pages. Error replies roll back pager, show a toast or send the user to
 * the login screen.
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
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterQueryHistory;
import cn.com.caltabex.jinrongshu_cl.entity.response.QueryData;
import cn.com.caltabex.jinrongshu_cl.event.TradeQueryHistoryEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC810;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成交查询
 */
public class FragTradeQueryHistory extends LazyBaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private ArrayList<QueryData> cListData = new ArrayList<>();
    private AdapterQueryHistory adapter;
    /**
     * Page number of the latest request, starting at 1. Refresh and visibility reset it to 1,
     * load-more raises it, and an E404 reply after a later-page request lowers it.
     */
    private int pager = 1;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade_query_history;
    }

    @Override
    protected void initView(View contentView) {
        // cListData is handed to the adapter here; onEvent later edits that same field's list and
        // calls notifyDataSetChanged.
        adapter = new AdapterQueryHistory(R.layout.recyclerview_trade_query_history, cListData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with isRegisterEvent returning true, so the EventBus subscription does not outlive
        // the fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * pagerNum is the page size. Every caller passes 10, the same number onEvent compares against
     * to decide whether more pages exist.
     */
    private void reqC810(int pager, int pagerNum) {
        socketPresenter.reqC810(pager, pagerNum);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeQueryHistoryEvent event) {

        // The socket is stopped first for every reply, whatever its type.
        socketPresenter.stopSocket();
        if ("C810".equals(event.message.getMsgType())) {
            MessageRespC810 c810 = (MessageRespC810) event.message;
            List<MessageRespC810.ResqBody.ListBean> list = c810.getDataBean().getList();
            if (list == null) return;

            // A page shorter than the requested 10 rows is treated as the last one. For example, 7
            // rows turn load-more off and a full 10 keep it on. An empty list also turns it off.
            if (list.size() < 10) {
                smartRefresh.setEnableLoadmore(false);//是否启用加载
            } else {
                smartRefresh.setEnableLoadmore(true);//是否启用加载
            }

            // Page 1 replaces the list, and later pages append. For example, a refresh that
            // returns 10 rows followed by a load-more that returns 4 leaves 14 rows, with
            // load-more disabled.
            if (pager == 1) {
                cListData.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                QueryData data = new QueryData();
                data.setType(list.get(i).getExch_type());
                data.setTime(list.get(i).getExch_time());
                data.setInstId(list.get(i).getProd_code());
                // Price and amount are turned into text by string concatenation.
                data.setPrice(list.get(i).getMatch_price() + "");
                data.setNum(list.get(i).getMatch_amount() + "");
                cListData.add(data);
            }
            adapter.notifyDataSetChanged();
        } else if ("E404".equals(event.message.getMsgType())) {
            MessageResp404 e404 = (MessageResp404) event.message;
            // A failed load-more gives its page back, so the next one asks for it again.
            if (pager > 1) {
                pager--;
            }
            showTosat(e404.getDataBean().getRspMsg());
        } else if ("E400".equals(event.message.getMsgType())) {
            // E400 and E401 are handled the same way: clearData runs, then the login screen opens.
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        } else if ("E401".equals(event.message.getMsgType())) {
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        }

        // Both indicators are closed after every reply, because onEvent does not know whether a
        // refresh or a load-more sent the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
    }

    @Override
    protected void bindEvent() {

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the header after 2000 ms even if no reply comes, and
                // onEvent may close it sooner.
                smartRefresh.finishRefresh(2000);
                pager = 1;
                reqC810(pager, 10);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The same 2000 ms fallback applies to the load-more footer.
                smartRefresh.finishLoadmore(2000);
                // The page number goes up before the request; an error reply rolls it back.
                pager++;

                reqC810(pager, 10);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible, the list reloads from page 1, dropping any later
        // pages loaded before.
        isHidden = !isVisible;

        if (isVisible) {
            pager = 1;
            reqC810(pager, 10);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the view that the base class returns; the binding is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
