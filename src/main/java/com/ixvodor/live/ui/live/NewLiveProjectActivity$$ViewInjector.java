/*
 * Binds thirteen views of NewLiveProjectActivity to its fields. inject finds each required view by
 * id in the source and casts it to the field's declared type, and reset sets every one of those
 * fields back to null. Lookups run in a fixed order, and the first missing or mistyped id stops
 * injection with an error naming the field, so the layout must contain all thirteen ids with
 * matching view types.
 */
package com.ixvodor.live.ui.live;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class NewLiveProjectActivity$$ViewInjector<T extends NewLiveProjectActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_win_rate, "field 'tv_win_rate'");
        target.tv_win_rate = finder.castView(view, R.id.tv_win_rate, "field 'tv_win_rate'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_tag_1, "field 'tv_tag_1'");
        target.tv_tag_1 = finder.castView(view, R.id.tv_tag_1, "field 'tv_tag_1'");
        view = finder.findRequiredView(source, R.id.tv_tag_2, "field 'tv_tag_2'");
        target.tv_tag_2 = finder.castView(view, R.id.tv_tag_2, "field 'tv_tag_2'");
        view = finder.findRequiredView(source, R.id.ll_plan_default, "field 'll_plan_default'");
        target.ll_plan_default = finder.castView(view, R.id.ll_plan_default, "field 'll_plan_default'");
        view = finder.findRequiredView(source, R.id.ll_anchor_video, "field 'll_anchor_video'");
        target.ll_anchor_video = finder.castView(view, R.id.ll_anchor_video, "field 'll_anchor_video'");
        view = finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag'");
        target.ll_tag = finder.castView(view, R.id.ll_tag, "field 'll_tag'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_ten_record, "field 'rv_ten_record'");
        target.rv_ten_record = finder.castView(view, R.id.rv_ten_record, "field 'rv_ten_record'");
        // Three fields take names unlike their ids: mWinRateLL comes from ll_win_rate, tabLayout
        // from tab_Layout, and viewPager from nlpa_vp. The message strings carry the field names,
        // not the ids.
        view = finder.findRequiredView(source, R.id.ll_win_rate, "field 'mWinRateLL'");
        target.mWinRateLL = finder.castView(view, R.id.ll_win_rate, "field 'mWinRateLL'");
        view = finder.findRequiredView(source, R.id.tab_Layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_Layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.nlpa_vp, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.nlpa_vp, "field 'viewPager'");
    }

    /**
     * Clears the same thirteen fields that inject sets, so the activity keeps no view references
     * after reset.
     */
    @Override public void reset(T target) {
        target.tv_name = null;
        target.tv_win_rate = null;
        target.iv_head = null;
        target.tv_tag_1 = null;
        target.tv_tag_2 = null;
        target.ll_plan_default = null;
        target.ll_anchor_video = null;
        target.ll_tag = null;
        target.refreshLayout = null;
        target.rv_ten_record = null;
        target.mWinRateLL = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
