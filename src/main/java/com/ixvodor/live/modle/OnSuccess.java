/*
 * Turns an Rx stream of raw HTTP response bodies into two string callbacks, with an optional
 * loading dialog tied to the request's lifetime. A sendHttp overload may build the dialog, then
 * hands the observable and this observer to RetrofitHelper. onStart shows the dialog. onNext
 * decodes the body and either opens the login screen or passes the text on, while onError turns
 * the exception type into a message. The dialog is dismissed and dropped in onComplete or onError,
 * and cancelling it disposes the subscription.
 */
package com.ixvodor.live.modle;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.jasonutil.util.ActivityUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.orhanobut.logger.Logger;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class OnSuccess extends DisposableObserver<ResponseBody> implements LoadingProgressDialog.ProgressCancelListener {

    /**
     * Receives either the decoded body text or a failure message ready to show; onNext calls
     * neither method when the response asks for login.
     */
    private OnSuccessListener mOnSuccessListener;
    /**
     * Held through a WeakReference so that a pending request does not keep the context reachable;
     * the same context shows the dialog and starts the login activity.
     */
    private WeakReference<Context> weakReference;
    /**
     * False from the constructor; only the two- and three-argument sendHttp overloads change it,
     * and showProgressDialog checks it before showing.
     */
    private boolean showProgress;
    /**
     * Set only by a sendHttp call whose show flag is true; both onComplete and onError set it back
     * to null.
     */
    private LoadingProgressDialog progressDialog;

    public OnSuccess(Context context, OnSuccessListener onSuccessListener){
        this.showProgress = false;
        weakReference = new WeakReference<>(context);
        this.mOnSuccessListener = onSuccessListener;
    }

    /**
     * Subscribes without creating a dialog and returns this, so the caller can keep the observer,
     * for example to dispose it later.
     */
    public OnSuccess sendHttp(Observable observable){
        RetrofitHelper.getInstance().toSubscribe(observable, this);

        return this;
    }

    public OnSuccess sendHttp(Observable observable, boolean show){

        showProgress = show;

        // The dialog is built before subscribing because DisposableObserver calls onStart on
        // subscription, and onStart only shows a dialog that already exists.
        if(showProgress){
            progressDialog = new LoadingProgressDialog(weakReference.get(), R.style.LoadingProgressDialog2);
            progressDialog.createDialog();

            // Registers this observer, so cancelling the dialog disposes the request through
            // onCancelProgress.
            progressDialog.setProgressCancelListener(this);

        }
        RetrofitHelper.getInstance().toSubscribe(observable, this);

        return this;
    }

    /**
     * The third flag controls both back-button cancel and tap-outside cancel; when it is false the
     * dialog stays until the request completes or fails.
     */
    public OnSuccess sendHttp(Observable observable, boolean show, boolean canel){
        showProgress=show;
        if (show){
            progressDialog=new LoadingProgressDialog(weakReference.get(), R.style.LoadingProgressDialog2);
            progressDialog.setCancelable(canel);
            progressDialog.createDialog();
            progressDialog.setCanceledOnTouchOutside(canel);
            progressDialog.setProgressCancelListener(this);
        }
        RetrofitHelper.getInstance().toSubscribe(observable,this);
        return this;
    }

    /**
     * Shows the dialog only when one was requested and built, and ActivityUtil reports the
     * context's activity on top; otherwise the request runs with no dialog.
     */
    private void showProgressDialog(){
        if (showProgress && progressDialog!=null && ActivityUtil.isActivityOnTop(weakReference.get())) {
            progressDialog.setMessage("");
            progressDialog.showDialog();
        }
    }

    /**
     * Null-safe, so it can run after the dialog was dropped or when none was ever built.
     */
    public void dismissProgressDialog(){
        if(progressDialog != null)
            progressDialog.hideDialog();
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        // Dropping the reference makes a later showProgressDialog do nothing and releases the
        // dialog.
        progressDialog = null;
    }

    @Override
    public void onError(Throwable e) {
        try {
            // 域名切换检查逻辑：网络请求失败时检测是否需要切换域名
            long currentTime = System.currentTimeMillis();
            // netlastClickTime lives on the app singleton, so every OnSuccess instance shares one
            // debounce window instead of each request keeping its own.
            long timeSinceLastCheck = currentTime - MyApp.getInstance().netlastClickTime;
            // 15秒防抖间隔
            if(timeSinceLastCheck > 1000 * 15) {
                // Example: with the last post at 10,000 ms and now 20,000 ms the gap is 10,000 and
                // the check is skipped; at 26,000 ms the gap is 16,000, so the event goes out and
                // the stamp moves to 26,000.
                android.util.Log.e("DomainCheck", "网络请求失败，触发域名切换检测。距上次: " + timeSinceLastCheck + "ms");
                EventBus.getDefault().post(new MessageEvent(152));
                // The stamp moves only when the event is posted, so skipped failures do not extend
                // the window.
                MyApp.getInstance().netlastClickTime = currentTime;
            } else {
                android.util.Log.e("DomainCheck", "网络请求失败，但防抖间隔内(" + timeSinceLastCheck + "ms < 15000ms)，跳过域名切换");
            }

            // Checks run from the specific exception types to a generic fallback; the first match
            // reports and returns, and the finally block still runs after each return.
            if(e instanceof SocketTimeoutException){
                mOnSuccessListener.onFault("网络连接超时，正在切换域名请稍后...");
                return;
            }
            if(e instanceof java.net.ConnectException){
                mOnSuccessListener.onFault("网络连接超时!正在切换域名请稍后...");
                return;
            }
            if(e instanceof SSLHandshakeException){
                Log.e("llllllll1", "#####");
                mOnSuccessListener.onFault("安全证书异常，正在切换域名请稍后...");
                return;
            }
            // Covers any HTTP status error: 504 and 404 each get their own message, and every
            // other code gets the plain failure text.
            if(e instanceof HttpException){
                int code=((HttpException)e).code();
                Log.i("codeonError", "----" + code);
                if (code == 504) {
                    mOnSuccessListener.onFault("请求失败，正在切换域名请稍后...");
                    return;
                }
                if (code == 404) {
                    mOnSuccessListener.onFault("请求的地址不存在");
                    return;
                }
                mOnSuccessListener.onFault("请求失败");
                return;
            }
            if(e instanceof UnknownHostException){
                mOnSuccessListener.onFault("请求失败，正在切换域名请稍后...");
                return;
            }
            // Reached for any exception type that none of the checks above matched.
            mOnSuccessListener.onFault("系统错误");
        }catch (Exception ex){
            // Catches exceptions thrown by the listener's onFault so the cleanup in finally still
            // runs.
            ex.printStackTrace();
        }
        finally {
            // Disposes first so no further events arrive, then hides and drops the dialog.
            onCancelProgress();
            dismissProgressDialog();
            progressDialog = null;
        }
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {

            // Returns null only when the body itself is null.
            String backStr = getStringResult(responseBody);
            if (backStr == null) {
                mOnSuccessListener.onFault("数据解析错误");
            } else {
                // Parses the text into NetJsonBean only to read the login flag; the listener still
                // receives the raw text.
                NetJsonBean fault = GsonTool.json2Bean(backStr, NetJsonBean.class);
                // When the flag is set, the login activity is started from the stored context and
                // neither listener method is called.
                if (fault.isLogin()) {
                    Intent intent = new Intent(weakReference.get(), LoginActivity.class);
                    weakReference.get().startActivity(intent);
                } else {
                    mOnSuccessListener.onSuccess(backStr);
                }
            }

        } catch (Exception e) {
            // Any exception from decoding, from parsing or from the listener's own onSuccess ends
            // here and is reported through onFault with the parse error message.
            e.printStackTrace();
            Logger.e(e.getMessage() + e.getLocalizedMessage());
            mOnSuccessListener.onFault("数据解析错误");
        } finally {
            // Closes the body on every path, after reading has finished.
            responseBody.close();
        }
    }

    /**
     * Decodes the whole body as text using the charset named in its Content-Type, or UTF-8 when
     * none is given; "application/json; charset=GBK" decodes as GBK and "application/json" as
     * UTF-8.
     */
    private String getStringResult(ResponseBody responseBody) {
        String str = null;
        if (responseBody != null){
            Charset UTF8 = Charset.forName("UTF-8");
            BufferedSource source = responseBody.source();
            try {
                // If buffering throws, the IOException is printed and decoding goes ahead with
                // whatever the buffer holds.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();

            Charset charset =null;

            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // Reads from a clone, so the source's own buffer is left unconsumed.
            str=buffer.clone().readString(charset != null ? charset : UTF8);
        }
        return str;
    }

    @Override
    public void onCancelProgress() {
        // The isDisposed check makes repeat calls from the dialog and from onError harmless.
        if(!isDisposed()) {
            dispose();

        }
    }

    /**
     * Callback pair for callers: onSuccess gets the raw response text and onFault gets a message
     * ready to show.
     */
    public interface OnSuccessListener {
        void onSuccess(String successInfo);
        void onFault(String errorInfo);
    }
}
