/*
 * Bound service that connects the live-room chat socket when bound and disconnects it when
 * unbound. onBind reads the room id and pull URL from the intent extras, builds a ChatInfo for the
 * logged-in user, connects, and registers on the default EventBus. Events for the same room become
 * chat or gift messages sent through the socket. Binder clients can also call sendChat and
 * sendGift directly. Both send methods return early while socketChatRoom is null, that is, before
 * connect or after unbind.
 */
package com.ixvodor.live.ui.chatroom;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixvodor.live.db.UserInfoDao;
import com.ixvodor.live.dialog.ChatRoomInputDialog;
import com.ixvodor.live.modle.GiftListBean;
import com.ixvodor.live.modle.UserInfo;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间聊天室服务。绑定时按 Intent 中的房间（roomid、pull_url）用登录用户的身份连上聊天室 socket，
 * 地址取 Constants.getIoServerUrl（设置项）；解绑时断开。
 * 聊天输入框发出的 MSG_SEND_CHAT 消息（同一房间）由这里经 SocketChatRoom.sendMsg 发出；
 * 礼物弹框赠送成功后发出的 MSG_GIFT_SENT 消息经 SocketChatRoom.sendMsgGift 通知聊天室。
 */
public class ChatRoomService extends Service {

    /** 与 RoomGiftDialog.MSG_GIFT_SENT 相同：objectData 为 GiftListBean，content 为数量，dataStr 为房间 id */
    private static final int MSG_GIFT_SENT = 201;

    private final MyBinder binder = new MyBinder();
    private SocketChatRoom socketChatRoom;
    private ChatInfo chatInfo;
    private String roomId;
    /**
     * User level attached to every outgoing message. It defaults to "1" when the user record or
     * its level is missing.
     */
    private String level;

    public class MyBinder extends Binder {
        public ChatRoomService getService() {
            return ChatRoomService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Without extras no connection is made, and the send methods return early because the
            // socket stays null.
            roomId = bundle.getString("roomid");
            connect(bundle.getString("pull_url"));
        }
        // EventBus throws when a subscriber that is already registered registers again, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unregistering first means no event can reach the send methods while the socket is being
        // torn down.
        EventBus.getDefault().unregister(this);
        if (socketChatRoom != null) {
            socketChatRoom.SocketOff();
            // Clearing the reference makes later direct calls to sendChat or sendGift return
            // early.
            socketChatRoom = null;
        }
        return super.onUnbind(intent);
    }

    private void connect(String pullUrl) {
        String uid = SignOutUtil.getUserId();
        UserInfo userInfo = UserInfoDao.queryUserInfo(uid);
        chatInfo = new ChatInfo();
        chatInfo.setUid(uid);
        chatInfo.setToken(SignOutUtil.getToken());
        chatInfo.setNickname(userInfo == null ? "" : userInfo.getNickName());
        chatInfo.setRoomnum(roomId);
        chatInfo.setCurrentChannel(roomId);
        chatInfo.setStream(streamName(pullUrl));
        level = userInfo == null || TextUtils.isEmpty(userInfo.getLevel()) ? "1" : userInfo.getLevel();
        socketChatRoom = SocketChatRoom.getInstance(this);
        // A failed connect is only logged. The binder is still returned and socketChatRoom is
        // already set, so sends keep going to that instance.
        try {
            socketChatRoom.SocketOn(Constants.getIoServerUrl(false), chatInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 拉流地址最后一段去掉扩展名和参数，例如 rtmp://a/live/abc.flv?t=1 为 abc */
    private static String streamName(String pullUrl) {
        if (TextUtils.isEmpty(pullUrl)) {
            return "";
        }
        // The query is cut off first, so a dot inside the parameters can't be taken for an
        // extension. A URL with no slash keeps the whole string, because lastIndexOf returns -1
        // and the substring starts at 0.
        String name = pullUrl.split("\\?")[0];
        name = name.substring(name.lastIndexOf('/') + 1);
        // Checking dot > 0 rather than dot >= 0 keeps a name that starts with a dot, so ".flv" is
        // returned as ".flv".
        int dot = name.indexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** 发送聊天文字，toUid 为回复对象（没有时为 ""） */
    public void sendChat(String content, String toUid) {
        if (socketChatRoom == null || TextUtils.isEmpty(content)) {
            return;
        }
        // The envelope carries the room id as its channel. The single Msg inside carries the
        // sender's uid, nickname and level from the values set in connect.
        SendMsg sendMsg = new SendMsg();
        sendMsg.setCurrentChannel(roomId);
        sendMsg.setRetcode("000000");
        sendMsg.setRetmsg("OK");
        SendMsg.Msg msg = new SendMsg.Msg();
        msg.set_method_("SendMsg");
        msg.setAction(0);
        msg.setCt(content);
        msg.setMsgtype("2");
        // A null reply target is sent as "", meaning no target.
        msg.setTouid(toUid == null ? "" : toUid);
        msg.setUid(chatInfo.getUid());
        msg.setUname(chatInfo.getNickname());
        msg.setLevel(level);
        List<SendMsg.Msg> list = new ArrayList<>();
        list.add(msg);
        sendMsg.setMsg(list);
        socketChatRoom.sendMsg(sendMsg);
    }

    /** 送出礼物的聊天室消息 */
    public void sendGift(GiftListBean giftBean, int count) {
        if (socketChatRoom == null || giftBean == null) {
            return;
        }
        Gift gift = new Gift();
        // The numeric gift id is sent as a string and count becomes the total. Price, type and
        // selection stay unset.
        gift.setGiftID(String.valueOf(giftBean.getGiftId()));
        gift.setGiftName(giftBean.getGiftName());
        gift.setGiftImg(giftBean.getGiftImgUrl());
        gift.setGiftTotal(count);
        socketChatRoom.sendMsgGift(gift, chatInfo.getNickname(), level, chatInfo.getUid(), chatInfo.getToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events for other rooms are ignored. TextUtils.equals treats two nulls as equal, so an
        // event without a room matches a service bound without a room id.
        if (!TextUtils.equals(roomId, event.getDataStr())) {
            return;
        }
        if (event.getMsgId() == ChatRoomInputDialog.MSG_SEND_CHAT) {
            // When objectData is present, its toString() is used as the uid of the reply target.
            sendChat(event.getContent(), event.getObjectData() == null ? "" : event.getObjectData().toString());
        } else if (event.getMsgId() == MSG_GIFT_SENT && event.getObjectData() instanceof GiftListBean) {
            // Empty or non-numeric content falls back to 1. For example, "3" sends 3 gifts and "x"
            // sends 1.
            int count = !TextUtils.isEmpty(event.getContent()) && TextUtils.isDigitsOnly(event.getContent())
                    ? Integer.parseInt(event.getContent()) : 1;
            sendGift((GiftListBean) event.getObjectData(), count);
        }
    }
}
