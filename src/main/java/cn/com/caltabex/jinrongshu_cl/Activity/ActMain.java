/*
 * Hosts the app's four bottom tabs (home, quotes, trade, mine) and the trade-side login and
 * fund-password screens as fragments inside R.id.fl_content. It switches between them by hiding
 * the current fragment and then adding or showing the next one. onCreate registers a connectivity
 * receiver and checks for an app update, initData shows home and starts the trade and quote
 * services, and onStart refreshes the login token. The trade tab is gated: with no app login it
 * opens ActLogin and falls back to home, and an ACCT_NO of "tuichu" routes to the trade login
 * guide instead of the trade screen. Leaving through a double back press or onDestroy writes
 * OPER_FLAG 0 and ACCT_NO "tuichu".
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.App;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.ActivityManager;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.fragment.FragHome;
import cn.com.caltabex.jinrongshu_cl.fragment.FragMine;
import cn.com.caltabex.jinrongshu_cl.fragment.FragQuote;
import cn.com.caltabex.jinrongshu_cl.fragment.FragTraAccLogin;
import cn.com.caltabex.jinrongshu_cl.fragment.FragTraFinPwd;
import cn.com.caltabex.jinrongshu_cl.fragment.FragTraFinPwdBm;
import cn.com.caltabex.jinrongshu_cl.fragment.FragTraFinPwdSuc;
import cn.com.caltabex.jinrongshu_cl.fragment.trade.FragTrade;
import cn.com.caltabex.jinrongshu_cl.presenter.MainPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IMainView;
import cn.com.caltabex.jinrongshu_cl.receiver.NetworkConnectChangedReceiver;
import cn.com.caltabex.jinrongshu_cl.service.QuoteSercvice;
import cn.com.caltabex.jinrongshu_cl.service.TradeSercvice;
import cn.com.caltabex.jinrongshu_cl.update.UpdateManager;
import cn.com.caltabex.jinrongshu_cl.utils.AppUtil;

import com.blankj.utilcode.util.SPUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
  * <p> 应用主界面<p>
 **/

