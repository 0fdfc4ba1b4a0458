/*
 * Launcher activity with no layout: onCreate starts CallCenterActivity and finishes at once, so
 * only the call centre stays on the back stack.
 */
package com.ixvodor.live.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvodor.live.ui.liveplayer.CallCenterActivity;

/**
 * 桌面“小助手”快捷方式的入口：打开客服中心后关闭自己
 */
public class LittleHelperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new android.content.Intent(this, CallCenterActivity.class));
        finish();
    }
}
