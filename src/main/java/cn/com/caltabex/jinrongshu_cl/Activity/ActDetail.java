/*
 * Shows one instrument's quote screen: a header with price, change, rate and volume, and a chart
 * area that switches between a time-sharing fragment and K-line fragments for day, week, month and
 * 1/5/15/30/60-minute periods. initData reads instId, instName and marketId from the intent, asks
 * DetailPresenter for trade/self-select status and the latest quote, and builds every chart
 * fragment at once. Presenter callbacks (isTrade, getLast, addSelft, cancelSelft) and EventBus
 * subscribers (pushed quotes, selected K-line bar, minute point, hide events) then update the
 * views. The chart fragments are kept alive and toggled with hide/show, with currentFragment
 * tracking the visible one.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.kLine.MinutesBean;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespIsTrade;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespQuotationDetail;
import cn.com.caltabex.jinrongshu_cl.event.UnShowEvent;
import cn.com.caltabex.jinrongshu_cl.event.UnShowMinutesEvent;
import cn.com.caltabex.jinrongshu_cl.event.UpdateEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.detail.FragKLine;
import cn.com.caltabex.jinrongshu_cl.fragment.detail.FragMinutesTime;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH102;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH103;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.presenter.DetailPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IDetailView;
import cn.com.caltabex.jinrongshu_cl.utils.MyUtils;
import cn.com.caltabex.jinrongshu_cl.utils.NumberUtils;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;

import com.blankj.utilcode.util.SPUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.guoziwei.klinelib.model.HisData;
import com.guoziwei.klinelib.util.DataUtils;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActDetail extends BaseActivity implements IDetailView, RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.llMarkView)
    LinearLayout llMarkView;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvCurrentPrice)
    TextView tvCurrentPrice;
    @BindView(R.id.tvUpDown)
    TextView tvUpDown;
    @BindView(R.id.tvUpDownRate)
    TextView tvUpDownRate;
    @BindView(R.id.tvLastSettle)
    TextView tvLastSettle;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.tvLastClose)
    TextView tvLastClose;
    @BindView(R.id.tvHigh)
    TextView tvHigh;
    @BindView(R.id.tvLow)
    TextView tvLow;
    @BindView(R.id.tvVolume)
    TextView tvVolume;
    @BindView(R.id.rbTime)
    RadioButton rbTime;
    @BindView(R.id.rbDay)
    RadioButton rbDay;
    @BindView(R.id.rbWeek)
    RadioButton rbWeek;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.tvMinutes)
    TextView tvMinutes;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.tvMVOpen)
    TextView tvMVOpen;
    @BindView(R.id.tvMVClose)
    TextView tvMVClose;
    @BindView(R.id.tvMVHigh)
    TextView tvMVHigh;
    @BindView(R.id.tvMVLow)
    TextView tvMVLow;
    @BindView(R.id.tvMVFu)
    TextView tvMVFu;
    @BindView(R.id.tvMVE)
    TextView tvMVE;
    @BindView(R.id.tvMVJJ)
    TextView tvMVJJ;
    @BindView(R.id.tvMVCJ)
    TextView tvMVCJ;
    @BindView(R.id.tvFu)
    TextView tvFu;
    @BindView(R.id.tvE)
    TextView tvE;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_minutes)
    LinearLayout llMinutes;
    @BindView(R.id.tv_minutes_time)
    TextView tvMinutesTime;
    @BindView(R.id.tv_minutes_vlome)
    TextView tvMinutesVlome;
    @BindView(R.id.tv_minutes_avprice)
    TextView tvMinutesAvprice;
    @BindView(R.id.tv_minutes_close)
    TextView tvMinutesClose;
    @BindView(R.id.activity_secret_login)
    LinearLayout activitySecretLogin;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v11)
    View v11;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v22)
    View v22;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v33)
    View v33;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.v44)
    View v44;
    @BindView(R.id.viewTime)
    View viewTime;
    @BindView(R.id.viewDay)
    View viewDay;
    @BindView(R.id.viewWeek)
    View viewWeek;
    @BindView(R.id.viewMonth)
    View viewMonth;
    @BindView(R.id.viewMinutes)
    View viewMinutes;

    /**
     * Only currentFragment is shown in R.id.fragment; the others stay hidden or not yet added, so
     * each keeps its own view and data.
     */
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private FragKLine dayKLineFragment;
    private FragKLine weekKLineFragment;
    private FragKLine monthKLineFragment;
    private FragKLine m1KLineFragment;
    private FragKLine m5KLineFragment;
    private FragKLine m15KLineFragment;
    private FragKLine m30KLineFragment;
    private FragKLine m60KLineFragment;
    private FragMinutesTime timeFragment;

    /**
     * Created in initData only when an intent is present, which is why onDestroy null-checks it.
     */
    private DetailPresenter detailPresenter;
    /**
     * These three ids are overwritten from intent extras in initData and then used for presenter
     * requests, fragment arguments and filtering pushed quote messages.
     */
    private String instId = "";
    private String instName = "";
    private String marketId = "";
    /**
     * True when the instrument is in the user's self-selected list. The tvAdd click reads it to
     * choose between cancel and add, and isTrade, addSelft and cancelSelft keep it in sync with
     * the button label.
     */
    private boolean isSelft;

    //分钟周期选择弹窗
    private LinearLayout popupView;
    /**
     * Stays null until showPopBottom first runs. A new window is built on every opening, but it
     * always wraps the same popupView.
     */
    private CustomPopWindow popWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Binding must follow setContentView so every @BindView field and the @OnClick handler
        // resolve against the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The popup layout is inflated once with no parent and reused by every showPopBottom call.
        popupView = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_detail, null);
        // The five period entries use this activity as their listener; their ids are the tvMinute
        // cases in processClick.
        popupView.findViewById(R.id.tvMinute1).setOnClickListener(this);
        popupView.findViewById(R.id.tvMinute5).setOnClickListener(this);
        popupView.findViewById(R.id.tvMinute15).setOnClickListener(this);
        popupView.findViewById(R.id.tvMinute30).setOnClickListener(this);
        popupView.findViewById(R.id.tvMinute60).setOnClickListener(this);
    }

    @Override
    protected void bindEvent() {
        // Header and overlay taps use this activity as their listener; their ids are matched in
        // the processClick switch.
        tvBack.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        llMarkView.setOnClickListener(this);
        // Tab changes go to onCheckedChanged(CompoundButton, boolean). It fires for both checking
        // and unchecking, which is why that handler tests isChecked.
        rbTime.setOnCheckedChangeListener(this);
        rbDay.setOnCheckedChangeListener(this);
        rbWeek.setOnCheckedChangeListener(this);
        rbMonth.setOnCheckedChangeListener(this);
        llMinutes.setOnClickListener(this);
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /**
     * Does nothing when there is no intent, so the fragments, presenter and fragment manager are
     * created only on the intent path.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing extra, replacing the empty-string
            // defaults.
            instId = intent.getStringExtra("instId");
            instName = intent.getStringExtra("instName");
            marketId = intent.getStringExtra("marketId");
            Log.e("TAG", "instId: " + instId + "  instName: " + instName + "  marketId: " + marketId);
            tvName.setText(instName);
            tvCode.setText(instId);
            detailPresenter = new DetailPresenter(this);
            //获取是否自选，是否可交易
            detailPresenter.getIsTradeOrAdd(getToken(), instId, marketId);
            //获取行情详情数据
            detailPresenter.getLastQuotation(instId, marketId);

            fragmentManager = getSupportFragmentManager();
            timeFragment = new FragMinutesTime();
            dayKLineFragment = new FragKLine();
            weekKLineFragment = new FragKLine();
            monthKLineFragment = new FragKLine();
            m1KLineFragment = new FragKLine();
            m5KLineFragment = new FragKLine();
            m15KLineFragment = new FragKLine();
            m30KLineFragment = new FragKLine();
            m60KLineFragment = new FragKLine();

            // One Bundle with an empty KlineType is shared by all nine fragments. changeFragment
            // later gives a K-line fragment its own bundle carrying the period type before it is
            // shown; the time fragment keeps this one.
            Bundle bundle = new Bundle();
            bundle.putString("INSTID", instId);
            bundle.putString("KEY_MarketId", marketId);
            bundle.putString("KlineType", "");

            timeFragment.setArguments(bundle);
            dayKLineFragment.setArguments(bundle);
            monthKLineFragment.setArguments(bundle);
            weekKLineFragment.setArguments(bundle);
            m1KLineFragment.setArguments(bundle);
            m5KLineFragment.setArguments(bundle);
            m15KLineFragment.setArguments(bundle);
            m30KLineFragment.setArguments(bundle);
            m60KLineFragment.setArguments(bundle);

            // Only the time fragment is added at start. currentFragment must point to it so the
            // first switchFragment call has a fragment to hide.
            fragmentManager.beginTransaction().add(R.id.fragment, timeFragment).commit();
            currentFragment = timeFragment;
            // When the bindEvent listener is attached, this runs the rbTime branch. Its
            // switchFragment(timeFragment) call does nothing, because timeFragment is already
            // current, and only the time indicator is shown.
            rbTime.setChecked(true);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                // Result code 1002 is set before finishing, matching onBackPressed, so the caller
                // gets the same result either way.
                setResult(1002);
                finish();
                break;
            case R.id.tvBuy:
                // Buying needs a login. Logged-in users are sent to the trade tab of the ActMain
                // instance held in its static actMain field, and this screen closes.
                if (!isLogin()) {
                    Intent intent = new Intent(context, ActLogin.class);
                    startActivity(intent);
                } else {
                    ActMain.actMain.switchTradeFragmen();
                    finish();
                }
                break;
            case R.id.tvAdd:
                // Clicks only send the request. The label and isSelft change later, in the
                // addSelft or cancelSelft callback.
                if (isLogin()) {
                    if (isSelft) {
                        detailPresenter.cancelSelfselect(getToken(), instId, marketId);
                    } else {
                        detailPresenter.addSelfselect(getToken(), instId, marketId);
                    }
                } else {
                    startActivity(new Intent(this, ActLogin.class));
                }
                break;

            case R.id.llMarkView:
                llMarkView.setVisibility(View.GONE);
                break;
            case R.id.ll_minutes:
                // INVISIBLE keeps the overlay's layout space, unlike GONE, so the chart area does
                // not shift when the overlay hides.
                llMinutes.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_detail:
                // instId is URL-encoded because ids such as "Ag(T+D)" contain '+', which a query
                // string would read as a space. The page base comes from the KEY_BASE_IMAGE_URL
                // preference.
                startActivitys(ActWeb.class, "品种介绍", SPUtils.getInstance().getString("KEY_BASE_IMAGE_URL")
                        + "article/pinzhong?instId=" + URLEncoder.encode(instId) + "&marketId=" + marketId);
                break;

            // clearCheck unchecks every tab so none of time/day/week/month stays selected; the
            // resulting unchecked callbacks are ignored by the isChecked guard. Each period case
            // then loads its K-line fragment with its type code, closes the popup and moves the
            // indicator to the minute tab.
            case R.id.tvMinute1:
                radiogroup.clearCheck();
                llMinutes.setVisibility(View.GONE);
                changeFragment("m1", m1KLineFragment);
                popWindow.dissmiss();
                tvMinutes.setText("1分");
                tvMinutes.setTextColor(getResources().getColor(R.color.orange_FF5A00));
                viewTime.setVisibility(View.INVISIBLE);
                viewDay.setVisibility(View.INVISIBLE);
                viewWeek.setVisibility(View.INVISIBLE);
                viewMonth.setVisibility(View.INVISIBLE);
                viewMinutes.setVisibility(View.VISIBLE);
                break;
            case R.id.tvMinute5:
                radiogroup.clearCheck();
                llMinutes.setVisibility(View.GONE);
                changeFragment("m5", m5KLineFragment);
                popWindow.dissmiss();
                tvMinutes.setText("5分");
                tvMinutes.setTextColor(getResources().getColor(R.color.orange_FF5A00));
                viewTime.setVisibility(View.INVISIBLE);
                viewDay.setVisibility(View.INVISIBLE);
                viewWeek.setVisibility(View.INVISIBLE);
                viewMonth.setVisibility(View.INVISIBLE);
                viewMinutes.setVisibility(View.VISIBLE);
                break;
            case R.id.tvMinute15:
                radiogroup.clearCheck();
                llMinutes.setVisibility(View.GONE);
                changeFragment("m15", m15KLineFragment);
                popWindow.dissmiss();
                tvMinutes.setText("15分");
                tvMinutes.setTextColor(getResources().getColor(R.color.orange_FF5A00));
                viewTime.setVisibility(View.INVISIBLE);
                viewDay.setVisibility(View.INVISIBLE);
                viewWeek.setVisibility(View.INVISIBLE);
                viewMonth.setVisibility(View.INVISIBLE);
                viewMinutes.setVisibility(View.VISIBLE);
                break;
            case R.id.tvMinute30:
                radiogroup.clearCheck();
                llMinutes.setVisibility(View.GONE);
                changeFragment("m30", m30KLineFragment);
                popWindow.dissmiss();
                tvMinutes.setText("30分");
                tvMinutes.setTextColor(getResources().getColor(R.color.orange_FF5A00));
                viewTime.setVisibility(View.INVISIBLE);
                viewDay.setVisibility(View.INVISIBLE);
                viewWeek.setVisibility(View.INVISIBLE);
                viewMonth.setVisibility(View.INVISIBLE);
                viewMinutes.setVisibility(View.VISIBLE);
                break;
            case R.id.tvMinute60:
                radiogroup.clearCheck();
                llMinutes.setVisibility(View.GONE);
                // The 60-minute entry passes "h1" as the period type, not "m60".
                changeFragment("h1", m60KLineFragment);
                popWindow.dissmiss();
                tvMinutes.setText("60分");
                tvMinutes.setTextColor(getResources().getColor(R.color.orange_FF5A00));
                viewTime.setVisibility(View.INVISIBLE);
                viewDay.setVisibility(View.INVISIBLE);
                viewWeek.setVisibility(View.INVISIBLE);
                viewMonth.setVisibility(View.INVISIBLE);
                viewMinutes.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Opens clzz with title and url extras; the only call site passes ActWeb and a built page
     * address.
     */
    private void startActivitys(Class clzz, String title, String url) {
        Intent intent = new Intent(mContext, clzz);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    /**
     * Always configures and loads the day fragment, whatever kLineType is passed.
     */
    private void getKLineData(String kLineType) {
        dayKLineFragment.setKlineType(kLineType, instId, marketId);
        dayKLineFragment.getKLineData();
    }

    private void showPopBottom() {
        // Builds a focusable popup that can be closed by an outside touch, dimming the rest of the
        // screen to 0.7 alpha while it is open.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
        // Anchored under the minute tab, 10 pixels lower.
        popWindow.showAsDropDown(tvMinutes, 0, 10);
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment to) {
        // Choosing the fragment that is already visible does nothing.
        if (currentFragment != to) {
            //先判断是否被add过
            if (!to.isAdded()) {
                //隐藏当前的fragment，add下一个到Activity中
                fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fragment, to).commitAllowingStateLoss();
            } else {
                //隐藏当前的fragment，显示下一个
                fragmentManager.beginTransaction().hide(currentFragment).show(to).commitAllowingStateLoss();
            }
            currentFragment = to;
        }
    }

    @Override
    public void onBackPressed() {
        // Null until the minute popup has been opened once.
        if (popWindow != null) {
            popWindow.dissmiss();
        }
        // 结果须在 finish 之前设置才会回传
        setResult(1002);
        super.onBackPressed();
    }

    /**
     * ButterKnife wires this to the tvMinutes tap, which opens the period popup.
     */
    @OnClick(R.id.tvMinutes)
    public void onViewClicked() {
        showPopBottom();
    }

    @Override
    public void addSelft(boolean isSucc) {
        // Puts the screen into the self-selected state, with the button now offering removal.
        isSelft = true;
        tvAdd.setText("移除自选");
    }

    @Override
    public void cancelSelft(boolean isSucc) {
        // Puts the screen into the not-selected state, with the button offering adding again.
        isSelft = false;
        tvAdd.setText("添加自选");
    }

    @Override
    public void getKLineSuccess(List<HisData> respKLines) {
    }

    @Override
    public void getKLineFailure(int error_code, String reason) {
    }

    @Override
    public void getQuotationDetailsList(List<RespQuotationDetail> respQuotationDetails) {
    }

    /**
     * Sets the initial self-select and buy state from the presenter response. isAdd() true maps to
     * not self-selected (label 添加自选), and false maps to self-selected (label 移除自选).
     */
    @Override
    public void isTrade(RespIsTrade responseIsTrade) {
        if (responseIsTrade.isAdd()) {
            isSelft = false;
            tvAdd.setText("添加自选");
        } else {
            isSelft = true;
            tvAdd.setText("移除自选");
        }
        // A non-tradeable instrument has its buy button disabled and also removed from layout with
        // GONE.
        if (responseIsTrade.isTrade()) {
            tvBuy.setEnabled(true);
            tvBuy.setVisibility(View.VISIBLE);
        } else {
            tvBuy.setEnabled(false);
            tvBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void getLast(RespLast last) {
        // Header fields come first. The last settle price is the one field only this callback and
        // the H102/H103 pushes set.
        setHeadData(last);
        // "Ag(T+D)" alone is formatted with StringUtils.keepInt; every other instrument uses
        // keepTwo. The same split appears everywhere prices are displayed.
        if ("Ag(T+D)".equals(instId)) {
            tvLastSettle.setText(StringUtils.keepInt(last.getLastSettle()));
        } else {
            tvLastSettle.setText(StringUtils.keepTwo(last.getLastSettle()));
        }
    }

    /**
     * 设置头部数据
     */
    private void setHeadData(RespLast respBody) {
        // The sign of upDown sets the colour of price, change and rate: red above zero, green
        // below, grey at zero. For upDown 2.0 the change shows "+2.0". A negative value already
        // carries its own minus when concatenated.
        double pricemin = respBody.getUpDown();
        String sign = "";
        if (pricemin > 0) {
            sign = "+";

            tvCurrentPrice.setTextColor(getResources().getColor(R.color.red_FE0404));
            tvUpDown.setTextColor(getResources().getColor(R.color.red_FE0404));
            tvUpDownRate.setTextColor(getResources().getColor(R.color.red_FE0404));
            tvUpDown.setText(sign + pricemin);
        } else if (pricemin < 0) {
            sign = "-";
            tvUpDown.setText(pricemin + "");
            tvUpDown.setTextColor(getResources().getColor(R.color.green_2ecc71));
            tvUpDownRate.setTextColor(getResources().getColor(R.color.green_2ecc71));
            tvCurrentPrice.setTextColor(getResources().getColor(R.color.green_2ecc71));
        } else {
            tvUpDown.setText(pricemin + "");
            tvUpDown.setTextColor(getResources().getColor(R.color.grey_6F6F6F));
            tvUpDownRate.setTextColor(getResources().getColor(R.color.grey_6F6F6F));
            tvCurrentPrice.setTextColor(getResources().getColor(R.color.grey_6F6F6F));
        }
        // Prices are cast to float before formatting. "Ag(T+D)" uses getDecimalFormatVol1 and
        // every other instrument uses getDecimalFormatVol.
        if ("Ag(T+D)".equals(instId)) {
            tvCurrentPrice.setText(MyUtils.getDecimalFormatVol1((float) respBody.getLast()));
            tvOpen.setText(MyUtils.getDecimalFormatVol1((float) respBody.getOpen()));
            tvLastClose.setText(MyUtils.getDecimalFormatVol1((float) respBody.getLastClose()));
            tvHigh.setText(MyUtils.getDecimalFormatVol1((float) respBody.getHigh()));
            tvLow.setText(MyUtils.getDecimalFormatVol1((float) respBody.getLow()));
        } else {
            tvCurrentPrice.setText(MyUtils.getDecimalFormatVol((float) respBody.getLast()));
            tvOpen.setText(MyUtils.getDecimalFormatVol((float) respBody.getOpen()));
            tvLastClose.setText(MyUtils.getDecimalFormatVol((float) respBody.getLastClose()));
            tvHigh.setText(MyUtils.getDecimalFormatVol((float) respBody.getHigh()));
            tvLow.setText(MyUtils.getDecimalFormatVol((float) respBody.getLow()));
        }

        // The rate is a fraction scaled to a percent, its sign taken from the change. For 0.0125
        // (or -0.0125) with a negative change, this writes "-", then doubleToString(1.25), then "%".
        tvUpDownRate.setText(sign + NumberUtils.doubleToString(Math.abs(respBody.getUpDownRate()) * 100.0) + "%");
        int volume = respBody.getVolume();
        String vol;
        // Volumes from 10000 up are shown in units of 万. For example 123456 becomes
        // doubleToString(12.3456) + "万", while 9999 stays "9999".
        if (volume >= 10000) {
            vol = NumberUtils.doubleToString(volume / 10000.0) + "万";
        } else {
            vol = volume + "";
        }
        tvVolume.setText(vol);
    }


    /**
     * netty推送的行情数据更新
     *
     * @param message 行情消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRespH10_123 message) {
        // Pushed quotes arrive on the main thread for every instrument, so only messages whose
        // InstID matches instId and whose ApiName matches marketId (both case-insensitive) are
        // applied.
        if (message != null) {
            MessageRespH10_123.RespBody respBody = message.getRespBody();

            if (instId != null && instId.equalsIgnoreCase(respBody.getInstID())
                    && marketId.equalsIgnoreCase(respBody.getApiName())) {
                // The pushed fields are copied into a RespLast so pushes and the presenter's
                // getLast share one rendering path in setHeadData.
                RespLast mrespBody = new RespLast();
                mrespBody.setLast(respBody.getLast());
                mrespBody.setUpDown(respBody.getUpDown());
                mrespBody.setUpDownRate(respBody.getUpDownRate());
                mrespBody.setOpen(respBody.getOpen());
                mrespBody.setClose(respBody.getClose());
                mrespBody.setLastClose(respBody.getLastClose());
                mrespBody.setHigh(respBody.getHigh());
                mrespBody.setLow(respBody.getLow());
                mrespBody.setVolume(respBody.getVolume());
                setHeadData(mrespBody);
                // Only H103 and H102 messages carry a last settle price, so the message is cast to
                // that subtype by its type string. Other types update the header alone.
                if ("H103".equalsIgnoreCase(message.getMsgType())) {
                    MessageRespH103 h103 = (MessageRespH103) message;
                    if ("Ag(T+D)".equals(instId)) {
                        tvLastSettle.setText(StringUtils.keepInt(h103.getRespBody().getLastSettle()));
                    } else {
                        tvLastSettle.setText(StringUtils.keepTwo(h103.getRespBody().getLastSettle()));
                    }

                } else if ("H102".equalsIgnoreCase(message.getMsgType())) {
                    MessageRespH102 h102 = (MessageRespH102) message;
                    if ("Ag(T+D)".equals(instId)) {
                        tvLastSettle.setText(StringUtils.keepInt(h102.getRespBody().getLastSettle()));
                    } else {
                        tvLastSettle.setText(StringUtils.keepTwo(h102.getRespBody().getLastSettle()));
                    }

                }
            }
        }

    }

    /**
     * Maps each radio id to the same fragment and period type as the CompoundButton handler, but
     * does not touch the indicator views or the minute overlay.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbTime:
                resetMinutes();
                switchFragment(timeFragment);
                break;
            case R.id.rbDay:
                resetMinutes();
                changeFragment("d1", dayKLineFragment);
                break;
            case R.id.rbWeek:
                resetMinutes();
                changeFragment("w1", weekKLineFragment);
                break;
            case R.id.rbMonth:
                resetMinutes();
                changeFragment("month1", monthKLineFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the minute tab's default "分钟" label and grey colour when a non-minute tab is
     * chosen.
     */
    private void resetMinutes() {
        tvMinutes.setText("分钟");
        tvMinutes.setTextColor(getResources().getColor(R.color.grey_393939));
    }

    /**
     * Colours textView by comparing value1 with the reference value2: red if higher, green if
     * lower, grey if equal. For example, open 10.5 against last settle 10.2 turns red.
     */
    private void setTextColor(double value1, double value2, TextView textView) {
        if (value1 > value2) {
            textView.setTextColor(getResources().getColor(R.color.red_FE0404));
        } else if (value1 < value2) {
            textView.setTextColor(getResources().getColor(R.color.green_2ecc71));
        } else {
            textView.setTextColor(getResources().getColor(R.color.grey_6F6F6F));
        }
    }

    /**
     * K线选中数据改变，显示标记信息
     *
     * @param event 选中的K线数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent event) {
        // Shows the mark overlay with the K-line bar the chart reports as selected. The overlay
        // stays visible until it is tapped or an UnShowEvent arrives.
        if (event != null) {
            llMarkView.setVisibility(View.VISIBLE);
            HisData dataBean = event.dataBean;
            if ("Ag(T+D)".equals(instId)) {
                tvMVOpen.setText(MyUtils.getDecimalFormatVol1((float) dataBean.getOpen()));
                tvMVClose.setText(MyUtils.getDecimalFormatVol1((float) dataBean.getClose()));
                tvMVHigh.setText(MyUtils.getDecimalFormatVol1((float) dataBean.getHigh()));
                tvMVLow.setText(MyUtils.getDecimalFormatVol1((float) dataBean.getLow()));
                tvMVJJ.setText(MyUtils.getDecimalFormatVol1(dataBean.getAvePrice()));
            } else {
                tvMVOpen.setText(MyUtils.getDecimalFormatVol((float) dataBean.getOpen()));
                tvMVClose.setText(MyUtils.getDecimalFormatVol((float) dataBean.getClose()));
                tvMVHigh.setText(MyUtils.getDecimalFormatVol((float) dataBean.getHigh()));
                tvMVLow.setText(MyUtils.getDecimalFormatVol((float) dataBean.getLow()));
                tvMVJJ.setText(MyUtils.getDecimalFormatVol(dataBean.getAvePrice()));
            }
            // The rate and change go to both the overlay (tvMVFu, tvMVE) and tvFu/tvE, but only
            // the overlay copies are coloured below.
            tvMVFu.setText(NumberUtils.doubleToString(dataBean.getUpDownRate() * 100.0) + "%");
            tvFu.setText(NumberUtils.doubleToString(dataBean.getUpDownRate() * 100.0) + "%");
            tvMVE.setText(MyUtils.getDecimalFormatVol(dataBean.getUpDown()));
            tvE.setText(MyUtils.getDecimalFormatVol(dataBean.getUpDown()));

            // The unit text chosen by DataUtils.getVolUnit sets the divisor: 10000 for 万,
            // 100000000 for 亿, otherwise 1. With divisor 1 the value is truncated to int before
            // the unit text is appended. Otherwise it is formatted with DataUtils.keepTwo.
            String volUnit = DataUtils.getVolUnit(dataBean.getVol());
            int unit = 1;

            if ("万".equals(volUnit)) {
                unit = 10000;
            } else if ("亿".equals(volUnit)) {
                unit = 100000000;
            }
            String vol;
            float v = dataBean.getVol() / unit;
            if (unit == 1) {
                vol = (int) v + volUnit;
            } else {
                vol = DataUtils.keepTwo(v) + volUnit;
            }
            tvMVCJ.setText(vol);

            // Open, high, low and average price are compared with the last settle price, while
            // close is compared with the previous close.
            setTextColor((float) dataBean.getOpen(), dataBean.getLastSettle(), tvMVOpen);
            setTextColor(dataBean.getClose(), dataBean.getLastClose(), tvMVClose);
            setTextColor(dataBean.getHigh(), dataBean.getLastSettle(), tvMVHigh);
            setTextColor(dataBean.getLow(), dataBean.getLastSettle(), tvMVLow);
            setTextColor(dataBean.getAvePrice(), dataBean.getLastSettle(), tvMVJJ);

            // The change and rate colour follows the sign of upDown, the same rule setHeadData
            // uses for the header.
            if (dataBean.getUpDown() > 0) {
                tvMVFu.setTextColor(getResources().getColor(R.color.red_FE0404));
                tvMVE.setTextColor(getResources().getColor(R.color.red_FE0404));
            } else if (dataBean.getUpDown() < 0) {
                tvMVFu.setTextColor(getResources().getColor(R.color.green_2ecc71));
                tvMVE.setTextColor(getResources().getColor(R.color.green_2ecc71));
            } else {
                tvMVFu.setTextColor(getResources().getColor(R.color.grey_6F6F6F));
                tvMVE.setTextColor(getResources().getColor(R.color.grey_6F6F6F));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MinutesBean minutesBean) {
        // Shows the time-sharing point the chart reports as selected. The overlay is hidden again
        // by a tap, an UnShowMinutesEvent or a tab change.
        if (minutesBean != null) {
            llMinutes.setVisibility(View.VISIBLE);
            if ("Ag(T+D)".equals(instId)) {
                tvMinutesAvprice.setText(MyUtils.getDecimalFormatVol1(minutesBean.avprice));
                tvMinutesClose.setText(MyUtils.getDecimalFormatVol1(minutesBean.close));
            } else {
                tvMinutesAvprice.setText(MyUtils.getDecimalFormatVol(minutesBean.avprice));
                tvMinutesClose.setText(MyUtils.getDecimalFormatVol(minutesBean.close));
            }

            tvMinutesTime.setText(minutesBean.time);
            // Volume always uses getDecimalFormatVol1, whatever the instrument.
            tvMinutesVlome.setText(MyUtils.getDecimalFormatVol1(minutesBean.cjnum));
            // Only a close strictly above the previous close is red. Equal or lower values are
            // green, with no grey case here.
            if (minutesBean.close > minutesBean.lastClose) {
                tvMinutesAvprice.setTextColor(getResources().getColor(R.color.red_error));
                tvMinutesClose.setTextColor(getResources().getColor(R.color.red_error));
            } else {
                tvMinutesAvprice.setTextColor(getResources().getColor(R.color.green_2ecc71));
                tvMinutesClose.setTextColor(getResources().getColor(R.color.green_2ecc71));
            }

        }
    }

    /*
    查看mark隐藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnShowEvent unshow) {
        // Hides the K-line mark overlay when the chart reports the selection has ended.
        llMarkView.setVisibility(View.GONE);
    }

    /*
    分钟数据隐藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnShowMinutesEvent unShowMinutesEvent) {
        // Hides the minute overlay with INVISIBLE, keeping its layout space.
        llMinutes.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also fires this listener, including the clearCheck calls from the minute
        // popup, so only the newly checked button acts.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rbTime:
                    // The time tab hides the minute overlay with INVISIBLE, while the K-line tabs
                    // use GONE. The time fragment keeps its initData arguments, so it goes
                    // straight to switchFragment.
                    llMinutes.setVisibility(View.INVISIBLE);
                    resetMinutes();
                    switchFragment(timeFragment);
                    viewTime.setVisibility(View.VISIBLE);
                    viewDay.setVisibility(View.INVISIBLE);
                    viewWeek.setVisibility(View.INVISIBLE);
                    viewMonth.setVisibility(View.INVISIBLE);
                    viewMinutes.setVisibility(View.INVISIBLE);
                    break;
                case R.id.rbDay:
                    // Each K-line tab resets the minute tab, loads its fragment with its period
                    // type ("d1", "w1" or "month1") and shows only its own indicator.
                    resetMinutes();
                    llMinutes.setVisibility(View.GONE);
                    changeFragment("d1", dayKLineFragment);
                    viewTime.setVisibility(View.INVISIBLE);
                    viewDay.setVisibility(View.VISIBLE);
                    viewWeek.setVisibility(View.INVISIBLE);
                    viewMonth.setVisibility(View.INVISIBLE);
                    viewMinutes.setVisibility(View.INVISIBLE);
                    break;
                case R.id.rbWeek:
                    resetMinutes();
                    llMinutes.setVisibility(View.GONE);
                    changeFragment("w1", weekKLineFragment);
                    viewTime.setVisibility(View.INVISIBLE);
                    viewDay.setVisibility(View.INVISIBLE);
                    viewWeek.setVisibility(View.VISIBLE);
                    viewMonth.setVisibility(View.INVISIBLE);
                    viewMinutes.setVisibility(View.INVISIBLE);
                    break;
                case R.id.rbMonth:
                    resetMinutes();
                    llMinutes.setVisibility(View.GONE);
                    changeFragment("month1", monthKLineFragment);
                    viewTime.setVisibility(View.INVISIBLE);
                    viewDay.setVisibility(View.INVISIBLE);
                    viewWeek.setVisibility(View.INVISIBLE);
                    viewMonth.setVisibility(View.VISIBLE);
                    viewMinutes.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Gives the fragment a fresh bundle with the same keys initData uses, plus the period type,
     * before switchFragment adds or shows it.
     */
    private void changeFragment(String type, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("INSTID", instId);
        bundle.putString("KEY_MarketId", marketId);
        bundle.putString("KlineType", type);
        fragment.setArguments(bundle);
        switchFragment(fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only if initData found an intent, so the null check prevents a
        // crash when it was never created.
        if (detailPresenter != null) {
            detailPresenter.onDestroy();
        }
    }

}
