/*
 * Shows a paged news list from a NewsListPresenter and, while the user scrolls, posts a sticky
 * EventBus event with the date of the first row on screen. Becoming visible reads the news kind
 * from the arguments and requests the first page. Load-more is delegated to the presenter, whose
 * page field later decides in onGetNewsListSuccess whether the list is replaced or extended. A tap
 * on a row of type 3 asks the presenter for its detail, which returns through onGetNewsDetail and
 * opens ActWeb with a title and URL.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActWeb;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterNewsList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespNews;
import cn.com.caltabex.jinrongshu_cl.event.HomeLoadMoreEvent;
import cn.com.caltabex.jinrongshu_cl.event.HomeNewsDateEvent;
import cn.com.caltabex.jinrongshu_cl.presenter.NewsListPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.INewsListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragNewsList extends LazyBaseFragment implements INewsListView {


    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private AdapterNewsList adapter;
    private NewsListPresenter presenter;
    /**
     * The adapter is built on this same list object; it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private ArrayList<RespNews> cListData = new ArrayList<>();
    private int newsType = 1;
    private int pageNum = 1;
    private int pageSize = 10;
    Unbinder unbinder;

    /**
     * Starts at -1 so the first scroll callback always counts as a change of the first visible
     * row.
     */
    private int lastPosition = -1;
    private LinearLayoutManager linearLayoutManager;
    private int firstPosition;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initView(View contentView) {
        recyclerView = F(mConvertView,R.id.mRecyclerView);
        smartRefreshLayout = F(mConvertView,R.id.smart_refresh);
        adapter = new AdapterNewsList(R.layout.recyclerview_news_list,cListData);
        // Kept as a field because the scroll listener asks it for the first visible position.
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No page counter is raised here; the presenter keeps its own page, which
                // onGetNewsListSuccess reads back.
                presenter.loadMore();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows of type 3 react to a tap; the detail request takes the row's info type
                // and id, and ActWeb opens later from onGetNewsDetail.
                if (cListData.get(position).getType() == 3) {
                    presenter.getDetail(cListData.get(position).getInfoType(),cListData.get(position).getId());
                }
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // announce the date of the first visible item whenever it changes
                firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (cListData != null && cListData.size() > 0) {
                    int type = cListData.get(firstPosition).getType();
                    // An event is posted only when the top row changes, not for every scrolled
                    // pixel, and only for rows whose type is not 3. Example: scrolling from row 4
                    // to row 5 posts row 5's timeStr and createTime once, and further scrolling
                    // inside row 5 posts nothing.
                    if (lastPosition != firstPosition) {
                        if (type != 3) {
                            String date = cListData.get(firstPosition).getTimeStr();
                            String time = cListData.get(firstPosition).getCreateTime();
                            // postSticky keeps the latest event, so a subscriber that registers
                            // later still receives the current date.
                            EventBus.getDefault().postSticky(new HomeNewsDateEvent(date, time));
                        }
                    }
                    // lastPosition is updated even for a type 3 row, so scrolling back to an
                    // earlier row counts as a change and posts again.
                    lastPosition = firstPosition;
                }
            }
        });

    }

    private void toWeb(int position) {
        // Rows of any type except 1 open ActWeb, using the row's info type as the title and its
        // detail as the URL.
        if (cListData.get(position).getType() != 1) {
            Intent intent = new Intent(getContext(),ActWeb.class);
            intent.putExtra("title",cListData.get(position).getInfoType());
            intent.putExtra("url",cListData.get(position).getDetail());
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onGetNewsListSuccess(List<RespNews> respNewsList) {
        // Same short-page rule as the live list: fewer than pageSize rows, for example 6 of 10,
        // turns load-more off.
        boolean loadOver = respNewsList.size() < pageSize;
        if (loadOver) {
            smartRefreshLayout.setEnableLoadmore(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
        }
        // A presenter page below 2 marks a first-page answer, which replaces the list; later pages
        // append.
        if (presenter.page<2){
            cListData.clear();
        }
        cListData.addAll(respNewsList);
        adapter.clearStatus();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetNewsDetail(String title, String url) {
        Intent intent = new Intent(getContext(),ActWeb.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadMoreEvent event) {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                newsType = bundle.getInt("KEY_NEWS_TYPE");
                // pageNum only feeds this first request; later pages come from presenter.loadMore.
                pageNum = 1;
                getData();
            }
        }
    }

    public void getData() {
        if (presenter == null){
            presenter = new NewsListPresenter(this);
        }
        presenter.getNewsList(newsType,pageNum,pageSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void dismissLoading(int type) {
        super.dismissLoading(type);
        refreshFinish();
        loadMoreFinish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Here the presenter is torn down together with the view, after the bindings are released.
        if (presenter != null){
            presenter.onDestroy();
        }

    }

    @Override
    public void refreshFinish() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFinish() {
        smartRefreshLayout.finishLoadmore();
    }
}
