/*
 * Converts dp to pixels by screen density, for example 3 dp at density 1.5 gives 4.5, rounded to
 * 5.
 */
package com.ixvodor.live.ui.chatroom;

import android.content.Context;

public class SystemUtil {

    /** dp 转 px，四舍五入 */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
