package com.ixvodor.live.ui.chatroom;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.ixvodor.live.utils.GzipUtil;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Emits chat-room events on mSocket. Every sender does nothing while mSocket is null. Outgoing
 * gifts and incoming text use the "onedata" wrapper only while isZIP is true.
 */
public class SocketChatRoom {

    private Socket mSocket;
    private boolean isZIP = true;   //是否压缩 默认是压缩


    /**
     * 发送礼物消息
     * @param gift
     * @param nickname
     * @param level
     * @param uid
     * @param token
     */
    public void sendMsgGift(Gift gift, String nickname, String level, String uid,String token) {
        // Builds a one-element msg list under channel "anchor". A gift id or level that
        // Integer.parseInt cannot read throws into the catch below, so nothing is sent and only a
        // stack trace is printed.
        System.out.println("----------sendMsg-0-"+level);
        Log.e("sendMsgGift"+11,""+level);
        Log.e("sendMsgGift"+12,""+uid);
        try {
            if (mSocket != null) {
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
                ct.setGiftid(Integer.parseInt(gift.getGiftID()));
                ct.setLevel(Integer.parseInt(level));
                ct.setGiftname(gift.getGiftName());
                ct.setUser_nicename(nickname);

                msg.setCt(ct);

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
                // Compressed form is gzip of {"onedata":"<jsonString>"}. The JSON text is stored
                // as an escaped string value, not a nested object.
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
                // The status value is always the integer 1.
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
                mSocket.emit("YouDrawIGuessMsg", message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Strips the element from both ends, one pass at a time, until neither end matches. Example:
     * (",,a,b,", ",") gives ",a,b" and then "a,b". Matches inside the string are kept. Each pass
     * removes exactly one character per matching end.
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
            str = str.substring(beginIndex, endIndex);                    //截取字符串
            beginIndexFlag = (str.indexOf(element) == 0);                //第一个字符是否是element
            endIndexFlag = (str.lastIndexOf(element) + 1 == str.length());    //最后一个字符是否是element
        } while (beginIndexFlag || endIndexFlag);        //当第一个字符或者最后一个字符是element时，再次截取
        return str;
    }

    /**
     * Only a JSON object counts. An array such as "[1]" or any text that fails to parse returns
     * false.
     */
    public static boolean isJson(String content) {
        try {
            new JSONObject(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Undoes the "onedata" wrapper. Input that is null, is not JSON, or has no "onedata" key comes
     * back unchanged. With isZIP false every message is returned as is.
     */
    private String receiveMessage(String message) {

        try {
            Log.e("myMSG", message + "");

            if (isZIP != true) {
                return message;
            }
            if (message == null) {
                return null;
            }
            Log.e("myMSG1", message.toString() + "");
            com.alibaba.fastjson.JSONObject  jsonObj = com.alibaba.fastjson.JSONObject.parseObject(message);
            if (jsonObj == null) {
                return message;
            }
            Log.e("myMSG2", jsonObj.toString() + "");
            if (jsonObj.containsKey("onedata")) {
                // For a string value this yields the inner JSON text. For a nested object it
                // yields that object serialised again.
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
        // If wrapping fails, the bare JSON is gzipped without "onedata". receiveMessage then
        // returns it unchanged because the key is absent.
        byte[] bytes;
        if (isGzip) {
            JSONObject isGzipJsonObj = new JSONObject();
            try {
                isGzipJsonObj.put("onedata", jsonObject);
            } catch (Exception e) {
                // getBytes() uses the platform default charset, which is UTF-8 on Android.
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
        // Unlike the object and array overloads, json is stored as a string value, so its quotes
        // are escaped inside "onedata".
        byte[] bytes;
        if (isGzip) {
            JSONObject isGzipJsonObj = new JSONObject();
            try {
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

    /**
     * True if either ct or gift sets isJx. ct is checked first, and a false in ct does not
     * override a true in gift.
     */
    private boolean resolveIsJx(JSONObject ct, JSONObject gift) {
        if (readBooleanFlag(ct, "isJx")) {
            return true;
        }
        return readBooleanFlag(gift, "isJx");
    }

    /**
     * A missing key or JSON null reads as false. A number is true when its int part is non-zero,
     * so 0.5 reads as false. Text is true only for "1" or "true" in any case.
     */
    private boolean readBooleanFlag(JSONObject json, String key) {
        if (json == null || !json.has(key)) {
            return false;
        }
        Object value = json.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        String text = String.valueOf(value);
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    /**
     * Levels "1" to "16" have their own colour. Null, empty or any other text falls back to the
     * level 1 green.
     */
    private String getLevelColor(String levelText) {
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
        return str;
    }

}
