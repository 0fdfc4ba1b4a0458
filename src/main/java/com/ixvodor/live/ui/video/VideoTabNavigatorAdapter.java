/*
 * Supplies the MagicIndicator common navigator with one colour-fading text tab per title and a
 * single fixed-width white underline, and turns a tab click into a page change on the ViewPager
 * given at construction. The navigator asks getCount first, then builds one title view per index
 * and one indicator.
 */
package com.ixvodor.live.ui.video;

import android.content.Context;
import android.graphics.Color;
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
 * 视频页“精选 / 全部”标签：白色文字浮在视频上，点击切换 ViewPager 页面
 */
public class VideoTabNavigatorAdapter extends CommonNavigatorAdapter {
    private final List<String> titles;
    private final ViewPager viewPager;

    public VideoTabNavigatorAdapter(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null title list yields zero tabs, so the navigator never calls getTitleView, which
        // indexes titles directly and relies on this count.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Unselected tabs use semi-transparent white, and ColorTransitionPagerTitleView blends
        // between this and the selected white as the pager moves.
        titleView.setNormalColor(Color.parseColor("#B3FFFFFF"));
        titleView.setSelectedColor(Color.WHITE);
        // The index is captured per tab, so each click selects its own page; tab order must
        // therefore match the pager's page order.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the fixed 16dp width set below instead of sizing it to
        // the title text.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(SizeUtils.dp2px(16));
        indicator.setLineHeight(SizeUtils.dp2px(3));
        indicator.setRoundRadius(SizeUtils.dp2px(2));
        indicator.setColors(Color.WHITE);
        return indicator;
    }
}
