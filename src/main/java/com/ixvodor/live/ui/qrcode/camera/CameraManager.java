/*
 * Owns the one Camera used for scanning. Calls follow this order: openDriver, startPreview,
 * requestPreviewFrame once per frame, stopPreview, closeDriver. Each method is synchronized on the
 * instance, so calls from the main thread and the decode thread see the same camera and preview
 * state. The flash state is tracked here and reported to a Handler when it is toggled.
 */
package com.ixvodor.live.ui.qrcode.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.ixvodor.live.ui.qrcode.bean.ZxingConfig;

import java.io.IOException;
import java.util.List;

/**
 * 扫码相机：打开/关闭相机、预览、取预览帧、闪光灯
 */
public class CameraManager {

  /** 闪光灯状态变化时发给 handler 的消息，arg1 为 1 开 0 关 */
  public static final int MSG_FLASH_STATE = 0x51;

  private final Context context;
  private final ZxingConfig config;
  /**
   * Null while the camera is closed.
   */
  public Camera camera;
  /**
   * Lets repeated start or stop calls do nothing.
   */
  private boolean previewing;
  /**
   * Tracked here because the flash mode is toggled rather than read back; it is reset when the
   * camera closes.
   */
  private boolean flashOn;

  public CameraManager(Context context, ZxingConfig config) {
    this.context = context;
    this.config = config;
  }

  public synchronized boolean isOpen() {
    return camera != null;
  }

  public synchronized void openDriver(SurfaceHolder holder) throws IOException {
    if (camera == null) {
      // Camera.open() with no id opens the first back-facing camera and returns null if there is
      // none.
      camera = Camera.open();
      if (camera == null) {
        throw new IOException("Camera.open() failed");
      }
    }
    // When the camera is already open, only the surface is bound again.
    camera.setPreviewDisplay(holder);
    // Rotates the on-screen preview 90 degrees for portrait; the frame bytes passed to callbacks
    // are not rotated.
    camera.setDisplayOrientation(90);
  }

  public synchronized void closeDriver() {
    if (camera != null) {
      // The preview is stopped before the camera is released.
      stopPreview();
      camera.release();
      camera = null;
      // Releasing the camera turns the torch off, so the flag is reset to match.
      flashOn = false;
    }
  }

  public synchronized void startPreview() {
    if (camera != null && !previewing) {
      camera.startPreview();
      previewing = true;
    }
  }

  public synchronized void stopPreview() {
    if (camera != null && previewing) {
      // Clears any pending one-shot callback, so no frame arrives after the stop.
      camera.setOneShotPreviewCallback(null);
      camera.stopPreview();
      previewing = false;
    }
  }

  /** 取下一帧预览数据 */
  public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
    if (camera != null && previewing) {
      // The callback fires for the next frame only, so it must be set again for each frame. The
      // call is ignored when the preview is not running.
      camera.setOneShotPreviewCallback(callback);
    }
  }

  /** 预览帧中参与识别的区域；全屏扫描时为整帧，否则为居中的正方形 */
  public synchronized Rect getFramingRectInPreview(int width, int height) {
    if (config != null && config.isFullScreenScan()) {
      return new Rect(0, 0, width, height);
    }
    // For example, a 1280×720 preview gives side = 720×5/8 = 450, left = 415 and top = 135, so the
    // rectangle is (415, 135, 865, 585).
    int side = Math.min(width, height) * 5 / 8;
    int left = (width - side) / 2;
    int top = (height - side) / 2;
    return new Rect(left, top, left + side, top + side);
  }

  public synchronized void switchFlashLight(Handler handler) {
    if (camera == null) {
      return;
    }
    Camera.Parameters parameters = camera.getParameters();
    List<String> modes = parameters.getSupportedFlashModes();
    // The target mode is the opposite of the current state.
    String mode = flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
    // If the mode is not supported, the state stays the same and no message is sent.
    if (modes == null || !modes.contains(mode)) {
      return;
    }
    parameters.setFlashMode(mode);
    camera.setParameters(parameters);
    // The flag flips only after setParameters has returned.
    flashOn = !flashOn;
    if (handler != null) {
      handler.obtainMessage(MSG_FLASH_STATE, flashOn ? 1 : 0, 0).sendToTarget();
    }
  }
}
