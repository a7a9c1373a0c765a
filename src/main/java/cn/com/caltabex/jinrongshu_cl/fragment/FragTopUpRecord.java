/*
 * Shows top-up records in a vertical RecyclerView with divider lines. The rows are five fixed
 * strings added in initView, and no data loading, events or click handling are wired in.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterTopUpRecord;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;

import java.util.ArrayList;

public class FragTopUpRecord extends BaseFragment{
    private RecyclerView recyclerView;
    private AdapterTopUpRecord adapter;
    private ArrayList<String> cListData = new ArrayList<>();
    private Handler handler = new Handler();


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_top_up_record;
    }

    @Override
    protected void initView(View contentView) {
        // The list view is looked up through F on mConvertView rather than through annotation
        // binding.
        recyclerView = F(mConvertView, R.id.mRecyclerView);
        // Five fixed rows exist before the adapter is built, so the empty view does not appear on
        // first display.
        cListData.add("www");
        cListData.add("www");
        cListData.add("222");
        cListData.add("fff");
        cListData.add("hh");
        adapter = new AdapterTopUpRecord(R.layout.recyclerview_topup_record, cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);

        // A vertical DividerItemDecoration draws a line between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public boolean isRegisterEvent() {
        // Returning false opts this fragment out of event registration, which matches its having
        // no subscriber methods.
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }


}
