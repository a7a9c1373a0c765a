/*
 * Lets the user pick one of three fixed withdrawal amounts, then opens the withdrawal screen.
 * initView sets up the RecyclerView's layout and dividers. bindEvent builds the amount list,
 * attaches AdapterWithDrawWay and handles item taps. Tapping any amount opens ActWithDraw without
 * passing the chosen position. The top bar's left button closes the screen.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterWithDrawWay;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.PriceMYBJ;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wordplat.easydivider.RecyclerViewLinearDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现选择方式的界面
 */

public class ActWithDrawType extends BaseActivity implements TopBarView.onTitleBarClickListener {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewTopWay;

    private AdapterWithDrawWay topUpWayAdapter;
    private int lastPosition = -1;
    private List<PriceMYBJ> topUpWays;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_type);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Vertical scrolling is turned off so the short list does not scroll on its own inside the
        // refresh layout.
        recyclerViewTopWay.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        RecyclerViewLinearDivider linearDivider = new RecyclerViewLinearDivider(this, LinearLayoutManager.VERTICAL);
        // Gives 5 dp gaps in a light grey between rows; with the header and footer dividers off,
        // the three items get two gaps and none above or below.
        linearDivider.setDividerSize(SizeUtils.dp2px(5));
        linearDivider.setDividerColor(0xFFF1F2F3);
        linearDivider.setShowHeaderDivider(false);
        linearDivider.setShowFooterDivider(false);
        recyclerViewTopWay.addItemDecoration(linearDivider);

    }

    @Override
    protected void bindEvent() {
        topBarView.setOnButtonClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        // The amounts are fixed labels built here rather than loaded, so the list always has these
        // three entries in this order.
        topUpWays = new ArrayList<>();
        topUpWays.add(new PriceMYBJ("20万"));
        topUpWays.add(new PriceMYBJ("30万"));
        topUpWays.add(new PriceMYBJ("50万"));

        topUpWayAdapter = new AdapterWithDrawWay(R.layout.recyclerview_with_draw_way, topUpWays);
        recyclerViewTopWay.setAdapter(topUpWayAdapter);

        topUpWayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(ActWithDrawType.this, ActWithDraw.class);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void processClick(View view) {

    }


    @Override
    public void onLeftButtonClick() {
        // Closing returns to whichever screen opened this one.
        this.finish();

    }

    @Override
    public void onRightButtonClick() {


    }
}
