/*
 * Pager adapter over fragments, with titles matched to pages by index. The fragment list is held
 * by reference, so the page count follows its current size.
 */
package com.ixvodor.live.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 带标题的 Fragment 页面适配器，标题与页面按下标对应。
 * 当前页收到 setUserVisibleHint(true)，AbstractLazyFragment 的页面靠它加载。
 */
public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final String[] titles;

    public TitleFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        // This behavior makes the pager call setUserVisibleHint on its fragments as the current
        // page changes.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles array, or fewer titles than pages, yields an empty title. For example,
        // 3 fragments with 2 titles give "" for page 2.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
