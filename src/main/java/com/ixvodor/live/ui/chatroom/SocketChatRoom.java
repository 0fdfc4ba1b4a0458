/*
 * Runs a socket.io chat-room client per key: getInstance hands out a keyed instance, SocketOn
 * replaces any earlier client with a websocket-only one, attaches the listeners, connects and
 * emits the login, and SocketOff disconnects it and drops the key from the map. Incoming payloads
 * are decoded, mostly unwrapped from an "onedata" envelope by receiveMessage, and reshaped into
 * Message, ReplyNoticeMode or event fields before delivery. Outgoing calls build the same envelope
 * through the sendMessage overloads. They pick the gzip or plain form from isZIP, which holds
 * whatever the most recent payload-checking listener set. The static Context, the main-thread
 * Handler, mSocket and myChatInfo are the state these parts share; the second reconnect attempt
 * feeds myChatInfo back into SocketOn to rebuild the connection.
 */
package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.manager.LiveRoomManager;
import com.ixvodor.live.modle.AnchorVoiceRoomInfo;
import com.ixvodor.live.modle.BoxStatus;
import com.ixvodor.live.modle.PushGuessReward;
import com.ixvodor.live.modle.ReplyNoticeMode;
import com.ixvodor.live.ui.liveplayer.redenvelope.AnchorEnvelopeInfo;
import com.ixvodor.live.ui.liveplayer.redenvelope.EnvelopeEvent;
import com.ixvodor.live.ui.liveplayer.redenvelope.RedEnvelopManager;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GzipUtil;
import com.ixvodor.live.utils.MessageEvent;
import com.sunsta.bear.faster.LaLog;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import okhttp3.OkHttpClient;
import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the socket.io connection of a chat room and all its listeners. Each listener hands its
 * work to runOnUiThread, turns the first event argument into text (a byte[] payload is gzip of
 * URL-encoded UTF-8 text, anything else is read through toString()) and forwards the result as a
 * MessageEvent on the default EventBus, a local broadcast on "msg_action" (or "action_hong",
 * "action_registerAllNotice"), or both. Every exception is printed and swallowed, so a bad payload
 * only drops or thins out that one event. The server address is passed to SocketOn; callers take
 * it from Constants.getIoServerUrl, which is a setting.
 */
public class SocketChatRoom {
    /**
     * Static, so every instance shares one Context. getInstance sets it; it has to be set before
     * the constructor runs and before any listener that calls LocalBroadcastManager.getInstance
     * runs, because that call takes its application context.
     */
    private static Context mContext;
    /**
     * Saved by every SocketOn call before the socket is built. event_reconnect_attempt passes it
     * back into SocketOn, so a rebuilt connection logs in again through login with the same
     * channel, nickname, room number, token, uid and stream values that the caller supplied the
     * first time.
     */
    private ChatInfo myChatInfo;
    /**
     * Shared by all listeners and senders. Each listener rewrites it from the type of args[0]
     * before reading it, so its starting value never decides a branch there. A byte[] payload is
     * treated as gzip; anything else is read through toString(). The senders read it to choose the
     * gzip ("onedata" wrapper) or the plain form.
     */
    private boolean isZIP = true;   //是否压缩 默认是压缩
    private String lastPH = "";
    /**
     * Time in milliseconds of the last ranking event that moved the stamp.
     * onRoomContributionRanking replaces it only when more than 5000 ms have passed since the
     * value it holds. Because it starts at zero, the first ranking event always moves it.
     */
    private long mLastClickTime = 0L;
    /**
     * The client in use. It is null until the first SocketOn, and the sending methods return early
     * while it is null. SocketOff dereferences it directly, so it expects SocketOn to have run
     * first. SocketOn replaces it after detaching every listener from the previous client.
     */
    private Socket mSocket;
    /**
     * Bound to the main looper of the static Context when the instance is built, so every runnable
     * passed to runOnUiThread runs on the Android main thread. Listener state such as isZIP and
     * mLastClickTime is therefore written from one thread, one event at a time.
     */
    private final Handler handler;
    private boolean bin = false;
    private static SocketChatRoom instance;
    /**
     * Maps a caller-chosen key to its instance. getInstance fills it lazily, "def" is the key used
     * by the one-argument overloads, and SocketOff(key) removes an entry so that a later
     * getInstance with that key builds a fresh object with no socket.
     */
    private static Map<String, SocketChatRoom> socketChatRoomMap = new HashMap<>();

    /**
     * Public five-second constant. Its value equals the 5000 ms window that the contribution
     * ranking listener writes inline.
     */
    public static final long TIME_INTERVAL = 5000;

