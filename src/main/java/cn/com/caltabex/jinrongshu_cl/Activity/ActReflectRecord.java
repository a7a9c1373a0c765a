/*
 * Shows the withdrawal record list, fetched from ApplyPresenter in pages of ten. The first page is
 * requested in onCreate. Pull-to-refresh asks for page 1 again, and load-more works out the next
 * page from how many records are held. Each answer arrives in setReflectRecord, which replaces the
 * list for page 1 and appends for later pages, then turns load-more on or off. dismissLoading
 * stops the refresh indicators when a request finishes.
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
import butterknife.OnClick;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterReflectedRecord;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyMoney;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyRecord;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;
import cn.com.caltabex.jinrongshu_cl.presenter.ApplyPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IApplyView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ActReflectRecord extends BaseActivity implements IApplyView {
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private ApplyPresenter applyPresenter;
    private AdapterReflectedRecord adapter;
    /**
     * Set before each request; setReflectRecord reads it to choose between replacing the list
     * (below 2) and appending to it.
     */
    private int pageNum = 1;
    /**
     * The adapter holds this same list, so records are added or removed here and then shown with
     * notifyDataSetChanged.
     */
    private ArrayList<RespApplyRecord.ListBean> cListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_reflect_record);
        ButterKnife.bind(this);
        applyPresenter = new ApplyPresenter(this);
        // pageNum already holds 1, so this first answer clears the list and sets the total.
        applyPresenter.getApplyList(getToken(), 1, 10);
    }

    @Override
    public void toLogin(String msg) {
        if ("鉴权失败".equals(msg)) {
            startActivity(new Intent(ActReflectRecord.this, ActLogin.class)
                    .putExtra("type", 10));
        } else {
            showTosat(msg);
        }
    }

    @Override
    protected void initView() {
        // The adapter receives cListData itself, which is why later changes to that list show up
        // after notifyDataSetChanged.
        adapter = new AdapterReflectedRecord(R.layout.recyclerview_reflected_record, cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        // The empty layout is shown while the list holds no records, for example before the first
        // page arrives or when it comes back empty.
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismissLoading(int tag) {
        super.dismissLoading(tag);
        // Both indicators are finished because the request may have come from either a refresh or
        // a load-more.
        if (smartRefresh != null) {
            smartRefresh.finishLoadmore();
            smartRefresh.finishRefresh();
        }
    }

    @Override
    protected void bindEvent() {
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page follows the full pages held, so a page whose request failed is
                // asked for again.
                pageNum = cListData.size() / 10 + 1;
                applyPresenter.getApplyList(getToken(), pageNum, 10);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                applyPresenter.getApplyList(getToken(), pageNum, 10);
            }
        });
        tvBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (applyPresenter != null) {
            applyPresenter.onDestroy();
        }
    }

    @Override
    public void setMyBankData(RespMyBankData myBankData) {

    }

    @Override
    public void setFeeData(RespApplyMoney respApplyMoney) {

    }

    @Override
    public void setReflectRecord(RespApplyRecord reflectRecord) {
        boolean loadOver;
        // A page of fewer than ten records is treated as the last one, for example a page of 7.
        loadOver = reflectRecord.getList().size() < 10; //是否最后一页
        // On page 1 the old records are dropped first, and the total label takes its value from
        // the first record's getCashTotal; an empty page leaves that label unchanged.
        if (pageNum < 2) {
            cListData.clear();
            if (!reflectRecord.getList().isEmpty()) {
                tvTotal.setText(reflectRecord.getList().get(0).getCashTotal()+"");
            }
        }
        cListData.addAll(reflectRecord.getList());

        //记录达到最大条数终止上拉
        if (!loadOver && reflectRecord.getTotal() != cListData.size()) {
            smartRefresh.setEnableLoadmore(true);
        } else {
            smartRefresh.setEnableLoadmore(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reflectSucc() {

    }

    /**
     * Tapping back closes the record list.
     */
    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        finish();
    }
}
