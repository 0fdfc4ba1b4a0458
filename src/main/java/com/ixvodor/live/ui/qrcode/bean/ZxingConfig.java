/*
 * Serializable scan settings with three flags that default to true; CameraManager and
 * ViewfinderView both read fullScreenScan to choose between the whole frame and a centred square.
 */
package com.ixvodor.live.ui.qrcode.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    // 扫码成功后是否响铃
    private boolean playBeep = true;
    // 扫码成功后是否震动
    private boolean shake = true;
    // 是否全屏扫描，false 时只在扫描框中扫描
    private boolean fullScreenScan = true;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
