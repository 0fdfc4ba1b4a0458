/*
 * Binds post records to simple rows showing the author's round avatar, the author's name and the
 * post text. Tapping a row opens the post detail screen. The list is held by reference, so callers
 * change it and notify the adapter themselves.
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
import com.ixvodor.live.modle.PostDetails;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;

import java.util.List;

/**
 * 圈子打卡记录列表：头像、昵称与帖子内容，点击进入帖子详情。
 */
public class TopLineCircleAdapter extends RecyclerView.Adapter<TopLineCircleAdapter.Holder> {

    private final Context context;
    private final List<PostDetails> list;

    public TopLineCircleAdapter(Context context, List<PostDetails> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PostDetails item = list.get(position);
        // The user part and the post part are bound independently, so a record missing one of them
        // still shows the other.
        if (item.getUserInfo() != null) {
            holder.title.setText(item.getUserInfo().getUsername());
            GlideUtil.setCircleImg(context, item.getUserInfo().getAvatar(), holder.image);
        }
        if (item.getPostInfo() != null) {
            holder.sub.setText(item.getPostInfo().getContent());
            // The click listener is only set when post info exists, because the jump needs the
            // post id. A record without circle info passes 0 as the circle id.
            holder.itemView.setOnClickListener(v -> IntentStart.toPostDetails(context,
                    item.getCircleInfo() == null ? 0 : item.getCircleInfo().getCircleId(), item.getPostInfo().getPostId()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView sub;

        Holder(View itemView) {
            super(itemView);
            // These view ids come from the shared simple-item layout that TopicsAdapter also
            // inflates.
            image = itemView.findViewById(R.id.home_item_image);
            title = itemView.findViewById(R.id.home_item_title);
            sub = itemView.findViewById(R.id.home_item_sub);
        }
    }
}
