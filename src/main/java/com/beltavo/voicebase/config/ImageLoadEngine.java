/*
 * Image loader supplied by the host; the three-argument form delegates with placeholder 0.
 */
package com.beltavo.voicebase.config;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载，由宿主 App 提供
 */
public interface ImageLoadEngine {
    /**
     * @param placeholder 占位图，0 为不设置
     */
    void load(Context context, String url, ImageView imageView, int placeholder);

    default void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }
}
