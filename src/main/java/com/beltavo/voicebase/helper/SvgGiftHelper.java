/*
 * Fetches the gift animation list on each init call and keeps the latest result in a static list.
 * A failure only logs and leaves the previous list. A successful response replaces the whole
 * content and empties the list when the body is null.
 */
package com.beltavo.voicebase.helper;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.SvgInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物动画(svga)列表，登录后取一次
 */
public class SvgGiftHelper {

    /**
     * Final list whose contents are replaced in place, so a reference to it stays valid across
     * refreshes.
     */
    private static final List<SvgInfo> SVG_LIST = new ArrayList<>();

    public static void init() {
        HttpRequest.getApiImpl().getSvgList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<SvgInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("SvgGiftHelper >> " + e.getMessage());
                    }

                    @Override
                    public void onNext(List<SvgInfo> list) {
                        SVG_LIST.clear();
                        if (list != null) {
                            SVG_LIST.addAll(list);
                        }
                    }
                });
    }
}
