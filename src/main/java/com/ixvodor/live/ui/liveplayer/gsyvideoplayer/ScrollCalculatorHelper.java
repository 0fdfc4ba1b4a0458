/*
 * Drives autoplay in a RecyclerView of GSY players. onScrollStateChanged calls playVideo once
 * scrolling stops. playVideo walks the laid-out children in order and starts the first player that
 * lies fully inside the play band. onScroll takes the player that GSYVideoManager reports as
 * active and releases all videos once that player's list position leaves the visible range. Apart
 * from its three constructor values, the helper keeps no state between calls.
 */
package com.ixvodor.live.ui.liveplayer.gsyvideoplayer;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 列表滑动时自动播放：停止滑动后播放第一个完整露出在播放区域内的视频，
 * 正在播放的视频滑出可见区域时释放。
 * playId 为条目里播放器的 id，rangeTop/rangeBottom 为播放区域距列表上下边缘的距离
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        // Only the idle state triggers playback, so dragging and flinging never start a video in
        // the middle of a scroll.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        GSYBaseVideoPlayer playing = GSYVideoManager.instance().listener();
        if (playing == null) {
            return;
        }
        int position = playing.getPlayPosition();
        // A negative position means the player has no list position, so it is left alone. Example:
        // a player at item 3 is released when items 5 to 9 are visible, and keeps playing when
        // items 2 to 6 are visible.
        if (position >= 0 && (position < firstVisibleItem || position > lastVisibleItem)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /** 播放区域内第一个完整可见的视频；已在播放的不重复开始 */
    public void playVideo(RecyclerView view) {
        if (view == null || view.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        Rect listRect = new Rect();
        view.getGlobalVisibleRect(listRect);
        // Example: if the list covers screen rows 200 to 1800, rangeTop 100 and rangeBottom 300
        // give a play band from 300 to 1500.
        int top = listRect.top + rangeTop;
        int bottom = listRect.bottom - rangeBottom;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            View playerView = child.findViewById(playId);
            if (!(playerView instanceof GSYBaseVideoPlayer)) {
                continue;
            }
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) playerView;
            Rect rect = new Rect();
            // A player qualifies only if it is on screen, unclipped (its visible height equals its
            // full height), and its visible top and bottom both lie inside the band. A player cut
            // off at the band edge is skipped.
            if (!player.getGlobalVisibleRect(rect) || rect.height() < player.getHeight()
                    || rect.top < top || rect.bottom > bottom) {
                continue;
            }
            int state = player.getCurrentState();
            // When the first qualifying player is already preparing, playing or buffering, the
            // method stops without looking at later players, so settling on the same spot does not
            // restart playback.
            if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
                    || state == GSYBaseVideoPlayer.CURRENT_STATE_PREPAREING
                    || state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START) {
                return;
            }
            // Only the first qualifying child is started; the return leaves every other fully
            // visible player idle.
            player.startPlayLogic();
            return;
        }
    }
}
