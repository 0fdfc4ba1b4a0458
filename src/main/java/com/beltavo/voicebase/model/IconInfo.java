/*
 * Read-only key-to-URL pair, so a group of these lets callers look up an image by its key.
 */
package com.beltavo.voicebase.model;

/**
 * 图片组中的一张：iconKey 对应图片地址 iconUrl
 */
public class IconInfo {
    private String iconKey;
    private String iconUrl;

    public String getIconKey() {
        return iconKey;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
