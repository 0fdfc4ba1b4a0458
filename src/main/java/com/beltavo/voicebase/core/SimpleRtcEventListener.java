/*
 * Gives empty defaults for each RTC callback that RtcManager forwards, so a subclass overrides
 * only the events it needs.
 */
package com.beltavo.voicebase.core;

/**
 * RTC 事件回调，按需覆写
 */
public class SimpleRtcEventListener {

    public void onJoinChannelSuccess(String channel, int uid) {
    }

    public void onLeaveChannel() {
    }

    /**
     * Receives true only for the broadcaster role, as mapped by RtcManager.
     */
    public void onClientRoleChanged(boolean isBroadcaster) {
    }

    /**
     * 说话音量，可能在非主线程回调
     */
    public void onAudioVolumeIndication(int uid, int volume) {
    }
}
