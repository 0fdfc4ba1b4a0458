/*
 * Looks up four views by id in the push-order layout and assigns them to PushOrderFragment fields.
 * reset clears them again.
 */
package com.ixvodor.live.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

/**
 * ButterKnife injector for PushOrderFragment: the list, its refresh layout, the status layout and the background frame of fragment_push_order.
 */
public class PushOrderFragment$$ViewInjector<T extends PushOrderFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup throws if its id is missing, so the layout must hold all four ids. The
     * description string only shapes that error message.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
        target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
        view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
        target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    }

    /**
     * Runs when the views are unbound, so the fragment stops referring to a destroyed view tree.
     */
    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.state_layout = null;
        target.frameLayout = null;
    }
}
