/*
 * Shows PDF entries by title, and a tap passes that entry's file URL to IntentStart.startBrowser.
 * notifyDataSetChanged(List) swaps in a new list reference and redraws every row. A null list
 * shows zero rows.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.ReplyPushPdfInfoMode;
import com.ixvodor.live.utils.IntentStart;

import java.util.List;

/**
 * 竞彩 PDF 文件列表：显示标题，点击用浏览器打开文件地址。
 */
public class FilePdfAdapter extends RecyclerView.Adapter<FilePdfAdapter.Holder> {

    private final Context context;
    private List<ReplyPushPdfInfoMode> list;

    public FilePdfAdapter(Context context, List<ReplyPushPdfInfoMode> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * This overload replaces the list before the full refresh, and the old list is not read after
     * that.
     */
    public void notifyDataSetChanged(List<ReplyPushPdfInfoMode> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ReplyPushPdfInfoMode item = list.get(position);
        holder.title.setText(item.getTitle());
        // The item is captured at bind time. Because the listener is set again on every bind, a
        // recycled holder always opens the entry it currently shows.
        holder.itemView.setOnClickListener(v -> IntentStart.startBrowser(context, item.getFileUrl()));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.home_item_title);
        }
    }
}
