// Stand-in for Transferee (com.hitomi.tilibrary.style.index.NumberIndexIndicator).
package com.hitomi.tilibrary.style.index;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.style.IIndexIndicator;

/** "current/total" at the top of the screen. */
public class NumberIndexIndicator implements IIndexIndicator {

    private TextView numberText;

    @Override
    public void attach(FrameLayout parent) {
        numberText = new TextView(parent.getContext());
        numberText.setTextColor(Color.WHITE);
        numberText.setTextSize(16);
        float density = parent.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.topMargin = (int) (30 * density);
        parent.addView(numberText, lp);
    }

    @Override
    public void onShow(final ViewPager viewPager) {
        if (numberText == null) return;
        final PagerAdapter adapter = viewPager.getAdapter();
        final int total = adapter == null ? 0 : adapter.getCount();
        numberText.setText((viewPager.getCurrentItem() + 1) + "/" + total);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                numberText.setText((position + 1) + "/" + total);
            }
        });
    }

    @Override
    public void onHide() {
        if (numberText != null) numberText.setVisibility(android.view.View.GONE);
    }
}
