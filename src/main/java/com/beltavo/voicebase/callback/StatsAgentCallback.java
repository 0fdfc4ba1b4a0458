/*
 * Analytics hooks: page start and end by page name, plus named events with a Context.
 */
package com.beltavo.voicebase.callback;

import android.content.Context;

/**
 * 宿主 App 的统计回调
 */
public interface StatsAgentCallback {
    void onPageStart(String pageName);

    void onPageEnd(String pageName);

    void onEvent(Context context, String eventId);
}
