/*
 * Process-wide singleton that holds the platform id and image engine set by the host. Setters
 * return the instance so calls can be chained, and each getter returns null until its setter has
 * run.
 */
package com.beltavo.voicebase.config;

/**
 * 语音 SDK 配置：宿主 App 在初始化时设置平台 id 和图片加载
 */
public class VoiceConfig {

    private static final VoiceConfig INSTANCE = new VoiceConfig();

    private String platformId;
    private ImageLoadEngine imageLoadEngine;

    public static VoiceConfig getInstance() {
        return INSTANCE;
    }

    public String getPlatformId() {
        return platformId;
    }

    public VoiceConfig setPlatformId(String platformId) {
        this.platformId = platformId;
        return this;
    }

    public ImageLoadEngine getImageLoadEngine() {
        return imageLoadEngine;
    }

    public VoiceConfig setImageLoadEngine(ImageLoadEngine imageLoadEngine) {
        this.imageLoadEngine = imageLoadEngine;
        return this;
    }
}
