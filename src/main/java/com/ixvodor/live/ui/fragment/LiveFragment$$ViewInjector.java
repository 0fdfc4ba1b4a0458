/*
 * Binds LiveFragment's views for ButterKnife. inject first lets the base class bind its own views,
 * then looks up the search text and the avatar and attaches two debounced click listeners, and
 * reset clears the two fields again.
 */
package com.ixvodor.live.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseMainFragment$$ViewInjector;

public class LiveFragment$$ViewInjector<T extends LiveFragment> extends BaseMainFragment$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.tv_search_content, "field 'tvSearchContent'");
    target.tvSearchContent = finder.castView(view, R.id.tv_search_content, "field 'tvSearchContent'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // The avatar and the search row both route to onViewClicked, which tells them apart by view
    // id. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Only the two fields are cleared; the click listeners stay on the views.
    target.tvSearchContent = null;
    target.ivAvatar = null;
  }
}
