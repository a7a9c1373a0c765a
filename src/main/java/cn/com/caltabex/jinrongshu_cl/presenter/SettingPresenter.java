/*
 * Changes the user's nickname. The name is wrapped in a RequestChangeNickName and sent with the
 * Bearer token, and ISettingView gets a toast plus the server's Boolean.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestChangeNickName;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ISettingView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class SettingPresenter extends BasePresenter<ISettingView> {
    public SettingPresenter(ISettingView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();
    public void changeNickName(String token, String name) {
        showLoading(true);
        RequestChangeNickName requestChangeNickName = new RequestChangeNickName(name);
        mRepository.changeNickName("Bearer "+token,getRequestBody(requestChangeNickName)).subscribe(new SJTSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean data) {
                mUiView.showTosat("修改成功");
               // data is forwarded as received, so the view must handle a false result itself. The
               // toast is shown before this whatever the value.
               mUiView.onChangeNickSuccess(data);
            }
        });
    }
}
