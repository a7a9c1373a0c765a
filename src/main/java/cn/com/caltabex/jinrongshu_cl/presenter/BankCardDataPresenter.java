/*
 * Handles the bank card screens through CommonRepo with a "Bearer " token. It adds and edits a
 * card, lists banks, looks up a bank name from a card number, loads the deposit card and sends a
 * phone message request. Every method turns on loading before its request and reports the result
 * to IBankCardDataView. addBankCard and editBankData both end in closePage, so the screen closes
 * only after the server answers with a value.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestAddBankCard;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestEditBankCard;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestGetMessage;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBankData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.SearchBankName;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IBankCardDataView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

import java.util.List;

public class BankCardDataPresenter extends BasePresenter<IBankCardDataView> {

    protected CommonRepo mRepository = new CommonRepo();

    public BankCardDataPresenter(IBankCardDataView uiView) {
        super(uiView);
    }

    /**
     * The response type is Object, so any value the server returns counts as success and closes
     * the page.
     */
    public void addBankCard(String mToken, RequestAddBankCard requestAddBankCard) {
        showLoading(true);
        mRepository.addBankCard("Bearer " + mToken, getRequestBody(requestAddBankCard)).subscribe(
                new SJTSubscriber<Object>(this) {

                    @Override
                    public void onNext(Object result) {
                        mUiView.closePage();
                    }
                });
    }

    /**
     * Passes the whole bank list to setBankListData as it is received.
     */
    public void getBankList(String mToken) {
        showLoading(true);
        mRepository.getBankList("Bearer " + mToken).subscribe(
                new SJTSubscriber<List<RespBankData>>(this) {

                    @Override
                    public void onNext(List<RespBankData> respBankData) {
                        mUiView.setBankListData(respBankData);
                    }
                });
    }

    /**
     * Closes the page on any Boolean reply, whether true or false.
     */
    public void editBankData(String mToken, RequestEditBankCard editBankCard) {
        showLoading(true);
        mRepository.editBankData("Bearer " + mToken, getRequestBody(editBankCard)).subscribe(
                new SJTSubscriber<Boolean>(this) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mUiView.closePage();
                    }

                });
    }

    /**
     * Unlike the other calls, this one gives getRequestBody a ready-made JSON string instead of a
     * request object. For example, a BankNo of 6222 produces { "cardno":"6222"}.
     */
    public void searchBankName(String mToken, String BankNo) {
        showLoading(true);
        mRepository.searchBankName("Bearer " + mToken, getRequestBody("{ \"cardno\":\"" + BankNo +"\"}")).subscribe(
                new SJTSubscriber<SearchBankName>(this) {

                    @Override
                    public void onNext(SearchBankName searchBankName) {
                        // searchBankName is not null-checked here, so a null result would throw.
                        mUiView.setBankName(searchBankName.getBankname());
                    }

                });
    }

    /**
     * Sends the same deposit-card request as ApplyPresenter and passes the result to
     * setMyBankData.
     */
    public void findDepositCard(String mToken) {
        showLoading(true);
        mRepository.findDepositCard("Bearer " + mToken).subscribe(
                new SJTSubscriber<RespMyBankData>(this) {

                    @Override
                    public void onNext(RespMyBankData respMyBankData) {
                        mUiView.setMyBankData(respMyBankData);
                    }

                });
    }

    /**
     * Sends a message request for the phone and type with the token attached. Any reply shows the
     * fixed toast text.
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
}
