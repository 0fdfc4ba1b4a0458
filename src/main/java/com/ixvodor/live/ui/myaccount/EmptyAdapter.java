/*
 * Wraps another adapter. While the wrapped adapter has items, the count and binding are passed to
 * it; otherwise a single row with the empty-card layout is shown. That row's tvMore link opens
 * CardPackageMainActivity through IntentStart.starLogin. No observer is registered on the wrapped
 * adapter, so after its data changes notifyAdapter must be called to re-read the count and view
 * type.
 */
package com.ixvodor.live.ui.myaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.activity.CardPackageMainActivity;
import com.ixvodor.live.utils.IntentStart;

/**
 * 空页面适配器：被包装的适配器无数据时展示空页面，否则交给被包装的适配器展示
 * */
public class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter mAdapter;
    /**
     * Type 0 marks the empty row. All wrapped rows are reported as type 1, which replaces any view
     * types of the wrapped adapter's own.
     */
    private final int EMPTY_VIEW = 0;
    private final int NOT_EMPTY_VIEW = 1;
    private Context mContext;

    public EmptyAdapter(RecyclerView.Adapter adapter, Context context) {
        this.mAdapter = adapter;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_empty_card, parent, false));
        } else {
            // The wrapped adapter always receives viewType 1 here, never its own view types.
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            // tvMore is optional in the empty layout. Without it, the empty row has no click
            // action.
            TextView tvMore = (TextView) holder.itemView.findViewById(R.id.tvMore);
            if (tvMore != null) {
                tvMore.setOnClickListener(v -> {
                    IntentStart.starLogin(mContext, CardPackageMainActivity.class);
                });
            }
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: a wrapped count of 5 gives 5 rows. A count of 0, or no wrapped adapter at all,
        // gives the single empty row.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            return mAdapter.getItemCount();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            return NOT_EMPTY_VIEW;
        } else {
            return EMPTY_VIEW;
        }
    }

    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
