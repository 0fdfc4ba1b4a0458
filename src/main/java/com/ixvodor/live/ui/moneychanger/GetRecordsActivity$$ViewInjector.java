/*
 * Binds the record-list screen's views by id onto the activity's fields and sends back-button
 * clicks to its onViewClicked; reset clears those fields again.
 */
package com.ixvodor.live.ui.moneychanger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

public class GetRecordsActivity$$ViewInjector<T extends com.ixvodor.live.ui.moneychanger.GetRecordsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the layout. backBtn is both a field and a
        // click target, so the found view is kept in view and used for both without a second
        // lookup.
        view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // DebouncingOnClickListener ignores a click that arrives too soon after an accepted one,
        // so a quick double tap calls onViewClicked, and so finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.state_layout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'"), R.id.state_layout, "field 'state_layout'");
    }

    /**
     * Nulls each bound field so the activity stops holding its views.
     */
    @Override
    public void reset(T target) {
        target.backBtn = null;
        target.titleText = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.state_layout = null;
    }
}
