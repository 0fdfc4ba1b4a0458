/*
 * Binds three views from a card package fragment's layout to the fragment's fields. It clears them
 * again when the fragment lets go of its view.
 */
package com.ixvodor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MultipleStatusLayout;

public class CardPackageFragment$$ViewInjector<T extends CardPackageFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required. findRequiredView throws if the id is missing from the inflated
        // layout, and castView throws if the view has a different type, so a layout change fails
        // here instead of leaving a null field.
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.state_layout = (MultipleStatusLayout) finder.castView((View)finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'"), R.id.state_layout, "field 'state_layout'");

    }

    @Override
    public void reset(T target) {
        // Nulling the fields after the view is gone stops the fragment from holding the old view
        // tree. finishRefreshLayout's null check on refreshLayout relies on this reset.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.state_layout = null;
    }
}
