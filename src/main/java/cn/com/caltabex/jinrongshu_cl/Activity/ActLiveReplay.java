/*
 * Shows the replay of a finished live class: it plays the recorded video, shows the class details,
 * and offers sharing, liking and commenting. onCreate asks LiveReplayPresenter for the class
 * details. The setDataLiveDetails callback then fills the header and share fields and starts the
 * player. A RespLiveComment event opens a slide-up panel (llMore) showing one comment's thread of
 * replies, paged 10 at a time through floorCommentList. Every like, reply and delete request
 * passes a tag or position that the presenter hands back to likeSucc, noLikeSucc, addCommentSucc
 * or deleteSucc, which update only the matching UI. The player's window, fullscreen and float
 * modes decide what back presses and lifecycle calls do.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterLiveCommentFloor;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterLiveReplayDetailPager;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;
import cn.com.caltabex.jinrongshu_cl.entity.response.CommentEvent;
import cn.com.caltabex.jinrongshu_cl.entity.response.ShareLiveEvent;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.ChatList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveComment;
import cn.com.caltabex.jinrongshu_cl.play.superplayer.SuperPlayerGlobalConfig;
import cn.com.caltabex.jinrongshu_cl.play.superplayer.SuperPlayerModel;
import cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview.SuperPlayerConst;
import cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview.SuperPlayerView;
import cn.com.caltabex.jinrongshu_cl.play.superplayer.playerview.SuperVodListLoader;
import cn.com.caltabex.jinrongshu_cl.presenter.LiveReplayPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.LiveSharePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILiveReplayView;
import cn.com.caltabex.jinrongshu_cl.utils.DpUtil;
import cn.com.caltabex.jinrongshu_cl.utils.ShareUtils;
import cn.com.caltabex.jinrongshu_cl.view.CommentDialog;
import cn.com.caltabex.jinrongshu_cl.view.ReportDialog;
import cn.com.caltabex.jinrongshu_cl.view.ShareDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description : 直播回看界面代码
 */
public class ActLiveReplay extends BaseActivity implements ILiveReplayView, SuperVodListLoader.OnVodInfoLoadListener, SuperPlayerView.PlayerViewCallback {


