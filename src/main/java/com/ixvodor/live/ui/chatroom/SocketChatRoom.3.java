package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sunsta.bear.faster.LaLog;
import com.ixvodor.live.modle.ReplyNoticeMode;
import com.ixvodor.live.utils.GzipUtil;
import io.socket.emitter.Emitter;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONObject;

// Socket event listeners: each one decodes the incoming payload and broadcasts the result
// locally on the UI thread.
public class SocketChatRoom {

    /**
     * Static and used by every listener for LocalBroadcastManager, so it must be assigned before
     * any socket event arrives.
     */
    private static Context mContext;

    /**
     * Each payload listener overwrites this from its own args[0] type before reading it, so no
     * value carries over from an earlier event.
     */
    private boolean isZIP = true;

    /**
     * Handles rename, ban and restore notices. The payload is gzip bytes or plain text, and both
     * paths give the same broadcasts on "msg_action".
     */
    private Emitter.Listener onReplaceUserName = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any decode or parse failure is caught here, so one bad payload drops only
                    // that event and the listener keeps working.
                    try {
                        // For a byte[] payload this logs the array reference, not its content.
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
                            String s = receiveMessage(text);

                            if (!TextUtils.isEmpty(s)) {
                                // The suffix checks run in order, so a payload ending in "_ban"
                                // never reaches the restore or update branch. ss[0] is only the
                                // text before the first underscore: "tom_ban" gives "tom". "_ban"
                                // alone gives an empty ss[0], so nothing is sent, but the log
                                // below still runs.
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
                                    // The update form is read as underscore-separated fields, with
                                    // ss[0] sent as ReplaceUserName_update1 and ss[2] as
                                    // ReplaceUserName_update. ss[1] is ignored. For example,
                                    // "old_x_new" sends "new" and "old".
                                    String[] ss = s.split("_");
                                    if (ss.length > 1) {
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
                                    if (ss.length > 1) {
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

    /**
     * Forwards the decoded PromptUser text unchanged. An empty result sends nothing.
     */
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
                            String s = receiveMessage(text);
                            if (!TextUtils.isEmpty(s)) {
                                Intent intent = new Intent("msg_action");
                                intent.putExtra("PromptUser", s);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            }
                        } else {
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
            // Connected is broadcast before the channels are joined, so receivers see the
            // connection first.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("Connected", "Connected");
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("Connected", "Connected");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    // join the event channels once connected
                    String[] ss = {"voice_room_info","quiz_prize_receive_process"};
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
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("EVENT_DISCONNECT", "EVENT_DISCONNECT");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });
        }
    };

    /**
     * Error and timeout only log and send no broadcast, so receivers hear nothing for these
     * events.
     */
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



