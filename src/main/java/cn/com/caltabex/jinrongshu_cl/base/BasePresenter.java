/*
 * Base class for presenters that drive an IBaseView. Requests are tracked in a
 * CompositeSubscription and end in loadComplete or loadError, and both paths dismiss the view's
 * loading indicator. loadError maps exception types to user messages or a login redirect. Socket
 * messages go through the NettyClientManager singleton, and loading is shown before each send.
 * mUiView is set to null in onDestroy and every view call checks it, so callbacks that arrive
 * later are dropped.
 */
package cn.com.caltabex.jinrongshu_cl.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.ApiException;
import cn.com.caltabex.jinrongshu_cl.netty.NettyClientManager;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.BaseMessage;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IBaseView;

import com.google.gson.Gson;

import icepick.Icepick;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends IBaseView> {
    protected V mUiView;
    /**
     * Set to null in onDestroy, after which addNetTask and removeNetTask silently do nothing.
     */
    protected CompositeSubscription subscriptions;
    private Context context;

    public BasePresenter(V mUiView) {
        this.mUiView = mUiView;
        this.subscriptions = new CompositeSubscription();
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void oncreate(Bundle savedInstanceState, V mUiView) {
        // Icepick restores saved fields first, then the new view instance replaces the one held
        // from before recreation.
        Icepick.restoreInstanceState(this, savedInstanceState);
        this.mUiView = mUiView;
    }

    public void onSave(Bundle state) {
        Icepick.saveInstanceState(this, state);
    }

    public void onStop() {

        cancle();

    }

    public void onDestroy() {
        // The view is cleared before the subscriptions, so no result arriving during teardown can
        // reach it.
        mUiView = null;
        cancle();
        subscriptions = null;
    }

    public void cancle() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }


    public void loadError(Throwable e) {
        e.printStackTrace();
        // Server-side ApiException messages go to toLogin; in BaseActivity only the
        // authentication-failure text opens the login screen and any other text is toasted.
        if (e instanceof ApiException) {
            if (mUiView != null && e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                mUiView.toLogin(apiException.getMsg());
            }
        } else if (e instanceof SocketTimeoutException) {//网络超时
            if (mUiView != null) {
                mUiView.showTosat("网络异常，请检查你的网络");
            }
        } else if (e instanceof ConnectException) {//均视为网络错误
            if (mUiView != null) {
                mUiView.showTosat("网络异常，请检查你的网络");
            }
        } else if (e instanceof UnknownHostException) {
            if (mUiView != null) {
                mUiView.showTosat("网络异常，请检查你的网络");
            }
        } else if (e instanceof HttpException) {
            if (mUiView != null) {
                // Example: code 401 or 403 gives the re-login message, while 500 falls through to
                // the generic network message.
                if (((HttpException) e).code() == 403 || ((HttpException) e).code() == 401) {
                    mUiView.showTosat("授权失败,请重新登录");
                } else {
                    mUiView.showTosat("网络异常，请检查你的网络");
                }
            }

        } else {
            // Any other exception is only logged, and the user sees no message.
            Log.d("BasePresenter", "loadError: ******************************************" + e);
        }
        // Reached on every branch, so the loading indicator is always dismissed whatever the
        // error.
        dismissLoading();
    }

    public void loadComplete() {
        dismissLoading();
    }

    protected static final String TAG = "BasePresenter";

    protected void showLoading(boolean reload) {
        // With reload false nothing is shown; the zeros are passed because
        // BaseActivity.showLoading ignores both arguments.
        if (reload && mUiView != null) {
            mUiView.showLoading(0, 0);
        }
    }

    protected void dismissLoading() {
        Log.d("mUiView", "dismissLoading: ----------" + mUiView);
        if (mUiView != null) {
            mUiView.dismissLoading(0);
        }
    }

    public void addNetTask(Subscription sub) {
        if (subscriptions != null) {
            subscriptions.add(sub);
        }
    }

    public void removeNetTask(Subscription sub) {
        if (subscriptions != null) {
            subscriptions.remove(sub);
        }
    }

    public RequestBody getRequestBody(String jsonString) {

        // Also stores the body in requestBody, which each call overwrites.
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        return requestBody;
    }

    public RequestBody getRequestBody(Object object) {
        Gson gson = new Gson();
        // Gson uses default settings; a String whose static type is Object lands in this overload
        // and is sent as a quoted JSON string.
        String json = gson.toJson(object);
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return requestBody;
    }


    private RequestBody requestBody;

    /**
     * 分页加载页码
     */
    public int page = 1;


    /**
     * 连接服务器并上送数据
     */
    public void connectSocketAndPostData(BaseMessage baseMessage) {
        // Loading is shown before sending and stays up until stopSocket, loadComplete or loadError
        // dismisses it.
        showLoading(true);
        NettyClientManager.getInstance().sendMsg(baseMessage);
    }

    /**
     * 取消loading
     */
    public void stopSocket() {
        // Only hides the loading indicator; the socket connection is left open.
        dismissLoading();
    }

    /**
     * 仅断开socket
     */
    public void stopSocket1() {
        // Stops the shared client and leaves the loading indicator as it is.
        NettyClientManager.getInstance().onStop();
    }

    public void loadMore() {
        // page starts at 1 and is only ever incremented here, so callers must reset it themselves
        // when a list is reloaded from the start.
        page++;
    }
}
