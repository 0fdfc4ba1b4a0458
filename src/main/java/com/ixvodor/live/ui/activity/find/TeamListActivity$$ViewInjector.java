/*
 * Binds the views of the team-picking screen to fields on its activity. inject finds six required
 * views by id, casts each to its field type and stores it on target. backBtn, soccerBtn and
 * basketballBtn also get a debouncing click listener that passes the clicked view to
 * target.onViewClicked, which tells them apart by id. reset nulls the same six fields that inject
 * fills.
 */
package com.ixvodor.live.ui.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;

public class TeamListActivity$$ViewInjector<T extends TeamListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so the listener goes on the
        // instance stored in the field.
        View view;
        view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        // Both sport buttons share the handler; onViewClicked maps soccerBtn to page 0 and
        // basketballBtn to page 1.
        view = finder.findRequiredView(source, R.id.soccerBtn, "field 'soccerBtn' and method 'onViewClicked'");
        target.soccerBtn = finder.castView(view, R.id.soccerBtn, "field 'soccerBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.basketballBtn, "field 'basketballBtn' and method 'onViewClicked'");
        target.basketballBtn = finder.castView(view, R.id.basketballBtn, "field 'basketballBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are found and cast in one expression, since nothing else
        // needs the reference.
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    }

    /**
     * Only the fields are cleared; the listeners stay attached to the views.
     */
    @Override
    public void reset(T target) {
        target.backBtn = null;
        target.titleText = null;
        target.soccerBtn = null;
        target.basketballBtn = null;
        target.refreshLayout = null;
        target.viewPager = null;
    }
}
