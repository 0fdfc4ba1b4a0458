/*
 * Binds the five views that MyPlanFragment reads to its package-visible fields. inject looks each
 * one up by id in the given source and casts it to the field's declared type. reset sets the same
 * five fields back to null so the fragment no longer holds them. inject must run on a view tree
 * that already contains every id, since each lookup is required.
 */
package com.ixvodor.live.ui.live;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class MyPlanFragment$$ViewInjector<T extends MyPlanFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The message string only names the field in the error raised when the id is absent or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.timeSelect, "field 'timeSelect'");
        target.timeSelect = finder.castView(view, R.id.timeSelect, "field 'timeSelect'");
        view = finder.findRequiredView(source, R.id.typeSelect, "field 'typeSelect'");
        target.typeSelect = finder.castView(view, R.id.typeSelect, "field 'typeSelect'");
        view = finder.findRequiredView(source, R.id.statusSelect, "field 'statusSelect'");
        target.statusSelect = finder.castView(view, R.id.statusSelect, "field 'statusSelect'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
        target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    }

    @Override public void reset(T target) {
        target.timeSelect = null;
        target.typeSelect = null;
        target.statusSelect = null;
        target.recycler = null;
        target.tv_no_data = null;
    }
}
