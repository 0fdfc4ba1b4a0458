/*
 * Opens the current user's home page in the inherited HTML screen, built from the stored user id.
 */
package com.ixvodor.live.ui.activity;

import android.os.Bundle;

import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.SignOutUtil;

/**
 * 当前用户的个人主页（H5）
 */
public class UserHomePageActivity extends HtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The default url is added before super.onCreate, so the parent's creation already sees
        // it; a url supplied by the caller is left untouched.
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("url", Constants.MY_HOMEPAGE + "?id=" + SignOutUtil.getUserId());
        }
        super.onCreate(savedInstanceState);
    }
}
