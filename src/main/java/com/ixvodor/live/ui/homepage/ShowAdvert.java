/*
 * Decides whether a tab's ad popup may appear, once per tab type.
 */
package com.ixvodor.live.ui.homepage;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * 页签广告弹窗的开关：每个页签（type 同 MainActivity.showAdvertMarkList）一次会话只弹一次。
 * 广告本身不接入（广告服务为占位），这里只记录状态。
 */
public class ShowAdvert {

    /**
     * Static, so it is shared by all instances for the life of the process. Set.add returns false
     * for a type already present.
     */
    private static final Set<Integer> SHOWN = new HashSet<>();
    private final Activity activity;

    public ShowAdvert(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return 该页签这次是否应弹出广告（弹过后不再弹）
     */
    public boolean checkShowAdvertMark(int type) {
        // A finishing activity gets false without its type being recorded, so a later check can
        // still return true.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return SHOWN.add(type);
    }
}
