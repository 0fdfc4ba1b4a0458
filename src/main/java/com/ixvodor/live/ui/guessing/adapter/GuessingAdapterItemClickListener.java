package com.ixvodor.live.ui.guessing.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvodor.live.modle.GuessListBean;

/**
 * Captures the outer guess row's state when it is created. A click inside its option list can then
 * be forwarded with both the row's guess status and the clicked option.
 */
public final class GuessingAdapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final GuessingAdapter guessingAdapter;
    private final RecyclerView recyclerView;
    private final int guessStatus;
    private final GuessListBean.DataListBean dataListBean;
    private final OptionListAdapter optionListAdapter;

    public GuessingAdapterItemClickListener(GuessingAdapter guessingAdapter, RecyclerView recyclerView, int guessStatus, GuessListBean.DataListBean dataListBean, OptionListAdapter optionListAdapter) {
        this.guessingAdapter = guessingAdapter;
        this.recyclerView = recyclerView;
        this.guessStatus = guessStatus;
        this.dataListBean = dataListBean;
        this.optionListAdapter = optionListAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The row's guess status goes before the adapter arguments and the inner option index i
        // goes last. Keep this order.
        this.guessingAdapter.onOptionClick(this.recyclerView, this.guessStatus, this.dataListBean, this.optionListAdapter, baseQuickAdapter, view, i);
    }
}
