/*
 * Binds the views in AwardRecordActivity's layout to its package-private fields and sends
 * back-button clicks to onViewClicked; reset clears those same fields. inject must run after the
 * activity's content view exists, since every lookup goes through the Finder against source.
 */
package com.ixvodor.live.ui.guessing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

public class AwardRecordActivity$$ViewInjector<T extends AwardRecordActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and the method that need this view, so a missing
        // blackBtn id is reported against both.
        view = (View) finder.findRequiredView(source, R.id.blackBtn, "field 'blackBtn' and method 'onViewClicked'");
        target.blackBtn = finder.castView(view, R.id.blackBtn, "field 'blackBtn'");
        // DebouncingOnClickListener passes a click to doClick but drops rapid repeat taps, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.state_layout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'"), R.id.state_layout, "field 'state_layout'");
    }

    @Override
    public void reset(T target) {
        target.blackBtn = null;
        target.titleText = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.state_layout = null;
    }
}
