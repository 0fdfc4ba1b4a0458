/*
 * Fetches the platform config on each init call, using the RxUtils scheduler and result
 * transformers, and keeps the latest non-null result in a static field. Until a fetch succeeds,
 * and after any failure, getPlatformInfo returns the empty PlatformConfigInfo created at class
 * load, so readers never get null.
 */
package com.beltavo.voicebase.helper;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.PlatformConfigInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;

/**
 * 平台配置（货币名等），登录后取一次
 */
public class ConfigHelper {

    /**
     * Replaced as a whole object on success rather than updated field by field.
     */
    private static PlatformConfigInfo platformInfo = new PlatformConfigInfo();

    public static void init() {
        HttpRequest.getApiImpl().getPlatformConfigInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<PlatformConfigInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("ConfigHelper >> " + e.getMessage());
                    }

                    @Override
                    public void onNext(PlatformConfigInfo info) {
                        // A null body keeps the previous config instead of storing null.
                        if (info != null) {
                            platformInfo = info;
                        }
                    }
                });
    }

    /**
     * 未取到时为空配置，不为 null
     */
    public static PlatformConfigInfo getPlatformInfo() {
        return platformInfo;
    }
}
