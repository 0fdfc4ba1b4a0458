/*
 * Pager title that switches to the bold default typeface on selection and back to the regular one
 * on deselection, each after the superclass's own handling.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 选中时加粗的标题
 */
public class MySimplePagerTitleView extends SimplePagerTitleView {

    public MySimplePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // The reset is explicit because the bold typeface set on selection stays on the view until
        // replaced.
        setTypeface(Typeface.DEFAULT);
    }
}
