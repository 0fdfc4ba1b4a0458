package com.ixvodor.live.modle;

import java.util.List;
import java.util.Map;

/**
 * An envelope whose data is read as a plain map, e.g. {"code": ..., "msg": ..., "data": {"info": [...]}}.
 */
public class BaseMapInfo {
    private String code;
    private String msg;
    private Map<String, Object> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * The list under data.info.
     */
    public static List getInfo(BaseMapInfo info) {
        return (List) info.getData().get("info");
    }
}
