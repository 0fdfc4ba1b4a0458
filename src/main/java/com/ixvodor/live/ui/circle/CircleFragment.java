/*
 * Hosts three tabbed pages of the circle section (circle list, follow ranking, heat ranking) in a
 * ViewPager bound to a TabLayout. onActivityCreated reads the "types" argument, builds the page
 * lists, sets up the adapter and registers with EventBus; onDestroyView unregisters. A sticky
 * event with id 82 switches to the third tab. Any page change releases all GSY video players.
 */
package com.ixvodor.live.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleFragment extends Fragment {

    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * fragments and titles are parallel lists: the adapter reads both by position, so entry i of
     * titles labels fragment i and both lists must keep the same length.
     */
    private List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private View view;

    private Context mContext;

    private int types;

    public static CircleFragment newInstance(int types) {
        CircleFragment circleFragment = new CircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("types", types);
        circleFragment.setArguments(bundle);
        return circleFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = this.getActivity();
        if (getArguments() != null) {
            types = getArguments().getInt("types");
        }
        initFragment();
        initViewPager();

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initFragment() {
        // Both lists are cleared first so that building them again does not append duplicate
        // pages.
        fragments.clear();
        titles.clear();

        fragments.add(CircleListFragment.newInstance(2));
        fragments.add(CircleRankingFragment.newInstance(3));
        fragments.add(CircleHotListFragment.newInstance(2));

        titles.add("     圈子列表     ");
        titles.add("     关注排行     ");
        titles.add("     热度排行     ");
    }

    private void initViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the
        // other pages stop at started.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 with three pages keeps every page alive from any position; for example,
        // from page 0 both page 1 and page 2 stay in memory.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Releasing every player on a page change stops a video on the old tab from
                // continuing to play.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Guarded because it can be called before the view and its pager exist; index 2 is the heat
     * ranking tab.
     */
    public void setViewPagerItem(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int event = messageEvent.getMsgId();
    }

    /**
     * Being sticky, an event 82 posted before registration is still delivered on register. It is
     * removed after handling so the switch does not repeat when the fragment registers again;
     * other sticky ids are left in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJumpAppEvent(MessageEvent messageEvent) {
        int event = messageEvent.getMsgId();
        if (event == 82) {
            setViewPagerItem(2);
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Pairs with the registration in onActivityCreated; the isRegistered checks keep both
        // calls idempotent.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

}
