/*
 * Binds the views of the team dynamics fragment's layout to its package-private fields and wires
 * the live info header's click handler. ButterKnife.inject on the fragment calls inject with the
 * inflated root as source: each view is looked up by id, cast to its field's type and assigned.
 * The fragment's onDestroyView calls reset through ButterKnife.reset, which clears the same
 * fields.
 */
package com.ixvodor.live.ui.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MultipleStatusLayout;

public class HomeTeamDynamicsFragment$$ViewInjector<T extends HomeTeamDynamicsFragment> implements ButterKnife.Injector<T> {

  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails here
   * rather than leaving a null field. The quoted text names the field, and for liveInfoLayout also
   * the click method, so a failed lookup or cast reports which binding broke.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
    view = finder.findRequiredView(source, R.id.liveInfoLayout, "field 'liveInfoLayout' and method 'onViewClicked'");
    target.liveInfoLayout = finder.castView(view, R.id.liveInfoLayout, "field 'liveInfoLayout'");
    // The listener goes on the same view just bound to liveInfoLayout. The debouncing base class
    // filters rapid repeated clicks before doClick forwards one to onViewClicked, which then
    // switches on the clicked view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.hostTeamAvatar, "field 'hostTeamAvatar'");
    target.hostTeamAvatar = finder.castView(view, R.id.hostTeamAvatar, "field 'hostTeamAvatar'");
    view = finder.findRequiredView(source, R.id.hostTeamName, "field 'hostTeamName'");
    target.hostTeamName = finder.castView(view, R.id.hostTeamName, "field 'hostTeamName'");
    view = finder.findRequiredView(source, R.id.visitingTeamAvatar, "field 'visitingTeamAvatar'");
    target.visitingTeamAvatar = finder.castView(view, R.id.visitingTeamAvatar, "field 'visitingTeamAvatar'");
    view = finder.findRequiredView(source, R.id.visitingTeamName, "field 'visitingTeamName'");
    target.visitingTeamName = finder.castView(view, R.id.visitingTeamName, "field 'visitingTeamName'");
    view = finder.findRequiredView(source, R.id.eventName, "field 'eventName'");
    target.eventName = finder.castView(view, R.id.eventName, "field 'eventName'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.liveBtn, "field 'liveBtn'");
    target.liveBtn = finder.castView(view, R.id.liveBtn, "field 'liveBtn'");
  }

  /**
   * Sets every field assigned in inject back to null, so the fragment keeps no references to views
   * after its layout is torn down.
   */
  public void reset(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.state_layout = null;
    target.liveInfoLayout = null;
    target.hostTeamAvatar = null;
    target.hostTeamName = null;
    target.visitingTeamAvatar = null;
    target.visitingTeamName = null;
    target.eventName = null;
    target.score = null;
    target.liveBtn = null;
  }
}
