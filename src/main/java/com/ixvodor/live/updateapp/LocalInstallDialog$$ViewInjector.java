/*
 * Binds LocalInstallDialog's two text views and two buttons from the given source by resource id.
 * Clicks on both buttons go to the dialog's single onViewClicked handler. inject must run before
 * the dialog reads these fields, and reset sets them back to null.
 */
package com.ixvodor.live.updateapp;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

public class LocalInstallDialog$$ViewInjector<T extends LocalInstallDialog> implements ButterKnife.Injector<T>{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when an id is missing from the
        // layout, so all four ids must exist in it.
        view = (View) finder.findRequiredView(source, R.id.updatedVersion, "field 'updatedVersion'");
        target.updatedVersion = finder.castView(view, R.id.updatedVersion, "field 'updatedVersion'");
        view = (View) finder.findRequiredView(source, R.id.updatedContent, "field 'updatedContent'");
        target.updatedContent = finder.castView(view, R.id.updatedContent, "field 'updatedContent'");
        view = (View) finder.findRequiredView(source, R.id.btn_updated, "field 'btnUpdated' and method 'onViewClicked'");
        target.btnUpdated = finder.castView(view, R.id.btn_updated, "field 'btnUpdated'");
        // The debouncing listener drops clicks that arrive too soon after one it has just handled,
        // so a double tap runs install once. onViewClicked tells the two buttons apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.updatedVersion = null;
        target.updatedContent = null;
        target.btnUpdated = null;
        target.btnClose = null;
    }
}
