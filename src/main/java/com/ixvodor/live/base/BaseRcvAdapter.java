/*
 * Adapter base that forwards RecyclerView callbacks to subclass hooks. onCreateViewHolder goes to
 * getItemViewHolder, onBindViewHolder goes to bindViewData, and getItemCount returns the size of
 * getObjectList.
 */
package com.ixvodor.live.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 适配器基类：子类给出数据列表、条目 ViewHolder 和绑定方法
 */
public abstract class BaseRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Click callback that takes the adapter position. This class only stores the listener;
     * subclasses decide when to call it.
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    protected OnItemClickListener itemClickListener;

    protected abstract Context getContext();

    protected abstract RecyclerView.ViewHolder getItemViewHolder(int viewType);

    protected abstract void bindViewData(RecyclerView.ViewHolder holder, int position);

    protected abstract List getObjectList();

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is not passed on, so subclasses must build their views from getContext.
        return getItemViewHolder(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewData(holder, position);
    }

    @Override
    public int getItemCount() {
        List list = getObjectList();
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }
}
