/*
 * Binds the five view fields of PersonalTasksFragment from an inflated layout and clears them
 * again. The fragment calls inject from onCreateView and reset from onDestroyView through
 * ButterKnife.
 */
package com.ixvodor.live.ui.guessing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MultipleStatusLayout;

public class PersonalTasksFragment$$ViewInjector<T extends PersonalTasksFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id is looked up with findRequiredView, so a layout missing any of these ids fails here
    // with an error naming the field, rather than leaving that field null.
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.monthlyAmountText, "field 'monthlyAmountText'");
    target.monthlyAmountText = (TextView) finder.castView(view, R.id.monthlyAmountText, "field 'monthlyAmountText'");
    view = finder.findRequiredView(source, R.id.monthlyCountText, "field 'monthlyCountText'");
    target.monthlyCountText = (TextView) finder.castView(view, R.id.monthlyCountText, "field 'monthlyCountText'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = (MultipleStatusLayout) finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  @Override
  public void reset(T target) {
    // Nulling every bound view lets the fragment's null checks detect a destroyed view, and stops
    // the fields from holding on to the old view hierarchy.
    target.refreshLayout = null;
    target.monthlyAmountText = null;
    target.monthlyCountText = null;
    target.recyclerView = null;
    target.state_layout = null;
  }
}
