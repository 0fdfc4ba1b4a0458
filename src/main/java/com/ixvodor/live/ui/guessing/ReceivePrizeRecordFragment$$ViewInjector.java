/*
 * Binds the record fragment's views from its layout by resource id. inject looks up each required
 * view, casts it to the field's widget type and stores it on the fragment. The two LinearLayouts
 * also get a click listener that forwards to the fragment's onViewClicked. reset clears every
 * bound field so the fragment no longer holds the views after they are gone.
 */
package com.ixvodor.live.ui.guessing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MultipleStatusLayout;

public class ReceivePrizeRecordFragment$$ViewInjector<T extends ReceivePrizeRecordFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails here with the quoted field
   * name in the message. It never returns a null view. Bindings are done one at a time, in
   * layout-field order.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.taskTypeLayout, "field 'taskTypeLayout' and method 'onViewClicked'");
    target.taskTypeLayout = (LinearLayout) finder.castView(view, R.id.taskTypeLayout, "field 'taskTypeLayout'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled. The view is passed through so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.taskTypeText, "field 'taskTypeText'");
    target.taskTypeText = (TextView) finder.castView(view, R.id.taskTypeText, "field 'taskTypeText'");
    view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = (LinearLayout) finder.castView(view, R.id.timeLayout, "field 'timeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
    target.timeText = (TextView) finder.castView(view, R.id.timeText, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = (MultipleStatusLayout) finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  /**
   * Nulls the same seven fields that inject assigned, so later code must null-check these views
   * before use.
   */
  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.taskTypeLayout = null;
    target.taskTypeText = null;
    target.timeLayout = null;
    target.timeText = null;
    target.recyclerView = null;
    target.state_layout = null;
  }
}
