/*
 * Binds the three views EventFragment reads (the tab indicator, the pager and the real-time score
 * button) from the inflated layout into its fields, and clears them again.
 */
package com.ixvodor.live.ui.event;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EventFragment$$ViewInjector<T extends EventFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup fails for a missing id, so the layout must contain all three views; the quoted
     * string names the field in that error.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mi_magic, "field 'mMagicIndicator'");
        target.mMagicIndicator = finder.castView(view, R.id.mi_magic, "field 'mMagicIndicator'");
        view = finder.findRequiredView(source, R.id.vp_view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.realTimeScoreBtn, "field 'realTimeScoreBtn'");
        target.realTimeScoreBtn = finder.castView(view, R.id.realTimeScoreBtn, "field 'realTimeScoreBtn'");
    }

    /**
     * Nulls the fields so the fragment keeps no view references after unbinding.
     */
    @Override public void reset(T target) {
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.realTimeScoreBtn = null;
    }
}
