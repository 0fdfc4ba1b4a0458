/*
 * Loads the sign-in rule text from the server and shows it under a red title bar with a white back
 * icon. initData triggers get_sign_rule once. The callback object is kept in a field so onDestroy
 * can dispose of it.
 */
package com.ixvodor.live.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;

public class SignInDetailsActivity extends BaseActivity {
    private OnSuccess onSuccess;

    private TitleBar titleBar;
    private TextView signRuleContent;
    private AnchorImpl mAnchorImpl = new AnchorImpl();


    @Override
    protected void initViews(View rootView) {
        BarUtils.setStatusBarLightMode(this, false);
        signRuleContent = findViewById(R.id.signRuleContent);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setBg(getResources().getColor(R.color.c_FC4949));
        titleBar.setBackIconColor(Color.WHITE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        get_sign_rule();
    }

    public void get_sign_rule() {
        onSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean<String> bean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<String>>() {
                }.getType());
                // Only a successful response with non-null data updates the text. Any other result
                // is routed through onFault with the server message, which shows it as a toast.
                if (bean.isSuccess() && bean.getData() != null) {
                    String content = bean.getData();
                    signRuleContent.setText(content);

                } else {
                    onFault(bean.getMsg());
                }
            }

            @Override
            public void onFault(String response) {
                ToastUtils.toastS(response);
            }
        });
        mAnchorImpl.get_sign_rule(onSuccess);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onSuccess stays null if get_sign_rule never ran, hence the check before disposing of the
        // pending request.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sign_in_details;
    }
}
