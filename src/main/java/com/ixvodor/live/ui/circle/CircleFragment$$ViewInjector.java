/*
 * Connects a CircleFragment's ViewPager and TabLayout fields to their views by id in inject, and
 * nulls both in reset.
 */
package com.ixvodor.live.ui.circle;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class CircleFragment$$ViewInjector<T extends CircleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    // The explicit cast must match the field's type. castView reports a wrong view type with an
    // error that names the quoted field.
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override public void reset(T target) {

    target.viewPager = null;
    target.tabLayout = null;
  }
}
