package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.ixvodor.live.modle.AnchorVoiceRoomInfo;
import com.ixvodor.live.modle.PushGuessReward;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GzipUtil;
import com.ixvodor.live.utils.MessageEvent;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Holds the socket.io listeners of a chat room. Each listener hands its work to runOnUiThread,
 * turns the first event argument into text and posts a MessageEvent on the default EventBus. Every
 * exception is printed and swallowed, so a bad payload only drops or thins out that one event.
 */
public class SocketChatRoom {
    private static Context mContext;
    private ChatInfo myChatInfo;
    /**
     * Shared by all listeners. Each one rewrites it from the type of args[0] before reading it, so
     * its starting value never decides a branch here. A byte[] payload is treated as gzip;
     * anything else is read through toString().
     */
    private boolean isZIP = true;
    private String lastPH = "";
    private long mLastClickTime = 0L;
    private Socket mSocket;
    private static SocketChatRoom instance;
    private static Map<String, SocketChatRoom> socketChatRoomMap = new HashMap<>();

    public static final long TIME_INTERVAL = 5000;

    /**
     * 清除某人的某一条消息
     */
    private Emitter.Listener clearOneMsg = new Emitter.Listener() {

        public void call(final Object... args) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        MessageEvent me = new MessageEvent(149);
                        // With no argument, args[0] throws inside the outer try and no event is
                        // posted. A payload that is not byte[] skips parsing, but the event is
                        // still posted, with no uid, anchor id or timestamp.
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            String receiveMessage = URLDecoder.decode(sstr, "utf-8");

                            String streamId=receiveMessage(receiveMessage);
                            Log.i("keywordEffects", ""+streamId);
                            JSONObject jsonObject = null;
                            String uid=null, anchorId=null, timestamp=null;
                            try {
                                // getString throws on a missing key. The setters run only after
                                // all three reads, so one missing key leaves all three unset. The
                                // event is still posted below.
                                jsonObject = new JSONObject(streamId);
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
                        // Only the attempt count "2" rebuilds the connection, using
                        // getIoServerUrl(false) and the saved myChatInfo. Attempts 1, 3 and later
                        // are only logged.
                        if ("2".equals(args[0].toString())) {//代表尝试连接两次
                            Log.i("event_reconnect_attempt", "ss[" + args[0].toString());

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
                        MessageEvent me = new MessageEvent(124);
                        if(args[0] instanceof byte[])
                            isZIP=true;
                        else
                            isZIP=false;

                        String receiveMessage="";
                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            // Decoding goes gunzip, then UTF-8, then URL decoding. Invalid UTF-8
                            // bytes become U+FFFD. URLDecoder turns "a%20b+c" into "a b c". A
                            // broken escape such as "%G1" throws, the outer catch takes it, and
                            // nothing is posted.
                            receiveMessage = URLDecoder.decode(sstr, "utf-8");
                        }else {
                            receiveMessage =args[0].toString();
                        }
                        // Only the gzip path passes through receiveMessage(). A plain-text payload
                        // is parsed exactly as it arrived.
                        if(isZIP)
                            receiveMessage=receiveMessage(receiveMessage);
                        Log.i("keywordEffects", ""+receiveMessage);
                        JSONObject jsonObject = null;
                        String id=null, svgaUrl=null;
                        try {
                            jsonObject = new JSONObject(receiveMessage);
                            id=jsonObject.optString("id","");

                            // The first non-empty value of h5_svga, pc_svga and svga wins; when
                            // none is present the URL stays "". optString does not throw, so only
                            // unparsable JSON leaves both setters uncalled.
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
                        // Posted even when parsing failed, so subscribers must accept an event
                        // without an id or URL.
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

                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            String receiveMessage = URLDecoder.decode(sstr, "utf-8");
                            receiveMessage=receiveMessage(receiveMessage);
                            Log.i("youDrawIGuessMsg", ""+receiveMessage);

                            // Only gzip payloads reach subscribers. An empty result from
                            // receiveMessage() posts nothing.
                            if(!TextUtils.isEmpty(receiveMessage)){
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

                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            String receiveMessage = URLDecoder.decode(sstr, "utf-8");
                            receiveMessage=receiveMessage(receiveMessage);
                            Log.i("anchorVoiceRoomMsg", ""+receiveMessage);
                            if(!TextUtils.isEmpty(receiveMessage)){
                                try {
                                    // A Gson parse error is caught here, so the event below is
                                    // still posted, just without room info.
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
                                    // Same flow as anchorVoiceRoomMsg, including the
                                    // AnchorVoiceRoomInfo type. The two differ only in the
                                    // MessageEvent number and the log tag.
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

                        if(isZIP){
                            byte[] bytes =(byte[])args[0];
                            String sstr = new String(GzipUtil.ungzip(bytes), "UTF-8");
                            String receiveMessage = URLDecoder.decode(sstr, "utf-8");
                            receiveMessage=receiveMessage(receiveMessage);
                            if(!TextUtils.isEmpty(receiveMessage)){
                                try {
                                    // A parse error leaves the reward unset, but the event is
                                    // still posted. Plain-text payloads produce no event at all.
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
                        // The payload is ignored; every event posts the same bare MessageEvent.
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
                                Log.i("oNroomGuardian", ""+receiveMessage);
                                JSONObject jsonObject = null;
                                String username=null, avatar=null,giftname=null;
                                // Keys are read in order, and getString throws on the first
                                // missing one. With no "avatar" key the event carries the username
                                // but a null avatar and giftname.
                                try {
                                    jsonObject = new JSONObject(receiveMessage);
                                    username=jsonObject.getString("username");
                                    avatar=jsonObject.getString("avatar");
                                    giftname=jsonObject.getString("giftname");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The event is built after the parse attempt, so a parse failure
                                // still posts it, with whichever fields were read before the
                                // failure.
                                MessageEvent me = new MessageEvent(110);
                                me.setUsername(username);
                                me.setAvatar(avatar);
                                me.setGiftname(giftname);
                                EventBus.getDefault().post(me);
                            }

                        }else {
                            // Plain-text payloads use a different MessageEvent number than the
                            // gzip path. They carry the text as content instead of the three
                            // fields.
                            String receiveMessage = args[0].toString();
                            receiveMessage=receiveMessage(receiveMessage);
                            Log.i("oNroomGuardian", ""+receiveMessage);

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

                                // Both branches post the same event number with the
                                // receiveMessage() result as content. They differ only in how the
                                // text is obtained.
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

                    // Same two-path shape as oNroomGuardians: both branches post the
                    // receiveMessage() result as content under one event number.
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

    /**
     * Same shape as anchorPanicBuying, under its own MessageEvent number and log tag.
     */
    private Emitter.Listener onLineNumber = args -> runOnUiThread(() -> {
        try {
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
                                // Here the result of receiveMessage() is only logged. The gzip
                                // path posts the URL-decoded text as it was before that call,
                                // while the plain-text path below posts the result of
                                // receiveMessage().
                                Log.i("onQuiz", ""+receiveMessage(receiveMessage));

                                MessageEvent me = new MessageEvent(103);
                                me.setContent(receiveMessage);
                                EventBus.getDefault().post(me);
                            }

                        }else {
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
}
