/*
 * Replaces LinearLayoutManager with one that skips predictive animations and survives an index
 * error during layout.
 */
package com.ixvodor.live.ui.activity.live;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表数据在布局过程中被清空/替换时，RecyclerView 会抛 IndexOutOfBoundsException
 * （Inconsistency detected）；这里吞掉该异常并关闭预测动画。
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Without predictive animations RecyclerView skips the pre-layout pass, which is one place
        // stale positions are read.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // After a caught exception this layout pass stops early, so some children can stay
            // missing until the next layout.
            e.printStackTrace();
        }
    }
}
