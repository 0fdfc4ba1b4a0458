/*
 * Binds FindFragment's single ViewPager field from the layout by id, failing if the id is missing,
 * and clears it in reset when the view goes away.
 */
package com.ixvodor.live.ui.activity.find;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class FindFragment$$ViewInjector<T extends FindFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
  }
}
