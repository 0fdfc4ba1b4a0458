/*
 * Shows three swipeable pages, each a RankEventPlanFragment built with a different numeric
 * argument, under a tab row labelled from titles. initViews pushes the tabs and the back button
 * below the status bar, then installs the pager adapter before linking the tabs to it, because
 * setupWithViewPager reads the adapter's page titles. initListener makes goBack close the screen.
 */
package com.ixvodor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.widget.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.homepage.RankEventPlanFragment;

public class RankEventPlanActivity extends BaseActivity {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The array length sets both the page count and the offscreen limit, and each index is also a
     * tab label, so it must stay aligned with the cases in getItem.
     */
    private String[] titles = {"全部","足球","篮球"};
    private ImageView goBack;
    private TitleBar titleBar;


    @Override
    protected void initViews(View rootView) {
        BarUtils.setStatusBarLightMode(this, true);
        tabLayout = findViewById(R.id.tab_Layout);
        viewPager = findViewById(R.id.plViewPager);
        goBack = findViewById(R.id.goBack);
        titleBar = findViewById(R.id.titleBar);
        // The title bar's own back control is hidden; goBack, which initListener wires to finish,
        // takes its role.
        titleBar.getBack().setVisibility(View.GONE);

        int top = BarUtils.getStatusBarHeight();
        // The top padding is replaced by the status bar height, not added to it, so the tabs start
        // below the bar. goBack's top margin is set to the same value on its existing params.
        tabLayout.setPadding(tabLayout.getPaddingStart(), top, tabLayout.getPaddingEnd(), tabLayout.getPaddingBottom());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) goBack.getLayoutParams();
        layoutParams.topMargin = top;

        initViewPager();
        initTabLayout();
    }




    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 maps to argument 9 and position 1 to 3; every other position, in
                // practice 2, falls through to 4.
                if (position==0)
                    return RankEventPlanFragment.instance(9);
                if (position==1)
                    return RankEventPlanFragment.instance(3);
                return RankEventPlanFragment.instance(4);
            }

            @Override
            public int getCount() {
                return titles.length;
            }



            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.setOffscreenPageLimit(titles.length);

    }

    private void initTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {

        goBack.setOnClickListener(v->finish());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_event_plan_rank;
    }
}
