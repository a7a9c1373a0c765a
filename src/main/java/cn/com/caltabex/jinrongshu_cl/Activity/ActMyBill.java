/*
 * Pages through the user's bill records ten at a time and shows them in a RecyclerView inside a
 * SmartRefreshLayout. onCreate requests page 1 from AgentCenterPresenter. Pull-to-refresh resets
 * pageNum to 1, and load-more works out the next page from how many rows are held. Every response
 * arrives in setRespMyBill, which replaces or appends rows and decides whether load-more stays
 * enabled. pageNum is the state shared between the listeners and that callback: it tells the
 * callback whether the incoming page starts a fresh list. dismissLoading ends whichever pull
 * animation is running.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterMyBill;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBalance;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCustomer;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBill;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyResults;
import cn.com.caltabex.jinrongshu_cl.presenter.AgentCenterPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IAgentCenterView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 我的账单
 */


public class ActMyBill extends BaseActivity implements IAgentCenterView {


    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    private AdapterMyBill adapter;
    /**
     * Rows handed to the adapter. Updates change this list in place and then call
     * notifyDataSetChanged, rather than assigning a new list.
     */
    private ArrayList<RespMyBill.ListBean> cListData = new ArrayList<>();
    private AgentCenterPresenter agentCenterPresenter;
    private int pageNum = 1;
    private String total;

    @Override
    public void toLogin(String msg) {
        if ("鉴权失败".equals(msg)) {
            startActivity(new Intent(ActMyBill.this, ActLogin.class).putExtra("type", 10));
        } else {
            showTosat(msg);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_bill);
        ButterKnife.bind(this);
        agentCenterPresenter = new AgentCenterPresenter(this);
        // Asks for page 1 with 10 rows. pageNum is already 1, so the response replaces the list.
        agentCenterPresenter.getCloserecord(getToken(), 1, 10);
    }

    @Override
    protected void initView() {

        adapter = new AdapterMyBill(R.layout.recyclerview_my_bill, cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        // The empty layout is shown while cListData holds no rows.
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBalance(RespBalance respBalance) {

    }

    @Override
    public void setCustoMer(RespCustomer respCustomer) {

    }

    @Override
    public void setRespMyResults(RespMyResults respMyResults) {

    }
    /*设置我的账单*/
    @Override
    public void setRespMyBill(RespMyBill respMyBill) {
        boolean loadOver;
        // A page shorter than the page size of 10 is taken to mean the server has no more rows.
        if (respMyBill.getList().size() < 10) {
            loadOver = true;
        } else {
            loadOver = false;
        }
        // A pageNum of 1 marks a first page, from the initial load or a refresh, so old rows are
        // dropped before new ones are added. Pages 2 and up are appended.
        if (pageNum < 2) {
            cListData.clear();
        }
        if (respMyBill.getList().size() != 0) {
            // The running total is read from the first row of the page. An empty page leaves the
            // previous text in place.
            tvTotal.setText(respMyBill.getList().get(0).getAgentMoneyTotal());
        }
        cListData.addAll(respMyBill.getList());
        // Load-more stays on only if this page was full and the rows held have not reached the
        // server's total. With a total of 23, pages come as 10, 10 and 3: after 10 and 20 rows it
        // stays on, and the short third page turns it off. With a total of 20, the second full
        // page makes 20 equal the total, so it turns off without asking for an empty page 3.
        if (!loadOver && respMyBill.getTotal() != cListData.size()) {
            smartRefresh.setEnableLoadmore(true);
        } else {
            smartRefresh.setEnableLoadmore(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismissLoading(int taskId) {
        super.dismissLoading(taskId);
        if (smartRefresh != null) {
            // Both finish calls are made whatever the task id, so whichever of refresh or
            // load-more is running stops. The null check covers a call made before the views are
            // bound.
            smartRefresh.finishLoadmore();
            smartRefresh.finishRefresh();
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page follows the full pages held, so page 2 is asked for after page 1,
                // and a page whose request failed is asked for again.
                pageNum = cListData.size() / 10 + 1;
                agentCenterPresenter.getCloserecord(getToken(), pageNum, 10);
            }
        });


        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes setRespMyBill clear the old rows instead of appending the
                // fresh first page to them.
                pageNum = 1;
                agentCenterPresenter.getCloserecord(getToken(), pageNum, 10);
            }
        });
        // The activity itself is the listener, so taps on back reach processClick.
        tvBack.setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentCenterPresenter != null) {
            agentCenterPresenter.onDestroy();
        }
    }
}
