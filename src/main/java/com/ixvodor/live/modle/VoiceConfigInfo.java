/*
 * Holds one int openFlag, 0 when unset.
 */
package com.ixvodor.live.modle;

public class VoiceConfigInfo {
    private int openFlag;

    public int getOpenFlag() {
        return openFlag;
    }
}
