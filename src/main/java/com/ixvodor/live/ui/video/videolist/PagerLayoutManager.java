/*
 * Vertical LinearLayoutManager that snaps one item at a time with a PagerSnapHelper and reports
 * page events to an OnViewPagerListener. Child attach events give onInitComplete when the first
 * child appears and onPageRelease when a child leaves; a scroll settling to idle gives
 * onPageSelected for the snapped item. The sign of the last scroll delta, kept in drift, tells the
 * listener which direction a released page left in.
 */
package com.ixvodor.live.ui.video.videolist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页滑动的竖直列表：一次停在一个条目上，并报告初始化、选中和释放
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    private boolean enableScroll = true;
    /**
     * Last dy passed to scrollVerticallyBy; positive means moving toward later items, and it is 0
     * before any scroll.
     */
    private int drift;

    public interface OnViewPagerListener {
        void onInitComplete();

        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // The first item laid out after the list (re)fills is the initial page.
            if (listener != null && getChildCount() == 1) {
                listener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (listener != null) {
                // drift >= 0 is reported as isNext: after a dy of 120 the top page detaches with
                // true, after -120 the bottom page with false.
                listener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // The snap helper is attached only when no fling listener is set, since
        // attachToRecyclerView throws if a different one is already present.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        // Removing first keeps the listener registered once if the manager is attached again.
        view.removeOnChildAttachStateChangeListener(attachListener);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View snapView = snapHelper.findSnapView(this);
            // With no snap view, for example on an empty list, nothing is reported.
            if (snapView == null) return;
            int position = getPosition(snapView);
            // isBottom is true only on the last item, e.g. position 9 of 10 items.
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public boolean canScrollVertically() {
        // setEnableScroll(false) stops vertical scrolling by touch and fling through this manager.
        return enableScroll && super.canScrollVertically();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The delta is stored before scrolling so children detached during this scroll see its
        // direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
