/*
 * inject looks up each required view in source, casts it into the matching target field, and
 * attaches a debouncing click listener to the two cards. reset nulls the same five fields, so the
 * target drops its view references.
 */
package com.ixvodor.live.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

/**
 * ButterKnife injector for NewLiveQLRootFragment: the tab row, the pager, the little gif and the two cards of fragment_live_ql_root; both cards go to onViewClicked.
 */
public class NewLiveQLRootFragment$$ViewInjector<T extends NewLiveQLRootFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with its description string when the id is missing from the
        // layout. Renaming a view id or a field therefore means changing this file too.
        view = finder.findRequiredView(source, R.id.natureTableLayout, "field 'natureTableLayout'");
        target.natureTableLayout = finder.castView(view, R.id.natureTableLayout, "field 'natureTableLayout'");
        view = finder.findRequiredView(source, R.id.natureViewPager, "field 'natureViewPager'");
        target.natureViewPager = finder.castView(view, R.id.natureViewPager, "field 'natureViewPager'");
        view = finder.findRequiredView(source, R.id.littleImage, "field 'littleImage'");
        target.littleImage = finder.castView(view, R.id.littleImage, "field 'littleImage'");
        // The view variable is reused for each lookup, so each card's listener must be attached
        // before the next lookup reassigns it.
        view = finder.findRequiredView(source, R.id.cv_1, "field 'cv_1' and method 'onViewClicked'");
        target.cv_1 = finder.castView(view, R.id.cv_1, "field 'cv_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cv_2, "field 'cv_2' and method 'onViewClicked'");
        target.cv_2 = finder.castView(view, R.id.cv_2, "field 'cv_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Every field that inject sets is cleared here, so a newly bound field needs a line in both
     * methods.
     */
    @Override
    public void reset(T target) {
        target.natureTableLayout = null;
        target.natureViewPager = null;
        target.littleImage = null;
        target.cv_1 = null;
        target.cv_2 = null;
    }
}
