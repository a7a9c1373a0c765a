/*
 * Fills a vertical RecyclerView with five fixed strings through AdapterInvest, and gives the list
 * an empty-state layout and a divider between rows. All of the setup happens in initView: the view
 * is found in mConvertView, then the list data, layout manager, adapter binding and decoration are
 * put in place in turn.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.invest;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterInvest;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;
import cn.com.caltabex.jinrongshu_cl.view.RecycleViewDivider;

import java.util.ArrayList;

public class InvestFragment extends BaseFragment {


    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; the five strings added in initView are its only content,
     * so the empty view shows only if this list is left empty.
     */
    private ArrayList<String> cListData = new ArrayList<>();
    private AdapterInvest adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initView(View contentView) {
        recyclerView = F(mConvertView, R.id.mRecyclerView);

        cListData.add("www");
        cListData.add("www");
        cListData.add("222");
        cListData.add("fff");
        cListData.add("hh");
        adapter = new AdapterInvest(R.layout.recyclerview_invest, cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is bound to the RecyclerView before setEmptyView, so the empty layout has a
        // parent RecyclerView to be inflated against.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, 0, R.drawable.recyclerview_divider_best_trade));
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

}
