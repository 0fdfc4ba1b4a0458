/*
 * A callback reporting the bytes sent so far against the total for an upload.
 */
package com.ixvodor.live.listener;

/**
 * 上传进度（可能在非主线程回调）
 */
public interface UploadProgressListener {
    void onUploadProgress(long currentBytesCount, long totalBytesCount);
}
