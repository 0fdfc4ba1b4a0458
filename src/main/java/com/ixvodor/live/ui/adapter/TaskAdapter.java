/*
 * Displays task records in a RecyclerView, one task name per row. The adapter keeps its own copy
 * of the rows. The constructor copies the given list, and the list-taking notifyDataSetChanged
 * replaces that copy before triggering a full rebind. The type passed to the constructor picks the
 * row layout for every row.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.ReplyTaskListMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表：type 1 日常任务、2 新手任务、3 签到天数格子。每行显示任务名。
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The adapter owns this copy, so later changes to the caller's list don't show until the
     * list-taking refresh method is called with them.
     */
    private final List<ReplyTaskListMode> list = new ArrayList<>();
    private final int type;

    public TaskAdapter(Context context, List<ReplyTaskListMode> list, int type) {
        this.mContext = context;
        this.type = type;
        if (list != null) this.list.addAll(list);
    }

    /** 换成新的任务列表并刷新 */
    public void notifyDataSetChanged(List<ReplyTaskListMode> newList) {
        // Skipping the copy when newList is the internal list itself keeps clear() from emptying
        // the source before it is copied back.
        if (newList != list) {
            List<ReplyTaskListMode> copy = new ArrayList<>(newList);
            list.clear();
            list.addAll(copy);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3 uses the sign-in cell layout for every row; any other value, including 1 and 2,
        // uses the ordinary task row layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                type == 3 ? R.layout.item_task_sign : R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReplyTaskListMode mode = list.get(position);
        // A row without task info shows empty text, which also clears a name left over from a
        // recycled holder.
        holder.taskName.setText(mode.getTaskInfo() == null ? "" : mode.getTaskInfo().getTaskName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView taskName;

        ViewHolder(View view) {
            super(view);
            taskName = view.findViewById(R.id.taskName);
        }
    }
}
