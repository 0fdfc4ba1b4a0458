/*
 * Shows a restriction dialog only for the two limit codes, with a button that opens customer chat;
 * any other code returns false so the caller handles the message itself.
 */
package com.ixvodor.live.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 服务受限（账号被限制使用该功能）：弹窗说明并可联系客服。
 * 返回 true 表示已处理，调用方不再提示原消息。
 */
public class OrangeServiceLimitHelper {

    public static final String LIMIT_CODE = "service_limit";
    public static final String BLOCK_CODE = "user_is_block";

    public static boolean showIfLimited(Context context, String code, String msg) {
        if (!LIMIT_CODE.equals(code) && !BLOCK_CODE.equals(code)) return false;
        // A matching code with no context still counts as handled, so nothing is shown at all.
        if (context == null) return true;
        new AlertDialog.Builder(context)
                .setTitle("服务受限")
                .setMessage(msg == null || msg.isEmpty() ? "当前账号暂时无法使用该功能" : msg)
                .setPositiveButton("联系客服", (d, w) -> LiveChatHelper.showChat(context))
                .setNegativeButton("知道了", null)
                .show();
        return true;
    }
}
