/*
 * Binds AddAddressActivity's address form. inject looks up each view by id in source and casts it
 * onto the matching field of target. For the back button, the title-bar right button and the
 * region row it also installs a click listener that forwards to target.onViewClicked. reset clears
 * the same ten fields to null. inject must run before the activity touches these fields, and a
 * view missing from the layout makes findRequiredView fail with the quoted description.
 */
package com.ixvodor.live.ui.activity.luckdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

/**
 * Hand-written in the form the ButterKnife 6 processor generates; binds the views by id onto the
 * fields and sends the clicks to onViewClicked.
 */
public class AddAddressActivity$$ViewInjector<T extends com.ixvodor.live.ui.activity.luckdraw.AddAddressActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup and holds the view just found, which is why each listener is
        // attached right after its own lookup and before the next one.
        View view;
        view = (View) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = (ImageView) finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-loop pass, so a fast double tap reaches onViewClicked once. The clicked view is
        // passed on so onViewClicked can tell the three click sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
        target.titleText = (TextView) finder.castView(view, R.id.titleText, "field 'titleText'");
        view = (View) finder.findRequiredView(source, R.id.barRightBtn, "field 'barRightBtn' and method 'onViewClicked'");
        target.barRightBtn = (TextView) finder.castView(view, R.id.barRightBtn, "field 'barRightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The form inputs, the default switch and the delete row get no listener here and are
        // bound as plain fields.
        view = (View) finder.findRequiredView(source, R.id.consignee, "field 'consignee'");
        target.consignee = (EditText) finder.castView(view, R.id.consignee, "field 'consignee'");
        view = (View) finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = (EditText) finder.castView(view, R.id.phone, "field 'phone'");
        view = (View) finder.findRequiredView(source, R.id.regionText, "field 'regionText'");
        target.regionText = (TextView) finder.castView(view, R.id.regionText, "field 'regionText'");
        view = (View) finder.findRequiredView(source, R.id.regionLayout, "field 'regionLayout' and method 'onViewClicked'");
        target.regionLayout = (LinearLayout) finder.castView(view, R.id.regionLayout, "field 'regionLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.street, "field 'street'");
        target.street = (EditText) finder.castView(view, R.id.street, "field 'street'");
        view = (View) finder.findRequiredView(source, R.id.defaultAddress, "field 'defaultAddress'");
        target.defaultAddress = (Switch) finder.castView(view, R.id.defaultAddress, "field 'defaultAddress'");
        view = (View) finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
        target.llDelete = (LinearLayout) finder.castView(view, R.id.llDelete, "field 'llDelete'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; listeners set in inject stay on the views.
        target.backBtn = null;
        target.titleText = null;
        target.barRightBtn = null;
        target.consignee = null;
        target.phone = null;
        target.regionText = null;
        target.regionLayout = null;
        target.street = null;
        target.defaultAddress = null;
        target.llDelete = null;
    }
}
