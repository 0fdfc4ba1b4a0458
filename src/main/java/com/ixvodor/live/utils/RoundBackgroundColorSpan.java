/*
 * Replaces a run of text with the same text painted on a rounded background in one color and the
 * text in another, padded 8 px on each side.
 */
package com.ixvodor.live.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景色的文字标签（例如标题前的"置顶"）
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final float padding = 8f;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves three paddings, one more than the background uses, which leaves an 8 px gap
        // after the tag: 40 px of text takes 64 px but paints a 56 px box.
        return (int) (paint.measureText(text, start, end) + padding * 2 + padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The shared Paint is restored at the end so text after the span keeps its own color.
        int oldColor = paint.getColor();
        float width = paint.measureText(text, start, end) + padding * 2;
        paint.setColor(bgColor);
        // The box runs from the font's ascent to its descent around baseline y, not over the whole
        // line from top to bottom.
        RectF rect = new RectF(x, y + paint.ascent(), x + width, y + paint.descent());
        canvas.drawRoundRect(rect, 8f, 8f, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(oldColor);
    }
}
