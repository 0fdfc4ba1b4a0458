/*
 * ButterKnife binding for StartActivity: inject finds the required rl_data view and stores it as
 * rlData, and reset sets that field back to null.
 */
package com.ixvodor.live.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class StartActivity$$ViewInjector<T extends StartActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_data, "field 'rlData'");
        target.rlData = (RelativeLayout) finder.castView(view, R.id.rl_data, "field 'rlData'");
    }

    @Override
    public void reset(T target) {
        target.rlData = null;
    }
}
