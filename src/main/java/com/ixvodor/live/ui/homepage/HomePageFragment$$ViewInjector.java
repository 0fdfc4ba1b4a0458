/*
 * Copies the views of a HomePageFragment layout into the fragment's package-visible fields, and
 * clears them again. ButterKnife.inject in HomePageFragment.onCreateView calls inject with the
 * inflated root view as the source. ButterKnife.reset in onDestroyView calls reset, so the fields
 * are non-null only between those two calls. Each field is looked up by its resource id and then
 * cast to the field's declared type.
 */
package com.ixvodor.live.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

/**
 * The bound T extends HomePageFragment lets the same injector fill a subclass of the fragment,
 * because only the inherited fields are touched.
 */
public class HomePageFragment$$ViewInjector<T extends HomePageFragment> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in a fixed order and stop at the first failure. findRequiredView reports an id
   * that is missing from the layout, and castView reports a view whose class does not match the
   * field. Each names the field through its description string, so the message points at the right
   * member.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.searchLayout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_tab, "field 'toolbarTab'");
    target.toolbarTab = finder.castView(view, R.id.toolbar_tab, "field 'toolbarTab'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.searchBtn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.shortVideoBtn, "field 'shortVideoBtn'");
    target.shortVideoBtn = finder.castView(view, R.id.shortVideoBtn, "field 'shortVideoBtn'");
    view = finder.findRequiredView(source, R.id.home_data, "field 'homeData'");
    target.homeData = finder.castView(view, R.id.home_data, "field 'homeData'");
    view = finder.findRequiredView(source, R.id.home_mall, "field 'homeMall'");
    target.homeMall = finder.castView(view, R.id.home_mall, "field 'homeMall'");
    view = finder.findRequiredView(source, R.id.publish, "field 'publish'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    view = finder.findRequiredView(source, R.id.tipsText, "field 'tipsText'");
    target.tipsText = finder.castView(view, R.id.tipsText, "field 'tipsText'");
    // tipsTextBg is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.tipsTextBg, "field 'tipsTextBg'");
    target.tipsTextBg = view;
    view = finder.findRequiredView(source, R.id.menuLayout, "field 'menuLayout'");
    target.menuLayout = finder.castView(view, R.id.menuLayout, "field 'menuLayout'");
    view = finder.findRequiredView(source, R.id.hotListMenu, "field 'hotListMenu'");
    target.hotListMenu = finder.castView(view, R.id.hotListMenu, "field 'hotListMenu'");
    view = finder.findRequiredView(source, R.id.signInMenu, "field 'signInMenu'");
    target.signInMenu = finder.castView(view, R.id.signInMenu, "field 'signInMenu'");
    view = finder.findRequiredView(source, R.id.cardBagMenu, "field 'cardBagMenu'");
    target.cardBagMenu = finder.castView(view, R.id.cardBagMenu, "field 'cardBagMenu'");
    view = finder.findRequiredView(source, R.id.scoreMenu, "field 'scoreMenu'");
    target.scoreMenu = finder.castView(view, R.id.scoreMenu, "field 'scoreMenu'");
    view = finder.findRequiredView(source, R.id.luckDrawMenu, "field 'luckDrawMenu'");
    target.luckDrawMenu = finder.castView(view, R.id.luckDrawMenu, "field 'luckDrawMenu'");
    view = finder.findRequiredView(source, R.id.shortVideoMenu, "field 'shortVideoMenu'");
    target.shortVideoMenu = finder.castView(view, R.id.shortVideoMenu, "field 'shortVideoMenu'");
    view = finder.findRequiredView(source, R.id.quickMenuBtn, "field 'quickMenuBtn'");
    target.quickMenuBtn = finder.castView(view, R.id.quickMenuBtn, "field 'quickMenuBtn'");
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
  }

  /**
   * Nulls the same twenty fields that inject sets, so the fragment keeps no references into a
   * destroyed view hierarchy. A field added to inject must also be cleared here.
   */
  @Override public void reset(T target) {
    target.iv_qrcode = null;
    target.searchLayout = null;
    target.toolbarTab = null;
    target.vpContent = null;
    target.searchBtn = null;
    target.shortVideoBtn = null;
    target.homeData = null;
    target.homeMall = null;
    target.publish = null;
    target.tipsText = null;
    target.tipsTextBg = null;
    target.menuLayout = null;
    target.hotListMenu = null;
    target.signInMenu = null;
    target.cardBagMenu = null;
    target.scoreMenu = null;
    target.luckDrawMenu = null;
    target.shortVideoMenu = null;
    target.quickMenuBtn = null;
    target.toolbarLayout = null;
  }
}
