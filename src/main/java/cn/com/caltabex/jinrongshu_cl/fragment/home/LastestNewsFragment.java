/*
 * Shows a fixed list of nine strings in a RecyclerView through AdapterLastestNews, with a divider
 * decoration between rows. Nothing is fetched, and no clicks or events are handled. The strings
 * are appended in initView to a field list, so each run of initView on the same instance adds all
 * nine again.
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

public class LastestNewsFragment extends BaseFragment {


    private RecyclerView recyclerView;

    private AdapterLastestNews adapter;
    private ArrayList<String> cListData = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initView(View contentView) {
        recyclerView = F(mConvertView,R.id.mRecyclerView);

        cListData.add("www");
        cListData.add("www");
        cListData.add("222");
        cListData.add("fff");
        cListData.add("hh");
        cListData.add("hh");
        cListData.add("hh");
        cListData.add("hh");
        cListData.add("hh");
        adapter = new AdapterLastestNews(cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        // With a list that is never empty here, the empty view does not appear.
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        // The decoration is built from the horizontal orientation constant and the best-trade
        // divider drawable.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.recyclerview_divider_best_trade));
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
