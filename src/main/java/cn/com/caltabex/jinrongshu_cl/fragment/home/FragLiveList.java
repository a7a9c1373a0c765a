/*
 * Shows a paged list of live sessions from a LiveListPresenter in a RecyclerView inside a
 * SmartRefreshLayout. Becoming visible reads the list kind from the arguments and loads page 1;
 * pull-to-refresh does the same, and load-more asks for the next page. Answers come back through
 * setResponseLive, which replaces or extends cListData depending on pageNum, and dismissLoading
 * stops both the refresh and load-more indicators. Tapping a row opens the live screen when
 * liveType is 2 and the replay screen otherwise.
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

import cn.com.caltabex.jinrongshu_cl.Activity.ActLive;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLiveReplay;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterLiveList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;
import cn.com.caltabex.jinrongshu_cl.presenter.LiveListPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILiveListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragLiveList extends LazyBaseFragment implements ILiveListView {


    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private AdapterLiveList adapter;
    private LiveListPresenter presenter;
    /**
     * The adapter is built on this same list object, so changes made here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<RespLive> cListData = new ArrayList<>();
    /**
     * Read from the "KEY_LIVE_TYPE" argument; it picks both what is requested and which activity a
     * tap opens.
     */
    private int liveType = 1;
    /**
     * The page last requested; setResponseLive uses it to decide between replacing and appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    Unbinder unbinder;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initView(View contentView) {
        recyclerView = F(mConvertView,R.id.mRecyclerView);
        smartRefreshLayout = F(mConvertView,R.id.smart_refresh);
        adapter = new AdapterLiveList(R.layout.recyclerview_live_list,cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        // The empty view shows while cListData has no rows, for example before the first answer
        // arrives.
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: in a list opened with KEY_LIVE_TYPE 2, a tap starts ActLive with the
                // row's id as the "id" extra; any other value starts ActLiveReplay the same way.
                if (liveType == 2){
                    toLive(cListData.get(position).getId());
                }else {
                    toLiveReplay(cListData.get(position).getId());
                }


            }

        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNum is raised before the request, so when the answer arrives setResponseLive
                // sees 2 or more and appends.
                pageNum++;
                presenter.getLiveList(pageNum,pageSize,liveType);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next setResponseLive clear the list before adding, so a
                // refresh replaces rather than extends.
                pageNum = 1;
                presenter.getLiveList(pageNum,pageSize,liveType);
            }
        });

    }

    private void toLive(int id) {
        startActivity(new Intent(getActivity(), ActLive.class).putExtra("id",id));
    }

    private void toLiveReplay(int id) {
        startActivity(new Intent(getActivity(), ActLiveReplay.class).putExtra("id",id));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            Bundle bundle = getArguments();
            // Without arguments nothing loads and the presenter is never created.
            if (bundle != null) {
                liveType = bundle.getInt("KEY_LIVE_TYPE");
                // Each showing starts again from page 1, so returning to this tab reloads the list
                // from the top.
                pageNum = 1;
                getData();
            }
        }
    }

    public void getData() {
        if (presenter == null){
            presenter = new LiveListPresenter(this);
        }
        presenter.getLiveList(pageNum,pageSize,liveType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void dismissLoading(int type) {
        // Both indicators are stopped whichever request just ended, since the fragment does not
        // record which one was running.
        super.dismissLoading(type);
        refreshFinish();
        loadMoreFinish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void refreshFinish() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFinish() {
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void setResponseLive(List<RespLive> respNewsList) {
        // Example with pageSize 10: an answer of 7 rows turns load-more off, while exactly 10 rows
        // leaves it on, so one more page may be requested and come back empty.
        boolean loadOver = respNewsList.size() < pageSize;
        if (loadOver) {
            smartRefreshLayout.setEnableLoadmore(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
        }
        // Page 1 replaces the shown rows and later pages append; after a refresh pageNum is 1, so
        // the old rows are cleared before the new ones are added.
        if (pageNum < 2) {
            cListData.clear();
        }
        cListData.addAll(respNewsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is still null if no arguments ever arrived, hence the check.
        if (presenter != null){
            presenter.onDestroy();
        }
    }
}
