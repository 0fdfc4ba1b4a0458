/*
 * Serializable room-type tab entry with a String type key. select is the only mutable field, and
 * the client flips it to mark the chosen tab.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

/**
 * 首页房间类型；select 为类型标签的选中状态
 */
public class RoomTypeInfo implements Serializable {
    private String type;
    private String name;
    private String icon;
    private boolean select;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
