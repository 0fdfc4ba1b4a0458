/*
 * Builds and hands out one shared HTTP stack. It creates an OkHttpClient with a disk cache under
 * the app cache directory, equal connect, read and write timeouts, and a connection pool, then a
 * Retrofit on top of it that converts bodies with Gson and returns RxJava2 types. init must run
 * before getOkHttpClient, getRetrofit or getService, because each of them throws
 * NullPointerException until it has. Each request first gets language, token and terminal headers
 * from the header interceptor and then passes through BaseUrlInterceptor. toSubscribe runs an
 * Observable on the io scheduler and delivers its results on the Android main thread.
 */
package com.ixvodor.live.modle;

import android.text.TextUtils;

import com.example.jasonutil.util.NetWorkUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.orhanobut.logger.Logger;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.SignOutUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * init() with no argument uses this value for all three timeouts: connect, read and write.
     */
    private static final long SESSION_TIME_OUT_SECONDS = 60;
    private static final long READ_TIME_OUT_SECONDS = 100;

    //缓存大小200M
    private static final int DEFAULT_CACHE_SIZE = 200 * 1024 * 1024;

    /**
     * Created eagerly when the class loads, so getInstance never returns null, but the client and
     * Retrofit inside it stay null until init runs.
     */
    private static RetrofitHelper helper = new RetrofitHelper();

    public static RetrofitHelper getInstance() {
        return helper;
    }

    private RetrofitHelper() {
    }

    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    private Retrofit mCustomRetrofit;

    public void init() {
        init(SESSION_TIME_OUT_SECONDS);
    }

    /**
     * Can be called again, and each call replaces mOkHttpClient and mRetrofit. Retrofit instances
     * or services already handed out keep the client they were built with.
     */
    public void init(long sessionTimeOutSeconds) {
        //设置缓存目录
        File httpCacheDir = new File(MyApp.getInstance().getCacheDir(), "http_resp"); //存储目录
        // 200 * 1024 * 1024 is 209,715,200 bytes, which still fits in an int.
        Cache cache = new Cache(httpCacheDir, DEFAULT_CACHE_SIZE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so BaseUrlInterceptor receives
        // the request after the headers are attached.
        builder.addInterceptor(mHeaderInterceptor);
        builder.addInterceptor(new BaseUrlInterceptor());

        mOkHttpClient = builder
                .cache(cache)   //缓存地址
                .connectTimeout(sessionTimeOutSeconds, TimeUnit.SECONDS)    //设置连接超时时间
                .readTimeout(sessionTimeOutSeconds, TimeUnit.SECONDS)
                .writeTimeout(sessionTimeOutSeconds, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 10, TimeUnit.SECONDS))   //最多32个空闲连接，每个空闲连接保持10秒
                .build();
        // The base URL is read from Constants once, here; a later change there takes effect only
        // after init runs again.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.getBaseUrl())
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 获取OkHttpClient实例
     */
    public OkHttpClient getOkHttpClient() {
        // This explicit check turns a missing init into a clear failure instead of passing a null
        // onward.
        if (mOkHttpClient == null)
            throw new NullPointerException("OkHttpClient未初始化");
        return mOkHttpClient;
    }

    /**
     * 获取Retrofit实例
     */
    public Retrofit getRetrofit() {
        if (mRetrofit == null)
            throw new NullPointerException("Retrofit未初始化");
        return mRetrofit;
    }

    /**
     * 获取自定义实例
     */
    public Retrofit getCustomRetrofit() {
        // Built lazily on the first call with whatever client is current at that moment, and later
        // init calls do not rebuild it. If init has not run, mOkHttpClient is null and
        // Retrofit.Builder.client rejects it with a NullPointerException.
        if (mCustomRetrofit == null) {
            synchronized (RetrofitHelper.class) {
                // This second null check inside the lock stops a thread that waited on the lock
                // from building another instance.
                if (mCustomRetrofit == null)
                    mCustomRetrofit = new Retrofit.Builder()
                            .baseUrl(Constants.getBaseUrl())
                            .client(mOkHttpClient)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
            }
        }
        return mCustomRetrofit;
    }

    /**
     * 服务方法
     */
    public <S> S getService(Class<S> cls) {
        // Creates a new service proxy from getRetrofit on each call, so it fails the same way as
        // getRetrofit before init.
        return getRetrofit().create(cls);
    }

    /**
     * 订阅
     *
     * @param observable 被观察对象
     * @param observer   观察者对象
     */
    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> observer) {
        // Subscribing and disposing both run on the io scheduler, while onNext, onError and
        // onComplete reach the observer on the main thread, so the observer may touch views
        // directly.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Header拦截器
     * 为每个请求统一添加语言、token和终端类型Header
     */
    private Interceptor mHeaderInterceptor = chain -> {
        // Example: with a default locale of zh_CN the header becomes "zh-CN,zh;q=0.9"; with a
        // language-only locale such as en with an empty country it becomes "en,en;q=0.9".
        Request request = chain.request();
        StringBuilder acceptLanguage = new StringBuilder();
        acceptLanguage.append(Locale.getDefault().getLanguage());
        if (!TextUtils.isEmpty(Locale.getDefault().getCountry())) {
            acceptLanguage.append("-").append(Locale.getDefault().getCountry());
        }
        acceptLanguage.append(",");
        acceptLanguage.append(Locale.getDefault().getLanguage()).append(";q=0.9");
        // addHeader appends, so a header of the same name already on the request is kept alongside
        // the new one rather than replaced.
        request = request.newBuilder()
                .addHeader("Accept-Language", acceptLanguage.toString())
                .addHeader("token", SignOutUtil.getToken())
                .addHeader("terminal", "android")
                .build();
        // Logs the URL as it stands before BaseUrlInterceptor runs.
        Logger.d("url :" + request.url());

        return chain.proceed(request);
    };

    /***
     * 为okhttp添加缓存
     */
    private Interceptor mCacheInterceptor = chain -> {
        // Reads max-stale from the caller's Cache-Control. OkHttp reports -1 when the request sets
        // none, so the offline branch needs an explicit positive max-stale.
        Request request = chain.request();
        CacheControl cacheControl = request.cacheControl();
        int maxStale = cacheControl.maxStaleSeconds();

        if (!NetWorkUtil.isNetworkAvailable(MyApp.getInstance()) && (maxStale > 0)) {
            //无网络时只读缓存，过期时间沿用请求中的maxStale
            Logger.i(request.url().toString() + ", " + cacheControl.toString());

            CacheControl maxStaleDay = new CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(maxStale, TimeUnit.SECONDS)
                    .build();
            request = request.newBuilder()
                    .cacheControl(maxStaleDay)
                    .build();
        } else {
            request = request.newBuilder()
                    .removeHeader("Cache-Control")
                    .removeHeader("Pragma")
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
        }

        // The response is rebuilt without changes.
        Response originalResponse = chain.proceed(request);
        return originalResponse
                .newBuilder()
                .build();
    };
}
