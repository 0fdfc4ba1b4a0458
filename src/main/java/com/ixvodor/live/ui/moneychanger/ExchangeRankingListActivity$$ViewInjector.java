/*
 * Binds the ranking activity's view fields to the views with matching ids in the given source, and
 * routes clicks on the back and rule buttons to the activity's onViewClicked. Each lookup uses
 * findRequiredView, so a missing id fails binding at once instead of leaving a null field. reset
 * clears every bound field again.
 */
package com.ixvodor.live.ui.moneychanger;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;

public class ExchangeRankingListActivity$$ViewInjector<T extends com.ixvodor.live.ui.moneychanger.ExchangeRankingListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only names the field and method in the error that
        // findRequiredView raises when the id is absent.
        view = finder.<RelativeLayout>findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a double tap cannot finish the activity twice or open the rules screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
        // Shares the same onViewClicked handler as the back button; the activity tells the two
        // apart by view id.
        view = finder.findRequiredView(source, R.id.ruleTextBtn, "field 'ruleTextBtn' and method 'onViewClicked'");
        target.ruleTextBtn = finder.castView(view, R.id.ruleTextBtn, "field 'ruleTextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.<TabLayout>findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.<ViewPager>findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void reset(T target) {
        // Nulling the fields lets the activity drop its references to the view hierarchy once it
        // is unbound.
        target.titleLayout = null;
        target.backBtn = null;
        target.ruleTextBtn = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
