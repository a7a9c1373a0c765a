/*
 * Refreshes the session token. token and uid go into a RequestRefreshToken, and only the new token
 * string from the response reaches IMainView.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestRefreshToken;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespRefreshToken;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IMainView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class MainPresenter extends BasePresenter<IMainView> {
    public MainPresenter(IMainView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();

    public void refreshToken(String token, String uid) {
        // The constructor takes uid first and token second, the reverse of this method's
        // parameters.
        RequestRefreshToken requestRefreshToken = new RequestRefreshToken(uid, token);
        mRepository.refreshToken(getRequestBody(requestRefreshToken)).subscribe(new SJTSubscriber<RespRefreshToken>(this) {
            @Override
            public void onNext(RespRefreshToken o) {
                mUiView.refreshTokenSuccess(o.getToken());
            }

            // Overrides onError without calling super, so on failure only dismissLoading runs and
            // the view receives no callback. This method never calls showLoading itself.
            @Override
            public void onError(Throwable throwable) {
                dismissLoading();
            }
        });
    }
}
