/*
 * Binds the three views used by the team push-order screen. inject looks each one up by id in the
 * source and stores it in the matching field of the target, and reset sets those same fields back
 * to null. inject must run before the target uses the fields.
 */
package com.ixvodor.live.ui.activity.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MultipleStatusLayout;

public class HomeTeamPushOrderFragment$$ViewInjector<T extends HomeTeamPushOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout missing any of these views fails at inject time rather than on first use.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.state_layout = null;
  }
}
