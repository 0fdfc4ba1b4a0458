/*
 * Base RecyclerView adapter for short-video lists that owns the item list and updates it in place,
 * leaving view creation and binding to subclasses. Subclass holders must expose a cover, a player
 * container, a comment area and an error view.
 */
package com.ixvodor.live.ui.video.videolist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.modle.response.VideoListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频列表 adapter 基类：保存数据，holder 提供封面、播放器容器等视图
 */
public abstract class BaseVideoListAdapter<VH extends BaseVideoListAdapter.BaseHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * Never reassigned, so a reference returned by getDataList stays valid across refreshData and
     * addMoreData.
     */
    protected List<VideoListResp.ShortVideoList> list = new ArrayList<>();

    public BaseVideoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * VideoListView keeps this same list, so it is only changed in place.
     */
    public List<VideoListResp.ShortVideoList> getDataList() {
        return list;
    }

    /**
     * Replaces all items in place; null simply empties the list, and every row is redrawn.
     */
    public void refreshData(List<VideoListResp.ShortVideoList> data) {
        list.clear();
        if (data != null) list.addAll(data);
        notifyDataSetChanged();
    }

    public void addMoreData(List<VideoListResp.ShortVideoList> data) {
        // Null or empty pages are ignored so no empty range insert is signalled.
        if (data == null || data.isEmpty()) return;
        int start = list.size();
        list.addAll(data);
        // start is the old size: 10 items plus 5 new notifies insertion at positions 10 to 14, so
        // existing rows are not rebound.
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        /** 封面，首帧渲染后隐藏 */
        public abstract View getCoverView();

        /** 播放器视图加入的容器 */
        public abstract ViewGroup getContainerView();

        /** 滚动评论区 */
        public abstract RelativeLayout getClearCommentView();

        /** 播放出错提示 */
        public abstract FrameLayout getErrorView();
    }
}
