/*
 * Builds a two-tab pager for friend recommendation, with RecommendCodeFragment on the first tab
 * and RecommendListFragment on the second, and binds the TabLayout to the pager through
 * setupWithViewPager.
 */
package com.ixvodor.live.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.adapter.TitleFragmentPagerAdapter;
import com.ixvodor.live.ui.fragment.RecommendCodeFragment;
import com.ixvodor.live.ui.fragment.RecommendListFragment;

import java.util.ArrayList;

public class HomeFriendRecommendFragment extends Fragment {

    public static HomeFriendRecommendFragment newInstance() {
        return new HomeFriendRecommendFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_friend_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = view.findViewById(R.id.recommend_tabs);
        ViewPager viewPager = view.findViewById(R.id.recommend_pager);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(RecommendCodeFragment.newInstance());
        fragments.add(RecommendListFragment.newInstance());

        // Titles are matched to fragments by index, so both arrays must keep the same order and
        // length.
        String[] titles = new String[]{"我的推荐码", "推荐好友列表"};
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }
}
