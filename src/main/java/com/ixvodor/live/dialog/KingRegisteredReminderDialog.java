/*
 * Single-button notice built on ConfirmDialog; a null or empty message falls back to a fixed
 * approval text.
 */
package com.ixvodor.live.dialog;

import android.content.Context;
import android.text.TextUtils;

/**
 * 王者入驻审核通过的提醒
 */
public class KingRegisteredReminderDialog extends ConfirmDialog {

    public KingRegisteredReminderDialog(Context context, String message) {
        super(context, "恭喜您", TextUtils.isEmpty(message) ? "您的王者入驻申请已通过，快去发布推单吧！" : message);
        setBtnConfirm("我知道了");
        hideCancel();
    }
}
