/*
 * Lists account or public messages in a RecyclerView inside a SmartRefreshLayout, using cListData
 * as the data list shared with the adapter. MessageListPresenter fetches pages and reports through
 * getMessageListSuccess, which appends the results. Pull-to-refresh clears the list first, and
 * load-more leaves the paging to the presenter. Tapping a row opens ActMessageDetail with that
 * row's fields.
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

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterMessageList;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCommon;
import cn.com.caltabex.jinrongshu_cl.presenter.MessageListPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IMessageListView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActMessageList extends BaseActivity implements IMessageListView {
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private int type;
    /**
     * The adapter holds this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged; assigning a new list would detach it from the adapter.
     */
    private ArrayList<RespCommon> cListData=new ArrayList<>();
    private AdapterMessageList adapter;
    private MessageListPresenter messageListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_message_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, which means account messages; any value other than 0
        // means public notices.
        type=getIntent().getIntExtra("type",0);
        messageListPresenter=new MessageListPresenter(this);
        if(type==0){
            tvTitle.setText("账户消息");
        }else{
            tvTitle.setText("公告消息");
            // Public notices load page 1 with 10 items right away; account messages wait for a
            // refresh.
            messageListPresenter.getMessageList(SPUtils.getInstance().getString("KEY_TOKEN"),1,10);
        }
        adapter=new AdapterMessageList(R.layout.recyclerview_message_list,cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Binding to the RecyclerView first lets setEmptyView inflate its layout id against it;
        // the empty view shows while cListData is empty.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes cListData directly, which matches the rows because the adapter
                // shares that list.
                toMessageDetail(cListData.get(position));
            }
        });
    }

    private void toMessageDetail(RespCommon respCommon){
        Intent intent=new Intent(this,ActMessageDetail.class);
        // These extra keys must match the ones ActMessageDetail reads.
        intent.putExtra("id", respCommon.getNoticeId());
        intent.putExtra("title", respCommon.getTitle());
        intent.putExtra("content", respCommon.getContent());
        intent.putExtra("time", respCommon.getCreateTime());
        startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        tvBack.setOnClickListener(this);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared first because getMessageListSuccess appends, which would
                // otherwise duplicate page 1.
                cListData.clear();
                adapter.notifyDataSetChanged();
                messageListPresenter.getMessageList(SPUtils.getInstance().getString("KEY_TOKEN"),1,10);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                messageListPresenter.loadMore();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()){
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    public void getMessageListSuccess(List<RespCommon> respCommons) {
        // Ends both animations because this one callback serves both refresh and load-more.
        smartRefresh.finishLoadmore();
        smartRefresh.finishRefresh();
        cListData.addAll(respCommons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void readMessageSuccess(int position) {
        // position must be a valid index into cListData.
        cListData.get(position).setRead(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismissLoading(int tag) {
        // Ends both the refresh and load-more animations whenever loading stops, including after a
        // failed request, so neither keeps spinning.
        super.dismissLoading(tag);
        refreshFinish();
        loadMoreFinish();
    }

    @Override
    public void refreshFinish() {
        smartRefresh.finishRefresh();
    }

    @Override
    public void loadMoreFinish() {
        smartRefresh.finishLoadmore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(messageListPresenter!=null){
            messageListPresenter.onDestroy();
        }
    }
}
