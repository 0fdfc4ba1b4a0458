package com.ixvodor.live.modle;

import java.io.Serializable;

/**
 * Mutable notice record with a link, a show flag, a type and a message, all Strings, plus a nested
 * extension object; the record and its nested type both implement Serializable, so the whole graph
 * can be written with Java serialization.
 */
public class ReplyNoticeMode implements Serializable {
    private String app_link;
    private String is_show;
    private String type;
    private String message;
    private ExtendMode extend;

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ExtendMode getExtend() {
        return extend;
    }

    public void setExtend(ExtendMode extend) {
        this.extend = extend;
    }

    /**
     * Has no fields, so serializing it records only its class.
     */
    public static class ExtendMode implements Serializable {

    }
}
