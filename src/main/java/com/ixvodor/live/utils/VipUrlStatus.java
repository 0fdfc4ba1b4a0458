/*
 * Requires a login, then asks the server for a page address and opens it in HtmlActivity. A failed
 * or empty reply shows the server's message as a toast instead. The request goes through
 * AnchorImpl with an OnSuccess wrapper whose listener receives the raw JSON string.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;

/**
 * VIP 卡：向服务端取 VIP 页面地址（live/api/user/redirect_vip），用 H5 页打开。
 * 未登录先去登录。fromLiveRoom 为 true 时页面标记来自直播间。
 */
public class VipUrlStatus {

    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public void getVipUrlStatus(Context context, boolean fromLiveRoom) {
        // Without a login no request is sent, and the user goes to the login screen.
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.starLogin(context);
            return;
        }
        mAnchorImpl.getVipUrlStatus(new OnSuccess(context, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The reply is parsed as a wrapper whose data field is the page address; the
                // anonymous TypeToken keeps the String type argument available at runtime.
                NetJsonBean<String> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<String>>() {
                }.getType());
                if (bean.isSuccess() && !TextUtils.isEmpty(bean.getData())) {
                    android.content.Intent intent = new android.content.Intent(context, HtmlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bean.getData());
                    bundle.putString("title", "VIP");
                    bundle.putString("source_page", fromLiveRoom ? "直播间" : "我的");
                    intent.putExtras(bundle);
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                    if (!(context instanceof android.app.Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    ToastUtils.show(context, bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorInfo) {
                // Network or server failures show their error text, and ToastUtils skips it when
                // empty.
                ToastUtils.show(context, errorInfo);
            }
        }));
    }
}
