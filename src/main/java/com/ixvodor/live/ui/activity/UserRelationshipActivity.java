/*
 * Opens the inherited MyAttentionActivity screen under this class, passing the list kind as the
 * int extra "type".
 */
package com.ixvodor.live.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 用户关系列表（关注的专家等），type 为列表类型
 */
public class UserRelationshipActivity extends MyAttentionActivity {

    public static void jumpUserRelationship(Context context, int type) {
        context.startActivity(new Intent(context, UserRelationshipActivity.class).putExtra("type", type));
    }
}
