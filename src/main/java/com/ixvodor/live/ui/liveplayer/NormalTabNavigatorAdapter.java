/*
 * Supplies MagicIndicator's CommonNavigator with one colour-fading title for each entry in the
 * titles list and a red underline of fixed width. Tapping a title moves the shared ViewPager to
 * that page. The list and pager are stored by reference, so the list has to match the pager's
 * pages.
 */
package com.ixvodor.live.ui.liveplayer;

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
 * 普通标题导航：标题颜色渐变，下方固定宽度（lineWidth dp）的指示线，点击标题切换 ViewPager 页面
 */
public class NormalTabNavigatorAdapter extends CommonNavigatorAdapter {

    private final List<String> titles;
    private final ViewPager viewPager;
    private final int lineWidth;

    public NormalTabNavigatorAdapter(List<String> titles, ViewPager viewPager, int lineWidth) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.lineWidth = lineWidth;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs instead of throwing. getTitleView reads titles directly, so
        // it relies on being asked only for indices below this count.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setNormalColor(0xFF999999);
        titleView.setSelectedColor(0xFF262626);
        // index is captured for each view, so every title jumps straight to its own page.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY gives the line the width set below instead of the title's width. lineWidth
        // is in dp; for example, 20 becomes 60 px on a 3x density screen.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(SizeUtils.dp2px(lineWidth));
        indicator.setLineHeight(SizeUtils.dp2px(3));
        indicator.setRoundRadius(SizeUtils.dp2px(2));
        indicator.setColors(0xFFFC3441);
        return indicator;
    }
}
