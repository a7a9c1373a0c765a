/*
 * Home screen fragment that shows a banner of ads, a three-column grid of contracts, three news
 * tabs in a ViewPager and a date badge over the news list. The two presenters fetch contracts, ads
 * and tabs and report back through the IADView and IMessageView callbacks. EventBus feeds it live
 * quote updates, which patch the grid rows in place, and news-date events, which drive the date
 * badge for whichever tab is showing. Pull-to-refresh reruns the three fetches. The unread-message
 * icon is refreshed on each start, but only for a logged-in user.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.Activity.ActDetail;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLiveList;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMessage;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWeb;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterHomeRecyclerView2;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterHomeViewPager;
import cn.com.caltabex.jinrongshu_cl.adapter.GlideImageLoaderForBanner;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;
import cn.com.caltabex.jinrongshu_cl.entity.TabEntity;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespAD;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespHomeContract;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespTabs;
import cn.com.caltabex.jinrongshu_cl.event.HomeLoadMoreEvent;
import cn.com.caltabex.jinrongshu_cl.event.HomeNewsDateEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.FragNewsList;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.presenter.HomePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.MessagePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IADView;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IMessageView;
import cn.com.caltabex.jinrongshu_cl.utils.DpUtil;
import cn.com.caltabex.jinrongshu_cl.view.MarqueeTextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wordplat.easydivider.RecyclerViewGridDivider;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class FragHome extends BaseFragment implements IADView, IMessageView {

    private TextView tvLive;
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;
    private CommonTabLayout mTabLayout;
    private EditText editText;
    private Banner banner;
    private HomePresenter homePresenter;
    private SmartRefreshLayout freshLayout;
    /**
     * Backing list handed to adapter2 in initData; callbacks clear and refill this same instance,
     * so replacing it with a new list would leave the grid showing stale rows.
     */
    private ArrayList<RespHomeContract> datas = new ArrayList<>();
    private AdapterHomeRecyclerView2 adapter2;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private AdapterHomeViewPager adapter;
    private ArrayList<FragNewsList> fragNewsLists;
    private TextView tvDate;
    private String date;
    private TextView tvOpenAccount;
    private TextView tvGuide;
    private MessagePresenter messagePresenter;
    private ImageView ivMessage;
    private MarqueeTextView tvMarquee;
    private TextView tvMoreQuo;
    /**
     * Flag, caption and link for the contest marquee, read once from SharedPreferences in
     * initView; both the marquee's visibility and its click handler depend on them.
     */
    private boolean isMoNiOpen;
    private String moNiText;
    private String moNiUrl;
    private Random mRandom = new Random();
    /**
     * Index of the page the ViewPager last selected; onEventDate uses it to decide which tab's
     * saved date a news-date event belongs to.
     */
    private int currentPosition;
    /**
     * Last raw date received while tab 0 or tab 1 was showing, replayed by onPageSelected when the
     * user swipes back to that tab.
     */
    private String tab1Date;
    private String tab2Date;
    /**
     * Pieces of the last "yesterday" createTime split on "-", shared by both tabs; onPageSelected
     * reuses elements 1 and 2 as month and day.
     */
    private String[] splits;
    private List<RespTabs> responseTabs;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View contentView) {
        StatusBarCompat.setTranslucent(getActivity().getWindow(), true);
        isMoNiOpen = SPUtils.getInstance().getBoolean("moNiIsOpen", false);
        moNiText = SPUtils.getInstance().getString("moNiAdTxt");
        moNiUrl = SPUtils.getInstance().getString("moNiAdUrl");
        tvLive = F(mConvertView,R.id.tvLive);
        tvDate = F(mConvertView,R.id.tvDate);
        tvOpenAccount = F(mConvertView,R.id.tvOpenAccount);
        tvGuide = F(mConvertView,R.id.tvGuide);
        mRecyclerView = F(mConvertView,R.id.mRecyclerView);
        mViewPager = F(mConvertView,R.id.mViewpager);
        mTabLayout = F(mConvertView,R.id.mTabLayout);
        editText = F(mConvertView,R.id.editText);
        banner = F(mConvertView,R.id.banner);
        freshLayout = F(mConvertView,R.id.freshLayout);
        ivMessage = F(mConvertView,R.id.iv_message);
        tvMoreQuo = F(mConvertView,R.id.tv_more_quo);
        tvMarquee = F(mConvertView,R.id.tvMarquee);
        // The marquee shows only when the contest is on and has text. The trailing spaces pad the
        // scrolling text. When the marquee is visible, the date badge's top margin is 73dp instead
        // of 33dp, moving it 40dp lower.
        if (isMoNiOpen && !TextUtils.isEmpty(moNiText)) {
            tvMarquee.setText(moNiText + "       ");
            tvMarquee.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvDate.getLayoutParams();
            lp.setMargins(DpUtil.dp2px(mContext, 15), DpUtil.dp2px(mContext, 73), 0, 0);
            tvDate.setLayoutParams(lp);
        } else {
            tvMarquee.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvDate.getLayoutParams();
            lp.setMargins(DpUtil.dp2px(mContext, 15), DpUtil.dp2px(mContext, 33), 0, 0);
            tvDate.setLayoutParams(lp);
        }
        //设置布局样式
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Dividers are 10dp of spacing in both directions with 5dp column margins, drawn as a
        // 1-pixel light grey line on white.
        int margin = SizeUtils.dp2px(5);
        int size = SizeUtils.dp2px(10);
        RecyclerViewGridDivider recyclerViewGridDivider = new RecyclerViewGridDivider(3, size, size);
        recyclerViewGridDivider.setColDividerMargin(margin, margin);
        recyclerViewGridDivider.setDividerClipToPadding(false);
        recyclerViewGridDivider.setDividerSize(1);
        recyclerViewGridDivider.setDividerColor(Color.parseColor("#D5D5D5"));
        recyclerViewGridDivider.setBackgroundColor(Color.WHITE);
        mRecyclerView.addItemDecoration(recyclerViewGridDivider);
        //设置适配器
        initTabAndViewPager();
    }

    /**
     * Turns a news date into a "day\nmonth" badge and saves the raw date against the current tab.
     * For "3月5日 14:20", the part before the space is "3月5日", which splits on 月 into ["3","5日"].
     * The one-digit month is padded to "03", so the badge reads "5\n03月". A date of 7 characters
     * or fewer that contains 昨天 takes the day and month from createTime instead; any other short
     * date hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDate(HomeNewsDateEvent dateEvent) {
        date = dateEvent.getDate();
        if (currentPosition == 0) {
            tab1Date = date;
        }
        if (currentPosition == 1) {
            tab2Date = date;
        }
        if (date.length() > 7) {
            String[] dates = date.split(" ")[0].split("月");
            String newDate = "";
            String s = dates[0];
            int length = s.length();
            if (length == 1) {
                newDate = "0" + s;
            } else {
                newDate = s;
            }
            String time = dates[1].replace("日", "") + "\n" + newDate + "月";
            tvDate.setText(time);
            tvDate.setVisibility(View.VISIBLE);
        } else {
            if (date.contains("昨天")) {
                String createTime = dateEvent.getCreateTime();
                // The date part of createTime is split on "-", and elements 2 and 1 become day and
                // month; parts ending in "03","04" give "04\n03月". The badge updates only on tabs
                // 0 and 1, matching onPageSelected, which always hides it on tab 2.
                splits = createTime.split(" ")[0].split("-");
                String date = splits[2] + "\n" + splits[1] + "月";
                if (currentPosition == 0 || currentPosition == 1) {
                    tvDate.setText(date);
                    tvDate.setVisibility(View.VISIBLE);
                }
            } else {
                tvDate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The unread-count query relies on messagePresenter, which initData creates. A logged-out user
     * gets no icon and no request.
     */
    @Override
    public void onStart() {
        super.onStart();
        //查询消息数量
        if (isLogin()) {
            ivMessage.setVisibility(View.VISIBLE);
            messagePresenter.getNotReadMessageNum(SPUtils.getInstance().getString("KEY_TOKEN"));
        } else {
            ivMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Three tabs are built, with ids 1, 4 and 3. An offscreen limit of 3 keeps all three news
     * pages alive. Selecting a tab moves the pager, and a page swipe moves the tab, so the two
     * widgets stay in step in both directions.
     */
    private void initTabAndViewPager() {
        //tab 标签
        mTabEntities.add(new TabEntity("实时快讯", 1));
        mTabEntities.add(new TabEntity("重要数据", 4));
        mTabEntities.add(new TabEntity("财经要闻", 3));
        //ViewPager下的FragNewsList 列表
        //实例化适配器
        adapter = new AdapterHomeViewPager(getFragmentManager(), mTabEntities);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                if (responseTabs != null) {
                    // responseTabs is read here and nowhere assigned in this class, so tabType
                    // keeps its starting value unless it is set elsewhere.
                    tabType = responseTabs.get(position).getId();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
                currentPosition = position;
                if (position == 0){
                    if (tab1Date != null) {
                        if (tab1Date.length() > 7 || tab1Date.contains("昨天")) {
                            if (!tab1Date.contains("昨天")){
                                tvDate.setVisibility(View.VISIBLE);
                                String[] dates = tab1Date.split(" ")[0].split("月");
                                String newData = "";
                                String s = dates[0];
                                int length = s.length();
                                if (length == 1) {
                                    newData = "0" + s;
                                } else {
                                    newData = s;
                                }
                                String time = dates[1].replace("日", "") + "\n" + newData + "月";
                                tvDate.setText(time);
                            } else {
                                String date = splits[2] + "\n" + splits[1] + "月";
                                tvDate.setText(date);
                                tvDate.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvDate.setVisibility(View.GONE);
                        }
                    } else {
                        tvDate.setVisibility(View.GONE);
                    }
                }
                if (position == 1){
                    if (tab2Date != null) {
                        if (tab2Date.length() > 7 || tab2Date.contains("昨天")) {
                            if (!tab2Date.contains("昨天")){
                                tvDate.setVisibility(View.VISIBLE);
                                String[] dates = tab2Date.split(" ")[0].split("月");
                                String newData = "";
                                String s = dates[0];
                                int length = s.length();
                                if (length == 1) {
                                    newData = "0" + s;
                                } else {
                                    newData = s;
                                }
                                String time = dates[1].replace("日", "") + "\n" + newData + "月";
                                tvDate.setText(time);
                            } else {
                                String date = splits[2] + "\n" + splits[1] + "月";
                                tvDate.setText(date);
                                tvDate.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvDate.setVisibility(View.GONE);
                        }
                    } else {
                        tvDate.setVisibility(View.GONE);
                    }
                }
                // The third tab never shows the date badge.
                if (position == 2) {
                    tvDate.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        tvOpenAccount.setOnClickListener(this);
        tvLive.setOnClickListener(this);
        tvGuide.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        tvMoreQuo.setOnClickListener(this);
        tvMarquee.setOnClickListener(this);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (homePresenter != null) {
                    homePresenter.getContract();
                    homePresenter.getAD();
                    homePresenter.getTabs();
                }
            }
        });
        //freshlayout的下拉加载相关
        freshLayout.setEnableLoadmore(false);
        freshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //通过EventBus发送加载更多事件，带上当前的tab类型
                EventBus.getDefault().post(new HomeLoadMoreEvent(tabType));
            }
        });
    }

    /**
     * Starts at 1, which is the id given to the first tab, "实时快讯".
     */
    private int tabType = 1;
    @Override
    protected void initData() {
        homePresenter = new HomePresenter(this);
        messagePresenter = new MessagePresenter(this);
        //从后台获取合约信息
        homePresenter.getContract();
        //从后台获取广告信息
        homePresenter.getAD();
        //从后台获取tabs
        homePresenter.getTabs();
        this.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        this.banner.setImageLoader(new GlideImageLoaderForBanner());
        this.banner.setBannerAnimation(Transformer.Default);
        this.banner.isAutoPlay(true);
        this.banner.setDelayTime(2500);
        this.banner.setIndicatorGravity(BannerConfig.CENTER);
        adapter2 = new AdapterHomeRecyclerView2(R.layout.relativelayout_home, datas);
        mRecyclerView.setAdapter(adapter2);
        this.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The guard checks ads, but the click reads adsList. onGetADSuccess fills both
                // lists from the same response, so a banner index is also a valid adsList index.
                if (ads != null && ads.size() > 0) {
                    startActivity(ActWeb.class, adsList.get(position).getTitle(), adsList.get(position).getUrl());
                }
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //从RecyclerView跳转至DetailActivity
                Intent intent = new Intent(mContext, ActDetail.class);
                intent.putExtra("instId",datas.get(position).getInstId());
                intent.putExtra("instName",datas.get(position).getInstName());
                intent.putExtra("marketId",datas.get(position).getMarketId());
                startActivityForResult(intent,1000);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvOpenAccount:
                //开户
                startActivity(ActWeb.class, "开户", SPUtils.getInstance().getString("OPEN_ACCOUNT"));
                break;
            case R.id.tvLive:
                //直播间
                startActivity(ActLiveList.class, "", "");
                break;
            case R.id.tvGuide:
                //新手指引
                startActivity(ActWeb.class, "新手指引", SPUtils.getInstance().getString("KEY_BASE_IMAGE_URL")+"article/novice");
                break;
            case R.id.iv_message:
                //消息
                startActivity(ActMessage.class, "", "");
                break;
            case R.id.tv_more_quo:
                // The cast assumes the host activity is ActMain; changeQuo is called on it to
                // switch to the quotes view.
                ActMain actMain = (ActMain) getActivity();
                actMain.changeQuo();
                break;
            case R.id.tvMarquee:
                // A logged-in user's token is Base64-encoded without line breaks, URL-encoded,
                // then appended as a token parameter. "&" is used when the URL already has a query
                // string, otherwise "?". A guest gets the bare URL.
                if (isMoNiOpen && !TextUtils.isEmpty(moNiText) && !TextUtils.isEmpty(moNiUrl)) {
                    // 模拟比赛
                    if (isLogin()) {
                        String base64Token = Uri.encode(Base64.encodeToString(getToken().getBytes(), Base64.NO_WRAP));
                        if (moNiUrl.contains("?")) {
                            startActivity(ActWeb.class, "模拟比赛", moNiUrl + "&token=" + base64Token);
                        } else {
                            startActivity(ActWeb.class, "模拟比赛", moNiUrl + "?token=" + base64Token);
                        }
                    } else {
                        startActivity(ActWeb.class, "模拟比赛", moNiUrl);
                    }
                }
                break;
        }
    }
    /**
     * Shared launcher for the screens opened from here: the target always gets "title" and "url"
     * extras, even when they are empty, and it starts from mContext rather than the fragment.
     */
    private void startActivity(Class<?> clazz, String title, String url) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Kept in parallel with ads: adsList holds the full entries that clicks need, while ads holds
     * only the image URLs that the banner loads.
     */
    private ArrayList<RespAD> adsList = new ArrayList<>();
    private ArrayList<String> ads = new ArrayList<>();
    @Override
    public void onGetADSuccess(List<RespAD> respADS) {
        freshLayout.finishRefresh();
        freshLayout.finishRefresh();
        ads.clear();
        adsList.clear();
        for (int i = 0; i < respADS.size(); i++) {
            ads.add(respADS.get(i).getImage());
        }
        adsList.addAll(respADS);
        banner.update(ads);
        banner.start();
    }

    @Override
    public void onGetADFailure(int code, String message) {
        Logger.d("onGetADFailure:"+message);
    }

    @Override
    public void getContractConfigSuccess(List<RespHomeContract> respHomeContracts) {
        datas.clear();
        datas.addAll(respHomeContracts);
        adapter2.notifyDataSetChanged();
    }

    @Override
    public void onGetTabSuccess(List<RespTabs> respTabs) {

    }

    @Override
    public void onGetTabFailure(int code, String message) {
        Logger.d("onGetTabFailure:"+message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRespH10_123 message) {
        if (message != null) {
            if(datas==null||datas.size()<=0){return;}
            MessageRespH10_123.RespBody respBody = message.getRespBody();

            refreshData(respBody);
        }
    }
    /**
     * Every row whose instId equals the pushed instrument gets the new last price, change and
     * change rate. The whole grid is then redrawn, even if no row matched.
     */
    private void refreshData(MessageRespH10_123.RespBody respBody) {
        String instID = respBody.getInstID();
        for (int i = 0; i < datas.size(); i++) {
            RespHomeContract dataBean = datas.get(i);
            if(dataBean.getInstId().equals(instID)){
                dataBean.setLast(respBody.getLast());
                dataBean.setUpDown(respBody.getUpDown());
                dataBean.setUpDownRate(respBody.getUpDownRate());
            }
        }
        adapter2.notifyDataSetChanged();
    }


    @Override
    @SuppressLint("NewApi")
    public void setMessageNum(String num) {
        if (isAdded()) {
            if (!"0".equals(num) && !"".equals(num)) {
                ivMessage.setBackground(getResources().getDrawable(R.drawable.icon_msg1));
            } else {
                ivMessage.setBackground(getResources().getDrawable(R.drawable.icon_ims));
            }
        }
    }

    @Override
    public void dismissLoading(int tag) {
        super.dismissLoading(tag);
        freshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homePresenter != null) {
            homePresenter.onDestroy();
        }
        if (messagePresenter != null) {
            messagePresenter.onDestroy();
        }
    }
}
