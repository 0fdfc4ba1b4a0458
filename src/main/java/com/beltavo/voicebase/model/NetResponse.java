/*
 * isSuccess compares code as a string against SUCCESS. A null code therefore gives false instead
 * of an exception, and " 200" counts as a failure.
 */
package com.beltavo.voicebase.model;

/**
 * 语音房接口的通用返回：{"code": ..., "msg": ..., "data": ...}，code 为 "200" 时请求成功
 */
public class NetResponse<T> {
    public static final String SUCCESS = "200";
    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
