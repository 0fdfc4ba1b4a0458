// Stand-in for com.sunsta.bear.faster.LAUi of the sunsta "bear" library (not served): UI helpers.
package com.sunsta.bear.faster;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class LAUi {

    private static final LAUi INSTANCE = new LAUi();

    private LAUi() {
    }

    public static LAUi getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the left and right margins (in dp) of every tab view of the TabLayout, which narrows
     * the indicator under each tab by the same amount.
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        if (tabLayout.getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        float density = tabLayout.getResources().getDisplayMetrics().density;
        int left = (int) (leftDip * density + 0.5f);
        int right = (int) (rightDip * density + 0.5f);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
                params.leftMargin = left;
                params.rightMargin = right;
                tab.setLayoutParams(params);
            }
        }
        strip.invalidate();
    }
}
