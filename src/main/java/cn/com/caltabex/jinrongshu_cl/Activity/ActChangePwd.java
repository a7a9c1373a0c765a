/*
 * Lets a logged-in user change the password. It shows the stored phone number and checks the old,
 * new and confirmation fields in turn. It then passes the stored token with the new and old
 * passwords to ChangePwdPresenter, and the outcome comes back in changePwdSuccess or
 * changePwdFail.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.presenter.ChangePwdPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IChangePwdView;

import com.blankj.utilcode.util.SPUtils;

public class ActChangePwd extends BaseActivity implements IChangePwdView {

    private ChangePwdPresenter changePwdPresenter;

    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.oldPwd)
    EditText oldPwd;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.confirmPassword)
    EditText confirmPassword;
    @BindView(R.id.bt_commit)
    Button btCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_change_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The phone number is read from SPUtils under KEY_PHONE and is display-only.
        mobile.setText(SPUtils.getInstance().getString("KEY_PHONE"));
    }

    @Override
    protected void bindEvent() {
        tvBack.setOnClickListener(this);
        btCommit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter is created here rather than in onCreate, and the commit branch of
        // processClick uses it.
        changePwdPresenter = new ChangePwdPresenter(this);
    }

    /**
     * All three getters trim, so spaces around a password neither count toward the length checks
     * nor reach the presenter.
     */
    private String getOldPwd() {
        return oldPwd.getText().toString().trim();
    }

    private String getNewPwd() {
        return newPassword.getText().toString().trim();
    }

    private String getConfirmPwd() {
        return confirmPassword.getText().toString().trim();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.bt_commit:
                // Each check returns at the first failure. For example, a new password "abc" has
                // length 3, which is below 6 but not 0, so the at-least-six prompt is shown; an
                // empty one gets the enter-new-password prompt instead.
                if (getOldPwd().length() <= 0) {
                    showTosat("请输入旧密码");
                    return;
                }
                if (getNewPwd().length() < 6) {
                    if (getNewPwd().length() == 0) {
                        showTosat("请输入新密码");
                        return;
                    }
                    showTosat("请输入6位以上密码");
                    return;
                }
                if (getConfirmPwd().length() == 0) {
                    showTosat("请再次输入密码");
                    return;
                }
                // The two trimmed values are compared exactly, so "abcdef" and "abcdeF" are
                // rejected.
                if (!getNewPwd().equals(getConfirmPwd())) {
                    showTosat("两次输入的密码不一样");
                    return;
                }
                // Argument order is token, then new password, then old password.
                changePwdPresenter.changePsw(SPUtils.getInstance().getString("KEY_TOKEN"), getNewPwd(), getOldPwd());
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (changePwdPresenter != null) {
            changePwdPresenter.onDestroy();
        }
    }

    /**
     * Only success closes the screen; a failure toasts the message and keeps the input for another
     * try.
     */
    @Override
    public void changePwdSuccess() {
        showTosat("密码修改成功");
        finish();
    }

    @Override
    public void changePwdFail(String message) {
        showTosat(message);
    }
}
