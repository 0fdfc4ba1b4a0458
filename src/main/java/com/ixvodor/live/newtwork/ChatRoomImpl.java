/*
 * Wraps each chat-room endpoint of ChatRoomInterface in a single method. Each method asks
 * RetrofitHelper for a service proxy and calls the matching interface method to get an Observable
 * of the raw response body. It then hands that Observable to the caller's OnSuccess through
 * sendHttp. No state is kept between calls. Some methods pass an extra true or false to sendHttp,
 * while others use the one-argument form.
 */
package com.ixvodor.live.newtwork;

import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.RetrofitHelper;

import java.util.Map;

import retrofit2.http.FieldMap;

public class ChatRoomImpl {
    /**
     * Looked up on every call rather than stored, so the class holds no fields and its methods can
     * be called in any order.
     */
    private ChatRoomInterface getChatRoomInterface(){
        return RetrofitHelper.getInstance().getService(ChatRoomInterface.class);
    }
    //获取主播房间号
    public void getAnchorLiveInfo(String roomId, OnSuccess success){
        success.sendHttp(getChatRoomInterface().getAnchorLiveInfo(roomId));
    }

    //上报房间在线用户ID
    public void setNodeInfo(String roomId, String uid, String url, String stream, OnSuccess success){
        success.sendHttp(getChatRoomInterface().setNodeInfo(roomId, uid, url, stream));
    }

    //获取房间礼物列表
    public void getGiftList(String roomId, OnSuccess success){
        success.sendHttp(getChatRoomInterface().getRoomGiftList(roomId));
    }

    public void getGiftList1(String roomId, OnSuccess success){
        success.sendHttp(getChatRoomInterface().getRoomGiftList1(roomId));
    }

    //赠送礼物
    public void sendGift(@FieldMap Map<String, Object> options, OnSuccess success){
        success.sendHttp(getChatRoomInterface().sendGift(options));
    }
    //获取房间公告信息
    public void getRoomNoticeInfo(@FieldMap Map<String, Object> options, OnSuccess success){
        success.sendHttp(getChatRoomInterface().getRoomNoticeInfo(options));
    }
    //获取播放地址票据
    public void getPlayUrlTicket(@FieldMap Map<String, Object> options, OnSuccess success){
        // The flag passed to sendHttp differs from endpoint to endpoint, and its meaning lives in
        // OnSuccess, so keep each value as it is when copying a method.
        success.sendHttp(getChatRoomInterface().getPlayUrlTicket(options), false);
    }
    //获取抢红包数据
    public void grabRedEnveLope(@FieldMap Map<String, Object> options, OnSuccess success){
        success.sendHttp(getChatRoomInterface().grabRedEnveLope(options), true);
    }
    //获取嗨钱
    public void hongMoney(@FieldMap Map<String, Object> options, OnSuccess success){
        success.sendHttp(getChatRoomInterface().hongMoney(options), true);
    }
    //获取礼物列表
    public void getGiftListPHP(String token, String uid, OnSuccess success){
        success.sendHttp(getChatRoomInterface().getGiftList(token, uid), true);
    }

    public void getUserLevelInfo(OnSuccess success){
        success.sendHttp(getChatRoomInterface().getUserLevelInfo(), true);
    }
    //获取礼物提醒列表
    public void getRemindGiftListPHP(String token, String liveuid, int pageSize, OnSuccess success){
        success.sendHttp(getChatRoomInterface().getRemindGiftList(token, liveuid, pageSize), false);
    }
}
