/*
 * Builds and caches the Retrofit setup. getApiImpl first calls getRetrofitConfig, which rebuilds
 * the config whenever the effective base URL changes and drops the cached ApiImpl, so callers get
 * a fresh ApiImpl after a switch. The effective base URL is the host override, else
 * UrlManager.getBaseUrl. Every request passes HostInterceptor, which rewrites scheme, host and
 * port from a BaseUrl header and adds the login token. Retrofit methods returning Observable are
 * wrapped by RxCallAdapterFactory. setHost, getRetrofitConfig and getApiImpl synchronize on the
 * class while touching the three static fields.
 */
package com.beltavo.voicebase.network;

import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.UrlManager;
import com.beltavo.voicebase.model.VoiceUserInfo;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * Retrofit 入口。基础地址取自 UrlManager；接口上的 "BaseUrl" 请求头按名字换成 UrlManager 的对应主机
 * （LkBase：猜词接口，Pwa：活动接口）。setHost 把所有请求指向另一个服务器（本机测试服务器）。
 */
public class HttpRequest {

    /**
     * Header name that tags an interface method with its target host; HostInterceptor removes it
     * before sending.
     */
    private static final String HEADER_BASE_URL = "BaseUrl";

    /**
     * Override address; null means the environment address from UrlManager is used.
     */
    private static String host;
    private static RetrofitConfig retrofitConfig;
    private static ApiImpl apiImpl;

    /**
     * @param baseUrl 所有请求的服务器，null 时按 UrlManager 的环境
     */
    public static synchronized void setHost(String baseUrl) {
        host = baseUrl;
        // Clearing both caches makes the next getRetrofitConfig rebuild with the new address;
        // apiImpl is cleared too, so getApiImpl creates a new one against the rebuilt config.
        retrofitConfig = null;
        apiImpl = null;
    }

    public static synchronized RetrofitConfig getRetrofitConfig() {
        // E.g. after setHost with a local server every call uses it; after setHost(null) the
        // address follows UrlManager again.
        String baseUrl = host != null ? host : UrlManager.getBaseUrl();
        // Rebuild on first use or when the address changed since the last build; plain string
        // comparison means a different spelling of the same server also triggers a rebuild.
        if (retrofitConfig == null || !retrofitConfig.baseUrl.equals(baseUrl)) {
            retrofitConfig = new RetrofitConfig(baseUrl);
            // Dropping apiImpl keeps it in step with the new config.
            apiImpl = null;
        }
        return retrofitConfig;
    }

    /**
     * 地址不变时复用同一个 ApiImpl
     */
    public static synchronized ApiImpl getApiImpl() {
        // Called for its side effect, which may reset apiImpl when the address changed, so it must
        // run before the null check.
        getRetrofitConfig();
        if (apiImpl == null) {
            apiImpl = new ApiImpl();
        }
        return apiImpl;
    }

    /**
     * "BaseUrl" 请求头的名字对应的主机
     */
    static String hostOf(String name) {
        // An override redirects header-tagged requests as well, so the override server receives
        // every call.
        if (host != null) {
            return host;
        }
        if ("LkBase".equals(name)) {
            return UrlManager.getBaseGuessUrl();
        } else if ("Pwa".equals(name)) {
            return UrlManager.getPwaUrl();
        }
        // Any other name, or none recognised, falls back to the main base URL.
        return UrlManager.getBaseUrl();
    }

    /**
     * Two Retrofit instances on the same base URL: a normal one, and one for uploads with longer
     * read and write timeouts.
     */
    public static class RetrofitConfig {
        private final String baseUrl;
        private final Retrofit retrofit;
        private final Retrofit uploadRetrofit;

        RetrofitConfig(String baseUrl) {
            this.baseUrl = baseUrl;
            // 15 s connect and 20 s read and write timeouts; the interceptor runs on every request
            // sent through this client.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new HostInterceptor())
                    .build();
            // newBuilder copies the interceptor and the connect timeout, then raises the read and
            // write timeouts to 120 s for uploads.
            OkHttpClient uploadClient = client.newBuilder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
            retrofit = build(baseUrl, client);
            uploadRetrofit = build(baseUrl, uploadClient);
        }

        /**
         * Both instances use the shared Gson converter and the Observable adapter; Retrofit
         * rejects a base URL whose path does not end in a slash.
         */
        private static Retrofit build(String baseUrl, OkHttpClient client) {
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonAdapter.getGson()))
                    .addCallAdapterFactory(new RxCallAdapterFactory())
                    .build();
        }

        public Retrofit getRetrofit() {
            return retrofit;
        }

        public Retrofit getUploadRetrofit() {
            return uploadRetrofit;
        }
    }

    /**
     * 换主机并带上登录 token
     */
    private static class HostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Changes go to a builder copy, so the original request is left untouched.
            Request.Builder builder = request.newBuilder();
            String name = request.header(HEADER_BASE_URL);
            if (name != null) {
                // The marker header must not reach the server.
                builder.removeHeader(HEADER_BASE_URL);
                // If the mapped host fails to parse, the URL stays as built from the base URL, but
                // the header is still removed.
                HttpUrl target = HttpUrl.parse(hostOf(name));
                if (target != null) {
                    builder.url(request.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build());
                }
            }
            VoiceUserInfo userInfo = LoginManager.getInstance().getVoiceUserInfo();
            // A token header set on the method itself wins. Otherwise the logged-in account's
            // token is added; nothing is added when no one is logged in or the token is null.
            if (request.header("token") == null && userInfo != null && userInfo.getToken() != null) {
                builder.header("token", userInfo.getToken());
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * ApiService 返回 RxJava 1 的 Observable：订阅时同步执行请求，取消订阅时取消请求
     */
    private static class RxCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try other factories for return types other than
            // Observable.
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            // The body type is the Observable's type argument, e.g. Observable<NetResponse<Foo>>
            // gives NetResponse<Foo>; a raw Observable falls back to Object.
            final Type bodyType = returnType instanceof ParameterizedType
                    ? getParameterUpperBound(0, (ParameterizedType) returnType) : Object.class;
            return new CallAdapter<Object, Observable<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Observable<Object> adapt(final Call<Object> call) {
                    // unsafeCreate runs this lambda once per subscription on the subscribing
                    // thread, so execute blocks that thread; RxUtils.rxSchedulerHelper moves it to
                    // io.
                    return Observable.unsafeCreate(subscriber -> {
                        // Cloned so every subscription gets its own call, since a Call can be
                        // executed only once.
                        Call<Object> c = call.clone();
                        // Unsubscribing cancels the in-flight call, which makes execute throw; the
                        // isUnsubscribed check below then drops that error.
                        subscriber.add(rx.subscriptions.Subscriptions.create(c::cancel));
                        try {
                            retrofit2.Response<Object> response = c.execute();
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            // Non-2xx responses become HttpException, which HttpSubscriber turns
                            // into an error code taken from the status.
                            if (response.isSuccessful()) {
                                // The body may be null, e.g. for an empty 2xx response.
                                subscriber.onNext(response.body());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new HttpException(response));
                            }
                        } catch (Throwable t) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(t);
                            }
                        }
                    });
                }
            };
        }
    }
}
