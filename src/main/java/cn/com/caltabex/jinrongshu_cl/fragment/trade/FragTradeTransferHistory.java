/*
 * Shows a list of rows built from C801 replies, with pull-to-refresh and ten-row paging, plus a
 * tv_query view that opens ActTransferHistory. Each time the fragment becomes visible, and on
 * every refresh or load-more, it sends reqC801 with the shared pager field. The reply comes back
 * on the main thread as a TradeTransferHistoryEvent. onEvent maps each list item into a
 * TransferHistory, replacing cListData on page 1 and appending otherwise. It rolls pager back on
 * E404 and sends the user to the login screen on E400 or E401.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActTransferHistory;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterTransferHistory;
import cn.com.caltabex.jinrongshu_cl.entity.response.TransferHistory;
import cn.com.caltabex.jinrongshu_cl.event.TradeTransferHistoryEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC801;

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
 * 转账流水
 */
public class FragTradeTransferHistory extends LazyBaseFragment {

    @BindView(R.id.tv_query)
    TextView tvQuery;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private ArrayList<TransferHistory> cListData = new ArrayList<>();
    private AdapterTransferHistory adapter;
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
        return R.layout.fragment_trade_transfer_history;
    }


    @Override
    protected void initView(View contentView) {
        // isHidden starts true here, and onFragmentVisibleChange updates it afterwards.
        isHidden = true;
        // cListData is handed to the adapter here; onEvent edits that same field's list and calls
        // notifyDataSetChanged.
        adapter = new AdapterTransferHistory(R.layout.recyclerview_trade_transfer_history, cListData);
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeTransferHistoryEvent event) {
        // The socket is stopped first for every reply, whatever its type.
        socketPresenter.stopSocket();
        if ("C801".equals(event.message.getMsgType())) {
            MessageRespC801 c801 = (MessageRespC801) event.message;
            List<MessageRespC801.ResqBody.ListBean> list = c801.getDataBean().getList();
            if (list == null) return;
            // Fewer than the requested 10 rows marks the last page. For example, 3 rows disable
            // load-more, while 10 rows keep it enabled.
            if (list.size() < 10) {
                smartRefresh.setEnableLoadmore(false);//是否启用加载
            } else {
                smartRefresh.setEnableLoadmore(true);//是否启用加载
            }
            // A refresh or a newly shown fragment starts over. For example, page 1 with 10 rows
            // followed by page 2 with 6 rows leaves 16 rows.
            if (pager == 1) {
                cListData.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                TransferHistory data = new TransferHistory();
                // Both time fields are filled from the same o_date value.
                data.setTime(list.get(i).getO_date());
                data.setTime2(list.get(i).getO_date());
                data.setType(list.get(i).getAccess_way());
                // The numeric exch_bal is turned into text by string concatenation.
                data.setPrice(list.get(i).getExch_bal() + "");
                data.setState(list.get(i).getIn_account_flag());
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
            // E400 and E401 share one path: clearData runs, then the login screen opens.
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        } else if ("E401".equals(event.message.getMsgType())) {
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        }
        // Both indicators are closed whichever action sent the request, since onEvent cannot tell
        // them apart.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isHidden = !isVisible;
        // Each time the fragment becomes visible, it reloads from page 1.
        if (isVisible) {
            pager = 1;
            reqC801(pager, 10);
        }
    }

    /**
     * pagerNum is the page size. Callers pass 10, matching the threshold in onEvent.
     */
    private void reqC801(int pager, int pagerNum) {
        socketPresenter.reqC801(pager, pagerNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with isRegisterEvent returning true, so the EventBus subscription ends with the
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void bindEvent() {
        // The fragment itself is the click listener, and processClick matches the tv_query id.
        tvQuery.setOnClickListener(this);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 2000 ms even without a reply, and onEvent may close it
                // sooner.
                smartRefresh.finishRefresh(2000);
                pager = 1;
                reqC801(pager, 10);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The same 2000 ms fallback applies to the load-more footer.
                smartRefresh.finishLoadmore(2000);
                // Incremented before the request; an error reply rolls it back.
                pager++;
                reqC801(pager, 10);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        // Only tv_query has a case; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_query:
                startActivity(new Intent(mContext, ActTransferHistory.class));
                break;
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
