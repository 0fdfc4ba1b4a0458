/*
 * Lists card coupons with activity name, prize name and a status label mapped from an integer
 * code. Row taps go to an optional ListClickListener with the bound position and item.
 * getItemCount treats a null list as empty, and otherwise the adapter reads the caller's list
 * instance.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.ReplyCardCouponInfoDTOSMode;

import java.util.List;

/**
 * 已使用的卡券：活动名、奖品名和使用状态
 */
public class CardUsedAdapter extends RecyclerView.Adapter<CardUsedAdapter.ViewHolder> {

    private final Context mContext;
    private final List<ReplyCardCouponInfoDTOSMode> listItems;
    private ListClickListener mListener;

    public CardUsedAdapter(Context context, List<ReplyCardCouponInfoDTOSMode> listItems) {
        this.mContext = context;
        this.listItems = listItems;
    }

    public void setListClickListener(ListClickListener listener) {
        this.mListener = listener;
    }

    public interface ListClickListener {
        void onListClick(int position, ReplyCardCouponInfoDTOSMode mode);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_used, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReplyCardCouponInfoDTOSMode mode = listItems.get(position);
        holder.activityName.setText(mode.getActivityName());
        holder.prizeName.setText(mode.getPrizeName());
        // Because statusText returns "" for codes it doesn't know, a row with an unlisted status
        // shows a blank label instead of failing.
        holder.statusText.setText(statusText(mode.getStatus()));
        // The listener receives the position and item captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onListClick(position, mode);
        });
    }

    /**
     * Maps codes to labels: 1 is under review, 2 and 5 both mean success, 3 is failure, 4 is
     * expired, 6 is being dispatched, and anything else gives an empty string. For example, status
     * 5 yields "使用成功".
     */
    private static String statusText(int status) {
        switch (status) {
            case 1:
                return "审核中";
            case 2:
            case 5:
                return "使用成功";
            case 3:
                return "使用失败";
            case 4:
                return "已过期";
            case 6:
                return "派发中";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return listItems == null ? 0 : listItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is found once when the holder is created, so binding does not repeat
         * findViewById.
         */
        TextView activityName, prizeName, statusText;

        ViewHolder(View view) {
            super(view);
            activityName = view.findViewById(R.id.activityName);
            prizeName = view.findViewById(R.id.prizeName);
            statusText = view.findViewById(R.id.statusText);
        }
    }
}
