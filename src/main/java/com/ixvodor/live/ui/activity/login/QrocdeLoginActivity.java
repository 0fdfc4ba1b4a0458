/*
 * Confirms a login from a scanned code. init reads the code from the launching Intent and wires
 * the back, cancel and confirm buttons. The confirm button sends that code to the server together
 * with the signed-in user's uid and token. On success the screen shows a toast and closes. On
 * failure it shows the error text and stays open, so the user can tap confirm again or cancel.
 */
package com.ixvodor.live.ui.activity.login;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.BaseInfoConstants;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码登录确认：扫到的 login_code 连同登录用户的 uid/token 提交授权
 */
public class QrocdeLoginActivity extends BaseActivity {

    /**
     * Read once in init and sent unchanged on every confirm tap.
     */
    private String loginCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_login;
    }

    @Override
    protected void init() {
        loginCode = getIntent().getStringExtra(BaseInfoConstants.LOGIN_CODE);
        ((TextView) findViewById(R.id.titleText)).setText("扫码登录");
        ((ImageView) findViewById(R.id.backBtn)).setOnClickListener(v -> finish());
        findViewById(R.id.cancelBtn).setOnClickListener(v -> finish());
        findViewById(R.id.confirmBtn).setOnClickListener(v -> authorize());
    }

    private void authorize() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", loginCode);
        params.put("uid", SignOutUtil.getUserId());
        params.put("token", SignOutUtil.getToken());
        // OnSuccess wraps the listener with the activity context, and errorInfo from onFault is
        // shown exactly as received.
        new AnchorImpl().qrcodeLogin(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String successInfo) {
                ToastUtils.show(mContext, "登录成功");
                finish();
            }

            @Override
            public void onFault(String errorInfo) {
                ToastUtils.show(mContext, errorInfo);
            }
        }));
    }
}
