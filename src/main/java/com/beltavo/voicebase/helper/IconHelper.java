/*
 * Loads the icon list from the server on each init call and keeps a key-to-URL map in a static
 * HashMap. getIconUrlByKey returns null for any key not loaded, including before the first fetch
 * completes or after it fails.
 */
package com.beltavo.voicebase.helper;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.IconInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端配置的图标地址，按 key 查
 */
public class IconHelper {

    private static final Map<String, String> ICONS = new HashMap<>();

    public static void init() {
        HttpRequest.getApiImpl().getIconList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<IconInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("IconHelper >> " + e.getMessage());
                    }

                    @Override
                    public void onNext(List<IconInfo> list) {
                        // The map is cleared only when a response arrives, so a failed request
                        // keeps the previous icons, while a successful null list empties the map.
                        ICONS.clear();
                        if (list != null) {
                            for (IconInfo info : list) {
                                // When the list repeats a key, the later entry's URL overwrites
                                // the earlier one.
                                ICONS.put(info.getIconKey(), info.getIconUrl());
                            }
                        }
                    }
                });
    }

    public static String getIconUrlByKey(String key) {
        return ICONS.get(key);
    }
}
