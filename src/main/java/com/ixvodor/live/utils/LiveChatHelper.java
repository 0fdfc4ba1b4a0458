package com.ixvodor.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 打开在线客服（LiveChatActivity）；未登录先去登录
 */
public class LiveChatHelper {

    public static final String LIVE_CHAT = "com.ixvodor.live.ui.liveplayer.LiveChatActivity";

    public static void showChat(Context context) {
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.starLogin(context);
            return;
        }
        Intent intent = new Intent().setClassName(context, LIVE_CHAT);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
