/*
 * Wraps one string, assistantDownloadAddr, with a getter and no setter.
 */
package com.ixvodor.live.modle.response;

public class LiveHelperUrlResp {
    private String assistantDownloadAddr;

    public String getAssistantDownloadAddr() {
        return assistantDownloadAddr;
    }
}
