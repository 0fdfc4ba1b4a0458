/*
 * Binds the hot-list fragment's refresh layout, recycler view and status layout from an inflated
 * view into its fields, and clears them again on reset; the fragment calls inject right after it
 * inflates its layout.
 */
package com.ixvodor.live.ui.kinghotlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MultipleStatusLayout;

public class HotDiscussionListFragment$$ViewInjector<T extends HotDiscussionListFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here with the
   * quoted field name instead of leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.multipleStatusLayout, "field 'multipleStatusLayout'");
    target.multipleStatusLayout = finder.castView(view, R.id.multipleStatusLayout, "field 'multipleStatusLayout'");
  }

  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.multipleStatusLayout = null;
  }
}
