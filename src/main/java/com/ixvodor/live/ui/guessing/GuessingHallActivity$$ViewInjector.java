/*
 * Binds the guessing hall activity's views to its package-private fields and wires their click
 * handling, as the Butter Knife injector for that activity. inject looks up each id in source,
 * casts the view to the field's type and stores it on target. Seven of the views (back, login,
 * diamond layout, mall, record, ranking, rule) send their clicks to the one target.onViewClicked
 * method, which tells them apart by view id. reset nulls the same thirteen fields, so the activity
 * may use them only between inject and reset.
 */
package com.ixvodor.live.ui.guessing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;

public class GuessingHallActivity$$ViewInjector<T extends GuessingHallActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.title_bar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'"), R.id.title_bar, "field 'title_bar'");
        // view is reused for every field that also takes a click listener, so the listener goes on
        // the very object just stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = (ImageView) finder.castView(view, R.id.backBtn, "field 'backBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it. The view then keeps a
                // reference to the activity for as long as the listener stays set.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = (TextView) finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.diamond = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.diamond, "field 'diamond'"), R.id.diamond, "field 'diamond'");
        view = (View) finder.findRequiredView(source, R.id.diamondLayout, "field 'diamondLayout' and method 'onViewClicked'");
        target.diamondLayout = (LinearLayout) finder.castView(view, R.id.diamondLayout, "field 'diamondLayout'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mall, "field 'mall' and method 'onViewClicked'");
        target.mall = (TextView) finder.castView(view, R.id.mall, "field 'mall'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
        target.record = (TextView) finder.castView(view, R.id.record, "field 'record'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ranking, "field 'ranking' and method 'onViewClicked'");
        target.ranking = (TextView) finder.castView(view, R.id.ranking, "field 'ranking'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rule, "field 'rule' and method 'onViewClicked'");
        target.rule = (TextView) finder.castView(view, R.id.rule, "field 'rule'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tabLayout and viewPager get no listeners here; the activity sets the adapter, tabs and
        // page listener itself in initViewPager.
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.guessingRollLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.guessingRollLayout, "field 'guessingRollLayout'"), R.id.guessingRollLayout, "field 'guessingRollLayout'");
        target.guessingRollVf = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.guessingRollVf, "field 'guessingRollVf'"), R.id.guessingRollVf, "field 'guessingRollVf'");
    }

    @Override
    public void reset(T target) {
        target.title_bar = null;
        target.backBtn = null;
        target.loginBtn = null;
        target.diamond = null;
        target.diamondLayout = null;
        target.mall = null;
        target.record = null;
        target.ranking = null;
        target.rule = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.guessingRollLayout = null;
        target.guessingRollVf = null;
    }
}
