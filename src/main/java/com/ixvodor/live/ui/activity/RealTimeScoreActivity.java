/*
 * Shows two pages of web content, one per entry in titles, each an HtmlFragmentNoLazy whose url
 * ends in the page's one-based index. init styles the status bar, makes barkBtn close the screen
 * and builds the pager. The three view fields must already be injected by the ViewInjector, which
 * is why they are package-private. A tab listener keeps the selected tab's label bold and the
 * others normal.
 */
package com.ixvodor.live.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.constant.WZConstants;
import com.ixvodor.live.ui.fragment.HtmlFragmentNoLazy;

public class RealTimeScoreActivity extends BaseActivity {

    private String[] titles = {"足球", "篮球"};



    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView barkBtn;
    private Context mContext;


    @Override
    protected void init() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        mContext = this;
        barkBtn.setOnClickListener(v -> finish());
        initViewPager();
    }


    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return titles.length;
            }


            @Override
            public Fragment getItem(int position) {
                HtmlFragmentNoLazy htmlFragmentNoLazy = new HtmlFragmentNoLazy();
                Bundle bundle = new Bundle();
                // The suffix is position plus one, so the first tab loads CIRCLE_DATA followed by
                // 1 and the second CIRCLE_DATA followed by 2.
                bundle.putString("url", WZConstants.CIRCLE_DATA + (position + 1));
                bundle.putString("type", "数据");
                htmlFragmentNoLazy.setArguments(bundle);
                return htmlFragmentNoLazy;

            }


            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With the limit equal to the page count, both fragments are kept once created instead of
        // being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is added after setupWithViewPager has already selected the first tab, so
        // that tab is bolded here by hand.
        updateTabTextView(tabLayout.getTabAt(0), true);
    }

    private void updateTabTextView(TabLayout.Tab tabAt, boolean selected) {
        // Reaches into the TabLayout's first child, takes the tab view at the tab's position and
        // casts its second child to the label TextView. The casts hold only while TabLayout builds
        // its tabs in that shape.
        if (selected) {
            ((TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tabAt.getPosition())).getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tabAt.getPosition())).getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_time_score;
    }
}
