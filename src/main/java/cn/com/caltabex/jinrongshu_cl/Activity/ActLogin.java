/*
 * Login screen. It checks the phone and password input, passes valid input to LoginPresenter, and
 * on success saves session and profile values through SPUtils, posts LoginSuccessEvent and closes.
 * The "type" intent extra, 0 by default, decides whether leaving the screen opens ActMain. The
 * screen also opens registration, password reset, the service agreement in ActWeb, and a hotline
 * dialog. The presenter is created in initData and released in onDestroy.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.caltabex.jinrongshu_cl.App;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLogin;
import cn.com.caltabex.jinrongshu_cl.event.LoginSuccessEvent;
import cn.com.caltabex.jinrongshu_cl.presenter.LoginPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILoginView;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.githang.statusbar.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class ActLogin extends BaseActivity implements ILoginView {

    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvProblem)
    TextView tvProblem;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.cbService)
    CheckBox cbService;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tvForgetPsw)
    TextView tvForgetPsw;
    /**
     * Created in initData; it reports back through the ILoginView methods onLoginSuccess and
     * onLoginFailure.
     */
    private LoginPresenter loginPresenter;
    /**
     * Read from the intent, with 0 when the extra is absent; 0 makes both back paths start
     * ActMain.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // Pre-fills the phone number that the last successful login saved under KEY_PHONE in
        // onLoginSuccess.
        etPhone.setText(SPUtils.getInstance().getString("KEY_PHONE"));
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    // Checked shows the password in plain text; unchecked masks it again.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }

            }
        });
    }

    @Override
    protected void initData() {
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Clicks on these ids arrive here through the annotation, which is why processClick above is
     * empty.
     */
    @OnClick({R.id.tvRegister, R.id.tvProblem, R.id.tvLogin, R.id.tvForgetPsw, R.id.tvService, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With type 0, ActMain is started before this screen finishes, so the user lands
                // on the main screen.
                if(type == 0){
                   startActivity(new Intent(ActLogin.this,ActMain.class));
                }
                finish();
                break;
            case R.id.tvRegister:
                Intent intent = new Intent(this, ActRegister.class);
                startActivity(intent);
                break;
            case R.id.tvProblem:
                showDialog();
                break;

            case R.id.tvForgetPsw:
                Intent intent1 = new Intent(ActLogin.this, ActForgetPsw.class);
                startActivity(intent1);
                break;
            case R.id.tvService:
                startActivity(new Intent(ActLogin.this,ActWeb.class).putExtra("title","服务协议").putExtra("url",SPUtils.getInstance().getString("KEY_BASE_IMAGE_URL")+"article/agreement"));
                break;
            case R.id.tvLogin:

                // Checks run in order: empty phone, mobile-number pattern, empty password, length,
                // then the agreement box. The first failure shows a toast and stops, so login is
                // sent only when every check passes.
                String phone = etPhone.getText().toString();
                if (phone.isEmpty()) {
                    showTosat("请输入手机号码");
                } else {
                    if (!RegexUtils.isMobileExact(phone)) {
                        showTosat("账号输入有误");
                    } else {
                        // Only the password is trimmed, not the phone. For example, "12345 " trims
                        // to 5 characters and then fails the length check.
                        String password = etPassword.getText().toString().trim();
                        if (StringUtils.isEmpty(password)) {
                            showTosat("请输入密码");
                        } else {
                            // Fewer than 6 characters is rejected; "abc12" (5) fails, while
                            // "abc123" (6) passes.
                            if (password.length() < 6) {
                                showTosat("密码长度输入有误");
                            } else {
                                if (!cbService.isChecked()) {
                                    showTosat("请阅读服务条款");
                                } else {
                                    // The result comes back through onLoginSuccess or
                                    // onLoginFailure.
                                    loginPresenter.login(phone, password);
                                }

                            }

                        }

                    }
                }

                break;
        }
    }
    private void showDialog() {
        //1.创建AlertDialog的构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(ActLogin.this);

        //2.加载我们定义好的Xml布局文件，并实例化
        View rootView = LayoutInflater.from(ActLogin.this).inflate(R.layout.fragment_hotline, null);
        builder.setView(rootView);//自定义布局
        // show() both builds and displays the dialog; the returned instance is kept so both
        // buttons can dismiss it.
        AlertDialog dialog = builder.show();

        //3.初始化并监听控件
        ImageView iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        TextView tv_investment = (TextView) rootView.findViewById(R.id.tv_investment);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_investment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with the number, then closes the dialog.
                toCall("4000000000");
                dialog.dismiss();
            }
        });
    }

    private void toCall(String phone) {
        // ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
        // is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onLoginSuccess(RespLogin response) {

          //设置JPush Alias

        JPushInterface.setAlias(getApplicationContext(), 0, response.getAccountDto().getLogin());
        // The token is kept both in memory in App.token and on disk under KEY_TOKEN.
        App.token = response.getToken();
        SPUtils.getInstance().put("KEY_TOKEN", response.getToken());
        //登录状态 是否是已经签约的经纪人
        SPUtils.getInstance().put("KEY_IS_AGENT", response.getAccountDto().isAgent());
        SPUtils.getInstance().put("KEY_IS_SHARE", response.getAccountDto().isShare());
        SPUtils.getInstance().put("KEY_REFRESH_TOKEN", response.getRefreshToken());
        //昵称
        SPUtils.getInstance().put("KEY_NICK_NAME", response.getAccountDto().getNichname());
        //手机号
        SPUtils.getInstance().put("KEY_PHONE", response.getAccountDto().getPhone());
        //登录公钥
        SPUtils.getInstance().put("KEY_PUBLIC_KEY", response.getPublickey());
        //登录 来自于登录成功的返回参数
        SPUtils.getInstance().put("KEY_LOGIN", response.getAccountDto().getLogin());
        SPUtils.getInstance().put("KEY_PHOTO", response.getAccountDto().getAvter());
        //保存用户是否使用子账号手机登录

        SPUtils.getInstance().put("OPER_FLAG",0);   //0：不使用子账号手机登录
        SPUtils.getInstance().put("ACCT_NO", "tuichu");     //记录子账号退出时切换主账号

        //保存用户证件号
        SPUtils.getInstance().put("certificateNumber", response.getAccountDto().getCertificateNumber());
        //保存用户总账号

        SPUtils.getInstance().put("acctNo", response.getAccountDto().getAcctNo());

        SPUtils.getInstance().put("qrShareUrl", response.getAccountDto().getQrShareUrl());

        SPUtils.getInstance().put("REALNAME", response.getAccountDto().getName());
        // The event is posted only after all preferences are written, so subscribers reading them
        // see the new account.
        EventBus.getDefault().post(new LoginSuccessEvent());

        if (type == 0) {
        }
        // The screen always closes on success, whatever the type value.
        finish();
    }

    @Override
    public void onLoginFailure(int code, String message) {
        // The message from the failure callback is shown as is.
        showTosat(message);
    }

    @Override
    public void onBackPressed() {
        // With type 0, back starts ActMain and does not finish this screen; any other type uses
        // the default back behaviour.
        if(type == 0){
            startActivity(new Intent(ActLogin.this,ActMain.class));
        }else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because the presenter exists only after initData has run.
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
        }
    }
}
