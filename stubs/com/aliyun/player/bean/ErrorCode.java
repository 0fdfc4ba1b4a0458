// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.ErrorCode): the error kinds the stand-in player reports.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_DATASOURCE_EMPTYURL(0x20010001), ERROR_DATASOURCE_INVALID(0x20010002), ERROR_UNKNOWN(0x30000000 - 1);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
