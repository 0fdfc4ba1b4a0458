/*
 * Wraps a response code and a data object whose isOwner flag is a string, so callers compare it as
 * text rather than as a boolean.
 */
package com.ixvodor.live.modle;

public class IsOwner {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String isOwner;

        public String getIsOwner() {
            return isOwner;
        }

    }
}
