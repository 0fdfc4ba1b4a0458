// Stand-in for the bar layout of the sunsta "bear" library's AliActivity (not served): a thin
// horizontal progress bar laid over the top of the screen.
package com.sunsta.bear.layout;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class INABarLayout extends FrameLayout {

    private final ProgressBar topPb;

    public INABarLayout(Context context) {
        super(context);
        topPb = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        topPb.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        addView(topPb, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setPbVisibility(int visibility) {
        topPb.setVisibility(visibility);
    }

    public ProgressBar getTopPb() {
        return topPb;
    }
}
