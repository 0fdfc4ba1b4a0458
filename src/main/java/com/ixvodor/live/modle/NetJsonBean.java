package com.ixvodor.live.modle;

/**
 * The server's common envelope: {"code": "...", "msg": "...", "data": ...}. A request went
 * through when code is "success".
 */
public class NetJsonBean<T> {
    public static final String SUCCESS = "success";
    public static final String NOT_LOGIN = "user_not_login";

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    /**
     * The server asks for a new login.
     */
    public boolean isLogin() {
        return NOT_LOGIN.equals(code);
    }
}
