/*
 * Binds the record screen's views by resource id onto the activity's fields and sends clicks on
 * the back and date buttons to the activity's onViewClicked method. inject has to run before the
 * activity reads any of these fields, and reset clears them afterwards.
 */
package com.ixvodor.live.ui.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MultipleStatusLayout;

/**
 * Type parameter ties the injector to this activity or a subclass, so every field it writes is a
 * package-visible field of the activity.
 */
public class VoiceWalletRecordActivity$$ViewInjector<T extends com.ixvodor.live.ui.myaccount.VoiceWalletRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source layout, and the description string
    // names the field and method in that failure message.
    view = (View) finder.findRequiredView(source, R.id.blackBtn, "field 'blackBtn' and method 'onViewClicked'");
    target.blackBtn = (ImageView) finder.castView(view, R.id.blackBtn, "field 'blackBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener ignores a click that arrives too soon after a previous one, so a
        // quick double tap on the back button calls onViewClicked once.
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.titleText, "field 'titleText'");
    view = (View) finder.findRequiredView(source, R.id.dateBtn, "field 'dateBtn' and method 'onViewClicked'");
    target.dateBtn = (TextView) finder.castView(view, R.id.dateBtn, "field 'dateBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // Both buttons call the same handler, which tells them apart by view id.
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = (MultipleStatusLayout) finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  /**
   * Sets every bound field to null so the activity no longer holds its views; the click listeners
   * set on the views are not removed here.
   */
  @Override public void reset(T target) {
    target.blackBtn = null;
    target.titleText = null;
    target.dateBtn = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.state_layout = null;
  }
}
