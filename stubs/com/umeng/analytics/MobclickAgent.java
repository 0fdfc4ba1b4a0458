// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): records page sessions and
// events in memory and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void onResume(Context context) {
        events.add("resume:" + context.getClass().getName());
    }

    public static void onPause(Context context) {
        events.add("pause:" + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        events.add("event:" + eventId);
    }

    public static List<String> getRecordedEvents() {
        return new ArrayList<>(events);
    }
}
