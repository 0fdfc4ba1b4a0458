/*
 * Binds the push-first header's views onto PushFirstFragment fields and hooks tvMore's click.
 * inject must run after the header is inflated and before any of these fields are read. reset
 * clears them again.
 */
package com.ixvodor.live.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvodor.live.R;

/**
 * ButterKnife injector for PushFirstFragment. The source is the list header view, so every id here must be in that header; tvMore also goes to onViewClicked.
 */
public class PushFirstFragment$$ViewInjector<T extends PushFirstFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws with the given description if an id is not in the header. A renamed
     * or removed id therefore fails here, not later as a null field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvFouce2, "field 'tvFouce2'");
        target.tvFouce2 = finder.castView(view, R.id.tvFouce2, "field 'tvFouce2'");
        view = finder.findRequiredView(source, R.id.patchView, "field 'patchView'");
        target.patchView = finder.castView(view, R.id.patchView, "field 'patchView'");
        view = finder.findRequiredView(source, R.id.hotPointBtn, "field 'hotPointBtn'");
        target.hotPointBtn = finder.castView(view, R.id.hotPointBtn, "field 'hotPointBtn'");
        view = finder.findRequiredView(source, R.id.expertRecyclerView, "field 'expertRecyclerView'");
        target.expertRecyclerView = finder.castView(view, R.id.expertRecyclerView, "field 'expertRecyclerView'");
        view = finder.findRequiredView(source, R.id.rlTips, "field 'rlTips'");
        target.rlTips = finder.castView(view, R.id.rlTips, "field 'rlTips'");
        view = finder.findRequiredView(source, R.id.llData, "field 'llData'");
        target.llData = finder.castView(view, R.id.llData, "field 'llData'");
        view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
        // The debouncing listener drops clicks that arrive before the main thread re-enables it,
        // so a double tap runs onViewClicked once. v is the tvMore view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvExpertTitle, "field 'tvExpertTitle'");
        target.tvExpertTitle = finder.castView(view, R.id.tvExpertTitle, "field 'tvExpertTitle'");
    }

    /**
     * Nulls the same eight fields that inject set, so the fragment keeps no views of a discarded
     * header. The tvMore listener stays on the view itself.
     */
    @Override
    public void reset(T target) {
        target.tvFouce2 = null;
        target.patchView = null;
        target.hotPointBtn = null;
        target.expertRecyclerView = null;
        target.rlTips = null;
        target.llData = null;
        target.tvMore = null;
        target.tvExpertTitle = null;
    }
}
