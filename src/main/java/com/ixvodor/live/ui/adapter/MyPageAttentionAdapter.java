/*
 * Binds followed users to items in the horizontal list, showing a circular network avatar, the
 * name, and a live badge visible only when isLive equals 1. Row taps send the current adapter
 * position and the bound item to the optional ListClickListener. The list reference never changes,
 * so updates are made in the caller's list and then notified.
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
 * 个人页横向的关注列表：头像、名字，正在直播的显示直播标记；点击回调 ListClickListener。
 */
public class MyPageAttentionAdapter extends RecyclerView.Adapter<MyPageAttentionAdapter.Holder> {

    public interface ListClickListener {
        void onListClick(int position, AttentionList attentionList);
    }

    private final Context mContext;
    private final List<AttentionList> mList;
    private ListClickListener listClickListener;

    public MyPageAttentionAdapter(Context context, List<AttentionList> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setListClickListener(ListClickListener listener) {
        this.listClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_my_page_attention, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AttentionList item = mList.get(position);
        holder.name.setText(item.getTitle());
        GlideUtil.showNetCircleImg(mContext, item.getAvatar(), holder.avatar);
        // Visibility is set in both cases, so a holder recycled from a live row does not keep the
        // badge.
        holder.live.setVisibility(item.getIsLive() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listClickListener != null) {
                // The position is read at click time. It may be NO_POSITION (-1) while a change is
                // pending.
                listClickListener.onListClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView avatar, live;
        TextView name;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.attentionAvatar);
            live = itemView.findViewById(R.id.attentionLive);
            name = itemView.findViewById(R.id.attentionName);
        }
    }
}
