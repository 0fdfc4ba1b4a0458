/*
 * Shows two EventPlanFragment tabs, one per title, in a ViewPager tied to a TabLayout. The title
 * bar's own back view is hidden and a separate back button is used instead. initViews finds the
 * views, moves the tab strip and back button below the status bar and builds the pager.
 * initListener makes the back button finish the activity.
 */
package com.ixvodor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.widget.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.homepage.EventPlanFragment;

public class EventPlanActivity extends BaseActivity {

    private TabLayout tabLayout;
    /**
     * This array sets both the page count and the tab labels.
     */
    private String[] titles = new String[]{"足球", "篮球"};
    private ViewPager viewPager;
    private ImageView goBack;
    private TitleBar titleBar;


    @Override
    protected void initViews(View view) {
        BarUtils.setStatusBarLightMode(this, true);
        tabLayout = (TabLayout) findViewById(R.id.tab_Layout);
        viewPager = (ViewPager) findViewById(R.id.plViewPager);
        goBack = (ImageView) findViewById(R.id.goBack);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.getBack().setVisibility(View.GONE);

        // The status bar height becomes the tab strip's top padding and the back button's top
        // margin, so both sit below the status bar. The other paddings are kept as they were.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        tabLayout.setPadding(tabLayout.getPaddingStart(), statusBarHeight, tabLayout.getPaddingEnd(),tabLayout.getPaddingBottom());

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) goBack.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;

        initViewPager();
        initTabLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        goBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_event_plan;
    }

    private void initViewPager(){
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Position 0 asks for type 1 and any other position for type 2. With two titles,
                // position 1 is the only other one.
                if(i == 0){
                    return EventPlanFragment.instance(1);
                }else{
                    return EventPlanFragment.instance(2);
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit equal to the page count keeps both pages' fragments in place while swiping, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    private void initTabLayout(){
        // Builds the tabs from getPageTitle. It runs after initViewPager so the adapter is already
        // set.
        tabLayout.setupWithViewPager(viewPager);
    }
}
