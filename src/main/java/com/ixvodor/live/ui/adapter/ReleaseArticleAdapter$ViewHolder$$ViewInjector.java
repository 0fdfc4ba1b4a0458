/*
 * Is the ButterKnife injector for ReleaseArticleAdapter.ViewHolder. inject looks up four views by
 * id in the source and casts each one into the matching holder field. reset sets those fields back
 * to null. Because each lookup is required, a layout that lacks one of these ids fails inside
 * inject and never leaves a null field behind.
 */
package com.ixvodor.live.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

public class ReleaseArticleAdapter$ViewHolder$$ViewInjector<T extends ReleaseArticleAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string given with each lookup names the target field, and ButterKnife uses it in the
        // error for a missing or mistyped view.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.rl_read_full, "field 'rlReadFull'");
        target.rlReadFull = (RelativeLayout) finder.castView(view, R.id.rl_read_full, "field 'rlReadFull'");
    }

    @Override
    public void reset(T target) {
        // Clearing all four fields drops the holder's references to the inflated views.
        target.tvTitle = null;
        target.tvContent = null;
        target.tvType = null;
        target.rlReadFull = null;
    }
}
