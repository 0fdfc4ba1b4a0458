/*
 * Draws a dim mask around the scan frame and a line that moves down through it. The frame uses the
 * same 5/8 centred-square formula as CameraManager.getFramingRectInPreview, but in view pixels.
 * The animator is created in the first onDraw that has a real size; each tick stores the line's y
 * and calls invalidate. stopAnimator ends it, and drawViewfinder just asks for a redraw.
 */
package com.ixvodor.live.ui.qrcode.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixvodor.live.ui.qrcode.bean.ZxingConfig;
import com.ixvodor.live.ui.qrcode.camera.CameraManager;

/**
 * 扫码框：遮罩、取景框和上下移动的扫描线
 */
public class ViewfinderView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private ZxingConfig config;
  private CameraManager cameraManager;
  private ValueAnimator animator;
  /**
   * The y position of the scan line in view coordinates.
   */
  private int scanLineTop;

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setZxingConfig(ZxingConfig config) {
    this.config = config;
  }

  public void setCameraManager(CameraManager cameraManager) {
    this.cameraManager = cameraManager;
  }

  /**
   * For example, a 1080×1920 view gives side = 675, left = 202 and top = 622.
   */
  private Rect frame() {
    int w = getWidth();
    int h = getHeight();
    if (config != null && config.isFullScreenScan()) {
      return new Rect(0, 0, w, h);
    }
    int side = Math.min(w, h) * 5 / 8;
    int left = (w - side) / 2;
    int top = (h - side) / 2;
    return new Rect(left, top, left + side, top + side);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Rect frame = frame();
    // Before layout the height is 0, so nothing is drawn and the animator is not created yet.
    if (frame.height() <= 0) {
      return;
    }
    if (animator == null) {
      // The range is fixed when the animator is created, from the frame computed at that time.
      animator = ValueAnimator.ofInt(frame.top, frame.bottom);
      animator.setDuration(2500);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.addUpdateListener(a -> {
        scanLineTop = (int) a.getAnimatedValue();
        // Calling invalidate on each tick is what drives the redraw.
        invalidate();
      });
      animator.start();
    }
    int w = getWidth();
    int h = getHeight();
    // Four rectangles cover the area outside the frame; in full-screen mode each of them has zero
    // size.
    paint.setColor(Color.parseColor("#60000000"));
    canvas.drawRect(0, 0, w, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
    canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
    canvas.drawRect(0, frame.bottom, w, h, paint);
    paint.setColor(Color.parseColor("#29B6F6"));
    // The line is 4 px tall.
    canvas.drawRect(frame.left, scanLineTop, frame.right, scanLineTop + 4, paint);
  }

  public void drawViewfinder() {
    invalidate();
  }

  public void stopAnimator() {
    if (animator != null) {
      // Set to null so the next onDraw creates a fresh animator.
      animator.end();
      animator.cancel();
      animator = null;
    }
  }
}
