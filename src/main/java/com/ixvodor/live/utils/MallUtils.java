/*
 * Builds mall page URLs and opens them in HtmlNoTitleActivity. The session token and a project id
 * are packed into the URL as an XOR-encoded, Base64 query value.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.ixvodor.live.ui.activity.HtmlNoTitleActivity;

import org.json.JSONObject;

/**
 * 商城地址
 */
public class MallUtils {

    private static final String MALL_XOR_KEY = "MALL_XOR_KEY_PLACEHOLDER";

    /** 商城首页地址，后面接加密后的参数 */
    public static String getUIR() {
        // Ends with "?params=" inside the hash fragment, so gotoMall appends the encoded value
        // directly.
        return Constants.getBaseUrl() + "mall/#/?params=";
    }

    /** 折扣商城地址 */
    public static String getDiscountMallUir() {
        return Constants.getBaseUrl() + "mall/#/discount?params=";
    }

    /**
     * 打开商城：token、projectId 异或后 Base64 接到 mallUrl 之后，用无标题 H5 页打开
     */
    public static void gotoMall(Context context, String mallUrl, int projectId) {
        try {
            JSONObject object = new JSONObject();
            object.put("token", SignOutUtil.getToken());
            object.put("projectId", projectId);
            // The JSON, for example {"token":"…","projectId":1}, is XORed with the key bytes by
            // XORUtils before encoding.
            byte[] bytes = XORUtils.encrypt(object.toString().getBytes(), MALL_XOR_KEY.getBytes());
            // NO_WRAP keeps the Base64 text on one line; a line break would split the URL.
            String url = mallUrl + Base64.encodeToString(bytes, Base64.NO_WRAP);
            Intent intent = new Intent(context, HtmlNoTitleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("source_page", "商城");
            bundle.putString("title", "商城");
            bundle.putString("url", url);
            bundle.putInt("projectId", projectId);
            intent.putExtras(bundle);
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
