/*
 * Wraps one shared RtcEngine for a room's audio channel. It joins and leaves the channel, switches
 * between the broadcaster and audience roles, mutes the local stream and sets the playback volume.
 * Engine callbacks go to at most one SimpleRtcEventListener, and each handler reads that field
 * when its event arrives, so replacing or clearing the listener only changes later events. The
 * methods pass straight through to the engine, so role and mute state are read back from the
 * engine rather than kept here.
 */
package com.beltavo.voicebase.core;

import com.beltavo.voicebase.utils.LogUtils;

import io.agora.rtc.RtcEngine;

/**
 * 语音通话：房间的音频频道、上下麦角色、静音和播放音量
 */
public class RtcManager {

    /**
     * Created when the class loads, so the engine is built once and every caller of getInstance
     * shares it.
     */
    private static final RtcManager INSTANCE = new RtcManager();

    private final RtcEngine rtcEngine;
    /**
     * Null until setRtcEventListener is called; each handler checks for null, so events that
     * arrive before registration are dropped.
     */
    private SimpleRtcEventListener rtcEventListener;

    private RtcManager() {
        rtcEngine = RtcEngine.create(null, new RtcEngine.EventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                LogUtils.voice_i("RtcManager >> 加入频道成功 " + channel);
                if (rtcEventListener != null) {
                    rtcEventListener.onJoinChannelSuccess(channel, uid);
                }
            }

            @Override
            public void onLeaveChannel() {
                if (rtcEventListener != null) {
                    rtcEventListener.onLeaveChannel();
                }
            }

            @Override
            public void onClientRoleChanged(int oldRole, int newRole) {
                if (rtcEventListener != null) {
                    // The int role becomes a boolean, and any role other than broadcaster is
                    // reported as false.
                    rtcEventListener.onClientRoleChanged(newRole == RtcEngine.CLIENT_ROLE_BROADCASTER);
                }
            }

            @Override
            public void onAudioVolumeIndication(int uid, int volume) {
                if (rtcEventListener != null) {
                    rtcEventListener.onAudioVolumeIndication(uid, volume);
                }
            }
        });
    }

    public static RtcManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and passing null stops
     * forwarding.
     */
    public void setRtcEventListener(SimpleRtcEventListener listener) {
        this.rtcEventListener = listener;
    }

    /**
     * 加入房间的音频频道，默认为听众
     */
    public void joinChannel(String channelId, int uid, boolean broadcaster) {
        // The role and the unmute are applied before joining, so the user enters the channel in
        // the chosen role with the local stream unmuted, even if an earlier session left it muted.
        rtcEngine.setClientRole(broadcaster ? RtcEngine.CLIENT_ROLE_BROADCASTER : RtcEngine.CLIENT_ROLE_AUDIENCE);
        rtcEngine.muteLocalAudioStream(false);
        rtcEngine.joinChannel(null, channelId, null, uid);
    }

    public void leaveChannel() {
        rtcEngine.leaveChannel();
    }

    public String getChannelId() {
        return rtcEngine.getChannel();
    }

    /**
     * 上麦为主播，下麦为听众
     */
    public void setBroadcaster(boolean broadcaster) {
        rtcEngine.setClientRole(broadcaster ? RtcEngine.CLIENT_ROLE_BROADCASTER : RtcEngine.CLIENT_ROLE_AUDIENCE);
    }

    public boolean isBroadcaster() {
        return rtcEngine.getClientRole() == RtcEngine.CLIENT_ROLE_BROADCASTER;
    }

    public void muteLocalAudio(boolean mute) {
        rtcEngine.muteLocalAudioStream(mute);
    }

    public boolean isLocalAudioMuted() {
        return rtcEngine.isLocalAudioMuted();
    }

    /**
     * 播放音量 0-100
     */
    public void setPlayVolume(int volume) {
        // The value goes to the engine unchanged with no clamping here, so callers keep it within
        // the 0-100 range.
        rtcEngine.adjustPlaybackSignalVolume(volume);
    }
}
