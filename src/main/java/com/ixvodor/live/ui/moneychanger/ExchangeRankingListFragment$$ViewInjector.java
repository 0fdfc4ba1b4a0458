/*
 * Binds the ranking fragment's view fields to the views in its inflated layout and clears them
 * again. inject looks up each view by its resource ID in the source view and casts it to the type
 * of the matching field on the target. reset nulls the same eighteen fields. The fragment's fields
 * are package-private so that this class can assign them directly.
 */
package com.ixvodor.live.ui.moneychanger;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ExchangeRankingListFragment$$ViewInjector<T extends ExchangeRankingListFragment> implements ButterKnife.Injector<T> {
  /**
   * Runs once the layout is inflated, with source set to the fragment's root view. Each pair of
   * calls finds one view by ID and casts it to the field's declared type. The quoted field name
   * goes into the error message Butter Knife raises if a view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every binding here is required, so a layout that lacks any of these IDs fails at inject
    // time, not later when the field is first used.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.name2, "field 'name2'");
    target.name2 = finder.castView(view, R.id.name2, "field 'name2'");
    view = finder.findRequiredView(source, R.id.avatar2, "field 'avatar2'");
    target.avatar2 = finder.castView(view, R.id.avatar2, "field 'avatar2'");
    view = finder.findRequiredView(source, R.id.exchangeText2, "field 'exchangeText2'");
    target.exchangeText2 = finder.castView(view, R.id.exchangeText2, "field 'exchangeText2'");
    view = finder.findRequiredView(source, R.id.name1, "field 'name1'");
    target.name1 = finder.castView(view, R.id.name1, "field 'name1'");
    view = finder.findRequiredView(source, R.id.avatar1, "field 'avatar1'");
    target.avatar1 = finder.castView(view, R.id.avatar1, "field 'avatar1'");
    view = finder.findRequiredView(source, R.id.exchangeText1, "field 'exchangeText1'");
    target.exchangeText1 = finder.castView(view, R.id.exchangeText1, "field 'exchangeText1'");
    view = finder.findRequiredView(source, R.id.name3, "field 'name3'");
    target.name3 = finder.castView(view, R.id.name3, "field 'name3'");
    view = finder.findRequiredView(source, R.id.avatar3, "field 'avatar3'");
    target.avatar3 = finder.castView(view, R.id.avatar3, "field 'avatar3'");
    view = finder.findRequiredView(source, R.id.exchangeText3, "field 'exchangeText3'");
    target.exchangeText3 = finder.castView(view, R.id.exchangeText3, "field 'exchangeText3'");
    // The list view bound here holds the entries ranked fourth and below. The top three are shown
    // in the fixed name, avatar and count views bound above.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.currentAvatar, "field 'currentAvatar'");
    target.currentAvatar = finder.castView(view, R.id.currentAvatar, "field 'currentAvatar'");
    view = finder.findRequiredView(source, R.id.currentName, "field 'currentName'");
    target.currentName = finder.castView(view, R.id.currentName, "field 'currentName'");
    view = finder.findRequiredView(source, R.id.currentLevel, "field 'currentLevel'");
    target.currentLevel = finder.castView(view, R.id.currentLevel, "field 'currentLevel'");
    view = finder.findRequiredView(source, R.id.currentCount, "field 'currentCount'");
    target.currentCount = finder.castView(view, R.id.currentCount, "field 'currentCount'");
    view = finder.findRequiredView(source, R.id.currentRankingLayout, "field 'currentRankingLayout'");
    target.currentRankingLayout = finder.castView(view, R.id.currentRankingLayout, "field 'currentRankingLayout'");
    view = finder.findRequiredView(source, R.id.currentRankingText, "field 'currentRankingText'");
    target.currentRankingText = finder.castView(view, R.id.currentRankingText, "field 'currentRankingText'");
    view = finder.findRequiredView(source, R.id.currentRanking, "field 'currentRanking'");
    target.currentRanking = finder.castView(view, R.id.currentRanking, "field 'currentRanking'");
  }

  /**
   * Drops every view reference that inject set, so the fragment does not keep views alive once
   * they are gone. After this, any code that touches these fields needs a fresh inject first.
   */
  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.name2 = null;
    target.avatar2 = null;
    target.exchangeText2 = null;
    target.name1 = null;
    target.avatar1 = null;
    target.exchangeText1 = null;
    target.name3 = null;
    target.avatar3 = null;
    target.exchangeText3 = null;
    target.recyclerview = null;
    target.currentAvatar = null;
    target.currentName = null;
    target.currentLevel = null;
    target.currentCount = null;
    target.currentRankingLayout = null;
    target.currentRankingText = null;
    target.currentRanking = null;
  }
}
