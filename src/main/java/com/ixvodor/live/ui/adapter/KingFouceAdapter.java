/*
 * Binds followed or recommended experts to rows with a circular avatar and title, plus a live line
 * that is shown only when type is 3. type defaults to 1 and is read during binding, so call
 * setType before the list is shown, or refresh after changing it. Taps send the current position
 * and the bound item to ListClickListener. notifyDataSetChanged(List) replaces the list reference
 * and redraws every row.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.AttentionList;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

/**
 * 专家（关注/推荐）头像列表。type 1：网格头像；type 3：纵向列表，带是否直播。
 */
public class KingFouceAdapter extends RecyclerView.Adapter<KingFouceAdapter.Holder> {

    public interface ListClickListener {
        void onListClick(int position, AttentionList fouce);

        void onRefreshdata();
    }

    private final Context context;
    private List<AttentionList> list;
    /**
     * Only the value 3 changes binding. Any other value hides the sub line.
     */
    private int type = 1;
    private ListClickListener listClickListener;

    public KingFouceAdapter(Context context, List<AttentionList> list) {
        this.context = context;
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    public void notifyDataSetChanged(List<AttentionList> list) {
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
        AttentionList item = list.get(position);
        holder.title.setText(item.getTitle());
        // Visibility and text are set separately. With type 1 the line is gone even for a live
        // expert. With type 3 and isLive 0 the line is visible but its text is empty.
        holder.sub.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        holder.sub.setText(item.getIsLive() == 1 ? "直播中" : "");
        GlideUtil.setCircleImg(context, item.getAvatar(), holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (listClickListener != null) {
                // The position is taken at click time, so it follows later moves. It may be
                // NO_POSITION (-1) while a change is pending.
                listClickListener.onListClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, possible after notifyDataSetChanged(null), shows no rows.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView sub;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_item_image);
            title = itemView.findViewById(R.id.home_item_title);
            sub = itemView.findViewById(R.id.home_item_sub);
        }
    }
}
