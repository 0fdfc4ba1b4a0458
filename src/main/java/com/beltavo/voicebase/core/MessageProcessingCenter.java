/*
 * Turns raw channel messages into MessageEvents on the shared event bus and loads a room's chat
 * history. onMessageReceived parses through toEvent, applies side effects for a few event types,
 * then posts. toEvent picks the content class from a table built in the constructor.
 * loadHistoryMessage fetches one page of history, stores each parsable message in VoiceRoomManage
 * and posts a single refresh event. The instance is one eagerly created singleton.
 */
package com.beltavo.voicebase.core;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.AnimationResp;
import com.beltavo.voicebase.model.AnswerNotification;
import com.beltavo.voicebase.model.BlackUserContent;
import com.beltavo.voicebase.model.GuessInfoMessage;
import com.beltavo.voicebase.model.HistoryMessageInfo;
import com.beltavo.voicebase.model.InviteUpSeatContent;
import com.beltavo.voicebase.model.JoinRoomEffects;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.OutUserContent;
import com.beltavo.voicebase.model.RoomBgContent;
import com.beltavo.voicebase.model.RoomMemberInfo;
import com.beltavo.voicebase.model.RoomNameContent;
import com.beltavo.voicebase.model.SendGiftWarmInfo;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.TwistedEggMachine;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.model.WinningAnswers;
import com.beltavo.voicebase.model.message.RERBarrageContent;
import com.beltavo.voicebase.model.message.REROpenContent;
import com.beltavo.voicebase.model.message.RERWinContent;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间消息处理：频道消息 {"messageType":类型,"content":内容} 转成界面监听的 MessageEvent。
 * 100 文字、101 礼物为聊天消息(事件 286)，200 为你画我猜(事件 339)，
 * 其余类型即事件号，content 按事件转成界面读取的类型。
 */
public class MessageProcessingCenter {

    public static final int MSG_TEXT = 100;
    public static final int MSG_GIFT = 101;
    public static final int MSG_GUESS = 200;

    /**
     * History is fetched as a single page of this size; messages beyond it are not loaded.
     */
    private static final int HISTORY_PAGE_SIZE = 50;

    private static final MessageProcessingCenter INSTANCE = new MessageProcessingCenter();

    /** 事件号 -> content 的类型 */
    private final Map<Integer, Class<?>> contentTypes = new HashMap<>();

    /**
     * Event numbers absent from this table still produce events, but toEvent parses their content
     * as a plain Object; 298 and 299 share one content class.
     */
    private MessageProcessingCenter() {
        contentTypes.put(257, TextMessage.class);
        contentTypes.put(259, SendGiftWarmInfo.class);
        contentTypes.put(260, Integer.class);
        contentTypes.put(264, RoomBgContent.class);
        contentTypes.put(298, BlackUserContent.class);
        contentTypes.put(299, BlackUserContent.class);
        contentTypes.put(300, InviteUpSeatContent.class);
        contentTypes.put(301, RoomNameContent.class);
        contentTypes.put(302, OutUserContent.class);
        contentTypes.put(304, AnimationResp.class);
        contentTypes.put(325, RoomMemberInfo.class);
        contentTypes.put(345, AnswerNotification.class);
        contentTypes.put(352, WinningAnswers.class);
        contentTypes.put(359, RERBarrageContent.class);
        contentTypes.put(360, RERWinContent.class);
        contentTypes.put(361, REROpenContent.class);
        contentTypes.put(370, TwistedEggMachine.class);
        contentTypes.put(376, JoinRoomEffects.class);
    }

    public static MessageProcessingCenter getInstance() {
        return INSTANCE;
    }

