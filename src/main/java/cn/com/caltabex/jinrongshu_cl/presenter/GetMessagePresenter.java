/*
 * Sends a message request for a phone number through CommonRepo.getMessage with no token. The
 * getMessage methods in ApplyPresenter and BankCardDataPresenter instead call getAuthMessage with
 * a token.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestGetMessage;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IGetMessageView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class GetMessagePresenter extends BasePresenter<IGetMessageView> {

    protected CommonRepo mRepository = new CommonRepo();

    public GetMessagePresenter(IGetMessageView uiView) {
        super(uiView);
    }

    /**
     * Builds the request from the phone and type and shows loading first. Any Boolean reply passes
     * the fixed success text to onGetMessageSuccess.
     */
    public void getMessage(String phone, int type) {
        showLoading(true);
       RequestGetMessage request = new RequestGetMessage();
       request.setType(type);
       request.setPhone(phone);
       mRepository.getMessage(getRequestBody(request)).subscribe(
                new SJTSubscriber<Boolean>(this) {

                    @Override
                    public void onNext(Boolean data) {
                        mUiView.onGetMessageSuccess("发送成功");
                    }

                });
    }
}
