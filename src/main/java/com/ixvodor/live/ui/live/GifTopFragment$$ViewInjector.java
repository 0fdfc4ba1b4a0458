/*
 * Binds GifTopFragment's list and empty-state layout from the inflated view, and clears both on
 * reset.
 */
package com.ixvodor.live.ui.live;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class GifTopFragment$$ViewInjector<T extends GifTopFragment> implements ButterKnife.Injector<T> {
  /**
   * Both ids are required, and a missing one throws here. The explicit casts fix each field's view
   * type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.gifEmpty, "field 'gifEmpty'");
    target.gifEmpty = (LinearLayout) finder.castView(view, R.id.gifEmpty, "field 'gifEmpty'");
  }

  /**
   * Unbinding nulls both fields so no destroyed views are kept.
   */
  @Override public void reset(T target) {

    target.mRecyclerView = null;
    target.gifEmpty = null;
  }
}
