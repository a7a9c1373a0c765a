/*
 * Lists an agent's performance records with paging and a keyword search by customer number or
 * phone. AgentCenterPresenter fetches pages of 20, and each reply arrives in setRespMyResults.
 * That method merges the records into cListData, the list the adapter was built on, and decides
 * whether load-more stays enabled. pageNum is the shared page cursor: refresh and search reset it
 * to 1, load-more advances it, and setRespMyResults reads it to choose between replacing and
 * appending. The first page is requested in onCreate with an empty keyword.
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
import butterknife.OnClick;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterSearchMyResults;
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

public class ActSearchMyResults extends BaseActivity implements IAgentCenterView {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ed_search_content)
    EditText edSearchContent;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    private AdapterSearchMyResults adapter;
    private AgentCenterPresenter agentCenterPresenter;
    /**
     * Holds the number of the page most recently requested. It must be set before the request
     * because setRespMyResults reads it when the reply arrives.
     */
    private int pageNum = 1;
    /**
     * The keyword of the last search, which refreshes and paging requests send.
     */
    private String keyword = "";
    /**
     * The list given to the adapter. It is cleared and refilled in place, and the adapter is told
     * after each change.
     */
    private ArrayList<RespMyResults.ListBean> cListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_search_my_results);
        ButterKnife.bind(this);
        agentCenterPresenter = new AgentCenterPresenter(this);
        agentCenterPresenter.getPerformancedetails(getToken(), "", pageNum, 20);
    }

    @Override
    public void toLogin(String msg) {
        // An authentication-failure message opens ActLogin with type 10, and any other message is
        // only shown as a toast.
        if ("鉴权失败".equals(msg)) {
            startActivity(new Intent(ActSearchMyResults.this, ActLogin.class)
                    .putExtra("type", 10));
        } else {
            showTosat(msg);
        }
    }

    @Override
    protected void initView() {
        adapter = new AdapterSearchMyResults(R.layout.recyclerview_search_my_results, cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both the refresh and load-more spinners are stopped on every dismissal, whichever gesture
     * started the request.
     */
    @Override
    public void dismissLoading(int requstCode) {
        super.dismissLoading(requstCode);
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
                // Paging sends the keyword of the last search, not the text now typed in the box,
                // and asks again for a page whose request failed.
                pageNum = cListData.size() / 20 + 1;
                agentCenterPresenter.getPerformancedetails(getToken(),
                        keyword,
                        pageNum, 20);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                agentCenterPresenter.getPerformancedetails(getToken(),
                        keyword,
                        1, 20);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }


    @OnClick({R.id.iv_search, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Keywords shorter than 4 characters are rejected. For example, "123" shows a
                // toast and sends nothing, while "1234" searches from page 1.
                if ("".equals(edSearchContent.getText().toString())
                        || edSearchContent.getText().toString().length() < 4) {
                    showTosat("请输入客户号/手机号");
                    return;
                }
                pageNum = 1;
                keyword = edSearchContent.getText().toString();
                agentCenterPresenter.getPerformancedetails(getToken(),
                        keyword,
                        1, 20);
                break;
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    public void setRespMyResults(RespMyResults respMyResults) {
        boolean loadOver = false;
        // A page shorter than 20 marks the end. For example, with 45 records the third page
        // returns 5, which is under 20, so load-more is turned off.
        if (respMyResults.getList().size() < 20) {
            loadOver = true;
        }
        // A reply for page 1 replaces the list, and any later page is appended.
        if (pageNum < 2) {
            cListData.clear();
        }
        cListData.addAll(respMyResults.getList());
        // The total check covers an exact multiple of 20. With a total of 40, page 2 returns a
        // full 20, but cListData then holds 40, so load-more still stops.
        if (loadOver || respMyResults.getTotal() ==
                cListData.size()) {
            // 已经加载完所有数据
            smartRefresh.setEnableLoadmore(false);
        } else {
            // 能够继续加载
            smartRefresh.setEnableLoadmore(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBalance(RespBalance respBalance) {

    }

    @Override
    public void setRespMyBill(RespMyBill respMyBill) {

    }

    @Override
    public void setCustoMer(RespCustomer respCustomer) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreate; the null check covers a destroy before it
        // was created.
        if (agentCenterPresenter != null) {
            agentCenterPresenter.onDestroy();
        }
    }
}
