/*
 * Binds the views of the team-follow screen to fields on its activity and sends clicks from four
 * of them to one shared handler. inject finds each required view in source by resource id, casts
 * it to the field's type and stores it on target. For backBtn, homeTeamLayout, setUpHomeTeam and
 * followLayout it also attaches a debouncing click listener that passes the clicked view to
 * target.onViewClicked, which tells them apart by id. reset nulls the same nine fields that inject
 * fills.
 */
package com.ixvodor.live.ui.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;

public class TeamFollowActivity$$ViewInjector<T extends TeamFollowActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for each view that needs both a field and a listener, so the
        // listener goes on the very instance stored in the field.
        View view;
        // findRequiredView fails with this description if the layout has no view with the id; the
        // text names both the field and the method because both depend on that view.
        view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are found and cast in one expression, since nothing else
        // needs the reference.
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.homeTeamLayout, "field 'homeTeamLayout' and method 'onViewClicked'");
        target.homeTeamLayout = finder.castView(view, R.id.homeTeamLayout, "field 'homeTeamLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.teamLogo = finder.castView(finder.findRequiredView(source, R.id.teamLogo, "field 'teamLogo'"), R.id.teamLogo, "field 'teamLogo'");
        target.teamName = finder.castView(finder.findRequiredView(source, R.id.teamName, "field 'teamName'"), R.id.teamName, "field 'teamName'");
        view = finder.findRequiredView(source, R.id.setUpHomeTeam, "field 'setUpHomeTeam' and method 'onViewClicked'");
        target.setUpHomeTeam = finder.castView(view, R.id.setUpHomeTeam, "field 'setUpHomeTeam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.teamListView = finder.castView(finder.findRequiredView(source, R.id.teamListView, "field 'teamListView'"), R.id.teamListView, "field 'teamListView'");
        view = finder.findRequiredView(source, R.id.followLayout, "field 'followLayout' and method 'onViewClicked'");
        target.followLayout = finder.castView(view, R.id.followLayout, "field 'followLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners stay attached to the views themselves.
     */
    @Override
    public void reset(T target) {
        target.backBtn = null;
        target.titleText = null;
        target.refreshLayout = null;
        target.homeTeamLayout = null;
        target.teamLogo = null;
        target.teamName = null;
        target.setUpHomeTeam = null;
        target.teamListView = null;
        target.followLayout = null;
    }
}