    private Emitter.Listener onConn = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("connListener", "conn");
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("onConn", "onConn");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });

        }
    };

    /**
     * Only logs the payload. Nothing is broadcast for this event.
     */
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
     * Decodes a list of Message from the payload, sets a mark on each one and broadcasts them on
     * "action_hong" under "hong_key".
     */
    private Emitter.Listener socketHongEvent = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // identityHashCode(this) here is the Runnable, which is new for each event,
                    // not the listener.
                    LaLog.e(System.identityHashCode(this) + "hong--hongEvent" + args[0]);
                    try {
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        Log.e("LogLogLog", "" + isZIP);
                        if (isZIP) {
                            if (!(args[0] instanceof byte[])) {
                                return;
                            }
                            String text = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip(((byte[]) args[0])), "UTF-8"), "utf-8") : args[0].toString();
                            String s = receiveMessage(text);

                            // The bracket characters are trimmed before unescapeJava and the quote
                            // characters after it, so escaped quotes inside the payload are
                            // already plain quotes when the outer ones are handled. Reordering
                            // these calls changes what reaches the JSONObject check.
                            String s1 = trimFirstAndLastChar(trimFirstAndLastChar(StringEscapeUtils.unescapeJava(trimFirstAndLastChar(trimFirstAndLastChar(s, "]"), "[")), "\""), "\"");

                            // throws if the unwrapped payload is not a JSON object
                            new JSONObject(s1);
                            // Gson parses s, not the unwrapped s1, so the original text must
                            // itself be a JSON array of Message. s1 only decides whether the event
                            // is dropped. Gson builds an ArrayList for a List type, which is what
                            // the Serializable cast below relies on.
                            List<Message> msgList = new Gson().fromJson(s, new TypeToken<List<Message>>() {
                            }.getType());
                            // Effects messages are marked 0 and all others 2, and every element
                            // gets one of the two. An empty list is still broadcast from this
                            // branch.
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
                        } else {
                            String text1 = args[0].toString();
                            Log.e("socketHongEvent5", "" + text1);
                            String s = receiveMessage(text1);

                            String s1 = trimFirstAndLastChar(trimFirstAndLastChar(StringEscapeUtils.unescapeJava(trimFirstAndLastChar(trimFirstAndLastChar(s, "]"), "[")), "\""), "\"");
                            // throws if the unwrapped payload is not a JSON object
                            new JSONObject(s1);
                            List<Message> msgList = new Gson().fromJson(s, new TypeToken<List<Message>>() {
                            }.getType());
                            // Reading element 0 throws on an empty list, so in this branch an
                            // empty list ends in the catch and nothing is broadcast.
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

    /**
     * Builds a ReplyNoticeMode from a single JSON notice object and broadcasts it on
     * "action_registerAllNotice" under "notice_key".
     */
    private Emitter.Listener socketNoticeEvent = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LaLog.e("hong--socket notice event first data" + args[0].toString());
                    // Declared outside the try so that each branch can reassign it in place
                    // through the decode and unwrap steps.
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
                            // The same unwrap order as socketHongEvent. If the result is not a
                            // JSON object, the constructor below throws and the notice is dropped.
                            text = trimFirstAndLastChar(trimFirstAndLastChar(StringEscapeUtils.unescapeJava(trimFirstAndLastChar(trimFirstAndLastChar(receiveMessage(text), "]"), "[")), "\""), "\"");
                            JSONObject jsonObject = new JSONObject(text);

                            LaLog.e("hong--socket notice event sencond data" + jsonObject.toString());

                            // type is required, and a missing key throws and drops the whole
                            // notice. Android's getString returns numbers in string form, so a
                            // numeric 1 still matches "1" below.
                            String type = jsonObject.getString("type");
                            String message = "";
                            if (!TextUtils.isEmpty(type)) {
                                // only these notice types carry a message
                                if (type.equals("1") || type.equals("3") || type.equals("4") || type.equals("6") || type.equals("7")) {
                                    message = jsonObject.getString("message");
                                }
                            }
                            String app_link = "";
                            // app_link, is_show and extend are optional and stay "" when absent,
                            // so the model never gets a null for them.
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
                                // getString returns a nested object as its JSON text, which is why
                                // it can be handed to Gson as a string.
                                extend = jsonObject.getString("extend");
                            } catch (Exception e) {

                            }
                            ReplyNoticeMode replyNoticeMode = new ReplyNoticeMode();
                            replyNoticeMode.setApp_link(app_link);
                            replyNoticeMode.setIs_show(is_show);
                            replyNoticeMode.setType(type);
                            replyNoticeMode.setMessage(message);

                            // extend is set only when isJson accepts the text. Otherwise the
                            // model's extend stays unset.
                            if (isJson(extend)) {
                                replyNoticeMode.setExtend(new Gson().fromJson(extend, ReplyNoticeMode.ExtendMode.class));
                            }

                            Intent intent = new Intent("action_registerAllNotice");
                            intent.putExtra("notice_key", replyNoticeMode);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        } else {
                            text = args[0].toString();
                            // A plain-text payload goes through receiveMessage and the same unwrap
                            // as the gzip path, so both paths produce the same notice.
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



}
