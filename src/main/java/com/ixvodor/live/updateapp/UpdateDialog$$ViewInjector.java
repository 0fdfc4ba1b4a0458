/*
 * Binds the views of an UpdateDialog by resource id and routes clicks from four of them to its
 * onViewClicked. inject finds each required view in source, stores it in the target's field and,
 * for the buttons, attaches one shared debouncing listener; reset sets all six fields back to
 * null. Every id looked up must be present in the layout the dialog inflates.
 */
package com.ixvodor.live.updateapp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

public class UpdateDialog$$ViewInjector<T extends UpdateDialog> implements ButterKnife.Injector<T>{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.updatedVersion, "field 'updatedVersion'");
        target.updatedVersion = finder.castView(view, R.id.updatedVersion, "field 'updatedVersion'");
        view = (View) finder.findRequiredView(source, R.id.updatedContent, "field 'updatedContent'");
        target.updatedContent = finder.castView(view, R.id.updatedContent, "field 'updatedContent'");
        // One listener serves all four buttons, so onViewClicked receives the clicked view and
        // must tell the buttons apart by its id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        view = (View) finder.findRequiredView(source, R.id.btn_updated, "field 'btnUpdated' and method 'onViewClicked'");
        target.btnUpdated = finder.castView(view, R.id.btn_updated, "field 'btnUpdated'");
        // The listener goes on the found view, the same object that was cast into the field.
        view.setOnClickListener(click);
        view = (View) finder.findRequiredView(source, R.id.nextRemind, "field 'nextRemind' and method 'onViewClicked'");
        target.nextRemind = finder.castView(view, R.id.nextRemind, "field 'nextRemind'");
        view.setOnClickListener(click);
        view = (View) finder.findRequiredView(source, R.id.noMoreRemind, "field 'noMoreRemind' and method 'onViewClicked'");
        target.noMoreRemind = finder.castView(view, R.id.noMoreRemind, "field 'noMoreRemind'");
        view.setOnClickListener(click);
        view = (View) finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
        view.setOnClickListener(click);
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.updatedVersion = null;
        target.updatedContent = null;
        target.btnUpdated = null;
        target.nextRemind = null;
        target.noMoreRemind = null;
        target.btnClose = null;
    }
}
