/*
 * Subscribes appapi Observables through RetrofitHelper and sends each result to up to two
 * callbacks: the OnSuccessListener given at construction and an OnPersenterListener set later.
 * onNext first turns the result into a Gson tree and reads its code field. A code other than
 * success, 0 or 200 becomes an onFault call carrying msg. Transport failures reach onError, which
 * maps the exception type to a fixed message, notifies both listeners and disposes the
 * subscription. Set the OnPersenterListener before sendHttp, because the callbacks read the
 * listener fields only when results arrive.
 */
package com.ixvodor.live.newtwork;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.ixvodor.live.modle.RetrofitHelper;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * appapi 请求的观察者：结果对象（BaseMapInfo 等）交给 OnSuccessListener / OnPersenterListener。
 * 服务端错误（code 不是 success）和网络错误交给 onFault。
 */
public class OnSuccess extends DisposableObserver<Object> {

    public interface OnSuccessListener {
        void onSuccess(Object result);

        void onFault(String errorInfo);
    }

    private final WeakReference<Context> weakReference;
    private OnSuccessListener mOnSuccessListener;
    private OnPersenterListener mOnPersenterListener;

    public OnSuccess(Context context) {
        // With no OnSuccessListener, results reach only an OnPersenterListener set through
        // setOnPersenterListener; with neither set, they are dropped.
        this(context, null);
    }

    public OnSuccess(Context context, OnSuccessListener listener) {
        this.weakReference = new WeakReference<>(context);
        this.mOnSuccessListener = listener;
    }

    /** appapi 服务 */
    public MyService getMyServer() {
        return RetrofitHelper.getInstance().getService(MyService.class);
    }

    /**
     * Returns this so the call can be chained straight into sendHttp.
     */
    public OnSuccess setOnPersenterListener(OnPersenterListener listener) {
        this.mOnPersenterListener = listener;
        return this;
    }

    public OnSuccess sendHttp(Observable observable) {
        return sendHttp(observable, false);
    }

    /** 订阅请求；结果在主线程回调 */
    @SuppressWarnings("unchecked")
    public OnSuccess sendHttp(Observable observable, boolean show) {
        // The raw Observable is cast unchecked; the result's real type only matters to serverError
        // and to the listeners.
        RetrofitHelper.getInstance().toSubscribe((Observable<Object>) observable, this);
        return this;
    }

    @Override
    public void onNext(Object result) {
        // The server-code check runs before any success callback, so a reply such as code "fail"
        // reaches only onFault and never onSuccess.
        String error = serverError(result);
        if (error != null) {
            fault(error);
            return;
        }
        if (mOnSuccessListener != null) mOnSuccessListener.onSuccess(result);
        if (mOnPersenterListener != null) mOnPersenterListener.onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        // Timeouts and refused connections share one message; the last branch catches everything
        // else, including parse failures.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            msg = "网络连接超时";
        } else if (e instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (e instanceof HttpException) {
            msg = ((HttpException) e).code() == 404 ? "请求的地址不存在" : "请求失败";
        } else {
            msg = "数据解析错误";
        }
        fault(msg);
        // The observer is disposed after an error so it can receive nothing further.
        if (!isDisposed()) dispose();
    }

    @Override
    public void onComplete() {
    }

    private void fault(String msg) {
        if (mOnSuccessListener != null) mOnSuccessListener.onFault(msg);
        if (mOnPersenterListener != null) mOnPersenterListener.onFault(msg);
    }

    /**
     * 结果里的服务端错误信息，没有错误为 null。
     * 结果带 code 且 code 不是 "success"（或 0、200）时算错误，信息取 msg。
     */
    private static String serverError(Object result) {
        if (result == null) return "数据解析错误";
        // Any result object is serialised back to a tree. A BaseMapInfo with code "success" gives
        // null here, while a primitive result is not an object and also counts as no error.
        JsonElement tree = new Gson().toJsonTree(result);
        if (!tree.isJsonObject()) return null;
        JsonObject obj = tree.getAsJsonObject();
        JsonElement code = obj.get("code");
        if (code == null || !code.isJsonPrimitive()) return null;
        String c = code.getAsString();
        // The comparisons are on the string form, so a numeric 200 and a string "200" both pass,
        // and "SUCCESS" passes because the case is ignored.
        if ("success".equalsIgnoreCase(c) || "0".equals(c) || "200".equals(c)) return null;
        return message(obj, "请求失败");
    }

    private static String message(JsonObject obj, String def) {
        JsonElement msg = obj.get("msg");
        // A missing, non-primitive or empty msg falls back to def, for example
        // {"code":"fail","msg":""} gives 请求失败.
        return msg != null && msg.isJsonPrimitive() && !msg.getAsString().isEmpty() ? msg.getAsString() : def;
    }
}
