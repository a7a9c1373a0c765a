/*
 * Lists the user's customers ten per page, optionally filtered by a name typed in the search box,
 * with the total head count above the list. Every request goes through
 * AgentCenterPresenter.getCustomer with the current name. Results arrive in setCustoMer, which
 * replaces the rows on page 1, appends them on later pages and switches load-more on or off. The
 * name field is shared state that is set only when the search icon is tapped. Refresh and
 * load-more therefore keep using the last searched name, even if the text in the box has changed
 * since.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterMyCustomer;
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

public class ActMyCustomer extends BaseActivity implements IAgentCenterView {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.tv_total_man)
    TextView tvTotalMan;
    @BindView(R.id.ed_search_content)
    EditText edSearchContent;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AdapterMyCustomer adapter;
    /**
     * Rows handed to the adapter and changed in place, each change followed by
     * notifyDataSetChanged.
     */
    private ArrayList<RespCustomer.ListBean> cListData = new ArrayList<>();
    private AgentCenterPresenter agentCenterPresenter;
    private int pageNum = 1;
    /**
     * Starts empty, so the first load asks for customers with no name filter.
     */
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_customer);
        ButterKnife.bind(this);
        agentCenterPresenter = new AgentCenterPresenter(this);
        // Asks for the first page of 10. pageNum is 1, so the response replaces whatever the list
        // holds.
        agentCenterPresenter.getCustomer(getToken(), name, 1, 10);
    }


    @Override
    public void toLogin(String msg) {
        if ("鉴权失败".equals(msg)) {
            startActivity(new Intent(ActMyCustomer.this, ActLogin.class).putExtra("type", 10));
        } else {
            showTosat(msg);
        }


    }


    @Override
    protected void initView() {

        adapter = new AdapterMyCustomer(R.layout.recyclerview_my_customer, cListData);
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

        boolean loadOver;
        // A page shorter than the page size of 10 counts as the last page. This includes an empty
        // page, since 0 is less than 10.
        if (respCustomer.getList().size() < 10) {
            loadOver = true;
        } else {
            loadOver = false;
        }
        // Page 1, from the first load, a refresh or a new search, starts the list over. Later
        // pages are appended.
        if (pageNum < 2) {
            cListData.clear();
        }
        cListData.addAll(respCustomer.getList());
        // With a total of 15, page 1 brings 10 rows, which is full and short of 15, so load-more
        // stays on. Page 2 brings 5 rows, which is short, so load-more turns off.
        if (!loadOver && respCustomer.getTotal() != cListData.size()) {
            smartRefresh.setEnableLoadmore(true);
        } else {
            smartRefresh.setEnableLoadmore(false);
        }
        adapter.notifyDataSetChanged();
        // The head count comes from the server total, not from the rows held. After the first page
        // of a 15-customer result it already reads 共15人.
        tvTotalMan.setText("共" + respCustomer.getTotal() + "人");
    }

    @Override
    public void setRespMyResults(RespMyResults respMyResults) {

    }

    @Override
    public void setRespMyBill(RespMyBill respMyBill) {

    }

    @Override
    public void dismissLoading(int taskId) {
        super.dismissLoading(taskId);
        if (smartRefresh != null) {
            // Both pull animations are finished so that whichever gesture started the request
            // stops spinning. The null check covers a call made before the views are bound.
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
                // The next page is one past the full pages held: 10 rows give page 2, and 20 rows
                // give page 3. The last searched name is sent along with it.
                pageNum = cListData.size() / 10 + 1;
                agentCenterPresenter.getCustomer(getToken(), name, pageNum, 10);
            }
        });


        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 but keeps the current name filter.
                pageNum = 1;
                agentCenterPresenter.getCustomer(getToken(), name, pageNum, 10);
            }
        });
        tvBack.setOnClickListener(this);
        // The activity itself listens, so taps on back and search both reach processClick.
        ivSearch.setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // The box text is captured only here. An empty box sends an empty name, which
                // drops the filter.
                name = edSearchContent.getText().toString();
                // Resetting to 1 makes setCustoMer replace the rows, so filtered results are not
                // appended to the earlier list.
                pageNum = 1;
                agentCenterPresenter.getCustomer(getToken(), name, 1, 10);
                break;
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
