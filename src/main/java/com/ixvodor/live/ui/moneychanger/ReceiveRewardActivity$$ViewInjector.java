/*
 * Binds the receive-reward screen's views by id onto the activity's fields. It attaches click
 * listeners to the back button, the address area and the commit button, and each listener calls
 * the same onViewClicked, which branches on the view id. reset clears every bound field.
 */
package com.ixvodor.live.ui.moneychanger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

public class ReceiveRewardActivity$$ViewInjector<T extends ReceiveRewardActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When a view is both a field and a click target, the found view is kept in view so it can be
    // cast and given a listener without a second lookup.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    // The debouncing listener ignores a click arriving too soon after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
    target.apoIvAddress = finder.castView(finder.findRequiredView(source, R.id.apo_iv_address, "field 'apoIvAddress'"), R.id.apo_iv_address, "field 'apoIvAddress'");
    target.apoTvName = finder.castView(finder.findRequiredView(source, R.id.apo_tv_name, "field 'apoTvName'"), R.id.apo_tv_name, "field 'apoTvName'");
    target.mobile = finder.castView(finder.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'");
    target.apoTvAddress = finder.castView(finder.findRequiredView(source, R.id.apo_tv_address, "field 'apoTvAddress'"), R.id.apo_tv_address, "field 'apoTvAddress'");
    target.apoIvMore = finder.castView(finder.findRequiredView(source, R.id.apo_iv_more, "field 'apoIvMore'"), R.id.apo_iv_more, "field 'apoIvMore'");
    target.addAddress = finder.castView(finder.findRequiredView(source, R.id.addAddress, "field 'addAddress'"), R.id.addAddress, "field 'addAddress'");
    // view is reused here; the back button already has its listener, so overwriting the reference
    // loses nothing.
    view = finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = finder.castView(view, R.id.addressLayout, "field 'addressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.apoIvGoodsCover = finder.castView(finder.findRequiredView(source, R.id.apo_iv_goods_cover, "field 'apoIvGoodsCover'"), R.id.apo_iv_goods_cover, "field 'apoIvGoodsCover'");
    target.prizeName = finder.castView(finder.findRequiredView(source, R.id.prizeName, "field 'prizeName'"), R.id.prizeName, "field 'prizeName'");
    target.prizeText = finder.castView(finder.findRequiredView(source, R.id.prizeText, "field 'prizeText'"), R.id.prizeText, "field 'prizeText'");
    // The commit button gets a listener like the others, but whether it can be tapped depends on
    // the enabled state that the activity sets in showAddress.
    view = finder.findRequiredView(source, R.id.apo_bt_commit, "field 'apoBtCommit' and method 'onViewClicked'");
    target.apoBtCommit = finder.castView(view, R.id.apo_bt_commit, "field 'apoBtCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Sets all thirteen fields bound in inject back to null.
   */
  @Override
  public void reset(T target) {
    target.backBtn = null;
    target.titleText = null;
    target.apoIvAddress = null;
    target.apoTvName = null;
    target.mobile = null;
    target.apoTvAddress = null;
    target.apoIvMore = null;
    target.addAddress = null;
    target.addressLayout = null;
    target.apoIvGoodsCover = null;
    target.prizeName = null;
    target.prizeText = null;
    target.apoBtCommit = null;
  }
}
