/*
 * Draws a run of text as a pill: a rounded rectangle filled with bgColor, with the text drawn in
 * textColor, 6dp padding on each side and corner radii given in dp. getSize and draw use the same
 * text-width-plus-12dp measure, so the space reserved matches the shape drawn.
 */
package com.ixvodor.live.ui.video.attentionvideo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 文本没有提供圆角的样式，需要自定义设置圆角的样式
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    /** 圆角大小 */
    private int roundSize;

    public RoundBackgroundColorSpan(int bgColor, int textColor,int roundSize) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.roundSize = roundSize;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        // Measured text width plus 6dp padding on each side.
        return (int) paint.measureText(text, start, end) + SizeUtils.dp2px(12f);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom,@NonNull Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        // The rectangle fills the line from top to bottom, and roundSize is converted from dp for
        // both corner radii.
        canvas.drawRoundRect(new RectF(x,top,
                x + (int) paint.measureText(text, start, end) + SizeUtils.dp2px(12f),
                bottom), SizeUtils.dp2px(roundSize), SizeUtils.dp2px(roundSize), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + SizeUtils.dp2px(6f), y, paint);
        // The paint's original color is restored because the same Paint is used for the rest of
        // the text.
        paint.setColor(color);
    }
}