    private static final String TAG = ActLiveReplay.class.getSimpleName();
    /**
     * Kept in step with mViewpager in both directions by the listeners set up in
     * initTabAndViewPager.
     */
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;
    /**
     * Panel holding the reply thread of one comment; hidden until onEvent(RespLiveComment) makes
     * it visible, and set to GONE when stopScaleAnimation finishes.
     */
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_cancle_more)
    TextView tvCancleMore;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_praice)
    TextView tvPraice;
    @BindView(R.id.tv_liveTitle)
    TextView tvTitle;
    @BindView(R.id.tv_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_frame)
    FrameLayout flFrame;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_bottom_praice)
    TextView tvBottomPraice;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Class id taken from the launching intent (0 if absent); sent as classId in every like,
     * comment and share body built here.
     */
    private int id;
    private ShareDialog shareDialog;
    /**
     * Share link, title and description stay null until setDataLiveDetails fills them, so sharing
     * before the details arrive passes nulls to ShareUtils.
     */
    private String webUrl;
    private String title;
    private String des;
    private String shareImgUrl;
    private SuperPlayerView mSuperPlayerView;
    /**
     * When true, showBackIcon returns the screen to portrait instead of setting up the normal back
     * icon.
     */
    private boolean isLandscape;
    /**
     * Like count and liked state of the whole replay; these drive the bottom praise button and are
     * updated through tag -1.
     */
    private int likeCount;
    private boolean isLike;
    private LiveReplayPresenter liveReplayPresenter;
    /**
     * Liked state and count of the comment shown as the panel's header; these drive the header
     * praise view and are updated through tag -2.
     */
    private boolean isLikeHead;
    private int likeCountHead;
    /**
     * Id of the comment whose thread is open; used as floorId for paging, header likes and replies
     * inside the thread.
     */
    private int floorId;
    /**
     * The comment that opened the panel; the header reply clicks and the cancel button read it, so
     * they depend on an event having arrived first.
     */
    private RespLiveComment respLiveComment;
    /**
     * Owner user id of the header comment, sent as objId when liking it.
     */
    private int objId;
    private HeaderView headerView;
    /**
     * Backing list shared with adapterLiveCommentFloor; it is changed in place and followed by
     * notifyDataSetChanged, and adapter positions index into it directly.
     */
    private List<RespLiveComment> listComment;
    private AdapterLiveCommentFloor adapterLiveCommentFloor;
    private AdapterLiveReplayDetailPager adapter;

    Random mRandom = new Random();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_act_live_replay);

        // Keeps the display on for as long as this window is shown, so playback is not interrupted
        // by screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#081321"), true);
        ButterKnife.bind(this);
        checkPermission();
        // Stored for the JSON bodies; the detail request below reads the same extra again, so both
        // use the same value.
        id = getIntent().getIntExtra("id", 0);
        liveReplayPresenter = new LiveReplayPresenter(this);
        liveReplayPresenter.getLiveInformationDetail(getToken(), getIntent().getIntExtra("id", 0), 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * On Android 6.0 and later, gathers whichever of camera and external-storage write are not yet
     * granted and asks for them together with request code 100. If both are already granted,
     * nothing is requested. Older versions grant permissions at install time, so the whole check
     * is skipped there.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
            }
        }
    }

    /**
     * Wires the toolbar, player, tabs, share dialog and reply panel; it uses the bound views, so
     * it must run after ButterKnife.bind in onCreate.
     */
    @Override
    protected void initView() {


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        showBackIcon(toolbar);
        mSuperPlayerView = findViewById(R.id.superVodPlayerView);
        // Makes this activity receive the player's onQuit, playNext, hideViews and showViews
        // callbacks.
        mSuperPlayerView.setPlayerViewCallback(this);
        // Sets the shared player configuration right after the player view is obtained and before
        // anything is played.
        initSuperVodGlobalSetting();
        initTabAndViewPager();
        initShareDialog();


        initHeaderView();


    }

    /**
     * Builds two tabs that carry the same class id and class type 1; the pager adapter creates its
     * pages from these entities. The two listeners keep the tab strip and the pager pointing at
     * the same index.
     */
    private void initTabAndViewPager() {

        TabEntity tabEntity1 = new TabEntity("简介");
        tabEntity1.setClassId(getIntent().getIntExtra("id", 0));
        tabEntity1.setClassType(1);

        TabEntity tabEntity2 = new TabEntity("评论");
        tabEntity2.setClassId(getIntent().getIntExtra("id", 0));
        tabEntity2.setClassType(1);

        mTabEntities.add(tabEntity1);
        mTabEntities.add(tabEntity2);
        adapter = new AdapterLiveReplayDetailPager(getSupportFragmentManager(), mTabEntities);

        // A limit of 3 is more than the two pages, so once both pages exist neither is destroyed
        // when the user swipes between them.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(adapter);
        mTabLayout.setTabData(mTabEntities);

        mTabLayout.setCurrentTab(0);
        mViewpager.setCurrentItem(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates the dialog only once, then attaches handlers that share a web page built from
     * webUrl, title and des. The two handlers differ only in the first argument (1 or 0) given to
     * ShareUtils.shareWebPage. Each closes the dialog after sharing.
     */
    private void initShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setOnSendMsgListener(new ShareDialog.OnSelectMayListener() {
            @Override
            public void shareWq() {
                ShareUtils.shareWebPage(1, ShareUtils.buildTransaction("webpage"), webUrl, title, des);
                shareDialog.dismiss();
            }

            @Override
            public void shareWf() {
                ShareUtils.shareWebPage(0, ShareUtils.buildTransaction("webpage"), webUrl, title, des);
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Opens the reply panel for the posted comment. It copies the comment's id, owner, like state
     * and count into the header fields, fills the header, plays the slide-up animation, and
     * requests page 1 of its replies with page size 10. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RespLiveComment respLiveComment) {
        if (respLiveComment != null) {
            this.respLiveComment = respLiveComment;
            llMore.setVisibility(View.VISIBLE);
            floorId = respLiveComment.getId();
            isLikeHead = respLiveComment.isLike();
            objId = respLiveComment.getOwnerUserId();
            likeCountHead = respLiveComment.getLikeCount();

            // setData2Heade must run before the panel is shown, so the header never displays a
            // previous comment's data.
            setData2Heade(respLiveComment);
            startScaleAnimation();
            pageNum = 1;
            liveReplayPresenter.floorCommentList(getToken(), pageNum, 10, 1, floorId);
        }
    }

    /**
     * Fills the header views from the comment. The praise count gets the praise2 drawable at its
     * end when the comment is liked and praise1 otherwise; likeSucc and noLikeSucc switch between
     * the same two drawables for tag -2.
     */
    @SuppressLint("NewApi")
    private void setData2Heade(RespLiveComment respLiveComment) {
        Glide.with(this).load(respLiveComment.getOwnerUerAvatar()).into(headerView.ivUser);
        headerView.tvName.setText(respLiveComment.getOwnerNickName());
        headerView.tvTime.setText(respLiveComment.getTimeStr());
        headerView.tvComment.setText(respLiveComment.getComment());
        // Concatenating with an empty string turns the int count into text, so setText does not
        // treat the number as a string resource id.
        headerView.tvPraiseSum.setText("" + respLiveComment.getLikeCount());
        if (respLiveComment.isLike()) {
            headerView.tvPraiseSum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_praise2, 0);
        } else {
            headerView.tvPraiseSum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_praise1, 0);
        }
    }

    /**
     * 1-based page of thread replies. Load-more increments it, refresh and successful replies
     * reset it to 1, and floorCommentList reads it to decide whether to replace or append.
     */
    private int pageNum = 1;

    /**
     * Builds the reply list: an adapter over listComment with the header view on top, an empty
     * view, and click handlers for replies and for the header. It also sets up the pull-to-refresh
     * and load-more handlers that page through floorId's replies.
     */
    private void initHeaderView() {

        listComment = new ArrayList<>();
        headerView = new HeaderView(inflater.inflate(R.layout.recyclerview_live_detail_comment_head, null));
        adapterLiveCommentFloor = new AdapterLiveCommentFloor(R.layout.recycler_item_comment_more, listComment);
        // The header is added before binding, so it sits above all replies and is not part of
        // listComment.
        adapterLiveCommentFloor.addHeaderView(headerView.headerView);
        rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        // The empty view is given as a layout id, which the adapter inflates against its
        // RecyclerView; that is why it must be bound first.
        adapterLiveCommentFloor.bindToRecyclerView(rvComment);
        adapterLiveCommentFloor.setEmptyView(R.layout.view_empty);
        rvComment.setAdapter(adapterLiveCommentFloor);
        adapterLiveCommentFloor.notifyDataSetChanged();
        // Long-pressing a reply's text opens the report/delete dialog at that spot. The dialog
        // gets the reply's id and class id, type 1, the reply's delete flag and its list position,
        // with isFloor true so a delete removes that row.
        adapterLiveCommentFloor.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment:
                        int[] location = new int[2];
                        // getLocationOnScreen writes [x, y]; initReportDialog takes y first, hence
                        // the swapped order of the two arguments.
                        view.getLocationOnScreen(location);
                        initReportDialog(location[1], location[0], listComment.get(position).getId(), listComment.get(position).getClassId(), 1, listComment.get(position).isDele(), position, true, -1);
                        break;
                }
                return true;
            }
        });
        adapterLiveCommentFloor.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Tapping a reply's text or reply count starts a reply to that reply. Tapping its praise
        // count toggles the like, and its list position travels as the tag back to likeSucc or
        // noLikeSucc.
        adapterLiveCommentFloor.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment:
                    case R.id.tv_commentSum:
                        initCommentDiaog(true, listComment.get(position));
                        break;
                    case R.id.tv_praiseSum:
                        if (isLogin()) {
                            if (listComment.get(position).isLike()) {
                                // Body built by string concatenation; with id 12, reply id 34 and
                                // owner 56 it reads {
                                // "classId":12,"type":3,"floorId":34,"objId":56}.
                                liveReplayPresenter.nolike(getToken(), "{ \"classId\":" + id + ",\"type\":3,\"floorId\":" + listComment.get(position).getId() + ",\"objId\":" + listComment.get(position).getOwnerUserId() + "}", position);

                            } else {
                                liveReplayPresenter.like(getToken(), "{ \"classId\":" + id + ",\"type\":3,\"floorId\":" + listComment.get(position).getId() + ",\"objId\":" + listComment.get(position).getOwnerUserId() + "}", position);

                            }
                        } else {
                            toLogin();
                        }
                        break;
                }
            }
        });

        // Toggles the header comment's like from the stored isLikeHead, floorId and objId; tag -2
        // routes the result to the header branch of likeSucc or noLikeSucc.
        headerView.tvPraiseSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (isLikeHead) {
                        liveReplayPresenter.nolike(getToken(), "{ \"classId\":" + id + ",\"type\":3,\"floorId\":" + floorId + ",\"objId\":" + objId + "}", -2);
                    } else {
                        liveReplayPresenter.like(getToken(), "{ \"classId\":" + id + ",\"type\":3,\"floorId\":" + floorId + ",\"objId\":" + objId + "}", -2);

                    }
                } else {
                    toLogin();
                }
            }
        });


        // Tapping the header's reply count or text replies to the header comment itself
        // (isFloorComment false, so the reply is sent with tag 3).
        headerView.tvCommentSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCommentDiaog(false, respLiveComment);
            }
        });

        headerView.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCommentDiaog(false, respLiveComment);
            }
        });

        headerView.tvComment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // The page number is advanced before the request; a refresh resets it to 1 so
        // floorCommentList replaces the list instead of appending.
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                pageNum++;
                liveReplayPresenter.floorCommentList(getToken(), pageNum, 10, 1, floorId);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                liveReplayPresenter.floorCommentList(getToken(), pageNum, 10, 1, floorId);

            }
        });

    }

    /**
     * Holds the inflated header layout and its bound child views. The root is kept in headerView
     * because addHeaderView needs it. Being static, it holds no reference to the activity.
     */
    static class HeaderView {
        View headerView;
        @BindView(R.id.iv_user)
        CircleImageView ivUser;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_praiseSum)
        TextView tvPraiseSum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_commentSum)
        TextView tvCommentSum;
        @BindView(R.id.tv_time)
        TextView tvTime;


        public HeaderView(View view) {
            headerView = view;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows the long-press dialog anchored near the pressed view. Its copy() callback asks the
     * presenter to delete the comment and report() asks it to report the comment, both only after
     * login. The position arguments come back through deleteSucc.
     */
    private void initReportDialog(float y, float x, int commentId, int classId, int type, boolean isDelete, int position, boolean isFloor, int florPosition) {
        ReportDialog reportDialog = new ReportDialog(this);
        reportDialog.setContentView(R.layout.dialog_report);
        reportDialog.setOnClickListener(new ReportDialog.OnListener() {
            @Override
            public void copy() {
                if (isLogin()) {
                    liveReplayPresenter.deleteComment(getToken(), commentId, classId, type, position, isFloor, florPosition);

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
        WindowManager.LayoutParams layoutParams = reportDialog.getWindow().getAttributes();
        // With TOP|LEFT gravity the x and y below are offsets from the window's top-left corner,
        // so the screen coordinates can be used as they are.
        reportDialog.getWindow().setGravity(Gravity.TOP | Gravity.LEFT);

        // Lifts the dialog 70dp above the pressed view: at y = 900px on a density-3 screen, 70dp
        // is 210px, giving y = 690.
        layoutParams.y = (int) y - DpUtil.dp2px(this, 70);
        layoutParams.x = (int) x;
        reportDialog.getWindow().setAttributes(layoutParams);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.show(isDelete);
    }

    /**
     * Registers the activity as click listener for the comment, share, bottom praise and
     * panel-cancel buttons; processClick holds the handling for each.
     */
    @Override
    protected void bindEvent() {
        tvComment.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvBottomPraice.setOnClickListener(this);
        tvCancleMore.setOnClickListener(this);
    }


    @Override
    protected void initData() {
    }

    /**
     * Grows the panel vertically from 0 to full height over 300ms. The pivot is at the
     * bottom-right corner (1.0, 1.0 relative to itself), so it appears to rise from its bottom
     * edge. No listener is needed because the panel was made visible beforehand.
     */
    public void startScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);//设置完成时是否还原
        animation.setRepeatCount(0);//设置重复执行的次数
        llMore.startAnimation(animation);
    }

    /**
     * Reverse of startScaleAnimation, shrinking the panel toward its bottom edge. The listener is
     * attached after startAnimation but still fires, because the animation only begins on the next
     * drawn frame.
     */
    public void stopScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);//设置完成时是否还原
        animation.setRepeatCount(0);//设置重复执行的次数
        llMore.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // fillAfter would otherwise keep the collapsed transform applied; clearing it
                // before setting GONE means the panel shows at full size the next time it is made
                // visible.
                llMore.clearAnimation();
                llMore.invalidate();
                llMore.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Handles the activity-level buttons. The bottom praise toggles the replay's like (type 1, tag
     * -1). Cancel posts a CommentEvent carrying the header comment's position, like state and
     * count, so whoever opened the panel can update that row, and then hides the panel. The
     * comment button opens a top-level comment dialog and share opens the share dialog.
     */
    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom_praice:
                if (isLogin()) {
                    if (isLike) {
                        liveReplayPresenter.nolike(getToken(), "{ \"classId\":" + id + ",\"type\":1}", -1);
                    } else {
                        liveReplayPresenter.like(getToken(), "{ \"classId\":" + id + ",\"type\":1}", -1);
                    }
                } else {
                    toLogin();
                }
                break;
            case R.id.tv_cancle_more:
                EventBus.getDefault().post(new CommentEvent(respLiveComment.getPosition(), isLikeHead, likeCountHead));
                stopScaleAnimation();
                break;
            case R.id.tv_comment:
                initOthers();
                break;
            case R.id.tv_share:
                shareDialog.show();
                break;
        }
    }

    /**
     * Opens a dialog for a comment on the class itself. JSONObject.quote escapes the message and
     * wraps it in quotes: He said "hi" becomes "He said \"hi\"", which keeps the hand-built JSON
     * valid. Tag 0 sends the success to addCommentSucc, which posts the "Comment" event.
     */
    private void initOthers() {
        CommentDialog commentDialog = new CommentDialog(this);
        commentDialog.setOnSendMsgListener(new CommentDialog.OnSendMsgListener() {
            @Override
            public void onSend(String msg, Object mObject) {
                if (isLogin()) {
                    liveReplayPresenter.addComment(getToken(), "{ \"classId\":" + id + ",\"type\":1,\"comment\":" + JSONObject.quote(msg) + "}", 0);
                } else {
                    toLogin();
                }
            }
        });
        commentDialog.show();
        commentDialog.setCancelable(true);
        commentDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Opens a reply dialog whose hint is the fixed prefix followed by the target's nickname. For a
     * reply inside the thread (true), the body uses the open thread's floorId plus targetUserId
     * set to that reply's owner, with tag 2. For the header comment (false), floorId is the
     * comment's own id and no target is set, with tag 3. Both tags reload page 1 in
     * addCommentSucc.
     */
    private void initCommentDiaog(boolean isFloorComment, RespLiveComment respCommon) {
        CommentDialog commentDialog = new CommentDialog(this);
        commentDialog.setOnSendMsgListener(new CommentDialog.OnSendMsgListener() {
            @Override
            public void onSend(String msg, Object mObject) {
                if (isLogin()) {
                    if (isFloorComment) {
                        liveReplayPresenter.addComment(getToken(), "{ \"classId\":" + id + ",\"type\":1,\"comment\":" + JSONObject.quote(msg) + ",\"floorId\":" + floorId + ",\"targetUserId\":" + respCommon.getOwnerUserId() + "}", 2);
                    } else {
                        liveReplayPresenter.addComment(getToken(), "{ \"classId\":" + id + ",\"type\":1,\"comment\":" + JSONObject.quote(msg) + ",\"floorId\":" + respCommon.getId() + "}", 3);
                    }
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
     * Shows a toast and opens ActLogin with type 10; every action that needs an account falls back
     * to this.
     */
    private void toLogin() {
        showTosat("请先登录");
        startActivity(new Intent(this, ActLogin.class).putExtra("type", 10));
    }

    /**
     * Only initView calls this, so which branch runs depends on isLandscape at that time. In
     * landscape it forces portrait and clears the flag instead of installing the back icon.
     */
    @Override
    protected void showBackIcon(Toolbar toolbar) {
        if (!isLandscape) {
            super.showBackIcon(toolbar);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
        }
    }

    /**
     * In fullscreen mode the back press only shrinks the player to window mode. In window mode it
     * leaves the screen normally. In any other mode, or with no player, the press is ignored.
     */
    @Override
    public void onBackPressed() {

        // play modes: 1 window, 2 fullscreen, 3 float
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
            mSuperPlayerView.requestPlayMode(SuperPlayerConst.PLAYMODE_WINDOW);
        } else if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() == SuperPlayerConst.PLAYMODE_WINDOW) {
            super.onBackPressed();
        }
    }

    /**
     * Applies the class details. The creation time is cut to its first 10 characters when long
     * enough, so a 19-character timestamp keeps only its first 10. Shorter or null values are
     * passed through unchanged. It also stores the share fields, seeds the replay's like state and
     * count, sets the praise icons, and starts playback of the recording.
     */
    @Override
    @SuppressLint("NewApi")
    public void setDataLiveDetails(RespLive respLive) {
        if (respLive.getCreateTime() != null) {
            if (respLive.getCreateTime().length() >= 10) {
                tvTime.setText(respLive.getCreateTime().substring(0, 10));
            } else {
                tvTime.setText(respLive.getCreateTime());
            }
        } else {
            tvTime.setText(respLive.getCreateTime());
        }

        // With id 7 the share link becomes the cloud class URL followed by ?classId=7&type=1.
        webUrl = respLive.getCloudClassPlayUrl() + "?classId=" + id + "&type=1";
        title = respLive.getTitle();
        des = respLive.getShareDescription();
        shareImgUrl = respLive.getShareIconUrl();
        tvNum.setText(respLive.getViewsCount() + "人已观看");
        tvPraice.setText(respLive.getLikeCount() + "赞");

        // These seed the toggle in processClick and the count that likeSucc and noLikeSucc adjust.
        likeCount = respLive.getLikeCount();
        isLike = respLive.isLike();
        tvTitle.setText(respLive.getTitle());
        tvLiveTitle.setText(respLive.getTitle());
        if (isLike) {
            tvBottomPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice, 0, 0, 0);
            tvPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice, 0, 0, 0);
        } else {
            tvBottomPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice_default, 0, 0, 0);
            tvPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice_default, 0, 0, 0);
        }

        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.videoURL = respLive.getPlayUrl();
        superPlayerModel.placeholderImage = respLive.getCoverImgUrl();
        superPlayerModel.title = respLive.getTitle();
        // Marks the model as not live, so the player treats the URL as an on-demand recording.
        superPlayerModel.isLive = false;

        mSuperPlayerView.playWithSuperPlayerMode(superPlayerModel);
    }

    @Override
    public void setCommentList(List<RespLiveComment> list) {
    }


    /**
     * The tag picks what was liked: -1 is the replay itself, -2 the header comment, and any other
     * value is an index into listComment. For -1 the praise icons change only when the isSucc
     * argument is true. For an index, a reply with 4 likes becomes liked with 5, and the whole
     * list is redrawn.
     */
    @Override
    @SuppressLint("NewApi")
    public void likeSucc(boolean isSucc, int position) {
        if (position == -1) {
            this.isLike = true;
            likeCount++;
            tvPraice.setText(likeCount + "");

            if (isSucc) {
                tvBottomPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice, 0, 0, 0);
                tvPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice, 0, 0, 0);
            }


        } else if (position == -2) {
            isLikeHead = true;
            likeCountHead++;
            headerView.tvPraiseSum.setText(likeCountHead + "");
            headerView.tvPraiseSum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_praise2, 0);

        } else {
            RespLiveComment respLiveComment = listComment.get(position);
            respLiveComment.setLike(true);
            int likeCount = respLiveComment.getLikeCount();
            likeCount++;
            respLiveComment.setLikeCount(likeCount);
            adapterLiveCommentFloor.notifyDataSetChanged();
        }

    }

    /**
     * Mirror of likeSucc: the same tag values select the replay, the header comment or a reply by
     * index. Each branch clears the liked state and lowers its count by one.
     */
    @Override
    @SuppressLint("NewApi")
    public void noLikeSucc(boolean isSucc, int tag) {
        if (tag == -1) {
            this.isLike = false;
            likeCount--;
            tvPraice.setText(likeCount + "");

            if (isSucc) {
                tvBottomPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice_default, 0, 0, 0);
                tvPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice_default, 0, 0, 0);
            }
        } else if (tag == -2) {
            isLikeHead = false;
            likeCountHead--;
            headerView.tvPraiseSum.setText(likeCountHead + "");
            headerView.tvPraiseSum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_praise1, 0);
        } else {

            RespLiveComment respLiveComment = listComment.get(tag);
            respLiveComment.setLike(false);
            int likeCount = respLiveComment.getLikeCount();
            likeCount--;
            respLiveComment.setLikeCount(likeCount);
            adapterLiveCommentFloor.notifyDataSetChanged();
        }
    }


    /**
     * Fewer than 10 items means the last page: 7 items disable load-more, while exactly 10 keep it
     * on, and a following empty page then turns it off. On page 1 the list is cleared before
     * appending, so a refresh replaces the old replies.
     */
    @Override
    public void floorCommentList(List<RespLiveComment> list) {
        boolean loadOver;
        if (list.size() < 10) {
            loadOver = true;
        } else {
            loadOver = false;
        }

        if (loadOver) {
            smartRefresh.setEnableLoadmore(false);
        } else {
            smartRefresh.setEnableLoadmore(true);

        }

        if (pageNum < 2) {
            listComment.clear();
        }
        listComment.addAll(list);
        adapterLiveCommentFloor.notifyDataSetChanged();

    }

    /**
     * Tag 0 (a class-level comment) posts the plain string "Comment" on the EventBus for other
     * subscribers. Tags 2 and 3 (replies in the open thread) reset to page 1 and reload, so the
     * new reply shows up in the list.
     */
    @Override
    public void addCommentSucc(int tag) {
        if (tag == 0) {
            EventBus.getDefault().post("Comment");
        } else if (tag == 2) {
            pageNum = 1;
            liveReplayPresenter.floorCommentList(getToken(), pageNum, 10, 1, floorId);
        } else if (tag == 3) {
            pageNum = 1;
            liveReplayPresenter.floorCommentList(getToken(), pageNum, 10, 1, floorId);
        }
    }

    /**
     * Removes the row at position only for deletes made inside the thread. The "Comment" event is
     * posted for every successful delete.
     */
    @Override
    public void deleteSucc(boolean isFloor, int position, int florPosition) {
        if (isFloor) {
            listComment.remove(position);

        }
        EventBus.getDefault().post("Comment");
        adapterLiveCommentFloor.notifyDataSetChanged();
    }

    @Override
    public void getViewCount(String viewCount) {

    }

    @Override
    public void getChatList(ChatList chatList) {

    }

    /**
     * Besides the base behavior, stops both the refresh and load-more indicators, whichever was
     * active. The null check covers calls made before the views are bound.
     */
    @Override
    public void dismissLoading(int tag) {
        super.dismissLoading(tag);
        if (smartRefresh != null) {
            smartRefresh.finishLoadmore();
            smartRefresh.finishRefresh();
        }
    }


    @Override
    public void onSuccess(SuperPlayerModel model) {

    }

    @Override
    public void onFail(int errCode) {

    }


    /**
     * Writes to the shared SuperPlayerGlobalConfig instance, so these values apply to every player
     * view that reads it. Float window use is enabled with an 810x540 window at the origin, the
     * cache is limited to 5 items, and hardware acceleration is on.
     */
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = true;
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player only when its play state is 1. Coming back while in float mode (3)
        // returns the player to window mode.
        if (mSuperPlayerView.getPlayState() == 1 && mSuperPlayerView != null) {
            mSuperPlayerView.onResume();
        }
        if (mSuperPlayerView.getPlayMode() == SuperPlayerConst.PLAYMODE_FLOAT) {
            mSuperPlayerView.requestPlayMode(SuperPlayerConst.PLAYMODE_WINDOW);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // In float mode the player is not paused when this screen is paused.
        if (mSuperPlayerView.getPlayMode() != SuperPlayerConst.PLAYMODE_FLOAT) {
            if (mSuperPlayerView != null) {
                mSuperPlayerView.onPause();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In float mode the player is not destroyed with the activity; the presenter is always
        // released.
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() != SuperPlayerConst.PLAYMODE_FLOAT) {
            mSuperPlayerView.onDestroy();
        }
        if (liveReplayPresenter != null) {
            liveReplayPresenter.onDestroy();
        }
    }

    /**
     * Player quit request. From float mode, it destroys the player and finishes the activity. From
     * window mode, it destroys the player and runs onBackPressed, which leaves the screen when the
     * player reports window mode.
     */
    @Override
    public void onQuit(int playMode) {
        if (playMode == SuperPlayerConst.PLAYMODE_FLOAT) {
            if (mSuperPlayerView != null) {
                mSuperPlayerView.onDestroy();
            }
            finish();
        } else if (playMode == SuperPlayerConst.PLAYMODE_WINDOW) {
            if (mSuperPlayerView != null) {
                mSuperPlayerView.onDestroy();
            }
            onBackPressed();
        }
    }

    @Override
    public void playNext(int playNo) {

    }

    /**
     * Landscape makes the window fullscreen and stretches the video frame over the whole screen.
     * Portrait removes the fullscreen and layout-no-limits flags and puts the frame back to full
     * width and 200dp high (400px at density 2). The casts require flFrame to sit inside a
     * LinearLayout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flFrame
                    .getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            flFrame.setLayoutParams(params);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flFrame
                    .getLayoutParams();
            params.height = DpUtil.dp2px(context, 200);
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            flFrame.setLayoutParams(params);
        }
    }

    @Override
    public void hideViews() {

    }

    @Override
    public void showViews() {

    }

    /**
     * Sends a share record for this class (type 1) whenever a ShareLiveEvent is posted, creating a
     * new LiveSharePresenter for each event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareLiveEvent event) {
        if (event != null) {
            LiveSharePresenter liveSharePresenter = new LiveSharePresenter(this);
            liveSharePresenter.liveShare("{ \"classId\":" + id + ",\"type\":1}");
        }
    }
}
