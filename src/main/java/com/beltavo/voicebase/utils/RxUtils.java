/*
 * Transformers applied to ApiImpl observables, as PassphraseUtils does, first for threading and
 * then to unwrap results.
 */
package com.beltavo.voicebase.utils;

import android.os.Handler;
import android.os.Looper;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.NetResponse;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class RxUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Main-thread scheduler built from a Handler; each task is posted to the main looper's queue.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    /**
     * 请求在 io 线程执行，结果回到主线程
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        // subscribeOn(io) also moves the blocking execute in HttpRequest's adapter off the calling
        // thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }

    /**
     * 取出成功响应的 data；失败响应转成 ApiHttpException
     */
    public static <T> Observable.Transformer<NetResponse<T>, T> handleResult() {
        // flatMap turns a failed NetResponse into an error, so subscribers get it in onError; on
        // success, getData may still be null.
        return observable -> observable.flatMap(response -> {
            if (response.isSuccess()) {
                return Observable.just(response.getData());
            }
            return Observable.error(ApiHttpException.createError(response));
        });
    }
}
