/*
 * Supplies a navigator with one colour-fading title per entry in titles and a single line
 * indicator. Tapping a title moves the shared ViewPager to that index. Titles are 15sp and shift
 * from grey to near-black when selected. The red line is 3dp high; its width is fixed from
 * lineWidth only when lineWidth is positive.
 */
package com.ixvodor.live.ui.myaccount;

import android.content.Context;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * 账户页的标题导航：点击标题切换 ViewPager。lineWidth（dp）为 0 时指示线与标题同宽
 */
public class TabNavigatorMyaccountAdapter extends CommonNavigatorAdapter {

    private final List<String> titles;
    private final ViewPager viewPager;
    private final float lineWidth;

    public TabNavigatorMyaccountAdapter(List<String> titles, ViewPager viewPager, float lineWidth) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.lineWidth = lineWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as zero titles instead of throwing; getTitleView still calls
        // titles.get, so any positive count requires a non-null list.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setNormalColor(0xFF999999);
        titleView.setSelectedColor(0xFF262626);
        // index is final and captured per view, so each title sends the pager to its own page.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Any non-positive value, negatives included, takes the wrap-content branch rather than
        // only exactly 0.
        if (lineWidth > 0) {
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            // dp2px scales by screen density; for example, 20dp at density 3 gives 60px, which is
            // the width setLineWidth expects.
            indicator.setLineWidth(SizeUtils.dp2px(lineWidth));
        } else {
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        }
        indicator.setLineHeight(SizeUtils.dp2px(3));
        indicator.setColors(0xFFFC3441);
        return indicator;
    }
}
