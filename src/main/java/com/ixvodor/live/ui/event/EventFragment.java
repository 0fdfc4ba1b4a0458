/*
 * Shows one tab per date from the passed DateList, and each tab pages to an EventListFragment for
 * that date and event type. initArguments reads the type and the dates. initViews wires the pager,
 * its adapter and the tab navigator to the same mTitles list. initViewsData then fills the
 * fragments list, whose size sets the page count, and tells both adapters to refresh. Selecting a
 * page broadcasts the chosen date and type over EventBus, and the score button opens
 * RealTimeScoreActivity.
 */
package com.ixvodor.live.ui.event;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.utils.LogUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.modle.response.DateList;
import com.ixvodor.live.ui.activity.RealTimeScoreActivity;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

public class EventFragment extends BaseFragment {
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    ImageView realTimeScoreBtn;

    private CommonNavigator mCommonNavigator;

    /**
     * Type key passed to every page; it defaults to -2 when the argument is missing.
     */
    private int mEventType;

    /**
     * Dates used as tab titles and pages. The argument list replaces this one and must be
     * non-null, since it is iterated and indexed without a check.
     */
    private List<DateList> mTitles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Stores the arguments under the keys 'eventType' and 'DateList', which initArguments reads
     * back.
     */
    public static EventFragment newInstance(int eventType, ArrayList<DateList> dateList) {
        Bundle bundle = new Bundle();
        bundle.putInt("eventType", eventType);
        bundle.putParcelableArrayList("DateList", dateList);
        EventFragment f = new EventFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            mEventType = bundle.getInt("eventType", -2);
            mTitles = bundle.getParcelableArrayList("DateList");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_page;
    }

    @Override
    protected void initViews() {
        initMagic();

        realTimeScoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.star(getContext(), RealTimeScoreActivity.class);
            }
        });
    }

    @Override
    protected void initViewsData() {
        getEventData();
    }


    private void initMagic() {
        // The adapter starts with zero pages because fragments is still empty here; getEventData
        // supplies the count later.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);

        mCommonNavigator = new CommonNavigator(getContext());
        EventTimeTabNavigatorAdapter adapter = new EventTimeTabNavigatorAdapter(mTitles, mViewPager, 50.0F);
        mCommonNavigator.setAdapter(adapter);
        mCommonNavigator.setSkimOver(true);
        mMagicIndicator.setNavigator(mCommonNavigator);

        // Binding keeps the indicator and the pager in step whether the user swipes or taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Message id 121 carries the event type, the selected date string and a first-tab
                // flag. For example, selecting position 2 posts the third date with firstData
                // false.
                MessageEvent toEvent = new MessageEvent(121);
                toEvent.setEventType(mEventType);
                toEvent.setDataStr(mTitles.get(position).getDateTime());
                if (position == 0) {
                    toEvent.setFirstData(true);
                } else {
                    toEvent.setFirstData(false);
                }
                EventBus.getDefault().post(toEvent);
                LogUtils.voice_e("=================>>>> " + toEvent.getEventType());
                LogUtils.voice_e("=================>>>> " + toEvent.getDataStr());
                LogUtils.voice_e("=================>>>> " + toEvent.isFirstData());
            }
        });
    }

    /**
     * Uses mCommonNavigator and viewPagerAdapter from initMagic, so it must run after initViews.
     * Clearing first keeps the page count equal to the size of mTitles on repeated calls.
     */
    private void getEventData() {
        fragments.clear();
        boolean isFirstDay = true;
        for (DateList list : mTitles) {
            if (isFirstDay) {
                // Only the first date gets isFirstDay true.
                fragments.add(EventListFragment.newInstance(list.getDateTime(), mEventType, true));
                isFirstDay = false;
            } else {
                fragments.add(EventListFragment.newInstance(list.getDateTime(), mEventType, false));
            }
        }
        mCommonNavigator.notifyDataSetChanged();
        viewPagerAdapter.notifyDataSetChanged();
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new page instance for the position instead of reusing the fragments entry.
            // Position 0 is flagged as the first day, as in getEventData.
            if (position == 0) {
                return EventListFragment.newInstance(mTitles.get(position).getDateTime(), mEventType, true);
            }
            return EventListFragment.newInstance(mTitles.get(position).getDateTime(), mEventType, false);
        }

        @Override
        public int getCount() {
            // The count comes from fragments, so no pages exist until getEventData has run.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getDateTime();
        }
    }

}
