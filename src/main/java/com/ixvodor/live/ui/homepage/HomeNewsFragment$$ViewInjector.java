package com.ixvodor.live.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

/**
 * ButterKnife injector for HomeNewsFragment: the news list and its refresh layout of fragment_home_news (BaseFragment injects with its status layout as the source).
 */
public class HomeNewsFragment$$ViewInjector<T extends HomeNewsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
