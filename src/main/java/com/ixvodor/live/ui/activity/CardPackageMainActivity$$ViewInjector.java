/*
 * Binds the card package screen's back button, title, right bar button, tab strip and pager to the
 * activity's fields. Clicks on both buttons go to the activity's onViewClicked, which tells them
 * apart by view id.
 */
package com.ixvodor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;

public class CardPackageMainActivity$$ViewInjector<T extends CardPackageMainActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The local view variable is used to attach this button's click listener. It is then
        // reused for barRightBtn.
        View view = (View)finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = (ImageView)finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // DebouncingOnClickListener ignores clicks that come in before it re-enables itself, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        view = (View)finder.findRequiredView(source, R.id.barRightBtn, "field 'barRightBtn' and method 'onViewClicked'");
        target.barRightBtn = (TextView)finder.castView(view, R.id.barRightBtn, "field 'barRightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tabLayout = (TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.viewPager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");

    }

    /**
     * Only the fields are cleared. The click listeners stay on the views.
     */
    @Override
    public void reset(T target) {
        target.backBtn = null;
        target.titleText = null;
        target.barRightBtn = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
