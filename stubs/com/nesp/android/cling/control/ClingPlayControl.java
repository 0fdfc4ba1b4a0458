// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.control.ClingPlayControl): play
// controls for the selected renderer. With no device to talk to, an action fails without a selected
// device (or without a url to play) and otherwise succeeds, moves the state (1 playing, 2 paused,
// 3 stopped) and, once AVTransport events are registered, broadcasts the new transport state.
package com.nesp.android.cling.control;

import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.ClingResponse;
import com.nesp.android.cling.service.manager.ClingManager;

public class ClingPlayControl {
    public static final int PLAY = 1, PAUSE = 2, STOP = 3;
    private int mCurrentState = STOP;
    private String mCurrentUri;

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(int currentState) {
        mCurrentState = currentState;
    }

    public void playNew(String url, ControlCallback callback) {
        if (url == null || url.isEmpty()) {
            fail(callback, "no url");
            return;
        }
        if (ClingManager.getInstance().getSelectedDevice() == null) {
            fail(callback, "no device selected");
            return;
        }
        mCurrentUri = url;
        change(PLAY, "playing", callback);
    }

    public void play(ControlCallback callback) {
        if (mCurrentUri == null) {
            fail(callback, "nothing to play");
            return;
        }
        act(PLAY, "playing", callback);
    }

    public void pause(ControlCallback callback) {
        act(PAUSE, "paused_playback", callback);
    }

    public void stop(ControlCallback callback) {
        act(STOP, "stopped", callback);
    }

    private void act(int state, String transportState, ControlCallback callback) {
        if (ClingManager.getInstance().getSelectedDevice() == null) {
            fail(callback, "no device selected");
        } else {
            change(state, transportState, callback);
        }
    }

    private void change(int state, String transportState, ControlCallback callback) {
        mCurrentState = state;
        ClingManager.getInstance().notifyTransportState(transportState);
        if (callback != null) callback.success(new ClingResponse(transportState));
    }

    private static void fail(ControlCallback callback, String why) {
        if (callback != null) callback.fail(new ClingResponse(why));
    }
}
