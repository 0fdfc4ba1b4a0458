/*
 * The callback that DecodeImgThread calls on the thread that runs it: one method with the decoded
 * result, or the other when nothing is found.
 */
package com.ixvodor.live.ui.qrcode.decode;

import com.google.zxing.Result;

/**
 * 相册图片解码结果
 */
public interface DecodeImgCallback {

  void onImageDecodeSuccess(Result result);

  void onImageDecodeFailed();
}
