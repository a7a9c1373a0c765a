/*
 * Trading-account login form that sends a C004 request over the socket presenter. The phone field
 * is pre-filled from the stored USER_ID, and the password must be non-empty and at least 6
 * characters after trimming before reqC004 runs. Replies arrive as TradeLoginSuccessEvent on the
 * main thread. C004 stores the session fields in SPUtils and then either reports success to
 * ActMain or opens the failure screen. E404 shows the server text, E400 and E401 clear data and
 * open the app login, and E402 opens the failure screen. Other buttons switch to the recovery
 * chooser or open the account-opening web page.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActTradeLoginFail;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWeb;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;
import cn.com.caltabex.jinrongshu_cl.event.TradeLoginSuccessEvent;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC004;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragTraAccLogin extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvForgetPsw)
    TextView tvForgetPsw;
    Unbinder unbinder;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.activity_secret_login)
    LinearLayout activitySecretLogin;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_act_tra_acc;
    }

    @Override
    protected void initView(View contentView) {
        // Pre-filled from the stored USER_ID when the view is set up; onHiddenChanged repeats this
        // and also clears the password.
        etPhone.setText(SPUtils.getInstance().getString("USER_ID"));
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only the variation bit changes between visible and masked password while the
                    // class stays TEXT, so a checked box shows the typed password.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @OnClick({R.id.tvForgetPsw, R.id.tvLogin, R.id.tvRegister, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Forgot-password asks ActMain to show the recovery chooser page.
            case R.id.tvForgetPsw:
                ((ActMain) getActivity()).switchFragTraFinPwdBm();
                break;
            case R.id.tvLogin:
                // The phone is only checked for being non-empty and is not trimmed. The password
                // is trimmed first, so "  abc123 " becomes "abc123" with length 6 and passes,
                // while "12345" is rejected.
                String phone = etPhone.getText().toString();
                if(StringUtils.isEmpty(phone)){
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

                reqC004(phone, password);
                break;
            case R.id.tvRegister:
                Intent intent = new Intent(mContext, ActWeb.class);
                intent.putExtra("title", "开户");
                // The account-opening URL comes from SPUtils under OPEN_ACCOUNT and goes to ActWeb
                // with the title extra.
                String url = SPUtils.getInstance().getString("OPEN_ACCOUNT");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the same title and url extras that the register branch sends, for any activity class,
     * and launches it through mContext.
     */
    private void startActivity(Class<?> cls, String Title, String Url) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("title", Title);
        intent.putExtra("url", Url);
        mContext.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeLoginSuccessEvent event) {
        // The socket is stopped on every reply before branching, including types that match no
        // branch.
        socketPresenter.stopSocket();
        // The constant is compared first, so a null type matches nothing and the reply is ignored.
        if ("C004".equals(event.message.getMsgType())) {
            // The cast relies on replies of type C004 being carried as MessageRespC004.
            MessageRespC004 message = (MessageRespC004) event.message;
            if (message == null || message.getDataBean() == null) {
                showTosat("登录失败");
            } else {
                // These session and account fields are saved in SPUtils so later trade requests
                // and screens can read them.
                SPUtils.getInstance().put("OPER_FLAG", message.getDataBean().getOper_flag());
                SPUtils.getInstance().put("SESSION_ID", message.getDataBean().getSession_id());
                //取出数据存储到本地SPUtils
                SPUtils.getInstance().put("KEY_SESSION_IV", message.getDataBean().getSession_iv());
                SPUtils.getInstance().put("SESSION_KEY", message.getDataBean().getSession_key());
                SPUtils.getInstance().put("ACCT_NO", message.getDataBean().getAcct_no());
                SPUtils.getInstance().put("MOBILE_PHONE", message.getDataBean().getMobile_phone());
                SPUtils.getInstance().put("CUST_NAME", message.getDataBean().getCust_name());
                SPUtils.getInstance().put("MEMBER_ID", message.getDataBean().getMember_id());

                // Every response code except S01004 counts as a successful login. S01004 opens the
                // trade-login failure screen. The password is cleared in both cases.
                if (!"S01004".equals(message.getDataBean().getRspCode())) {
                    etPassword.setText("");
                    ((ActMain) getActivity()).tradeAccoLoginSuc();
                } else {
                    etPassword.setText("");
                    startActivity(new Intent(mContext, ActTradeLoginFail.class));
                }

            }
        } else if ("E404".equals(event.message.getMsgType())) {
            MessageResp404 messages = (MessageResp404) event.message;
            showTosat(messages.getDataBean().getRspMsg());
        } else if ("E400".equals(event.message.getMsgType())) {
            // E400 and E401 are handled identically: local data is cleared and the app login
            // screen opens.
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        } else if ("E401".equals(event.message.getMsgType())) {
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        } else if ("E402".equals(event.message.getMsgType())) {
            // E402 clears the password and opens the same failure screen as S01004.
            etPassword.setText("");
            startActivity(new Intent(mContext, ActTradeLoginFail.class));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        etPhone.setText(SPUtils.getInstance().getString("USER_ID"));
        // onHiddenChanged runs on both hide and show, so the form is reset each time the page is
        // switched.
        etPassword.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with isRegisterEvent returning true, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    private void reqC004(String phone, String psws) {
        socketPresenter.reqC004(phone, psws);
    }

}
