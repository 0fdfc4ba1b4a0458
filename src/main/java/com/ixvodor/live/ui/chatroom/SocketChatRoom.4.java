package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.Gson;
import com.sunsta.bear.faster.LaLog;
import com.ixvodor.live.utils.GzipUtil;
import com.ixvodor.live.utils.MessageEvent;
import io.socket.emitter.Emitter;
import java.net.URLDecoder;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns chat room socket events into local broadcasts and EventBus events for the chat screen.
 */
public class SocketChatRoom {

    /**
     * This field is static and shared by every instance. It is used only to obtain the
     * LocalBroadcastManager, so it must be set before any listener fires.
     */
    private static Context mContext;
    private boolean isZIP = true;
    /**
     * Listener for the history load event. Each entry of the payload's "msg" array becomes at most
     * one msg_action broadcast, in array order.
     */
    private Emitter.Listener onLoadhistory = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            // Parsing and broadcasting are handed to runOnUiThread. args is final so the Runnable
            // can read it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonMsg;
                    JSONObject jsonMsg2;
                    // This runs before the try block, so args must hold a non-null first element.
                    // An empty or null payload throws out of run() instead of reaching the catch
                    // below. For a byte[] the log shows the array identity, not its content.
                    LaLog.e("hong--loadhistory" + args[0].toString());
                    try {
                        // The payload type alone picks the path. A byte[] is treated as
                        // gzip-compressed, URL-encoded text; anything else is read through
                        // toString() as plain text. isZIP is rewritten on every event, so its
                        // initial value is never read here.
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
                                    // Order: ungzip, then read the bytes as UTF-8, then
                                    // URL-decode. URLDecoder also turns '+' into a space and
                                    // throws on a malformed % sequence, which lands in the outer
                                    // catch.
                                    result = URLDecoder.decode(new String(msgByte, "UTF-8"), "utf-8");
                                } else {
                                    result = args[0].toString();
                                }
                                // Each step works on the output of the one before, so this order
                                // decides what reaches the JSON parser: the bracket trims run
                                // before unescapeJava and the quote trims after it. The plain-text
                                // path repeats the same sequence, and the two must stay in step.
                                result = receiveMessage(result);
                                result = trimFirstAndLastChar(result, "]");
                                result = trimFirstAndLastChar(result, "[");
                                result = StringEscapeUtils.unescapeJava(result);
                                result = trimFirstAndLastChar(result, "\"");
                                result = trimFirstAndLastChar(result, "\"");
                                // The unwrapped text must be a JSON object holding a "msg" array.
                                // Otherwise the outer catch drops the whole batch.
                                JSONObject object = new JSONObject(result);
                                Log.i("--loadhistory--1", "" + result);
                                JSONArray msg = object.getJSONArray("msg");
                                // getLong needs a numeric send_time on the envelope. If it is
                                // missing, the exception bypasses the per-entry try, and the outer
                                // catch drops every entry of the batch. The plain-text path below
                                // does not read send_time before its loop.
                                Log.e("msg121", msg.length() + "" + object.getLong("send_time"));
                                Log.e("msg121", msg.length() + "");
                                Log.e("msg121", msg.length() + object.getString("msg"));
                                // An empty "msg" array broadcasts nothing.
                                for (int i = 0; i < msg.length(); i++) {
                                    //单条消息出错时记录并继续处理下一条
                                    try {
                                        String msgObj = msg.get(i).toString();
                                        Log.i("mLuckyMoneyInfo@@@@", "" + msgObj);
                                        JSONObject jsonObj = new JSONObject(msgObj);
                                        String messageTag = jsonObj.getString("_method_");
                                        if ("SystemNot".equals(messageTag)) {
                                            LuckyMoneyInfo mLuckyMoneyInfo = new Gson().fromJson(msgObj, LuckyMoneyInfo.class);
                                            // The sub-objects are tested in this order, and only
                                            // the first non-null one is used. getExtra() and
                                            // getData() must not be null; otherwise the entry
                                            // throws and is skipped.
                                            if (mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo() != null) {
                                                Log.e("mLuckyMoneyInfo", "" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUid());
                                                Log.e("mLuckyMoneyInfo", "" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                                Log.e("mLuckyMoneyInfo", "" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername());
                                                Message msg1234 = new Message();
                                                msg1234.setMessage("恭喜" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername() + "获得" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                                String level;
                                                String levelCopy;
                                                try {
                                                    // Both values fall back to "1" when the level is
                                                    // null or reading it throws.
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
                                                // Card types set in this listener: 100 for
                                                // GrabRedEnvelopesInfo, 101 for
                                                // GrabArrowRedEnvelopes, 102 for
                                                // RedWinnerAnnouncement, and 3 or 4 for gift
                                                // entries. Receivers tell the cards apart by this
                                                // value.
                                                msg1234.setType(100);
                                                msg1234.setLmPrizeName(mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                                msg1234.setLmUsername(mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername());
                                                // The "" + turns a null uid into the text "null".
                                                msg1234.setUid("" + mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUid());
                                                msg1234.setMsgtype(0);//历史消息
                                                // Receivers match the action "msg_action" and the
                                                // extra key "chat_mag" exactly, so renaming either
                                                // breaks delivery. Putting Message in an Intent
                                                // requires it to be Parcelable or Serializable.
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_mag", msg1234);
                                                // LocalBroadcastManager delivers only inside this
                                                // process, in the order sent, so cards arrive in
                                                // array order.
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            } else if (mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes() != null) {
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
                                                msg1234.setLevelCopy(level);
                                                // Level is fixed at "1" for this card; the sender's
                                                // level goes only into levelCopy.
                                                msg1234.setLevel("1");
                                                msg1234.setUname("直播间消息:");
                                                msg1234.setUnameCopy("直播间消息:");
                                                msg1234.setType(101);
                                                // The diamond amount is stored in the prize-name
                                                // field, so LmPrizeName holds a diamond count for
                                                // type 101.
                                                msg1234.setLmPrizeName(mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getDiamonds());
                                                msg1234.setLmUsername(mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUserName());
                                                msg1234.setUid("" + mLuckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUid());
                                                msg1234.setMsgtype(0);//历史消息
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_mag", msg1234);
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            } else if (mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo() != null) {
                                                // This intent carries only the chat_lm_* extras and
                                                // no chat_mag, so msg_action receivers must check
                                                // which extras are present. Each value is turned
                                                // into text with "", so a null arrives as "null".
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
                                                // The name is coloured by getLevelColor(level); the
                                                // prize is always #FF454F. Example: template "$1 got
                                                // $2", name "A", prize "B", colour "#123456" gives
                                                // "<font color=\"#123456\">A</font> got <font
                                                // color=\"#FF454F\">B</font>".
                                                String levelColor = getLevelColor(level);
                                                String color = "<font color=\"" + levelColor + "\">" + name + "</font>";
                                                String price = "<font color=\"#FF454F\">" + prize_name + "</font>";
                                                Log.e("infoinfo2", "" + template);
                                                Log.e("infoinfo21", levelColor + "--" + color);
                                                // String.replace is literal, so "$" needs no
                                                // escaping. $1 is replaced first, so a "$2" inside
                                                // the name is also swapped for the prize. A null
                                                // template throws, and the entry is skipped.
                                                template = template.replace("$1", color).replace("$2", price);
                                                Log.e("infoinfo1", "" + template);
                                                msg1234.setMessage(template);
                                                msg1234.setLevelCopy(level);
                                                msg1234.setLevel(level);
                                                msg1234.setUname("直播间消息:");
                                                msg1234.setUnameCopy("直播间消息:");
                                                msg1234.setType(102);
                                                // A null id becomes the text "null".
                                                msg1234.setUid("" + id);
                                                msg1234.setMsgtype(0);//历史消息
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_mag", msg1234);
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            }
                                        } else if ("SendMsg".equals(messageTag)) {
                                            Log.i("--loadhistory--1_9" + i, "" + msgObj);
                                            String msgContent = jsonObj.getString("ct");
                                            try {
                                                // send_time is read here only for logging; the try
                                                // lets an entry without it pass.
                                                Log.e("sendTime&&3", "" + jsonObj.getLong("send_time"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // isJson on ct picks the card. Plain text becomes a
                                            // chat line, and JSON is parsed as a gift payload.
                                            if (!isJson(msgContent)) {
                                                Message msg2 = new Message();
                                                // level, unameAfterReplace and uname are read
                                                // outside any try, so an entry without them throws
                                                // and is skipped.
                                                msg2.setLevel(jsonObj.getString("level"));
                                                // The leading space and trailing ":" are part of the
                                                // stored text. Uname is built from
                                                // unameAfterReplace, while unameCopy keeps the raw
                                                // uname.
                                                msg2.setMessage(" " + msgContent);
                                                msg2.setUname(" " + jsonObj.getString("unameAfterReplace") + ":");
                                                msg2.setUnameCopy(" " + jsonObj.getString("uname") + ":");
                                                try {
                                                    // org.json getString throws on a missing key rather
                                                    // than returning null, so the default comes from the
                                                    // catch. The same holds for the other getString and
                                                    // getJSONObject checks in this listener.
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
                                                    // getBoolean accepts true/false or their string
                                                    // forms. A missing key or any other value throws and
                                                    // leaves the flag false.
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
                                                msg2.setJx(resolveIsJx(jsonObj, null));
                                                try {
                                                    // An empty or missing avatar is stored as "".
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
                                                // A missing groupName falls back to "粉丝团" with fans
                                                // set to false. The isFans read below runs
                                                // afterwards and overwrites that flag when the key
                                                // is present, so keep this order.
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
                                                    msg2.setFansLevel(jsonObj.getInt("fansLevel"));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    msg2.setFansLevel(0);
                                                }
                                                Log.e("msg121", msg.length() + object.getString("msg"));
                                                try {
                                                    // The three atUser reads are independent. Without
                                                    // atUser all three stay null, and an atUser lacking
                                                    // one field leaves only that field null.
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
                                                    // msg.length() counts every entry in the batch,
                                                    // including SystemNot and gift entries. One text
                                                    // message sent together with a gift therefore does
                                                    // not post the event.
                                                    if (msg.length() < 2) {
                                                        // This event is posted through EventBus in addition
                                                        // to the broadcast. Level and uid default to "" when
                                                        // absent.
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
                                                // uid is read outside any try, so an entry without
                                                // it throws and is never broadcast. This runs after
                                                // the event 141 post, so such an entry may already
                                                // have posted that event.
                                                msg2.setUid(jsonObj.getString("uid"));
                                                try {
                                                    // A missing send_time gives 0.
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
                                                // ct holds a JSON gift payload here. A type of "3"
                                                // gives card type 3; any other, empty or missing
                                                // type gives 4.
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
                                                    // A missing giftname still yields " 送出  ", so the
                                                    // line has text.
                                                    msg4.setMessage(" 送出 " + jsonGift.getString("giftname") + " ");
                                                } catch (Exception e) {
                                                    msg4.setMessage(" 送出  ");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    // Gift level comes from the gift payload and
                                                    // defaults to "0". A text entry reads level from the
                                                    // entry itself and has no default.
                                                    msg4.setLevel(jsonGift.getString("level"));
                                                } catch (Exception e) {
                                                    msg4.setLevel("0");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    // For gifts, userType, names, icons, vip, anchor,
                                                    // king, avatar and effects come from the entry. Gift
                                                    // fields, uid, and group and fan data come from the
                                                    // gift payload.
                                                    Log.e("jsonMsgjsonMsg", "" + jsonObj.getString("userType"));
                                                    msg4.setUserType(jsonObj.getString("userType"));
                                                } catch (Exception e) {
                                                    msg4.setUserType("0");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    msg4.setGiftcount(jsonGift.getInt("giftcount"));
                                                } catch (Exception e) {
                                                    msg4.setGiftcount(0);
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    // gifticon falls back to "0", not to an empty
                                                    // string.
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
                                                    // The gift's uid comes from the gift payload and
                                                    // falls back to "", unlike text entries, where uid
                                                    // is required.
                                                    msg4.setUid(jsonGift.getString("uid"));
                                                } catch (Exception e) {
                                                    msg4.setUid("");
                                                    e.printStackTrace();
                                                }

                                                try {
                                                    msg4.setSentTime(jsonObj.getLong("send_time"));
                                                    Log.e("sendTime&&3", jsonObj.getLong("send_time") + "");
                                                } catch (Exception e) {
                                                    msg4.setSentTime(0);
                                                    e.printStackTrace();
                                                }

                                                try {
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

                                                // resolveIsJx receives the gift payload as its
                                                // second argument for gifts and null for text
                                                // entries.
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

                                                // Unlike text entries, a gift's fan group data is
                                                // read from the gift payload.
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
                                                    // effects true gives 0; false, missing or
                                                    // non-boolean gives 2.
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
                                        Log.e("Esdsds", "" + e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // There is no per-entry try on this path. Any entry that throws, such
                            // as one missing level, uname or uid, jumps to the outer catch, and
                            // every later entry in the same batch is dropped.
                            String result = args[0].toString();
                            result = receiveMessage(result);
                            result = trimFirstAndLastChar(result, "]");
                            result = trimFirstAndLastChar(result, "[");
                            result = StringEscapeUtils.unescapeJava(result);
                            result = trimFirstAndLastChar(result, "\"");
                            result = trimFirstAndLastChar(result, "\"");
                            Log.e("msg12", "" + result);
                            jsonMsg2 = new JSONObject(result);
                            Log.i("--loadhistory--1", "" + result);
                            // "msg" must be an array; an empty one broadcasts nothing.
                            JSONArray msg = jsonMsg2.getJSONArray("msg");
                            Log.e("msg121", msg.length() + "");
                            Log.e("msg121", msg.length() + jsonMsg2.getString("msg"));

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
                                        if (mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel() != null) {
                                            level = mLuckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel();
                                        }
                                        // levelCopy and level both fall back to "1" when the level
                                        // is null.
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
                                        // levelCopy falls back to "1" when null, while level stays
                                        // fixed at "1".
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

                                        long currentTime = System.currentTimeMillis();
                                        Log.i("mLuckyMoneyInfo@@@@", "" + (currentTime - mLuckyMoneyInfo.getSentTime()));
                                        Log.i("mLuckyMoneyInfo@@@@", "" + (mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime() * 1000L));
                                        if (currentTime - mLuckyMoneyInfo.getSentTime() < mLuckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime() * 1000L) {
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
                                    // Unlike the byte[] path, text entries here post no EventBus
                                    // event, and their sent time is not set.
                                    if (!isJson(msgContent)) {
                                        Message msg2 = new Message();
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

                                        // uid is read outside any try, so on this path a missing
                                        // uid also drops every later entry of the batch.
                                        msg2.setUid(jsonMsg.getString("uid"));
                                        msg2.setMsgtype(0);
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_mag", msg2);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    } else {
                                        // Gift entries here mirror the byte[] path, except that
                                        // the sent time is taken from the envelope.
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
                                            // The sent time is read from the envelope, not the
                                            // entry, so every gift in one batch gets the same
                                            // value. It is 0 when the envelope has no send_time.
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
                                            if (jsonMsg.getBoolean("effects")) {
                                                msg4.setMarkFistory(0);
                                            } else {
                                                msg4.setMarkFistory(2);
                                            }
                                        } catch (Exception e) {
                                            msg4.setMarkFistory(2);
                                            e.getStackTrace();
                                        }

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

}
