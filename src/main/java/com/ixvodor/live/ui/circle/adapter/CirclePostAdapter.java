/*
 * Binds each PostInfoList to an item_circle_post row, showing the author, title, time, circle
 * name, like and comment counts, and at most one picture. The constructor registers a row click
 * that opens post details using the item's circle id and post id. Each convert call wires the
 * share button to whichever PostShareListener is set when the button is tapped.
 */
package com.ixvodor.live.ui.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.PostInfoList;
import com.ixvodor.live.modle.ResourceInfoBean;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;

import java.util.List;

/**
 * 圈子帖子列表：作者、时间、标题、所在圈子、首张图片（视频取封面）、点赞和评论数；
 * 点条目进入帖子详情，点分享回调 PostShareListener。
 */
public class CirclePostAdapter extends BaseQuickAdapter<PostInfoList, BaseViewHolder> {

    /**
     * Callback for the share button; it receives the item of the row that was bound.
     */
    public interface PostShareListener {
        void onShare(PostInfoList item);
    }

    /**
     * Read only when the share button is tapped, so it may be set or replaced after rows are
     * already bound; if it is null, taps do nothing.
     */
    private PostShareListener mShareListener;

    public CirclePostAdapter(Context context, List<PostInfoList> data) {
        super(R.layout.item_circle_post, data);
        // The row click handler and convert both use mContext, so it is set from the caller's
        // context.
        mContext = context;
        setOnItemClickListener((adapter, view, position) -> {
            // getItem can return null for a position outside the data, so the click is ignored in
            // that case.
            PostInfoList item = getItem(position);
            if (item != null) {
                IntentStart.toPostDetails(mContext, item.getCircleId(), item.getPostId());
            }
        });
    }

    public void setPostShareListener(PostShareListener listener) {
        this.mShareListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostInfoList item) {
        // With no user info, the name and avatar views are not touched.
        if (item.getUserInfo() != null) {
            helper.setText(R.id.postUserName, item.getUserInfo().getUserName());
            GlideUtil.setCircleImg(mContext, item.getUserInfo().getAvatar(), (ImageView) helper.getView(R.id.postAvatar));
        }
        helper.setText(R.id.postTitle, item.getTitle());
        PostInfoList.RelateInfoBean relateInfo = item.getRelateInfo();
        // With relate info, the time comes from its time distance and the circle and counts are
        // filled. Without it, only the post's own time is shown.
        if (relateInfo != null) {
            helper.setText(R.id.postTime, relateInfo.getTimeDistance());
            helper.setText(R.id.postCircleName, relateInfo.getCircleName());
            helper.setText(R.id.postLikeCount, relateInfo.getLikeCount());
            // BaseViewHolder.setText also has an int form that takes a string resource id, so the
            // count is turned into a String first.
            helper.setText(R.id.postCommentCount, String.valueOf(relateInfo.getCommentCount()));
        } else {
            helper.setText(R.id.postTime, item.getPostTime());
        }
        String image = null;
        ResourceInfoBean resourceInfo = item.getResourceInfo();
        if (resourceInfo != null) {
            // The first image wins; the first video's cover is used only when there are no images.
            // For example, no images and one video gives that video's cover.
            if (resourceInfo.getImageList() != null && resourceInfo.getImageList().size() > 0) {
                image = resourceInfo.getImageList().get(0).getImage();
            } else if (resourceInfo.getVideoList() != null && resourceInfo.getVideoList().size() > 0) {
                image = resourceInfo.getVideoList().get(0).getCoverImageUrl();
            }
        }
        ImageView postImage = helper.getView(R.id.postImage);
        // When neither list has an entry, the picture view is hidden rather than left showing an
        // earlier row's image.
        if (image == null) {
            postImage.setVisibility(View.GONE);
        } else {
            postImage.setVisibility(View.VISIBLE);
            GlideUtil.setImg(mContext, image, postImage, R.mipmap.pj_backgroud);
        }
        // The listener is replaced on every bind, so a recycled row's button always shares the
        // item it currently shows.
        helper.getView(R.id.postShare).setOnClickListener(v -> {
            if (mShareListener != null) {
                mShareListener.onShare(item);
            }
        });
    }
}
