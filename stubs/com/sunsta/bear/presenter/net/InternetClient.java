// Stand-in for com.sunsta.bear.presenter.net.InternetClient of the sunsta "bear" library (not
// served): the library's Retrofit (Gson, RxJava2) on the base URL given to
// com.sunsta.livery.Livery, and the keeper of the request disposables handed to addDispose.
package com.sunsta.bear.presenter.net;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sunsta.livery.Livery;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InternetClient {

    private static final long TIMEOUT_SECONDS = 30;
    private static volatile InternetClient instance;

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Retrofit retrofit;
    private String retrofitBaseUrl;

    private InternetClient() {
    }

    public static InternetClient getInstance() {
        if (instance == null) {
            synchronized (InternetClient.class) {
                if (instance == null) {
                    instance = new InternetClient();
                }
            }
        }
        return instance;
    }

    /**
     * Built on first use and again whenever Livery holds another base URL.
     */
    public synchronized Retrofit getRetrofit() {
        String baseUrl = Livery.instance().getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    public void addDispose(Disposable disposable) {
        disposables.add(disposable);
    }
}
