/*
 * Provides the shared lifecycle scaffolding for the app's screens. onCreate registers the activity
 * with ActivityManager, optionally subscribes to EventBus, and prepares a Handler and a
 * LoadingDialog; each setContentView overload then runs initView, bindEvent and initData in that
 * order. The loading display turns on the isComplete flag: showLoading clears it and schedules the
 * dialog after 160 ms, showLoadingDialogNow arms a 15-second timeout, and dismissLoading sets the
 * flag again and cancels the timeout. Login state is read from and wiped in SPUtils under
 * KEY_TOKEN and related keys.
 */
package cn.com.caltabex.jinrongshu_cl.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILoadingView;
import cn.com.caltabex.jinrongshu_cl.utils.AppUtil;
import cn.com.caltabex.jinrongshu_cl.view.LoadingDialog;

import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ILoadingView, DialogInterface.OnCancelListener {
    /**
     * Holds the application context, as mContext does, so toasts and the inflater never keep a
     * reference to this activity.
     */
    protected Context context;
    private LoadingDialog dialog;
    protected LayoutInflater inflater;
    protected Unbinder bind;
    /**
     * Timeout task posted by showLoadingDialogNow; it acts only while a request is still marked
     * incomplete.
     */
    private Runnable cancleRunnable;
    protected Handler handler;
    protected Context mContext;
    /**
     * True means no request is pending; it starts true so that a timeout task running with no
     * request in flight does nothing.
     */
    private boolean isComplete = true;

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void bindEvent();

    /**
     * Receives every click that reaches onClick, which covers any view registered through C.
     */
    protected abstract void processClick(View v);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        // onDestroy checks isRegisterEvent again, so an override must return the same value at
        // both times for register and unregister to pair up.
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
        handler = new Handler();
        cancleRunnable = new Runnable() {
            @Override
            public void run() {
                // If dismissLoading already ran, isComplete is true and a timeout still queued
                // becomes a no-op.
                if (!isComplete) {
                    if (null != dialog && dialog.isShowing()) {
                        dialog.cancel();
                        dialog.dismiss();
                        showTosat("超时，请检查网络后重试");
                    }
                }
            }
        };
        context = getApplicationContext();
        inflater = LayoutInflater.from(context);
        initLoadDialog();
        // Paired with removeActivity in onDestroy, so the manager only tracks activities that have
        // not been destroyed.
        ActivityManager.getInstance().addActivity(this);

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#142231"),true);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens before initView so that fields bound by ButterKnife are already set when
        // the subclass hooks run.
        bind = ButterKnife.bind(this);
        initView();
        bindEvent();
        initData();
    }

    //设置返回箭头
    protected void showBackIcon(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_back_selector);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @SuppressLint("NewApi")
    @Override
    public void showTosat(String msg) {
        UniversalToast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setContentView(View view) {
        // Unlike the layout-id overload, this one does not call ButterKnife, so bound fields are
        // not filled before initView.
        super.setContentView(view);
        initView();
        bindEvent();
        initData();
    }

    public String getToken() {
        return SPUtils.getInstance().getString("KEY_TOKEN");
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is set only by the layout-id overload of setContentView.
        if (bind != null) {
            bind.unbind();
        }
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        // Marking the request complete defuses a pending 160 ms show task; the dialog is closed
        // with the activity.
        isComplete = true;
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (handler != null) {
            // Removes only the 15-second timeout task, so it cannot show a toast after the
            // activity is gone.
            handler.removeCallbacks(cancleRunnable);
        }
        ActivityManager.getInstance().removeActivity(this);

    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /**
     * Unchecked cast to whatever type the caller assigns to; a mismatched type fails with
     * ClassCastException at the call site.
     */
    protected <E extends View> E F(@IdRes int id) {
        return (E) super.findViewById(id);
    }

    protected <E extends View> E F(@NonNull View root, @IdRes int id) {
        return (E) root.findViewById(id);
    }

    protected <E extends View> void C(@NonNull E view) {
        // Routes the view's clicks to onClick and from there to processClick.
        view.setOnClickListener(this);
    }

    protected boolean isRegisterEvent() {
        // Default is no EventBus subscription; subclasses that use @Subscribe methods override
        // this to return true.
        return false;
    }

    public boolean isLogin() {
        // Calling equals on the literal avoids a null dereference, so a null token passes the
        // first test and is then rejected by the null check.
        return !"".equals(SPUtils.getInstance().getString("KEY_TOKEN"))
                && SPUtils.getInstance().getString("KEY_TOKEN") != null;
    }

    private void initLoadDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            // Back cancels the dialog but touching outside does not; a cancel is reported to
            // onCancel, which here does nothing.
            dialog.setCancelable(true);
            dialog.setOnCancelListener(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void showLoading(int resId, int cancelTimeMillis) {
        // Example: showLoading at 0 ms and dismissLoading at 100 ms sets isComplete before the 160
        // ms check, so no dialog flashes. If the reply comes at 5000 ms, the dialog appears at 160
        // ms, the timeout is armed for 15160 ms, and dismissLoading removes it.
        isComplete = false;
        if (null != handler) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isComplete) {
                        showLoadingDialogNow(true);
                    }
                }
            }, 160);
        }
    }

    public void showLoadingDialogNow(boolean isCancelTime) {
        // When offline, no dialog is shown and only a network-error toast appears, while
        // isComplete stays false until dismissLoading.
        if (AppUtil.isOnline(context)) {
            if (null != dialog && !dialog.isShowing()) {
                dialog.show();
                // The timeout is posted only when the dialog was actually shown, so one show arms
                // at most one timeout.
                if (isCancelTime) {
                    handler.postDelayed(cancleRunnable, 15000);
                }
            }
        } else {
            showTosat("网络错误");
        }
    }

    @Override
    public void dismissLoading(int delayTime) {
        // Setting the flag also defuses any pending 160 ms show task from showLoading, because
        // that task rechecks isComplete.
        isComplete = true;
        if (null != handler) {
            handler.removeCallbacks(cancleRunnable);
        }
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void clearData() {
        SPUtils.getInstance().put("KEY_TOKEN", "");
        SPUtils.getInstance().put("OPER_FLAG", 0);
        SPUtils.getInstance().put("KEY_REFRESH_TOKEN", "");
        SPUtils.getInstance().put("KEY_NICK_NAME", "");
        SPUtils.getInstance().put("KEY_PUBLIC_KEY", "");
        SPUtils.getInstance().put("KEY_LOGIN", "");
        SPUtils.getInstance().put("KEY_PHOTO", "");
        // ACCT_NO is set to the non-empty literal shown, not to an empty string like the other
        // text keys.
        SPUtils.getInstance().put("ACCT_NO", "tuichu");
        SPUtils.getInstance().put("certificateNumber", "");
        SPUtils.getInstance().put("acctNo", "");
        SPUtils.getInstance().put("qrShareUrl", "");
        SPUtils.getInstance().put("KEY_IS_AGENT", false);
        SPUtils.getInstance().put("KEY_IS_SHARE", false);
    }

    @Override
    public void toLogin(String msg) {
        // Only this exact message opens ActLogin with type 0; any other message is shown as a
        // toast.
        if ("鉴权失败".equals(msg)) {
            startActivity(new Intent(this, ActLogin.class).putExtra("type", 0));
        } else {
            showTosat(msg);
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void closePage() {

    }

}
