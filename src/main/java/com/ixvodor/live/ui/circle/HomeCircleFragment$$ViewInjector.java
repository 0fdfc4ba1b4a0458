/*
 * Binds HomeCircleFragment's view fields to views found by id in a source layout, wires their
 * click handlers, and clears the fields again on reset. inject looks up each view with
 * findRequiredView and casts it into the matching field. For clickable views it also installs a
 * DebouncingOnClickListener that forwards to the fragment's onViewClicked. reset nulls the same
 * eleven fields that inject assigns, so the two methods must stay in step when a binding is added
 * or removed.
 */
package com.ixvodor.live.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

public class HomeCircleFragment$$ViewInjector<T extends com.ixvodor.live.ui.circle.HomeCircleFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView fails with the given description if the id is
   * absent from source, so each id listed here must exist in the inflated layout. The single view
   * local is reused, and each listener is attached right after its cast, before view is reassigned
   * to the next lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onViewClicked'");
    target.publishBtn = finder.castView(view, R.id.publishBtn, "field 'publishBtn'");
    // The debouncing listener ignores rapid repeat clicks. The View overload of onViewClicked lets
    // the fragment switch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_ht, "field 'iv_ht' and method 'onViewClicked'");
    target.iv_ht = finder.castView(view, R.id.iv_ht, "field 'iv_ht'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_short_video, "field 'iv_short_video' and method 'onViewClicked'");
    target.iv_short_video = finder.castView(view, R.id.iv_short_video, "field 'iv_short_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.realTimeScoreBtn, "field 'realTimeScoreBtn' and method 'onViewClicked'");
    target.realTimeScoreBtn = finder.castView(view, R.id.realTimeScoreBtn, "field 'realTimeScoreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.closeAd, "field 'closeAd' and method 'onViewClicked'");
    target.closeAd = finder.castView(view, R.id.closeAd, "field 'closeAd'");
    // Unlike the other clickable views, closeAd calls the no-argument onViewClicked, which hides
    // the ad container instead of dispatching by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked();
      }
    });
    // The bottomAd layout id is bound to the field named adContent; because the id and the field
    // name differ, renaming either one must keep this pairing.
    view = finder.findRequiredView(source, R.id.bottomAd, "field 'adContent'");
    target.adContent = finder.castView(view, R.id.bottomAd, "field 'adContent'");
    view = finder.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onViewClicked'");
    target.messageLayout = finder.castView(view, R.id.messageLayout, "field 'messageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.messageCount, "field 'messageCount'");
    target.messageCount = finder.castView(view, R.id.messageCount, "field 'messageCount'");
  }

  /**
   * Called when the fragment's view is torn down, so the fragment keeps no references to the
   * discarded views; the fields stay null until the next inject.
   */
  @Override public void reset(T target) {
    target.tabLayout = null;
    target.publishBtn = null;
    target.viewPager = null;
    target.iv_ht = null;
    target.iv_short_video = null;
    target.realTimeScoreBtn = null;
    target.banner = null;
    target.closeAd = null;
    target.adContent = null;
    target.messageLayout = null;
    target.messageCount = null;
  }
}
