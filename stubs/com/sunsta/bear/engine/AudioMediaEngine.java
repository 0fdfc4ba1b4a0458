// Stand-in for com.sunsta.bear.engine.AudioMediaEngine of the sunsta "bear" library (not served):
// plays a short beep as touch feedback.
package com.sunsta.bear.engine;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

public class AudioMediaEngine {

    private static final int BEEP_MS = 150;

    private ToneGenerator toneGenerator;

    public AudioMediaEngine(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void playBeep() {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
    }
}
