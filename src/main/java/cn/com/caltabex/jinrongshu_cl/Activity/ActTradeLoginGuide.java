/*
 * Shows the trading login guide and decides where the user goes next from the account choice they
 * tap. Either account button sends the stored token to PotentialPresenter, which answers through
 * potential(). A potential user gets a dialog saying an account manager will make contact; any
 * other user is sent to ActTradeIntent. The login button and the back paths instead finish with
 * result codes 1004 or 1005 for the calling activity to tell apart. The presenter is created in
 * initView and released in onDestroy.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.presenter.PotentialPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ITraGuideView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;

/**
 * 登录引导页
 */
public class ActTradeLoginGuide extends BaseActivity implements ITraGuideView {

    @BindView(R.id.tv_have_acc)
    TextView tvHaveAcc;
    @BindView(R.id.tv_no_acc)
    TextView tvNoAcc;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * Created in initView, so the click handlers below depend on initView having run before any
     * click.
     */
    private PotentialPresenter potentialPresenter;
    /**
     * Both values are stored from the latest potential() callback and are not read again in this
     * class.
     */
    private boolean isPotential;
    private String name;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_trade_login_guide);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        potentialPresenter = new PotentialPresenter(this);

    }

    @Override
    protected void bindEvent() {
        tvHaveAcc.setOnClickListener(this);
        tvNoAcc.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_have_acc:
                // Both account buttons make the same request with the token saved under KEY_TOKEN,
                // so the answer is decided only by the presenter's reply and not by which button
                // was tapped.
                potentialPresenter.getPotential(SPUtils.getInstance().getString("KEY_TOKEN"));
                break;
            case R.id.tv_no_acc:
                potentialPresenter.getPotential(SPUtils.getInstance().getString("KEY_TOKEN"));
                break;
            case R.id.tv_login:
                // Each result code is set before finish() so that the caller receives it.
                setResult(1004);
                finish();
                break;
            case R.id.iv_back:
                setResult(1005);
                finish();
                break;
        }


    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, so the system back
        // key returns the same code as the back icon.
        setResult(1005);
        super.onBackPressed();
    }

    private void showDialog(String name) {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_potential, false)
                .show();
        View view = dialog.getCustomView();
        TextView uname = (TextView) view.findViewById(R.id.tv_name);
        // The string passed in is shown in front of the fixed greeting; potential() passes the
        // stored phone, not the name it receives.
        uname.setText(name + "您好，您的专属客服将在24小时内联系您，请保持电话通畅！");
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void potential(boolean isPotential, String name) {
        // Callback from PotentialPresenter; a potential user stays on this screen with the dialog,
        // and any other user is taken to the trading screen.
        this.name = name;
        this.isPotential = isPotential;
        if (isPotential) {
            showDialog(SPUtils.getInstance().getString("KEY_PHONE"));
        } else {
            //如果非潜在用户，跳到交易页面
            startActivity(new Intent(this, ActTradeIntent.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (potentialPresenter != null) potentialPresenter.onDestroy();
    }
}
