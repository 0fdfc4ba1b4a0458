/*
 * A single-button ConfirmDialog with a fixed notice title and an acknowledge button around the
 * given message.
 */
package com.ixvodor.live.dialog;

import android.content.Context;

/**
 * 温馨提示：一段提示文字和“我知道了”
 */
public class ReminderDialog extends ConfirmDialog {

    public ReminderDialog(Context context, String message) {
        super(context, "温馨提示", message);
        setBtnConfirm("我知道了");
        hideCancel();
    }
}
