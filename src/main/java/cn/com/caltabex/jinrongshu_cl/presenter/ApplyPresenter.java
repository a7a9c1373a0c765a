/*
 * Sends fee, record-list, submission, message and deposit-card requests through CommonRepo and
 * forwards each result to an IApplyView callback. Each call uses "Bearer " plus the token as its
 * authorization value. Request objects are turned into a body by the inherited getRequestBody.
 * getTax is the only method here that does not turn on loading first.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestApplyRecord;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestGetMessage;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyMoney;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyRecord;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IApplyView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class ApplyPresenter extends BasePresenter<IApplyView>{

    protected CommonRepo mRepository = new CommonRepo();

    public ApplyPresenter(IApplyView uiView) {
        super(uiView);
    }

    /**
     * Sends the amount and card number as strings and hands the fee response to setFeeData,
     * without showing loading.
     */
    public void getTax(String mToken, String money, String BankNo) {
        mRepository.getTax("Bearer " + mToken, money, BankNo).subscribe(
                new SJTSubscriber<RespApplyMoney>(ApplyPresenter.this) {

                    @Override
                    public void onNext(RespApplyMoney respApplyMoney) {
                        mUiView.setFeeData(respApplyMoney);
                    }

                });
    }
    public void getApplyList(String mToken, int page, int size) {
        showLoading(true);
        mRepository.getApplyList("Bearer " + mToken, page, size).subscribe(
                new SJTSubscriber<RespApplyRecord>(ApplyPresenter.this) {

                    @Override
                    public void onNext(RespApplyRecord respApplyRecords) {
                        mUiView.setReflectRecord(respApplyRecords);
                    }

                });
    }

    /**
     * The Boolean reply is not read: any onNext, even one carrying false, calls reflectSucc.
     */
    public void applyRecord(String mToken, RequestApplyRecord requestApplyRecord) {
        showLoading(true);
        mRepository.applyRecord("Bearer " + mToken, getRequestBody(requestApplyRecord)).subscribe(
                new SJTSubscriber<Boolean>(ApplyPresenter.this) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mUiView.reflectSucc();
                    }

                });
    }

    /**
     * Builds a RequestGetMessage from the phone and type, serialises it with getRequestBody and
     * sends it with the token. Any reply shows the fixed toast text, whatever its Boolean value.
     */
    public void getMessage(String mToken, String phone, int type) {
        showLoading(true);
       RequestGetMessage request = new RequestGetMessage();
       request.setType(type);
       request.setPhone(phone);
       mRepository.getAuthMessage("Bearer " + mToken, getRequestBody(request)).subscribe(
                new SJTSubscriber<Boolean>(this) {

                    @Override
                    public void onNext(Boolean data) {
                        mUiView.showTosat("发送成功");
                    }

                });
    }

    /**
     * Loads the user's deposit card into setMyBankData. BankCardDataPresenter sends the same
     * request.
     */
    public void findDepositCard(String mToken) {
        showLoading(true);
        mRepository.findDepositCard("Bearer " + mToken).subscribe(
                new SJTSubscriber<RespMyBankData>(ApplyPresenter.this) {

                    @Override
                    public void onNext(RespMyBankData respMyBankData) {
                        mUiView.setMyBankData(respMyBankData);
                    }

                });
    }
}
