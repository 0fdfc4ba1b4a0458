/*
 * Drives a grid of chosen image paths in which the literal entry "添加" marks the add cell. Binding
 * shows either the placeholder with the delete badge hidden, or a Glide-loaded image with a
 * visible "×". Taps, delete taps and long presses all go to the one OnItemListener set through
 * addOnItemListener. The adapter reads the caller's list directly, so adding, removing or
 * reordering entries, for example during a drag started from onlongPress, must change that list
 * and then call a notify method.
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
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

/**
 * 发帖的图片网格：每格一张已选图片（可删除、长按拖动），值为“添加”的一格是添加按钮。
 */
public class AnchorUploadImgAdapter extends RecyclerView.Adapter<AnchorUploadImgAdapter.MyViewHolder> {

    public interface OnItemListener {
        void onAddClick(int position);

        void onImgClick(int position);

        void onDelClick(int position);

        void onlongPress(MyViewHolder viewHolder);
    }

    /**
     * Sentinel compared with equals. A real path that equals this string would be shown as the add
     * cell.
     */
    private static final String ADD = "添加";
    private final Context context;
    private final List<String> list;
    private OnItemListener listener;

    public AnchorUploadImgAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void addOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String path = list.get(position);
        boolean isAdd = ADD.equals(path);
        holder.del.setText(isAdd ? "" : "×");
        holder.del.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        // The add cell shows the placeholder resource directly. Image cells pass the same resource
        // to GlideUtil.setImg along with the path.
        if (isAdd) {
            holder.image.setImageResource(R.mipmap.default_video_1);
        } else {
            GlideUtil.setImg(context, path, holder.image, R.mipmap.default_video_1);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) return;
            // The cell kind is checked again from the list at click time, using the current
            // position rather than the bound one, so a cell that moved since binding still goes to
            // the right callback.
            int pos = holder.getAdapterPosition();
            if (ADD.equals(list.get(pos))) {
                listener.onAddClick(pos);
            } else {
                listener.onImgClick(pos);
            }
        });
        holder.del.setOnClickListener(v -> {
            if (listener != null) listener.onDelClick(holder.getAdapterPosition());
        });
        // A long press on the add cell is consumed without notifying, so that cell can't start a
        // drag. Returning true in both cases keeps a normal click from following the long press.
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null && !ADD.equals(list.get(holder.getAdapterPosition()))) {
                listener.onlongPress(holder);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView del;

        MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_item_image);
            // The delete badge is the layout's home_item_action text view, whose text and
            // visibility are set on every bind.
            del = itemView.findViewById(R.id.home_item_action);
        }
    }
}
