package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixvodor.live.utils.GzipUtil;
import com.ixvodor.live.utils.MessageEvent;
import io.socket.emitter.Emitter;
import java.net.URLDecoder;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Socket listener that decodes incoming broadcast payloads and turns them into chat messages or events.
 */
public class SocketChatRoom {

    /**
     * This is shared by all instances. LocalBroadcastManager.getInstance needs it non-null before
     * the first payload arrives; otherwise every broadcast attempt throws into the outer catch.
     */
    private static Context mContext;

    private boolean isZIP = true;

    /**
     * Each call handles one socket payload. args[0] is either gzip-compressed bytes or text.
     */
    private  Emitter.Listener onBroadcastingListen = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            // Decoding, EventBus posts and local broadcasts all run inside this Runnable. That is
            // why args is final, so it can be captured here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("broadcastingListen", "broadcastingListen--" + args[0].toString());
                    try {
                        // Byte payloads are gzip-compressed
                        if (args[0] instanceof byte[]){
                            // isZIP is overwritten at the start of every payload, so only the type
                            // of args[0] picks the branch. A byte[] goes through gunzip and URL
                            // decoding. Anything else is read through toString() in the else
                            // branch further down.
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
                                    // URL decoding runs after gunzip, so '+' becomes a space and
                                    // %XX sequences are expanded. A malformed % sequence throws,
                                    // and the outer catch drops the payload.
                                    s= URLDecoder.decode(s, "utf-8");
                                } else {
                                    s = args[0].toString();
                                }

                                Log.i("broadcastingListen", "broadcastingListen--" + s);

                                Log.e("broadcastingListen23", s);
                                String b = s;
                                b = receiveMessage(b);
                                b = trimFirstAndLastChar(b, "]");
                                b = trimFirstAndLastChar(b, "[");


                                // unescapeJava turns escaped sequences such as \" and \\ into
                                // plain characters. This is what lets the quoted JSON text parse
                                // at 75. The quote trimming must come after this step, not before.
                                b = StringEscapeUtils.unescapeJava(b);
                                b = trimFirstAndLastChar(b, "\"");
                                b = trimFirstAndLastChar(b, "\"");
                                Log.e("broadcastingListen2", b);
                                // This is an exact, case-sensitive match on the fully trimmed
                                // text. It returns before any JSON parsing, so "stopplay" never
                                // reaches the parser.
                                if ("stopplay".equals(b)) {
                                    //接收到断流的推送
                                    MessageEvent event = new MessageEvent(83);
                                    EventBus.getDefault().post(event);
                                    return;
                                }
                                // Text that is not a JSON object throws here. The outer catch logs
                                // it and drops the payload.
                                JSONObject jsonObject = new JSONObject(b);

                                // Only element 0 of "msg" is handled, and any later elements are
                                // ignored. An empty array makes get(0) throw, and the payload is
                                // dropped.
                                JSONArray msg = jsonObject.getJSONArray("msg");
                                String s1 = msg.get(0).toString();
                                JSONObject s11 = new JSONObject(s1);
                                // getString throws when a key is absent. Both _method_ and msgtype
                                // are required for every payload, including moderation actions.
                                // Missing either one drops the whole message in the outer catch.
                                String _method_ = s11.getString("_method_");
                                String msgtype = s11.getString("msgtype");
                                // No return follows this block. After the moderation broadcast,
                                // the same payload still falls through to the msgtype check and
                                // the ct handling below, so it can also appear as a chat line.
                                if ("aGroupOfAction".equals(_method_)) {
                                    String ct = s11.getString("ct");//聊天内容
                                    String touid = s11.getString("touid");//用户
                                    if (!TextUtils.isEmpty(ct) && !TextUtils.isEmpty(touid)) {
                                        // Moderation and chat share the "msg_action" action.
                                        // Receivers tell them apart by the extras: "touid" plus
                                        // "status" here, and "chat_mag" for chat lines.
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("touid", touid);

                                        // Only the first matching keyword counts, in this order:
                                        // 拉黑, then 踢出, then 禁言. A ct containing several of them
                                        // sends only the first status. Only 拉黑 and 踢出 also post
                                        // MessageEvent 26.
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
                                // getString turns a numeric value into text, so both "4" and 4 in
                                // the JSON match here. Every other msgtype continues to the ct
                                // handling below.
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
                                        // getJSONObject throws rather than returning null when
                                        // "atUser" is absent or not an object, so the catch is the
                                        // path that stores null. Each @ field is read separately:
                                        // an atUser with "level" but no "uid" keeps the level and
                                        // nulls the uid.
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
                                    // Every chat line sent from this listener carries msgtype 0,
                                    // whatever msgtype the payload had.
                                    message0.setMsgtype(0);
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("chat_mag", message0);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    // Room notices stop here, so the JSON-ct check and the plain
                                    // chat path never see them.
                                    return;
                                }


                                // ct is required on every remaining path. Without it, the payload
                                // is dropped.
                                String ct = s11.getString("ct");//聊天内容

                                // When isJson(ct) holds, ct is parsed again as its own object
                                // below. A failure in that parse also ends in the outer catch.
                                if (isJson(ct)) {
                                    //行为
                                    JSONObject objectCT = new JSONObject(ct);//聊天内容

                                    // user_nicename and unameAfterReplace are read without
                                    // fallbacks. Missing either one drops the action message
                                    // before any event or broadcast is sent, so the later
                                    // fallbacks never cover a missing name.
                                    String user_nicename = objectCT.getString("user_nicename");

                                    String unameAfterReplace = objectCT.getString("unameAfterReplace");
                                    com.ixvodor.live.ui.chatroom.Message message0 = new com.ixvodor.live.ui.chatroom.Message();
                                    // Level -2 is paired with type -2 at 254 for action lines, in
                                    // the same way level -1 marks room notices.
                                    message0.setLevel("-2");//直播间行为消息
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
                                        // getBoolean also accepts the strings "true" and "false".
                                        // Anything else, or an absent key, falls back to false.
                                        messageEvent.setFans(objectCT.getBoolean("isFans"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageEvent.setFans(false);
                                    }

                                    try {//是否fansLevel


                                        // getInt also accepts numeric strings such as "3". A
                                        // non-numeric or absent value falls back to 0.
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
                                        messageEvent.setUnameAfterReplace(unameAfterReplace);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageEvent.setUnameAfterReplace(objectCT.getString("user_nicename"));
                                    }

                                    try {
                                        // The event's avatar comes from the nested ct object. The
                                        // message avatar at 287 comes from the outer message
                                        // object, so the two can differ.
                                        messageEvent.setUrl(objectCT.getString("avatar"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messageEvent.setUrl("");
                                    }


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
                                    EventBus.getDefault().post(messageEvent);

                                    message0.setType(-2);
                                    // This getString has no fallback and runs after the event was
                                    // posted at 252. A ct without "level" therefore still delivers
                                    // the event, but the outer catch drops the chat line.
                                    message0.setLevelCopy(objectCT.getString("level"));
                                    // Action lines have an empty body. The text comes only from
                                    // the name fields.
                                    message0.setMessage("");


                                    try {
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
                                    // This overwrites the uname set at 280. The final display name
                                    // is unameAfterReplace, and the nickname is kept only in
                                    // unameCopy.
                                    message0.setUname(unameAfterReplace);
                                    message0.setUnameCopy(user_nicename);

                                    // Action messages carry the fixed uid 1234561, while room
                                    // notices and plain chat lines carry 123456.
                                    message0.setUid("1234561");
                                    message0.setMsgtype(0);
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("chat_mag", message0);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                } else {
                                    com.ixvodor.live.ui.chatroom.Message message0 = new com.ixvodor.live.ui.chatroom.Message();


                                    try {
                                        message0.setLevel(s11.getString("level"));
                                    } catch (Exception e) {
                                        // A plain chat line without "level" is shown at level "0".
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


                                    message0.setMessage(ct);
                                    // The display name is wrapped as a leading space plus colon:
                                    // "Tom" becomes " Tom:". Both unameAfterReplace and uname are
                                    // required. Missing either one drops the line even though
                                    // level and avatar have defaults.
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
            if ("stopplay".equals(b)) {
                //接收到断流的推送
                MessageEvent event = new MessageEvent(83);
                EventBus.getDefault().post(event);
                return;
            }
            JSONObject jsonObject = new JSONObject(b);

            JSONArray msg = jsonObject.getJSONArray("msg");
            String s1 = msg.get(0).toString();
            JSONObject s11 = new JSONObject(s1);
            String _method_ = s11.getString("_method_");
            String msgtype = s11.getString("msgtype");
            if ("aGroupOfAction".equals(_method_)) {
                String ct = s11.getString("ct");//聊天内容
                String touid = s11.getString("touid");//用户
                if (!TextUtils.isEmpty(ct) && !TextUtils.isEmpty(touid)) {
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("touid", touid);

                    if (ct.contains("拉黑")) {//返回所有拉黑
                        // On this path no MessageEvent 26 is posted for 拉黑 or 踢出; only the
                        // broadcast is sent.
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
            // This follows the same msgtype rule as the byte path: a text or numeric 4 selects a
            // room notice.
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

            if (isJson(ct)) {
                //行为
                JSONObject objectCT = new JSONObject(ct);//聊天内容

                String user_nicename = objectCT.getString("user_nicename");
                String unameAfterReplace = objectCT.getString("unameAfterReplace");
                com.ixvodor.live.ui.chatroom.Message message0 = new com.ixvodor.live.ui.chatroom.Message();
                Log.e("ctctct", ct + "");
                message0.setLevel("-2");
                // On this path the event gets no unameAfterReplace. The message gets no group,
                // fans or @ fields, so those keep whatever Message defaults to.
                message0.setType(-2);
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
                EventBus.getDefault().post(messageEvent);
                // This is also unguarded and runs after the event is posted at 601. A ct without
                // "level" delivers the event but drops the chat line.
                message0.setLevelCopy(objectCT.getString("level"));
                message0.setMessage("");

                message0.setUname(unameAfterReplace);
                message0.setUnameCopy(user_nicename);

                message0.setUid("1234561");
                message0.setMsgtype(0);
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
                    message0.setLevel(s11.getString("level"));
                } catch (Exception e) {
                    message0.setLevel("0");
                    e.printStackTrace();
                }


                message0.setMessage(ct);
                // The name format is the same as the byte path: " " + name + ":". Both name keys
                // are required.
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


                // Plain chat lines use uid 123456 and msgtype 0, the same as on the byte path.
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
}
