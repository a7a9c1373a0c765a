/*
 * Checks whether the user already has a potential-customer record and creates one if needed. Both
 * outcomes are reported through the same ITraGuideView.potential callback.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.TradeAccountInfo;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespPotential;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ITraGuideView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class PotentialPresenter extends BasePresenter<ITraGuideView> {

    public PotentialPresenter(ITraGuideView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();

 public void getPotential(String token) {
        showLoading(true);
        mRepository.getPotential("Bearer "+token).subscribe(new SJTSubscriber<RespPotential>(this) {
            @Override
            public void onNext(RespPotential o) {
                mUiView.potential(o.isHasRecord(),o.getName());
            }
        });
    }

    public void potentialAdd(String token, String name,int sex,int customerType) {
        showLoading(true);
        // The constructor order is customerType, name, sex, which differs from the order of this
        // method's parameters.
        TradeAccountInfo tradeAccountInfo = new TradeAccountInfo(customerType,name ,sex );
        mRepository.potentialAdd("Bearer "+token,getRequestBody(tradeAccountInfo)).subscribe(new SJTSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean aBoolean) {
                // After a successful add, the view is told a record exists, with an empty name
                // because the add response carries only a Boolean. This follows the same path
                // getPotential takes when hasRecord is true.
                mUiView.potential(true,"");
            }
        });
    }
}
