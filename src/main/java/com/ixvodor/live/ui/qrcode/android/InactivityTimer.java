/*
 * Posts a finish of the activity on the main thread after five minutes. onActivity restarts the
 * countdown, onPause and onResume suspend and restart it, and shutdown cancels it.
 */
package com.ixvodor.live.ui.qrcode.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页长时间（5 分钟）无操作时自动关闭
 */
public final class InactivityTimer {

  /**
   * 5 × 60 × 1000 = 300,000 ms.
   */
  private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

  private final Activity activity;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable finishTask;
  private boolean paused;

  public InactivityTimer(Activity activity) {
    this.activity = activity;
    // One Runnable instance is kept so that removeCallbacks can find and remove it.
    this.finishTask = activity::finish;
    // The countdown starts as soon as the timer is constructed.
    onActivity();
  }

  /** 有操作（扫到码）时重新计时 */
  public void onActivity() {
    // The pending task is removed first, so at most one finish is ever queued.
    handler.removeCallbacks(finishTask);
    if (!paused) {
      handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }
  }

  public void onPause() {
    paused = true;
    handler.removeCallbacks(finishTask);
  }

  public void onResume() {
    paused = false;
    // Resuming restarts the full five minutes rather than the time that was left.
    onActivity();
  }

  public void shutdown() {
    handler.removeCallbacks(finishTask);
  }
}
