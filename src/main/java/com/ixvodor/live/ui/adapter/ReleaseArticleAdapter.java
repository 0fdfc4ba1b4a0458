/*
 * Is an adapter for rows given as Maps and shown with item_release_article. Each new holder gets
 * its views through ButterKnife and the generated ViewInjector. onBindViewHolder passes the row's
 * map and position to the holder's setData, and setData stores only the position. An item listener
 * can be registered through addOnItemListener.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixvodor.live.R;

import java.util.List;
import java.util.Map;

public class ReleaseArticleAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final List<Map> mData;
    private OnItemListener onItemListener;

    public ReleaseArticleAdapter(Context context, List<Map> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_release_article, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so the count equals mData.size(). The list must not be
        // null.
        return mData.size() == 0 ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the position from the holder's most recent bind.
         */
        int position;

        // Bound by the generated ViewInjector
        TextView tvTitle;
        TextView tvContent;
        TextView tvType;
        RelativeLayout rlReadFull;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated ViewInjector, which fills the four view fields or fails if the
            // layout lacks one of them.
            ButterKnife.inject(this, itemView);
        }

        public void setData(Map data, int position) {
            this.position = position;

        }
    }

    public void addOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }
}
