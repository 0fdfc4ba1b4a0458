/*
 * Builds the titles and the optional underline for MagicIndicator's CommonNavigator, one plain
 * title per list entry. Tapping a title moves the shared ViewPager to that page. The navigator's
 * select and deselect callbacks swap each title's size, weight and colour. The fields set through
 * the setters are read only when a view is created, so they must be set before the navigator
 * builds its views.
 */
package com.ixvodor.live.ui.liveplayer;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * MagicIndicator 的标题导航：点击标题切换 ViewPager 页面。
 * 选中的标题放大（sameTS 为 true 时字号不变），bold 为 true 时选中标题加粗
 */
public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    private final List<String> titles;
    private final ViewPager viewPager;
    /**
     * Defaults are grey for unselected titles and dark grey for the selected title and the
     * underline. Each setter only affects views created after the call.
     */
    private int normalColor = 0xFF999999;
    private int selectedColor = 0xFF262626;
    private int tabSelectedColor = 0xFF262626;
    private boolean showIndicator = true;
    private boolean bold;
    private boolean sameTS;

    public TabNavigatorAdapter(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTabSelectedColor(int tabSelectedColor) {
        this.tabSelectedColor = tabSelectedColor;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setSameTS(boolean sameTS) {
        this.sameTS = sameTS;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs, and getTitleView is then expected not to be called.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                // The selected title grows from 15sp to 18sp unless sameTS keeps it at 15. It is
                // bold only when bold is set. onDeselected puts both back, so only one title at a
                // time carries the selected style.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, sameTS ? 15 : 18);
                setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                setTypeface(Typeface.DEFAULT);
            }
        };
        titleView.setText(titles.get(index));
        // The starting size matches the deselected state, so every title shows 15sp until the
        // navigator marks one selected.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectedColor);
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator with no underline, and tabSelectedColor then goes
        // unused.
        if (!showIndicator) {
            return null;
        }
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Unlike NormalTabNavigatorAdapter, the underline width here is fixed at 16dp and cannot
        // be set by the caller.
        indicator.setLineWidth(SizeUtils.dp2px(16));
        indicator.setLineHeight(SizeUtils.dp2px(3));
        indicator.setRoundRadius(SizeUtils.dp2px(2));
        indicator.setColors(tabSelectedColor);
        return indicator;
    }
}
