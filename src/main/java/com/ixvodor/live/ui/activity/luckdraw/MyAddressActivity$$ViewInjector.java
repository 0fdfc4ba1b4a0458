/*
 * Binds MyAddressActivity's address-list screen. inject finds each view by id in source and casts
 * it onto the matching field of target. It attaches a click listener that forwards to
 * target.onViewClicked, but only for the back button and the title-bar right button. The list, the
 * pull-to-refresh container and the state layout are bound as plain fields. reset nulls all six
 * fields, and inject must run before any of them are used.
 */
package com.ixvodor.live.ui.activity.luckdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;

/**
 * Hand-written in the form the ButterKnife 6 processor generates; binds the views by id onto the
 * fields and sends the clicks to onViewClicked.
 */
public class MyAddressActivity$$ViewInjector<T extends com.ixvodor.live.ui.activity.luckdraw.MyAddressActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = (ImageView) finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // Debounced, so a quick double tap reaches onViewClicked once; the clicked view lets the
        // activity tell the back button from the right button by id.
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
        // A missing id makes findRequiredView fail, and its error names the field through the
        // quoted text.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
        target.state_layout = (MultipleStatusLayout) finder.castView(view, R.id.state_layout, "field 'state_layout'");
    }

    @Override
    public void reset(T target) {
        // Listeners set in inject stay on the views; only the fields are cleared.
        target.backBtn = null;
        target.titleText = null;
        target.barRightBtn = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.state_layout = null;
    }
}
