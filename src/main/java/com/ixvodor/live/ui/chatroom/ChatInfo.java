/*
 * Plain holder for the identity passed to the chat socket: user id, token, nickname, room number,
 * current channel and stream name. The live-room service sets both room number and channel to the
 * room id. The quiz service uses its fixed key as the channel and leaves room and stream empty.
 */
package com.ixvodor.live.ui.chatroom;

public class ChatInfo {
    private String currentChannel;
    private String nickname;
    private String roomnum;
    private String token;
    private String uid;
    private String stream;

    public String getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
