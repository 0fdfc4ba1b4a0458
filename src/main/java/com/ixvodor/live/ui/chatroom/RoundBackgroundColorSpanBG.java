/*
 * A ReplacementSpan that paints a filled rounded box behind its text run, then the text in a
 * second colour. getSize reserves the text width plus px2Dp(16) of padding. draw fills a box that
 * wide and writes the text offset by px2Dp(8), half that padding, so it sits centred horizontally.
 */
package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.Log;

public class RoundBackgroundColorSpanBG extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    private Context mYcontext;

    public RoundBackgroundColorSpanBG(Context context, int bgColor, int textColor) {
        mYcontext=context;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width is returned and fm is left alone, so the span does not change line
        // height. At density 2, px2Dp(16) = (int)(8+0.5) = 8 px of extra width.
        return (int) paint.measureText(text, start, end) + px2Dp(mYcontext,16);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the text, so the caller's colour is saved here and
        // restored at the end.
        int color = paint.getColor();
        paint.setColor(bgColor);
        Log.i("drawdraw",px2Dp(mYcontext,13)+"--"+bottom);
        // The box top is top+px2Dp(3) and its bottom is top+dip2px(20); at density 3 these come to
        // top+1 and top+60.
        RectF rect = new RectF(x, top+px2Dp( mYcontext,3), (int) paint.measureText(text, start, end) +px2Dp(mYcontext,16)+x,top+dip2px(mYcontext,20));
        canvas.drawRoundRect(rect, px2Dp(mYcontext,10), px2Dp(mYcontext,10), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + px2Dp(mYcontext,8), y, paint);
        paint.setColor(color);
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Divides by density, then rounds by adding 0.5 before truncating. For example, 10 at density
     * 2.75 gives (int)(3.64+0.5) = 4.
     */
    public static  int px2Dp(Context mActivity, float pxValue) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
