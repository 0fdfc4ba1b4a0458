/*
 * Subclasses BaseRcvAdapter with every hook empty: no context, no view holder and a null object
 * list are returned, and binding does nothing.
 */
package com.ixvodor.live.ui.live;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.base.BaseRcvAdapter;

import java.util.List;

public class MyDataAdapter extends BaseRcvAdapter {
    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
        return null;
    }

    @Override
    protected void bindViewData(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected List getObjectList() {
        return null;
    }
}
