// Stand-in for com.sunsta.bear.layout.INABadLayout of the sunsta "bear" library (not served): the
// "nothing here / failed" placeholder of a list screen, showing a message.
package com.sunsta.bear.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class INABadLayout extends LinearLayout {

    private TextView textView;

    public INABadLayout(Context context) {
        super(context);
        init(context);
    }

    public INABadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public INABadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the placeholder with the message.
     */
    public void show(CharSequence message) {
        textView.setText(message);
        setVisibility(VISIBLE);
    }

    /**
     * Hides the placeholder again, as data has arrived.
     */
    public void trigger() {
        setVisibility(GONE);
    }
}
