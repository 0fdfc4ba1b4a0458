/*
 * Receives the answer text submitted on the guess page and its close action.
 */
package com.beltavo.voicebase.callback;

/**
 * 你画我猜 H5 页面的回调
 */
public interface OnGuessCallback {
    void onGuessAnswer(String answer);

    void onCloseGuess();
}
