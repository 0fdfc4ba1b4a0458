/*
 * Reuses the whole LoginActivity flow and changes only the screen's title.
 */
package com.ixvodor.live.ui.activity.login;

/**
 * 注册：与验证码登录同一流程，未注册的手机号由登录接口注册
 */
public class RegisteredActivity extends LoginActivity {

    @Override
    protected String getTitleText() {
        return "注册";
    }
}
