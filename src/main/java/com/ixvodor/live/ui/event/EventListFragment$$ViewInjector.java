/*
 * Assigns EventListFragment's rv_event RecyclerView and its RefreshLayout from views found by id
 * in the source, and nulls both on reset.
 */
package com.ixvodor.live.ui.event;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class EventListFragment$$ViewInjector<T extends EventListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A missing id makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.rv_event, "field 'rv_event'");
    target.rv_event = (RecyclerView) finder.castView(view, R.id.rv_event, "field 'rv_event'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {

    // Clearing the fields drops the fragment's hold on the views.
    target.rv_event = null;
    target.refreshLayout = null;
  }
}
