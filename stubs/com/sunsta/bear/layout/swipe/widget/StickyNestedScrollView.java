// Stand-in for com.sunsta.bear.layout.swipe.widget.StickyNestedScrollView of the sunsta "bear"
// library (not served): the app uses it as a plain NestedScrollView (a bottom sheet).
package com.sunsta.bear.layout.swipe.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class StickyNestedScrollView extends NestedScrollView {

    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
