package cn.com.caltabex.jinrongshu_cl.utils.rxjava;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;

import rx.Subscriber;

/**
 * Subscriber of the presenters' requests: it is kept in the presenter's tasks while it runs,
 * completion dismisses the loading, and errors go to BasePresenter.loadError. Subclasses only
 * handle onNext.
 */
public abstract class SJTSubscriber<T> extends Subscriber<T> {

    private BasePresenter presenter;

    public SJTSubscriber(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.addNetTask(this);
    }

    @Override
    public void onCompleted() {
        presenter.removeNetTask(this);
        presenter.loadComplete();
    }

    @Override
    public void onError(Throwable e) {
        presenter.removeNetTask(this);
        presenter.loadError(e);
    }
}