public class ActMain extends BaseActivity implements RadioGroup.OnCheckedChangeListener,IMainView {
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbQuote)
    RadioButton rbQuote;
    @BindView(R.id.rbTrade)
    RadioButton rbTrade;
    @BindView(R.id.rbMine)
    RadioButton rbMine;
    private FragmentManager fragmentManager; //Fragment管理器
    /**
     * Must be non-null before switchFragment runs, because every switch hides it; initData sets it
     * to the home fragment.
     */
    private Fragment currentFragment;      //当前显示的Fragment
    private FragHome homeFragment;
    private FragQuote quoteFragment;    //行情
    private FragMine mineFragment;     //我的
    /**
     * Each fragment is created on first use and then kept, so its view state survives tab
     * switches.
     */
    private FragTrade tradeFragment;
    private FragTraAccLogin fragTraAccLogin;
    private FragTraFinPwdBm fragTraFinPwdBm;
    private FragTraFinPwd fragTraFinPwd;
    private FragTraFinPwdSuc fragTraFinPwdSuc;

    private Intent intentService;  //启动交易通信Service的Intent
    private Intent intentQuote;  //启动行情Service的Intent
    /**
     * Holds the time of the last back press that showed the exit hint; because it starts at 0, the
     * first press always shows only the hint.
     */
    private long exitTime = 0; //按两次退出应用
    private MainPresenter mainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Publishes this instance through the static actMain field before anything else runs.
        actMain = this;
        App.token = getToken();
        updateApp();
        //注册网络变化广播接收者
        mNetworkChangeListener = new NetworkConnectChangedReceiver();
        // Listens for connectivity, Wi-Fi on/off and Wi-Fi connection changes; onDestroy
        // unregisters this receiver, so the two calls must stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(mNetworkChangeListener,filter);
    }

    @Override
    protected void initView() {
        mainPresenter=new MainPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only a logged-in user has a refresh token; the stored refresh token and phone are sent,
        // a new token arrives in refreshTokenSuccess, and a failure is ignored.
        if(isLogin()){
            mainPresenter.refreshToken(SPUtils.getInstance().getString("KEY_REFRESH_TOKEN"),SPUtils.getInstance().getString("KEY_PHONE"));
        }
    }


    //拦截所有按键抬起事件
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Returning true consumes every key-up, including back; back is handled in onKeyDown
        // instead.
        return true;
    }

    @Override
    protected void bindEvent() {

    }


    /**
     * Holds the most recently created ActMain, assigned in onCreate, which gives static access to
     * this instance and its public switch methods.
     */
    public static ActMain actMain;

    /**
     * 更新app
     */
    public void updateApp(){
        // Reads the update info saved in SPUtils: the download URL, the latest version name, the
        // description text and the update type.
        final String url=SPUtils.getInstance().getString("DOWNLOAD_URL");
        final String ver=SPUtils.getInstance().getString("VERSION_CODE");
        final String exp=SPUtils.getInstance().getString("EXP");
        final int type=SPUtils.getInstance().getInt("UPDATE_TYPE");
        boolean cancelUpdate=SPUtils.getInstance().getBoolean("cancelUpdate",false);
        // Type 2 forces the check even after the user cancelled an update; any other type is
        // skipped once cancelUpdate is true.
        if(type==2||!cancelUpdate){
            // A compareVersions result of 1 starts the download and -2 shows a format error; any
            // other result does nothing.
            int code= AppUtil.compareVersions(AppUtil.getAppVersionName(mContext),ver);
            if (code==1){
                // The download starts only after WRITE_EXTERNAL_STORAGE is granted; a denial only
                // shows a hint.
                AndPermission.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // Type 2 passes true as the third download argument and every
                                // other type passes false; all other arguments are the same.
                                if(type==2){
                                    UpdateManager.download(ActMain.this, url, true,null,exp,false);
                                }else{
                                    UpdateManager.download(ActMain.this, url, false,null,exp,false);
                                }


                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                showTosat("更新需要打开读写手机存储权限");
                            }
                        }) .start();

            }else if (code==-2){
                showTosat("版本号格式有误");
            }
        }
    }
    /**
     * Entry point of the trade tab, also called from onCheckedChanged.
     */
    public void switchTradeFragmen(){
        if(isLogin()){
            // ACCT_NO is "tuichu" after exit or onDestroy, so the trade login guide is opened (its
            // results come back in onActivityResult); any other value goes straight to the trade screen.
            if(!"tuichu".equals(SPUtils.getInstance().getString("ACCT_NO"))){
                tradeAccoLoginSuc();
            }else{
                startActivityForResult(new Intent(mContext,ActTradeLoginGuide.class),1004);
            }
        }else{
            // Checking home fires onCheckedChanged again and shows the home fragment, so the trade
            // tab does not stay selected while ActLogin is open.
            rbHome.setChecked(true);
            startActivity(new Intent(mContext,ActLogin.class));
        }
    }
    /**
     * 交易端登陆成功
     */
    public void tradeAccoLoginSuc(){
        if(tradeFragment==null){
            tradeFragment=new FragTrade();
        }
        switchFragment(tradeFragment);
        // Keeps the tab bar in sync when this is called from elsewhere; if it changes the
        // selection, onCheckedChanged runs switchTradeFragmen once more, and that call ends with
        // the tab already checked, so nothing fires again.
        rbTrade.setChecked(true);
    }


    /**
     * 展示交易资金密码找回的备注界面
     */
    public void switchFragTraFinPwdBm(){
        // Each fund-password fragment reuses one instance and leaves the tab bar alone, so the
        // trade tab stays selected.
        if(fragTraFinPwdBm==null){
            fragTraFinPwdBm =new FragTraFinPwdBm();
        }
        switchFragment(fragTraFinPwdBm);
    }

    /**
     * 展示交易资金密码找回界面
     */
    public void switchFragTraFinPwd(){
        if(fragTraFinPwd==null){
            fragTraFinPwd =new FragTraFinPwd();
        }
        switchFragment(fragTraFinPwd);
    }

    /**
     * 资金密码重置成功
     */
    public void switchFragTraFinPwdSuc(String bm,String phone){
        if(fragTraFinPwdSuc ==null){
            fragTraFinPwdSuc =new FragTraFinPwdSuc();
        }
        // The arguments are replaced on every call, so the success screen shows the latest bm and
        // phone values.
        Bundle arg=new Bundle();
        arg.putString("bm",bm);
        arg.putString("phone",phone);
        fragTraFinPwdSuc.setArguments(arg);
        switchFragment(fragTraFinPwdSuc);
    }

    /**
     * 展示交易登录界面
     */
    public void switchFragTraLogin(){
        if(fragTraAccLogin==null){
            fragTraAccLogin=new FragTraAccLogin();
        }
        switchFragment(fragTraAccLogin);
        // Syncs the tab bar the same way tradeAccoLoginSuc does.
        rbTrade.setChecked(true);
    }

    /**
     * 初始化
     */
    @Override
    protected void initData() {
        radiogroup.setOnCheckedChangeListener(this);
        //显示首页
        fragmentManager = getSupportFragmentManager();
        // Adds home directly rather than through switchFragment, because currentFragment is still
        // null here and switchFragment would try to hide it.
        if (homeFragment == null) {
            homeFragment = new FragHome();
            homeFragment.setRegisterEvent(true);
            fragmentManager.beginTransaction().add(R.id.fl_content, homeFragment)
                    .hide(homeFragment).show(homeFragment)
                    .commitAllowingStateLoss();
            currentFragment = homeFragment;
        }
        intentService=new Intent(mContext,TradeSercvice.class);
        // Both services are started here and stopped in onDestroy with the same Intent objects.
        mContext.startService(intentService);  //启动交易推送Service

        intentQuote=new Intent(mContext,QuoteSercvice.class);
        mContext.startService(intentQuote);  //启动行情Service

    }
    @Override
    protected void processClick(View view) {
    }
    /**
     * RadioButton被选中时触发
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab creates its fragment only once; the trade tab goes through the login checks in
        // switchTradeFragmen.
        switch (checkedId) {
            case R.id.rbHome:
                if (homeFragment == null) {
                    homeFragment = new FragHome();
                }
                switchFragment(homeFragment);
                break;
            case R.id.rbMine:
                if (mineFragment == null) {
                    mineFragment = new FragMine();
                }
                switchFragment(mineFragment);
                break;
            case R.id.rbQuote:
                if (quoteFragment== null) {
                    quoteFragment = new FragQuote();
                }
                switchFragment(quoteFragment);
                break;
            case R.id.rbTrade:
                switchTradeFragmen();
                break;

        }
    }
    public void changeQuo(){
        // Checking the button fires onCheckedChanged, which performs the actual fragment switch.
        rbQuote.setChecked(true);
    }

    /**
     * 切换Fragment类型
     */
    private void switchFragment(Fragment fragment) {

        // Selecting the fragment already shown does nothing.
        if (currentFragment != fragment) {
            if (!fragment.isAdded()) { // 先判断是否被add过
                fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fl_content, fragment).commitAllowingStateLoss();                                         //隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentManager.beginTransaction().hide(currentFragment).show(fragment).commitAllowingStateLoss();  //隐藏当前的fragment，显示下一个
            }
            currentFragment = fragment;
        }
    }

    private void exit() {
        // Example: a press at t=10000 ms with exitTime 0 shows the hint and sets exitTime to
        // 10000; a second press at 11500 ms is 1500 ms later, not over 2000, so the app exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showTosat("再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            // Ends the trade session with the same values onDestroy writes, before closing every
            // activity.
            SPUtils.getInstance().put("OPER_FLAG", 0);
            SPUtils.getInstance().put("ACCT_NO", "tuichu");
            ActivityManager.getInstance().appExit(ActMain.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so it never finishes this activity directly; only the double
        // press in exit closes the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 刷新token成功
     */
    @Override
    public void refreshTokenSuccess(String token) {
        // The new token replaces KEY_TOKEN, the key the message screens read when they call their
        // presenters.
        SPUtils.getInstance().put("KEY_TOKEN",token);
    }

    /**
     * 刷新token失败
     */
    @Override
    public void refreshTokenFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1004 with result 1004 opens the trade login fragment, result 1005 returns to
        // home, and other codes are ignored.
        if(requestCode==1004&&resultCode==1004){ //交易登录
            switchFragTraLogin();
        }else if(requestCode==1004&&resultCode==1005){
            rbHome.setChecked(true);
        }
    }

    public void changeHomePage(){
        rbHome.setChecked(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running activity always resets the tab bar to home.
        rbHome.setChecked(true);
    }
    NetworkConnectChangedReceiver mNetworkChangeListener;//网络监听广播接收者
    @Override
    protected void onDestroy() {
        // Resets the trade state even when the activity is destroyed without the double back
        // press.
        SPUtils.getInstance().put("OPER_FLAG", 0);
        SPUtils.getInstance().put("ACCT_NO", "tuichu");
        super.onDestroy();
        // These intents are set in initData, and the receiver released below was registered in
        // onCreate.
        stopService(intentService);
        stopService(intentQuote);
        unregisterReceiver(mNetworkChangeListener);
        if(mainPresenter!=null){
            mainPresenter.onDestroy();
        }
    }




}
