/*
 * Read-only record row; timeStr is already formatted text, so no date parsing happens here.
 */
package com.beltavo.voicebase.model;

/**
 * 红包雨发放/领取记录
 */
public class RedEnvelopeRecordInfo {
    private String title;
    private int amount;
    private String timeStr;

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
