/*
 * Bound service that opens a separate socket connection under the key "jc" when bound and closes
 * it when unbound. onBind builds a ChatInfo for the logged-in user, with the key as the channel
 * and empty room and stream, and then connects. A failed connect is only logged, and the binder is
 * still returned. This service sends nothing itself and subscribes to no events.
 */
package com.ixvodor.live.ui.chatroom;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ixvodor.live.db.UserInfoDao;
import com.ixvodor.live.modle.UserInfo;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.SignOutUtil;

/**
 * 竞猜大厅的聊天室服务：绑定时用登录用户的身份连上聊天室 socket（独立的 "jc" 连接，地址取
 * Constants.getIoServerUrl），竞猜相关推送由 SocketChatRoom 转成 MessageEvent；解绑时断开。
 */
public class JCService extends Service {

    public static final String SOCKET_KEY = "jc";

    private final MyBinder binder = new MyBinder();
    private SocketChatRoom socketChatRoom;

    public class MyBinder extends Binder {
        public JCService getService() {
            return JCService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        String uid = SignOutUtil.getUserId();
        UserInfo userInfo = UserInfoDao.queryUserInfo(uid);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setUid(uid);
        chatInfo.setToken(SignOutUtil.getToken());
        chatInfo.setNickname(userInfo == null ? "" : userInfo.getNickName());
        chatInfo.setCurrentChannel(SOCKET_KEY);
        chatInfo.setRoomnum("");
        chatInfo.setStream("");
        // This key has to match the one passed to SocketOff in onUnbind.
        socketChatRoom = SocketChatRoom.getInstance(this, SOCKET_KEY);
        try {
            socketChatRoom.SocketOn(Constants.getIoServerUrl(false), chatInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (socketChatRoom != null) {
            socketChatRoom.SocketOff(SOCKET_KEY);
            socketChatRoom = null;
        }
        return super.onUnbind(intent);
    }
}
