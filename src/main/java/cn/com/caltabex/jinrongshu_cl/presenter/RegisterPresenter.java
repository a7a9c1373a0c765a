/*
 * Registers an account from phone, code and password. Once the server accepts it, shows a toast
 * and notifies IRegisterView.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestRegister;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IRegisterView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    public RegisterPresenter(IRegisterView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();

    public void register(String phone, String code, String psw) {
        showLoading(true);
        // The constructor takes code, phone, psw in that order, unlike this method. sourceType is
        // always set to "1" before sending.
        RequestRegister requestRegister = new RequestRegister(code, phone, psw);
        requestRegister.setSourceType("1");
        mRepository.register(getRequestBody(requestRegister)).subscribe(new SJTSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean data) {
                // The Boolean result is not inspected: any successful emission counts as
                // registered.
                mUiView.showTosat("注册成功");
                mUiView.onRegisterSuccess();
            }
        });
    }

}
