/*
 * Binds the ranking screen's app bar, toolbar, back button, title text, tab strip and pager into
 * the matching fields, and nulls all six on reset.
 */
package com.ixvodor.live.ui.kinghotlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;

public class KingHotListMainActivity$$ViewInjector<T extends KingHotListMainActivity> implements ButterKnife.Injector<T> {
  /**
   * The activity's init reads all six of these fields, so they must be bound before it runs. If a
   * required id is missing from the layout, findRequiredView fails with the quoted field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Reset sets every field that inject bound back to null.
   */
  @Override public void reset(T target) {
    target.appBarLayout = null;
    target.toolbar = null;
    target.backBtn = null;
    target.titleText = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
