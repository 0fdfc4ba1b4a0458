package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.utils.LogUtils;
import com.google.gson.Gson;
import com.ixvodor.live.manager.LiveRoomManager;
import com.ixvodor.live.ui.liveplayer.redenvelope.AnchorEnvelopeInfo;
import com.ixvodor.live.ui.liveplayer.redenvelope.EnvelopeEvent;
import com.ixvodor.live.ui.liveplayer.redenvelope.RedEnvelopManager;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GzipUtil;
import com.ixvodor.live.utils.MessageEvent;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SocketChatRoom {

    private Socket mSocket;
    private ChatInfo myChatInfo;
    private final Handler handler;
    private static Context mContext;

    private boolean isZIP = true;

    private String lastPH = "";

    private boolean bin = false;

    private static Map<String, SocketChatRoom> socketChatRoomMap = new HashMap<>();

    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("EVENT_ERROR", "EVENT_ERROR");
                }
            });
        }
    };

    private Emitter.Listener onConnectTimeout = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("EVENT_CONNECT_TIMEOUT", "EVENT_CONNECT_TIMEOUT");
                }
            });
        }
    };

    private Emitter.Listener onBroadcast = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("broadcast", "broadcast--" + args[0].toString());
                }
            });
        }
    };

    /**
     * 主播发红包
     */
    private Emitter.Listener anchorEnvelopeSend = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only byte[] payloads are handled, and anything else is dropped silently. The
                    // bytes are gunzipped, read as UTF-8, then URL-decoded, so a '+' in the text
                    // becomes a space.
                    if (args[0] instanceof byte[]) {
                        try {
                            String json = URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "utf-8"),
                                    "utf-8");
                            LogUtils.voice_e("\u4e3b\u64ad\u53d1\u7ea2\u5305\u4e8b\u4ef6" + json);
                            AnchorEnvelopeInfo info = GsonAdapter.getGson().fromJson(json, AnchorEnvelopeInfo.class);
                            // 当前直播间的红包直接加入, 其他直播间的通过 EventBus 转发
                            if (info.getRoomId().equals(LiveRoomManager.getInstance().getRoomId())) {
                                RedEnvelopManager.getInstance().addRedEnvelope(info);
                                RedEnvelopManager.getInstance().addAnchorEnvelope(info);
                            } else {
                                EventBus.getDefault().post(new MessageEvent(136, info));
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    /**
     * 抢红包或者红包过期
     */
    private Emitter.Listener anchorEnvelopeGrap = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (args[0] instanceof byte[]) {
                        try {
                            String json = URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "utf-8"),
                                    "utf-8");
                            LogUtils.voice_e("\u62a2\u7ea2\u5305\u6216\u8005\u7ea2\u5305\u8fc7\u671f\u4e8b\u4ef6" + json);
                            EnvelopeEvent event = GsonAdapter.getGson().fromJson(json, EnvelopeEvent.class);
                            // Only redType 2 removes an envelope; other types are logged and
                            // otherwise ignored.
                            if (event.getRedType() == 2) {
                                RedEnvelopManager.getInstance().removeRedEnvelope(event.getSendRedEnvelopeId());
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    public SocketChatRoom() {
        this.lastPH = "";
        // Reads the static mContext, so getInstance must have set it first; constructing directly
        // before any getInstance call fails here. The handler is bound to the main looper so every
        // listener body runs on the UI thread.
        handler = new Handler(mContext.getMainLooper());
    }

    /**
     * UI线程处理
     *
     * @param action
     */
    private void runOnUiThread(Runnable action) {
        // Socket.io invokes listeners on its own thread; posting here moves the work to the main
        // thread, queued in arrival order.
        handler.post(action);
    }

    public static synchronized SocketChatRoom getInstance(Context ctx) {
        return getInstance(ctx, "def");
    }

    /**
     * One instance is kept per key; the one-argument overload uses "def". mContext is static and
     * is replaced on every call, so the most recent caller's context is the one later instances
     * use.
     */
    public static synchronized SocketChatRoom getInstance(Context ctx, String key) {
        mContext = ctx;
        SocketChatRoom socketChatRoom = socketChatRoomMap.get(key);
        if (socketChatRoom == null) {
            socketChatRoom = new SocketChatRoom();
            socketChatRoomMap.put(key, socketChatRoom);
        }
        return socketChatRoom;
    }

    public HostnameVerifier getMyHostnameVerifier() {
        return new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    public void SocketOn(String uri, ChatInfo chatInfo) throws URISyntaxException {
        SocketOn(uri, Constants.getIoServerPath(), chatInfo);
    }

    /**
     * The old socket's listeners are removed before a new socket is created. Without this, the
     * same listener objects would stay attached to both sockets and a single room event could be
     * handled twice.
     */
    public void SocketOn(String uri, String path, ChatInfo chatInfo) throws URISyntaxException {
        try {
            myChatInfo = chatInfo;

            Log.e("SocketOn", "SocketOn[" + uri + " path=" + path);

            IO.setDefaultSSLContext(SSLContext.getDefault());

            // 先移除旧 socket 上的监听
            if (mSocket != null) {
                mSocket.off("reconnect_attempt", event_reconnect_attempt);
                mSocket.off("connect", onConnect);
                mSocket.off("connect_error", onConnectError);
                mSocket.off("disconnect", onDisconnect);
                mSocket.off("error", onError);
                mSocket.off("connect_timeout", onConnectTimeout);
                mSocket.off("conn", onConn);
                mSocket.off("broadcast", onBroadcast);
                mSocket.off("loadhistory", onLoadhistory);
                mSocket.off("broadcastingListen", onBroadcastingListen);
                mSocket.off("RemoveMessage", onRemoveMessage);
                mSocket.off("CanNotEnterChatRoom", onCanNotEnterChatRoom);
                mSocket.off("PromptUser", onPromptUser);
                mSocket.off("ReplaceUserName", onReplaceUserName);
                mSocket.off("reconn", onReconn);
                mSocket.off("room-announcement", socketNoticeEvent);
                mSocket.off("load-ovens-gift-list", socketHongEvent);
                mSocket.off("quiz-update", onQuizUpdate);
                mSocket.off("room-live-status-app", onRoomLiveStatus);
                mSocket.off("room_contribution_ranking", onRoomContributionRanking);
                // "room-heat" shares the ranking listener, so that handler must cope with both
                // payload shapes.
                mSocket.off("room-heat", onRoomContributionRanking);
                mSocket.off("room-live-input-type-app", onInputTypeApp);
                mSocket.off("box_status", onBoxStatus);
                mSocket.off("update_user_identity", onupdateUserIdentity);
                mSocket.off("quiz", onQuiz);
                mSocket.off("room_guardian", oNroomGuardian);
                mSocket.off("room_guardians", oNroomGuardians);
                mSocket.off("tryMovieTimeout", tryMovieTimeout);
                mSocket.off("keyword_effects", keywordEffects);
                mSocket.off("YouDrawIGuessMsg", youDrawIGuessMsg);
                mSocket.off("anchorEnvelopeSend", anchorEnvelopeSend);
                mSocket.off("anchorEnvelopeGrap", anchorEnvelopeGrap);
                mSocket.off("anchor_panic_buying", anchorPanicBuying);
                mSocket.off("online_number", onLineNumber);
                mSocket.off("clearOneMsg", clearOneMsg);
            }

            // Hostname checks go through the platform default verifier, both for the global IO
            // default and for this socket's options.
            IO.setDefaultHostnameVerifier(getMyHostnameVerifier());
            IO.Options opts = new IO.Options();
            opts.sslContext = SSLContext.getDefault();
            opts.hostnameVerifier = getMyHostnameVerifier();
            opts.secure = true;
            // Websocket only, so there is no long-polling fallback when websockets are blocked.
            opts.transports = new String[]{"websocket"};
            // A null or empty path falls back to the server path from Constants.
            opts.path = TextUtils.isEmpty(path) ? Constants.getIoServerPath() : path;

            //初始化mSocket对象
            mSocket = IO.socket(uri, opts);

            Log.i("mSocket", "" + mSocket);
            if (mSocket == null) {
                Log.i("mSocket", "null");
            } else {
                Log.i("mSocket", "ok");
            }

            mSocket.connect();

            //监听
            mSocket.on("reconnect_attempt", event_reconnect_attempt);
            mSocket.on("connect", onConnect);
            mSocket.on("connect_error", onConnectError);
            mSocket.on("disconnect", onDisconnect);
            mSocket.on("error", onError);
            mSocket.on("connect_timeout", onConnectTimeout);
            mSocket.on("conn", onConn);
            mSocket.on("broadcast", onBroadcast);//接收聊天信息
            mSocket.on("loadhistory", onLoadhistory);//接收历史聊天消息
            mSocket.on("room-announcement", socketNoticeEvent);//接收通知消息
            mSocket.on("load-ovens-gift-list", socketHongEvent);
            mSocket.on("broadcastingListen", onBroadcastingListen);
            mSocket.on("RemoveMessage", onRemoveMessage);//移除消息
            mSocket.on("CanNotEnterChatRoom", onCanNotEnterChatRoom);
            mSocket.on("PromptUser", onPromptUser);
            mSocket.on("ReplaceUserName", onReplaceUserName);
            mSocket.on("reconn", onReconn);//重连
            mSocket.on("quiz-update", onQuizUpdate);
            mSocket.on("room-live-status-app", onRoomLiveStatus);
            mSocket.on("room_contribution_ranking", onRoomContributionRanking);//贡献排行
            // Same listener as room_contribution_ranking.
            mSocket.on("room-heat", onRoomContributionRanking);
            mSocket.on("room-live-input-type-app", onInputTypeApp);
            mSocket.on("box_status", onBoxStatus);
            mSocket.on("update_user_identity", onupdateUserIdentity);//更新用户身份
            mSocket.on("quiz", onQuiz);
            mSocket.on("room_guardian", oNroomGuardian);
            mSocket.on("room_guardians", oNroomGuardians);
            mSocket.on("tryMovieTimeout", tryMovieTimeout);
            mSocket.on("keyword_effects", keywordEffects);//关键词特效
            mSocket.on("YouDrawIGuessMsg", youDrawIGuessMsg);
            mSocket.on("anchor_voice_room", anchorVoiceRoomMsg);
            mSocket.on("voice_room_info", voiceRoomInfoMsg);
            mSocket.on("quiz_prize_receive_process", quizPrizeReceiveProcessMsg);
            mSocket.on("anchorEnvelopeSend", anchorEnvelopeSend);
            mSocket.on("anchorEnvelopeGrap", anchorEnvelopeGrap);
            mSocket.on("anchor_panic_buying", anchorPanicBuying);
            mSocket.on("online_number", onLineNumber);
            mSocket.on("clearOneMsg", clearOneMsg);

            mSocket.connect();
            //登录
            login(chatInfo);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SocketOff() {
        SocketOff("def");
    }

    /**
     * Requires a prior SocketOn, because mSocket is dereferenced without a null check. Pass the
     * same key used with getInstance so that the right map entry is dropped; the next getInstance
     * for that key then builds a new instance.
     */
    public void SocketOff(String key) {
        Log.e("SocketOn", "SocketOff");
        mSocket.disconnect();
        mSocket.off("reconnect_attempt", event_reconnect_attempt);
        mSocket.off("connect", onConnect);
        mSocket.off("connect_error", onConnectError);
        mSocket.off("disconnect", onDisconnect);
        mSocket.off("error", onError);
        mSocket.off("connect_timeout", onConnectTimeout);
        mSocket.off("conn", onConn);
        mSocket.off("broadcast", onBroadcast);
        mSocket.off("loadhistory", onLoadhistory);
        mSocket.off("broadcastingListen", onBroadcastingListen);
        mSocket.off("RemoveMessage", onRemoveMessage);
        mSocket.off("CanNotEnterChatRoom", onCanNotEnterChatRoom);
        mSocket.off("PromptUser", onPromptUser);
        mSocket.off("ReplaceUserName", onReplaceUserName);
        mSocket.off("reconn", onReconn);
        mSocket.off("quiz-update", onQuizUpdate);
        mSocket.off("room-live-status-app", onRoomLiveStatus);
        mSocket.off("room-announcement", socketNoticeEvent);
        mSocket.off("load-ovens-gift-list", socketHongEvent);
        mSocket.off("room_contribution_ranking", onRoomContributionRanking);
        mSocket.off("room-heat", onRoomHeat);
        mSocket.off("room-live-input-type-app", onInputTypeApp);
        mSocket.off("box_status", onBoxStatus);
        mSocket.off("update_user_identity", onupdateUserIdentity);
        mSocket.off("quiz", onQuiz);
        mSocket.off("room_guardian", oNroomGuardian);
        mSocket.off("room_guardians", oNroomGuardians);
        mSocket.off("tryMovieTimeout", tryMovieTimeout);
        mSocket.off("YouDrawIGuessMsg", youDrawIGuessMsg);
        mSocket.off("anchor_voice_room", anchorVoiceRoomMsg);
        mSocket.off("voice_room_info", voiceRoomInfoMsg);
        mSocket.off("quiz_prize_receive_process", quizPrizeReceiveProcessMsg);
        mSocket.off("anchor_panic_buying", anchorPanicBuying);
        mSocket.off("online_number", onLineNumber);
        mSocket.off("clearOneMsg", clearOneMsg);
        // Only the map entry is removed. Any caller still holding this instance keeps a
        // disconnected socket.
        socketChatRoomMap.remove(key);
    }

    /**
     * 加入粉丝团房间
     */
    public void joinFanClub(String roomid) {
        try {
            // Before SocketOn has run there is no socket, and the call is silently ignored. The
            // same rule applies to every emit method below.
            if (mSocket == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomid", roomid);

            // The zipped and plain branches must use the same event name; only the payload form
            // differs.
            if (isZIP) {
                byte[] baos = sendMessage(jsonObject, true);
                mSocket.emit("update_fans_group", baos);
            } else {
                mSocket.emit("update_fans_group", jsonObject);
            }

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * 加入活动频道
     *
     * @param channelCodes
     */
    public void joinEventChannel(String[] channelCodes) {
        try {
            if (mSocket == null) {
                return;
            }
            // Each channel code becomes one array element. An empty array is still sent, as an
            // empty list.
            JSONArray jsonArray = new JSONArray(channelCodes);

            if (isZIP) {
                byte[] baos = sendMessage(jsonArray, true);
                // The event name contains dots and must match the server exactly.
                mSocket.emit("im.aisleHandler.channel", baos);
            } else {
                mSocket.emit("im.aisleHandler.channel", jsonArray);
            }

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * 宝箱气泡
     */
    public void sendBoxStatus(String roomid, boolean st) {
        try {
            if (mSocket == null) {
                return;
            }

            JSONObject jsonObject = new JSONObject();
            // The status is sent as a JSON boolean, not as a string.
            jsonObject.put("status", st);
            jsonObject.put("roomid", roomid);

            if (isZIP) {
                byte[] baos = sendMessage(jsonObject, true);
                mSocket.emit("box_status", baos);
            } else {
                mSocket.emit("box_status", jsonObject);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * 聊天室登录
     */
    public void login(ChatInfo chatInfo) {
        try {
            if (mSocket == null) {
                return;
            }
            Map<String, Object> data = new HashMap<>();
            // Every field comes from the ChatInfo passed in, so a null chatInfo throws here and
            // the exception is only printed.
            data.put("currentChannel", chatInfo.getCurrentChannel());
            data.put("nickname", chatInfo.getNickname());
            data.put("roomnum", chatInfo.getRoomnum());
            data.put("token", chatInfo.getToken());
            data.put("uid", chatInfo.getUid());
            data.put("stream", chatInfo.getStream());
            // The device type is fixed to "android" for every login.
            data.put("equipment", "android");
            JSONObject jsonObject = new JSONObject(data);
            if (isZIP) {
                byte[] baos = sendMessage(jsonObject, true);
                mSocket.emit("conn", baos);
            } else {
                mSocket.emit("conn", jsonObject);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * 发送信息
     */
    public void sendMsg(SendMsg sendMsg) {
        try {
            if (mSocket == null) {
                return;
            }
            // Serialized with Gson to a string, unlike the other emitters, which build JSONObject
            // or JSONArray directly. The zipped path therefore receives a String here.
            String sendMsgStr = new Gson().toJson(sendMsg);

            if (isZIP) {
                byte[] baos = sendMessage(sendMsgStr, true);
                mSocket.emit("broadcast", baos);
            } else {
                mSocket.emit("broadcast", sendMsgStr);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

}
