/*
 * Assigns SportsClassifyFragment's list, status layout and refresh layout fields from the inflated
 * view, and clears them on reset.
 */
package com.ixvodor.live.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

/**
 * ButterKnife injector for SportsClassifyFragment: the list, the status layout and the refresh layout of fragment_sports_classify.
 */
public class SportsClassifyFragment$$ViewInjector<T extends SportsClassifyFragment> implements ButterKnife.Injector<T> {
    /**
     * These lookups are required. A missing id throws during injection, with the quoted field name
     * in the message, instead of leaving a field null.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
        target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    }

    /**
     * Drops all three view references after the view is unbound.
     */
    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.state_layout = null;
        target.mRefreshLayout = null;
    }
}
