/*
 * Shows one list under a TopBarView whose left button closes the activity and whose right button
 * does nothing. The list is an AdapterQuoteChild over cListData, a list of strings. The view_empty
 * layout is shown while the list has no rows.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterQuoteChild;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

import java.util.ArrayList;

public class ActSelfSelect extends BaseActivity implements TopBarView.onTitleBarClickListener  {

    private TopBarView topBarView;
    private RecyclerView recyclerView;
    private AdapterQuoteChild adapter;
    private ArrayList<String> cListData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_select);
    }

    @Override
    protected void initView() {
        topBarView = F(R.id.topBarView);
        // The views are found here and the listener is attached in bindEvent, so initView must run
        // before bindEvent or topBarView would still be null.
        recyclerView = F(R.id.mRecyclerView);

        // Rows appear only after cListData is filled and the adapter is notified.
        adapter = new AdapterQuoteChild(R.layout.recyclerview_quote_child, cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {
        topBarView.setOnButtonClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    public void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onRightButtonClick() {

    }
}
