/*
 * Shows profile-page options as grid cells, each with an icon and a name, and forwards taps to an
 * optional listener. Each click reads the listener field when it fires, so the listener can be set
 * or replaced at any time after binding.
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
import com.ixvodor.live.modle.response.UserOptionsImagesList;

import java.util.List;

/**
 * 个人页的功能宫格：每格一个图标和功能名，点击回调 ListClickListener（按 optionType 分发）。
 */
public class UserOptionsImagesAdapter extends RecyclerView.Adapter<UserOptionsImagesAdapter.Holder> {

    /**
     * Receives the clicked cell's adapter position at click time together with its option record.
     */
    public interface ListClickListener {
        void onListClick(int position, UserOptionsImagesList userOptionsImagesList);
    }

    private final Context mContext;
    private final List<UserOptionsImagesList> mList;
    private ListClickListener listClickListener;

    public UserOptionsImagesAdapter(Context context, List<UserOptionsImagesList> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setListClickListener(ListClickListener listener) {
        this.listClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_user_options, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserOptionsImagesList item = mList.get(position);
        holder.name.setText(item.getOptionName());
        // Every cell gets the same icon resource; only the name text differs per option.
        holder.icon.setImageResource(R.mipmap.into_the_topic);
        // Because the listener is read when the tap happens, a null listener makes taps do nothing
        // rather than fail.
        holder.itemView.setOnClickListener(v -> {
            if (listClickListener != null) {
                // getAdapterPosition returns the position at click time, which can differ from the
                // bind-time position after items move. It is RecyclerView.NO_POSITION while the
                // holder has no valid position.
                listClickListener.onListClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.optionIcon);
            name = itemView.findViewById(R.id.optionName);
        }
    }
}
