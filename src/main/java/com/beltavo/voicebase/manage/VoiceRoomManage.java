/*
 * Tracks the single current room and its lifecycle in one singleton. The entry points
 * joinVoiceRoom, randomJoinRoom and switchRoom leave any other room and open the room screen by
 * class name. joinRoom does the actual join: it checks the password when needed, calls the join
 * API, stores roomInfo and runs initAgora, which joins the RTC and RTM channels, starts a 30 s
 * heartbeat and loads the mic list. The mic list, chat messages and role flags are shared state
 * that clearRoom resets whenever the room is left or a join fails. Screens follow changes through
 * VoiceEventBus events 263, 284, 285 and 18.
 */
package com.beltavo.voicebase.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.RoomExtra;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.service.ForegroundService;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.StringUtils;
import com.beltavo.voicebase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 当前语音房：进房、切换、退出，麦位列表，房主和管理员判断，小窗口，房间指令
 */
public class VoiceRoomManage {

    /**
     * Activities are started by class name, so these strings must match the activity classes
     * declared in the app.
     */
    private static final String VOICE_ROOM_ACTIVITY = "com.beltavo.voicesdk.VoiceRoomActivity";
    private static final String VIDEO_ROOM_ACTIVITY = "com.beltavo.videosdk.VideoRoomActivity";
    private static final String VOICE_ROOM_LIST_ACTIVITY = "com.beltavo.voicesdk.VoiceRoomListActivity";
    /** 聊天室类型，其余类型进视频房 */
    private static final int ROOM_TYPE_CHAT = 2;
    /**
     * 30000 ms between heartbeats while a room is held.
     */
    private static final long HEARTBEAT_INTERVAL = 30 * 1000;

    private static final VoiceRoomManage INSTANCE = new VoiceRoomManage();

    /**
     * A main-looper handler, so the heartbeat posts and removes itself on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null means no room; getRoomId, isHouseOwner, isManager, sendCmd and the heartbeat all check
     * it.
     */
    private VoiceRoomResp roomInfo;
    /**
     * A final list cleared and refilled in place, so a caller holding the result of getMicList
     * sees later updates.
     */
    private final List<MicListInfo.MicDataListBean> micList = new ArrayList<>();
    private final List<TextMessage> chatMessages = new ArrayList<>();
    private boolean minWindow;
    private boolean manager;
    private boolean houseOwnerMute;
    private boolean closeSeatView;
    /**
     * Kept so that a new joinRoom call can unsubscribe a join still in flight and drop its result.
     */
    private Subscription joinSubscription;

    /**
     * Sends one heartbeat for the current room and then reposts itself, stopping when getRoomId is
     * null or clearRoom removes it; a failed request is only logged and does not stop the loop.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            String roomId = getRoomId();
            if (roomId == null) {
                return;
            }
            HttpRequest.getApiImpl().heartbeat(roomId)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new HttpSubscriber<NetResponse>() {
                        @Override
                        protected void onError(ApiHttpException e) {
                            LogUtils.voice_e("VoiceRoomManage >> 心跳失败:" + e.getMessage());
                        }

                        @Override
                        public void onNext(NetResponse netResponse) {
                        }
                    });
            // Reposting right after sending, not after the response, keeps a fixed 30 s cadence
            // whatever the response time.
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    public static VoiceRoomManage getInstance() {
        return INSTANCE;
    }

    public VoiceRoomResp getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(VoiceRoomResp roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getRoomId() {
        // The numeric id is compared as a string throughout; for example, id 42 becomes "42".
        return roomInfo == null ? null : String.valueOf(roomInfo.getId());
    }

    private String myUserId() {
        VoiceUserInfo userInfo = LoginManager.getInstance().getVoiceUserInfo();
        return userInfo == null ? null : userInfo.getId();
    }

    /**
     * 当前用户是否是房主
     */
    public boolean isHouseOwner() {
        String uid = myUserId();
        // Compares as strings because the user id is a String and createUserId is converted to
        // match; false when there is no room or no logged-in user.
        return roomInfo != null && uid != null && uid.equals(String.valueOf(roomInfo.getCreateUserId()));
    }

