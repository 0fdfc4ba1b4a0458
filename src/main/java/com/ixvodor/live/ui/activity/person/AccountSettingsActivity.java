/*
 * Shows the signed-in user's profile: the id comes from SignOutUtil, and the nickname and avatar
 * come from the locally stored UserInfo for that id.
 */
package com.ixvodor.live.ui.activity.person;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.db.UserInfoDao;
import com.ixvodor.live.modle.UserInfo;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.SignOutUtil;

/**
 * 账号资料：登录用户的头像、昵称和 id
 */
public class AccountSettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_settings;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("账号资料");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // Read from the local database, not the server; if no row exists, only the id is filled
        // and the other views keep their layout content.
        UserInfo userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
        ((TextView) findViewById(R.id.userIdText)).setText(SignOutUtil.getUserId());
        if (userInfo != null) {
            ((TextView) findViewById(R.id.nickNameText)).setText(userInfo.getNickName());
            GlideUtil.showNetCircleImg(mContext, userInfo.getAvatar(), (ImageView) findViewById(R.id.avatarImage));
        }
    }
}
