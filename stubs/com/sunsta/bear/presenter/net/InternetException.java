// Stand-in for com.sunsta.bear.presenter.net.InternetException of the sunsta "bear" library (not
// served): the error consumer of an Rx request; it turns the Throwable into a code and a message.
package com.sunsta.bear.presenter.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.functions.Consumer;

public abstract class InternetException implements Consumer<Throwable> {

    /** No connection, unknown host or another I/O failure. */
    public static final int NETWORK_ERROR = 1000;
    public static final int TIMEOUT_ERROR = 1001;
    /** The body could not be parsed. */
    public static final int PARSE_ERROR = 1002;
    public static final int UNKNOWN_ERROR = 1003;

    @Override
    public void accept(Throwable throwable) {
        onError(codeOf(throwable), messageOf(throwable));
    }

    /**
     * errorCode is the HTTP status for an HTTP error, otherwise one of the codes above.
     */
    public abstract void onError(int errorCode, String errorMsg);

    static int codeOf(Throwable t) {
        if (t instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            return ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) t).code();
        } else if (t instanceof retrofit2.HttpException) {
            return ((retrofit2.HttpException) t).code();
        } else if (t instanceof SocketTimeoutException) {
            return TIMEOUT_ERROR;
        } else if (t instanceof IOException) {
            return NETWORK_ERROR;
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            return PARSE_ERROR;
        }
        return UNKNOWN_ERROR;
    }

    static String messageOf(Throwable t) {
        if (t instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException
                || t instanceof retrofit2.HttpException) {
            return "服务器异常(" + codeOf(t) + ")";
        } else if (t instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (t instanceof UnknownHostException || t instanceof IOException) {
            return "网络连接失败";
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            return "数据解析错误";
        }
        return t.getMessage() != null ? t.getMessage() : "未知错误";
    }
}
