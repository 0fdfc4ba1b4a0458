/*
 * Pager adapter whose pages are ready-made views. instantiateItem adds the view at that index to
 * the container and returns the view itself as the page key, and destroyItem removes it again. A
 * view that still has another parent can't be added, because addView throws for a child that
 * already has a parent.
 */
package com.ixvodor.live.ui.chatroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager 适配器：每页一个现成的 View，标题与页一一对应
 */
public class CustomPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<View> mViews;
    private final String[] mTitles;

    public CustomPagerAdapter(Context context, List<View> views, String[] titles) {
        this.mContext = context;
        this.mViews = views;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the view itself, so an identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives null here, whereas TitleFragmentPagerAdapter gives "".
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
