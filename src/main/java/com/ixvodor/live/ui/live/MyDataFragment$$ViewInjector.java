/*
 * Binds MyDataFragment's four view fields for ButterKnife. inject looks up each required view by
 * id in the source, casts it to the field's type and assigns it; the fmd_recycler id fills the
 * recycler field. reset clears the same fields.
 */
package com.ixvodor.live.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.PlanSelectTypeView;

public class MyDataFragment$$ViewInjector<T extends MyDataFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.timeSelect, "field 'timeSelect'");
        target.timeSelect = finder.castView(view, R.id.timeSelect, "field 'timeSelect'");
        view = finder.findRequiredView(source, R.id.typeSelect, "field 'typeSelect'");
        target.typeSelect = finder.castView(view, R.id.typeSelect, "field 'typeSelect'");
        view = finder.findRequiredView(source, R.id.fmd_recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.fmd_recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.showData, "field 'showData'");
        target.showData = finder.castView(view, R.id.showData, "field 'showData'");
  }

  /**
   * Nulls every field inject assigned, so the fragment holds no references to the released views.
   */
  @Override public void reset(T target) {
    target.timeSelect = null;
    target.typeSelect = null;
    target.recycler = null;
    target.showData = null;
  }
}
