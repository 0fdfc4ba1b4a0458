/*
 * Binds the hot-ranking list, where each HotListBean picks one of two row layouts by its item
 * type. Every row first gets a 1-based rank number, coloured for the top three, and its title.
 * Type-0 rows then split on the bean's types field: 1 renders a post with an optional
 * first-resource thumbnail, a comment count and a preview of the first top-level comment, and any
 * other value renders a video card. Type-1 rows show an image, heat value, writer and comment
 * count. Because rows are recycled, each branch sets its optional views both ways.
 */
package com.ixvodor.live.ui.kinghotlist.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.HotListBean;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;

import java.util.List;

/**
 * 热播榜
 */
public class HotListAdapter extends BaseMultiItemQuickAdapter<HotListBean, BaseViewHolder> {

    /**
     * Layouts are registered per item type, and the base adapter inflates the one matching each
     * bean's getItemType(): 0 for post or video rows, 1 for image rows.
     */
    public HotListAdapter(List<HotListBean> data) {
        super(data);
        addItemType(0, R.layout.item_hot_list_type_one);
        addItemType(1, R.layout.item_hot_list_type_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotListBean item) {

        // Rank is the adapter position plus one, so the first row shows 1. Ranks 1, 2 and 3 each
        // get their own colour, and every later rank is grey.
        int position = helper.getAdapterPosition() + 1;
        helper.setText(R.id.sortText, "" + position);
        if (position == 1) {
            helper.setTextColor(R.id.sortText, Color.parseColor("#FC3333"));
        } else if (position == 2) {
            helper.setTextColor(R.id.sortText, Color.parseColor("#EC611E"));
        } else if (position == 3) {
            helper.setTextColor(R.id.sortText, Color.parseColor("#F6A51E"));
        } else {
            helper.setTextColor(R.id.sortText, Color.parseColor("#999999"));
        }

        helper.setText(R.id.title, item.getTitle());

        switch (item.getItemType()) {
            case 0:
                // 帖子
                if (item.getTypes() == 1) {
                    // Only the first resource is displayed, and with no resources the whole image
                    // area is hidden. In this adapter library, setGone(id, true) makes a view
                    // visible and false makes it gone.
                    if (item.getHotListResources() != null && item.getHotListResources().size() > 0) {
                        helper.setGone(R.id.imageLayout, true);
                        // Resource type 1 is drawn from its url with the video badge and duration
                        // hidden. Any other type uses its video cover and shows its duration.
                        if (item.getHotListResources().get(0).getType() == 1) {
                            GlideUtil.setImg(mContext, item.getHotListResources().get(0).getUrl(), (ImageView) helper.getView(R.id.image), R.mipmap.default_video);
                            helper.setGone(R.id.isVideoImage, false);
                            helper.setGone(R.id.videoTime, false);
                        } else {
                            GlideUtil.setImg(mContext, item.getHotListResources().get(0).getVideoCoverImg(), (ImageView) helper.getView(R.id.image), R.mipmap.default_video);
                            helper.setGone(R.id.isVideoImage, true);
                            helper.setGone(R.id.videoTime, true);
                            helper.setText(R.id.videoTime, item.getHotListResources().get(0).getVideoTime());
                        }

                    } else {
                        helper.setGone(R.id.imageLayout, false);
                    }

                    // Resets the writer colour, because video rows reuse this view in red for the
                    // heat value.
                    helper.setTextColor(R.id.writer, Color.parseColor("#999999"));
                    helper.setText(R.id.writer, item.getWriter());
                    // A count of zero or below hides the count view instead of showing a zero.
                    if (item.getCommentCount() <= 0) {
                        helper.setGone(R.id.commentCount, false);
                    } else {
                        helper.setGone(R.id.commentCount, true);
                        helper.setText(R.id.commentCount, String.format("%s人跟贴", item.getCommentCountStr()));
                    }

                    final View item_layout_comment = helper.getView(R.id.item_layout_comment);
                    // The preview needs a non-null, non-empty list whose first entry has non-empty
                    // content. Otherwise the block is hidden, so a recycled row does not keep an
                    // old preview.
                    if (item.getBaseUserOneLevelCommentInfoDTOS() == null || item.getBaseUserOneLevelCommentInfoDTOS().size() <= 0
                            || TextUtils.isEmpty(item.getBaseUserOneLevelCommentInfoDTOS().get(0).getCommentContent())) {
                        item_layout_comment.setVisibility(View.GONE);
                    } else {
                        item_layout_comment.setVisibility(View.VISIBLE);
                        // Preview text is built in order: the icon, the commenter's name and a
                        // colon in grey, then the content in darker grey. The content has its HTML
                        // tags stripped and goes through emoticon-span conversion.
                        SpanUtils.with((TextView) helper.getView(R.id.item_tv_comment))
                                .appendImage(R.mipmap.deity_comment)
                                .appendSpace(SizeUtils.dp2px(2))
                                .append(item.getBaseUserOneLevelCommentInfoDTOS().get(0).getUserInfo().getUsername() + ": ")
                                .setForegroundColor(Color.parseColor("#999999"))
                                .appendSpace(SizeUtils.dp2px(2))
                                .append(EmoticonUtil.getCommentEmoSpanStr(mContext,
                                        new SpannableString(CommonUtils.delHTMLTag(item.getBaseUserOneLevelCommentInfoDTOS().get(0).getCommentContent()))))
                                .setForegroundColor(Color.parseColor("#6E6E6E"))
                                .create();
                    }
                } else {
                    // 视频
                    helper.setGone(R.id.imageLayout, true);
                    // Video cards always show the image area, play badge, duration and count slot,
                    // and they hide the comment preview. This undoes whatever a recycled post row
                    // left behind.
                    helper.setGone(R.id.isVideoImage, true);
                    helper.setGone(R.id.videoTime, true);
                    helper.setGone(R.id.commentCount, true);
                    helper.getView(R.id.item_layout_comment).setVisibility(View.GONE);
                    GlideUtil.setImg(mContext, item.getVideoCoverImg(), (ImageView) helper.getView(R.id.image), R.mipmap.default_video);

                    helper.setText(R.id.videoTime, item.getVideoTime());
                    // In this branch the writer view carries the heat value and the count view
                    // carries the writer name. That swap is why the post branch resets both texts
                    // and the writer colour.
                    helper.setTextColor(R.id.writer, Color.parseColor("#FC3542"));
                    helper.setText(R.id.writer, String.format("%s热度", item.getHotValueStr()));
                    helper.setText(R.id.commentCount, item.getWriter());
                }
                break;
            case 1:
                // Type-1 rows load imgUrl into the image, show the heat value and writer, and hide
                // the comment count when it is zero or below.
                GlideUtil.setImg(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.image), R.mipmap.default_video);
                helper.setText(R.id.hotValue, String.format("%s热度", item.getHotValueStr()));
                helper.setText(R.id.writer, item.getWriter());
                if (item.getCommentCount() <= 0) {
                    helper.setGone(R.id.commentCount, false);
                } else {
                    helper.setGone(R.id.commentCount, true);
                    helper.setText(R.id.commentCount, String.format("%s人跟贴", item.getCommentCountStr()));
                }
                break;
        }
    }
}
