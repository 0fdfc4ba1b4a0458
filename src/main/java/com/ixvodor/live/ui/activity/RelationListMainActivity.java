/*
 * Opens the inherited MyAttentionActivity screen under this class, passing the starting tab as the
 * int extra "tab".
 */
package com.ixvodor.live.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 我的关注（关系列表），tab 为打开时的页签
 */
public class RelationListMainActivity extends MyAttentionActivity {

    public static void jumpRelationListMain(Context context, int tab) {
        context.startActivity(new Intent(context, RelationListMainActivity.class).putExtra("tab", tab));
    }
}
