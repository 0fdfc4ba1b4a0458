/*
 * Bottom-anchored chat input dialog for a live room. The constructor inflates the layout, opens
 * the soft keyboard with the window resized, and pre-fills "@name " when replying. send rejects
 * blank text, or text that is only the reply prefix. Otherwise it calls the callback, posts a
 * MessageEvent on the default EventBus, clears the field and dismisses. Every dismissal, from send
 * or otherwise, triggers dialogClose.
 */
package com.ixvodor.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间聊天输入框。回复某人时预填“@昵称 ”。
 * 空内容不发送；发送时回调 sendMsg，并通过 EventBus 发出 MSG_SEND_CHAT 交给聊天室发送。
 */
public class ChatRoomInputDialog extends Dialog {

    /** 发送聊天消息：content 为文字，dataStr 为房间 id，level 为被回复人等级，objectData 为被回复人 uid */
    public static final int MSG_SEND_CHAT = 200;

    protected final String roomId;
    protected final int type;
    private final String replyUid;
    private final String replyLevel;
    private final String replyName;
    private final SendMsgDialogCallBack callBack;
    protected EditText inputView;

    public ChatRoomInputDialog(Context context, String roomId, int type, SendMsgDialogCallBack callBack) {
        // Non-reply form: all three reply fields are null, so no prefix is filled and the event
        // carries a null uid and level.
        this(null, null, null, context, roomId, type, callBack);
    }

    public ChatRoomInputDialog(String replyUid, String replyLevel, String replyName, Context context, String roomId,
                               int type, SendMsgDialogCallBack callBack) {
        super(context, R.style.MyDialog);
        this.replyUid = replyUid;
        this.replyLevel = replyLevel;
        this.replyName = replyName;
        this.roomId = roomId;
        this.type = type;
        this.callBack = callBack;
        setContentView(R.layout.dialog_chat_room_input);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Shows the keyboard on open and resizes the window so the input row stays above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        inputView = findViewById(R.id.et_chat_input);
        TextView sendBtn = findViewById(R.id.btn_chat_send);
        if (!TextUtils.isEmpty(replyName)) {
            inputView.setText("@" + replyName + " ");
            // The cursor is placed after the trailing space, so typing continues after the
            // mention.
            inputView.setSelection(inputView.getText().length());
        }
        sendBtn.setOnClickListener(v -> send());
        // Runs on every dismissal, including the one at the end of send, so dialogClose always
        // follows sendMsg there.
        setOnDismissListener(d -> {
            if (callBack != null) {
                callBack.dialogClose();
            }
        });
    }

    /** 发送输入的文字；为空时提示并返回 false */
    protected boolean send() {
        String msg = inputView.getText().toString().trim();
        // Text is trimmed first. A pre-filled "@Tom " trims to "@Tom" and counts as empty, while
        // "@Tom hi" is sent.
        if (TextUtils.isEmpty(msg) || (!TextUtils.isEmpty(replyName) && msg.equals("@" + replyName))) {
            ToastUtils.show(getContext(), "请输入聊天内容");
            return false;
        }
        if (callBack != null) {
            callBack.sendMsg(msg);
        }
        // replyUid goes into the event as its object data. The type given at construction is
        // carried as the event type, so receivers can tell callers apart.
        MessageEvent event = new MessageEvent(MSG_SEND_CHAT, replyUid);
        event.setContent(msg);
        event.setDataStr(roomId);
        event.setLevel(replyLevel);
        event.setEventType(type);
        EventBus.getDefault().post(event);
        // The field is cleared before dismiss, so a later show of this same instance starts empty.
        inputView.setText("");
        dismiss();
        return true;
    }

    public interface SendMsgDialogCallBack {
        void sendMsg(String msg);

        void dialogClose();
    }
}
