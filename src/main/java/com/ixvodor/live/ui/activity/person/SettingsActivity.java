/*
 * A settings screen whose only action is signing out; the button shows only when a user is logged
 * in.
 */
package com.ixvodor.live.ui.activity.person;

import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.manage.LoginManager;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.ToastUtils;

/**
 * 设置：退出登录
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("设置");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        View signOutBtn = findViewById(R.id.signOutBtn);
        signOutBtn.setVisibility(SignOutUtil.getIsLogin() ? View.VISIBLE : View.GONE);
        signOutBtn.setOnClickListener(v -> {
            // Clears the app's login state first, then logs out through LoginManager, then
            // confirms with a toast and closes.
            SignOutUtil.signOut();
            LoginManager.getInstance().logout();
            ToastUtils.show(mContext, "已退出登录");
            finish();
        });
    }
}
