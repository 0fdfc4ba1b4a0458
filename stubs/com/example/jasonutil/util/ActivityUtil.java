// Stand-in for com.example.jasonutil.util.ActivityUtil of the jasonutil library (not served).
package com.example.jasonutil.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public final class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * True when context is a live activity that is the top activity of its app task. When the
     * system lists no task, a live activity counts as on top.
     */
    public static boolean isActivityOnTop(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return true;
        }
        for (ActivityManager.AppTask task : tasks) {
            ComponentName top = task.getTaskInfo().topActivity;
            if (top != null && top.equals(activity.getComponentName())) {
                return true;
            }
        }
        return false;
    }
}
