/*
 * Fetches the unread notice count as a string for IMessageView, falling back to "0" when the
 * request fails.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IMessageView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class MessagePresenter extends BasePresenter<IMessageView> {
    public MessagePresenter(IMessageView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();

    @Override
    public void loadError(Throwable e) {
        super.loadError(e);
    }

    public void getNotReadMessageNum(String token) {
        // showLoading is passed false here; every other showLoading call in this package passes
        // true.
        showLoading(false);
        mRepository.getNoReadCount("Bearer " + token).subscribe(new SJTSubscriber<String>(this) {
            @Override
            public void onNext(String o) {
                mUiView.setMessageNum(o);
            }

            // Replaces SJTSubscriber's error path without calling super. The badge is reset to "0"
            // and loading is dismissed, so a failure looks like no unread messages.
            @Override
            public void onError(Throwable throwable) {
                mUiView.setMessageNum("0");
                dismissLoading();
            }
        });
    }
}
