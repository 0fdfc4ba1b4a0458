/*
 * Binds the header views of HomeRecommendFragment into its fields and wires their clicks. inject
 * looks up each required view by id in source, casts it to the type of the matching target field
 * and stores it there. Six of those views also get a debouncing click listener that forwards to
 * target.onViewClicked. reset nulls every field that inject set. The fragment calls inject once on
 * the header it inflates and ButterKnife.reset in onDestroyView, so these fields hold views only
 * between those two calls.
 */
package com.ixvodor.live.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

/**
 * Typed to HomeRecommendFragment or a subclass so every assignment below can write the fragment's
 * package-private view fields directly.
 */
public class HomeRecommendFragment$$ViewInjector<T extends com.ixvodor.live.ui.homepage.HomeRecommendFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each findRequiredView call overwrites it before it
        // is cast or given a listener.
        View view;
        // findRequiredView fails with an exception carrying the description string when the id is
        // missing from source, so the header layout must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        // castView casts to the declared type of target.banner; a view of another type makes the
        // cast fail and names the field in the error.
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.banner_rl, "field 'bannerRl'");
        target.bannerRl = finder.castView(view, R.id.banner_rl, "field 'bannerRl'");
        view = finder.findRequiredView(source, R.id.hotAnchorRv, "field 'hotAnchorRv'");
        target.hotAnchorRv = finder.castView(view, R.id.hotAnchorRv, "field 'hotAnchorRv'");
        view = finder.findRequiredView(source, R.id.hotPointText, "field 'hotPointText'");
        target.hotPointText = finder.castView(view, R.id.hotPointText, "field 'hotPointText'");
        view = finder.findRequiredView(source, R.id.bestPlanRv, "field 'bestPlanRv'");
        target.bestPlanRv = finder.castView(view, R.id.bestPlanRv, "field 'bestPlanRv'");
        // The description names both the field and onViewClicked, because this one view serves as
        // a field and as a click source.
        view = finder.findRequiredView(source, R.id.hotAnchorMoreBtn, "field 'hotAnchorMoreBtn' and method 'onViewClicked'");
        target.hotAnchorMoreBtn = finder.castView(view, R.id.hotAnchorMoreBtn, "field 'hotAnchorMoreBtn'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on
        // this button opens its target only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // Each listener passes the clicked view on, and onViewClicked picks its action by
                // view.getId().
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.guessingHallBtn, "field 'guessingHallBtn' and method 'onViewClicked'");
        target.guessingHallBtn = finder.castView(view, R.id.guessingHallBtn, "field 'guessingHallBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bestPlanMoreBtn, "field 'bestPlanMoreBtn' and method 'onViewClicked'");
        target.bestPlanMoreBtn = finder.castView(view, R.id.bestPlanMoreBtn, "field 'bestPlanMoreBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.hotPointBtn, "field 'hotPointBtn' and method 'onViewClicked'");
        target.hotPointBtn = finder.castView(view, R.id.hotPointBtn, "field 'hotPointBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // The call-center image is clickable only through this listener; the fragment separately
        // loads its picture with Glide.
        view = finder.findRequiredView(source, R.id.iv_call_center, "field 'iv_call_center' and method 'onViewClicked'");
        target.iv_call_center = finder.castView(view, R.id.iv_call_center, "field 'iv_call_center'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.hotMotionLayout, "field 'hotMotionLayout'");
        target.hotMotionLayout = finder.castView(view, R.id.hotMotionLayout, "field 'hotMotionLayout'");
        view = finder.findRequiredView(source, R.id.hotMotionBg, "field 'hotMotionBg'");
        target.hotMotionBg = finder.castView(view, R.id.hotMotionBg, "field 'hotMotionBg'");
        view = finder.findRequiredView(source, R.id.hotMotionContentLayout, "field 'hotMotionContentLayout'");
        target.hotMotionContentLayout = finder.castView(view, R.id.hotMotionContentLayout, "field 'hotMotionContentLayout'");
        view = finder.findRequiredView(source, R.id.hotMotionRv, "field 'hotMotionRv'");
        target.hotMotionRv = finder.castView(view, R.id.hotMotionRv, "field 'hotMotionRv'");
        view = finder.findRequiredView(source, R.id.hotMotionText, "field 'hotMotionText'");
        target.hotMotionText = finder.castView(view, R.id.hotMotionText, "field 'hotMotionText'");
        // The countdown container is clickable as a whole; the image and digit views found below
        // get no listener of their own.
        view = finder.findRequiredView(source, R.id.matchCountDownLayout, "field 'matchCountDownLayout' and method 'onViewClicked'");
        target.matchCountDownLayout = finder.castView(view, R.id.matchCountDownLayout, "field 'matchCountDownLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.matchCountDownImage, "field 'matchCountDownImage'");
        target.matchCountDownImage = finder.castView(view, R.id.matchCountDownImage, "field 'matchCountDownImage'");
        view = finder.findRequiredView(source, R.id.countDownTimeLayout, "field 'countDownTimeLayout'");
        target.countDownTimeLayout = finder.castView(view, R.id.countDownTimeLayout, "field 'countDownTimeLayout'");
        view = finder.findRequiredView(source, R.id.cdDay, "field 'cdDay'");
        target.cdDay = finder.castView(view, R.id.cdDay, "field 'cdDay'");
        view = finder.findRequiredView(source, R.id.cdHour, "field 'cdHour'");
        target.cdHour = finder.castView(view, R.id.cdHour, "field 'cdHour'");
        view = finder.findRequiredView(source, R.id.cdMinute, "field 'cdMinute'");
        target.cdMinute = finder.castView(view, R.id.cdMinute, "field 'cdMinute'");
        view = finder.findRequiredView(source, R.id.cdSecond, "field 'cdSecond'");
        target.cdSecond = finder.castView(view, R.id.cdSecond, "field 'cdSecond'");
        // The top background image is bound here even though it is not clickable, because setTopBG
        // in the fragment loads into it.
        view = finder.findRequiredView(source, R.id.iv_top_bg, "field 'iv_top_bg'");
        target.iv_top_bg = finder.castView(view, R.id.iv_top_bg, "field 'iv_top_bg'");
    }

    /**
     * Clears every reference set by inject so the fragment does not keep the destroyed header
     * views; after this the fields are null until the next inject.
     */
    @Override
    public void reset(T target) {
        target.banner = null;
        target.bannerRl = null;
        target.hotAnchorRv = null;
        target.hotPointText = null;
        target.bestPlanRv = null;
        target.hotAnchorMoreBtn = null;
        target.guessingHallBtn = null;
        target.bestPlanMoreBtn = null;
        target.hotPointBtn = null;
        target.iv_call_center = null;
        target.hotMotionLayout = null;
        target.hotMotionBg = null;
        target.hotMotionContentLayout = null;
        target.hotMotionRv = null;
        target.hotMotionText = null;
        target.matchCountDownLayout = null;
        target.matchCountDownImage = null;
        target.countDownTimeLayout = null;
        target.cdDay = null;
        target.cdHour = null;
        target.cdMinute = null;
        target.cdSecond = null;
        target.iv_top_bg = null;
    }
}
