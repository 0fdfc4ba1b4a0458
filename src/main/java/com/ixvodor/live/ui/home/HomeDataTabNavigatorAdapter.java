/*
 * Builds the home data tabs for a MagicIndicator CommonNavigator. Each title gets a
 * DataPagerTitleView that turns red and bold when selected, and tapping it moves the ViewPager to
 * the same index. Under the tabs sits a rounded line in the same selected color.
 */
package com.ixvodor.live.ui.home;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.ixvodor.live.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

/**
 * 页签标题适配器：每个标题一个 DataPagerTitleView，点击切换 ViewPager，下方一条指示线。
 */
public class HomeDataTabNavigatorAdapter extends CommonNavigatorAdapter {

    private final List<String> titles;
    private final ViewPager viewPager;

    public HomeDataTabNavigatorAdapter(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null title list gives zero tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        DataPagerTitleView titleView = new DataPagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(15);
        titleView.setNormalColor(context.getResources().getColor(R.color.c_262626));
        titleView.setSelectedColor(context.getResources().getColor(R.color.c_EE1E44));
        // The index is captured per tab, so titles and pages must share order and count.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title text, not the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // dip2px converts dp to pixels: the line is 3dp high with 2dp rounded corners, whatever
        // the screen density.
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(context.getResources().getColor(R.color.c_EE1E44));
        return indicator;
    }
}