    /**
     * 清除某人的某一条消息
     */
    private Emitter.Listener clearOneMsg = new Emitter.Listener() {

        // Like the other listeners, this only schedules the work. args is captured by the runnable
        // and read later on the main thread, where an empty argument list throws inside the try
        // and is printed, so nothing is posted.
        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // The event is created before the payload is inspected, so it is posted
                        // even when the payload is not a byte array or its JSON lacks keys. In
                        // those cases uid, anchorId and timestamp stay unset on event 149.
                        MessageEvent me = new MessageEvent(149);
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        // Only a gzip payload is decoded and read. A plain payload sets isZIP to
                        // false and skips this block, yet still reaches the post below as a bare
                        // event 149.
                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            String receiveMessage = URLDecoder.decode(sstr, "utf-8");

                            // receiveMessage strips the onedata envelope. The result, held in
                            // streamId, is the JSON body whose three keys are read below, and it
                            // is also what gets logged.
                            String streamId=receiveMessage(receiveMessage);
                            Log.i("keywordEffects", ""+streamId);
                            JSONObject jsonObject = null;
                            String uid=null, anchorId=null, timestamp=null;
                            try {
                                jsonObject = new JSONObject(streamId);
                                // All three getString calls run before any setter. A body missing
                                // anchorId, timestamp or uid therefore leaves all three event
                                // fields unset, and the inner catch lets the event go out anyway.
                                anchorId=jsonObject.getString("anchorId");
                                timestamp=jsonObject.getString("timestamp");

                                uid=jsonObject.getString("uid");
                                me.setMsgUid(uid);
                                me.setMsgAnchorId(anchorId);
                                me.setMsgTimestamp(timestamp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        EventBus.getDefault().post(me);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private Emitter.Listener event_reconnect_attempt = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Log.i("event_reconnect_attempt", "s2s[" + args[0].toString());
                        // args[0] is the attempt counter that the socket.io client passes with
                        // reconnect_attempt. Only the text "2" rebuilds the connection, so the
                        // first attempt and every attempt from the third on only log.
                        if ("2".equals(args[0].toString())) {//代表尝试连接两次
                            Log.i("event_reconnect_attempt", "ss[" + args[0].toString());

                            // This SocketOn call detaches and disconnects the current client and
                            // creates a new one from the server URL and path in Constants. It then
                            // logs in again with the saved myChatInfo, so the rebuilt socket gets
                            // the same login data as the first one.
                            SocketOn(Constants.getIoServerUrl(false), Constants.getIoServerPath(), myChatInfo);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 关键词特效消息
     */
    private Emitter.Listener keywordEffects = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Event 124 is posted at the end even when the body fails to parse as
                        // JSON. In that case the keyword id and URL are left unset. Only a failure
                        // in the decoding steps before the parse skips the post.
                        MessageEvent me = new MessageEvent(124);
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        String receiveMessage="";
                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            receiveMessage = URLDecoder.decode(sstr, "utf-8");
                        }else {
                            receiveMessage =args[0].toString();
                        }
                        // Only gzip payloads go through receiveMessage here. A plain payload is
                        // taken as the JSON body itself, and receiveMessage would return it
                        // unchanged anyway because isZIP is false on that path.
                        if(isZIP)
                            receiveMessage=receiveMessage(receiveMessage);
                        Log.i("keywordEffects", ""+receiveMessage);
                        JSONObject jsonObject = null;
                        String id=null, svgaUrl=null;
                        try {
                            jsonObject = new JSONObject(receiveMessage);
                            id=jsonObject.optString("id","");

                            // The animation URL falls back in a fixed order, h5_svga, then
                            // pc_svga, then svga, and takes the first non-empty one. For
                            // {"id":"7","h5_svga":"","pc_svga":"a.svga","svga":"b.svga"} the
                            // result is a.svga. If all three are empty or absent it stays an empty
                            // string, and a missing id also becomes an empty string.
                            svgaUrl=jsonObject.optString("h5_svga","");
                            if(TextUtils.isEmpty(svgaUrl))
                                svgaUrl=jsonObject.optString("pc_svga","");
                            if(TextUtils.isEmpty(svgaUrl))
                                svgaUrl=jsonObject.optString("svga","");

                            me.setKeywordSvgaID(id);
                            me.setKeywordSvgaURL(svgaUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(me);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 发起猜题的消息
     */
    private Emitter.Listener youDrawIGuessMsg = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        MessageEvent me = new MessageEvent(129);
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        // Only gzip payloads are handled. A plain payload sets isZIP false and the
                        // runnable ends without posting anything. A gzip payload whose unwrapped
                        // text is empty also posts nothing.
                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            String receiveMessage = URLDecoder.decode(sstr, "utf-8");
                            receiveMessage=receiveMessage(receiveMessage);
                            Log.i("youDrawIGuessMsg", ""+receiveMessage);

                            if(!TextUtils.isEmpty(receiveMessage)){
                                // The unwrapped text is attached unparsed. Event 129 is posted
                                // only inside this non-empty check.
                                me.setYDIGreceiveMsg(receiveMessage);

                                EventBus.getDefault().post(me);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 聊天室调音板管理
     */
    private Emitter.Listener anchorVoiceRoomMsg = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        MessageEvent me = new MessageEvent(133);
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        // Gzip payloads only, as in the other room-info listeners: decode, unwrap,
                        // skip empty text, map with Gson, post. A plain payload just flips isZIP
                        // to false and ends.
                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            String receiveMessage = URLDecoder.decode(sstr, "utf-8");
                            receiveMessage=receiveMessage(receiveMessage);
                            Log.i("anchorVoiceRoomMsg", ""+receiveMessage);
                            if(!TextUtils.isEmpty(receiveMessage)){
                                try {
                                    // If Gson cannot map the text onto AnchorVoiceRoomInfo, the
                                    // inner catch prints the error and event 133 still goes out
                                    // with no room info set.
                                    me.setAnchorVoiceRoomInfo(new Gson().fromJson(receiveMessage, AnchorVoiceRoomInfo.class));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                EventBus.getDefault().post(me);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 语音房信息消息
     */
    private Emitter.Listener voiceRoomInfoMsg = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Same decode and mapping as the anchor_voice_room listener, but posted as
                        // event 134, so subscribers can tell the two server events apart while
                        // receiving the same model type. voice_room_info is one of the two
                        // channels that onConnect joins.
                        MessageEvent me = new MessageEvent(134);
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            String receiveMessage = URLDecoder.decode(sstr, "utf-8");
                            receiveMessage=receiveMessage(receiveMessage);
                            Log.i("voiceRoomInfoMsg", ""+receiveMessage);
                            if(!TextUtils.isEmpty(receiveMessage)){
                                try {
                                    // A mapping failure is caught here, so event 134 is posted
                                    // without room info rather than dropped.
                                    me.setAnchorVoiceRoomInfo(new Gson().fromJson(receiveMessage, AnchorVoiceRoomInfo.class));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                EventBus.getDefault().post(me);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private Emitter.Listener quizPrizeReceiveProcessMsg = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        MessageEvent me = new MessageEvent(161);
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        // Gzip payloads only. quiz_prize_receive_process is the other channel
                        // joined in onConnect, and its body is mapped onto PushGuessReward.
                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            String receiveMessage = URLDecoder.decode(sstr, "utf-8");
                            receiveMessage=receiveMessage(receiveMessage);
                            if(!TextUtils.isEmpty(receiveMessage)){
                                try {
                                    // A Gson failure is printed and event 161 still goes out with
                                    // no reward object. Empty unwrapped text skips the post
                                    // entirely.
                                    me.setPushGuessReward(new Gson().fromJson(receiveMessage, PushGuessReward.class));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                EventBus.getDefault().post(me);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private Emitter.Listener tryMovieTimeout = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Carries no data. The arguments are never read, and one bare event 113 is
                        // posted for every delivery.
                        MessageEvent me = new MessageEvent(113);
                        EventBus.getDefault().post(me);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private Emitter.Listener oNroomGuardian = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Log.i("onQuiz", "onInputTypeApp");
                        // Concatenating a byte array prints the array reference, not its content.
                        // The readable text appears in the later log line, after decoding.
                        Log.i("onQuiz", "onInputTypeApp" + args[0].toString());
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        // The two payload forms post different events. A gzip payload becomes
                        // event 110 with three fields read from JSON. A plain payload becomes
                        // event 103 carrying the raw text, the same event number onQuiz posts.
                        if(isZIP){
                            if(args[0] instanceof byte[]){
                                String receiveMessage="";
                                if(isZIP){
                                    byte[] bytes =(byte[])args[0];
                                    String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                                    receiveMessage = URLDecoder.decode(sstr, "utf-8");
                                }else {
                                    receiveMessage =args[0].toString();
                                }
                                receiveMessage=receiveMessage(receiveMessage);
                                Log.i("oNroomGuardian", ""+receiveMessage);
                                JSONObject jsonObject = null;
                                String username=null, avatar=null,giftname=null;
                                try {
                                    jsonObject = new JSONObject(receiveMessage);
                                    // Each getString assigns its own local in turn, so a missing
                                    // key stops the chain there. With username present and avatar
                                    // absent, username is kept while avatar and giftname stay
                                    // null. The event is posted either way.
                                    username=jsonObject.getString("username");
                                    avatar=jsonObject.getString("avatar");
                                    giftname=jsonObject.getString("giftname");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                MessageEvent me = new MessageEvent(110);
                                me.setUsername(username);
                                me.setAvatar(avatar);
                                me.setGiftname(giftname);
                                EventBus.getDefault().post(me);
                            }

                        }else {
                            String receiveMessage = args[0].toString();
                            receiveMessage=receiveMessage(receiveMessage);
                            Log.i("oNroomGuardian", ""+receiveMessage);

                            // On this plain path receiveMessage returns the text unchanged,
                            // because isZIP was just set to false.
                            MessageEvent me = new MessageEvent(103);
                            me.setContent(receiveMessage);
                            EventBus.getDefault().post(me);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    };

    private Emitter.Listener oNroomGuardians = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Log.i("onQuiz", "onInputTypeApp");
                        Log.i("onQuiz", "onInputTypeApp" + args[0].toString());
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        if(isZIP){
                            if(args[0] instanceof byte[]){
                                String receiveMessage="";
                                if(isZIP){
                                    byte[] bytes =(byte[])args[0];
                                    String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                                    receiveMessage = URLDecoder.decode(sstr, "utf-8");
                                }else {
                                    receiveMessage =args[0].toString();
                                }
                                receiveMessage=receiveMessage(receiveMessage);
                                Log.i("oNroomGuardians", ""+receiveMessage);

                                // Both payload forms end in the same event 145 carrying the
                                // unwrapped text. Only the decoding step differs between the two
                                // branches.
                                MessageEvent me = new MessageEvent(145);
                                me.setContent(receiveMessage);
                                EventBus.getDefault().post(me);
                            }

                        }else {
                            String receiveMessage = args[0].toString();
                            receiveMessage=receiveMessage(receiveMessage);
                            Log.i("oNroomGuardians", ""+receiveMessage);

                            MessageEvent me = new MessageEvent(145);
                            me.setContent(receiveMessage);
                            EventBus.getDefault().post(me);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    };

    //主播抢购消息
    private Emitter.Listener anchorPanicBuying = args -> runOnUiThread(() -> {
        try {
            if(args[0] instanceof byte[])
                isZIP=true;
            else
                isZIP=false;

            // Gzip and plain payloads both post event 148 with the unwrapped text. The plain text
            // passes through receiveMessage unchanged.
            if(isZIP){
                if(args[0] instanceof byte[]){
                    String receiveMessage="";
                    if(isZIP){
                        byte[] bytes =(byte[])args[0];
                        String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                        receiveMessage = URLDecoder.decode(sstr, "utf-8");
                    }else {
                        receiveMessage =args[0].toString();
                    }
                    receiveMessage=receiveMessage(receiveMessage);
                    Log.i("anchorPanicBuying", ""+receiveMessage);

                    MessageEvent me = new MessageEvent(148);
                    me.setContent(receiveMessage);
                    EventBus.getDefault().post(me);
                }

            }else {
                String receiveMessage = args[0].toString();
                receiveMessage=receiveMessage(receiveMessage);
                Log.i("anchorPanicBuying", ""+receiveMessage);

                MessageEvent me = new MessageEvent(148);
                me.setContent(receiveMessage);
                EventBus.getDefault().post(me);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    });

    private Emitter.Listener onLineNumber = args -> runOnUiThread(() -> {
        try {
            if(args[0] instanceof byte[])
                isZIP=true;
            else
                isZIP=false;

            // Same two-branch shape as the panic-buying listener, posting event 154 with the text
            // in both cases.
            if(isZIP){
                if(args[0] instanceof byte[]){
                    String receiveMessage="";
                    if(isZIP){
                        byte[] bytes =(byte[])args[0];
                        String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                        receiveMessage = URLDecoder.decode(sstr, "utf-8");
                    }else {
                        receiveMessage =args[0].toString();
                    }
                    receiveMessage=receiveMessage(receiveMessage);
                    Log.i("onLineNumber", ""+receiveMessage);

                    MessageEvent me = new MessageEvent(154);
                    me.setContent(receiveMessage);
                    EventBus.getDefault().post(me);
                }

            }else {
                String receiveMessage = args[0].toString();
                receiveMessage=receiveMessage(receiveMessage);
                Log.i("onLineNumber", ""+receiveMessage);

                MessageEvent me = new MessageEvent(154);
                me.setContent(receiveMessage);
                EventBus.getDefault().post(me);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    });

    private Emitter.Listener onQuiz = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Log.i("onQuiz", "onInputTypeApp");
                        Log.i("onQuiz", "onInputTypeApp" + args[0].toString());
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        if(isZIP){
                            if(args[0] instanceof byte[]){
                                String receiveMessage="";
                                if(isZIP){
                                    byte[] bytes =(byte[])args[0];
                                    String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                                    receiveMessage = URLDecoder.decode(sstr, "utf-8");
                                }else {
                                    receiveMessage =args[0].toString();
                                }
                                // Here receiveMessage is called only for the log line. The posted
                                // content below is the decoded text before unwrapping, so an
                                // onedata envelope, if present, stays inside the content of event
                                // 103.
                                Log.i("onQuiz", ""+receiveMessage(receiveMessage));

                                MessageEvent me = new MessageEvent(103);
                                me.setContent(receiveMessage);
                                EventBus.getDefault().post(me);
                            }

                        }else {
                            // Plain path: receiveMessage returns the text unchanged because isZIP
                            // is false, so content is args[0].toString().
                            String receiveMessage = args[0].toString();
                            receiveMessage=receiveMessage(receiveMessage);
                            Log.i("onInputTypeApp", ""+receiveMessage);

                            MessageEvent me = new MessageEvent(103);
                            me.setContent(receiveMessage);
                            EventBus.getDefault().post(me);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    };

    private Emitter.Listener onupdateUserIdentity = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("onInputTypeApp", "onInputTypeApp");
                        Log.i("onInputTypeApp", "onInputTypeApp" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String remove;
                                if (isZIP) {
                                    byte[] ungzip = GzipUtil.ungzip((byte[]) args[0]);
                                    String data = URLDecoder.decode(new String(ungzip, "UTF-8"), "utf-8");
                                    remove = receiveMessage(data);
                                } else {
                                    remove = receiveMessage(args[0].toString());
                                }
                                // The unwrapped text is stored through setFrontManager on event
                                // 94. The plain branch below posts the same event with the raw
                                // text.
                                MessageEvent event = new MessageEvent(94);
                                event.setFrontManager(remove);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            String remove = receiveMessage(args[0].toString());
                            Log.i("onInputTypeApp", "" + remove);
                            MessageEvent event = new MessageEvent(94);
                            event.setFrontManager(remove);
                            EventBus.getDefault().post(event);

                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };

    private Emitter.Listener onBoxStatus = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                byte[] ungzip = GzipUtil.ungzip((byte[]) args[0]);
                                String data = URLDecoder.decode(new String(ungzip, "UTF-8"), "utf-8");
                                String s = receiveMessage(data);
                                Gson gson = new Gson();
                                // Gson maps the text onto BoxStatus, and only its status flag
                                // travels on event 86. If the text maps to null or is not valid
                                // JSON, the call throws before the event is built and nothing is
                                // posted.
                                BoxStatus boxStatus = gson.fromJson(s, BoxStatus.class);
                                MessageEvent event = new MessageEvent(86);
                                event.setBoxStatus(boxStatus.isStatus());
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            // The plain branch follows the same steps, so the same failures drop
                            // the event here too.
                            String s = receiveMessage(args[0].toString());
                            Gson gson = new Gson();
                            BoxStatus boxStatus = gson.fromJson(s, BoxStatus.class);
                            MessageEvent event = new MessageEvent(86);
                            event.setBoxStatus(boxStatus.isStatus());
                            EventBus.getDefault().post(event);

                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };

    private Emitter.Listener onInputTypeApp = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String remove;
                                if (isZIP) {
                                    byte[] ungzip = GzipUtil.ungzip((byte[]) args[0]);
                                    String data = URLDecoder.decode(new String(ungzip, "UTF-8"), "utf-8");
                                    remove = receiveMessage(data);
                                } else {
                                    remove = receiveMessage(args[0].toString());
                                }
                                // The unwrapped text goes out on event 85 through setInputTypeApp.
                                // Plain payloads post the same event with their raw text.
                                MessageEvent event = new MessageEvent(85);
                                event.setInputTypeApp(remove);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            String remove = receiveMessage(args[0].toString());
                            MessageEvent event = new MessageEvent(85);
                            event.setInputTypeApp(remove);
                            EventBus.getDefault().post(event);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 房間熱度通知
     */
    private Emitter.Listener onRoomHeat = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String remove;
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                if (isZIP) {
                                    byte[] ungzip = GzipUtil.ungzip((byte[]) args[0]);
                                    String data = URLDecoder.decode(new String(ungzip, "UTF-8"), "utf-8");
                                    remove = receiveMessage(data);
                                } else {
                                    remove = receiveMessage(args[0].toString());
                                }
                                // Event 81 carries the unwrapped heat text as a string. No number
                                // parsing happens here.
                                MessageEvent event = new MessageEvent(81);
                                event.setRoomHeat(remove);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            remove = receiveMessage(args[0].toString());

                            MessageEvent event = new MessageEvent(81);
                            event.setRoomHeat(remove);
                            EventBus.getDefault().post(event);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 房間貢獻榜之通知
     */
    private Emitter.Listener onRoomContributionRanking = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String remove;
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                if (isZIP) {
                                    byte[] ungzip = GzipUtil.ungzip((byte[]) args[0]);
                                    String data = URLDecoder.decode(new String(ungzip, "UTF-8"), "utf-8");
                                    remove = receiveMessage(data);
                                } else {
                                    remove = receiveMessage(args[0].toString());
                                }
                                Log.i("room_ranking", "" + remove);
                                // With mLastClickTime at 10,000 and an event at 14,000 the gap is
                                // 4,000, so the stamp stays. An event at 15,001 gives 5,001 and
                                // becomes the new stamp. The ranking text itself only reaches the
                                // log in this listener.
                                long currentTimeMillis = System.currentTimeMillis();
//                                房間貢獻榜更新頻率不高於5秒
                                if ((currentTimeMillis - mLastClickTime) > 5000) {
                                    mLastClickTime = currentTimeMillis;
                                }
                            }
                        } else {
                            // The plain branch applies the same five-second stamp rule to the raw
                            // text.
                            remove = receiveMessage(args[0].toString());
                            Log.i("room_ranking", "" + remove);
                            long currentTimeMillis = System.currentTimeMillis();
//                                房間貢獻榜更新頻率不高於5秒
                            if ((currentTimeMillis - mLastClickTime) > 5000) {
                                mLastClickTime = currentTimeMillis;
                            }
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };


    private Emitter.Listener onRoomLiveStatus = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("room-live-status", "room-live-status");
                        Log.i("room-live-status", "room-live-status" + "--" + args[0].toString());
                        String s;
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                if (isZIP) {
                                    byte[] ungzip = GzipUtil.ungzip((byte[]) args[0]);
                                    String data = URLDecoder.decode(new String(ungzip, "UTF-8"), "utf-8");
                                    s = receiveMessage(data);
                                } else {
                                    s = receiveMessage(args[0].toString());
                                }
                                Log.i("room-live-status", "" + s);
                                // The status goes out twice: as a "room-live-status" extra on a
                                // msg_action local broadcast, and as event 68 on EventBus.
                                // Receivers on either channel get the same string.
                                Intent intent = new Intent("msg_action");
                                intent.putExtra("room-live-status", s);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                                MessageEvent event = new MessageEvent(68);
                                event.setRoomLiveStatus(s);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            // Plain path, same double delivery with the raw text.
                            s = receiveMessage(args[0].toString());
                            Log.i("room-live-status", "" + s);
                            Intent intent = new Intent("msg_action");
                            intent.putExtra("room-live-status", s);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                            MessageEvent event = new MessageEvent(68);
                            event.setRoomLiveStatus(s);
                            EventBus.getDefault().post(event);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * 答題信號
     */
    private Emitter.Listener onQuizUpdate = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("onQuizUpdate", "onQuizUpdate");
                        Log.i("onQuizUpdate", "onQuizUpdate" + "--" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        // Unlike most listeners, this one never calls receiveMessage. The gzip
                        // path posts the decoded text with any onedata envelope intact, and the
                        // plain path posts args[0].toString(). Both become event 103, the same
                        // event onQuiz posts.
                        if (args[0] instanceof byte[]) {
                            byte[] bytes = (byte[]) args[0];
                            bytes = GzipUtil.ungzip(bytes);
                            String data = URLDecoder.decode(new String(bytes, "UTF-8"), "utf-8");
                            MessageEvent event=new MessageEvent(103);
                            event.setContent(data);
                            EventBus.getDefault().post(event);
                        }else {
                            MessageEvent event=new MessageEvent(103);
                            event.setContent(args[0].toString());
                            EventBus.getDefault().post(event);
                        }

                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * 通知手機端-重新進入房間
     */
    private Emitter.Listener
            onReconn = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String s;
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                if (isZIP) {
                                    byte[] ungzip = GzipUtil.ungzip((byte[]) args[0]);
                                    String data = URLDecoder.decode(new String(ungzip, "UTF-8"), "utf-8");
                                    s = receiveMessage(data);
                                } else {
                                    s = receiveMessage(args[0].toString());
                                }
                                // Only broadcasts the unwrapped text under the "Reconn" extra. The
                                // socket itself is not touched here.
                                Intent intent = new Intent("msg_action");
                                intent.putExtra("Reconn", s);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            }
                        } else {
                            s = receiveMessage(args[0].toString());
                            Intent intent = new Intent("msg_action");
                            intent.putExtra("Reconn", s);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 通知手機端-移除消息
     */
    private Emitter.Listener
            onRemoveMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String s;
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                if (isZIP) {
                                    byte[] ungzip = GzipUtil.ungzip((byte[]) args[0]);
                                    String data = URLDecoder.decode(new String(ungzip, "UTF-8"), "utf-8");
                                    s = receiveMessage(data);
                                } else {
                                    s = receiveMessage(args[0].toString());
                                }
                                if (!TextUtils.isEmpty(s)) {
                                    // Every bracket and double quote is removed, not only the
                                    // outer ones. A JSON array such as ["a1","b2"] becomes a1,b2.
                                    // A result that ends up empty, as for [], is not broadcast.
                                    s = s.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "");
                                }
                                if (!TextUtils.isEmpty(s)) {
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("RemoveMessage", s);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                }
                            }
                        } else {
                            // The plain branch cleans the raw text the same way before the same
                            // emptiness check.
                            s = receiveMessage(args[0].toString());
                            if (!TextUtils.isEmpty(s)) {
                                s = s.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "");
                            }
                            if (!TextUtils.isEmpty(s)) {
                                Intent intent = new Intent("msg_action");
                                intent.putExtra("RemoveMessage", s);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            }
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 不可进入房间-通知关闭
     */
    private Emitter.Listener
            onCanNotEnterChatRoom = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.i("CanNotEnterChatRoom", "CanNotEnterChatRoom");

                    // The payload is ignored and there is no try block. The extra value is always
                    // the literal "close", sent through the shared static Context.
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("CanNotEnterChatRoom", "close");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });
        }
    };

    private Emitter.Listener onReplaceUserName = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("onReplaceUserName", "onReplaceUserName--" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (!(args[0] instanceof byte[])) {
                                return;
                            }
                            //如果是zip类型，先进行解压缩，并进行UTF-8转码
                            String text = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip(((byte[]) args[0])), "UTF-8"), "utf-8") : args[0].toString();
                            // The unwrapped text is a set of fields joined by underscores. It is
                            // classified by its suffix, and String.split cuts on every underscore.
                            String s = receiveMessage(text);

                            if (!TextUtils.isEmpty(s)) {
                                // "u42_ban" splits into ["u42","ban"] and broadcasts u42 under
                                // ReplaceUserName_ban. "_ban" alone gives an empty first part, so
                                // nothing is broadcast but the log line still runs.
                                if (s.endsWith("_ban")) {
                                    String[] ss = s.split("_");
                                    if (!TextUtils.isEmpty(ss[0])) {
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("ReplaceUserName_ban", ss[0]);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }
                                    Log.i("onReplaceUserName1", "onReplaceUserName--" + s);
                                } else if (s.endsWith("_restore")) {
                                    // "u42_restore" broadcasts u42 under ReplaceUserName_restore,
                                    // with the same empty-first-part check as the ban case.
                                    String[] ss = s.split("_");
                                    if (!TextUtils.isEmpty(ss[0])) {
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("ReplaceUserName_restore", ss[0]);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }
                                } else {
                                    // Any other text needs at least three parts. "u42_old_new"
                                    // sends new as ReplaceUserName_update and u42 as
                                    // ReplaceUserName_update1, and the middle part is not used. A
                                    // name that itself contains an underscore shifts these
                                    // positions.
                                    String[] ss = s.split("_");
                                    if (ss.length > 2) {
                                        if (!TextUtils.isEmpty(ss[2]) && !TextUtils.isEmpty(ss[0])) {
                                            Intent intent = new Intent("msg_action");
                                            intent.putExtra("ReplaceUserName_update", ss[2]);
                                            intent.putExtra("ReplaceUserName_update1", ss[0]);
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Same classification, applied to the raw text of a plain payload.
                            String text = args[0].toString();
                            String s = receiveMessage(text);
                            if (!TextUtils.isEmpty(s)) {
                                if (s.endsWith("_ban")) {
                                    String[] ss = s.split("_");
                                    if (!TextUtils.isEmpty(ss[0])) {
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("ReplaceUserName_ban", ss[0]);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }
                                    Log.i("onReplaceUserName1", "onReplaceUserName--" + s);
                                } else if (s.endsWith("_restore")) {
                                    String[] ss = s.split("_");
                                    if (!TextUtils.isEmpty(ss[0])) {
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("ReplaceUserName_restore", ss[0]);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }
                                } else {
                                    String[] ss = s.split("_");
                                    if (ss.length > 2) {
                                        if (!TextUtils.isEmpty(ss[2]) && !TextUtils.isEmpty(ss[0])) {
                                            Intent intent = new Intent("msg_action");
                                            intent.putExtra("ReplaceUserName_update", ss[2]);
                                            intent.putExtra("ReplaceUserName_update1", ss[0]);
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    private Emitter.Listener onPromptUser = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("PromptUser", "PromptUser--" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (!(args[0] instanceof byte[])) {
                                return;
                            }
                            //如果是zip类型，先进行解压缩，并进行UTF-8转码
                            String text = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip(((byte[]) args[0])), "UTF-8"), "utf-8") : args[0].toString();
                            // The unwrapped text is broadcast as-is under PromptUser, and only
                            // when it is non-empty.
                            String s = receiveMessage(text);
                            if (!TextUtils.isEmpty(s)) {
                                Intent intent = new Intent("msg_action");
                                intent.putExtra("PromptUser", s);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            }
                        } else {
                            // Plain payloads follow the same rule with their raw text.
                            String text = args[0].toString();
                            String s = receiveMessage(text);
                            if (!TextUtils.isEmpty(s)) {
                                Intent intent = new Intent("msg_action");
                                intent.putExtra("PromptUser", s);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("Connected", "Connected");
                    // The extra key and value are both "Connected". This broadcast is queued
                    // before the channel join below is emitted.
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("Connected", "Connected");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    // join the event channels once connected
                    String[] ss = {"voice_room_info","quiz_prize_receive_process"};
                    // This runs on every connect event, which socket.io also fires after an
                    // automatic reconnect, so the channel join is sent again each time the link
                    // comes back. joinEventChannel picks gzip or plain from isZIP as it stands at
                    // that moment.
                    joinEventChannel(ss);
                }
            });
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("EVENT_CONNECT_ERROR", "EVENT_CONNECT_ERROR");
                    // Connection-state listeners like this one and onDisconnect send a msg_action
                    // broadcast whose extra key and value are both the state name.
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("EVENT_CONNECT_ERROR", "EVENT_CONNECT_ERROR");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("EVENT_DISCONNECT", "EVENT_DISCONNECT");
                    // Fires for disconnects of the attached client only. SocketOn detaches this
                    // listener before it disconnects an old client.
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("EVENT_DISCONNECT", "EVENT_DISCONNECT");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });
        }
    };

    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Log only: no broadcast and no event.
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
                    // Log only, like the error listener.
                    Log.i("EVENT_CONNECT_TIMEOUT", "EVENT_CONNECT_TIMEOUT");
                }
            });
        }
    };



    private Emitter.Listener onConn = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Fires for the server's "conn" event, the same name login emits. The payload
                    // is ignored, and only an "onConn" marker is broadcast.
                    Log.i("connListener", "conn");
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("onConn", "onConn");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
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
                    // Server "broadcast" events, the name sendMsg and sendMsgGift emit under, are
                    // only logged here. The chat_mag broadcasts are built in the
                    // broadcastingListen and loadhistory listeners.
                    Log.i("broadcast", "broadcast--" + args[0].toString());
                }
            });

        }
    };

    private Emitter.Listener socketHongEvent = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LaLog.e(System.identityHashCode(this) + "hong--hongEvent" + args[0]);
                    try {
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        Log.e("LogLogLog", "" + isZIP);
                        // Both branches share the same steps. The gzip branch first decodes, then
                        // everything after receiveMessage matches the plain branch except the
                        // extra log line there.
                        if (isZIP) {
                            if (!(args[0] instanceof byte[])) {
                                return;
                            }
                            String text = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip(((byte[]) args[0])), "UTF-8"), "utf-8") : args[0].toString();
                            String s = receiveMessage(text);

                            // s1 peels the text in order: trailing ] and then leading [ are
                            // trimmed, Java escapes are undone, and surrounding quotes are
                            // stripped. For ["{\"a\":1}"] that yields {"a":1}.
                            String s1 = trimFirstAndLastChar(trimFirstAndLastChar(StringEscapeUtils.unescapeJava(trimFirstAndLastChar(trimFirstAndLastChar(s, "]"), "[")), "\""), "\"");

                            // throws if the unwrapped payload is not a JSON object
                            new JSONObject(s1);
                            // Gson reads s, the unwrapped but untrimmed text, as a list of
                            // Message. The object check above only has to pass. Each message then
                            // gets markFistory 0 when its effects flag is set and 2 otherwise.
                            List<Message> msgList = new Gson().fromJson(s, new TypeToken<List<Message>>() {
                            }.getType());
                            for (int i = 0; i < msgList.size(); i++) {
                                if (msgList.get(i).isEffects()) {
                                    msgList.get(i).setMarkFistory(0);
                                } else {
                                    msgList.get(i).setMarkFistory(2);
                                }
                            }
                            Intent intent = new Intent("action_hong");
                            // The list travels under hong_key on the action_hong local broadcast,
                            // sent through the shared static Context.
                            intent.putExtra("hong_key", (Serializable) msgList);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        } else {
                            String text1 = args[0].toString();
                            Log.e("socketHongEvent5", "" + text1);
                            String s = receiveMessage(text1);

                            String s1 = trimFirstAndLastChar(trimFirstAndLastChar(StringEscapeUtils.unescapeJava(trimFirstAndLastChar(trimFirstAndLastChar(s, "]"), "[")), "\""), "\"");
                            // throws if the unwrapped payload is not a JSON object
                            new JSONObject(s1);
                            List<Message> msgList = new Gson().fromJson(s, new TypeToken<List<Message>>() {
                            }.getType());
                            // Reading element 0 for the log throws on an empty list. In this plain
                            // branch an empty list is therefore caught and nothing is broadcast,
                            // while the gzip branch above broadcasts the empty list.
                            Log.e("getSend_time1111", "" + msgList.get(0).getSend_time());
                            for (int i = 0; i < msgList.size(); i++) {
                                if (msgList.get(i).isEffects()) {
                                    msgList.get(i).setMarkFistory(0);
                                } else {
                                    msgList.get(i).setMarkFistory(2);
                                }
                            }
                            Intent intent = new Intent("action_hong");
                            intent.putExtra("hong_key", (Serializable) msgList);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        Log.i("hong--hongEvent", "" + e.getStackTrace());
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    private Emitter.Listener socketNoticeEvent = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LaLog.e("hong--socket notice event first data" + args[0].toString());
                    String text = "";
                    try {
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (!(args[0] instanceof byte[])) {
                                return;
                            }
                            text = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip(((byte[]) args[0])), "UTF-8"), "utf-8") : args[0].toString();
                            // Same peel as the gift-list listener: unwrap onedata, trim ] and [,
                            // undo Java escapes, strip surrounding quotes. The result must be one
                            // JSON object.
                            text = trimFirstAndLastChar(trimFirstAndLastChar(StringEscapeUtils.unescapeJava(trimFirstAndLastChar(trimFirstAndLastChar(receiveMessage(text), "]"), "[")), "\""), "\"");
                            JSONObject jsonObject = new JSONObject(text);

                            LaLog.e("hong--socket notice event sencond data" + jsonObject.toString());

                            // type is required. getString throws when it is absent, and the outer
                            // catch drops the notice.
                            String type = jsonObject.getString("type");
                            String message = "";
                            if (!TextUtils.isEmpty(type)) {
                                // only these notice types carry a message
                                if (type.equals("1") || type.equals("3") || type.equals("4") || type.equals("6") || type.equals("7")) {
                                    // For these types a missing message key throws and drops the
                                    // whole notice. For any other type, for example "2", message
                                    // stays an empty string.
                                    message = jsonObject.getString("message");
                                }
                            }
                            // app_link, is_show and extend are optional and default to empty
                            // strings. Each has its own catch, so one missing key doesn't affect
                            // the others.
                            String app_link = "";
                            try {
                                app_link = jsonObject.getString("app_link");
                            } catch (Exception e) {

                            }
                            String is_show = "";
                            try {
                                is_show = jsonObject.getString("is_show");
                            } catch (Exception e) {

                            }
                            String extend = "";
                            try {
                                // getString coerces a nested object to its JSON text, so an extend
                                // object arrives here as a string that isJson accepts.
                                extend = jsonObject.getString("extend");
                            } catch (Exception e) {

                            }
                            ReplyNoticeMode replyNoticeMode = new ReplyNoticeMode();
                            replyNoticeMode.setApp_link(app_link);
                            replyNoticeMode.setIs_show(is_show);
                            replyNoticeMode.setType(type);
                            replyNoticeMode.setMessage(message);

                            // Only a JSON object is mapped onto ExtendMode. An empty, array or
                            // plain-text extend leaves the extend field unset.
                            if (isJson(extend)) {
                                replyNoticeMode.setExtend(new Gson().fromJson(extend, ReplyNoticeMode.ExtendMode.class));
                            }

                            // The assembled notice goes out under notice_key on the
                            // action_registerAllNotice broadcast, not on msg_action.
                            Intent intent = new Intent("action_registerAllNotice");
                            intent.putExtra("notice_key", replyNoticeMode);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        } else {
                            // The plain branch repeats the same reads and defaults without the
                            // extra log line.
                            text = args[0].toString();
                            text = trimFirstAndLastChar(trimFirstAndLastChar(StringEscapeUtils.unescapeJava(trimFirstAndLastChar(trimFirstAndLastChar(receiveMessage(text), "]"), "[")), "\""), "\"");
                            JSONObject jsonObject = new JSONObject(text);
                            String type = jsonObject.getString("type");
                            String message = "";
                            if (!TextUtils.isEmpty(type)) {
                                // only these notice types carry a message
                                if (type.equals("1") || type.equals("3") || type.equals("4") || type.equals("6") || type.equals("7")) {
                                    message = jsonObject.getString("message");
                                }
                            }

                            String app_link = "";
                            try {
                                app_link = jsonObject.getString("app_link");
                            } catch (Exception e) {

                            }
                            String is_show = "";
                            try {
                                is_show = jsonObject.getString("is_show");
                            } catch (Exception e) {

                            }
                            String extend = "";
                            try {
                                extend = jsonObject.getString("extend");
                            } catch (Exception e) {

                            }
                            ReplyNoticeMode replyNoticeMode = new ReplyNoticeMode();
                            replyNoticeMode.setApp_link(app_link);
                            replyNoticeMode.setIs_show(is_show);
                            replyNoticeMode.setType(type);
                            replyNoticeMode.setMessage(message);

                            if (isJson(extend)) {
                                replyNoticeMode.setExtend(new Gson().fromJson(extend, ReplyNoticeMode.ExtendMode.class));
                            }

                            Intent intent = new Intent("action_registerAllNotice");
                            intent.putExtra("notice_key", replyNoticeMode);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    };

    private Emitter.Listener onLoadhistory = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonMsg;
                    JSONObject jsonMsg2;
                    LaLog.e("hong--loadhistory" + args[0].toString());
                    try {
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String result;
                                if (isZIP) {
                                    byte[] zlibByte = (byte[]) args[0];
                                    //解压gzip数据
                                    byte[] msgByte = GzipUtil.ungzip(zlibByte);
                                    result = URLDecoder.decode(new String(msgByte, "UTF-8"), "utf-8");
                                } else {
                                    result = args[0].toString();
                                }
                                // The peel chain runs step by step here: unwrap onedata, trim ]
                                // and then [, undo Java escapes, strip quotes. The result must be
                                // an object holding a msg array and send_time.
                                result = receiveMessage(result);
                                result = trimFirstAndLastChar(result, "]");
                                result = trimFirstAndLastChar(result, "[");
                                result = StringEscapeUtils.unescapeJava(result);
                                result = trimFirstAndLastChar(result, "\"");
                                result = trimFirstAndLastChar(result, "\"");
                                JSONObject object = new JSONObject(result);
                                Log.i("--loadhistory--1", "" + result);
                                // msg is the list of history entries. Each entry is a JSON object
                                // whose _method_ decides how it is rendered.
                                JSONArray msg = object.getJSONArray("msg");
                                // The batch must carry send_time. This log line reads it with
                                // getLong outside any inner try, so a batch without it throws and
                                // is dropped before the loop starts.
                                Log.e("msg121", msg.length() + "" + object.getLong("send_time"));
                                Log.e("msg121", msg.length() + "");
                                Log.e("msg121", msg.length() + object.getString("msg"));
                                // In this gzip path each entry has its own try, so one malformed
                                // entry is logged and skipped while the rest still go out.
                                for (int i = 0; i < msg.length(); i++) {
                                    //单条消息出错时记录并继续处理下一条
                                    try {
                                        String msgObj = msg.get(i).toString();
                                        Log.i("mLuckyMoneyInfo@@@@", "" + msgObj);
                                        JSONObject jsonObj = new JSONObject(msgObj);
                                        // _method_ is required. SystemNot entries are mapped
                                        // through LuckyMoneyInfo, SendMsg entries become chat or
                                        // gift lines, and any other value is skipped without
                                        // output.
                                        String messageTag = jsonObj.getString("_method_");
                                        if ("SystemNot".equals(messageTag)) {
                                            LuckyMoneyInfo mLuckyMoneyInfo = new Gson().fromJson(msgObj, LuckyMoneyInfo.class);
                                            // The extra.data branches are tried in a fixed order,
                                            // and only the first non-null one is used: grab info,
                                            // arrow grab, send info, winner announcement. A null
                                            // extra or data throws and skips the entry.
                                            if (mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo() != null) {
                                                Log.e("mLuckyMoneyInfo", "" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUid());
                                                Log.e("mLuckyMoneyInfo", "" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                                Log.e("mLuckyMoneyInfo", "" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername());
                                                Message msg1234 = new Message();
                                                msg1234.setMessage("恭喜" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername() + "获得" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                                String level;
                                                String levelCopy;
                                                try {
                                                    // Both level and levelCopy fall back to "1" when the
                                                    // grab info has no level. The catch sets the same
                                                    // fallback if reading the level throws.
                                                    level = mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel() != null ? mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel() : "1";
                                                    levelCopy = mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel() != null ? mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel() : "1";
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    level = "1";
                                                    levelCopy = "1";
                                                }
                                                msg1234.setLevelCopy(levelCopy);
                                                msg1234.setLevel(level);
                                                msg1234.setUname("直播间消息:");
                                                msg1234.setUnameCopy("直播间消息:");
                                                // Type 100 marks this system line. The shown name is
                                                // the fixed 直播间消息: label, and the user fields come
                                                // from the grab info.
                                                msg1234.setType(100);
                                                msg1234.setLmPrizeName(mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                                msg1234.setLmUsername(mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername());
                                                msg1234.setUid("" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUid());
                                                msg1234.setMsgtype(0);//历史消息
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_mag", msg1234);
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            } else if (mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes() != null) {
                                                // The text joins userName and diamonds between the
                                                // fixed words, and the diamond count also goes into
                                                // lmPrizeName.
                                                Message msg1234 = new Message();
                                                msg1234.setMessage("恭喜" + mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUserName() + "抢中" + mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getDiamonds() + "钻石");
                                                String level = "1";
                                                try {
                                                    if (mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getLevel() != null) {
                                                        level = mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getLevel();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Here levelCopy carries the grabber's level,
                                                // default "1", while level is fixed at "1".
                                                msg1234.setLevelCopy(level);
                                                msg1234.setLevel("1");
                                                msg1234.setUname("直播间消息:");
                                                msg1234.setUnameCopy("直播间消息:");
                                                msg1234.setType(101);
                                                msg1234.setLmPrizeName(mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getDiamonds());
                                                msg1234.setLmUsername(mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUserName());
                                                msg1234.setUid("" + mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUid());
                                                msg1234.setMsgtype(0);//历史消息
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_mag", msg1234);
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            } else if (mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo() != null) {
                                                // A send-info entry is not a chat line: its type,
                                                // expiry and envelope id go out as three string
                                                // extras on msg_action. In this gzip path the
                                                // broadcast is sent regardless of age. The plain
                                                // path only sends it while the envelope is within
                                                // its expiry.
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_lm_type", "" + mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getType());
                                                intent.putExtra("chat_lm_exprie_time", "" + mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime());
                                                intent.putExtra("chat_lm_envelope_id", "" + mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getRedEnvelopeId());
                                                System.currentTimeMillis();
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            } else if (mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement() != null) {
                                                Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getLevel());
                                                Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getTemplate());
                                                Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getName());
                                                Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getPrize_name());
                                                Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getId());
                                                Message msg1234 = new Message();
                                                String template = mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getTemplate();
                                                String level = mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getLevel();
                                                String name = mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getName();
                                                String prize_name = mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getPrize_name();
                                                String id = mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getId();
                                                // Level "3" maps to #FBA423. An empty or unlisted
                                                // level uses getLevelColor's default.
                                                String levelColor = getLevelColor(level);
                                                String color = "<font color=\"" + levelColor + "\">" + name + "</font>";
                                                String price = "<font color=\"#FF454F\">" + prize_name + "</font>";
                                                Log.e("infoinfo2", "" + template);
                                                Log.e("infoinfo21", levelColor + "--" + color);
                                                // With template "$1 got $2", name N, prize P and
                                                // level "3", the message becomes <font
                                                // color="#FBA423">N</font> got <font
                                                // color="#FF454F">P</font>. A null template throws
                                                // and skips the entry.
                                                template = template.replace("$1", color).replace("$2", price);
                                                Log.e("infoinfo1", "" + template);
                                                msg1234.setMessage(template);
                                                msg1234.setLevelCopy(level);
                                                msg1234.setLevel(level);
                                                msg1234.setUname("直播间消息:");
                                                msg1234.setUnameCopy("直播间消息:");
                                                // Type 102 marks the announcement line. uid holds
                                                // the announcement id, not a user id.
                                                msg1234.setType(102);
                                                msg1234.setUid("" + id);
                                                msg1234.setMsgtype(0);//历史消息
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_mag", msg1234);
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            }
                                        } else if ("SendMsg".equals(messageTag)) {
                                            Log.i("--loadhistory--1_9" + i, "" + msgObj);
                                            // ct is required. Plain text becomes a chat line, and
                                            // text that parses as a JSON object is treated as a
                                            // gift.
                                            String msgContent = jsonObj.getString("ct");
                                            try {
                                                Log.e("sendTime&&3", "" + jsonObj.getLong("send_time"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (!isJson(msgContent)) {
                                                Message msg2 = new Message();
                                                // level, unameAfterReplace and uname have no
                                                // fallback, so an entry missing any of them is
                                                // skipped by the per-entry catch. The display name
                                                // is " " + unameAfterReplace + ":", so abc becomes "
                                                // abc:", and uname fills unameCopy in the same
                                                // shape.
                                                msg2.setLevel(jsonObj.getString("level"));
                                                msg2.setMessage(" " + msgContent);
                                                msg2.setUname(" " + jsonObj.getString("unameAfterReplace") + ":");
                                                msg2.setUnameCopy(" " + jsonObj.getString("uname") + ":");
                                                try {
                                                    // vip falls back to "0" when the key is missing.
                                                    if (jsonObj.getString("vip") != null) {
                                                        msg2.setVip(jsonObj.getString("vip"));
                                                    } else {
                                                        msg2.setVip("0");
                                                    }
                                                } catch (Exception e) {
                                                    msg2.setVip("0");
                                                    e.getStackTrace();
                                                }
                                                try {
                                                    // isAnchor and, below, isKingFlag fall back to false
                                                    // when missing or not boolean.
                                                    if (jsonObj.getBoolean("isAnchor")) {
                                                        msg2.setAnchor(true);
                                                    } else {
                                                        msg2.setAnchor(false);
                                                    }
                                                } catch (Exception e) {
                                                    msg2.setAnchor(false);
                                                    Log.i("setAnchor", "" + e.getStackTrace());
                                                    e.getStackTrace();
                                                }

                                                try {
                                                    // userType falls back to "0".
                                                    Log.e("jsonMsgjsonMsg1", "" + jsonObj.getString("userType"));
                                                    msg2.setUserType(jsonObj.getString("userType"));
                                                } catch (Exception e) {
                                                    msg2.setUserType("0");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    if (jsonObj.getBoolean("isKingFlag")) {
                                                        msg2.setKing(true);
                                                    } else {
                                                        msg2.setKing(false);
                                                    }
                                                } catch (Exception e) {
                                                    msg2.setKing(false);
                                                    Log.i("setKing", "" + e.getStackTrace());
                                                    e.getStackTrace();
                                                }

                                                try {
                                                    if (jsonObj.getString("userIcon") != null) {
                                                        msg2.setUserIcon(jsonObj.getString("userIcon"));
                                                    } else {
                                                        msg2.setUserIcon(null);
                                                    }
                                                } catch (Exception e) {
                                                    msg2.setUserIcon(null);
                                                    e.getStackTrace();
                                                }
                                                try {
                                                    if (jsonObj.getString("rank_title_image") != null) {
                                                        msg2.setRank_title_image(jsonObj.getString("rank_title_image"));
                                                    } else {
                                                        msg2.setRank_title_image(null);
                                                    }
                                                } catch (Exception e) {
                                                    msg2.setRank_title_image(null);
                                                    e.getStackTrace();
                                                }
                                                // Only the entry is checked for isJx here; there is
                                                // no gift object for a plain chat line.
                                                msg2.setJx(resolveIsJx(jsonObj, null));
                                                try {
                                                    // An empty or missing avatar is stored as an empty
                                                    // string, not null.
                                                    if (!TextUtils.isEmpty(jsonObj.getString("avatar"))) {
                                                        msg2.setAvatar(jsonObj.getString("avatar"));
                                                    } else {
                                                        msg2.setAvatar("");
                                                    }
                                                } catch (Exception e) {
                                                    msg2.setAvatar("");
                                                    Log.i("setKing", "" + e.getStackTrace());
                                                    e.getStackTrace();
                                                }
                                                // A missing groupName falls back to the literal 粉丝团
                                                // and also resets fans to false. The isFans read
                                                // just below then sets fans again from the data.
                                                try {
                                                    msg2.setGroupName(jsonObj.getString("groupName"));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg2.setFans(false);
                                                    msg2.setGroupName("粉丝团");
                                                }
                                                try {
                                                    msg2.setFans(jsonObj.getBoolean("isFans"));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg2.setFans(false);
                                                }
                                                try {
                                                    // fansLevel falls back to 0 when missing or not an
                                                    // integer.
                                                    msg2.setFansLevel(jsonObj.getInt("fansLevel"));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg2.setFansLevel(0);
                                                }
                                                Log.e("msg121", msg.length() + object.getString("msg"));
                                                try {
                                                    // Each at-user field reads atUser afresh. A missing
                                                    // atUser throws and sets that field to null, so all
                                                    // three end null together when there is no mention.
                                                    if (jsonObj.getJSONObject("atUser") != null) {
                                                        msg2.setAtLevel(jsonObj.getJSONObject("atUser").getString("level"));
                                                    } else {
                                                        msg2.setAtLevel(null);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg2.setAtLevel(null);
                                                }
                                                try {
                                                    if (jsonObj.getJSONObject("atUser") != null) {
                                                        msg2.setAtUid(jsonObj.getJSONObject("atUser").getString("uid"));
                                                    } else {
                                                        msg2.setAtUid(null);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg2.setAtUid(null);
                                                }
                                                try {
                                                    if (jsonObj.getJSONObject("atUser") != null) {
                                                        msg2.setAtUname(jsonObj.getJSONObject("atUser").getString("uname"));
                                                    } else {
                                                        msg2.setAtUname(null);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg2.setAtUname(null);
                                                }

                                                //只有一条历史消息时额外发送事件
                                                if (!TextUtils.isEmpty(msgContent)) {
                                                    // A batch with exactly one entry also posts event
                                                    // 141 with the text, level and uid, besides the
                                                    // msg_action broadcast. Longer batches only
                                                    // broadcast. Empty text skips this event.
                                                    if (msg.length() < 2) {
                                                        MessageEvent mes = new MessageEvent(141);
                                                        mes.setContent(msgContent);
                                                        try {
                                                            mes.setLevel(jsonObj.getString("level"));
                                                        } catch (Exception e) {
                                                            mes.setLevel("");
                                                            e.printStackTrace();
                                                        }

                                                        try {
                                                            mes.setUid(jsonObj.getString("uid"));
                                                        } catch (Exception e) {
                                                            mes.setUid("");
                                                            e.printStackTrace();
                                                        }
                                                        EventBus.getDefault().post(mes);
                                                    }
                                                }
                                                // uid is required here, after event 141 may already
                                                // have been posted. An entry without uid can
                                                // therefore post the event and still be dropped
                                                // before its broadcast.
                                                msg2.setUid(jsonObj.getString("uid"));
                                                try {
                                                    // The entry's own send_time is used, falling back to
                                                    // 0 when it is missing.
                                                    msg2.setSentTime(jsonObj.getLong("send_time"));
                                                    Log.e("sendTime&&3", jsonObj.getLong("send_time") + "");
                                                } catch (Exception e) {
                                                    msg2.setSentTime(0L);
                                                    e.printStackTrace();
                                                }
                                                msg2.setMsgtype(0);
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_mag", msg2);
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            } else {
                                                // ct parsed as an object is the gift body. Gift
                                                // fields come from it, while user fields come from
                                                // the outer entry.
                                                JSONObject jsonGift = new JSONObject(msgContent);
                                                Message msg4 = new Message();
                                                try {
                                                    // A gift whose type is "3" gets message type 3. Any
                                                    // other, empty or missing type gets 4.
                                                    String isJxOnLine = jsonGift.getString("type");
                                                    if (!TextUtils.isEmpty(isJxOnLine)) {
                                                        if (isJxOnLine.equals("3")) {
                                                            msg4.setType(3);
                                                        } else {
                                                            msg4.setType(4);
                                                        }
                                                    } else {
                                                        msg4.setType(4);
                                                    }
                                                } catch (Exception e) {
                                                    msg4.setType(4);
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    // The text is built from giftname between spaces.
                                                    // Without giftname it becomes the bare " 送出  ".
                                                    msg4.setMessage(" 送出 " + jsonGift.getString("giftname") + " ");
                                                } catch (Exception e) {
                                                    msg4.setMessage(" 送出  ");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    // The gift's level, not the entry's, sets the line
                                                    // level. It defaults to "0".
                                                    msg4.setLevel(jsonGift.getString("level"));
                                                } catch (Exception e) {
                                                    msg4.setLevel("0");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    Log.e("jsonMsgjsonMsg", "" + jsonObj.getString("userType"));
                                                    msg4.setUserType(jsonObj.getString("userType"));
                                                } catch (Exception e) {
                                                    msg4.setUserType("0");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    // giftcount and giftid must be integers, and each
                                                    // falls back to 0. gifticon falls back to the text
                                                    // "0".
                                                    msg4.setGiftcount(jsonGift.getInt("giftcount"));
                                                } catch (Exception e) {
                                                    msg4.setGiftcount(0);
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    msg4.setGifticon(jsonGift.getString("gifticon"));
                                                } catch (Exception e) {
                                                    msg4.setGifticon("0");
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    msg4.setGiftname(jsonGift.getString("giftname"));
                                                } catch (Exception e) {
                                                    msg4.setGiftname("");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    msg4.setGiftid(jsonGift.getInt("giftid"));
                                                } catch (Exception e) {
                                                    msg4.setGiftid(0);
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    // The line's uid comes from the gift body and falls
                                                    // back to an empty string.
                                                    msg4.setUid(jsonGift.getString("uid"));
                                                } catch (Exception e) {
                                                    msg4.setUid("");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    // In this gzip path the send time comes from the
                                                    // entry itself.
                                                    msg4.setSentTime(jsonObj.getLong("send_time"));
                                                    Log.e("sendTime&&3", jsonObj.getLong("send_time") + "");
                                                } catch (Exception e) {
                                                    msg4.setSentTime(0);
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    // If either name is missing, both names fall back to
                                                    // a single space.
                                                    msg4.setUname(" " + jsonObj.getString("unameAfterReplace") + ":");
                                                    msg4.setUnameCopy(" " + jsonObj.getString("uname") + ":");
                                                } catch (Exception e) {
                                                    msg4.setUname(" ");
                                                    msg4.setUnameCopy(" ");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    if (jsonObj.getString("userIcon") != null) {
                                                        msg4.setUserIcon(jsonObj.getString("userIcon"));
                                                    } else {
                                                        msg4.setUserIcon(null);
                                                    }
                                                } catch (Exception e) {
                                                    msg4.setUserIcon(null);
                                                    e.getStackTrace();
                                                }
                                                try {
                                                    if (jsonObj.getString("rank_title_image") != null) {
                                                        msg4.setRank_title_image(jsonObj.getString("rank_title_image"));
                                                    } else {
                                                        msg4.setRank_title_image(null);
                                                    }
                                                } catch (Exception e) {
                                                    msg4.setRank_title_image(null);
                                                    e.getStackTrace();
                                                }

                                                // isJx is true when either the entry or the gift
                                                // body carries a truthy isJx flag; readBooleanFlag
                                                // defines which values count.
                                                msg4.setJx(resolveIsJx(jsonObj, jsonGift));

                                                try {
                                                    if (jsonObj.getString("vip") != null) {
                                                        msg4.setVip(jsonObj.getString("vip"));
                                                    } else {
                                                        msg4.setVip("0");
                                                    }
                                                } catch (Exception e) {
                                                    msg4.setVip("0");
                                                    e.getStackTrace();
                                                }
                                                try {
                                                    if (jsonObj.getBoolean("isAnchor")) {
                                                        msg4.setAnchor(true);
                                                    } else {
                                                        msg4.setAnchor(false);
                                                    }
                                                } catch (Exception e) {
                                                    msg4.setAnchor(false);
                                                    Log.i("setAnchor", "" + e.getStackTrace());
                                                    e.getStackTrace();
                                                }
                                                try {
                                                    if (jsonObj.getBoolean("isKingFlag")) {
                                                        msg4.setKing(true);
                                                    } else {
                                                        msg4.setKing(false);
                                                    }
                                                } catch (Exception e) {
                                                    msg4.setKing(false);
                                                    Log.i("setKing", "" + e.getStackTrace());
                                                    e.getStackTrace();
                                                }
                                                try {
                                                    if (!TextUtils.isEmpty(jsonObj.getString("avatar"))) {
                                                        msg4.setAvatar(jsonObj.getString("avatar"));
                                                    } else {
                                                        msg4.setAvatar("");
                                                    }
                                                } catch (Exception e) {
                                                    msg4.setAvatar("");
                                                    Log.i("setKing", "" + e.getStackTrace());
                                                    e.getStackTrace();
                                                }

                                                // Group and fan fields come from the gift body here,
                                                // unlike the chat line, which reads them from the
                                                // entry.
                                                try {
                                                    msg4.setGroupName(jsonGift.getString("groupName"));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg4.setFans(false);
                                                    msg4.setGroupName("粉丝团");
                                                }
                                                try {
                                                    msg4.setFans(jsonGift.getBoolean("isFans"));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg4.setFans(false);
                                                }
                                                try {
                                                    msg4.setFansLevel(jsonGift.getInt("fansLevel"));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg4.setFansLevel(0);
                                                }

                                                try {
                                                    // The entry's effects flag decides markFistory: true
                                                    // gives 0, false or missing gives 2.
                                                    if (jsonObj.getBoolean("effects")) {
                                                        msg4.setMarkFistory(0);
                                                        Log.e("effectseffects222", "" + jsonObj.getBoolean("effects"));
                                                    } else {
                                                        Log.e("effectseffects333", "" + jsonObj.getBoolean("effects"));
                                                        msg4.setMarkFistory(2);
                                                    }
                                                } catch (Exception e) {
                                                    msg4.setMarkFistory(2);
                                                    e.getStackTrace();
                                                }

                                                try {
                                                    if (jsonObj.getJSONObject("atUser") != null) {
                                                        msg4.setAtLevel(jsonObj.getJSONObject("atUser").getString("level"));
                                                    } else {
                                                        msg4.setAtLevel(null);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg4.setAtLevel(null);
                                                }
                                                try {
                                                    if (jsonObj.getJSONObject("atUser") != null) {
                                                        msg4.setAtUid(jsonObj.getJSONObject("atUser").getString("uid"));
                                                    } else {
                                                        msg4.setAtUid(null);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg4.setAtUid(null);
                                                }
                                                try {
                                                    if (jsonObj.getJSONObject("atUser") != null) {
                                                        msg4.setAtUname(jsonObj.getJSONObject("atUser").getString("uname"));
                                                    } else {
                                                        msg4.setAtUname(null);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg4.setAtUname(null);
                                                }
                                                Intent intent2 = new Intent("msg_action");
                                                intent2.putExtra("chat_mag", msg4);
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent2);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Per-entry catch: the message is logged, and the loop
                                        // goes on with the next entry.
                                        Log.e("Esdsds", "" + e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // Plain history payload. After the same peel, the differences from the
                            // gzip path are noted where they occur.
                            String result = args[0].toString();
                            result = receiveMessage(result);
                            result = trimFirstAndLastChar(result, "]");
                            result = trimFirstAndLastChar(result, "[");
                            result = StringEscapeUtils.unescapeJava(result);
                            result = trimFirstAndLastChar(result, "\"");
                            result = trimFirstAndLastChar(result, "\"");
                            Log.e("msg12", "" + result);
                            // jsonMsg2 is the batch object. Unlike the gzip path, this branch
                            // reads no send_time before the loop.
                            jsonMsg2 = new JSONObject(result);
                            Log.i("--loadhistory--1", "" + result);
                            JSONArray msg = jsonMsg2.getJSONArray("msg");
                            Log.e("msg121", msg.length() + "");
                            Log.e("msg121", msg.length() + jsonMsg2.getString("msg"));

                            // There is no per-entry catch here. The first entry that throws ends
                            // the loop, and the outer catch drops the entries after it, while
                            // earlier ones have already been broadcast.
                            for (int i = 0; i < msg.length(); i++) {
                                String transMessage = msg.get(i).toString();
                                Log.i("mLuckyMoneyInfo@@@@", "" + transMessage);
                                jsonMsg = new JSONObject(transMessage);
                                String msgType = jsonMsg.getString("_method_");
                                if ("SystemNot".equals(msgType)) {
                                    LuckyMoneyInfo mLuckyMoneyInfo = new Gson().fromJson(transMessage, LuckyMoneyInfo.class);
                                    if (mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo() != null) {
                                        Log.e("mLuckyMoneyInfo", "" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUid());
                                        Log.e("mLuckyMoneyInfo", "" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                        Log.e("mLuckyMoneyInfo", "" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername());
                                        Message msg1234 = new Message();
                                        msg1234.setMessage("恭喜" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername() + "获得" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                        String level = "1";
                                        // Same fallback to "1" for level and levelCopy as in the
                                        // gzip path, without a try around it.
                                        if (mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel() != null) {
                                            level = mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel();
                                        }
                                        msg1234.setLevelCopy(mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel() != null ? mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel() : "1");
                                        msg1234.setLevel(level);
                                        msg1234.setUname("直播间消息:");
                                        msg1234.setUnameCopy("直播间消息:");
                                        msg1234.setType(100);
                                        msg1234.setLmPrizeName(mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                        msg1234.setLmUsername(mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername());
                                        msg1234.setUid("" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUid());
                                        msg1234.setMsgtype(0);//历史消息
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_mag", msg1234);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    } else if (mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes() != null) {
                                        Message msg1234 = new Message();
                                        msg1234.setMessage("恭喜" + mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUserName() + "抢中" + mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getDiamonds() + "钻石");
                                        // levelCopy takes the arrow grab level or "1", while level
                                        // is fixed at "1".
                                        msg1234.setLevelCopy(mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getLevel() != null ? mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getLevel() : "1");
                                        msg1234.setLevel("1");
                                        msg1234.setUname("直播间消息:");
                                        msg1234.setUnameCopy("直播间消息:");
                                        msg1234.setType(101);
                                        msg1234.setLmPrizeName(mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getDiamonds());
                                        msg1234.setLmUsername(mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUserName());
                                        msg1234.setUid("" + mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUid());
                                        msg1234.setMsgtype(0);//历史消息
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_mag", msg1234);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    } else if (mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo() != null) {
                                        Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getType());
                                        Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime());
                                        Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getRedEnvelopeId());

                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_lm_type", "" + mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getType());
                                        intent.putExtra("chat_lm_exprie_time", "" + mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime());
                                        intent.putExtra("chat_lm_envelope_id", "" + mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getRedEnvelopeId());

                                        // The send-info broadcast is sent only while the envelope
                                        // has not expired.
                                        long currentTime = System.currentTimeMillis();
                                        Log.i("mLuckyMoneyInfo@@@@", "" + (currentTime - mLuckyMoneyInfo.getSentTime()));
                                        Log.i("mLuckyMoneyInfo@@@@", "" + (mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime() * 1000L));
                                        // The check treats sentTime as milliseconds and exprieTime
                                        // as seconds. With sentTime 1,000,000, exprieTime 60 and
                                        // now at 1,050,000, the age of 50,000 is under 60,000 and
                                        // the broadcast goes out. At 1,060,000 it does not.
                                        if (currentTime - mLuckyMoneyInfo.getSentTime() < mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime() * 1000L) {
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        }
                                    } else if (mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement() != null) {
                                        Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getLevel());
                                        Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getTemplate());
                                        Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getName());
                                        Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getPrize_name());
                                        Log.e("mLuckyMoneyInfo12222", "" + mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getId());
                                        Message msg1234 = new Message();
                                        String template = mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getTemplate();
                                        String level = mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getLevel();
                                        String name = mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getName();
                                        String prize_name = mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getPrize_name();
                                        String id = mLuckyMoneyInfo.getExtra().getData().getRedWinnerAnnouncement().getId();
                                        // Same $1 and $2 substitution as the gzip path, with the
                                        // level colour and the fixed prize colour.
                                        String color = "<font color=\"" + getLevelColor(level) + "\">" + name + "</font>";
                                        String price = "<font color=\"#FF454F\">" + prize_name + "</font>";
                                        template = template.replace("$1", color);
                                        template = template.replace("$2", price);
                                        msg1234.setMessage(template);

                                        msg1234.setLevelCopy(level);
                                        msg1234.setLevel(level);
                                        msg1234.setUname("直播间消息:");
                                        msg1234.setUnameCopy("直播间消息:");
                                        msg1234.setType(102);
                                        msg1234.setUid("" + id);
                                        msg1234.setMsgtype(0);//历史消息
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_mag", msg1234);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }
                                } else if ("SendMsg".equals(msgType)) {

                                    Log.i("--loadhistory--1_" + i, "" + transMessage);
                                    Log.i("--loadhistory--1_" + i, "" + transMessage);
                                    String msgContent = jsonMsg.getString("ct");
                                    if (!isJson(msgContent)) {
                                        Message msg2 = new Message();
                                        // Required fields match the gzip path. This branch sets no
                                        // send time and posts no event 141.
                                        msg2.setLevel(jsonMsg.getString("level"));
                                        msg2.setMessage(" " + msgContent);
                                        msg2.setUname(" " + jsonMsg.getString("unameAfterReplace") + ":");
                                        msg2.setUnameCopy(" " + jsonMsg.getString("uname") + ":");
                                        try {
                                            if (jsonMsg.getString("vip") != null) {
                                                msg2.setVip(jsonMsg.getString("vip"));
                                            } else {
                                                msg2.setVip("0");
                                            }
                                        } catch (Exception e) {
                                            msg2.setVip("0");
                                            e.getStackTrace();
                                        }
                                        try {
                                            if (jsonMsg.getBoolean("isAnchor")) {
                                                msg2.setAnchor(true);
                                            } else {
                                                msg2.setAnchor(false);
                                            }
                                        } catch (Exception e) {
                                            msg2.setAnchor(false);
                                            Log.i("setAnchor", "" + e.getStackTrace());
                                            e.getStackTrace();
                                        }

                                        try {
                                            if (jsonMsg.getBoolean("isKingFlag")) {
                                                msg2.setKing(true);
                                            } else {
                                                msg2.setKing(false);
                                            }
                                        } catch (Exception e) {
                                            msg2.setKing(false);
                                            Log.i("setKing", "" + e.getStackTrace());
                                            e.getStackTrace();
                                        }

                                        try {
                                            if (jsonMsg.getString("userIcon") != null) {
                                                msg2.setUserIcon(jsonMsg.getString("userIcon"));
                                            } else {
                                                msg2.setUserIcon(null);
                                            }
                                        } catch (Exception e) {
                                            msg2.setUserIcon(null);
                                            e.getStackTrace();
                                        }
                                        try {
                                            if (jsonMsg.getString("rank_title_image") != null) {
                                                msg2.setRank_title_image(jsonMsg.getString("rank_title_image"));
                                            } else {
                                                msg2.setRank_title_image(null);
                                            }
                                        } catch (Exception e) {
                                            msg2.setRank_title_image(null);
                                            e.getStackTrace();
                                        }
                                        // isJx is read from the entry only, as for gzip chat
                                        // lines.
                                        msg2.setJx(resolveIsJx(jsonMsg, null));
                                        try {
                                            msg2.setGroupName(jsonMsg.getString("groupName"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg2.setFans(false);
                                            msg2.setGroupName("粉丝团");
                                        }
                                        try {
                                            msg2.setFans(jsonMsg.getBoolean("isFans"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg2.setFans(false);
                                        }
                                        try {
                                            msg2.setFansLevel(jsonMsg.getInt("fansLevel"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg2.setFansLevel(0);
                                        }
                                        try {
                                            if (!TextUtils.isEmpty(jsonMsg.getString("avatar"))) {
                                                msg2.setAvatar(jsonMsg.getString("avatar"));
                                            } else {
                                                msg2.setAvatar("");
                                            }
                                        } catch (Exception e) {
                                            msg2.setAvatar("");
                                            Log.i("setKing", "" + e.getStackTrace());
                                            e.getStackTrace();
                                        }
                                        try {
                                            if (jsonMsg.getJSONObject("atUser") != null) {
                                                msg2.setAtLevel(jsonMsg.getJSONObject("atUser").getString("level"));
                                            } else {
                                                msg2.setAtLevel(null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg2.setAtLevel(null);
                                        }
                                        try {
                                            if (jsonMsg.getJSONObject("atUser") != null) {
                                                msg2.setAtUid(jsonMsg.getJSONObject("atUser").getString("uid"));
                                            } else {
                                                msg2.setAtUid(null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg2.setAtUid(null);
                                        }
                                        try {
                                            if (jsonMsg.getJSONObject("atUser") != null) {
                                                msg2.setAtUname(jsonMsg.getJSONObject("atUser").getString("uname"));
                                            } else {
                                                msg2.setAtUname(null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg2.setAtUname(null);
                                        }

                                        // uid is required, and a missing uid ends the loop here.
                                        msg2.setUid(jsonMsg.getString("uid"));
                                        msg2.setMsgtype(0);
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_mag", msg2);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    } else {
                                        // Gift line: type, text and gift fields follow the same
                                        // defaults as the gzip path.
                                        JSONObject jsonGift = new JSONObject(msgContent);
                                        Message msg4 = new Message();
                                        try {
                                            String isJxOnLine = jsonGift.getString("type");
                                            if (!TextUtils.isEmpty(isJxOnLine)) {
                                                if (isJxOnLine.equals("3")) {
                                                    msg4.setType(3);
                                                } else {
                                                    msg4.setType(4);
                                                }
                                            } else {
                                                msg4.setType(4);
                                            }
                                        } catch (Exception e) {
                                            msg4.setType(4);
                                            e.printStackTrace();
                                        }

                                        try {
                                            Log.e("jsonMsgjsonMsg2", "" + jsonMsg.getString("userType"));
                                            msg4.setUserType(jsonMsg.getString("userType"));
                                        } catch (Exception e) {
                                            msg4.setUserType("0");
                                            e.printStackTrace();
                                        }

                                        try {
                                            msg4.setMessage(" 送出 " + jsonGift.getString("giftname") + " ");
                                        } catch (Exception e) {
                                            msg4.setMessage(" 送出  ");
                                            e.printStackTrace();
                                        }

                                        try {
                                            msg4.setLevel(jsonGift.getString("level"));
                                        } catch (Exception e) {
                                            msg4.setLevel("0");
                                            e.printStackTrace();
                                        }

                                        try {
                                            msg4.setGiftcount(jsonGift.getInt("giftcount"));
                                        } catch (Exception e) {
                                            msg4.setGiftcount(0);
                                            e.printStackTrace();
                                        }
                                        try {
                                            msg4.setGifticon(jsonGift.getString("gifticon"));
                                        } catch (Exception e) {
                                            msg4.setGifticon("0");
                                            e.printStackTrace();
                                        }
                                        try {
                                            msg4.setGiftname(jsonGift.getString("giftname"));
                                        } catch (Exception e) {
                                            msg4.setGiftname("");
                                            e.printStackTrace();
                                        }

                                        try {
                                            msg4.setGiftid(jsonGift.getInt("giftid"));
                                        } catch (Exception e) {
                                            msg4.setGiftid(0);
                                            e.printStackTrace();
                                        }
                                        try {
                                            msg4.setUid(jsonGift.getString("uid"));
                                        } catch (Exception e) {
                                            msg4.setUid("");
                                            e.printStackTrace();
                                        }

                                        try {
                                            // Here the send time is read from the batch object
                                            // jsonMsg2, not from the entry. Every gift line in one
                                            // batch gets the batch time, or 0 when the batch has
                                            // none.
                                            msg4.setSentTime(jsonMsg2.getLong("send_time"));
                                            Log.e("sendTime&&4", jsonMsg2.getLong("send_time") + "");
                                        } catch (Exception e) {
                                            msg4.setSentTime(0);
                                            e.printStackTrace();
                                        }

                                        try {
                                            if (!TextUtils.isEmpty(jsonMsg.getString("avatar"))) {
                                                msg4.setAvatar(jsonMsg.getString("avatar"));
                                            } else {
                                                msg4.setAvatar("");
                                            }
                                        } catch (Exception e) {
                                            msg4.setAvatar("");
                                            Log.i("setKing", "" + e.getStackTrace());
                                            e.getStackTrace();
                                        }

                                        try {
                                            if (jsonMsg.getString("userIcon") != null) {
                                                msg4.setUserIcon(jsonMsg.getString("userIcon"));
                                            } else {
                                                msg4.setUserIcon(null);
                                            }
                                        } catch (Exception e) {
                                            msg4.setUserIcon(null);
                                            e.getStackTrace();
                                        }
                                        try {
                                            if (jsonMsg.getString("rank_title_image") != null) {
                                                msg4.setRank_title_image(jsonMsg.getString("rank_title_image"));
                                            } else {
                                                msg4.setRank_title_image(null);
                                            }
                                        } catch (Exception e) {
                                            msg4.setRank_title_image(null);
                                            e.getStackTrace();
                                        }

                                        // Truthy isJx on either the entry or the gift body marks
                                        // the line.
                                        msg4.setJx(resolveIsJx(jsonMsg, jsonGift));

                                        try {
                                            msg4.setUname(" " + jsonMsg.getString("unameAfterReplace") + ":");
                                            msg4.setUnameCopy(" " + jsonMsg.getString("uname") + ":");
                                        } catch (Exception e) {
                                            msg4.setUname(" ");
                                            msg4.setUnameCopy(" ");
                                            e.printStackTrace();
                                        }

                                        try {
                                            if (jsonMsg.getString("vip") != null) {
                                                msg4.setVip(jsonMsg.getString("vip"));
                                            } else {
                                                msg4.setVip("0");
                                            }
                                        } catch (Exception e) {
                                            msg4.setVip("0");
                                            e.getStackTrace();
                                        }
                                        try {
                                            if (jsonMsg.getBoolean("isAnchor")) {
                                                msg4.setAnchor(true);
                                            } else {
                                                msg4.setAnchor(false);
                                            }
                                        } catch (Exception e) {
                                            msg4.setAnchor(false);
                                            Log.i("setAnchor", "" + e.getStackTrace());
                                            e.getStackTrace();
                                        }
                                        try {
                                            if (jsonMsg.getBoolean("isKingFlag")) {
                                                msg4.setKing(true);
                                            } else {
                                                msg4.setKing(false);
                                            }
                                        } catch (Exception e) {
                                            msg4.setKing(false);
                                            Log.i("setKing", "" + e.getStackTrace());
                                            e.getStackTrace();
                                        }

                                        try {
                                            // effects on the entry gives markFistory 0, and false
                                            // or missing gives 2.
                                            if (jsonMsg.getBoolean("effects")) {
                                                msg4.setMarkFistory(0);
                                            } else {
                                                msg4.setMarkFistory(2);
                                            }
                                        } catch (Exception e) {
                                            msg4.setMarkFistory(2);
                                            e.getStackTrace();
                                        }

                                        // Group and fan fields come from the gift body.
                                        try {
                                            msg4.setGroupName(jsonGift.getString("groupName"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg4.setFans(false);
                                            msg4.setGroupName("粉丝团");
                                        }
                                        try {
                                            msg4.setFans(jsonGift.getBoolean("isFans"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg4.setFans(false);
                                        }
                                        try {
                                            msg4.setFansLevel(jsonGift.getInt("fansLevel"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            msg4.setFansLevel(0);
                                        }
                                        Intent intent2 = new Intent("msg_action");
                                        intent2.putExtra("chat_mag", msg4);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent2);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });


        }
    };

    private  Emitter.Listener onBroadcastingListen = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("broadcastingListen", "broadcastingListen--" + args[0].toString());
                    try {
                        // Byte payloads are gzip-compressed
                        if (args[0] instanceof byte[]){
                            isZIP = true;
                        }else {
                            isZIP = false;
                        }

                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String s = "";
                                if (isZIP) {
                                    byte[] gzip = (byte[])args[0];
                                    s=new String(GzipUtil.ungzip(gzip),"UTF-8");
                                    s= URLDecoder.decode(s, "utf-8");
                                } else {
                                    s = args[0].toString();
                                }

                                Log.i("broadcastingListen", "broadcastingListen--" + s);

                                Log.e("broadcastingListen23", s);
                                String b = s;
                                // Same peel as loadhistory: unwrap onedata, trim ] and then [,
                                // then the unescape and quote stripping below.
                                b = receiveMessage(b);
                                b = trimFirstAndLastChar(b, "]");
                                b = trimFirstAndLastChar(b, "[");


                                // unescapeJava turns escaped sequences such as \" and \\ into
                                // plain characters. This is what lets the quoted JSON text parse
                                // as a JSONObject below. The quote trimming must come after this step, not before.
                                b = StringEscapeUtils.unescapeJava(b);
                                b = trimFirstAndLastChar(b, "\"");
                                b = trimFirstAndLastChar(b, "\"");
                                Log.e("broadcastingListen2", b);
                                // A peeled text of exactly stopplay is a bare signal, not JSON. It
                                // posts event 83 and returns before any parsing.
                                if ("stopplay".equals(b)) {
                                    //接收到断流的推送
                                    MessageEvent event = new MessageEvent(83);
                                    EventBus.getDefault().post(event);
                                    return;
                                }
                                JSONObject jsonObject = new JSONObject(b);

                                // Only the first element of msg is processed. An empty array
                                // throws and the whole event is dropped.
                                JSONArray msg = jsonObject.getJSONArray("msg");
                                String s1 = msg.get(0).toString();
                                JSONObject s11 = new JSONObject(s1);
                                // _method_ and msgtype are both required before any branch runs.
                                String _method_ = s11.getString("_method_");
                                String msgtype = s11.getString("msgtype");
                                // This branch does not return. After its status broadcast, the
                                // same entry falls through to the msgtype and ct handling below
                                // and can also produce a chat line.
                                if ("aGroupOfAction".equals(_method_)) {
                                    String ct = s11.getString("ct");//聊天内容
                                    String touid = s11.getString("touid");//用户
                                    // Both ct and touid must be non-empty, or no status broadcast
                                    // is sent.
                                    if (!TextUtils.isEmpty(ct) && !TextUtils.isEmpty(touid)) {
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("touid", touid);

                                        // ct is matched by substring in this order, so text
                                        // containing both 拉黑 and 踢出 is reported as lhstatus. The
                                        // first two cases also post event 26; the 禁言 case only
                                        // broadcasts.
                                        if (ct.contains("拉黑")) {//返回所有拉黑
                                            intent.putExtra("status", "lhstatus");
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            MessageEvent messageEvent = new MessageEvent(26);
                                            EventBus.getDefault().post(messageEvent);

                                        } else if (ct.contains("踢出")) {//返回所有踢出
                                            intent.putExtra("status", "tcstatus");
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            MessageEvent messageEvent = new MessageEvent(26);
                                            EventBus.getDefault().post(messageEvent);

                                        } else if (ct.contains("禁言")) {//返回所有禁言状态
                                            intent.putExtra("status", "jystatus");
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        }
                                    }

                                }
                                // msgtype "4" ends processing here. The entry becomes a line with
                                // level "-1", its own level kept in newLevel with default "0", and
                                // the fixed name 直播间消息:.
                                if (null != msgtype && "4".equals(msgtype)) {//直播间消息msgtype为4
                                    String ct = s11.getString("ct");//聊天内容
                                    com.ixvodor.live.ui.chatroom.Message message0 = new com.ixvodor.live.ui.chatroom.Message();


                                    message0.setMessage(ct);
                                    message0.setLevel("-1");
                                    try {
                                        message0.setNewLevel(s11.getString("level"));
                                    } catch (Exception e) {
                                        message0.setNewLevel("0");
                                        e.printStackTrace();
                                    }

                                    try {
                                        // Each at-user field reads atUser on its own. A missing
                                        // atUser sets all three to null.
                                        if (s11.getJSONObject("atUser") != null) {
                                            message0.setAtLevel(s11.getJSONObject("atUser").getString("level"));
                                        } else {
                                            message0.setAtLevel(null);//@我的
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setAtLevel(null);//@我的
                                    }
                                    try {
                                        if (s11.getJSONObject("atUser") != null) {
                                            message0.setAtUid(s11.getJSONObject("atUser").getString("uid"));
                                        } else {
                                            message0.setAtUid(null);//@我的
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setAtUid(null);//@我的
                                    }
                                    try {
                                        if (s11.getJSONObject("atUser") != null) {
                                            message0.setAtUname(s11.getJSONObject("atUser").getString("uname"));
                                        } else {
                                            message0.setAtUname(null);//@我的
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setAtUname(null);//@我的
                                    }
                                    message0.setUname("直播间消息:");
                                    message0.setUnameCopy("直播间消息:");
                                    // The same fixed uid value is set on every non-action line
                                    // this listener builds. Action lines use 1234561.
                                    message0.setUid("123456");
                                    message0.setMsgtype(0);
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("chat_mag", message0);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    return;
                                }


                                // ct decides the remaining shape. A JSON object becomes an action
                                // line plus event 96, and anything else becomes a plain chat line.
                                String ct = s11.getString("ct");//聊天内容

                                if (isJson(ct)) {
                                    //行为
                                    JSONObject objectCT = new JSONObject(ct);//聊天内容

                                    // user_nicename and unameAfterReplace are read without
                                    // fallback. An action ct missing either is dropped before
                                    // event 96 is built.
                                    String user_nicename = objectCT.getString("user_nicename");

                                    String unameAfterReplace = objectCT.getString("unameAfterReplace");
                                    com.ixvodor.live.ui.chatroom.Message message0 = new com.ixvodor.live.ui.chatroom.Message();
                                    // Level -2 is paired with type -2 set below for action lines, in
                                    // the same way level -1 marks room notices.
                                    message0.setLevel("-2");//直播间行为消息
                                    // Event 96 gets level with default "1", group and fan fields
                                    // with defaults, the name, the replaced name and the avatar,
                                    // all from the nested ct object.
                                    MessageEvent messageEvent = new MessageEvent(96);

                                    try {
                                        messageEvent.setLevel(objectCT.getString("level"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageEvent.setLevel("1");
                                    }

                                    try {
                                        messageEvent.setGroupName(objectCT.getString("groupName"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageEvent.setGroupName("粉丝团");
                                    }
                                    try {
                                        messageEvent.setFans(objectCT.getBoolean("isFans"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageEvent.setFans(false);
                                    }

                                    try {//是否fansLevel


                                        messageEvent.setFansLevel(objectCT.getInt("fansLevel"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageEvent.setFansLevel(0);
                                    }


                                    try {
                                        messageEvent.setName(objectCT.getString("user_nicename"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageEvent.setName("");
                                    }


                                    try {
                                        // unameAfterReplace was already read successfully above,
                                        // so this catch's fallback to user_nicename is not reached
                                        // in this flow.
                                        messageEvent.setUnameAfterReplace(unameAfterReplace);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageEvent.setUnameAfterReplace(objectCT.getString("user_nicename"));
                                    }

                                    try {
                                        // The event's avatar comes from the nested ct object. The
                                        // message avatar set below comes from the outer message
                                        // object, so the two can differ.
                                        messageEvent.setUrl(objectCT.getString("avatar"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageEvent.setUrl("");
                                    }


                                    try {
                                        // Icon and rank image come from the outer entry, not from
                                        // ct.
                                        if (s11.getString("userIcon") != null) {
                                            message0.setUserIcon(s11.getString("userIcon"));
                                        } else {
                                            message0.setUserIcon(null);

                                        }
                                    } catch (Exception e) {
                                        message0.setUserIcon(null);
                                        e.getStackTrace();
                                    }

                                    try {
                                        if (s11.getString("rank_title_image") != null) {
                                            message0.setRank_title_image(s11.getString("rank_title_image"));
                                        } else {
                                            message0.setRank_title_image(null);

                                        }
                                    } catch (Exception e) {
                                        message0.setRank_title_image(null);
                                        e.getStackTrace();
                                    }
                                    // Event 96 is posted here, before the chat line is finished.
                                    // The line is broadcast later only if the remaining steps
                                    // succeed.
                                    EventBus.getDefault().post(messageEvent);

                                    message0.setType(-2);
                                    // This getString has no fallback and runs after the event was
                                    // posted above. A ct without "level" therefore still delivers
                                    // the event, but the outer catch drops the chat line.
                                    message0.setLevelCopy(objectCT.getString("level"));
                                    // The action line carries an empty message text. What it shows
                                    // comes from its level, type and name fields.
                                    message0.setMessage("");


                                    try {
                                        // The line's group and fan fields repeat the event's
                                        // values from ct, with the same defaults.
                                        message0.setGroupName(objectCT.getString("groupName"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setGroupName("粉丝团");
                                    }
                                    try {
                                        message0.setFans(objectCT.getBoolean("isFans"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setFans(false);
                                    }

                                    try {

                                        message0.setFansLevel(objectCT.getInt("fansLevel"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setFansLevel(0);
                                    }
                                    try {
                                        message0.setUname(objectCT.getString("user_nicename"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setUname("");
                                    }

                                    try {
                                        // The line's avatar is the outer entry's avatar, or an
                                        // empty string.
                                        if (s11.getString("avatar") != null && !TextUtils.isEmpty(s11.getString("avatar"))) {
                                            message0.setAvatar(s11.getString("avatar"));
                                        } else {
                                            message0.setAvatar("");

                                        }
                                    } catch (Exception e) {
                                        message0.setAvatar("");
                                        Log.i("setKing", e.getStackTrace() + "");
                                        e.getStackTrace();
                                    }


                                    try {
                                        // At-user fields come from the outer entry, not from ct.
                                        if (s11.getJSONObject("atUser") != null) {
                                            message0.setAtLevel(s11.getJSONObject("atUser").getString("level"));
                                        } else {
                                            message0.setAtLevel(null);//@我的
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setAtLevel(null);//@我的
                                    }
                                    try {
                                        if (s11.getJSONObject("atUser") != null) {
                                            message0.setAtUid(s11.getJSONObject("atUser").getString("uid"));
                                        } else {
                                            message0.setAtUid(null);//@我的
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setAtUid(null);//@我的
                                    }
                                    try {
                                        if (s11.getJSONObject("atUser") != null) {
                                            message0.setAtUname(s11.getJSONObject("atUser").getString("uname"));
                                        } else {
                                            message0.setAtUname(null);//@我的
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setAtUname(null);//@我的
                                    }

                                    Log.e("mMessagemMessage", s11 + "");
                                    Log.e("mMessagemMessage", message0.getAtUname() + "");
                                    // This overwrites the uname set above. The final display name
                                    // is unameAfterReplace, and the nickname is kept only in
                                    // unameCopy.
                                    message0.setUname(unameAfterReplace);
                                    // unameCopy keeps user_nicename from ct.
                                    message0.setUnameCopy(user_nicename);

                                    message0.setUid("1234561");
                                    message0.setMsgtype(0);
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("chat_mag", message0);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                } else {
                                    // Plain chat line: level defaults to "0", and the avatar and
                                    // at-user fields come from the entry.
                                    com.ixvodor.live.ui.chatroom.Message message0 = new com.ixvodor.live.ui.chatroom.Message();


                                    try {
                                        message0.setLevel(s11.getString("level"));
                                    } catch (Exception e) {
                                        message0.setLevel("0");
                                        e.printStackTrace();
                                    }

                                    try {
                                        if (s11.getString("avatar") != null && !TextUtils.isEmpty(s11.getString("avatar"))) {
                                            message0.setAvatar(s11.getString("avatar"));
                                        } else {
                                            message0.setAvatar("");

                                        }
                                    } catch (Exception e) {
                                        message0.setAvatar("");
                                        e.getStackTrace();
                                    }

                                    //@我的
                                    try {
                                        if (s11.getJSONObject("atUser") != null) {
                                            message0.setAtLevel(s11.getJSONObject("atUser").getString("level"));
                                        } else {
                                            message0.setAtLevel(null);//@我的
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setAtLevel(null);//@我的
                                    }
                                    try {
                                        if (s11.getJSONObject("atUser") != null) {
                                            message0.setAtUid(s11.getJSONObject("atUser").getString("uid"));
                                        } else {
                                            message0.setAtUid(null);//@我的
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setAtUid(null);//@我的
                                    }
                                    try {
                                        if (s11.getJSONObject("atUser") != null) {
                                            message0.setAtUname(s11.getJSONObject("atUser").getString("uname"));
                                        } else {
                                            message0.setAtUname(null);//@我的
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        message0.setAtUname(null);//@我的
                                    }

                                    Log.e("mMessagemMessage", s11 + "");
                                    Log.e("mMessagemMessage", message0.getAtUname() + "");


                                    // The message text is ct unchanged.
                                    message0.setMessage(ct);
                                    // unameAfterReplace and uname are required and read after the
                                    // at-user fields, so a missing name drops the line. The shown
                                    // name is " " + unameAfterReplace + ":".
                                    message0.setUname(" " + s11.getString("unameAfterReplace") + ":");
                                    message0.setUnameCopy(" " + s11.getString("uname") + ":");


                                    message0.setUid("123456");
                                    message0.setMsgtype(0);
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("chat_mag", message0);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                }
                            }

        } else {
            // The plain branch mirrors the gzip one. aGroupOfAction posts no event 26 here, the
            // action line's name is set once from unameAfterReplace, and type -2 is set before
            // event 96 is built.
            String s = "";
            s = args[0].toString();
            Log.i("broadcastingListen", "broadcastingListen--" + s);


            Log.e("broadcastingListen22", "");
            String b = s;
            b = receiveMessage(b);
            b = trimFirstAndLastChar(b, "]");
            b = trimFirstAndLastChar(b, "[");


            b = StringEscapeUtils.unescapeJava(b);
            b = trimFirstAndLastChar(b, "\"");
            b = trimFirstAndLastChar(b, "\"");
            Log.e("broadcastingListen2", b);
            // The same stopplay signal check applies to plain payloads.
            if ("stopplay".equals(b)) {
                //接收到断流的推送
                MessageEvent event = new MessageEvent(83);
                EventBus.getDefault().post(event);
                return;
            }
            JSONObject jsonObject = new JSONObject(b);

            // Again only the first msg element is read, and an empty array drops the event.
            JSONArray msg = jsonObject.getJSONArray("msg");
            String s1 = msg.get(0).toString();
            JSONObject s11 = new JSONObject(s1);
            String _method_ = s11.getString("_method_");
            String msgtype = s11.getString("msgtype");
            // No return here either, so the entry continues to the checks below.
            if ("aGroupOfAction".equals(_method_)) {
                String ct = s11.getString("ct");//聊天内容
                String touid = s11.getString("touid");//用户
                if (!TextUtils.isEmpty(ct) && !TextUtils.isEmpty(touid)) {
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("touid", touid);

                    // Substring order decides the status as in the gzip branch, but no event 26 is
                    // posted.
                    if (ct.contains("拉黑")) {//返回所有拉黑
                        intent.putExtra("status", "lhstatus");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    } else if (ct.contains("踢出")) {//返回所有踢出
                        intent.putExtra("status", "tcstatus");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    } else if (ct.contains("禁言")) {//返回所有禁言状态
                        intent.putExtra("status", "jystatus");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                }

            }
            // msgtype "4" builds the room-notice line and returns, as in the gzip branch.
            if (null != msgtype && "4".equals(msgtype)) {//直播间消息msgtype为4
                String ct = s11.getString("ct");//聊天内容
                com.ixvodor.live.ui.chatroom.Message message0 = new com.ixvodor.live.ui.chatroom.Message();


                message0.setMessage(ct);
                message0.setLevel("-1");
                try {
                    message0.setNewLevel(s11.getString("level"));
                } catch (Exception e) {
                    message0.setNewLevel("0");
                    e.printStackTrace();
                }

                try {
                    if (s11.getJSONObject("atUser") != null) {
                        message0.setAtLevel(s11.getJSONObject("atUser").getString("level"));
                    } else {
                        message0.setAtLevel(null);//@我的
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message0.setAtLevel(null);//@我的
                }
                try {
                    if (s11.getJSONObject("atUser") != null) {
                        message0.setAtUid(s11.getJSONObject("atUser").getString("uid"));
                    } else {
                        message0.setAtUid(null);//@我的
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message0.setAtUid(null);//@我的
                }
                try {
                    if (s11.getJSONObject("atUser") != null) {
                        message0.setAtUname(s11.getJSONObject("atUser").getString("uname"));
                    } else {
                        message0.setAtUname(null);//@我的
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message0.setAtUname(null);//@我的
                }
                message0.setUname("直播间消息:");
                message0.setUnameCopy("直播间消息:");
                message0.setUid("123456");
                message0.setMsgtype(0);
                Intent intent = new Intent("msg_action");
                intent.putExtra("chat_mag", message0);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                return;
            }


            String ct = s11.getString("ct");//聊天内容

            // A JSON-object ct becomes an action line. Missing user_nicename or unameAfterReplace
            // drops it before any output.
            if (isJson(ct)) {
                //行为
                JSONObject objectCT = new JSONObject(ct);//聊天内容

                String user_nicename = objectCT.getString("user_nicename");
                String unameAfterReplace = objectCT.getString("unameAfterReplace");
                com.ixvodor.live.ui.chatroom.Message message0 = new com.ixvodor.live.ui.chatroom.Message();
                Log.e("ctctct", ct + "");
                message0.setLevel("-2");
                message0.setType(-2);
                // Event 96 carries level with default "1", group, fan fields, name and avatar from
                // ct. Unlike the gzip branch, unameAfterReplace is not set on the event here.
                MessageEvent messageEvent = new MessageEvent(96);
                try {
                    messageEvent.setLevel(objectCT.getString("level"));
                } catch (Exception e) {
                    e.printStackTrace();
                    messageEvent.setLevel("1");
                }

                try {
                    messageEvent.setGroupName(objectCT.getString("groupName"));
                } catch (Exception e) {
                    e.printStackTrace();
                    messageEvent.setGroupName("粉丝团");
                }
                try {
                    messageEvent.setFans(objectCT.getBoolean("isFans"));
                } catch (Exception e) {
                    e.printStackTrace();
                    messageEvent.setFans(false);
                }

                try {//是否fansLevel


                    messageEvent.setFansLevel(objectCT.getInt("fansLevel"));
                } catch (Exception e) {
                    e.printStackTrace();
                    messageEvent.setFansLevel(0);
                }


                // Icon and rank image come from the outer entry.
                try {
                    if (s11.getString("userIcon") != null) {
                        message0.setUserIcon(s11.getString("userIcon"));
                    } else {
                        message0.setUserIcon(null);

                    }
                } catch (Exception e) {
                    message0.setUserIcon(null);
                    e.getStackTrace();
                }


                try {
                    if (s11.getString("rank_title_image") != null) {
                        message0.setRank_title_image(s11.getString("rank_title_image"));
                    } else {
                        message0.setRank_title_image(null);

                    }
                } catch (Exception e) {
                    message0.setRank_title_image(null);
                    e.getStackTrace();
                }
                try {
                    messageEvent.setName(objectCT.getString("user_nicename"));
                } catch (Exception e) {
                    e.printStackTrace();
                    messageEvent.setName("");
                }


                try {
                    messageEvent.setUrl(objectCT.getString("avatar"));
                } catch (Exception e) {
                    e.printStackTrace();
                    messageEvent.setUrl("");
                }
                // Event 96 is posted before levelCopy is read, so a ct without level still posts
                // the event.
                EventBus.getDefault().post(messageEvent);
                // This is also unguarded and runs after the event is posted above. A ct without
                // "level" delivers the event but drops the chat line.
                message0.setLevelCopy(objectCT.getString("level"));
                message0.setMessage("");

                // The name is taken from unameAfterReplace without the surrounding spaces and
                // colon that plain chat lines get.
                message0.setUname(unameAfterReplace);
                message0.setUnameCopy(user_nicename);

                message0.setUid("1234561");
                message0.setMsgtype(0);
                // Avatar from the outer entry, or an empty string.
                try {
                    if (s11.getString("avatar") != null && !TextUtils.isEmpty(s11.getString("avatar"))) {
                        message0.setAvatar(s11.getString("avatar"));
                    } else {
                        message0.setAvatar("");

                    }
                } catch (Exception e) {
                    message0.setAvatar("");
                    Log.i("setKing", e.getStackTrace() + "");
                    e.getStackTrace();
                }
                Intent intent = new Intent("msg_action");
                intent.putExtra("chat_mag", message0);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            } else {
                com.ixvodor.live.ui.chatroom.Message message0 = new com.ixvodor.live.ui.chatroom.Message();

                try {
                    // Level defaults to "0". The names below are required, and a missing one drops
                    // the line.
                    message0.setLevel(s11.getString("level"));
                } catch (Exception e) {
                    message0.setLevel("0");
                    e.printStackTrace();
                }


                message0.setMessage(ct);
                message0.setUname(" " + s11.getString("unameAfterReplace") + ":");
                message0.setUnameCopy(" " + s11.getString("uname") + ":");
                try {
                    if (s11.getString("avatar") != null && !TextUtils.isEmpty(s11.getString("avatar"))) {
                        message0.setAvatar(s11.getString("avatar"));
                    } else {
                        message0.setAvatar("");

                    }
                } catch (Exception e) {
                    message0.setAvatar("");
                    e.getStackTrace();
                }


                //@我的
                try {
                    // At-user fields default to null when atUser is missing.
                    if (s11.getJSONObject("atUser") != null) {
                        message0.setAtLevel(s11.getJSONObject("atUser").getString("level"));
                    } else {
                        message0.setAtLevel(null);//@我的
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message0.setAtLevel(null);//@我的
                }
                try {
                    if (s11.getJSONObject("atUser") != null) {
                        message0.setAtUid(s11.getJSONObject("atUser").getString("uid"));
                    } else {
                        message0.setAtUid(null);//@我的
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message0.setAtUid(null);//@我的
                }
                try {
                    if (s11.getJSONObject("atUser") != null) {
                        message0.setAtUname(s11.getJSONObject("atUser").getString("uname"));
                    } else {
                        message0.setAtUname(null);//@我的
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message0.setAtUname(null);//@我的
                }

                Log.e("mMessagemMessage", s11 + "");
                Log.e("mMessagemMessage", message0.getAtUname() + "");


                message0.setUid("123456");
                message0.setMsgtype(0);
                Intent intent = new Intent("msg_action");
                intent.putExtra("chat_mag", message0);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        }
    } catch(
    Exception e) {
        e.printStackTrace();
    }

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
                    // Only byte payloads are handled, and isZIP is not touched. The decoded text
                    // is parsed without receiveMessage, so the payload must be the bare envelope
                    // JSON rather than an onedata wrapper.
                    if (args[0] instanceof byte[]) {
                        try {
                            String json = URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "utf-8"),
                                    "utf-8");
                            LogUtils.voice_e("\u4e3b\u64ad\u53d1\u7ea2\u5305\u4e8b\u4ef6" + json);
                            // GsonAdapter's shared Gson maps the text. The room id is then
                            // compared with LiveRoomManager's current room, and a payload without
                            // a roomId throws there and is dropped.
                            AnchorEnvelopeInfo info = GsonAdapter.getGson().fromJson(json, AnchorEnvelopeInfo.class);
                            // 当前直播间的红包直接加入, 其他直播间的通过 EventBus 转发
                            if (info.getRoomId().equals(LiveRoomManager.getInstance().getRoomId())) {
                                RedEnvelopManager.getInstance().addRedEnvelope(info);
                                RedEnvelopManager.getInstance().addAnchorEnvelope(info);
                            } else {
                                // Other rooms: event 136 carries the parsed info object itself.
                                EventBus.getDefault().post(new MessageEvent(136, info));
                            }
                        } catch (Exception e) {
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
                    // Only byte payloads are read; a plain payload is ignored without touching
                    // isZIP.
                    if (args[0] instanceof byte[]) {
                        try {
                            String json = URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "utf-8"),
                                    "utf-8");
                            LogUtils.voice_e("\u62a2\u7ea2\u5305\u6216\u8005\u7ea2\u5305\u8fc7\u671f\u4e8b\u4ef6" + json);
                            // The decoded text is mapped directly, with no onedata unwrapping.
                            EnvelopeEvent event = GsonAdapter.getGson().fromJson(json, EnvelopeEvent.class);
                            // Only redType 2 causes a removal, keyed by sendRedEnvelopeId. Every
                            // other redType is decoded, logged and ignored.
                            if (event.getRedType() == 2) {
                                RedEnvelopManager.getInstance().removeRedEnvelope(event.getSendRedEnvelopeId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    /**
     * Within this code only getInstance constructs instances, and it assigns mContext first. The
     * Handler then binds to that context's main looper.
     */
    public SocketChatRoom() {
        this.lastPH = "";
        handler = new Handler(mContext.getMainLooper());
    }

    /**
     * UI线程处理
     *
     * @param action
     */
    private void runOnUiThread(Runnable action) {
        // Handler.post always queues, so even a call made on the main thread runs later. Events
        // are handled in the order their runnables were posted.
        handler.post(action);
    }

    public static synchronized SocketChatRoom getInstance(Context ctx) {
        // Uses the "def" slot, the same key that SocketOff() removes.
        return getInstance(ctx, "def");
    }

    public static synchronized SocketChatRoom getInstance(Context ctx, String key) {
        // mContext is overwritten on every call for all instances, so the most recent caller's
        // Context is the one every listener uses for local broadcasts. The method is synchronized
        // on the class, so two callers with the same key cannot both create an instance.
        mContext = ctx;
        SocketChatRoom socketChatRoom = socketChatRoomMap.get(key);
        if (socketChatRoom == null) {
            // A missing key creates the instance here. The constructor needs mContext, which was
            // just set.
            socketChatRoom = new SocketChatRoom();
            socketChatRoomMap.put(key, socketChatRoom);
        }
        return socketChatRoom;
    }

    public HostnameVerifier getMyHostnameVerifier() {
        return new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                // Each check is handed to the default verifier installed in HttpsURLConnection at
                // the moment of the call.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    public void SocketOn(String uri, ChatInfo chatInfo) throws URISyntaxException {
        // Takes the path from Constants. The three-argument form also falls back to it when its
        // path is empty.
        SocketOn(uri, Constants.getIoServerPath(), chatInfo);
    }

    public void SocketOn(String uri, String path, ChatInfo chatInfo) throws URISyntaxException {
        try {
            // myChatInfo is stored first, before anything that can throw, so a later reconnect can
            // reuse it even if building the client fails.
            myChatInfo = chatInfo;

            Log.e("SocketOn", "SocketOn[" + uri + " path=" + path);


            // 先移除旧 socket 上的监听
            if (mSocket != null) {
                // The removal list matches the listeners attached below, so the old client stops
                // delivering into this instance before it is disconnected. Its own disconnect
                // event therefore does not reach onDisconnect.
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
                mSocket.off("room-heat", onRoomHeat);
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
                mSocket.off("anchor_voice_room", anchorVoiceRoomMsg);
                mSocket.off("voice_room_info", voiceRoomInfoMsg);
                mSocket.off("quiz_prize_receive_process", quizPrizeReceiveProcessMsg);
                mSocket.disconnect();
            }

            // socket.io-client 1.x takes TLS settings through OkHttp: the client keeps the
            // platform default SSL context, and hostname checks go through the platform default
            // verifier, both for the global IO default and for this socket's options.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .hostnameVerifier(getMyHostnameVerifier())
                    .build();
            // These calls set process-wide defaults in IO, so they also apply to sockets created
            // elsewhere without their own factories.
            IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
            IO.setDefaultOkHttpCallFactory(okHttpClient);
            IO.Options opts = new IO.Options();
            opts.webSocketFactory = okHttpClient;
            opts.callFactory = okHttpClient;
            // secure requests TLS. Limiting transports to websocket skips HTTP long-polling, so
            // the server has to accept a direct websocket connection.
            opts.secure = true;
            opts.transports = new String[]{"websocket"};
            // A null or empty path argument falls back to the configured Constants path.
            opts.path = TextUtils.isEmpty(path) ? Constants.getIoServerPath() : path;

            //初始化mSocket对象
            mSocket = IO.socket(uri, opts);

            // If IO.socket throws, the catch below prints it, and mSocket still refers to the old
            // client, which was already detached and disconnected above.
            Log.i("mSocket", "" + mSocket);
            if (mSocket == null) {
                Log.i("mSocket", "null");
            } else {
                Log.i("mSocket", "ok");
            }

            mSocket.connect();

            //监听
            mSocket.on("reconnect_attempt", event_reconnect_attempt);
            // The listeners are attached after the first connect call and before the second one
            // below.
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
            mSocket.on("room-heat", onRoomHeat);//房间热度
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

            // Login follows immediately. socket.io buffers emits made before the connection opens,
            // so the "conn" login goes out once it is up.
            mSocket.connect();
            //登录
            login(chatInfo);
        } catch (URISyntaxException e) {
            // Both catches only print, so the declared URISyntaxException never reaches the
            // caller.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SocketOff() {
        // Removes the "def" entry, matching getInstance(Context).
        SocketOff("def");
    }

    public void SocketOff(String key) {
        Log.e("SocketOn", "SocketOff");
        // The key only chooses which map entry is removed; the client disconnected here is always
        // this instance's own. Here the disconnect comes before the listeners are removed, the
        // reverse of SocketOn's teardown.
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
        mSocket.off("keyword_effects", keywordEffects);
        mSocket.off("anchorEnvelopeSend", anchorEnvelopeSend);
        mSocket.off("anchorEnvelopeGrap", anchorEnvelopeGrap);
        mSocket.off("YouDrawIGuessMsg", youDrawIGuessMsg);
        mSocket.off("anchor_voice_room", anchorVoiceRoomMsg);
        mSocket.off("voice_room_info", voiceRoomInfoMsg);
        mSocket.off("quiz_prize_receive_process", quizPrizeReceiveProcessMsg);
        mSocket.off("anchor_panic_buying", anchorPanicBuying);
        mSocket.off("online_number", onLineNumber);
        mSocket.off("clearOneMsg", clearOneMsg);
        // A later getInstance with the same key constructs a new instance with no socket.
        socketChatRoomMap.remove(key);
    }

    /**
     * 加入粉丝团房间
     */
    public void joinFanClub(String roomid) {
        try {
            if (mSocket == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomid", roomid);

            // The wire form depends on isZIP: gzip of {"onedata":{"roomid":...}} as binary, or the
            // plain JSONObject. Because isZIP follows the last payload a listener checked, it is
            // the gzip form before anything has arrived.
            if (isZIP) {
                byte[] baos = sendMessage(jsonObject, true);
                mSocket.emit("update_fans_group", baos);
            } else {
                mSocket.emit("update_fans_group", jsonObject);
            }

        } catch (Exception e) {
            // Failures print to standard output, and the request is dropped.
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
            // For the two codes passed by onConnect, the array is
            // ["voice_room_info","quiz_prize_receive_process"]. The gzip form wraps it as
            // {"onedata":[...]}.
            JSONArray jsonArray = new JSONArray(channelCodes);

            if (isZIP) {
                byte[] baos = sendMessage(jsonArray, true);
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

            // status is a JSON boolean and roomid a string. They go out on box_status, the same
            // event name this class listens to.
            JSONObject jsonObject = new JSONObject();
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
            // chatInfo must not be null. A null value throws inside the try, and the login is
            // skipped with only a printed message.
            Map<String, Object> data = new HashMap<>();
            data.put("currentChannel", chatInfo.getCurrentChannel());
            data.put("nickname", chatInfo.getNickname());
            data.put("roomnum", chatInfo.getRoomnum());
            data.put("token", chatInfo.getToken());
            data.put("uid", chatInfo.getUid());
            data.put("stream", chatInfo.getStream());
            // equipment is a fixed value, added next to the six fields read from chatInfo.
            data.put("equipment", "android");
            JSONObject jsonObject = new JSONObject(data);
            // The login is emitted as "conn", gzip-wrapped when isZIP is set, exactly like the
            // other senders.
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
            // Gson turns SendMsg into text. In the gzip form that text becomes a JSON string value
            // inside onedata, with its quotes escaped, e.g. {"onedata":"{\"a\":1}"}.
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

    /**
     * 发送礼物消息
     * @param gift
     * @param nickname
     * @param level
     * @param uid
     * @param token
     */
    public void sendMsgGift(Gift gift, String nickname, String level, String uid,String token) {
        System.out.println("----------sendMsg-0-"+level);
        Log.e("sendMsgGift"+11,""+level);
        Log.e("sendMsgGift"+12,""+uid);
        try {
            if (mSocket != null) {
                // Builds one SendGift entry inside a SendMsgGift batch, with fixed envelope values
                // for channel, retcode and retmsg.
                SendMsgGift sendMsgGift = new SendMsgGift();
                sendMsgGift.setCurrentChannel("anchor");
                sendMsgGift.setRetcode("000000");
                sendMsgGift.setRetmsg("OK");

                List<SendMsgGift.Msg> list_msg = new ArrayList<SendMsgGift.Msg>();
                SendMsgGift.Msg msg = new SendMsgGift.Msg();
                SendMsgGift.GiftCT ct = new SendMsgGift.GiftCT();

                msg.set_method_("SendGift");
                msg.setAction(0);
                msg.setGifttoken(token);

                ct.setGiftcount(gift.getGiftTotal());
                ct.setUid(uid);
                ct.setGifticon(gift.getGiftImg());
                // giftID and level must be decimal integers. Integer.parseInt throws on anything
                // else, for example "12a", and the catch prints the error so the gift is not sent.
                ct.setGiftid(Integer.parseInt(gift.getGiftID()));
                ct.setLevel(Integer.parseInt(level));
                ct.setGiftname(gift.getGiftName());
                ct.setUser_nicename(nickname);

                msg.setCt(ct);

                // msgtype "2" and empty target fields: the gift has no recipient user. The
                // sender's uid fills ugood and uid.
                msg.setMsgtype("2");
                msg.setTougood("");
                msg.setTouid("");
                msg.setTouname("");
                msg.setUgood(uid);
                msg.setUid(uid);
                msg.setUname(nickname);
                msg.setLevel(level);

                list_msg.add(msg);
                sendMsgGift.setMsg(list_msg);

                Gson gson=new Gson();
                String jsonString = gson.toJson(sendMsgGift);
                System.out.println(jsonString);
                System.out.println("----------sendMsg--" +jsonString);
                // The batch text is sent on "broadcast", gzip-wrapped as a string value under
                // onedata when isZIP is set.
                if (isZIP == true){
                    byte[] bytes = sendMessage(jsonString, true);
                    mSocket.emit("broadcast",bytes);
                }else {
                    mSocket.emit("broadcast",jsonString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送在线状态
     */
    public void sendBoxOnlineStatus() {
        try {
            if (mSocket != null) {
                // Always emits the plain number 1, regardless of isZIP.
                mSocket.emit("box_OnlineStatus", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 我画你猜输入词语
     *
     * @param message
     */
    public void sendYouDrawIGuessMsg(String message) {
        try {
            if (mSocket != null) {
                Log.e("MMMMsss".concat("1"), "" + message);
                // Sends the string as-is, regardless of isZIP. The listener for the same event
                // name handles only gzip payloads.
                mSocket.emit("YouDrawIGuessMsg", message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Strips element from both ends repeatedly until neither end matches or the string is empty.
     * Tracing "[[a]]" with "]": the first pass gives "[[a]", the second "[[a", and then neither
     * end matches; trimming that with "[" gives "a". A null str throws.
     */
    public static String trimFirstAndLastChar(String str, String element) {
        boolean beginIndexFlag;         //第一个字符是否是element
        boolean endIndexFlag;             //最后一个字符是否是element
        do {
            int beginIndex =            //如果第一个字符是element，就截取第一个位置到字符串长度，否则从0开始截取
                    str.indexOf(element) == 0 ? 1 : 0;
            int endIndex =                //如果最后一个字符是element，就截取第一个位置，否则截取到字符串最后
                    str.lastIndexOf(element) + 1 == str.length() ? str.lastIndexOf(element)
                            : str.length();
            // Math.max keeps the end from falling below the start. For "]" alone, beginIndex is 1
            // and endIndex 0, and substring(1,1) returns an empty string instead of throwing.
            str = str.substring(beginIndex, Math.max(beginIndex, endIndex));                    //截取字符串
            beginIndexFlag = (str.indexOf(element) == 0);                //第一个字符是否是element
            endIndexFlag = (str.lastIndexOf(element) + 1 == str.length());    //最后一个字符是否是element
        } while ((beginIndexFlag || endIndexFlag) && !str.isEmpty());        //当第一个字符或者最后一个字符是element时，再次截取
        return str;
    }

    public static boolean isJson(String content) {
        // True only for text that parses as a JSON object. {"a":1} passes, while [1], hello and
        // the empty string fail, because every exception from the parse is turned into false.
        try {
            new JSONObject(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private String receiveMessage(String message) {

        try {
            Log.e("myMSG", message + "");

            // With isZIP false the input comes back untouched, so on plain payloads this is an
            // identity. The flag is read at call time, so the calling listener has to set it
            // first.
            if (isZIP != true) {
                return message;
            }
            // Null passes straight through as null.
            if (message == null) {
                return null;
            }
            Log.e("myMSG1", message.toString() + "");
            // fastjson parses the text. If the result is an object holding onedata, that value's
            // text is returned: {"onedata":"abc"} gives abc, and {"onedata":{"k":1}} gives the
            // nested object's JSON text.
            com.alibaba.fastjson.JSONObject  jsonObj = com.alibaba.fastjson.JSONObject.parseObject(message);
            if (jsonObj == null) {
                return message;
            }
            Log.e("myMSG2", jsonObj.toString() + "");
            // Objects without onedata, and text that fastjson gives back as null, are returned
            // unchanged.
            if (jsonObj.containsKey("onedata")) {
                return jsonObj.get("onedata").toString();
            }
            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 发送压缩数据
     * {"onedata":"**********"}
     *
     * @param jsonObject
     * @param isGzip     true：包装为onedata后压缩，false:直接压缩
     * @return
     */
    private byte[] sendMessage(JSONObject jsonObject, boolean isGzip) {
        byte[] bytes;
        // isGzip true nests the object under onedata before gzip: {"roomid":"9"} becomes the gzip
        // of {"onedata":{"roomid":"9"}}. getBytes uses the platform default charset.
        if (isGzip) {
            JSONObject isGzipJsonObj = new JSONObject();
            try {
                isGzipJsonObj.put("onedata", jsonObject);
            } catch (Exception e) {
                // If nesting throws, the bare object is gzipped instead.
                bytes = GzipUtil.gzip(jsonObject.toString().getBytes());
                return bytes;
            }
            bytes = GzipUtil.gzip(isGzipJsonObj.toString().getBytes());
        } else {
            bytes = GzipUtil.gzip(jsonObject.toString().getBytes());
        }
        return bytes;
    }

    /**
     * 发送压缩数据
     * {"onedata":"**********"}
     *
     * @param jsonArray
     * @param isGzip    true：包装为onedata后压缩，false:直接压缩
     * @return
     */
    private byte[] sendMessage(JSONArray jsonArray, boolean isGzip) {
        byte[] bytes;
        if (isGzip) {
            JSONObject isGzipJsonObj = new JSONObject();
            try {
                // The array becomes the onedata value itself, so it stays a JSON array inside the
                // envelope rather than a string.
                isGzipJsonObj.put("onedata", jsonArray);
            } catch (Exception e) {
                bytes = GzipUtil.gzip(jsonArray.toString().getBytes());
                return bytes;
            }
            bytes = GzipUtil.gzip(isGzipJsonObj.toString().getBytes());
        } else {
            bytes = GzipUtil.gzip(jsonArray.toString().getBytes());
        }
        return bytes;
    }

    /**
     * 发送压缩数据
     * {"onedata":"**********"}
     *
     * @param json   String字符串
     * @param isGzip true：包装为onedata后压缩，false:直接压缩
     * @return
     */
    private byte[] sendMessage(String json, boolean isGzip) {
        byte[] bytes;
        if (isGzip) {
            JSONObject isGzipJsonObj = new JSONObject();
            try {
                // The string is stored as a JSON string value, so its quotes are escaped in the
                // envelope, unlike the object and array overloads.
                isGzipJsonObj.put("onedata", json);
            } catch (Exception e) {
                bytes = GzipUtil.gzip(json.toString().getBytes());
                return bytes;
            }
            bytes = GzipUtil.gzip(isGzipJsonObj.toString().getBytes());
        } else {
            bytes = GzipUtil.gzip(json.toString().getBytes());
        }
        return bytes;
    }

    private boolean resolveIsJx(JSONObject ct, JSONObject gift) {
        // The ct object is checked first, and the gift only when ct does not yield true. gift may
        // be null, which readBooleanFlag treats as false.
        if (readBooleanFlag(ct, "isJx")) {
            return true;
        }
        return readBooleanFlag(gift, "isJx");
    }

    private boolean readBooleanFlag(JSONObject json, String key) {
        // A missing object or key counts as false.
        if (json == null || !json.has(key)) {
            return false;
        }
        Object value = json.opt(key);
        // An explicit JSON null also counts as false.
        if (value == null || value == JSONObject.NULL) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Numbers are truncated to int first: 1 and 2 give true, 0 gives false, and 0.9 also gives
        // false because intValue is 0.
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        // Any other value is compared as text: "1", "true" and "TRUE" give true, while "yes" or
        // "2" give false.
        String text = String.valueOf(value);
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    private String getLevelColor(String levelText) {
        // The starting value doubles as the result for empty or unlisted levels. "3" gives
        // #FBA423, while "17" or "abc" fall through the switch and keep #58C14B, the same value as
        // "1".
        String str = "#58C14B";
        if (TextUtils.isEmpty(levelText)) {
            return str;
        }
        switch (levelText) {
            case "1":
                str = "#58C14B";
                break;
            case "2":
                str = "#6A62FF";
                break;
            case "3":
                str = "#FBA423";
                break;
            case "4":
                str = "#0088FF";
                break;
            case "5":
                str = "#33EEEE";
                break;
            case "6":
                str = "#6935FF";
                break;
            case "7":
                str = "#FF2B84";
                break;
            case "8":
                str = "#614AA9";
                break;
            case "9":
                str = "#ffde00";
                break;
            case "10":
                str = "#FE431D";
                break;
            case "11":
                str = "#23B5AD";
                break;
            case "12":
                str = "#FF4E5C";
                break;
            case "13":
                str = "#8341FF";
                break;
            case "14":
                str = "#071EFF";
                break;
            case "15":
                str = "#0E6C54";
                break;
            case "16":
                str = "#CC0000";
                break;
        }
        // Returns one of sixteen listed values or the default. The winner-announcement paths wrap
        // it in a font color attribute.
        return str;
    }
}
