/*
 * Fills CardFragment's status layout, SmartRefreshLayout and RecyclerView from the source in one
 * pass, and reset clears all three.
 */
package com.ixvodor.live.ui.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixvodor.live.utils.MultipleStatusLayout1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;

/**
 * Hand-written in the form the ButterKnife 6 processor generates; binds the views by id onto the
 * fields.
 */
public class CardFragment$$ViewInjector<T extends com.ixvodor.live.ui.fragment.CardFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id stops injection with the quoted field name in
        // the message.
        view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
        // castView checks the found view against the field's type and reports the same field name
        // if it does not match.
        target.state_layout = (MultipleStatusLayout1) finder.castView(view, R.id.state_layout, "field 'state_layout'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        // After reset the fragment keeps no references to these views, so any use of them must
        // come after the next inject.
        target.state_layout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
