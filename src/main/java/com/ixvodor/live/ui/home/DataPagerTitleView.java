/*
 * Adds bold-on-select to ColorTransitionPagerTitleView: the superclass keeps its color handling,
 * and this class switches the typeface.
 */
package com.ixvodor.live.ui.home;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 数据类页签标题：颜色随滑动渐变，选中时加粗。
 */
public class DataPagerTitleView extends ColorTransitionPagerTitleView {

    public DataPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // super runs first so the superclass's selection handling still applies before the
        // typeface changes.
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
