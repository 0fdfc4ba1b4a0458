/*
 * Reroutes an OkHttp request to another root address chosen by a request header. intercept reads
 * the header, strips it and asks baseUrlOf for the target root. It then rebuilds the URL from the
 * request's path relative to the default root from Constants.getBaseUrl(), keeping the original
 * encoded query.
 */
package com.ixvodor.live.modle;

import android.text.TextUtils;

import com.ixvodor.live.utils.Constants;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按请求头 "BaseUrl" 切换请求的根地址，并去掉该请求头。
 * javaBase -> Constants.getBaseUrlJava()，LkBase -> Constants.getLkBaseUrl()，
 * shengwang -> Constants.getShengwangBaseUrl()；其他名字或没有该头时原样发出。
 */
public class BaseUrlInterceptor implements Interceptor {

    public static final String HEADER = "BaseUrl";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String name = request.header(HEADER);
        // Requests without the header go out untouched, so the rewrite below runs only when the
        // header was set.
        if (name == null) {
            return chain.proceed(request);
        }
        // The header is removed even when the name is unknown, so it is never sent to the server.
        Request.Builder builder = request.newBuilder().removeHeader(HEADER);
        HttpUrl target = baseUrlOf(name);
        if (target != null) {
            HttpUrl old = request.url();
            // 旧根地址之后的路径接到新根地址之后
            String path = old.encodedPath();
            // The default root's path is cut off so only the endpoint part remains; e.g. with root
            // path /api/ and request path /api/user/info, path becomes user/info, which is then
            // resolved against the target root.
            String oldBase = HttpUrl.get(Constants.getBaseUrl()).encodedPath();
            if (path.startsWith(oldBase)) {
                path = path.substring(oldBase.length());
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            HttpUrl.Builder url = target.newBuilder(path);
            // encodedPath carries no query, so the query is copied separately; a null query leaves
            // the new URL without one.
            url.encodedQuery(old.encodedQuery());
            builder.url(url.build());
        }
        return chain.proceed(builder.build());
    }

    private static HttpUrl baseUrlOf(String name) {
        String url;
        switch (name) {
            case "javaBase":
                url = Constants.getBaseUrlJava();
                break;
            case "LkBase":
                url = Constants.getLkBaseUrl();
                break;
            case "shengwang":
                url = Constants.getShengwangBaseUrl();
                break;
            default:
                return null;
        }
        // An empty configured address means no switch, and the request keeps its original URL.
        if (TextUtils.isEmpty(url)) return null;
        // A trailing slash makes the root's last segment a directory, so a relative path is
        // appended after it instead of replacing it. HttpUrl.parse returns null for a malformed
        // address, which also leaves the URL unchanged.
        if (!url.endsWith("/")) url = url + "/";
        return HttpUrl.parse(url);
    }
}
