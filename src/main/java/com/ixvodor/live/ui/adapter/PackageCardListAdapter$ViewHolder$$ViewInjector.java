/*
 * Binds eleven child views of a PackageCardListAdapter.ViewHolder onto its fields, and clears them
 * again. inject looks up each id through the Finder, casts the view found to the field's type and
 * stores it on the target. reset sets the same eleven fields back to null. The quoted "field 'x'"
 * text is what Finder puts in its error when a required view is missing or has the wrong type, so
 * it must name the field being set.
 */
package com.ixvodor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

/**
 * Hand-written in the form the ButterKnife 6 processor generates; binds the views by id onto the
 * fields.
 */
public class PackageCardListAdapter$ViewHolder$$ViewInjector<T extends com.ixvodor.live.ui.adapter.PackageCardListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView throws instead of returning null when the id is absent from source, so
     * every one of these ids must exist in the item layout.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        // castView does the cast itself, so a view of the wrong class is reported with the field
        // description rather than as a bare ClassCastException.
        target.itemLayout = (LinearLayout) finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
        view = (View) finder.findRequiredView(source, R.id.activityName, "field 'activityName'");
        target.activityName = (TextView) finder.castView(view, R.id.activityName, "field 'activityName'");
        view = (View) finder.findRequiredView(source, R.id.prizeName, "field 'prizeName'");
        target.prizeName = (TextView) finder.castView(view, R.id.prizeName, "field 'prizeName'");
        view = (View) finder.findRequiredView(source, R.id.luckyDate, "field 'luckyDate'");
        target.luckyDate = (TextView) finder.castView(view, R.id.luckyDate, "field 'luckyDate'");
        view = (View) finder.findRequiredView(source, R.id.deliverStatus, "field 'deliverStatus'");
        target.deliverStatus = (TextView) finder.castView(view, R.id.deliverStatus, "field 'deliverStatus'");
        view = (View) finder.findRequiredView(source, R.id.luckyDetails, "field 'luckyDetails'");
        target.luckyDetails = (TextView) finder.castView(view, R.id.luckyDetails, "field 'luckyDetails'");
        view = (View) finder.findRequiredView(source, R.id.prizeImgUrl, "field 'prizeImgUrl'");
        target.prizeImgUrl = (ImageView) finder.castView(view, R.id.prizeImgUrl, "field 'prizeImgUrl'");
        view = (View) finder.findRequiredView(source, R.id.prizeCount, "field 'prizeCount'");
        target.prizeCount = (TextView) finder.castView(view, R.id.prizeCount, "field 'prizeCount'");
        view = (View) finder.findRequiredView(source, R.id.consumerDiamond, "field 'consumerDiamond'");
        target.consumerDiamond = (TextView) finder.castView(view, R.id.consumerDiamond, "field 'consumerDiamond'");
        view = (View) finder.findRequiredView(source, R.id.leftTop, "field 'leftTop'");
        target.leftTop = (ImageView) finder.castView(view, R.id.leftTop, "field 'leftTop'");
        view = (View) finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
        target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
    }

    /**
     * Drops every view reference taken in inject. inject must run again before any of these fields
     * is used.
     */
    @Override
    public void reset(T target) {
        target.itemLayout = null;
        target.activityName = null;
        target.prizeName = null;
        target.luckyDate = null;
        target.deliverStatus = null;
        target.luckyDetails = null;
        target.prizeImgUrl = null;
        target.prizeCount = null;
        target.consumerDiamond = null;
        target.leftTop = null;
        target.ivRight = null;
    }
}
