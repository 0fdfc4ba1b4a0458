/*
 * Feeds anchor entries into BaseRcvAdapter, which asks this class for the context, the backing
 * list, a new holder and the binding for each row. Each row shows a circular avatar and the title,
 * plus "直播中" when isLive is 1. A tap reports the row's current adapter position to the base
 * class's itemClickListener. The list is held by reference, so a caller that changes it must
 * notify the adapter.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseRcvAdapter;
import com.ixvodor.live.modle.response.AnchorReserveList;
import com.ixvodor.live.modle.response.ReserveEventInfo;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

/**
 * 赛事下预约解说的主播标签（流式排列）：头像与昵称，直播中的标注“直播中”；点击回调位置。
 */
public class AnchorFlowAdapter extends BaseRcvAdapter {

    private final Context context;
    private final List<AnchorReserveList> list;
    private final ReserveEventInfo eventInfo;

    public AnchorFlowAdapter(Context context, List<AnchorReserveList> list, ReserveEventInfo eventInfo) {
        this.context = context;
        this.list = list;
        this.eventInfo = eventInfo;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected List getObjectList() {
        return list;
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(int viewType) {
        // With no parent passed to inflate, the layout params on the item root in XML are not
        // kept, and the row gets the LayoutManager's default params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_simple, null);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void bindViewData(RecyclerView.ViewHolder holder, int position) {
        AnchorReserveList item = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.home_item_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.home_item_sub)).setText(item.getIsLive() == 1 ? "直播中" : "");
        GlideUtil.setCircleImg(context, item.getAvatar(), (ImageView) holder.itemView.findViewById(R.id.home_item_image));
        // The position is read when the click happens, not captured at bind time, so a row that
        // moved after binding reports its current index. While a change is pending the position
        // can be NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(holder.getAdapterPosition());
            }
        });
    }
}
