/*
 * Hosts a VideoPlayView playing category 2. The view's refresh and load-more callbacks both call
 * loadPlayListData. mLastVideoId is the paging cursor: a refresh resets it to 0 and each
 * successful response advances it to nextQueryId. Each new request disposes the one before it.
 * Playback follows the fragment's resume and pause, onBackPressed closes an open comment panel,
 * and comment drag and expand events are passed to the listener set by the parent.
 */
package com.ixvodor.live.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.video.videolist.VideoListView;
import com.ixvodor.live.utils.GsonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精选短视频（分类 2）的整页播放列表，分页用上一页返回的 nextQueryId
 */
public class LKVideoListFragment extends Fragment {
    /**
     * Number of videos asked for in each request.
     */
    private static final int PAGE_SIZE = 10;
    private static final int CATEGORY_SELECTION = 2;

    /**
     * Null after onDestroyView; the null checks below depend on this.
     */
    private VideoPlayView videoPlayView;
    private ShortVideoListener shortVideoListener;
    private final AnchorImpl mAnchor = new AnchorImpl();
    /**
     * The most recent request; it is disposed when a new request starts and in onDestroyView.
     */
    private OnSuccess onSuccess;
    /**
     * The paging cursor; 0 means the first page.
     */
    private int mLastVideoId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lk_video_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoPlayView = view.findViewById(R.id.video_play);
        videoPlayView.setSourcePage(1);
        // The view's events are passed on only when a parent listener is set, so the parent can
        // set it at any time.
        videoPlayView.setShortVideoListener(new ShortVideoListener() {
            @Override
            public void onCommentDragging(float percent) {
                if (shortVideoListener != null) shortVideoListener.onCommentDragging(percent);
            }

            @Override
            public void onCommentExpand(boolean isExpand) {
                if (shortVideoListener != null) shortVideoListener.onCommentExpand(isExpand);
            }
        });
        videoPlayView.setOnRefreshDataListener(new VideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                loadPlayListData(true);
            }

            @Override
            public void onLoadMore() {
                loadPlayListData(false);
            }
        });
        // The first page loads as soon as the view is created.
        loadPlayListData(true);
    }

    private void loadPlayListData(boolean isRefresh) {
        if (isRefresh) mLastVideoId = 0;
        Map<String, Object> map = new HashMap<>();
        // For example, a refresh sends queryId 0; if the response has nextQueryId 57, the next
        // load-more sends 57.
        map.put("queryId", mLastVideoId);
        map.put("pageSize", PAGE_SIZE);
        map.put("videoId", 0);
        map.put("collectionId", 0);
        map.put("categoryId", CATEGORY_SELECTION);
        // The previous request is disposed before the field is replaced.
        if (onSuccess != null) onSuccess.dispose();
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean<VideoListResp> bean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());
                // If the response is not a success, has no data, or the view is gone, this returns
                // before the cursor moves, so the next load repeats the same queryId.
                if (!bean.isSuccess() || bean.getData() == null || videoPlayView == null) return;
                List<VideoListResp.ShortVideoList> list = bean.getData().getShortVideoList();
                // isRefresh is the value captured when the call was made, not the current state.
                if (isRefresh) {
                    videoPlayView.refreshVideoList(list);
                } else {
                    videoPlayView.addMoreData(list);
                }
                // The cursor advances only after the list has been applied.
                mLastVideoId = bean.getData().getNextQueryId();
            }

            @Override
            public void onFault(String errorMsg) {
            }
        });
        mAnchor.getVideoList(map, onSuccess);
    }

    public void setShortVideoListener(ShortVideoListener shortVideoListener) {
        this.shortVideoListener = shortVideoListener;
    }

    public void onVideoStart() {
        if (videoPlayView != null) videoPlayView.onResume();
    }

    public void onVideoPause() {
        if (videoPlayView != null) videoPlayView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment stays paused on resume, while onPause always pauses.
        if (!isHidden()) onVideoStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        onVideoPause();
    }

    public VideoListResp.ShortVideoList getCurrentVideo() {
        // Null before the view is created or after it is destroyed.
        return videoPlayView == null ? null : videoPlayView.getCurrentPosition();
    }

    /**
     * An open comment panel is closed first; true means the back press was used for that.
     */
    public boolean onBackPressed() {
        // Returns true only when a comment panel was open and has just been closed.
        if (videoPlayView != null && videoPlayView.isExpand()) {
            videoPlayView.setExpand(false);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (onSuccess != null) onSuccess.dispose();
        // Dropping the reference turns later callbacks and the public methods into no-ops.
        videoPlayView = null;
    }
}
