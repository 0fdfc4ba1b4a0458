/*
 * Extends the danmaku library's spanned-text cache renderer. A danmaku whose tag is Boolean true
 * gets a rounded outline in its own text colour, drawn over the normal background.
 */
package com.ixvodor.live.ui.danmaku;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.blankj.utilcode.util.SizeUtils;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class ExtSpannedCacheStuffer extends SpannedCacheStuffer {
    @Override
    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        super.drawBackground(danmaku, canvas, left, top);
        // Any non-null tag must be a Boolean because of the cast. A null or false tag keeps only
        // the default background.
        if (danmaku.tag != null && (boolean) danmaku.tag) {
            // The box is inset 2dp horizontally and 4dp vertically from the painted bounds. At
            // density 2, a 100x40px item gives a 92x24px outline.
            RectF rect = new RectF(left + SizeUtils.dp2px(2), top + SizeUtils.dp2px(4),
                    left + danmaku.paintWidth - SizeUtils.dp2px(2), top + danmaku.paintHeight - SizeUtils.dp2px(4)
            );
            // A new Paint is made on each draw. Stroke style with a 1dp width outlines the box
            // rather than filling it.
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(danmaku.textColor);
            paint.setStrokeWidth(SizeUtils.dp2px(1));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rect, SizeUtils.dp2px(16), SizeUtils.dp2px(16), paint);
        }
    }
}
