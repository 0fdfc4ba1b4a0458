/*
 * Binds the three views a HotClassifyFragment uses and clears them again. inject looks each one up
 * by id in the source and casts it into the target's field. reset nulls the same three fields, so
 * the fragment keeps no views once its view is gone.
 */
package com.ixvodor.live.ui.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MultipleStatusLayout;

public class HotClassifyFragment$$ViewInjector<T extends HotClassifyFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, and
        // castView fails if the view has another type, so a wrong layout fails when binding.
        view = (View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
        target.state_layout = (MultipleStatusLayout) finder.castView(view, R.id.state_layout, "field 'state_layout'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.state_layout = null;
    }
}
