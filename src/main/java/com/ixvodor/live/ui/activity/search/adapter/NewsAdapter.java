/*
 * Binds news search results into rows whose layout depends on each item's type. convert first
 * fills or hides the shared featured-comment block, then calls typeOne, typeTwo or typeThree for
 * types 1 to 3. Each of those copies the title, username, timeDistance, pageView and comment count
 * from the item's NewsCollectInfo, binds images and sets the row's click action. Type 0 rows get
 * only the comment step. The stored search text goes to KeywordColorUtil.findSearch with every
 * title, so it must be set before rows are bound to take effect.
 */
package com.ixvodor.live.ui.activity.search.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.LegendCommentInfo;
import com.ixvodor.live.modle.NewsCollectInfoBean;
import com.ixvodor.live.modle.SearchNewsCollectInfoListBean;
import com.ixvodor.live.ui.activity.search.KeywordColorUtil;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;

import java.util.List;

public class NewsAdapter extends BaseMultiItemQuickAdapter<SearchNewsCollectInfoListBean, BaseViewHolder> {

    /**
     * Starts empty, so any title bound before setSearchContent runs reaches findSearch with an
     * empty search text.
     */
    private String searchContent = "";

    /**
     * Only stores the value. Rows already on screen keep their old title until the adapter binds
     * them again.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * Each addItemType maps a value returned by item.getItemType() to the layout inflated for it.
     * 0 maps to the empty layout.
     */
    public NewsAdapter(List<SearchNewsCollectInfoListBean> data) {
        super(data);
        addItemType(1, R.layout.item_information_type_one);
        addItemType(2, R.layout.item_information_type_two);
        addItemType(3, R.layout.item_information_type_three);
        addItemType(0, R.layout.item_information_type_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchNewsCollectInfoListBean item) {
        // Runs for every type, type 0 included. Layouts without item_layout_comment return null
        // here, and the method then leaves them alone.
        covertComment(helper,item);
        // Any type other than 1, 2 or 3 gets nothing beyond the comment step.
        switch (item.getItemType()) {
            case 1:
                typeOne(helper, item);
                break;
            case 2:
                typeTwo(helper, item);
                break;
            case 3:
                typeThree(helper, item);
                break;
            case 0:
                break;
        }
    }

    /**
     * Rows are recycled, so every path that finds the block sets its visibility explicitly.
     * Otherwise a block shown for one item would stay visible when the holder is reused for an
     * item without a comment.
     */
    private void covertComment(BaseViewHolder helper, SearchNewsCollectInfoListBean item) {
        View layout_comment = helper.getView(R.id.item_layout_comment);
        if (layout_comment != null) {
            NewsCollectInfoBean newsCollectInfo = item.getNewsCollectInfo();
            // The block is hidden when there is no NewsCollectInfo, no legend comment, or comment
            // text that is null or empty.
            if (newsCollectInfo != null && newsCollectInfo.getLegendComment() != null) {
                LegendCommentInfo legendCommentInfo  = newsCollectInfo.getLegendComment();
                String commentContent = legendCommentInfo.getComment();
                if (StringUtils.isEmpty(commentContent)) {
                    layout_comment.setVisibility(View.GONE);
                } else {
                    layout_comment.setVisibility(View.VISIBLE);
                    // SpanUtils builds one styled text into item_tv_comment. It holds an icon, a
                    // 2dp gap, the user name plus ": " in #999999, another 2dp gap, and then the
                    // comment after delHTMLTag and the emoticon conversion in #6E6E6E. Each
                    // setForegroundColor colours the append just before it.
                    SpanUtils.with(helper.getView(R.id.item_tv_comment))
                            .appendImage(R.mipmap.deity_comment)
                            .appendSpace(SizeUtils.dp2px(2))
                            .append(legendCommentInfo.getUserName()+": ")
                            .setForegroundColor(Color.parseColor("#999999"))
                            .appendSpace(SizeUtils.dp2px(2))
                            .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(CommonUtils.delHTMLTag(commentContent))))
                            .setForegroundColor(Color.parseColor("#6E6E6E"))
                            .create();
                }
            } else {
                layout_comment.setVisibility(View.GONE);
            }
        }
    }

    private void typeOne(BaseViewHolder helper, SearchNewsCollectInfoListBean item) {
        try {
            // The title goes to findSearch with the colour #FF3441 and the current searchContent.
            // typeTwo and typeThree do the same.
            helper.setText(R.id.title, KeywordColorUtil.findSearch(Color.parseColor("#FF3441"),item.getNewsCollectInfo().getNewInfo().getTitle(), searchContent));
            helper.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            helper.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            helper.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            // The lambda captures this bind's item. A reused holder gets a fresh listener for its
            // new item on every bind.
            helper.itemView.setOnClickListener(v -> {
                IntentStart.jumpEvent(mContext,item.getNewsCollectInfo().getEventInfo());
            });
            // Needs at least one image. It is bound last, so an empty list, which throws here,
            // still leaves this item's texts and click listener on the row.
            GlideUtil.setRoundedCornersImg(mContext, item.getNewsCollectInfo().getNewInfo().getImageInfoList().get(0).getImageInfo().getImageUrl(), helper.getView(R.id.image1), R.mipmap.default_video);
        } catch (Exception exception) {
            // A null anywhere in the getter chains also ends the method here. Steps already run
            // stay applied and the rest are skipped.
            exception.printStackTrace();
        }
    }

    private void typeTwo(BaseViewHolder helper, SearchNewsCollectInfoListBean item) {
        try {
            helper.setText(R.id.title, KeywordColorUtil.findSearch(Color.parseColor("#FF3441"),item.getNewsCollectInfo().getNewInfo().getTitle(), searchContent));
            // Index i of this array pairs with index i of the image list.
            ImageView[] imageViews = {helper.getView(R.id.image1), helper.getView(R.id.image2), helper.getView(R.id.image3)};
            List<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean> imageInfoLists = item.getNewsCollectInfo().getNewInfo().getImageInfoList();
            // All three slots are hidden first, so slots filled for a previous item with more
            // images do not stay visible.
            imageViews[0].setVisibility(View.GONE);
            imageViews[1].setVisibility(View.GONE);
            imageViews[2].setVisibility(View.GONE);
            // At most three images are bound. With 5 images, i runs 0 to 2. With 2 images, image3
            // stays hidden.
            for (int i = 0; i < (imageInfoLists.size() > 3 ? 3 : imageInfoLists.size()); i++) {
                GlideUtil.setRoundedCornersImg(mContext, imageInfoLists.get(i).getImageInfo().getImageUrl(), imageViews[i], R.mipmap.default_video);
                imageViews[i].setVisibility(View.VISIBLE);
            }

            // The count badge appears only from three images up and shows the full list size. A
            // list of 5 shows "5" while only three thumbnails are drawn. Passing true to setGone
            // shows the view, and false hides it.
            if (imageInfoLists.size() >= 3) {
                helper.setText(R.id.imageNumber, "" + imageInfoLists.size());
                helper.setGone(R.id.imageNumber, true);
            } else {
                helper.setGone(R.id.imageNumber, false);
            }
            helper.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            helper.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            helper.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            helper.itemView.setOnClickListener(v -> {
                // Event type 5 opens toNewImageCycle with the whole NewsCollectInfo. Every other
                // type goes to jumpEvent with just the event info.
                if(item.getNewsCollectInfo().getEventInfo().getType() == 5) {
                    IntentStart.toNewImageCycle(mContext,item.getNewsCollectInfo());
                } else {
                    IntentStart.jumpEvent(mContext,item.getNewsCollectInfo().getEventInfo());
                }
            });
        } catch (Exception exception) {
            // Anything thrown above, such as a null image list at size(), skips the remaining
            // steps, and the catch only prints it.
            exception.printStackTrace();
        }
    }

    private void typeThree(BaseViewHolder helper, SearchNewsCollectInfoListBean item) {
        try {
            helper.setText(R.id.title, KeywordColorUtil.findSearch(Color.parseColor("#FF3441"),item.getNewsCollectInfo().getNewInfo().getTitle(), searchContent));
            helper.setText(R.id.username, item.getNewsCollectInfo().getUserInfo().getUsername());
            helper.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            helper.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            helper.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            helper.itemView.setOnClickListener(v -> {
                IntentStart.jumpEvent(mContext,item.getNewsCollectInfo().getEventInfo());
            });
            // Bound last, as in typeOne, so an empty image list cannot skip the steps above.
            GlideUtil.setRoundedCornersImg(mContext, item.getNewsCollectInfo().getNewInfo().getImageInfoList().get(0).getImageInfo().getImageUrl(), helper.getView(R.id.image1), R.mipmap.default_video);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
