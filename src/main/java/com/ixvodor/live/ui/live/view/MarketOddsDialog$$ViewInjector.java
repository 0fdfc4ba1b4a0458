/*
 * Each view is fetched from the source with findRequiredView, cast to its field's type with
 * castView and written straight into the target's field. inject must therefore run once the
 * dialog's layout exists, and it fails at the first id the layout lacks. reset later nulls the
 * same seven fields, so the two methods must be kept in step.
 */
package com.ixvodor.live.ui.live.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

/**
 * ButterKnife injector for MarketOddsDialog: binds the odds list, the label row and the cancel/confirm buttons of dialog_market_odds; both buttons go to onViewClicked.
 */
public class MarketOddsDialog$$ViewInjector<T extends MarketOddsDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted description goes into that
        // error message, so a layout without mRecyclerView fails here rather than with a later
        // null pointer.
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        // The looked-up view stays in the local variable so that the listener below is attached to
        // the same instance that was stored in cancelOdds.
        view = finder.findRequiredView(source, R.id.cancelOdds, "field 'cancelOdds' and method 'onViewClicked'");
        target.cancelOdds = finder.castView(view, R.id.cancelOdds, "field 'cancelOdds'");
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // handled. Because cancel and confirm share onViewClicked, the target must tell them apart
        // by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.confirmOdds, "field 'confirmOdds' and method 'onViewClicked'");
        target.confirmOdds = finder.castView(view, R.id.confirmOdds, "field 'confirmOdds'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.channelLabelTv, "field 'channelLabelTv'");
        target.channelLabelTv = finder.castView(view, R.id.channelLabelTv, "field 'channelLabelTv'");
        view = finder.findRequiredView(source, R.id.homeLabelTv, "field 'homeLabelTv'");
        target.homeLabelTv = finder.castView(view, R.id.homeLabelTv, "field 'homeLabelTv'");
        view = finder.findRequiredView(source, R.id.neutralLabelTv, "field 'neutralLabelTv'");
        target.neutralLabelTv = finder.castView(view, R.id.neutralLabelTv, "field 'neutralLabelTv'");
        view = finder.findRequiredView(source, R.id.awayLabelTv, "field 'awayLabelTv'");
        target.awayLabelTv = finder.castView(view, R.id.awayLabelTv, "field 'awayLabelTv'");
    }

    @Override
    public void reset(T target) {
        // Clearing every bound field lets the dialog's views be collected once it is gone. A field
        // added to inject needs a matching line here.
        target.mRecyclerView = null;
        target.cancelOdds = null;
        target.confirmOdds = null;
        target.channelLabelTv = null;
        target.homeLabelTv = null;
        target.neutralLabelTv = null;
        target.awayLabelTv = null;
    }
}
