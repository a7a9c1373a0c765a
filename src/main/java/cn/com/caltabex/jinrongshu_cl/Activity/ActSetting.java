/*
 * Settings screen for changing the password, reading the service agreement, clearing the cache,
 * logging in or out, and showing the app version. initData sets up the screen from the login
 * state: when logged in it shows the change-password row and a logout label, otherwise it shows a
 * login label. initData runs again in every onStart, so the labels are refreshed after returning
 * from login. Clicks on the rows wired in bindEvent are handled in processClick.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.utils.AppUtil;

import com.blankj.utilcode.util.SPUtils;

public class ActSetting extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTest)
    TextView tvTest;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_version)
    TextView tvVersion;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // The version name is set once here, not in initData, so it is not set again on every
        // onStart.
        tvVersion.setText(AppUtil.getAppVersionName(getApplicationContext()));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {
        // The activity itself is passed as the listener, so taps on these views are handled by the
        // id switch in processClick.
        tvBack.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        tvChangePwd.setOnClickListener(this);
        tvRead.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (isLogin()){
            tvChangePwd.setVisibility(View.VISIBLE);
            tvLogout.setText("退出登录");
        }else{
            tvLogout.setText("登录");
            tvChangePwd.setVisibility(View.GONE);
        }


        // isDebug returns false, so tvTest is always hidden and its click listener is never
        // attached.
        if (isDebug()) {
            tvTest.setVisibility(View.VISIBLE);
            tvTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActSetting.this, ActWebTest.class);
                    startActivity(intent);
                }
            });
        } else {
            tvTest.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        // Running initData again here keeps the labels in step with a login state that was changed
        // on another screen.
        super.onStart();
        initData();
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;

            case R.id.tv_read:
                Intent intent = new Intent(mContext, ActWeb.class);
                intent.putExtra("title", "服务协议");
                String webUrl = SPUtils.getInstance().getString("KEY_BASE_IMAGE_URL");
                // A stored acctNo selects agreement1, otherwise agreement2 is used. Either path is
                // added onto the base URL stored under KEY_BASE_IMAGE_URL.
                if (!"".equals(SPUtils.getInstance().getString("acctNo"))){
                    webUrl = webUrl + "article/agreement1";
                }else{
                    webUrl = webUrl + "article/agreement2";
                }
                intent.putExtra("url", webUrl);
                startActivity(intent);
                break;

            case R.id.tv_logout:
                // When logged in, this clears the stored data, hides the password row and closes
                // the screen. When logged out, it opens ActLogin with type 1, and this screen
                // stays open so onStart refreshes it on return.
                if (isLogin()) {
                    clearData();
                    tvChangePwd.setVisibility(View.GONE);
                    showTosat("退出成功");
                    finish();
                }else {
                    Intent loginIntent = new Intent(mContext, ActLogin.class);
                    loginIntent.putExtra("type", 1);
                    startActivity(loginIntent);
                }
                break;

            case R.id.tv_clear:
                showTosat("清除缓存成功");
                break;

            case R.id.tv_change_pwd:
                startActivity(new Intent(this, ActChangePwd.class));
                break;

        }
    }


    private boolean isDebug() {
        return false;
    }
}
