/*
 * Shows two ranking pages in a tabbed ViewPager, plus a pair of seven-day and thirty-day toggle
 * buttons. initViews reads sportType from the arguments, finds the views and builds the pager
 * before attaching the tabs, while initListener wires the toggles. A toggle restyles both buttons,
 * stores queryType 1 or 2 and posts it on the EventBus with message id 143. Each page is a
 * RankEventPlanInfoFragment built from sportType, a per-tab value and the queryType current when
 * the page is created.
 */
package com.ixvodor.live.ui.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class RankEventPlanFragment extends BaseFragment {


    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView sevenDayRank;
    private TextView thirtyDayRank;

    private int sportType;
    /**
     * The length of this array sets both the page count and the offscreen limit.
     */
    private String[] titles = {"连红", "高回报"};

    /**
     * 1 for the seven-day toggle, the default, and 2 for the thirty-day toggle.
     */
    private int queryType = 1;

    public RankEventPlanFragment() {}

    public static RankEventPlanFragment instance(int sportType) {
        RankEventPlanFragment mFmRisk = new RankEventPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sportType", sportType);
        mFmRisk.setArguments(bundle);
        return mFmRisk;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_rank_event_plan;
    }


    @Override
    protected void initViews(View view) {
        // Relies on the arguments that instance() always sets.
        sportType = getArguments().getInt("sportType");
        tabLayout = (TabLayout) findViewById(R.id.tab_Layout);
        viewPager = (ViewPager) findViewById(R.id.plViewPager);
        sevenDayRank = (TextView) findViewById(R.id.sevenDayRank);
        thirtyDayRank = (TextView) findViewById(R.id.thirtyDayRank);

        initViewPager();
        initTabLayout();
    }

    @Override
    protected void initListener() {
        //近七天排行
        sevenDayRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRankDay(true);
            }
        });
        //近30天排行
        thirtyDayRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRankDay(false);
            }
        });
    }
    /**
     * true styles the seven-day button as selected and stores 1. false selects the thirty-day
     * button and stores 2.
     */
    private void updateRankDay(boolean isSeven){
        if (isSeven){
            sevenDayRank.setTextColor(Color.parseColor("#ffffff"));
            sevenDayRank.setBackgroundResource(R.drawable.shape_rank_seven_day_red);
            thirtyDayRank.setTextColor(Color.parseColor("#FF3434"));
            thirtyDayRank.setBackgroundResource(R.drawable.shape_rank_thirth_day_whilte);

            queryType = 1;
        }else {
            sevenDayRank.setTextColor(Color.parseColor("#FF3434"));
            sevenDayRank.setBackgroundResource(R.drawable.shape_rank_seven_day_whilte);
            thirtyDayRank.setTextColor(Color.parseColor("#ffffff"));
            thirtyDayRank.setBackgroundResource(R.drawable.shape_rank_thirth_day_red);

            queryType = 2;
        }

        // Pages built earlier received queryType only when they were created, so the new value
        // reaches them only through this event.
        EventBus.getDefault().post(new MessageEvent(143, Integer.valueOf(queryType)));
    }
    /**
     * viewPager初始化
     */
    private void initViewPager() {
        // With this behavior only the visible page reaches RESUMED, and pages off screen are held
        // at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    // Position 0 passes 3 and position 1 passes 1 as the second argument, each
                    // with the queryType of this moment.
                    return RankEventPlanInfoFragment.instance(sportType, 3,queryType);
                }
                return RankEventPlanInfoFragment.instance(sportType, 1,queryType);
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
        // The limit equals the page count of 2, so once built, both pages stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    /**
     * tabLayout初始化
     */
    private void initTabLayout(){
        // The tab labels come from getPageTitle, so the adapter must be set before this call.
        tabLayout.setupWithViewPager(viewPager);
    }
}
