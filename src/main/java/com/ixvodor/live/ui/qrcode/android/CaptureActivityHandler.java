/*
 * Runs the scan loop between the main thread and a background decode thread. The constructor
 * starts the preview and asks for one frame. The camera callback posts that frame to
 * decodeHandler, and decode sends back either success or failure to this main-thread handler.
 * Success stops the loop and gives the result to the activity; failure asks for the next frame.
 * The running flag is shared by these steps, and quitSynchronously clears it, stops the preview
 * and drops pending results.
 */
package com.ixvodor.live.ui.qrcode.android;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixvodor.live.ui.qrcode.camera.CameraManager;

/**
 * 扫码流程：开始预览后逐帧取图，在后台线程用 zxing 识别，识别到结果交给 CaptureActivity
 */
public final class CaptureActivityHandler extends Handler {

  /**
   * These codes must differ from CameraManager.MSG_FLASH_STATE (0x51), because all of them arrive
   * in the same handleMessage.
   */
  private static final int MSG_DECODE_SUCCEEDED = 1;
  private static final int MSG_DECODE_FAILED = 2;

  private final CaptureActivity activity;
  private final CameraManager cameraManager;
  private final HandlerThread decodeThread;
  private final Handler decodeHandler;
  /**
   * Used only on the decode thread.
   */
  private final MultiFormatReader reader = new MultiFormatReader();
  /**
   * Set in the constructor and cleared on success or quit; restartPreviewAndDecode reads it before
   * each frame request.
   */
  private boolean running;

  public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
    // Built on the main looper, so handleMessage and the calls it makes into the activity run on
    // the UI thread.
    super(Looper.getMainLooper());
    this.activity = activity;
    this.cameraManager = cameraManager;
    decodeThread = new HandlerThread("qrcode-decode");
    decodeThread.start();
    decodeHandler = new Handler(decodeThread.getLooper());
    running = true;
    cameraManager.startPreview();
    // Makes the first frame request; after that, each failed decode makes the next one.
    restartPreviewAndDecode();
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      // Sent by CameraManager.switchFlashLight when that method is given this handler; arg1 is 1
      // for on and 0 for off.
      case CameraManager.MSG_FLASH_STATE:
        activity.switchFlashImg(message.arg1);
        break;
      case MSG_DECODE_SUCCEEDED:
        // Cleared before the result is handed over, so a failure message still in the queue cannot
        // start the loop again.
        running = false;
        activity.handleDecode((Result) message.obj);
        break;
      case MSG_DECODE_FAILED:
        restartPreviewAndDecode();
        break;
    }
  }

  private void restartPreviewAndDecode() {
    // Ends the loop after a success or after quitSynchronously.
    if (!running) {
      return;
    }
    // The callback is one-shot, so each call gets exactly one frame. The decoding work is posted
    // to the background thread so it does not run on the camera callback thread.
    cameraManager.requestPreviewFrame((data, camera) -> decodeHandler.post(() -> decode(data, camera)));
    // Redraws the overlay on each round.
    activity.drawViewfinder();
  }

  private void decode(byte[] data, Camera camera) {
    Result result = null;
    // The frame size comes from the camera's preview parameters. If there is no camera, the size
    // is null and this round counts as a failure.
    Camera.Size size = camera == null ? null : camera.getParameters().getPreviewSize();
    if (data != null && size != null) {
      // The crop rectangle in preview pixels: the whole frame in full-screen mode, otherwise a
      // centred square.
      Rect rect = cameraManager.getFramingRectInPreview(size.width, size.height);
      try {
        // The final false means the image is not flipped horizontally. Only the luminance (Y)
        // plane of the frame is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                rect.left, rect.top, rect.width(), rect.height(), false);
        // A frame with no code throws; the exception is caught, result stays null, and a failure
        // message asks for the next frame.
        result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
      } catch (Exception ignored) {
      } finally {
        // Clears the reader's state between frames whether or not decoding succeeded.
        reader.reset();
      }
    }
    if (result != null) {
      // The result is sent through this handler, so it reaches the activity on the main thread.
      obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
    } else {
      obtainMessage(MSG_DECODE_FAILED).sendToTarget();
    }
  }

  public void quitSynchronously() {
    running = false;
    // The preview is stopped first, so no new frames arrive while the thread shuts down.
    cameraManager.stopPreview();
    decodeThread.quit();
    try {
      // Waits at most 500 ms for the decode thread to finish.
      decodeThread.join(500L);
    } catch (InterruptedException ignored) {
    }
    // Drops queued results, so the activity gets no result after quitting.
    removeMessages(MSG_DECODE_SUCCEEDED);
    removeMessages(MSG_DECODE_FAILED);
  }
}
