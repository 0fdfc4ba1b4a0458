/*
 * Binds RealTimeScoreActivity's back button, tab row and pager by id from the given source, and
 * clears them again on reset.
 */
package com.ixvodor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;

public class RealTimeScoreActivity$$ViewInjector<T extends RealTimeScoreActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the field description when the id is absent, and castView checks
    // the type, so all three fields are set once inject returns.
    view = finder.findRequiredView(source, R.id.barkBtn, "field 'barkBtn'");
    target.barkBtn = (ImageView) finder.castView(view, R.id.barkBtn, "field 'barkBtn'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void reset(T target) {

    // Dropping the references keeps the target from holding its views after it is unbound.
    target.barkBtn = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
