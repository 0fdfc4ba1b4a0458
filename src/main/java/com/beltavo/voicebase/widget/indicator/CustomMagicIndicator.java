/*
 * Tab bar for a ViewPager built on MagicIndicator: a row of title texts in which the selected one
 * is white and bold. initIndicator creates a TitleNavigator, installs it and binds the pager
 * through ViewPagerHelper, which forwards page changes to the navigator. A title tap sets the
 * pager's item, and the change comes back through that binding to restyle the titles.
 */
package com.beltavo.voicebase.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.utils.SizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间页的标签栏：一排标题，选中的加粗变白，点击切换 ViewPager
 */
public class CustomMagicIndicator extends MagicIndicator {

    /**
     * Colour for titles that are not selected.
     */
    private static final int COLOR_NORMAL = 0x99FFFFFF;
    private static final int COLOR_SELECTED = Color.WHITE;

    public CustomMagicIndicator(Context context) {
        super(context);
    }

    public CustomMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initIndicator(List<String> titles, ViewPager viewPager) {
        TitleNavigator navigator = new TitleNavigator(getContext(), titles, viewPager);
        setNavigator(navigator);
        ViewPagerHelper.bind(this, viewPager);
        // The binding reports only later page changes, so the current page is styled here right
        // away.
        navigator.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Navigator that follows only page selection; scrolling, state changes, attach, detach and
     * data changes are ignored, so titles are fixed when it is built and a new title list needs
     * another initIndicator call.
     */
    private static class TitleNavigator extends LinearLayout implements IPagerNavigator {
        private final List<TextView> titleViews = new ArrayList<>();

        TitleNavigator(Context context, List<String> titles, ViewPager viewPager) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            for (int i = 0; i < titles.size(); i++) {
                TextView tv = new TextView(context);
                tv.setText(titles.get(i));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // 12 dp on each side gives titles spacing without any divider views.
                tv.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
                // Copied into a final local so each click listener keeps its own index.
                final int index = i;
                tv.setOnClickListener(v -> viewPager.setCurrentItem(index));
                addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                titleViews.add(tv);
            }
        }

        @Override
        public void onAttachToMagicIndicator() {
        }

        @Override
        public void onDetachFromMagicIndicator() {
        }

        @Override
        public void notifyDataSetChanged() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // A position outside the list leaves every title unselected.
            for (int i = 0; i < titleViews.size(); i++) {
                TextView tv = titleViews.get(i);
                boolean selected = i == position;
                // Selected state is also set so state-based drawables on the title can react.
                tv.setSelected(selected);
                tv.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
                tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
