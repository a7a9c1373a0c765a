/*
 * Shows five fixed strings in a RecyclerView through AdapterLastestNews, the same adapter
 * LastestNewsFragment uses, with the home divider drawable as item decoration. No request, click
 * handling or event subscription is set up, since bindEvent and initData have empty bodies.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.home.AdapterLastestNews;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;
import cn.com.caltabex.jinrongshu_cl.view.RecycleViewDivider;

import java.util.ArrayList;

public class WdccFragment extends BaseFragment {


    private AdapterLastestNews adapter;

    private RecyclerView recyclerView;
    private ArrayList<String> cListData = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initView(View contentView) {
        // The RecyclerView is found with a plain findViewById and cast, and the layout must
        // contain mRecyclerView for this to work.
        recyclerView = (RecyclerView) mConvertView.findViewById(R.id.mRecyclerView);

        // cListData is a field, so these five entries are appended again whenever initView runs on
        // the same instance.
        cListData.add("qqq");
        cListData.add("2qqq22");
        cListData.add("qqq");
        cListData.add("4qqq44");
        cListData.add("5ewww55");
        adapter = new AdapterLastestNews(cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        // The decoration uses the home divider drawable instead of the best-trade one used by
        // LastestNewsFragment.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.recyclerview_divider_home));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }
}
