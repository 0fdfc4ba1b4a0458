/*
 * Read-only config exposing just the currency name string.
 */
package com.beltavo.voicebase.model;

/**
 * 平台配置：currency 为平台货币名称
 */
public class PlatformConfigInfo {
    private String currency;

    public String getCurrency() {
        return currency;
    }
}
