package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILoadingView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import rx.functions.Actions;

/**
 * Sends the share request and ignores its result and errors, which are never reported to the
 * view.
 */
public class LiveSharePresenter extends BasePresenter<ILoadingView> {

    public LiveSharePresenter(ILoadingView uiView) {
        super(uiView);
    }

    private CommonRepo repo = new CommonRepo();

    public void liveShare(String json) {
        repo.liveSharet(getRequestBody(json)).subscribe(Actions.empty(), Actions.empty());
    }
}
