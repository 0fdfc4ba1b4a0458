/*
 * Binds the views of CircleMainFragment's circle layout onto its fields, wires two click handlers,
 * and clears those fields again. inject looks up each id in the source view, casts it to the
 * field's type and assigns it. closeAd and iv_short_video both forward clicks to the single
 * onViewClicked, which tells them apart by view id. reset must run when the view is torn down so
 * the fragment stops holding the destroyed views.
 */
package com.ixvodor.live.ui.activity.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CircleMainFragment$$ViewInjector<T extends CircleMainFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the description string, when the id is absent from the
    // inflated layout, so every id listed here must exist in it.
    view = finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magicIndicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bottomAd, "field 'adContent'");
    target.adContent = finder.castView(view, R.id.bottomAd, "field 'adContent'");
    view = finder.findRequiredView(source, R.id.closeAd, "field 'closeAd' and method 'onViewClicked'");
    target.closeAd = finder.castView(view, R.id.closeAd, "field 'closeAd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.iv_short_video, "field 'iv_short_video' and method 'onViewClicked'");
    target.iv_short_video = finder.castView(view, R.id.iv_short_video, "field 'iv_short_video'");
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap does not start VideoListActivity twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views, which are discarded
   * together with the layout.
   */
  @Override public void reset(T target) {
    target.magicIndicator = null;
    target.viewPager = null;
    target.adContent = null;
    target.closeAd = null;
    target.banner = null;
    target.iv_short_video = null;
  }
}
