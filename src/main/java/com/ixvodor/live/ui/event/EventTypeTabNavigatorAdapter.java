/*
 * Builds one clickable text title for each string in mtabs for a MagicIndicator common navigator,
 * and ties each title to the page with the same index in the given ViewPager. getCount sets how
 * many titles exist, getTitleView creates and styles each one, and a click moves the pager to that
 * title's page. No indicator is supplied, so only the title colours mark the selected tab.
 */
package com.ixvodor.live.ui.event;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.ixvodor.live.R;
import com.ixvodor.live.utils.MySimplePagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class EventTypeTabNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> mtabs;
    private ViewPager viewPager;
    private float lineHeight;

    public EventTypeTabNavigatorAdapter(List<String> mtabs, ViewPager viewPager) {
        this.mtabs = mtabs;
        this.viewPager = viewPager;
        this.lineHeight = lineHeight;
    }

    @Override
    public int getCount() {
        // A null tab list gives a count of zero, so the navigator has no titles to build and
        // mtabs.get is never reached.
        return mtabs == null ? 0 : mtabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
        simplePagerTitleView.setPadding(30, 0, 30, 0);
        simplePagerTitleView.setText(mtabs.get(position));
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.alivc_common_font_white_alpha_50));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.white));
        simplePagerTitleView.setTextSize(20);
        // position is captured for each title separately, so tapping the third title calls
        // setCurrentItem(2).
        simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
        return simplePagerTitleView;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator with no indicator drawn under the titles.
        return null;
    }
}
