/*
 * Binds the seven views that a LiveAdvertView needs from its inflated layout into that view's
 * package-private fields, and routes clicks on the title row and the sports-event image to the
 * view's single onViewClicked handler. inject fills the fields and reset clears the same seven
 * fields back to null.
 */
package com.ixvodor.live.ui.liveplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;
import com.youth.banner.Banner;

public class LiveAdvertView$$ViewInjector<T extends LiveAdvertView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each findRequiredView result is cast and stored
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error naming the field when the ID is absent from the
        // hierarchy, so every one of these IDs must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.advertLayout, "field 'advertLayout'");
        target.advertLayout = (LinearLayout) finder.castView(view, R.id.advertLayout, "field 'advertLayout'");
        view = (View) finder.findRequiredView(source, R.id.advertCard, "field 'advertCard'");
        target.advertCard = (CardView) finder.castView(view, R.id.advertCard, "field 'advertCard'");
        view = (View) finder.findRequiredView(source, R.id.advertBanner, "field 'advertBanner'");
        target.advertBanner = (Banner) finder.castView(view, R.id.advertBanner, "field 'advertBanner'");
        view = (View) finder.findRequiredView(source, R.id.advertTitle, "field 'advertTitle'");
        target.advertTitle = (TextView) finder.castView(view, R.id.advertTitle, "field 'advertTitle'");
        view = (View) finder.findRequiredView(source, R.id.advertTitleLayout, "field 'advertTitleLayout' and method 'onViewClicked'");
        target.advertTitleLayout = (LinearLayout) finder.castView(view, R.id.advertTitleLayout, "field 'advertTitleLayout'");
        // The debouncing listener drops rapid repeat taps, so one tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.showHideIcon, "field 'showHideIcon'");
        target.showHideIcon = (ImageView) finder.castView(view, R.id.showHideIcon, "field 'showHideIcon'");
        // Both clickable views share the same handler, which tells them apart by view ID.
        view = (View) finder.findRequiredView(source, R.id.sportsEventAd, "field 'sportsEventAd' and method 'onViewClicked'");
        target.sportsEventAd = (ImageView) finder.castView(view, R.id.sportsEventAd, "field 'sportsEventAd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulling the references lets the detached view drop its children; the fields must not be
        // used after this until inject runs again.
        target.advertLayout = null;
        target.advertCard = null;
        target.advertBanner = null;
        target.advertTitle = null;
        target.advertTitleLayout = null;
        target.showHideIcon = null;
        target.sportsEventAd = null;
    }
}
