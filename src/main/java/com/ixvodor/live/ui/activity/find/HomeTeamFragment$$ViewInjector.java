/*
 * Binds HomeTeamFragment's view fields to the views in its inflated layout and wires the click on
 * the setup-home-team row. It works as the ButterKnife injector for that fragment: inject runs
 * once the layout exists, and reset clears the same five fields when the view is torn down.
 */
package com.ixvodor.live.ui.activity.find;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Finds views for {@link HomeTeamFragment}.
 */
public class HomeTeamFragment$$ViewInjector<T extends HomeTeamFragment> implements ButterKnife.Injector<T> {
    /**
     * Each required view is looked up in source and cast to its field's type. ButterKnife's
     * findRequiredView and castView throw an error naming the field when a view is absent or of
     * the wrong type.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.teamRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.teamRv, "field 'teamRv'"), R.id.teamRv, "field 'teamRv'");
        target.teamInfoLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.teamInfoLayout, "field 'teamInfoLayout'"), R.id.teamInfoLayout, "field 'teamInfoLayout'");
        target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'"), R.id.magicIndicator, "field 'magicIndicator'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        View view;
        // The setup row is looked up once into a local so the same view gets both the field
        // assignment and the click listener, and its description names both uses.
        view = (View) finder.findRequiredView(source, R.id.setUpHomeTeamLayout, "field 'setUpHomeTeamLayout' and method 'onViewClicked'");
        target.setUpHomeTeamLayout = (LinearLayout) finder.castView(view, R.id.setUpHomeTeamLayout, "field 'setUpHomeTeamLayout'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                }
        );
    }

    /**
     * Nulls exactly the five fields that inject sets, so the fragment holds no views after its own
     * view is destroyed.
     */
    @Override
    public void reset(T target) {
        target.teamRv = null;
        target.teamInfoLayout = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.setUpHomeTeamLayout = null;
    }
}
