package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.Gson;
import com.ixvodor.live.modle.BoxStatus;
import com.ixvodor.live.utils.GzipUtil;
import com.ixvodor.live.utils.MessageEvent;
import io.socket.emitter.Emitter;
import java.net.URLDecoder;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds the Socket.IO listeners for one chat room. Every listener takes its first argument either
 * as a byte[] of gzipped, URL-encoded UTF-8 text or as an object whose toString() is used as is.
 * It then forwards the text through EventBus, a local broadcast on "msg_action", or both.
 */
public class SocketChatRoom {

    /**
     * Static, so every instance shares one Context. It has to be set before any listener that
     * calls LocalBroadcastManager.getInstance runs, because that call takes its application
     * context.
     */
    private static Context mContext;

    /**
     * Shared by all listeners and overwritten from the argument type at the start of every
     * handler. It only ever describes the payload currently being handled, never earlier ones.
     */
    private boolean isZIP = true;

    /**
     * Time in milliseconds of the last accepted contribution-ranking update. Starting at 0 means
     * the first message after creation is always accepted.
     */
    private long mLastClickTime = 0L;

    /**
     * Handles user-identity updates and posts the text from receiveMessage as the front-manager
     * value of MessageEvent 94.
     */
    private Emitter.Listener onupdateUserIdentity = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // The payload is handled in a Runnable on the UI thread, so args is captured as final
            // and read there rather than on the socket thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("onInputTypeApp", "onInputTypeApp");
                        // This runs before the type check. For a byte[] payload it logs the array
                        // reference, not its content. With no argument or a null one it throws,
                        // and the catch below drops the message.
                        Log.i("onInputTypeApp", "onInputTypeApp" + args[0].toString());
                        // The argument's runtime type is the only signal of compression. A String
                        // or JSON object from the socket takes the plain path.
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String remove;
                                if (isZIP) {
                                    // Order matters. Gunzip first, then decode the bytes as UTF-8,
                                    // then undo percent-escapes. URLDecoder also turns '+' into a
                                    // space, so a literal plus sign in the payload must arrive as
                                    // "%2B".
                                    byte[] ungzip = GzipUtil.ungzip((byte[]) args[0]);
                                    String data = URLDecoder.decode(new String(ungzip, "UTF-8"), "utf-8");
                                    remove = receiveMessage(data);
                                } else {
                                    remove = receiveMessage(args[0].toString());
                                }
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
                        // Any failure, such as bytes that are not gzip, a malformed "%" escape or
                        // a missing argument, is printed and that message is dropped without
                        // posting an event.
                        err.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Parses the payload into BoxStatus with Gson and posts only its status flag as MessageEvent
     * 86.
     */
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
                                // Gson returns null for empty input. isStatus() then throws, the
                                // catch swallows it, and no event is posted.
                                BoxStatus boxStatus = gson.fromJson(s, BoxStatus.class);
                                MessageEvent event = new MessageEvent(86);
                                event.setBoxStatus(boxStatus.isStatus());
                                EventBus.getDefault().post(event);
                            }
                        } else {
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

    /**
     * Same decoding as the identity listener. The result goes out as the input-type value of
     * MessageEvent 85.
     */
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
        // Decodes and logs the ranking, and records accepted times at most once per 5 seconds. It
        // posts nothing.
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
                                // The gap must be strictly over 5000 ms. With the last accepted
                                // time at 12000, a message at 16000 (gap 4000) leaves it
                                // unchanged, and one at 17001 replaces it.
                                long currentTimeMillis = System.currentTimeMillis();
//                                房間貢獻榜更新頻率不高於5秒
                                if ((currentTimeMillis - mLastClickTime) > 5000) {
                                    mLastClickTime = currentTimeMillis;
                                }
                            }
                        } else {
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


    /**
     * Room live status is delivered twice: as the "room-live-status" extra of a local "msg_action"
     * broadcast and as MessageEvent 68. Receivers on either channel get the same string.
     */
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
                                Intent intent = new Intent("msg_action");
                                intent.putExtra("room-live-status", s);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                                MessageEvent event = new MessageEvent(68);
                                event.setRoomLiveStatus(s);
                                EventBus.getDefault().post(event);
                            }
                        } else {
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
                        // Unlike the other listeners, quiz text skips receiveMessage. The
                        // decompressed, URL-decoded text, or the argument's toString(), is posted
                        // unchanged as the content of MessageEvent 103.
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
        // Reconnect notices reach only local "msg_action" receivers, under the "Reconn" extra. No
        // EventBus event is posted.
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
                                // Strips every '[', ']' and '"' so a JSON array of ids becomes a
                                // comma-separated list. For example, ["a1","b2"] becomes a1,b2.
                                // The emptiness check keeps replaceAll off a null string.
                                if (!TextUtils.isEmpty(s)) {
                                    s = s.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "");
                                }
                                // Checked again after stripping, because an empty array "[]"
                                // reduces to "". In that case no RemoveMessage broadcast is sent.
                                if (!TextUtils.isEmpty(s)) {
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("RemoveMessage", s);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                }
                            }
                        } else {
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

                    // Ignores the payload and always broadcasts "close" under
                    // "CanNotEnterChatRoom". There is no try block here, so an exception from
                    // getInstance or sendBroadcast is not caught in this method.
                    Log.i("CanNotEnterChatRoom", "CanNotEnterChatRoom");

                    Intent intent = new Intent("msg_action");
                    intent.putExtra("CanNotEnterChatRoom", "close");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });
        }
    };

}
