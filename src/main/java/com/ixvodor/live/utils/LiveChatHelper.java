/*
 * Opens the customer chat screen for logged-in users and sends everyone else to the login page
 * instead, adding NEW_TASK for non-Activity contexts as IntentStart does.
 */
package com.ixvodor.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvodor.live.ui.liveplayer.LiveChatActivity;

/**
 * 打开在线客服（LiveChatActivity）；未登录先去登录
 */
public class LiveChatHelper {

    public static void showChat(Context context) {
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.starLogin(context);
            return;
        }
        Intent intent = new Intent(context, LiveChatActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
