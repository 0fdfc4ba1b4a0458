/*
 * Binds LiveProjectFragment's list and its refresh layout, typed through the RefreshLayout
 * interface, and clears them on reset.
 */
package com.ixvodor.live.ui.live;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class LiveProjectFragment$$ViewInjector<T extends LiveProjectFragment> implements ButterKnife.Injector<T> {
  /**
   * Both ids must exist in the inflated view. A missing id throws during injection with the quoted
   * field description.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls both fields once the view is unbound.
   */
  @Override public void reset(T target) {

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}