    /**
     * 当前用户是否是房间管理员
     */
    public boolean isManager() {
        // Needs both a room and the flag, so this is false with no room even if manager is still
        // set.
        return roomInfo != null && manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public boolean isHouseOwnerMute() {
        return houseOwnerMute;
    }

    public void setHouseOwnerMute(boolean houseOwnerMute) {
        this.houseOwnerMute = houseOwnerMute;
    }

    public boolean isCloseSeatView() {
        return closeSeatView;
    }

    public void setCloseSeatView(boolean closeSeatView) {
        this.closeSeatView = closeSeatView;
    }

    public boolean isMinWindow() {
        return minWindow;
    }

    public void setMinWindow(boolean minWindow) {
        this.minWindow = minWindow;
    }

    public List<MicListInfo.MicDataListBean> getMicList() {
        return micList;
    }

    /**
     * 用户所在麦位的位置，从 1 起（麦位列表下标加一，SeatView 再减一得到下标），不在麦上为 -1
     */
    public int getPositionByUserId(String userId) {
        if (userId == null) {
            return -1;
        }
        for (int i = 0; i < micList.size(); i++) {
            // The first match wins, and an entry whose id is null never matches because equals is
            // called on userId.
            if (userId.equals(micList.get(i).getId())) {
                return i + 1;
            }
        }
        return -1;
    }

    public List<TextMessage> getChatMessages() {
        return chatMessages;
    }

    public void addChatMessage(TextMessage message) {
        // Not bounded here; the list grows until clearRoom empties it.
        chatMessages.add(message);
    }

    /**
     * 打开房间列表
     */
    public void LaunchVoiceRoomList(Context context) {
        Intent intent = new Intent().setClassName(context, VOICE_ROOM_LIST_ACTIVITY);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开房间界面
     *
     * @param type 0-查看当前房间  2-加入房间
     */
    private void startRoomActivity(Context context, int roomType, String roomId, int type, RoomExtra extra) {
        // Only type 2 opens the voice room; every other type opens the video room.
        Intent intent = new Intent().setClassName(context, roomType == ROOM_TYPE_CHAT ? VOICE_ROOM_ACTIVITY : VIDEO_ROOM_ACTIVITY);
        intent.putExtra("type", type);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomType", roomType);
        if (extra != null) {
            intent.putExtra("roomExtra", extra);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 已知房间类型时直接进入房间
     */
    public void joinVoiceRoom(Context context, int roomType, int roomId) {
        String id = String.valueOf(roomId);
        // Already in this room: reopen its screen with type 0 without leaving or rejoining.
        if (id.equals(getRoomId())) {
            startRoomActivity(context, roomType, id, 0, null);
            return;
        }
        // Leaving first drops the old room's channels and heartbeat and posts 284 so its screen
        // closes before the new one opens.
        leaveCurrentRoom();
        startRoomActivity(context, roomType, id, 2, null);
    }

    /**
     * 先取房间信息，再进入房间。listener 可为 null，此时失败只提示
     */
    public Subscription joinVoiceRoom(Context context, int roomId, OnDataListener<VoiceRoomResp> listener) {
        String id = String.valueOf(roomId);
        // When the user is already in the room, no request is made and null is returned, so
        // callers must accept a null Subscription.
        if (id.equals(getRoomId())) {
            startRoomActivity(context, roomInfo.getType(), id, 0, null);
            if (listener != null) {
                listener.onSuccess(roomInfo);
            }
            return null;
        }
        return HttpRequest.getApiImpl().getRoomInfo(id)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        if (listener != null) {
                            listener.onError(e);
                        } else {
                            ToastUtils.toastS(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(VoiceRoomResp resp) {
                        // The old room is left only after the new room's info arrives, so a failed
                        // lookup keeps the user where they are.
                        leaveCurrentRoom();
                        startRoomActivity(context, resp.getType(), id, 2, null);
                        if (listener != null) {
                            listener.onSuccess(resp);
                        }
                    }
                });
    }

    /**
     * 随机进入一个房间
     */
    public CompositeSubscription randomJoinRoom(Context context, OnDataListener<VoiceRoomResp> listener) {
        // One composite holds both the random-room request and the join that follows it, so
        // unsubscribing it cancels whichever is running.
        CompositeSubscription subscriptions = new CompositeSubscription();
        subscriptions.add(HttpRequest.getApiImpl().randomRoom()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // listener must be non-null here, because every path calls it without a
                        // check.
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(String roomId) {
                        int id;
                        try {
                            // The server returns the id as a string, and anything that does not
                            // parse as an int is reported as no room available.
                            id = Integer.parseInt(roomId);
                        } catch (NumberFormatException e) {
                            listener.onError(new ApiHttpException(HttpSubscriber.UNKNOWN_ERROR, "暂无可进入的房间"));
                            return;
                        }
                        Subscription join = joinVoiceRoom(context, id, listener);
                        // Null means the user was already in that room, so there is nothing to
                        // track.
                        if (join != null) {
                            subscriptions.add(join);
                        }
                    }
                }));
        return subscriptions;
    }

    /**
     * 切换到另一个房间：退出当前房间，关闭当前房间界面，打开新房间
     */
    public void switchRoom(Context context, int roomId, String pwd, RoomExtra extra) {
        // The new room is assumed to have the current room's type, falling back to chat when no
        // room is held.
        int roomType = roomInfo != null ? roomInfo.getType() : ROOM_TYPE_CHAT;
        // A non-null pwd overrides any password already set in extra.
        RoomExtra roomExtra = extra != null ? extra : new RoomExtra();
        if (pwd != null) {
            roomExtra.setPwd(pwd);
        }
        leaveCurrentRoom();
        startRoomActivity(context, roomType, String.valueOf(roomId), 2, roomExtra);
    }

    private void leaveCurrentRoom() {
        if (roomInfo != null) {
            exitRoom();
            // 284 is posted only when a room was actually held.
            VoiceEventBus.post(new MessageEvent(284));
        }
    }

    /**
     * 房间界面进房：校验密码后加入，成功后进频道、取麦位并刷新界面(285)；失败时不留房间并关闭界面(284)
     */
    public void joinRoom(String roomId, String pwd, boolean skipPwd) {
        // Cancelling the previous join first ensures only the latest joinRoom call can set
        // roomInfo.
        if (joinSubscription != null) {
            joinSubscription.unsubscribe();
        }
        // Rejoining the same id keeps the current state; a different id exits the old room first,
        // so its channels and heartbeat stop.
        if (roomInfo != null && !String.valueOf(roomInfo.getId()).equals(roomId)) {
            exitRoom();
        }
        // The direct join is used when pwd is empty or skipPwd is true.
        rx.Observable<VoiceRoomResp> join = HttpRequest.getApiImpl().joinVoiceRoom(roomId, pwd, 0)
                .compose(RxUtils.handleResult());
        // With a password, the join runs only after checkPassword yields TRUE; FALSE, null or any
        // other value becomes a wrong-password error that reaches onError.
        if (!skipPwd && !StringUtils.isEmpty(pwd)) {
            join = HttpRequest.getApiImpl().checkPassword(roomId, pwd)
                    .compose(RxUtils.handleResult())
                    .flatMap(right -> Boolean.TRUE.equals(right) ? HttpRequest.getApiImpl().joinVoiceRoom(roomId, pwd, 0)
                            .compose(RxUtils.<VoiceRoomResp>handleResult())
                            : rx.Observable.<VoiceRoomResp>error(new ApiHttpException(HttpSubscriber.UNKNOWN_ERROR, "房间密码错误")));
        }
        joinSubscription = join
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("VoiceRoomManage >> 进房失败:" + e.getMessage());
                        // A failure clears everything, so a half-joined room never stays current,
                        // and 284 then closes the room screen.
                        clearRoom();
                        ToastUtils.toastS(e.getMessage());
                        VoiceEventBus.post(new MessageEvent(284));
                    }

                    @Override
                    public void onNext(VoiceRoomResp resp) {
                        LogUtils.voice_i("VoiceRoomManage >> 进房成功:" + roomId);
                        roomInfo = resp;
                        // Role flags reset for each room; the manager flag is set later through
                        // setManager.
                        manager = false;
                        houseOwnerMute = false;
                        // initAgora runs only after roomInfo is assigned, because it reads the
                        // channel id and the owner from it.
                        initAgora();
                    }
                });
    }

    /**
     * 进入当前房间的语音和消息频道，取麦位，刷新界面(285)
     */
    public void initAgora() {
        if (roomInfo == null) {
            return;
        }
        String uid = myUserId();
        // RTC needs an int uid, so a missing or non-numeric user id falls back to 0 because
        // parseInt throws for both.
        int rtcUid = 0;
        try {
            rtcUid = Integer.parseInt(uid);
        } catch (NumberFormatException ignored) {
        }
        // The owner joins as broadcaster and everyone else as audience until refreshMicList finds
        // them on a seat.
        RtcManager.getInstance().joinChannel(roomInfo.getChannelId(), rtcUid, isHouseOwner());
        RtmManager.getInstance().login(uid);
        RtmManager.getInstance().joinChannel(roomInfo.getChannelId());
        // Removing the callback first prevents two heartbeat loops when initAgora runs again.
        handler.removeCallbacks(heartbeat);
        handler.postDelayed(heartbeat, HEARTBEAT_INTERVAL);
        refreshMicList();
        // 285 is posted at once, before the mic list arrives; 263 follows when it does.
        VoiceEventBus.post(new MessageEvent(285));
    }

    /**
     * 重新取麦位列表，完成后刷新麦位(263)
     */
    public void refreshMicList() {
        // The room id captured here is checked again in onNext against the room current at that
        // time.
        String roomId = getRoomId();
        if (roomId == null) {
            return;
        }
        HttpRequest.getApiImpl().getMicList(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<MicListInfo.MicDataListBean>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("VoiceRoomManage >> 获取麦位失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<MicListInfo.MicDataListBean> list) {
                        // Drops a response for a room that was left or changed while the request
                        // was in flight.
                        if (!roomId.equals(getRoomId())) {
                            return;
                        }
                        micList.clear();
                        if (list != null) {
                            micList.addAll(list);
                        }
                        String uid = myUserId();
                        // The role follows the seat list: the owner or anyone seated becomes
                        // broadcaster and everyone else audience; for example, a user found at
                        // position 3 is a broadcaster, and one at -1 is audience.
                        RtcManager.getInstance().setBroadcaster(isHouseOwner() || getPositionByUserId(uid) != -1);
                        VoiceEventBus.post(new MessageEvent(263));
                    }
                });
    }

    public void sendCmd(int cmdType, int micNum, String userId) {
        sendCmd(cmdType, micNum, userId, null);
    }

    /**
     * 麦位指令（上麦、下麦、锁麦等），成功后刷新麦位
     */
    public void sendCmd(int cmdType, int micNum, String userId, OnDataListener listener) {
        // Without a current room the command is not sent and the listener is never called.
        if (roomInfo == null) {
            return;
        }
        HttpRequest.getApiImpl().sendCmd(cmdType, micNum, userId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        // A response with a failure code becomes an ApiHttpException and goes
                        // through onError, so server failures also get the toast and
                        // listener.onError.
                        if (!netResponse.isSuccess()) {
                            onError(ApiHttpException.createError(netResponse));
                            return;
                        }
                        // Every successful command refreshes the mic list, so seats and the RTC
                        // role follow the server.
                        refreshMicList();
                        if (listener != null) {
                            listener.onSuccess(netResponse.getData());
                        }
                    }
                });
    }

    /**
     * 退出房间并关闭房间相关界面(18)
     */
    public void exitVoiceRoom(Context context) {
        // exitRoom clears state before the service stops and event 18 is posted, so receivers of
        // 18 already see no room.
        exitRoom();
        ForegroundService.stopService();
        VoiceEventBus.post(new MessageEvent(18));
    }

    private void exitRoom() {
        String roomId = getRoomId();
        if (roomId != null) {
            // The exit request is sent but not awaited, and local state is cleared right after
            // whatever the server answers.
            HttpRequest.getApiImpl().exitRoom(roomId)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new HttpSubscriber<Object>() {
                        @Override
                        protected void onError(ApiHttpException e) {
                            LogUtils.voice_e("VoiceRoomManage >> 退出房间失败:" + e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }
        clearRoom();
    }

    private void clearRoom() {
        // The heartbeat stops first, so no heartbeat goes out for a room that is being dropped.
        handler.removeCallbacks(heartbeat);
        // Channels are left only when a room was held, so no leave calls go out when nothing was
        // joined.
        if (roomInfo != null) {
            RtcManager.getInstance().leaveChannel();
            RtmManager.getInstance().leaveChannel();
        }
        roomInfo = null;
        micList.clear();
        chatMessages.clear();
        manager = false;
        houseOwnerMute = false;
        minWindow = false;
        // Also stops both countdown tasks so they do not carry over to the next room.
        VoiceCountDownTaskManager.getInstance().release();
    }

    /**
     * 启动时检查自己是否还有未关闭的房间，有则提示返回
     */
    public void checkRoomHasExist(Activity activity) {
        HttpRequest.getApiImpl().checkRoomHasExist()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Integer>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("VoiceRoomManage >> 检查房间失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(Integer roomId) {
                        // Prompts only for a positive id that is not the current room, and only on
                        // an unfinished FragmentActivity, because the dialog needs its fragment
                        // manager.
                        if (roomId == null || roomId <= 0 || String.valueOf(roomId).equals(getRoomId())
                                || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
                            return;
                        }
                        new DefHintDialog.DefHintBuilder()
                                .content("你的房间还在进行中，是否返回房间？")
                                .leftButtonText("取消")
                                .rightButtonText("返回房间")
                                .onRightButtonClickListener(dialog -> {
                                    joinVoiceRoom(activity, roomId, null);
                                    // Returning false lets the dialog close once the join has
                                    // started.
                                    return false;
                                })
                                .build()
                                .show(((FragmentActivity) activity).getSupportFragmentManager(), "room_exist");
                    }
                });
    }
}
