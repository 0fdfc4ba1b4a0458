/*
 * Routes MessageEvent objects through one private EventBus built with no-subscriber logging and
 * no-subscriber events turned off, so a post with no receiver stays silent.
 */
package com.beltavo.voicebase.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音房自己的事件总线，与宿主 App 的 EventBus.getDefault() 分开
 */
public class VoiceEventBus {

    private static final EventBus BUS = EventBus.builder()
            .logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false)
            .build();

    /**
     * The isRegistered check means a second register or unregister for the same subscriber does
     * nothing extra.
     */
    public static void register(Object subscriber) {
        if (!BUS.isRegistered(subscriber)) {
            BUS.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (BUS.isRegistered(subscriber)) {
            BUS.unregister(subscriber);
        }
    }

    public static void post(MessageEvent event) {
        BUS.post(event);
    }
}
