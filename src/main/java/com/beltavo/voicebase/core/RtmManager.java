/*
 * Keeps one RTM client and at most one joined message channel for the current room. Joining leaves
 * the previous channel first. Each text received on the channel is logged and handed to
 * MessageProcessingCenter. Sending reports through an optional listener, and reports failure when
 * no channel is joined or the send call returns false.
 */
package com.beltavo.voicebase.core;

import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.utils.LogUtils;

import io.agora.rtm.RtmClient;

/**
 * 房间消息频道：收到的消息交给 MessageProcessingCenter
 */
public class RtmManager {

    private static final RtmManager INSTANCE = new RtmManager();

    private final RtmClient rtmClient = RtmClient.createInstance(null);
    /**
     * Null when no channel is joined; getChannelId and sendMessage rely on this.
     */
    private RtmClient.Channel channel;

    public static RtmManager getInstance() {
        return INSTANCE;
    }

    public void login(String userId) {
        rtmClient.login(null, userId);
    }

    public void joinChannel(String channelId) {
        // Leaving first keeps at most one channel, so joining the same id twice recreates it.
        leaveChannel();
        channel = rtmClient.createChannel(channelId, (text, fromUserId) -> {
            LogUtils.voice_i("RtmManager >> 收到消息 " + text);
            MessageProcessingCenter.getInstance().onMessageReceived(text);
        });
        channel.join();
    }

    public void leaveChannel() {
        if (channel != null) {
            channel.leave();
            channel = null;
        }
    }

    public String getChannelId() {
        return channel == null ? null : channel.getId();
    }

    /**
     * 发送频道消息，listener 可为 null
     */
    public void sendMessage(String message, OnDataListener<String> listener) {
        // A null channel short-circuits to false, so sending before joinChannel or after
        // leaveChannel counts as a failure; the send itself happens whether or not a listener was
        // given.
        boolean sent = channel != null && channel.sendMessage(message);
        if (listener == null) {
            return;
        }
        if (sent) {
            listener.onSuccess(message);
        } else {
            // The code -1 marks this locally detected failure, as opposed to a server error code.
            listener.onError(new ApiHttpException("-1", "未加入房间频道"));
        }
    }
}
