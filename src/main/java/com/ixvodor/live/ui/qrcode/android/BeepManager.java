/*
 * Plays a short tone and vibrates when a scan succeeds. The caller sets the two flags and then
 * calls updatePrefs, which turns the beep off when the ringer is not in normal mode and creates
 * the ToneGenerator the first time it is needed. playBeepSoundAndVibrate then uses both, and close
 * releases the generator. All the public methods that touch the generator are synchronized on this
 * instance.
 */
package com.ixvodor.live.ui.qrcode.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * 扫码成功后的提示音和振动
 */
public final class BeepManager {

  /**
   * Vibration length in milliseconds.
   */
  private static final long VIBRATE_DURATION = 200L;

  private final Activity activity;
  private ToneGenerator toneGenerator;
  /**
   * Once updatePrefs has set this to false, it stays false until setPlayBeep(true) is called
   * again.
   */
  private boolean playBeep;
  private boolean vibrate;

  public BeepManager(Activity activity) {
    this.activity = activity;
  }

  public void setPlayBeep(boolean playBeep) {
    this.playBeep = playBeep;
  }

  public void setVibrate(boolean vibrate) {
    this.vibrate = vibrate;
  }

  /** 静音模式下不响铃 */
  public synchronized void updatePrefs() {
    AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
      playBeep = false;
    }
    // The generator is created once and reused by later calls.
    if (playBeep && toneGenerator == null) {
      try {
        // Plays on the music stream at volume 80 out of 100.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
      } catch (RuntimeException e) {
        toneGenerator = null;
      }
    }
  }

  public synchronized void playBeepSoundAndVibrate() {
    if (playBeep && toneGenerator != null) {
      // Plays for 150 ms; startTone returns without waiting for the tone to end.
      toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }
    if (vibrate) {
      Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
      if (vibrator != null) {
        vibrator.vibrate(VIBRATE_DURATION);
      }
    }
  }

  public synchronized void close() {
    if (toneGenerator != null) {
      toneGenerator.release();
      // Set to null so a later updatePrefs can create a new generator.
      toneGenerator = null;
    }
  }
}
