/*
 * Renders each recent plan result as a fixed-size icon built in code, with no layout file.
 * onBindViewHolder picks the icon from planStatus: "win" and "lose" each get their own icon. Every
 * other value, including null, falls back to the draw icon.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.RecentPlanResult;

import java.util.List;

/**
 * 主播近十场方案战绩：每场一个红/黑/走图标。
 */
public class LiveTenProjectRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<RecentPlanResult> list;

    public LiveTenProjectRecordAdapter(Context context, List<RecentPlanResult> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(context);
        // 20dp is converted to pixels and truncated to an int. For example, density 3.0 gives a
        // 60px square and density 1.5 gives 30px.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        iv.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(iv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String status = list.get(position).getPlanStatus();
        // Because the literal is the receiver of equals, a null status does not throw and takes
        // the draw icon.
        int res = "win".equals(status) ? R.mipmap.win_icon : "lose".equals(status) ? R.mipmap.lose_icon : R.mipmap.draw_icon;
        ((ImageView) holder.itemView).setImageResource(res);
    }

    @Override
    public int getItemCount() {
        // No null check is made here, so the list passed to the constructor must not be null.
        return list.size();
    }
}
