/*
 * Shows a live room's chat as a scrolling list that merges paged history, loaded through
 * LiveReplayPresenter, with single messages pushed in "WEBSOCKET_ACTION" broadcasts. initView
 * creates cListData and the adapter over it, then asks for page 1. getChatList appends each
 * returned page and records lastPage, while getMessage appends one pushed message. Both paths add
 * to the same list and refresh the same adapter, so both rely on initView having run first. The
 * receiver is registered in onActivityCreated and unregistered in onDestroyView.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.App;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterLiveChat;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.ChatList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveChat;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveComment;
import cn.com.caltabex.jinrongshu_cl.presenter.LiveReplayPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILiveReplayView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragLiveChat extends LazyBaseFragment implements ILiveReplayView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.freshLayout)
    SmartRefreshLayout freshLayout;
    /**
     * Backing list shared with the adapter. Items are only appended here, so history pages and
     * live messages pile up in arrival order.
     */
    private List<RespLiveChat> cListData;

    private AdapterLiveChat adapter;

    /**
     * Last history page requested. It starts at 1 because initView fetches page 1 directly, and
     * both listeners increment it before requesting.
     */
    private int page = 1;

    private List<ChatList.ListBean> chatLists;
    private LiveReplayPresenter liveReplayPresenter;

    /**
     * Page count from the latest getChatList response. It is 0 until the first response arrives,
     * so a load-more before then goes straight to the "all loaded" branch.
     */
    private int lastPage;
    Unbinder unbinder;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_live_chat;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered on the host activity, so onDestroyView must unregister the same instance or
        // the activity keeps holding the receiver.
        IntentFilter intentFilter = new IntentFilter("WEBSOCKET_ACTION");
        getActivity().registerReceiver(imReceiver, intentFilter);
    }


    /**
     * Checks the action, then drops broadcasts with no extras or an empty "message" string before
     * passing the text to getMessage.
     */
    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("WEBSOCKET_ACTION".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    String msg = bundle.getString("message");
                    if (!TextUtils.isEmpty(msg)) {
                        getMessage(msg);
                    }
                }
            }
        }
    };

    /**
     * Parses a pushed JSON message. With error_code 0 it builds a RespLiveChat from headimg,
     * ismain, name, message and ts under "data" and appends it; otherwise it shows error_msg. A
     * missing key or malformed text throws JSONException, which is only printed, so that message
     * is dropped.
     */
    protected void getMessage(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int errorCode = jsonObject.getInt("error_code");
            if (errorCode == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                String headImg = data.getString("headimg");
                String userName = data.getString("name");
                String content = data.getString("message");
                String createTime = data.getString("ts");
                boolean isTeacher = data.getBoolean("ismain");
                cListData.add(new RespLiveChat(headImg, isTeacher, userName, content, createTime));
                // The item count is read after the new item was added to the list, so the scroll
                // targets the newest message.
                mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                adapter.notifyDataSetChanged();
                // Once a live message arrives, load-more is switched off, so older history can no
                // longer be paged in.
                freshLayout.setEnableLoadmore(false);
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                showTosat(errorMsg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View contentView) {
        cListData = new ArrayList<>();
        if (cListData.size() == 0) {
            // This presenter is also used by both listeners in bindEvent; the first request is
            // page 1 with 10 items for App.roomId.
            liveReplayPresenter = new LiveReplayPresenter(this);
            liveReplayPresenter.chatList(getToken(), 1, 10, App.roomId);
        }
        freshLayout.setEnableRefresh(false);
        freshLayout.setEnableLoadmore(true);
        adapter = new AdapterLiveChat(R.layout.recycler_item_live_chat, cListData);//创建适配器;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is bound to the RecyclerView before setEmptyView, because the empty layout
        // is inflated against the bound view.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();//更新整个列表的数据;
    }

    @Override
    protected void bindEvent() {
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Requests the next page and, 1700 ms later, jumps to the last item, giving the
                // asynchronous response time to be appended.
                page++;
                liveReplayPresenter.chatList(getToken(), page, 10, App.roomId);
                freshLayout.finishRefresh();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int posi = adapter.getItemCount() - 1;
                        mRecyclerView.scrollToPosition(posi);
                    }
                }, 1700);


            }
        });
        freshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with lastPage 3 and page 2, page becomes 3 and is requested; the second
                // check then sees 3 >= 3. After 1700 ms it shows the "all loaded" toast and
                // disables load-more, so the final fetch and the notice happen in the same call.
                if (page < lastPage) {
                    page++;
                    liveReplayPresenter.chatList(getToken(), page, 10, App.roomId);
                }
                if (page >= lastPage) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "全部加载完成", Toast.LENGTH_SHORT).show();
                            freshLayout.setEnableLoadmore(false);
                        }
                    }, 1700);

                }
                // The spinner is closed at once, without waiting for the response.
                freshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view built by the base class; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        getActivity().unregisterReceiver(imReceiver);
        unbinder.unbind();
    }

    /**
     * The ILiveReplayView callbacks from here to getChatList are not used by the chat list and do
     * nothing.
     */
    @Override
    public void setDataLiveDetails(RespLive respLive) {

    }

    @Override
    public void setCommentList(List<RespLiveComment> list) {

    }

    @Override
    public void likeSucc(boolean isFloor, int position) {

    }

    @Override
    public void noLikeSucc(boolean isFloor, int position) {

    }

    @Override
    public void floorCommentList(List<RespLiveComment> list) {

    }

    @Override
    public void addCommentSucc(int type) {

    }

    @Override
    public void deleteSucc(boolean isFllor, int position, int floorPosition) {

    }

    @Override
    public void getViewCount(String count) {

    }

    /**
     * Overwrites lastPage with each response and appends the page's items in server order, mapping
     * each ListBean to a RespLiveChat.
     */
    @Override
    public void getChatList(ChatList chatList) {
        List<ChatList.ListBean> list = chatList.getList();
        lastPage = chatList.getLastPage();
        for (int i = 0; i < list.size(); i++) {
            ChatList.ListBean listBean = list.get(i);
            cListData.add(new RespLiveChat(listBean.getHeadImg(), Boolean.valueOf(listBean.getIsMain()), listBean.getUserName(), listBean.getContent(), listBean.getCreateTime()));
        }
        adapter.notifyDataSetChanged();
    }
}
