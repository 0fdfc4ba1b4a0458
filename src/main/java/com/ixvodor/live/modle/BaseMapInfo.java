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

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * The list under data.info.
     */
    public static List getInfo(BaseMapInfo info) {
        return (List) info.getData().get("info");
    }
}
