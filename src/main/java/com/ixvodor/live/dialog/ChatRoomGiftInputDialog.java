/*
 * Same chat input dialog, with a gift hint set once the parent constructor has found inputView.
 */
package com.ixvodor.live.dialog;

import android.content.Context;

/**
 * 送礼时附带留言的输入框，行为同 ChatRoomInputDialog
 */
public class ChatRoomGiftInputDialog extends ChatRoomInputDialog {

    public ChatRoomGiftInputDialog(Context context, String roomId, int type, SendMsgDialogCallBack callBack) {
        super(context, roomId, type, callBack);
        inputView.setHint("说点什么，和礼物一起送出");
    }
}