    /**
     * 处理频道收到的一条消息
     */
    public void onMessageReceived(String json) {
        MessageEvent event;
        // Any parse failure, such as malformed JSON, a non-object root or a non-numeric
        // messageType, is logged with the raw text, and the message is dropped.
        try {
            event = toEvent(json);
        } catch (RuntimeException e) {
            LogUtils.voice_e("MessageProcessingCenter >> 无法解析消息:" + json);
            return;
        }
        if (event == null) {
            return;
        }
        switch (event.getEventType()) {
            case 263: //麦位变化，先取新麦位，取到后再通知
                // Returns before posting, so listeners never receive the raw 263 message.
                VoiceRoomManage.getInstance().refreshMicList();
                return;
            case 299: //成为或解除管理员
                BlackUserContent content = (BlackUserContent) event.getData();
                VoiceUserInfo me = LoginManager.getInstance().getVoiceUserInfo();
                // User ids are compared as strings, so a numeric id in the content matches the
                // string id of the logged-in user. operateType 1 grants manager status and any
                // other value revokes it; the event is posted either way.
                if (me != null && String.valueOf(content.getUserId()).equals(me.getId())) {
                    VoiceRoomManage.getInstance().setManager(content.getOperateType() == 1L);
                }
                break;
            case 260: //房间人数
                // Rebuilds the event with the count as an int taken from the Number, so
                // subscribers get an Integer.
                event = new MessageEvent(260, ((Number) event.getData()).intValue());
                break;
            default:
                break;
        }
        VoiceEventBus.post(event);
    }

    /**
     * 消息转事件，无法识别时为 null
     */
    public MessageEvent toEvent(String json) {
        JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
        // Without messageType the message is not recognised and null is returned, which
        // onMessageReceived drops without logging.
        if (!obj.has("messageType")) {
            return null;
        }
        int messageType = obj.get("messageType").getAsInt();
        JsonElement content = obj.get("content");
        if (messageType == MSG_TEXT || messageType == MSG_GIFT) {
            // Text and gift messages are parsed from the whole object, not from content, so
            // TextMessage fields are read at the top level; both become event 286.
            return new MessageEvent(286, GsonAdapter.getGson().fromJson(obj, TextMessage.class));
        }
        if (messageType == MSG_GUESS) {
            return new MessageEvent(339, GsonAdapter.getGson().fromJson(content, GuessInfoMessage.class));
        }
        // For example, {"messageType":260,"content":12} finds Integer and yields event 260 with
        // data 12. A type not in the table is parsed as Object, which Gson turns into maps, lists,
        // strings or doubles. Missing or JSON-null content gives null data.
        Class<?> type = contentTypes.get(messageType);
        Object data = null;
        if (content != null && !content.isJsonNull()) {
            data = GsonAdapter.getGson().fromJson(content, type != null ? type : Object.class);
        }
        return new MessageEvent(messageType, data);
    }

    /**
     * 加载房间历史聊天，加入 VoiceRoomManage 的聊天列表后通知刷新(368)
     */
    public void loadHistoryMessage(String roomId) {
        // Requests the first page of HISTORY_PAGE_SIZE messages for the room.
        HttpRequest.getApiImpl().getHistoryMessageList(1, HISTORY_PAGE_SIZE, roomId, 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<HistoryMessageInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("MessageProcessingCenter >> 历史消息加载失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(ListResponse<HistoryMessageInfo> response) {
                        // A null response or record list ends the load without posting 368.
                        if (response == null) {
                            return;
                        }
                        List<HistoryMessageInfo> records = response.getRecords();
                        if (records == null) {
                            return;
                        }
                        // Records are added in the order returned. Entries whose msg is missing or
                        // is not valid TextMessage JSON are skipped, and 368 is posted once even
                        // if none were added.
                        for (HistoryMessageInfo info : records) {
                            TextMessage message = toTextMessage(info);
                            if (message != null) {
                                VoiceRoomManage.getInstance().addChatMessage(message);
                            }
                        }
                        VoiceEventBus.post(new MessageEvent(368));
                    }
                });
    }

    /**
     * Returns null instead of throwing, so one bad record cannot stop the loop over the page.
     */
    private TextMessage toTextMessage(HistoryMessageInfo info) {
        try {
            String msg = info.getMsg();
            if (msg == null) {
                return null;
            }
            return GsonAdapter.getGson().fromJson(msg, TextMessage.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
