/*
 * Unchecked exception that carries a string error code next to its message, used for server
 * failures and locally detected errors alike.
 */
package com.beltavo.voicebase.exception;

import com.beltavo.voicebase.model.NetResponse;

/**
 * 接口请求异常：服务端返回的错误码与提示，或网络错误
 */
public class ApiHttpException extends RuntimeException {

    /**
     * Kept as a string so both server codes and local codes such as -1 fit.
     */
    private final String errorCode;

    public ApiHttpException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ApiHttpException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 由服务端的失败响应生成异常
     */
    public static ApiHttpException createError(NetResponse response) {
        // The response code is turned into its string form, and the server message becomes the
        // exception message.
        return new ApiHttpException(String.valueOf(response.getCode()), response.getMsg());
    }
}
