/*
 * Collects a phone number, SMS code and password to create an account. onViewClicked checks the
 * input on the device and then hands off to GetMessagePresenter for the code or RegisterPresenter
 * for the account. Results come back through the IGetMessageView and IRegisterView callbacks,
 * which show a toast or close the screen. Requesting a code hides the tvGetSmsCode link behind a
 * 120-second CountdownView, and the end listener set in bindEvent brings the link back. Both
 * presenters are created in initData, so the click handlers depend on it having run first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.caltabex.jinrongshu_cl.Const;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.presenter.GetMessagePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.RegisterPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IGetMessageView;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IRegisterView;
import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.githang.statusbar.StatusBarCompat;

public class ActRegister extends BaseActivity implements IGetMessageView, IRegisterView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.cb_read)
    CheckBox cbRead;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvProblem)
    TextView tvProblem;
    @BindView(R.id.activity_secret_login)
    LinearLayout activitySecretLogin;
    @BindView(R.id.countDownView)
    CountdownView countDownView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    private GetMessagePresenter getMessagePresenter;//验证码Presenter
    /**
     * Created in initData and released in onDestroy.
     */
    private RegisterPresenter registerPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void bindEvent() {

        // Changing the input type reveals or masks the text already in etPassword, so the user
        // sees the switch at once.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        // The link stays GONE for the whole countdown, which blocks repeat code requests. When the
        // countdown reaches zero this listener restores the link so a new code can be requested.
        countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                countDownView.setVisibility(View.GONE);
                tvGetSmsCode.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void initData() {

        getMessagePresenter = new GetMessagePresenter(this);
        registerPresenter = new RegisterPresenter(this);
    }


    @OnClick({R.id.iv_back, R.id.tvAgree, R.id.tvGetSmsCode, R.id.tvLogin, R.id.tvProblem, R.id.tvRegister})
    public void onViewClicked(View view) {
        // Read once for every click, so each branch below checks the same phone text.
        String phone = etPhone.getText().toString();

        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.tvAgree:

                Intent intent = new Intent(mContext, ActWeb.class);
                intent.putExtra("title", "服务条款");
                // The agreement path is added straight onto the stored base URL, so that value
                // must end with a slash for the page address to be correct.
                String webUrl = SPUtils.getInstance().getString("KEY_BASE_IMAGE_URL");
                webUrl = webUrl + "article/agreement";
                intent.putExtra("url", webUrl);
                startActivity(intent);

                break;


            case R.id.tvGetSmsCode:

                // Empty and malformed numbers are rejected before the countdown starts, so a bad
                // number never locks the link for two minutes.
                if (phone.isEmpty()) {
                    showTosat("请输入手机号码");
                    return;
                } else {
                    if (!RegexUtils.isMobileExact(phone)) {
                        showTosat("手机号码输入有误");
                        return;
                    }
                }
                tvGetSmsCode.setVisibility(View.GONE);
                countDownView.setVisibility(View.VISIBLE);
                // 120 * 1000 = 120000 ms, a two-minute wait. The countdown starts before the
                // request is sent, so it keeps running even if the request then fails.
                countDownView.start(120 * 1000);
                getMessagePresenter.getMessage(phone, 1);
                break;

            case R.id.tvLogin:
                Intent intentLogin = new Intent(this, ActLogin.class);
                startActivity(intentLogin);
                break;

            case R.id.tvProblem:
                showDialog();
                break;

            case R.id.tvRegister:
                // Checks run in a fixed order: phone, password, code, then the agreement box. The
                // first failure shows a toast and returns, so each tap shows at most one message.
                if (phone.isEmpty()) {
                    showTosat("请输入手机号码");
                    return;
                } else {
                    if (!RegexUtils.isMobileExact(phone)) {
                        showTosat("手机号码输入有误");
                        return;
                    }
                }
                // The password is trimmed before the length check. For example, " abcde " counts
                // as 5 characters and is rejected, while "abc123" passes with 6.
                String password = etPassword.getText().toString().trim();
                if (StringUtils.isEmpty(password)) {
                    showTosat("请输入密码");
                    return;
                } else {
                    if (password.length() < 6) {
                        showTosat("密码长度输入有误");
                        return;
                    }
                }
                String code = etCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    showTosat("请输入验证码");
                    return;
                }


                if (cbRead.isChecked() == false) {
                    showTosat("请阅读服务条款");
                    return;
                }

                // The trimmed password and code are sent, but the phone is sent as typed.
                registerPresenter.register(phone, code, password);

                break;
        }
    }

    /**
     * Builds a hotline dialog from fragment_hotline. Both listeners hold the dialog reference, so
     * either control can dismiss it.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_hotline, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        ImageView iv_back = view.findViewById(R.id.iv_back);
        TextView tv_investment = view.findViewById(R.id.tv_investment);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_investment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to place the call.
                toCall("4000000000");
                dialog.dismiss();
            }
        });
    }

    private void toCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL
                , Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showLoading(int resid, int requstCode) {
        // Only request code 2000 may show the shared loading indicator, and requests with any
        // other code run without it.
        if (requstCode == Const.TAG_REGISTER) {
            super.showLoading(resid, requstCode);
        }
    }

    @Override
    public void dismissLoading(int requstCode) {
        // Matches showLoading, so a dismiss is passed on only for the same request code that could
        // have shown the indicator.
        if (requstCode == Const.TAG_REGISTER) {
            super.dismissLoading(requstCode);
        }
    }

    @Override
    public void onGetMessageSuccess(String data) {
        showTosat(data);
    }

    @Override
    public void onGetMessageFailure(int code, String message) {
        showTosat(message);
    }

    @Override
    public void onRegisterSuccess() {
        // On success the screen simply closes and returns to whatever activity launched it.
        finish();
    }

    @Override
    public void onRegisterFailure(int code, String message) {
        showTosat(message);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before initData has created the presenter.
        if (registerPresenter != null) {
            registerPresenter.onDestroy();
        }
    }
}
