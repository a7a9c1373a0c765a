/*
 * Provides two Transformers for compose, one that unwraps a ResponseBase and one that sets
 * threads. Composing transData before transSchedule keeps the unwrapping on the io thread.
 * Operators composed after transSchedule run on the main thread.
 */
package cn.com.caltabex.jinrongshu_cl.utils.rxjava;

import cn.com.caltabex.jinrongshu_cl.Const;
import cn.com.caltabex.jinrongshu_cl.entity.response.ResponseBase;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.ApiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The two steps every repository call goes through: transData unwraps the envelope, and
 * transSchedule runs the request on the io scheduler and delivers on the main thread.
 */
public class RxUtil {

    //取出data，code不为成功时转为ApiException
    public static <T> Observable.Transformer<ResponseBase<T>, T> transData() {
        return new Observable.Transformer<ResponseBase<T>, T>() {
            @Override
            public Observable<T> call(Observable<ResponseBase<T>> observable) {
                return observable.flatMap(new Func1<ResponseBase<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResponseBase<T> responseBase) {
                        // Success emits data as a single item, even when it is null; any other
                        // code ends the stream with onError carrying the response's code and msg,
                        // so onNext never receives a failed envelope.
                        if (responseBase.getCode() == Const.CODE_SUCCESS) {
                            return Observable.just(responseBase.getData());
                        }
                        return Observable.error(new ApiException(responseBase.getCode(), responseBase.getMsg()));
                    }
                });
            }
        };
    }

    //io线程请求，主线程回调
    public static <T> Observable.Transformer<T, T> transSchedule() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn(io) starts the request on an io thread, unsubscribeOn(io) keeps
                // cancellation off the main thread, and observeOn delivers results and errors on
                // the main thread, where views can be touched.
                return observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
