/*
 * Sizes a ViewPager to the height of the page marked as current. Callers register each page's root
 * with setViewForPosition and call resetHeight after a page change; onMeasure then measures that
 * root with unbounded height and fixes the pager to the result, falling back to ordinary measuring
 * when no root is registered for the current position.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度随当前页内容变化的 ViewPager
 */
public class WrapContentHeightViewPager extends ViewPager {

    private final Map<Integer, View> views = new HashMap<>();
    /**
     * Starts at 0, so page 0's registered view decides the height until resetHeight is called.
     */
    private int current;

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 记录每一页的根 View，用于测量高度 */
    public void setViewForPosition(View view, int position) {
        views.put(position, view);
    }

    /** 切换到 position 页后按该页内容重新计算高度 */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = views.get(current);
        if (child != null) {
            // UNSPECIFIED lets the page report its full content height instead of being limited by
            // the parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Keeps the layout params in step with the measured height; a zero height is never
            // written.
            if (lp != null && lp.height != h && h > 0) {
                lp.height = h;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
