// Stand-in for com.sunsta.bear.presenter.net.InternetObserver of the sunsta "bear" library (not
// served): subscribes to a request that returns the raw body and hands the body text or the error
// message to an OnStatusListener on the main thread. Its subscription goes to InternetClient.
package com.sunsta.bear.presenter.net;

import com.sunsta.bear.callback.OnStatusListener;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class InternetObserver implements Observer<ResponseBody> {

    private final OnStatusListener listener;

    public InternetObserver(OnStatusListener listener) {
        this.listener = listener;
    }

    public void request(Observable<ResponseBody> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        InternetClient.getInstance().addDispose(d);
    }

    @Override
    public void onNext(ResponseBody body) {
        String text;
        try {
            text = body.string();
        } catch (IOException e) {
            onError(e);
            return;
        }
        listener.success(text);
    }

    @Override
    public void onError(Throwable e) {
        listener.failure(InternetException.messageOf(e));
    }

    @Override
    public void onComplete() {
    }
}
