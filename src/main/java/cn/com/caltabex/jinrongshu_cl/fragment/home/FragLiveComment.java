/*
 * Lists comments for the item given by the "id" and "type" arguments, with paging, likes, replies,
 * delete and report, all sent through LiveReplayPresenter. Loading starts when the fragment
 * becomes visible (onFragmentVisibleChange calls getData). The presenter then calls back
 * setCommentList, likeSucc, noLikeSucc, addCommentSucc or deleteSucc, which change cListData and
 * refresh the adapter. pageNum is shared between the listeners that request pages and
 * setCommentList, which uses it to choose between replacing and appending. EventBus brings like
 * updates and a "Comment" reload signal, and taps on reply views post the tapped comment on
 * EventBus.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterLiveComment;
import cn.com.caltabex.jinrongshu_cl.entity.response.CommentEvent;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.ChatList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveComment;
import cn.com.caltabex.jinrongshu_cl.presenter.LiveReplayPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILiveReplayView;
import cn.com.caltabex.jinrongshu_cl.utils.DpUtil;
import cn.com.caltabex.jinrongshu_cl.view.CommentDialog;
import cn.com.caltabex.jinrongshu_cl.view.ReportDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FragLiveComment extends LazyBaseFragment implements ILiveReplayView {

    /**
     * Taken from the arguments. It is sent as classId in the JSON bodies and as the id in
     * commentList requests.
     */
    private int id;

    /**
     * Taken from the arguments and passed only to commentList. Parameters named type in
     * initReportDialog and addCommentSucc hide this field.
     */
    private int type;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private LiveReplayPresenter liveReplayPresenter;

    private List<RespLiveComment> cListData;

    private AdapterLiveComment adapter;

    /**
     * A value of 1 makes the next setCommentList replace the list; higher values make it append.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private CommentDialog commentDialog;

    Unbinder unbinder;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_live_comment;
    }

    @Override
    protected void initView(View contentView) {
        cListData = new ArrayList<>();
        adapter = new AdapterLiveComment(R.layout.recycler_item_comment, cListData);//创建适配器;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.view_empty);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();//更新整个列表的数据;
    }

    @Override
    protected void bindEvent() {
        // A long-press anchors the report dialog at the pressed view's screen y, with x fixed at
        // 500 and type 1. The comment body sends isFloor false with index -1. tv_reply1 and
        // tv_reply2 send the first and second floor replies, with isFloor true and index 0 or 1.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_comment:
                        RespLiveComment respCommon = cListData.get(position);
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        initReportDialog(location[1], 500, respCommon.getId(), respCommon.getClassId(), 1, respCommon.isDele(),position,false,-1);
                        break;
                    case R.id.tv_reply1:
                        // Reading index 0 (and index 1 for tv_reply2) needs the comment's floor
                        // list to hold that many entries.
                        List<RespLiveComment.PageInfoBean.ListBean> floorCommentList1 = cListData.get(position).getPageInfo().getList();
                        int[] location1 = new int[2];
                        view.getLocationOnScreen(location1);
                        initReportDialog(location1[1], 500, floorCommentList1.get(0).getId(), floorCommentList1.get(0).getClassId(), 1, floorCommentList1.get(0).isDele(),position,true,0);
                        break;
                    case R.id.tv_reply2:
                        List<RespLiveComment.PageInfoBean.ListBean> floorCommentList2 = cListData.get(position).getPageInfo().getList();
                        int[] location2 = new int[2];
                        view.getLocationOnScreen(location2);
                        initReportDialog(location2[1], 500, floorCommentList2.get(1).getId(), floorCommentList2.get(1).getClassId(), 1, floorCommentList2.get(1).isDele(),position,true,1);
                        break;
                }

                return true;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.tv_commentSum:
                        RespLiveComment respCommon = cListData.get(position);
                        initCommentDiaog(respCommon);
                        break;
                    case R.id.tv_praiseSum:
                        // Liking requires login. The body is built by concatenation, e.g. id 7,
                        // comment 12, owner 40 gives {
                        // "classId":7,"type":3,"floorId":12,"objId":40}. The position is passed so
                        // likeSucc or noLikeSucc can update that row.
                        if (isLogin()) {
                            if (cListData.get(position).isLike()) {
                                liveReplayPresenter.nolike(getToken(), "{ \"classId\":" + id + ",\"type\":3,\"floorId\":" + cListData.get(position).getId() + ",\"objId\":" + cListData.get(position).getOwnerUserId() + "}", position);
                            } else {
                                liveReplayPresenter.like(getToken(), "{ \"classId\":" + id + ",\"type\":3,\"floorId\":" + cListData.get(position).getId() + ",\"objId\":" + cListData.get(position).getOwnerUserId() + "}", position);
                            }
                        } else {
                            toLogin();
                        }
                        break;
                    // These three views fall through to the same branch. It stores the row
                    // position in the comment before posting it, so the receiver knows which row
                    // it came from.
                    case R.id.tv_moreReply:
                    case R.id.tv_reply1:
                    case R.id.tv_reply2:
                        RespLiveComment commnon = cListData.get(position);
                        commnon.setPosition(position);
                        EventBus.getDefault().post(commnon);
                        break;
                }
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incrementing first means pageNum is at least 2 when the response arrives, so
                // setCommentList appends.
                pageNum++;
                liveReplayPresenter.commentList(getToken(), pageNum, pageSize, type, id);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the whole list.
                pageNum = 1;
                liveReplayPresenter.commentList(getToken(), pageNum, pageSize, type, id);
            }
        });
    }

    /**
     * Opens a reply dialog titled with the owner's nickname. On send, a logged-in user posts type
     * 1 with the text escaped by JSONObject.quote and floorId set to the comment id. Request code
     * 1 makes addCommentSucc reload page 1.
     */
    private void initCommentDiaog(final RespLiveComment respCommon) {
        commentDialog = new CommentDialog(getActivity());
        commentDialog.setOnSendMsgListener(new CommentDialog.OnSendMsgListener() {
            @Override
            public void onSend(String comment, Object object) {
                if (isLogin()) {
                    liveReplayPresenter.addComment(getToken(), "{ \"classId\":" + id + ",\"type\":1,\"comment\":" + JSONObject.quote(comment) + ",\"floorId\":" + respCommon.getId() + "}", 1);
                } else {
                    toLogin();
                }

            }
        });

        commentDialog.show("回复" + respCommon.getOwnerNickName());
        commentDialog.setCancelable(true);
        commentDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * y is the pressed view's top on screen. The dialog is placed at top-left gravity and moved 70
     * dp above it; at density 3 that is 210 px, so y 900 becomes 690.
     */
    private void initReportDialog(float y, float x, int commentId, int classId, int type, boolean isDelete,int position,boolean isFloor,int florPosition) {

        ReportDialog builder = new ReportDialog(getActivity());
        builder.setOnClickListener(new ReportDialog.OnListener() {
            @Override
            public void copy() {
                // The copy callback sends a delete request. Position, isFloor and florPosition
                // travel with it so deleteSucc knows whether to reload or remove one row.
                if (isLogin()) {
                    liveReplayPresenter.deleteComment(getToken(), commentId, classId, type,position,isFloor,florPosition);
                } else {
                    toLogin();
                }
            }

            @Override
            public void report() {
                if (isLogin()) {
                    liveReplayPresenter.report(getToken(), commentId, classId, type);
                } else {
                    toLogin();
                }
            }
        });
        WindowManager.LayoutParams layoutParams = builder.getWindow().getAttributes();
        builder.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        layoutParams.y = (int) y - DpUtil.dp2px(getContext(), 70);
        layoutParams.x = (int) x;
        builder.getWindow().setAttributes(layoutParams);
        builder.setCanceledOnTouchOutside(true);

        builder.show(isDelete);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Each time the fragment becomes visible, it reads the arguments again and reloads page 1.
     * Without arguments nothing is loaded.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                id = arguments.getInt("id");
                type = arguments.getInt("type");
                getData();
            }
        }
    }

    /**
     * Copies the like count and state from the event into the row at the event's position, which
     * must be a valid index in cListData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent message) {
        if (message != null){
            RespLiveComment respCommon = cListData.get(message.getPosition());
            respCommon.setLikeCount(message.getLikeCount());
            respCommon.setLike(message.isLike());
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Only the exact string "Comment" triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message != null) {
            if ("Comment".equals(message))
                getData();
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Creates the presenter on first use and reloads page 1 with 10 items. The click, like and
     * paging listeners use the presenter created here.
     */
    public void getData() {
        if (liveReplayPresenter == null) {
            liveReplayPresenter = new LiveReplayPresenter(this);
        }
        pageNum = 1;
        liveReplayPresenter.commentList(getToken(), 1, 10,type, id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setDataLiveDetails(RespLive respLive) {

    }

    /**
     * Ends both the load-more and refresh indicators after any request finishes. The null check
     * covers calls after unbind has cleared the field.
     */
    @Override
    public void dismissLoading(int requestCode) {
        super.dismissLoading(requestCode);
        if (smartRefresh != null) {
            smartRefresh.finishLoadmore();
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void setCommentList(List<RespLiveComment> list) {
        // A page shorter than pageSize means it is the last one. For example, 10 items keep
        // load-more on and 7 turn it off.
        boolean isOver = list.size() < pageSize;
        if (isOver) {
            smartRefresh.setEnableLoadmore(false);
        } else {
            smartRefresh.setEnableLoadmore(true);
        }
        if (pageNum < 2) {
            cListData.clear();
        }
        cListData.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the row liked and adds 1 locally instead of reloading. A negative position skips the
     * row but still refreshes the adapter.
     */
    @Override
    public void likeSucc(boolean succ, int position) {
        if (position >= 0) {
            RespLiveComment respCommon = cListData.get(position);
            respCommon.setLike(true);
            int like = respCommon.getLikeCount() + 1;
            respCommon.setLikeCount(like);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Mirrors likeSucc: clears the like and subtracts 1 locally.
     */
    @Override
    public void noLikeSucc(boolean succ, int position) {
        if (position >= 0) {
            RespLiveComment respCommon = cListData.get(position);
            respCommon.setLike(false);
            int like = respCommon.getLikeCount() - 1;
            respCommon.setLikeCount(like);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void floorCommentList(List<RespLiveComment> list) {

    }

    /**
     * Only request code 1 reloads. this.type is needed because the parameter hides the field.
     */
    @Override
    public void addCommentSucc(int type) {
        if (type == 1) {
            pageNum = 1;
            liveReplayPresenter.commentList(getToken(), 1, 10, this.type, id);
        }
    }

    /**
     * Shows a login prompt and opens ActLogin with extra "type" 10.
     */
    private void toLogin() {
        showTosat("请先登录");
        startActivity(new Intent(getContext(), ActLogin.class).putExtra("type", 10));
    }

    /**
     * Deleting a floor reply reloads the whole list. Deleting a top-level comment just removes
     * that row locally.
     */
    @Override
    public void deleteSucc(boolean isFloor,int position,int floorPosition) {
        if (isFloor){
            getData();
        }else {
            cListData.remove(position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getViewCount(String count) {

    }

    @Override
    public void getChatList(ChatList chatList) {

    }

    /**
     * Releases the presenter only if getData ever created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveReplayPresenter != null)
            liveReplayPresenter.onDestroy();
    }
}
