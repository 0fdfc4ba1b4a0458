/*
 * Supplies the date tabs for a MagicIndicator CommonNavigator. There is one tab per DateList
 * entry, and tapping a tab moves the given ViewPager to the same index. A single rounded
 * LinePagerIndicator, sized by the lineHeight passed in, marks the selected tab.
 */
package com.ixvodor.live.ui.event;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.ixvodor.live.modle.response.DateList;
import com.ixvodor.live.utils.MySimplePagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 赛程日期标签：每个标签显示一天的日期，点击切换到对应的页面；选中的日期下方铺一块高亮底色。
 */
public class EventTimeTabNavigatorAdapter extends CommonNavigatorAdapter {
    private List<DateList> mDates;
    private ViewPager viewPager;
    private float lineHeight;

    public EventTimeTabNavigatorAdapter(List<DateList> dates, ViewPager viewPager, float lineHeight) {
        this.mDates = dates;
        this.viewPager = viewPager;
        this.lineHeight = lineHeight;
    }

    @Override
    public int getCount() {
        // A null date list gives zero tabs, so getTitleView is not reached for it.
        return mDates == null ? 0 : mDates.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        MySimplePagerTitleView titleView = new MySimplePagerTitleView(context);
        // Padding is in pixels, 20 on each side.
        titleView.setPadding(20, 0, 20, 0);
        titleView.setText(mDates.get(index).getDateTime());
        titleView.setNormalColor(Color.parseColor("#666666"));
        titleView.setSelectedColor(Color.parseColor("#FF4B56"));
        titleView.setTextSize(14);
        // index is captured per tab, so tab 2 always selects page 2; the dates and pages must line
        // up one to one.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_MATCH_EDGE stretches the indicator across the whole title view, padding included.
        indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
        indicator.setLineHeight(lineHeight);
        // Half the height as the radius gives fully round ends; for example, a height of 8 gives a
        // radius of 4.
        indicator.setRoundRadius(lineHeight / 2);
        // The leading 1A is the alpha byte on the same RGB as the selected text color, so the
        // block is a faint tint of it.
        indicator.setColors(Color.parseColor("#1AFF4B56"));
        return indicator;
    }
}
