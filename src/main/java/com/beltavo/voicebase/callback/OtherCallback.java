package com.beltavo.voicebase.callback;

/**
 * 宿主 App 提供的其他回调
 */
public interface OtherCallback {
    /**
     * 需要宿主同步用户信息
     */
    void onUploadInfo();
}
