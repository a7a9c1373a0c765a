/*
 * Resets a password through CommonRepo from a username, a phone code and a new password. No token
 * is sent, and ICommonView is told when the server replies.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestRegister;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ICommonView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class FindPswPresenter extends BasePresenter<ICommonView> {

    protected CommonRepo mRepository = new CommonRepo();

    public FindPswPresenter(ICommonView uiView) {
        super(uiView);
    }

    /**
     * RequestRegister takes its arguments as (telcode, usrname, newpassword), which differs from
     * this method's parameter order. That mapping must be kept whenever either signature changes.
     * Any Boolean reply calls onRequestSuccess.
     */
    public void findPsw(String usrname, String telcode, String newpassword) {
        showLoading(true);
        RequestRegister requestRegister = new RequestRegister(telcode,usrname,newpassword);
        mRepository.findPsw(getRequestBody(requestRegister)).subscribe(
                new SJTSubscriber<Boolean>(this) {

                    @Override
                    public void onNext(Boolean data) {
                        mUiView.onRequestSuccess();
                    }
                });
    }

}
