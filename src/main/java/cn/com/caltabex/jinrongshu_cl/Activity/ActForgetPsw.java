/*
 * Password reset screen: the user enters a phone number, requests an SMS code, then submits the
 * code with a new password. Taps on back, get-code and confirm all arrive in onViewClicked, which
 * validates input and hands it to one of two presenters created in initData. Requesting a code
 * swaps the get-code button for a two-minute countdown, and the countdown's end listener swaps
 * them back. The activity is the view for both presenters, so their results return through the
 * message and request callbacks, and both presenters are released in onDestroy.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.presenter.FindPswPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.GetMessagePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ICommonView;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IGetMessageView;
import cn.iwgang.countdownview.CountdownView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.githang.statusbar.StatusBarCompat;

public class ActForgetPsw extends BaseActivity implements IGetMessageView, ICommonView {


  @BindView(R.id.etPhone)
  EditText etPhone;
  @BindView(R.id.tvGetSmsCode)
  TextView tvGetSmsCode;
  @BindView(R.id.countDownView)
  CountdownView countDownView;
  @BindView(R.id.etCode)
  EditText etCode;
  @BindView(R.id.etPassword)
  EditText etPassword;
  @BindView(R.id.checkbox)
  CheckBox checkbox;
  @BindView(R.id.tvSure)
  TextView tvSure;
  /**
   * Not assigned here: the loading indicator is the base class's.
   */
  private MaterialDialog dialog;
  /**
   * Sends the SMS code request; results arrive in onGetMessageSuccess and onGetMessageFailure.
   */
  private GetMessagePresenter getMessagePresenter;
  /**
   * Submits the reset; results arrive in onRequestSuccess and onRequestFailure.
   */
  private FindPswPresenter presenter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forget_psw);

    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);

  }

  @Override
  protected void initView() {
  }

  @Override
  protected void bindEvent() {

    // The checkbox toggles password visibility by switching the field's input type: checked shows
    // the text, unchecked masks it again.
    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
          etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
          etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
      }
    });

    // When the countdown ends the button comes back, which is the only path that re-enables
    // requesting a new code.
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
    presenter = new FindPswPresenter(this);
  }

  @Override
  protected void processClick(View view) {

  }

  @OnClick({R.id.iv_back, R.id.tvSure, R.id.tvGetSmsCode})
  public void onViewClicked(View view) {
    // Read once for both branches; it is not trimmed, so a number typed with surrounding spaces
    // fails the mobile-number check.
    String phone = etPhone.getText().toString();

    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tvSure:
        // Checks run in order phone, password present, password length, code present, and the
        // first failure shows its toast and returns without a request; for example a valid phone
        // with password "12345" stops at the length check.
        if (!RegexUtils.isMobileExact(phone)) {
          showTosat("手机号码输入有误");
          return;
        }
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
          showTosat("请输入密码");
          return;
        }
        if (password.length() < 6) {
          showTosat("密码长度输入有误");
          return;
        }
        String code = etCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
          showTosat("请输入验证码");
          return;
        }

        presenter.findPsw(phone, code, password);

        break;

      case R.id.tvGetSmsCode:

        if (!RegexUtils.isMobileExact(phone)) {
          showTosat("手机号码输入有误");
          return;
        }

        // The button is hidden and the countdown started before the request is sent, and a failed
        // request only shows a toast, so the user still waits the full 120000 ms (2 × 60 × 1000)
        // before asking again.
        tvGetSmsCode.setVisibility(View.GONE);
        countDownView.setVisibility(View.VISIBLE);
        countDownView.start(2 * 60 * 1000);

        getMessagePresenter.getMessage(phone, 3);
        break;
      default:
        break;
    }
  }

  @Override
  public void showLoading(int stringId, int tag) {
    // Only tag 2000 reaches the base loading indicator; calls with any other tag show nothing.
    if (tag == 2000) {
      super.showLoading(stringId, tag);
    }
  }

  @Override
  public void dismissLoading(int tag) {
    if (tag == 2000) {
      super.dismissLoading(tag);
    }
  }


  @Override
  public void onGetMessageSuccess(String msg) {
    showTosat(msg);
  }

  @Override
  public void onGetMessageFailure(int errorCode, String msg) {
    showTosat(msg);
  }

  @Override
  public void onRequestSuccess() {
    // A successful reset shows a toast and closes the screen.
    showTosat("找回密码成功");
    finish();

  }

  @Override
  public void onRequestFailure(int errorCode, String msg) {
    showTosat(msg);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
    if (getMessagePresenter != null) {
      getMessagePresenter.onDestroy();
    }
  }
}
