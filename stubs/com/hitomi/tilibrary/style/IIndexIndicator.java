// Stand-in for Transferee (com.hitomi.tilibrary.style.IIndexIndicator).
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/** Shows which image of how many is on screen. */
public interface IIndexIndicator {
    void attach(FrameLayout parent);

    void onShow(ViewPager viewPager);

    void onHide();
}
