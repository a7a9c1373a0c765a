/*
 * Shows one class session of type 2 with a video player, an intro/chat tab pager and like, comment
 * and share controls. onCreate binds the views, asks for permissions, prepares a view-count timer
 * and asks LiveReplayPresenter for the details of the session whose id came in the intent.
 * setDataLiveDetails handles the reply and, by live status, shows a not-started notice, plays the
 * live stream and starts polling the viewer count, or plays a replay whose address may be a
 * comma-separated list that playNext walks through. Likes go through the presenter and come back
 * in likeSucc/noLikeSucc. Chat text goes out through WebSocketService, which onResume starts and
 * onDestroy stops along with the player and the timer.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.App;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterLiveDetailPager;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;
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
import cn.com.caltabex.jinrongshu_cl.service.WebSocketService;
import cn.com.caltabex.jinrongshu_cl.utils.DpUtil;
import cn.com.caltabex.jinrongshu_cl.utils.ShareUtils;
import cn.com.caltabex.jinrongshu_cl.view.CommentDialog;
import cn.com.caltabex.jinrongshu_cl.view.ShareDialog;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the player view's callback for quit, next-clip and mode
 * changes, and as the receiver of VOD load results, which it ignores.
 */
public class ActLive extends BaseActivity implements ILiveReplayView, SuperVodListLoader.OnVodInfoLoadListener, SuperPlayerView.PlayerViewCallback {

