/*
 * Binds the views of the rule-clause screen into RuleClauseActivity's fields and wires its back
 * button, and reset clears the same fields. inject looks up each required view by id through the
 * Finder, casts it to the field's declared type and assigns it. reset nulls all five fields so the
 * activity no longer holds those views.
 */
package com.ixvodor.live.ui.moneychanger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MultipleStatusLayout;

public class RuleClauseActivity$$ViewInjector<T extends RuleClauseActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One lookup serves both the backBtn field and the click handler, and the description
        // string names both for the Finder's error message if the view is missing.
        View view = (View) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = ((ImageView) finder.castView(view, R.id.backBtn, "field 'backBtn'"));
        // Clicks go through a DebouncingOnClickListener to onViewClicked, which finishes the
        // activity when the clicked id is backBtn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleText = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'"));
        target.refreshLayout = ((SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'"));
        target.recyclerView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'"));
        target.state_layout = ((MultipleStatusLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'"), R.id.state_layout, "field 'state_layout'"));
    }

    @Override
    public void reset(T target) {
        target.backBtn = null;
        target.titleText = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.state_layout = null;
    }
}
