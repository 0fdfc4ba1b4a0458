/*
 * Base subscriber that logs every error and sends it to one callback typed ApiHttpException, while
 * onCompleted does nothing. Subclasses implement onNext and onError(ApiHttpException).
 */
package com.beltavo.voicebase.network;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.utils.LogUtils;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 请求订阅者：所有错误统一转成 ApiHttpException 交给 onError(ApiHttpException)
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    /** 网络不通 */
    public static final String NETWORK_ERROR = "-1";
    /** 其它错误 */
    public static final String UNKNOWN_ERROR = "-2";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.voice_e("HttpSubscriber >> " + e);
        ApiHttpException ae;
        // Errors that are already mapped, such as those from RxUtils.handleResult, pass through
        // unchanged.
        if (e instanceof ApiHttpException) {
            ae = (ApiHttpException) e;
        } else if (e instanceof HttpException) {
            // HTTP failures use the status as the code; e.g. 404 gives code "404" and a message
            // ending in (404).
            ae = new ApiHttpException(String.valueOf(((HttpException) e).code()), "网络错误(" + ((HttpException) e).code() + ")", e);
        } else if (e instanceof IOException) {
            // IOException covers failed connections and socket timeouts.
            ae = new ApiHttpException(NETWORK_ERROR, "网络连接失败，请稍后重试", e);
        } else {
            // The message may be null here, in which case ToastUtils shows nothing.
            ae = new ApiHttpException(UNKNOWN_ERROR, e.getMessage(), e);
        }
        // Overload resolution picks the abstract method because ae is typed ApiHttpException, so
        // this call does not recurse.
        onError(ae);
    }

    protected abstract void onError(ApiHttpException e);
}
