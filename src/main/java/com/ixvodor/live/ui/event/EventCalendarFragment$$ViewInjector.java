/*
 * Binds the views of an EventCalendarFragment layout to its package-private fields and undoes that
 * binding later. inject asks the Finder for each required id in source, casts the view to the
 * field's type and assigns it. The close-ad button also gets a click handler that calls the
 * fragment's onViewClicked. reset nulls every field that inject set, so the fragment holds no view
 * references once its view is gone.
 */
package com.ixvodor.live.ui.event;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EventCalendarFragment$$ViewInjector<T extends EventCalendarFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mi_magic, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.mi_magic, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.vp_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // The close button is both a field and a click target, which is why its description names the
    // method as well.
    view = finder.findRequiredView(source, R.id.closeAd, "field 'closeAd' and method 'onViewClicked'");
    target.closeAd = finder.castView(view, R.id.closeAd, "field 'closeAd'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so rapid
    // taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bottomAd, "field 'adContent'");
    target.adContent = finder.castView(view, R.id.bottomAd, "field 'adContent'");
    view = finder.findRequiredView(source, R.id.selectEvent, "field 'selectEvent'");
    target.selectEvent = finder.castView(view, R.id.selectEvent, "field 'selectEvent'");
    view = finder.findRequiredView(source, R.id.scheduleTab, "field 'scheduleTab'");
    target.scheduleTab = finder.castView(view, R.id.scheduleTab, "field 'scheduleTab'");
    view = finder.findRequiredView(source, R.id.scoreTab, "field 'scoreTab'");
    target.scoreTab = finder.castView(view, R.id.scoreTab, "field 'scoreTab'");
    view = finder.findRequiredView(source, R.id.dataTab, "field 'dataTab'");
    target.dataTab = finder.castView(view, R.id.dataTab, "field 'dataTab'");
    view = finder.findRequiredView(source, R.id.scheduleContent, "field 'scheduleContent'");
    // scheduleContent is declared as a plain View, so it is assigned without a cast.
    target.scheduleContent = view;
    view = finder.findRequiredView(source, R.id.secondaryContent, "field 'secondaryContent'");
    target.secondaryContent = finder.castView(view, R.id.secondaryContent, "field 'secondaryContent'");
  }

  @Override
  public void reset(T target) {
    // reset must clear exactly the fields that inject assigns. Any new binding needs a matching
    // line here.
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.banner = null;
    target.closeAd = null;
    target.adContent = null;
    target.selectEvent = null;
    target.scheduleTab = null;
    target.scoreTab = null;
    target.dataTab = null;
    target.scheduleContent = null;
    target.secondaryContent = null;
  }
}
