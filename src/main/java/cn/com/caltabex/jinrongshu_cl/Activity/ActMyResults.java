/*
 * Shows the user's performance for one month: the month's transaction and commission totals, plus
 * a list of records paged ten at a time. year and month start at the current date from DateUtil,
 * and they are the shared state that every request sends to AgentCenterPresenter.getPerformance.
 * The year-month picker changes them, clears the screen and reloads page 1, after which refresh
 * and load-more keep using the picked month. Responses arrive in setRespMyResults, which replaces
 * rows on page 1, appends later pages and updates load-more. The search controls open
 * ActSearchMyResults rather than filtering this list.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterMyResults;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBalance;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCustomer;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBill;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyResults;
import cn.com.caltabex.jinrongshu_cl.presenter.AgentCenterPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IAgentCenterView;
import cn.com.caltabex.jinrongshu_cl.utils.DateUtil;
import cn.qqtheme.framework.picker.DatePicker;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 我的业绩
 */


public class ActMyResults extends BaseActivity implements IAgentCenterView {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.tv_trade_income)
    TextView tvTradeIncome;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.tv_select_month_trade)
    TextView tvSelectMonthTrade;

    @BindView(R.id.tv_select_month_income)
    TextView tvSelectMonthIncome;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AdapterMyResults adapter;
    private AgentCenterPresenter agentCenterPresenter;
    private int pageNum = 1;
    /**
     * Rows handed to the adapter and changed in place, each change followed by
     * notifyDataSetChanged.
     */
    private ArrayList<RespMyResults.ListBean> cListData = new ArrayList<>();
    /**
     * Kept as strings, exactly as DateUtil or the picker gives them, and passed unchanged to each
     * performance request.
     */
    private String year;
    private String month;
    private String yesterdayIncome;
    private String currMonthIncome;

    @Override
    public void toLogin(String msg) {
        if ("鉴权失败".equals(msg)) {
            startActivity(new Intent(ActMyResults.this, ActLogin.class).putExtra("type", 10));
        } else {
            showTosat(msg);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_results);
        yesterdayIncome = getIntent().getStringExtra("yesterdayIncome");
        currMonthIncome = getIntent().getStringExtra("currMonthIncome");
        ButterKnife.bind(this);
        agentCenterPresenter = new AgentCenterPresenter(this);
        // year and month must be set before the first request below, which sends them.
        year = DateUtil.currentYear();
        month = DateUtil.currentMonth();

        // Asks for the first page of the current month. pageNum is 1, so the response replaces the
        // list.
        agentCenterPresenter.getPerformance(getToken(), year, month, 1, 10);
    }

    @Override
    protected void initView() {
        adapter = new AdapterMyResults(R.layout.recyclerview_my_results, cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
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
        boolean loadOver;
        // A page shorter than the page size of 10 counts as the last page.
        if (respMyResults.getList().size() < 10) {
            loadOver = true;
        } else {
            loadOver = false;
        }
        // Page 1, from the first load, a refresh or a month pick, starts the list over. Later
        // pages are appended.
        if (pageNum < 2) {
            cListData.clear();
        }
        // An empty page ends loading more and shows the list as it stands (cleared for page 1);
        // the totals keep their previous text.
        if (respMyResults.getList().size() != 0) {
            // Both month totals are read from the first row of the page.
            tvTradeIncome.setText(respMyResults.getList().get(0).getMonthTransTotal());
            tvMonthIncome.setText(respMyResults.getList().get(0).getMonthCommisionTotal());
            cListData.addAll(respMyResults.getList());

            // With a total of exactly 10, page 1 is full, but 10 rows held equals the total, so
            // load-more turns off and no empty page 2 is requested.
            if (!loadOver && respMyResults.getTotal() != cListData.size()) {
                smartRefresh.setEnableLoadmore(true);
            } else {
                smartRefresh.setEnableLoadmore(false);
            }
        } else {
            smartRefresh.setEnableLoadmore(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRespMyBill(RespMyBill respMyBill) {

    }

    @Override
    public void dismissLoading(int taskId) {
        super.dismissLoading(taskId);
        // Both pull animations are finished so that whichever gesture started the request stops.
        // The null check covers a call made before the views are bound.
        if (smartRefresh != null) {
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
                // Load-more sends the same year and month as the rows already shown, so pages of
                // different months are never mixed.
                pageNum = cListData.size() / 10 + 1;
                agentCenterPresenter.getPerformance(getToken(), year, month, pageNum, 10);

            }
        });


        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads page 1 of the month currently chosen, not of the current month.
                pageNum = 1;
                agentCenterPresenter.getPerformance(getToken(), year, month, pageNum, 10);

            }
        });
        tvBack.setOnClickListener(this);
        ivDate.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_date:
                // The date icon opens the picker, and the chosen month then drives every later
                // request on this screen.
                onYearMonthPicker();
                break;

            case R.id.iv_search:
            case R.id.tv_search:
                // Both search controls open the separate search screen. No year or month is passed
                // to it.
                startActivity(new Intent(this, ActSearchMyResults.class));
                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }

    private void onYearMonthPicker() {

        // mode 1: year and month only
        DatePicker picker = new DatePicker(this, 1);
        // The picker sits at the bottom of the screen, centered horizontally, with 20-pixel
        // padding.
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setContentPadding(20, 20);
        picker.setCycleDisable(false);
        // The earliest choice is January 2010.
        picker.setRangeStart(2010, 1, 1);
        // The latest choice is today. The range is built from DateUtil strings, which must parse
        // as integers or parseInt throws NumberFormatException.
        picker.setRangeEnd(Integer.parseInt(DateUtil.currentYear()), Integer.parseInt(DateUtil.currentMonth()), Integer.parseInt(DateUtil.currentDay()));
        // The picker always opens on the current year and month, not on the month picked last.
        picker.setSelectedItem(Integer.parseInt(DateUtil.currentYear()), Integer.parseInt(DateUtil.currentMonth()));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String years, String months) {
                // The picked strings replace year and month for every later refresh and load-more
                // request.
                year = years;

                month = months;
                // pageNum goes to 1 so the response replaces the rows. The list is cleared and the
                // totals zeroed at once, so the previous month's figures do not stay on screen
                // while the request runs.
                pageNum = 1;
                if (cListData != null) {
                    cListData.clear();
                }
                adapter.notifyDataSetChanged();
                tvTradeIncome.setText("0.00");
                tvMonthIncome.setText("0.00");
                // Both labels are prefixed with the picked month string, so they name the month
                // the totals belong to.
                tvSelectMonthIncome.setText(month + "预计收入（元）");
                tvSelectMonthTrade.setText(month + "交易总额（元）");
                // Page 1 of the picked month is requested with the page size of 10.
                agentCenterPresenter.getPerformance(getToken(), year, month, pageNum, 10);
            }
        });
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentCenterPresenter != null) {
            agentCenterPresenter.onDestroy();
        }
    }
}
