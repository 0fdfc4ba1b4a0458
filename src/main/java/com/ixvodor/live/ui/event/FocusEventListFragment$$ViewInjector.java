/*
 * Assigns FocusEventListFragment's rv_event RecyclerView from the view with that id, failing if it
 * is absent, and nulls it on reset.
 */
package com.ixvodor.live.ui.event;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class FocusEventListFragment$$ViewInjector<T extends FocusEventListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.rv_event, "field 'rv_event'");
    target.rv_event = (RecyclerView) finder.castView(view, R.id.rv_event, "field 'rv_event'");
  }

  @Override public void reset(T target) {

    target.rv_event = null;
  }
}
