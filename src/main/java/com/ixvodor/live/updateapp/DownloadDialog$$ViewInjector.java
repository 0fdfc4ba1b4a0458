/*
 * Binds the progress bar and the two text views of a DownloadDialog by resource id through
 * ButterKnife's Finder. inject looks each view up in source and casts it into the target field;
 * reset clears the same three fields.
 */
package com.ixvodor.live.updateapp;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class DownloadDialog$$ViewInjector<T extends DownloadDialog> implements ButterKnife.Injector<T>{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, so all three ids must
        // exist there.
        view = (View) finder.findRequiredView(source, R.id.dialogDownloadPb, "field 'dialogDownloadPb'");
        target.dialogDownloadPb = finder.castView(view, R.id.dialogDownloadPb, "field 'dialogDownloadPb'");
        view = (View) finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
        target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
        view = (View) finder.findRequiredView(source, R.id.tvSpeed, "field 'tvSpeed'");
        target.tvSpeed = finder.castView(view, R.id.tvSpeed, "field 'tvSpeed'");
    }

    @Override
    public void reset(T target) {
        // Clearing lets the dialog drop its view references after unbinding.
        target.dialogDownloadPb = null;
        target.tvProgress = null;
        target.tvSpeed = null;
    }
}
