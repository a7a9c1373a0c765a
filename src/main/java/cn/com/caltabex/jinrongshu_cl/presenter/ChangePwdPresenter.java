/*
 * Sends a password change for the logged-in user through CommonRepo and calls IChangePwdView once
 * the server replies.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestChangePwd;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IChangePwdView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class ChangePwdPresenter extends BasePresenter<IChangePwdView> {

    protected CommonRepo mRepository = new CommonRepo();

    public ChangePwdPresenter(IChangePwdView uiView) {
        super(uiView);
    }

    /**
     * RequestChangePwd takes newPwd before oldPwd, in the same order as this method's parameters.
     * Swapping either list would put each password into the other's field. Any Boolean reply
     * triggers changePwdSuccess.
     */
    public void changePsw(String token,String newPwd,String oldPwd) {
        showLoading(true);
        RequestChangePwd request = new RequestChangePwd(newPwd,oldPwd);
        mRepository.changePwd("Bearer " + token,getRequestBody(request)).subscribe(
                new SJTSubscriber<Boolean>(this) {

                    @Override
                    public void onNext(Boolean data) {
                        mUiView.changePwdSuccess();
                    }
                });
    }
}
