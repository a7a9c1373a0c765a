/*
 * Lists the user's transfer records page by page, ten at a time, using a trade socket request and
 * EventBus replies. Each request goes through TradeSocketPresenter.reqC811. The answer arrives as
 * an ActTradeTransferHistoryEvent on the main thread, and onEvent handles it in one of three ways
 * depending on its message type. The pager field is shared by the refresh and load-more listeners
 * and by onEvent. Refresh sets it to 1, so the list is replaced. Load-more adds one, so the new
 * rows are appended. The EventBus subscription is registered in initData and released in
 * onDestroy.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterTransferHistory;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.response.TransferHistory;
import cn.com.caltabex.jinrongshu_cl.event.ActTradeTransferHistoryEvent;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC811;
import cn.com.caltabex.jinrongshu_cl.presenter.TradeSocketPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ISocketView;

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
 * 转账记录
 */
public class ActTransferHistory extends BaseActivity implements ISocketView {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Backing list owned by this activity and shared with the adapter, so it is changed in place
     * and then followed by notifyDataSetChanged.
     */
    private ArrayList<TransferHistory> cListData = new ArrayList<>();
    private AdapterTransferHistory adapter;
    protected TradeSocketPresenter socketPresenter;
    /**
     * Page currently requested, starting at 1; onEvent reads it to decide whether to clear the
     * list before adding rows.
     */
    private int pager = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_transfer_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {
        tvBack.setOnClickListener(this);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each delayed finish gives up the indicator after 2000 ms even if no reply
                // arrives; onEvent finishes it sooner when a reply comes.
                smartRefresh.finishRefresh(2000);
                pager = 1;
                reqC811(pager, 10);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                smartRefresh.finishLoadmore(2000);
                // For example, after the first page a load-more sets pager to 2 and asks for rows
                // 11 to 20 with a page size of 10.
                pager += 1;
                reqC811(pager, 10);
            }
        });
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        socketPresenter = new TradeSocketPresenter(this);
        adapter = new AdapterTransferHistory(R.layout.recyclerview_trade_transfer_history, cListData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The adapter is bound to the RecyclerView before setEmptyView(int), so it has a parent to
        // inflate the empty layout into.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The first load asks for page 1 directly; pager is already 1 from its initializer, so
        // onEvent clears the list as for a refresh.
        reqC811(1, 10);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
        }
    }

    private void reqC811(int pager, int pagerNum) {
        socketPresenter.reqC811(pager, pagerNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActTradeTransferHistoryEvent event) {
        // The socket is stopped on every reply, whatever the message type, so each request opens
        // its own connection through the presenter.
        socketPresenter.stopSocket();
        if ("C811".equals(event.message.getMsgType())) {
            MessageRespC811 message = (MessageRespC811) event.message;
            List<MessageRespC811.ResqBody.ListBean> list = message.getDataBean().getList();
            // A null list returns before the indicators are finished below, so they are closed
            // only by the 2000 ms delays set in the listeners.
            if(list==null)return;
            // A short page is taken as the last page: a reply with 7 rows turns load-more off, and
            // a reply with exactly 10 leaves it on.
            if(list.size()<10){
                smartRefresh.setEnableLoadmore(false);
            }else {
                smartRefresh.setEnableLoadmore(true);
            }
            if (pager == 1) cListData.clear();
            for (int i = 0; i < list.size(); i++) {
                TransferHistory dataBean = new TransferHistory();
                dataBean.setTime(list.get(i).getO_date());
                // Both time fields get the same o_date value, so the adapter can format the one
                // date in two ways.
                dataBean.setTime2(list.get(i).getO_date());
                dataBean.setType(list.get(i).getAccess_way());
                dataBean.setPrice(list.get(i).getExch_bal()+"");
                dataBean.setState(list.get(i).getIn_account_flag());
                cListData.add(dataBean);
            }
            adapter.notifyDataSetChanged();
        } else if ("E404".equals(event.message.getMsgType())) {
            MessageResp404 message = (MessageResp404) event.message;
            showTosat(message.getDataBean().getRspMsg());
        } else if ("E400".equals(event.message.getMsgType()) || "E401".equals(event.message.getMsgType())) {
            showTosat("app账号已在其他设备登录，请退出重新登录");
            clearData();
            startActivity(new Intent(this, ActLogin.class));
        }
        // Both indicators are finished for every handled reply, because the reply may answer
        // either a refresh or a load-more.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
