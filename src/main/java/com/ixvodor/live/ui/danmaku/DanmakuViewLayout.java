/*
 * Inflates the danmaku layout into this FrameLayout and keeps the CustomDanmakuView found inside
 * it. Every constructor runs the same init, so the child exists however the view is created,
 * whether from code or from XML.
 */
package com.ixvodor.live.ui.danmaku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvodor.live.R;

public class DanmakuViewLayout extends FrameLayout {

    private CustomDanmakuView danmukuView;

    public DanmakuViewLayout(Context context) {
        super(context);
        init(context, null);
    }

    public DanmakuViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DanmakuViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.layout_danmaku_view, this);

        // The lookup works because inflate attached the layout to this view as its root.
        // findViewById returns null if the layout has no view with this id.
        danmukuView = findViewById(R.id.danmakuView);
    }

}
