/*
 * Fills the activity's view fields from its inflated layout by resource id. It also hooks a
 * debounced click listener onto each tappable view, and every one of those listeners forwards to
 * the activity's single onViewClicked handler. inject looks each id up through the ButterKnife
 * finder, casts the view to the field's declared type and stores it. reset sets the same fields
 * back to null. A field added to one method needs a matching line in the other, and inject has to
 * have run before the activity's init code reads these fields.
 */
package com.ixvodor.live.ui.moneychanger;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.WrapContentHeightViewPager;

/**
 * The type bound lets this injector serve ExchangeMainActivity or any subclass, since every
 * assignment goes through a target typed as T.
 */
public class ExchangeMainActivity$$ViewInjector<T extends com.ixvodor.live.ui.moneychanger.ExchangeMainActivity> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails with the quoted description when the id is absent from source, and
     * castView fails with it when the view's class does not match the field. A layout edit that
     * drops or retypes one of these views therefore fails at binding time instead of leaving a
     * null field for later code.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch variable for views that need both a field and a listener, so each such view is
        // looked up once and the same instance is cast and wired.
        View view=null;
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
        // For click-bound views the description names both the field and onViewClicked, so an
        // error for a missing id reports both bindings.
        view = (View) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = (ImageView) finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // again after the first one, so a fast double tap on back or on a category acts only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view itself, because onViewClicked tells the controls apart
                // only by view.getId(); the ids bound here must match its cases.
                target.onViewClicked(v);
            }
        });
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        view = (View) finder.findRequiredView(source, R.id.menuBtn, "field 'menuBtn' and method 'onViewClicked'");
        target.menuBtn = (ImageView) finder.castView(view, R.id.menuBtn, "field 'menuBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity registers its refresh listener on this field in init, and
        // finishRefreshLayout null-checks it because reset can clear it.
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.explainBtn, "field 'explainBtn' and method 'onViewClicked'");
        target.explainBtn = (TextView) finder.castView(view, R.id.explainBtn, "field 'explainBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.exchangeQuota = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.exchangeQuota, "field 'exchangeQuota'"), R.id.exchangeQuota, "field 'exchangeQuota'");
        view = (View) finder.findRequiredView(source, R.id.exchangeBtn, "field 'exchangeBtn' and method 'onViewClicked'");
        target.exchangeBtn = (TextView) finder.castView(view, R.id.exchangeBtn, "field 'exchangeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // monthNumber, totalNumber and totalLottery are display-only fields; showHeadData fills
        // them with a label followed by a colored number.
        target.monthNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.monthNumber, "field 'monthNumber'"), R.id.monthNumber, "field 'monthNumber'");
        target.totalNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.totalNumber, "field 'totalNumber'"), R.id.totalNumber, "field 'totalNumber'");
        target.totalLottery = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.totalLottery, "field 'totalLottery'"), R.id.totalLottery, "field 'totalLottery'");
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        // Each of the four category layouts gets the shared handler, which maps it to
        // changeExchangeList types 1 to 4 and toggles its selected state.
        view = (View) finder.findRequiredView(source, R.id.firstExchangeLayout, "field 'firstExchangeLayout' and method 'onViewClicked'");
        target.firstExchangeLayout = (LinearLayout) finder.castView(view, R.id.firstExchangeLayout, "field 'firstExchangeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The count text beside each category is set from the matching list size on every
        // changeExchangeList call.
        target.firstExchangeNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.firstExchangeNumber, "field 'firstExchangeNumber'"), R.id.firstExchangeNumber, "field 'firstExchangeNumber'");
        view = (View) finder.findRequiredView(source, R.id.ExclusiveExchangeLayout, "field 'ExclusiveExchangeLayout' and method 'onViewClicked'");
        target.ExclusiveExchangeLayout = (LinearLayout) finder.castView(view, R.id.ExclusiveExchangeLayout, "field 'ExclusiveExchangeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ExclusiveExchangeNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ExclusiveExchangeNumber, "field 'ExclusiveExchangeNumber'"), R.id.ExclusiveExchangeNumber, "field 'ExclusiveExchangeNumber'");
        view = (View) finder.findRequiredView(source, R.id.MonthExchangeLayout, "field 'MonthExchangeLayout' and method 'onViewClicked'");
        target.MonthExchangeLayout = (LinearLayout) finder.castView(view, R.id.MonthExchangeLayout, "field 'MonthExchangeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.MonthExchangeNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.MonthExchangeNumber, "field 'MonthExchangeNumber'"), R.id.MonthExchangeNumber, "field 'MonthExchangeNumber'");
        view = (View) finder.findRequiredView(source, R.id.ExchangeRewardLayout, "field 'ExchangeRewardLayout' and method 'onViewClicked'");
        target.ExchangeRewardLayout = (LinearLayout) finder.castView(view, R.id.ExchangeRewardLayout, "field 'ExchangeRewardLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ExchangeRewardNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ExchangeRewardNumber, "field 'ExchangeRewardNumber'"), R.id.ExchangeRewardNumber, "field 'ExchangeRewardNumber'");
        // Must stay the WrapContentHeightViewPager subtype, because the activity calls
        // setViewForPosition and resetHeight on it.
        target.viewPager = (WrapContentHeightViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.exchangeRanking, "field 'exchangeRanking' and method 'onViewClicked'");
        target.exchangeRanking = (TextView) finder.castView(view, R.id.exchangeRanking, "field 'exchangeRanking'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rankingRv and giftRv receive their layout managers and adapters in the activity's
        // initAdapter.
        target.rankingRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rankingRv, "field 'rankingRv'"), R.id.rankingRv, "field 'rankingRv'");
        target.giftText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.giftText, "field 'giftText'"), R.id.giftText, "field 'giftText'");
        target.giftRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.giftRv, "field 'giftRv'"), R.id.giftRv, "field 'giftRv'");
    }

    /**
     * Undoes inject by nulling every field it set, in the same order, so the activity no longer
     * holds the views; the click listeners stay attached to the views themselves. Any code that
     * can run after reset has to expect null fields, as finishRefreshLayout does for
     * refreshLayout.
     */
    @Override
    public void reset(T target) {
        target.titleLayout = null;
        target.backBtn = null;
        target.titleText = null;
        target.menuBtn = null;
        target.refreshLayout = null;
        target.explainBtn = null;
        target.exchangeQuota = null;
        target.exchangeBtn = null;
        target.monthNumber = null;
        target.totalNumber = null;
        target.totalLottery = null;
        target.tabLayout = null;
        target.firstExchangeLayout = null;
        target.firstExchangeNumber = null;
        target.ExclusiveExchangeLayout = null;
        target.ExclusiveExchangeNumber = null;
        target.MonthExchangeLayout = null;
        target.MonthExchangeNumber = null;
        target.ExchangeRewardLayout = null;
        target.ExchangeRewardNumber = null;
        target.viewPager = null;
        target.exchangeRanking = null;
        target.rankingRv = null;
        target.giftText = null;
        target.giftRv = null;
    }
}
