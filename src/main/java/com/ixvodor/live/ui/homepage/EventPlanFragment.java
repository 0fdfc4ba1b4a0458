/*
 * Hosts three tabs for today, tomorrow and the day after, each an EventPlanVsInfoFragment for the
 * same sportType read from this fragment's arguments. initViews reads sportType before building
 * the pager, because getItem passes it to every child. The TabLayout is then bound to the pager
 * and takes its labels from getPageTitle.
 */
package com.ixvodor.live.ui.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;

/*** 赛事方案*/
public class EventPlanFragment extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * The order of these titles matches the type mapping in getItem (position 0 to type 1, and so
     * on). The array length also sets the page count and the offscreen limit.
     */
    private String[] titles = {"今天", "明天", "后天"};
    private int sportType;

    public EventPlanFragment() {
    }

    /**
     * sportType is stored in the arguments so it is available again when the fragment is
     * recreated.
     */
    public static EventPlanFragment instance(int sportType) {
        EventPlanFragment fragment = new EventPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sportType", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_event_plan;
    }

    @Override
    protected void initViews(View rootView) {
        // Without arguments, sportType stays 0.
        if (getArguments() != null) {
            sportType = getArguments().getInt("sportType");
        }
        tabLayout = (TabLayout) findViewById(R.id.tab_Layout);
        viewPager = (ViewPager) findViewById(R.id.plViewPager);
        initViewPager();
        initTabLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void initViewPager() {
        // The child fragment manager makes the pages belong to this fragment.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the resumed state.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {

                // Position 0 maps to type 1 and position 1 to type 2. Every other position, which
                // given getCount can only be 2, maps to type 3.
                if (position == 0) {
                    //1:今天，2:明天，3:后天
                    return EventPlanVsInfoFragment.instance(sportType, 1);
                } else if (position == 1) {
                    return EventPlanVsInfoFragment.instance(sportType, 2);
                } else {
                    return EventPlanVsInfoFragment.instance(sportType, 3);
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the page count keeps all three pages alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    /***tab*/
    private void initTabLayout() {
        // setupWithViewPager creates one tab per page, labelled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

}
