/*
 * Provides the fragment counterpart of BaseActivity. onAttach caches the context, resources,
 * inflater and host activity; onCreateView inflates getLayoutID and binds ButterKnife;
 * onViewCreated then runs initView, bindEvent and initData in that order. Loading, toast and
 * login-redirect calls are forwarded to the host BaseActivity, so fragments share its single
 * loading dialog and timeout. Each fragment also owns a TradeSocketPresenter built with itself as
 * the view.
 */
package cn.com.caltabex.jinrongshu_cl.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.presenter.TradeSocketPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILoadingView;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ISocketView;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, ILoadingView, ISocketView {
    /**
     * Null until onAttach; the forwarding methods below check it so calls made before attach are
     * ignored.
     */
    protected BaseActivity baseActivity;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected View mConvertView;
    protected Resources mResources;
    Unbinder unbinder;
    private boolean mIsRegisterEvent = false;
    /**
     * Built when the fragment object is constructed; onAttach rebuilds it only if it has been set
     * to null.
     */
    protected TradeSocketPresenter socketPresenter = new TradeSocketPresenter(this);
    public boolean isHidden;

    protected abstract void initView(View v);

    protected abstract void bindEvent();

    protected abstract void processClick(View v);

    protected abstract void initData();

    protected abstract int getLayoutID();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mResources = mContext.getResources();
        mInflater = LayoutInflater.from(mContext);
        // The cast throws ClassCastException if the host activity does not extend BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        if (socketPresenter == null) {
            socketPresenter = new TradeSocketPresenter(this);
        }
        // Paired with the unregister in onDestroy, so isRegisterEvent must give the same answer at
        // both points.
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showTosat(String msg) {
        if (baseActivity != null) {
            baseActivity.showTosat(msg);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view; the container
        // only supplies layout params.
        mConvertView = inflater.inflate(getLayoutID(), container, false);
        // The binding is kept in unbinder and released in onDestroy.
        unbinder = ButterKnife.bind(this, mConvertView);
        return mConvertView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding in onCreateView, so the hooks see bound fields and a non-null
        // mConvertView.
        initView(view);
        bindEvent();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public String getToken() {
        return SPUtils.getInstance().getString("KEY_TOKEN");
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    protected <E extends View> E F(@IdRes int id) {
        // Returns null instead of throwing when called before onCreateView has set mConvertView.
        return mConvertView == null ? null : (E) mConvertView.findViewById(id);
    }

    protected <E extends View> E F(@NonNull View root, @IdRes int id) {
        return (E) root.findViewById(id);
    }

    protected <E extends View> void C(@NonNull E view) {
        view.setOnClickListener(this);
    }

    public boolean isRegisterEvent() {
        // True when set through setRegisterEvent, or when a subclass overrides this to return
        // true, subscribes in onAttach and unsubscribes in onDestroy.
        return mIsRegisterEvent;
    }


    public BaseFragment setRegisterEvent(boolean isRegisterEvent) {
        this.mIsRegisterEvent = isRegisterEvent;
        // Returns this so calls can be chained after construction.
        return this;
    }


    public void clearData() {
        SPUtils.getInstance().put("KEY_TOKEN", "");
        SPUtils.getInstance().put("OPER_FLAG", 0);
        SPUtils.getInstance().put("KEY_REFRESH_TOKEN", "");
        SPUtils.getInstance().put("KEY_NICK_NAME", "");
        SPUtils.getInstance().put("KEY_PUBLIC_KEY", "");
        SPUtils.getInstance().put("KEY_LOGIN", "");
        SPUtils.getInstance().put("KEY_PHOTO", "");
        SPUtils.getInstance().put("ACCT_NO", "tuichu");
        SPUtils.getInstance().put("certificateNumber", "");
        SPUtils.getInstance().put("acctNo", "");
        SPUtils.getInstance().put("qrShareUrl", "");
        SPUtils.getInstance().put("KEY_IS_AGENT", false);
        SPUtils.getInstance().put("KEY_IS_SHARE", false);
    }

    public boolean isLogin() {
        return !"".equals(SPUtils.getInstance().getString("KEY_TOKEN"))
                && SPUtils.getInstance().getString("KEY_TOKEN") != null;
    }

    @Override
    public void showLoading(int resId, int cancelTimeMillis) {
        if (baseActivity != null) {
            // Both arguments are passed through unchanged, so the activity's 160 ms delay and
            // 15-second timeout apply to fragments too.
            baseActivity.showLoading(resId, cancelTimeMillis);
        }
    }

    @Override
    public void dismissLoading(int delayTime) {
        if (baseActivity != null) {
            baseActivity.dismissLoading(delayTime);
        }
    }

    @Override
    public void toLogin(String msg) {
        if (baseActivity != null) {
            // The activity decides between opening the login screen and showing a toast.
            baseActivity.toLogin(msg);
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void closePage() {

    }

}
