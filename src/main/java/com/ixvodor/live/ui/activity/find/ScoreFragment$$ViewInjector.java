/*
 * Binds the soccer and basketball buttons and the view pager of the score screen, and sends clicks
 * on both buttons to the target's onViewClicked. reset nulls the three fields but leaves the click
 * listeners on the views.
 */
package com.ixvodor.live.ui.activity.find;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class ScoreFragment$$ViewInjector<T extends ScoreFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.soccerBtn, "field 'soccerBtn' and method 'onViewClicked'");
    target.soccerBtn = finder.castView(view, R.id.soccerBtn, "field 'soccerBtn'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // released, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Both buttons share this one handler, which tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.basketballBtn, "field 'basketballBtn' and method 'onViewClicked'");
    target.basketballBtn = finder.castView(view, R.id.basketballBtn, "field 'basketballBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.soccerBtn = null;
    target.basketballBtn = null;
    target.viewPager = null;
  }
}
