/*
 * Binds the views of GuessingListFragment's layout to its fields and sends clicks on two of them
 * to its onViewClicked method. inject runs once the fragment's view exists: it looks up each id in
 * the given source and casts the result to the field's type. reset clears the same five fields, so
 * the fragment holds no views after its view is destroyed.
 */
package com.ixvodor.live.ui.guessing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;

public class GuessingListFragment$$ViewInjector<T extends GuessingListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field when the id is absent, so
        // every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.guessingStateLayout, "field 'guessingStateLayout' and method 'onViewClicked'");
        target.guessingStateLayout = finder.castView(view, R.id.guessingStateLayout, "field 'guessingStateLayout'");
        // The debouncing listener drops rapid repeat taps. Both clickable views share
        // onViewClicked, which tells them apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.guessingStateText, "field 'guessingStateText'");
        target.guessingStateText = finder.castView(view, R.id.guessingStateText, "field 'guessingStateText'");
        view = finder.findRequiredView(source, R.id.guessingListView, "field 'guessingListView'");
        target.guessingListView = finder.castView(view, R.id.guessingListView, "field 'guessingListView'");
        view = finder.findRequiredView(source, R.id.goGuessingHall, "field 'goGuessingHall' and method 'onViewClicked'");
        target.goGuessingHall = finder.castView(view, R.id.goGuessingHall, "field 'goGuessingHall'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * This must list every field that inject sets; a field left out would keep a reference to a
     * destroyed view.
     */
    @Override public void reset(T target) {
        target.refreshLayout = null;
        target.guessingStateLayout = null;
        target.guessingStateText = null;
        target.guessingListView = null;
        target.goGuessingHall = null;
    }
}
