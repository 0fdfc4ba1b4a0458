// Stand-in for the Agora RTC SDK (io.agora.rtc), which no registry serves. It keeps the channel,
// role and mute state and calls the event handler back on the main thread; no audio is
// sent or received.
package io.agora.rtc;

import android.os.Handler;
import android.os.Looper;

public class RtcEngine {

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final EventHandler handler;
    private String channel;
    private int uid;
    private int clientRole = CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;

    private RtcEngine(EventHandler handler) {
        this.handler = handler;
    }

    /**
     * The appId is ignored and nothing is thrown, while the Agora create takes a Context as well
     * and declares Exception.
     */
    public static RtcEngine create(String appId, EventHandler handler) {
        return new RtcEngine(handler);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        channel = channelName;
        uid = optionalUid;
        // This stub calls the handler back on the main thread, while the SDK calls it from a
        // worker thread of its own.
        main.post(() -> handler.onJoinChannelSuccess(channelName, optionalUid, 0));
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        main.post(handler::onLeaveChannel);
        return 0;
    }

    public int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) {
            main.post(() -> handler.onClientRoleChanged(old, role));
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    /**
     * The volume is ignored and nothing changes, while the SDK sets the playback volume of the
     * remote audio.
     */
    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public String getChannel() {
        return channel;
    }

    public int getUid() {
        return uid;
    }

    public int getClientRole() {
        return clientRole;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    /**
     * Events of the engine.
     */
    public abstract static class EventHandler {
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        }

        public void onLeaveChannel() {
        }

        public void onClientRoleChanged(int oldRole, int newRole) {
        }

        /**
         * This stub never calls this; the SDK reports volumes as an array of speakers plus a total
         * volume.
         */
        public void onAudioVolumeIndication(int uid, int volume) {
        }
    }
}