    private static final String TAG = ActLive.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tvLiveTitle;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;
    /**
     * Built in initTabAndViewPager from mTabEntities, so the tab list must be filled before the
     * adapter is created.
     */
    private AdapterLiveDetailPager adapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_bottom_praice)
    TextView tvBottomPraice;
    private ShareDialog shareDialog;
    @BindView(R.id.tv_liveTitle)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_praice)
    TextView tvPraice;
    private RespLiveComment respLiveComment;
    /**
     * Filled by setDataLiveDetails and read only when a share option is tapped, so sharing before
     * the details arrive passes nulls to ShareUtils.
     */
    private String webUrl, title, des,shareImgUrl;

    private LiveReplayPresenter liveReplayPresenter;
    /**
     * Session id from the intent, 0 when the extra is absent; it goes into every JSON body,
     * App.roomId and the WebSocket service extras.
     */
    private int id;
    @BindView(R.id.fl_frame)
    FrameLayout flFrame;
    @BindView(R.id.tv_no_start)
    TextView tvNoStart;
    @BindView(R.id.ll_strat)
    LinearLayout llStrat;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Replay URLs from a comma-separated playback address; it stays null for a single URL, and
     * playNext does nothing while it is null.
     */
    private String[] split;
    /**
     * Non-null once this activity has started the WebSocket service; onResume checks it so the
     * service starts only once, and onDestroy resets it after stopping the service.
     */
    private Intent websocketServiceIntent;
    private boolean isLandscape;
    /**
     * Local copy of the server's like state; it picks the like or unlike request on tap and is
     * flipped by the like callbacks.
     */
    private boolean isLike;
    private int likeCount;
    /**
     * Created in initTimer but scheduled only when the session is live; a TimerTask can be
     * scheduled only once, so the live branch must run at most once per instance.
     */
    private TimerTask task;
    private Timer timer;

    /**
     * Looked up by hand in initView rather than bound by ButterKnife, so it is null until initView
     * runs; that is why the lifecycle methods null-check it.
     */
    SuperPlayerView mSuperPlayerView;

    /**
     * Only builds the timer and its task without starting it. java.util.Timer runs the task on its
     * own background thread, so getViewCount is called off the main thread.
     */
    private void initTimer() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
               //每隔60S执行一次
                if(liveReplayPresenter!=null){
                    liveReplayPresenter.getViewCount(id);
                }
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the ids in the
        // inflated view tree.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_live);
        // Keeps the display awake for the whole time this screen is showing, not only while video
        // plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#081321"),true);
        ButterKnife.bind(this);
        checkPermission();
        // The timer is created before the details request, so it exists when setDataLiveDetails
        // calls timer.schedule for a live session.
        initTimer();
        id = getIntent().getIntExtra("id",0);
        // Publishes the session id in a static field on App, where other code can read the current
        // room.
        App.roomId = id;
        liveReplayPresenter = new LiveReplayPresenter(this);
        // Asks for the session details with type 2. The result arrives in setDataLiveDetails,
        // which fills the UI and starts playback.
        liveReplayPresenter.getLiveInformationDetail(getToken(), getIntent().getIntExtra("id", 0),2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Does nothing below API 23. Above it, only permissions not yet granted are asked for, with
     * request code 100, and the request does not block the rest of onCreate.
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
            // With both permissions already granted the list is empty and no dialog is shown.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 100);
            }
        }
    }

    /**
     * Builds two tabs that each carry the intent's session id and class type 2, so the pager
     * adapter gets them inside the entities it receives.
     */
    private void initTabAndViewPager() {
        TabEntity t1 = new TabEntity("简介");
        t1.setClassId(getIntent().getIntExtra("id", 0));
        t1.setClassType(2);
        TabEntity t2 = new TabEntity("聊天");
        t2.setClassId(getIntent().getIntExtra("id", 0));
        t2.setClassType(2);
        mTabEntities.add(t1);
        mTabEntities.add(t2);
        adapter = new AdapterLiveDetailPager(getSupportFragmentManager(), mTabEntities);
        // A limit of 3 covers both pages, so neither page's fragment is destroyed when the user
        // switches tabs.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(adapter);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mViewpager.setCurrentItem(0);
        // A tap on a tab moves the pager, and the page listener below moves the tab back when the
        // user swipes, keeping the two in step both ways.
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
     * Keeps one dialog per activity. The listener reads webUrl, title and des at tap time, so it
     * always shares the latest session details; the two options differ only in the first argument
     * passed to shareWebPage.
     */
    private void initShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setOnSendMsgListener(new ShareDialog.OnSelectMayListener() {
            @Override
            public void shareWq() {
                ShareUtils. shareWebPage(1, ShareUtils.buildTransaction("webpage"),webUrl,title,des);
                shareDialog.dismiss();
            }

            @Override
            public void shareWf() {
                ShareUtils. shareWebPage(0, ShareUtils.buildTransaction("webpage"),webUrl,title,des);
                shareDialog.dismiss();
            }
        });
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareLiveEvent event) {
        if (event != null) {
            new LiveSharePresenter(this).liveShare("{ \"classId\":" + id + ",\"type\":2}");
        }
    }

    @Override
    protected void initView() {
        mSuperPlayerView = (SuperPlayerView) findViewById(R.id.superVodPlayerView);

        // 设置播放器view的回调
        mSuperPlayerView.setPlayerViewCallback(this);

        initSuperVodGlobalSetting();
        initTabAndViewPager();
        initShareDialog();
    }

    @Override
    protected void bindEvent() {
        tvComment.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvBottomPraice.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                if (mViewpager.getCurrentItem() == 0) {
                    mViewpager.setCurrentItem(1);
                }
                initOthers();
                break;
            case R.id.tv_share:
                shareDialog.show();
                break;
            case R.id.tv_bottom_praice:
                if(isLogin()){
                    if(isLike){
                        liveReplayPresenter.nolike(getToken(), "{ \"classId\":" + id + ",\"type\":2}", -1);
                    }else {
                        liveReplayPresenter.like(getToken(), "{ \"classId\":" + id + ",\"type\":2}", -1);
                    }
                }else {
                    toLogin();
                }
                break;
        }
    }

    /**
     * Builds a new dialog on every tap. Login is checked when a message is sent, not when the
     * dialog opens, and the text goes straight to WebSocketService rather than through the
     * presenter.
     */
    private void initOthers() {
        CommentDialog commentDialog = new CommentDialog(this);
        commentDialog.setOnSendMsgListener(new CommentDialog.OnSendMsgListener() {
            @Override
            public void onSend(String text, Object tag) {
                if (isLogin()) {
                    WebSocketService.sendMsg(text);
                } else {
                    toLogin();
                }
            }
        });
        commentDialog.show();
        commentDialog.setCancelable(true);
        commentDialog.setCanceledOnTouchOutside(true);
    }



    @SuppressLint("NewApi")
    @Override
    public void setDataLiveDetails(RespLive liveDetail) {
        Log.e(TAG, "setDataLiveDetails: " + liveDetail.toString());
        tvTitle.setText(liveDetail.getTitle());
        tvLiveTitle.setText(liveDetail.getTitle());
        // Keeps only the first 10 characters when the text is at least that long; a 19-character
        // timestamp is cut to its date part, while null or shorter text is shown as it is.
        if(liveDetail.getCreateTime()!=null&&liveDetail.getCreateTime().length()>=10){
            tvTime.setText(liveDetail.getCreateTime().substring(0,10));
        }else {
            tvTime.setText(liveDetail.getCreateTime());
        }

        // The shared link is the play URL plus the session id and type, for example playUrl +
        // "?classId=5&type=2" when id is 5.
        webUrl = liveDetail.getCloudClassPlayUrl() + "?classId=" + id + "&type=2";
        title = liveDetail.getTitle();
        des = liveDetail.getShareDescription();
        shareImgUrl = liveDetail.getShareIconUrl();
        tvPraice.setText(liveDetail.getLikeCount() + "赞");
        likeCount = liveDetail.getLikeCount();
        // The server's like state picks the filled or default icon for both the bottom button and
        // the header count.
        isLike = liveDetail.isLike();
        if(isLike){
            tvBottomPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice,0,0,0);
            tvPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice,0,0,0);
        }else {
            tvBottomPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice_default,0,0,0);
            tvPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice_default,0,0,0);
        }
        if (liveDetail.getLiveStatus() == 0) {
            tvNoStart.setVisibility(View.VISIBLE);
            mSuperPlayerView.setVisibility(View.GONE);
            tvStartTime.setVisibility(View.VISIBLE);
            llStrat.setVisibility(View.GONE);
            tvNoStart.setVisibility(View.VISIBLE);

            tvStartTime.setText(liveDetail.getBeginTimeStr());
            tvNoStart.setText("课程还未开始，请稍后再来~");
        } else {
            llStrat.setVisibility(View.VISIBLE);
            tvStartTime.setVisibility(View.GONE);
            tvNoStart.setVisibility(View.GONE);
            mSuperPlayerView.setVisibility(View.VISIBLE);
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            superPlayerModel.placeholderImage = liveDetail.getCoverImgUrl();
            superPlayerModel.title = liveDetail.getTitle();
            // Playback always starts at clip 1; playNext receives later clip numbers counted from
            // 1.
            superPlayerModel.playNo = 1;
            if (liveDetail.getLiveStatus() == 1) {
                tvNum.setText(liveDetail.getViewsCount()  + "人正在观看");
                superPlayerModel.isLive = true;
                superPlayerModel.videoURL = liveDetail.getPlayUrl();
                superPlayerModel.playListSize = 1;
                mSuperPlayerView.playWithSuperPlayerMode(superPlayerModel);
                // The first view-count request runs at once, and after that one runs every 60000
                // ms until onDestroy cancels the timer.
                timer.schedule(task, 0, 60000);//每隔1分钟执行一次
            } else if (liveDetail.getLiveStatus() == 2) {
                tvNum.setText(liveDetail.getViewsCount() + "人已观看");
                // An address that is null, the literal text "null" or empty counts as no replay,
                // and a notice is shown instead of the player.
                if (liveDetail.getPlaybackAddress() == null ||
                        "null".equals(liveDetail.getPlaybackAddress()) ||
                        "".equals(liveDetail.getPlaybackAddress())) {
                    tvNoStart.setVisibility(View.VISIBLE);
                    tvNoStart.setText("直播已结束,，请稍后再来看回放~");
                    mSuperPlayerView.setVisibility(View.GONE);
                    tvStartTime.setVisibility(View.VISIBLE);
                    llStrat.setVisibility(View.GONE);
                    tvNoStart.setVisibility(View.VISIBLE);

                    tvStartTime.setText("直播已结束");
                } else {
                    // For "a,b,c" the split gives 3 entries, so clip a plays with playListSize 3
                    // and the player later asks playNext for clips 2 and 3.
                    if (liveDetail.getPlaybackAddress().contains(",")) {
                        split = liveDetail.getPlaybackAddress().split(",");
                        superPlayerModel.videoURL = split[0];
                        superPlayerModel.playListSize = split.length;
                    } else {
                        superPlayerModel.playListSize = 1;
                        superPlayerModel.videoURL = liveDetail.getPlaybackAddress();
                    }
                    mSuperPlayerView.playWithSuperPlayerMode(superPlayerModel);
                }
            }
        }
    }

    @Override
    public void setCommentList(List<RespLiveComment> list) {

    }



    /**
     * Shows a prompt and opens the login screen with type 10. The WebSocket connection is started
     * later in onResume, once the user is logged in.
     */
    private void toLogin() {
        showTosat("请先登录");
        startActivity(new Intent(this, ActLogin.class).putExtra("type", 10));
    }

    @SuppressLint("NewApi")
    @Override
    public void likeSucc(boolean isSucc, int floorPostion) {
        if(floorPostion==-1){
            isLike = true;
            likeCount++;
             tvPraice.setText(likeCount + "");
            if(isSucc){
                tvBottomPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice,0,0,0);
                tvPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice,0,0,0);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void noLikeSucc(boolean isSucc, int floorPostion) {
        if(floorPostion==-1){
            isLike = false;
            likeCount--;
            tvPraice.setText(likeCount + "");
            if(isSucc){
                tvBottomPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice_default,0,0,0);
                tvPraice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_praice_default,0,0,0);
            }
        }
    }

    @Override
    public void floorCommentList(List<RespLiveComment> list) {

    }

    @Override
    public void addCommentSucc(int commentType) {
        if (commentType == 0) {
            EventBus.getDefault().post("Comment");
        }
    }

    @Override
    public void deleteSucc(boolean isSucc, int floorPostion, int position) {

    }

    @Override
    public void getViewCount(String viewCount) {
        tvNum.setText(viewCount + "人正在观看");
    }

    @Override
    public void getChatList(ChatList list) {

    }


    /**
     * Writes to the player's shared singleton config, so these values apply to every player that
     * reads it, not only this screen. The float window starts at the origin at 810 by 540, and
     * pre-download stops after 5 cached items.
     */
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 开启悬浮窗播放
        prefs.enableFloatWindow = true;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        // 设置边播边录的最大缓存，缓存达到这个值，将结束预下载
        prefs.maxCacheItem = 5;
        // 是否开启硬件加速
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
    }


    @Override
    protected void onResume() {
        // A paused player resumes, and a player in float mode is brought back to window mode when
        // the screen returns to the front.
        super.onResume();

        // 播放状态 1：暂停
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
        }

        // 播放模式 3：悬浮窗，1：窗口
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() == SuperPlayerConst.PLAYMODE_FLOAT) {
            mSuperPlayerView.requestPlayMode(SuperPlayerConst.PLAYMODE_WINDOW);
        }
        // Starts the chat service once per activity when the user is logged in, closing any
        // earlier connection first. A user who logs in through toLogin gets connected on returning
        // here, because the intent field is still null.
        if (isLogin() && websocketServiceIntent == null) {
            WebSocketService.closeWebsocket(true);
            websocketServiceIntent = new Intent(this, WebSocketService.class);
            websocketServiceIntent.putExtra("id", id).putExtra("token", getToken());
            startService(websocketServiceIntent);


        }

    }

    @Override
    protected void onPause() {
        // In float mode the player is not paused, so video keeps playing in the floating window
        // while this screen is in the background.
        super.onPause();
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() != SuperPlayerConst.PLAYMODE_FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed only outside float mode. The WebSocket is closed whether or not
        // the service was started, and cancelling the timer stops the view-count polling thread.
        super.onDestroy();
        if (liveReplayPresenter != null) {
            liveReplayPresenter.onDestroy();
        }
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() != SuperPlayerConst.PLAYMODE_FLOAT) {
            mSuperPlayerView.onDestroy();
        }

        WebSocketService.closeWebsocket(true);
        if(null!=websocketServiceIntent){
            stopService(websocketServiceIntent);
        }
        websocketServiceIntent = null;
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    public void onSuccess(SuperPlayerModel model) {

    }

    @Override
    public void onFail(int reason) {

    }

    @Override
    public void hideViews() {

    }

    @Override
    public void showViews() {

    }

    @Override
    public void onQuit(int playerType) {
        if (playerType == SuperPlayerConst.PLAYMODE_FLOAT) {
            if (mSuperPlayerView != null) {
                mSuperPlayerView.onDestroy();
            }
            finish();
        } else if (playerType == SuperPlayerConst.PLAYMODE_WINDOW) {
            if (mSuperPlayerView != null) {
                mSuperPlayerView.onDestroy();
            }
            finish();
        }
    }

    @Override
    public void playNext(int playNo) {
        if(split!=null) {
            showTosat("自动播放下一个回放视频");
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            superPlayerModel.playNo = playNo;
            superPlayerModel.playListSize = split.length;
            superPlayerModel.videoURL = split[playNo - 1];
            superPlayerModel.playListSize = split.length;
            mSuperPlayerView.playWithSuperPlayerMode(superPlayerModel);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果是横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //动态获取控件
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flFrame.getLayoutParams();
            //填充为全屏
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //通过params设置
            flFrame.setLayoutParams(params);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //如果是竖屏
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            //动态获取控件
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flFrame.getLayoutParams();
            //高度恢复为200dp，宽度填满
            params.height = DpUtil.dp2px(context, 200);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //通过params设置
            flFrame.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        // 横屏后按返回键仅响应竖屏化
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() == SuperPlayerConst.PLAYMODE_FULLSCREEN) {
            mSuperPlayerView.requestPlayMode(SuperPlayerConst.PLAYMODE_WINDOW);
            return;
        }
        // 窗口播放时才退出页面
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() == SuperPlayerConst.PLAYMODE_WINDOW) {
            super.onBackPressed();
            return;
        }
    }
}
