/*
 * ButterKnife view binding for AllLuckDrawRecordFragment. inject finds six views by id in the
 * inflated layout and casts each into the fragment's package-private field of the same name. reset
 * sets those same six fields to null. The fragment calls inject through ButterKnife.inject in
 * onCreateView and reset through ButterKnife.reset in onDestroyView.
 */
package com.ixvodor.live.ui.myaccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MultipleStatusLayout;

public class AllLuckDrawRecordFragment$$ViewInjector<T extends AllLuckDrawRecordFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the field when the id is not in the layout.
    // Renaming a view id therefore needs the layout, these lookups and the field to change
    // together.
    view = finder.findRequiredView(source, R.id.activity_rootview, "field 'activity_rootview'");
    target.activity_rootview = (RelativeLayout) finder.castView(view, R.id.activity_rootview, "field 'activity_rootview'");
    view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout'");
    target.timeLayout = (LinearLayout) finder.castView(view, R.id.timeLayout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
    target.timeText = (TextView) finder.castView(view, R.id.timeText, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = (MultipleStatusLayout) finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  /**
   * After this runs, any fragment code that reads these fields sees null, so callbacks that arrive
   * late must check before touching them.
   */
  @Override public void reset(T target) {
    target.activity_rootview = null;
    target.timeLayout = null;
    target.timeText = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.state_layout = null;
  }
}
