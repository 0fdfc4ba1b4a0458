/*
 * Binds FollowFindVideo rows to one of two layouts chosen by item type: 1 is a video card and 2 is
 * a live card. Each row shows the author's avatar with its live state, a count and a cover, and a
 * tap on the avatar opens the live room only when the author's liveStatus is 1. The given Context
 * is used for image loading and navigation.
 */
package com.ixvodor.live.ui.shortvideo.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.FollowFindVideo;
import com.ixvodor.live.ui.widget.LiveUserIconView;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;

import java.util.List;

/**
 * @description：短视频列表adapter
 */
public class ShortVideoListAdapter extends BaseMultiItemQuickAdapter<FollowFindVideo, BaseViewHolder> {
    private Context mContext;
    /**
     * Each item's getItemType must return 1 or 2 to match the layouts registered here.
     */
    public ShortVideoListAdapter(List<FollowFindVideo> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        addItemType(1, R.layout.multi_item_short_video);
        addItemType(2, R.layout.multi_item_live);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowFindVideo item) {
        // A failure while binding, such as missing author or video info, is printed, and the row's
        // cover, count and avatar tap are reset instead of crashing the list.
        try {
            ((LiveUserIconView)helper.getView(R.id.avatar)).updateUI(item.getAuthorInfo().getAvatar(), (item.getAuthorInfo().getLiveStatus() == 1));
            helper.setText(R.id.count, item.getVideoInfo().getCount());
            switch (item.getItemType()) {
                case 1:
                    // Type 1 loads the cover through GlideUtil, with default_video as the fallback
                    // image.
                    GlideUtil.setImg(mContext, item.getVideoInfo().getCover(), (ImageView) helper.getView(R.id.cover), R.mipmap.default_video);
                    break;
                case 2:
                    GlideUtil.setImg(mContext, R.drawable.live_mark, (ImageView) helper.getView(R.id.liveMark), -1);
                    // The live cover skips both memory and disk caches, so every bind fetches it
                    // again; default_video covers errors, loading and a null URL.
                    Glide.with(mContext)
                            .load(item.getVideoInfo().getCover())
                            .error(R.mipmap.default_video)
                            .placeholder(R.mipmap.default_video)
                            .fallback(R.mipmap.default_video)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into((ImageView) helper.getView(R.id.cover));
                    break;
            }
            // Set on every bind so a recycled row gets this item's handler. liveStatus is checked
            // at tap time, and numeric ids are turned into strings by concatenation.
            helper.getView(R.id.avatar).setOnClickListener(v -> {
                if (item.getAuthorInfo().getLiveStatus() == 1) {
                    IntentStart.jumpLiveRoom(mContext, item.getAuthorInfo().getLiveInputType()+"", 1,
                            item.getAuthorInfo().getTitle(), item.getAuthorInfo().getPullm3u8(),
                            item.getAuthorInfo().getUid()+"", item.getVideoInfo().getCover());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // Clearing the handler stops a recycled avatar from opening the previous item's room.
            helper.getView(R.id.avatar).setOnClickListener(null);
            helper.setText(R.id.count, "");
            // Cancels any pending load, so a late image cannot overwrite the default set next.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.cover));
            helper.setImageResource(R.id.cover, R.mipmap.default_video);
        }
    }

}
