/*
 * Customer-service H5 page whose title comes from SHOW_TITLE, falling back to the base title extra
 * when that is empty.
 */
package com.ixvodor.live.ui.activity;

import android.text.TextUtils;

/**
 * 在线客服 H5 页面，标题取 "SHOW_TITLE"
 */
public class HtmlCSActivity extends HtmlActivity {

    @Override
    protected String getPageTitle() {
        String title = getIntent().getStringExtra("SHOW_TITLE");
        return TextUtils.isEmpty(title) ? super.getPageTitle() : title;
    }
}
