/*
 * Binds a mixed home feed into one RecyclerView: articles, videos, topic carousels, plan cards
 * with win/lose results and diamond prices, scrolling headlines and circle posts, with the layout
 * chosen per row from the item's integer type. The constructors record display flags, then
 * initItemType registers the type-to-layout table. For each row, convert fills the LegendComment
 * strip and then dispatches to one binder per type. The article binders share setTopText for
 * badge-prefixed titles, updateEndTimeDisplay for the deadline line and updateActivityStatusUI for
 * a status badge that setType switches on. Video rows reuse one GSY option builder and a mute flag
 * kept in shared preferences, and report finished playback to an optional PlayerListener.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jasonutil.util.MySharedPreferences;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.HotInfoListBean;
import com.ixvodor.live.modle.KingHotInfoBean;
import com.ixvodor.live.modle.LegendCommentInfo;
import com.ixvodor.live.modle.NewsCollectInfoBean;
import com.ixvodor.live.modle.PlanCollectInfoBean;
import com.ixvodor.live.modle.PostInfoList;
import com.ixvodor.live.modle.SpecialCollectInfoBean;
import com.ixvodor.live.modle.SpecialNews;
import com.ixvodor.live.modle.TopicListInfoBean;
import com.ixvodor.live.ui.activity.RealTimeScoreActivity;
import com.ixvodor.live.ui.adapter.TopicsAdapter;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.ui.circle.adapter.CirclePostAdapter;
import com.ixvodor.live.ui.live.view.ImageSpanCenter;
import com.ixvodor.live.ui.liveplayer.gsyvideoplayer.SampleCoverVideo;
import com.ixvodor.live.ui.liveplayer.view.DensityUtils;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.ixvodor.live.ui.video.LkVideoListActivity;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.ui.widget.VerticalScrollTextView;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.RoundBackgroundColorSpan;
import com.ixvodor.live.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class HotInfoAdapter extends BaseMultiItemQuickAdapter<HotInfoListBean, BaseViewHolder> {
    /**
     * TAG also serves as the GSY play tag, which is paired with the row's adapter position when
     * each video row is built.
     */
    public static final String TAG = "HotInfoAdapter";
    /**
     * Page selector read by the article binders and showPushSheet. Pages 1 and 2 set the plain
     * title before setTopText and differ on the image count. Page 3 hides the sport label for two
     * event types. Any other value, including the default 0 left by the first constructor, takes
     * the else branches.
     */
    private int mPageMark;
    /**
     * Only the value 1 is tested, in updateActivityStatusUI. The field stays 0 until setType is
     * called.
     */
    private int type;// 1表示活动页

    /**
     * Used in every binder for resource lookups, image loading, building views and starting
     * activities.
     */
    private Context mContext;
    /**
     * One builder is shared by all video rows. Each typeVideo call overwrites its options and
     * build applies them to that row's player, so any option not set on every bind would keep the
     * previous row's value.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder; //视频播放配置属性
    private boolean mShowType;
    /**
     * Passed to setLooping for every video row. Each constructor overwrites this initial true.
     */
    private boolean mIsLooping = true;
    /**
     * When true, convert gives the small-image article layout (type 3) a 17:5 image box before
     * binding it.
     */
    private boolean mActivityMode;
    /**
     * Holds only the most recently bound headline scroller, so its auto scroll can be stopped when
     * another king-news row is bound.
     */
    VerticalScrollTextView scrollTextView;


    /**
     * Leaves mPageMark at 0 and activity mode off, so article rows use the default branches.
     */
    public HotInfoAdapter(List<HotInfoListBean> data, Context context, boolean showType, boolean isLooping) {
        super(data);
        mContext = context;
        mShowType = showType;
        mIsLooping = isLooping;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initItemType();
    }

    /**
     * Same as the first overload plus the page selector; activity mode stays off.
     */
    public HotInfoAdapter(List<HotInfoListBean> data, Context context, boolean showType, boolean isLooping, int page) {
        super(data);
        mContext = context;
        mShowType = showType;
        mIsLooping = isLooping;
        mPageMark = page;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initItemType();
    }

    /**
     * Full form. Every overload creates the option builder and registers the item types before the
     * adapter is used.
     */
    public HotInfoAdapter(List<HotInfoListBean> data, Context context, boolean showType, boolean isLooping, int page, boolean activityMode) {
        super(data);
        mContext = context;
        mShowType = showType;
        mIsLooping = isLooping;
        mPageMark = page;
        mActivityMode = activityMode;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initItemType();
    }

    // 多类型布局
    protected void initItemType() {
        //资讯类
        addItemType(1, R.layout.item_information_type_one); //一张大图
        // Each key passed to addItemType must equal a value HotInfoListBean.getItemType returns.
        // Convert's switch uses the same numbers to pick a binder, so a new type needs an entry in
        // both places.
        addItemType(2, R.layout.item_information_type_two); //多图
        addItemType(3, R.layout.item_information_type_three); //一张小图
        //视频类
        addItemType(4, R.layout.item_video_collect);
        //专题
        addItemType(5, R.layout.item_selected_topics);
        //方案
        addItemType(6, R.layout.item_push_order);
        // 大神热文
        addItemType(7, R.layout.item_information_type_king_hot);
        // 话题列表
        addItemType(8, R.layout.item_special_news);
        // 帖子
        addItemType(9, R.layout.item_multi_post);

        // Type 0 has a layout but no case in convert. Only the comment-strip check runs for it,
        // and the placeholder shows as laid out.
        addItemType(0, R.layout.item_information_type_empty); // 没有数据空白页面
    }

    /**
     * Called for every bind, including rebinds of recycled holders. Each binder must therefore set
     * or reset every view it touches, or the previous row's state stays visible.
     */
    @Override
    protected void convert(BaseViewHolder holder, HotInfoListBean item) {
        // Runs for every type. It does nothing when the chosen layout has no comment container.
        covertComment(holder, item);
        // The "h," prefix makes ConstraintLayout derive the height from the width: a 340 px wide
        // image becomes 340 × 5 / 17 = 100 px tall. Holders of type 3 are reused only for type 3
        // rows, so the ratio stays applied once set.
        if (mActivityMode && item.getItemType() == 3) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.getView(R.id.image1).getLayoutParams();
            lp.dimensionRatio = "h,17:5";
            holder.getView(R.id.image1).setLayoutParams(lp);
        }
        // Types with no case here, such as 0, get no further binding after the comment strip.
        switch (item.getItemType()) {
            case 1:
                typeOne(holder, item);
                break;
            case 2:
                typeTwo(holder, item);
                break;
            case 3:
                typeThree(holder, item);
                break;
            case 4:
                typeVideo(holder, item);
                break;
            case 5:
                showSpecial(holder, item);
                break;
            case 6:
                showPushSheet(holder, item);
                break;
            case 7:
                showKingNews(holder, item);
                break;
            case 8:
                showSpecialNews(holder, item);
                break;
            case 9:
                showPost(holder, item);
                break;
        }

    }

    /**
     * Shows the expert comment under an article or plan card. A comment on the news payload wins
     * over one on the plan payload. The strip is hidden when neither payload carries a comment or
     * the chosen comment's text is empty.
     */
    private void covertComment(BaseViewHolder holder, HotInfoListBean item) {
        View item_layout_comment = holder.getView(R.id.item_layout_comment);
        if (item_layout_comment != null) {
            NewsCollectInfoBean newsCollectInfo = item.getNewsCollectInfo();
            PlanCollectInfoBean planCollectInfo = item.getPlanCollectInfo();
            // Both payloads are null-checked because a given row usually carries only one of them.
            boolean hasNewsComment = newsCollectInfo != null && newsCollectInfo.getLegendComment() != null;
            boolean hasPlanComment = planCollectInfo != null && planCollectInfo.getLegendComment() != null;
            if (hasNewsComment || hasPlanComment) {
                LegendCommentInfo legendComment = hasNewsComment ? newsCollectInfo.getLegendComment() : planCollectInfo.getLegendComment();
                String comment = legendComment.getComment();
                // StringUtils.isEmpty treats null and "" alike, so a comment object with no text
                // still hides the strip.
                if (StringUtils.isEmpty(comment)) {
                    item_layout_comment.setVisibility(View.GONE);
                } else {
                    item_layout_comment.setVisibility(View.VISIBLE);
                    TextView commentView = holder.getView(R.id.item_tv_comment);
                    // SpanUtils applies each setForegroundColor to the text appended just before
                    // it: the user name in light grey, the comment body in a darker grey. HTML
                    // tags are stripped from the comment before it is passed to EmoticonUtil.
                    SpanUtils.with(commentView)
                            .appendImage(R.mipmap.deity_comment)
                            .appendSpace(SizeUtils.dp2px(2))
                            .append(legendComment.getUserName() + ": ")
                            .setForegroundColor(Color.parseColor("#999999"))
                            .appendSpace(SizeUtils.dp2px(2))
                            .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(CommonUtils.delHTMLTag(comment))))
                            .setForegroundColor(Color.parseColor("#6E6E6E"))
                            .create();
                }
            } else {
                item_layout_comment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the one-large-image article layout: topic tag, time, views, comments, deadline, first
     * image, badge title and click handlers. Any exception from the chained getters, such as an
     * empty image list or a null sub-object, is printed, and the rest of this bind is skipped.
     */
    private void typeOne(BaseViewHolder holder, HotInfoListBean item) {
        try {
            // The "#topic" label and its sign icon show or hide together, keyed on a non-empty
            // topic name.
            if (!TextUtils.isEmpty(item.getNewsCollectInfo().getNewInfo().getTopicName())) {
                holder.setText(R.id.username, "#" + item.getNewsCollectInfo().getNewInfo().getTopicName());
                holder.getView(R.id.topicSign).setVisibility(View.VISIBLE);
                holder.getView(R.id.username).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.topicSign).setVisibility(View.GONE);
                holder.getView(R.id.username).setVisibility(View.GONE);
            }


            // The counters come from the relate info. A null relate info throws here, so nothing
            // below runs for this row.
            holder.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            holder.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            holder.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount() + "");
            // Shows the end-time line only when the article carries a positive end time.
            updateEndTimeDisplay(holder, item);
            // Only the first image of the list is used. An empty list throws here, and the catch
            // skips everything below.
            GlideUtil.setRoundedCornersImg(mContext, item.getNewsCollectInfo().getNewInfo().getImageInfoList().get(0).getImageInfo().getImageUrl(), (ImageView) holder.getView(R.id.image1), R.mipmap.default_video_1);
            // In every branch setTopText writes the final title view, prefixing badge icons for
            // the pinned, hot, topic and king-author flags. Each flag is true only when its source
            // value equals 1 and the objects above it are non-null.
            if (mPageMark == 1) {
                holder.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle() + "");
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == (item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == (item.getNewsCollectInfo().getUserInfo().getIsKing());
                setTopText(holder, item.getNewsCollectInfo().getNewInfo().getTitle() + "", isTop, isKing, isHot, isTopic);
            } else if (mPageMark == 2) {
                holder.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle() + "");
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == (item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == (item.getNewsCollectInfo().getUserInfo().getIsKing());
                setTopText(holder, item.getNewsCollectInfo().getNewInfo().getTitle() + "", isTop, isKing, isHot, isTopic);
            } else {
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == (item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == (item.getNewsCollectInfo().getUserInfo().getIsKing());
                setTopText(holder, item.getNewsCollectInfo().getNewInfo().getTitle() + "", isTop, isKing, isHot, isTopic);
            }


            // A tap anywhere on the row goes through IntentStart.jumpEvent with the article's
            // event info, which decides the destination.
            holder.itemView.setOnClickListener(v -> IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo()));

            // Tapping the topic label opens SpecialDetailsActivity with the topic id under the
            // "topicId" extra.
            holder.getView(R.id.username).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, SpecialDetailsActivity.class);
                intent.putExtra("topicId", item.getNewsCollectInfo().getNewInfo().getTopicId());
                mContext.startActivity(intent);
            });


            // Runs last, inside the try, so it is skipped when any earlier step throws.
            updateActivityStatusUI(holder, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the multi-image article layout: up to three thumbnails, the topic tag, counters, an
     * image-count label on some pages and the badge title. Exceptions are printed and stop the
     * remaining steps for this row.
     */
    private void typeTwo(BaseViewHolder holder, HotInfoListBean item) {
        try {
            // Slot order matches the layout: entry i of the image list goes into listImages[i].
            ImageView[] listImages = {holder.getView(R.id.image1), holder.getView(R.id.image2), holder.getView(R.id.image3)};

            List<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean> imageInfoList = item.getNewsCollectInfo().getNewInfo().getImageInfoList();

            // All three slots are reset first because a recycled holder may still show another
            // row's images. INVISIBLE keeps their space, so the row height does not change when
            // fewer images arrive.
            for (int i = 0; i < listImages.length; i++) {
                listImages[i].setVisibility(View.INVISIBLE);
            }

            // Loads min(size, 3) images. With 2 images only slots 0 and 1 become visible; with 5,
            // slots 0 to 2 are filled and the other entries are not shown.
            for (int i = 0; i < (imageInfoList.size() > 3 ? 3 : imageInfoList.size()); i++) {
                GlideUtil.setRoundedCornersImg(mContext, imageInfoList.get(i).getImageInfo().getImageUrl(), listImages[i], R.mipmap.default_video_1);
                listImages[i].setVisibility(View.VISIBLE);
            }

            // Called before the title is set, unlike the other article binders. A null relate info
            // throws here and skips everything after it.
            updateActivityStatusUI(holder, item);

            if (!TextUtils.isEmpty(item.getNewsCollectInfo().getNewInfo().getTopicName())) {
                holder.setText(R.id.username, "#" + item.getNewsCollectInfo().getNewInfo().getTopicName());
                holder.getView(R.id.topicSign).setVisibility(View.VISIBLE);
                holder.getView(R.id.username).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.topicSign).setVisibility(View.GONE);
                holder.getView(R.id.username).setVisibility(View.GONE);
            }


            holder.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            holder.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            holder.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            updateEndTimeDisplay(holder, item);

            // Page 1 always hides the image count. Page 2 and the default branch show it only for
            // three or more images.
            if (mPageMark == 1) {
                holder.setGone(R.id.imageNumber, false);
                holder.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == (item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == (item.getNewsCollectInfo().getUserInfo().getIsKing());
                setTopText(holder, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
            } else if (mPageMark == 2) {
                holder.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                // Three or more images show the total, e.g. 4 images give "4". Fewer than three
                // hide the label.
                if (imageInfoList.size() >= 3) {
                    holder.setText(R.id.imageNumber, imageInfoList.size() + "");
                    holder.setGone(R.id.imageNumber, true);
                } else {
                    holder.setGone(R.id.imageNumber, false);
                }
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == (item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == (item.getNewsCollectInfo().getUserInfo().getIsKing());
                setTopText(holder, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
            } else {
                if (imageInfoList.size() >= 3) {
                    holder.setText(R.id.imageNumber, imageInfoList.size() + "");
                    holder.setGone(R.id.imageNumber, true);
                } else {
                    holder.setGone(R.id.imageNumber, false);
                }
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == (item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == (item.getNewsCollectInfo().getUserInfo().getIsKing());
                setTopText(holder, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
            }


            // If the event type is 5, the tap passes the whole news payload to
            // IntentStart.toNewImageCycle. Any other type goes through jumpEvent like the other
            // article rows.
            holder.itemView.setOnClickListener(v -> {
                if (item.getNewsCollectInfo().getEventInfo().getType() == 5) {
                    IntentStart.toNewImageCycle(mContext, item.getNewsCollectInfo());
                } else {
                    IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo());
                }
            });

            // Same topic-label behaviour as typeOne: opens SpecialDetailsActivity with the
            // "topicId" extra.
            holder.getView(R.id.username).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, SpecialDetailsActivity.class);
                intent.putExtra("topicId", item.getNewsCollectInfo().getNewInfo().getTopicId());
                mContext.startActivity(intent);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the small-image article layout, which convert may reshape in activity mode. It follows
     * typeOne, but passes an empty title to setTopText when the title is null.
     */
    private void typeThree(BaseViewHolder holder, HotInfoListBean item) {
        try {
            // Loads the first image only. An empty or missing list throws, and the catch skips the
            // remaining steps.
            GlideUtil.setRoundedCornersImg(mContext, item.getNewsCollectInfo().getNewInfo().getImageInfoList().get(0).getImageInfo().getImageUrl(), (ImageView) holder.getView(R.id.image1), R.mipmap.default_video_1);

            if (!TextUtils.isEmpty(item.getNewsCollectInfo().getNewInfo().getTopicName())) {
                holder.setText(R.id.username, "#" + item.getNewsCollectInfo().getNewInfo().getTopicName());
                holder.getView(R.id.topicSign).setVisibility(View.VISIBLE);
                holder.getView(R.id.username).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.topicSign).setVisibility(View.GONE);
                holder.getView(R.id.username).setVisibility(View.GONE);
            }


            // Counters come from the relate info, as in the other article binders. A null relate
            // info throws here.
            holder.setText(R.id.timeDistance, item.getNewsCollectInfo().getRelateInfo().getTimeDistance());
            holder.setText(R.id.pageView, item.getNewsCollectInfo().getRelateInfo().getPageView());
            holder.setText(R.id.comment, item.getNewsCollectInfo().getRelateInfo().getCommentCount());
            updateEndTimeDisplay(holder, item);

            // listItemView itemClick
            holder.itemView.setOnClickListener(v -> IntentStart.jumpEvent(mContext, item.getNewsCollectInfo().getEventInfo()));
            // Here the row click is attached before the title branches run, so it is already in
            // place if a later step throws.
            if (mPageMark == 1) {
                holder.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == (item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == (item.getNewsCollectInfo().getUserInfo().getIsKing());
                // A null title is replaced by "" so the badges still render with no title text
                // after them.
                if (item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && item.getNewsCollectInfo().getNewInfo().getTitle() != null) {
                    setTopText(holder, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
                } else {
                    setTopText(holder, "", isTop, isKing, isHot, isTopic);
                }
            } else if (mPageMark == 2) {
                holder.setText(R.id.title, item.getNewsCollectInfo().getNewInfo().getTitle());
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == (item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == (item.getNewsCollectInfo().getUserInfo().getIsKing());
                if (item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && item.getNewsCollectInfo().getNewInfo().getTitle() != null) {
                    setTopText(holder, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
                } else {
                    setTopText(holder, "", isTop, isKing, isHot, isTopic);
                }
            } else {
                boolean isTop = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && 1 == (item.getNewsCollectInfo().getNewInfo().getIsTop());
                boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
                boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
                boolean isKing = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getUserInfo() != null && 1 == (item.getNewsCollectInfo().getUserInfo().getIsKing());
                if (item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getNewInfo() != null && item.getNewsCollectInfo().getNewInfo().getTitle() != null) {
                    setTopText(holder, item.getNewsCollectInfo().getNewInfo().getTitle(), isTop, isKing, isHot, isTopic);
                } else {
                    setTopText(holder, "", isTop, isKing, isHot, isTopic);
                }
            }


            holder.getView(R.id.username).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, SpecialDetailsActivity.class);
                intent.putExtra("topicId", item.getNewsCollectInfo().getNewInfo().getTopicId());
                mContext.startActivity(intent);
            });
            // Runs last. The relate info was already read above, so a missing one would have
            // thrown before this point.
            updateActivityStatusUI(holder, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the activity state badge. It is visible only after setType(1) and only when the relate
     * info has a non-null status. A null status is mapped to -1 and still gets the ended image,
     * although the view is hidden in that case.
     */
    private void updateActivityStatusUI(BaseViewHolder holder, HotInfoListBean item) {

        // The relate info is read without a null check. Every caller runs this inside its own try
        // block.
        final Integer status = item.getNewsCollectInfo().getRelateInfo().getStatus();
        // Visibility is decided before the image, so the image chosen below is seen only while
        // type == 1 and status != null.
        holder.getView(R.id.iit_iv_activity_status).setVisibility(type == 1 && status != null ? View.VISIBLE : View.GONE);

        // Values other than -1, 0, 1 and 2 match no case and leave the image as it was.
        final int s = status == null ? -1 : status;
        switch (s) {
            case -1:
                holder.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_over);
                break;

            case 1:
                // 进行中
                holder.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_in_progress);
                break;

            case 0:
                // 未开始
                holder.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_not_started);
                break;

            case 2:
                // 已结束
                holder.setImageResource(R.id.iit_iv_activity_status, R.mipmap.home_activity_over);
                break;
        }
    }

    /**
     * Builds the title as badge images followed by the text, in a fixed order: pinned, hot, topic,
     * king. Each badge is a six-character "[icon]" placeholder fully covered by a vertically
     * centred ImageSpan, so the placeholder text is never drawn. For example, isTop and isKing
     * with title "News" give "[icon][icon]News", shown as two icons and then News.
     */
    private void setTopText(BaseViewHolder holder, String text, boolean isTop, boolean isKing, boolean isHot, boolean isTopic) {
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        if (isTop) {
            SpannableString spannableString1 = new SpannableString("[icon]"); //占位符
            Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.article_topping_normal);
            // ImageSpan needs bounds set to draw. Each badge is 30 by 18 dp, converted to pixels
            // for the current screen density.
            drawable1.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 18));
            ImageSpan imageSpan1 = new ImageSpanCenter(drawable1);
            // The span covers indices 0 to 6, exactly the length of "[icon]". EXCLUSIVE_EXCLUSIVE
            // keeps it from spreading onto text appended later.
            spannableString1.setSpan(imageSpan1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spannableString1);
        }
        // The hot, topic and king badges repeat the same steps with their own drawable.
        if (isHot) {
            SpannableString spannableString1 = new SpannableString("[icon]"); //占位符
            Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.article_hot_normal);
            drawable1.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 18));
            ImageSpan imageSpan1 = new ImageSpanCenter(drawable1);
            spannableString1.setSpan(imageSpan1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spannableString1);
        }
        if (isTopic) {
            SpannableString spannableString1 = new SpannableString("[icon]"); //占位符
            Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.article_zt_normal);
            drawable1.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 18));
            ImageSpan imageSpan1 = new ImageSpanCenter(drawable1);
            spannableString1.setSpan(imageSpan1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spannableString1);
        }
        if (isKing) {
            SpannableString spannableString1 = new SpannableString("[icon]"); //占位符
            Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.article_original_normal);
            // The king badge is one dp shorter than the other badges.
            drawable1.setBounds(0, 0, DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 17));
            ImageSpan imageSpan1 = new ImageSpanCenter(drawable1);
            spannableString1.setSpan(imageSpan1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spannableString1);
        }
        // The title goes last so the badges always lead. The result replaces any text the title
        // view held, including text the caller set just before.
        sb.append(text);
        ((TextView) holder.getView(R.id.title)).setText(sb);
    }

    private void labelIcon(BaseViewHolder holder, NewsCollectInfoBean newsCollectInfo) {
        if (newsCollectInfo.getNewInfo().getIsTop() == 1) {
            return;
        }
        TextView titleView = holder.getView(R.id.title);
        if (newsCollectInfo.getRelateInfo().getIsHot() == 1) {
            String text = "热门" + newsCollectInfo.getNewInfo().getTitle();
            titleView.setText(setTextStyle(text));
        } else if (newsCollectInfo.getRelateInfo().getIsTopic() == 1) {
            String text = "专题" + newsCollectInfo.getNewInfo().getTitle();
            titleView.setText(setTextStyle(text));
        } else {
            titleView.setText(newsCollectInfo.getNewInfo().getTitle());
        }
    }

    private SpannableString setTextStyle(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#FFFF3441"), Color.parseColor("#FFFFFF")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Binds a video row: author name, play count, comments, badge title, king mark, and an inline
     * GSY player with cover image, mute state and click handlers. The thumbnail, options and
     * listeners are rebuilt on every bind.
     */
    private void typeVideo(BaseViewHolder helper, HotInfoListBean item) {
        helper.setText(R.id.username, item.getVideoCollectInfo().getUserInfo().getUsername());
        // The play count text is the page view value followed by " 播放".
        helper.setText(R.id.pageView, item.getVideoCollectInfo().getRelateInfo().getPageView() + " 播放");
        helper.setText(R.id.comment, item.getVideoCollectInfo().getRelateInfo().getCommentCount());

        boolean isTop = item.getVideoCollectInfo() != null && 1 == (item.getVideoCollectInfo().getIsTop());
        boolean isHot = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsHot() == 1);
        boolean isTopic = item.getNewsCollectInfo() != null && item.getNewsCollectInfo().getRelateInfo() != null && (item.getNewsCollectInfo().getRelateInfo().getIsTopic() == 1);
        boolean isKing = item.getVideoCollectInfo() != null && item.getVideoCollectInfo().getUserInfo() != null && 1 == (item.getVideoCollectInfo().getUserInfo().getIsKing());
        // A null video title is replaced by "" so the badges still render.
        if (item.getVideoCollectInfo() != null && item.getVideoCollectInfo().getVideoTitle() != null) {
            setTopText(helper, item.getVideoCollectInfo().getVideoTitle(), isTop, isKing, isHot, isTopic);
        } else {
            setTopText(helper, "", isTop, isKing, isHot, isTopic);
        }


        // In this adapter library, setGone(id, true) shows the view and false hides it, so the
        // king mark follows isKing.
        helper.setGone(R.id.iv_is_king, isKing);

        // A fresh ImageView is built on each bind as the thumbnail. It is fit-centred on black,
        // and Glide loads the cover into it with a grey drawable as placeholder.
        final SampleCoverVideo gsyVideoPlayer = helper.getView(R.id.videoPlay);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);//设置填充的样式
        imageView.setBackgroundColor(Color.BLACK);//设置背景
        GlideUtil.setRoundedCornersImg(mContext, item.getVideoCollectInfo().getCoverImageUrl(), imageView, R.drawable.ft_gray_bt2);

        String source1 = item.getVideoCollectInfo().getVideoUrl();
        //检查上一次的mute
        boolean isSound = MySharedPreferences.getInstance().getBoolean("is_video_sound", true);
        // Applied to the global GSYVideoManager, so it affects whichever player runs next, not
        // only this row.
        GSYVideoManager.instance().setNeedMute(isSound);
        // Options are set on the shared builder and then applied to this row's player by build.
        // The play position is the holder's current adapter position.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(source1)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)//是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
                .setLooping(mIsLooping)
                .setLockLand(true)//一全屏就锁屏横屏
                .setPlayTag(HotInfoAdapter.TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(helper.getAdapterPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // On prepare, when not in fullscreen, the mute state is re-read from
                    // preferences and the icon is set to its inverse. The icon therefore shows
                    // sound on exactly when playback is not muted.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            boolean isMute = MySharedPreferences.getInstance().getBoolean("is_video_sound", true);
                            GSYVideoManager.instance().setNeedMute(isMute);
                            gsyVideoPlayer.updateSoundImage(!isMute);
                        }
                    }


                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Forwards the finished row's current adapter position to the listener, if
                        // one was set.
                        if (mListener != null) {
                            mListener.onAutoComplete(helper.getAdapterPosition());
                        }
                    }
                })
                .build(gsyVideoPlayer);

        // These calls come after build, which configures the player from the builder. They hide
        // the title, back and fullscreen controls in the list.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        //设置返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置旋转
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // Shows the duration text carried by the payload on the player before playback.
        gsyVideoPlayer.updateTotalTime(item.getVideoCollectInfo().getVideoTimeDistance());
        // Tapping the row's player container opens LkVideoListActivity with this video's id and
        // collection id.
        helper.getView(R.id.video_item_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LkVideoListActivity.startVideoList(mContext, item.getVideoCollectInfo().getVideoId(), item.getVideoCollectInfo().getCollectionId());
            }
        });
        // Toggles the global mute flag, updates the icon to the new state, then saves the flag.
        // Later rows and onPrepared then read the same value.
        gsyVideoPlayer.setVideoSoundBtnClickListener(new SampleCoverVideo.VideoSoundBtnClickListener() {
            @Override
            public void onVideoSoundBtnClick() {
                // Mute lives on the global manager, so the new state applies to every player in
                // the list.
                GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
                gsyVideoPlayer.updateSoundImage(!GSYVideoManager.instance().isNeedMute());
                MySharedPreferences.getInstance().setBoolean("is_video_sound", GSYVideoManager.instance().isNeedMute());//Mute影响sound
            }
        });
    }

    /**
     * Binds a plan card: author avatar, name and level, reward ratio, play type, result stamp,
     * price and unlock count, win label, live mark, match details, skill tags, and a tap into the
     * plan page. Any exception from the chained getters is printed, and the rest of the bind is
     * skipped.
     */
    private void showPushSheet(BaseViewHolder holder, HotInfoListBean item) {
        try {
            final PlanCollectInfoBean planInfoBean = item.getPlanCollectInfo();

            // The king flag is passed to UserPhotoView together with the avatar URL.
            int isKing = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();

            ((UserPhotoView) holder.getView(R.id.avatar)).setPhotoData(
                    planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(),
                    isKing);

            // Avatar taps open the author's homepage, with the numeric uid turned into a string.
            holder.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentStart.toHomepage(mContext, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid() + "");
                }
            });

            // Username, ratio label and league text come straight from the payload. TextView shows
            // null text as empty.
            holder.setText(R.id.username, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());

            // A positive ratio shows as a percentage, e.g. 65 gives "65%". Zero or less hides the
            // whole ratio block.
            if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0) {
                holder.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                holder.setGone(R.id.winRateLayout, true);
            } else {
                holder.setGone(R.id.winRateLayout, false);
            }

            ImageView kingLevel = holder.getView(R.id.kingLevel);
            int level = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getKingLevel();
            kingLevel.setVisibility(View.VISIBLE);

            // Levels 1, 2 and 3 each get their own medal image. Any other level hides the view,
            // which was made visible just above so a recycled row is reset either way.
            if (level == 1) {
                kingLevel.setImageResource(R.mipmap.qingtong);
            } else if (level == 2) {
                kingLevel.setImageResource(R.mipmap.baiyin);
            } else if (level == 3) {
                kingLevel.setImageResource(R.mipmap.huangjin);
            } else
                kingLevel.setVisibility(View.GONE);

            holder.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());

            // A null or empty play type hides the label; otherwise the label is shown with that
            // text.
            if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())) {
                holder.setGone(R.id.playType, false);
            } else {
                holder.setGone(R.id.playType, true);
                holder.setText(R.id.playType, planInfoBean.getPlanInfo().getPlayTypeContent());
            }

            // "win", "lose" and "draw" each pick a stamp image. Any other status, including null,
            // hides the stamp; TextUtils.equals accepts null.
            String planStatus = planInfoBean.getPlanInfo().getPlanStatus();
            holder.setGone(R.id.planStatus, true);
            if (TextUtils.equals(planStatus, "win")) {
                ((ImageView) (holder.getView(R.id.planStatus))).setImageResource(R.mipmap.win_icon);
            } else if (TextUtils.equals(planStatus, "lose")) {
                ((ImageView) (holder.getView(R.id.planStatus))).setImageResource(R.mipmap.lose_icon);
            } else if (TextUtils.equals(planStatus, "draw")) {
                ((ImageView) (holder.getView(R.id.planStatus))).setImageResource(R.mipmap.draw_icon);
            } else {
                holder.setGone(R.id.planStatus, false);
            }

            // A non-zero price shows the diamond amount. The unlock line appears only when the
            // count string is neither empty nor "0"; e.g. "12" gives 已有12人解锁.
            if (planInfoBean.getPlanInfo().getPayDiamond() != 0) {
                holder.getView(R.id.unlockDiamonds).setVisibility(View.VISIBLE);
                holder.setText(R.id.unlockDiamonds, planInfoBean.getPlanInfo().getPayDiamond() + "");
                String planPayDiamondUserCount = planInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount();

                if (TextUtils.isEmpty(planPayDiamondUserCount) || TextUtils.equals(planPayDiamondUserCount, "0")) {
                    holder.getView(R.id.unlockNum).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.unlockNum).setVisibility(View.VISIBLE);
                    holder.setText(R.id.unlockNum, String.format("已有%s人解锁", planInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount()));
                }
            } else {
                holder.getView(R.id.unlockDiamonds).setVisibility(View.GONE);
                holder.getView(R.id.unlockNum).setVisibility(View.GONE);
            }

            // The record view receives the chosen label's type and content through updateUI.
            AuthorPushOrderRecordView recordView = holder.getView(R.id.recordView);
            // Only the first win label is shown. A null or empty list hides the record view.
            List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
            if (winLabelList != null && winLabelList.size() > 0) {
                PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean winLabelListBean = winLabelList.get(0);
                recordView.updateUI(winLabelListBean.getLabelType(), winLabelListBean.getContent());
                holder.setGone(R.id.recordView, true);
            } else {
                holder.setGone(R.id.recordView, false);
            }

            ImageView acv = holder.getView(R.id.acv);
            // isLive 0 hides the live mark. Any other value loads the animated drawable and shows
            // it.
            if (planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsLive() == 0) {
                acv.setVisibility(View.GONE);
            } else {
                GlideUtil.setImg(mContext, R.drawable.live_anin, acv, -1);
                acv.setVisibility(View.VISIBLE);
            }

            // The home and away text labels are shown only when the event type equals "篮球"
            // (basketball). Every other type hides them.
            if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
                holder.setGone(R.id.homeTeamText, true);
                holder.setGone(R.id.visitingTeamText, true);
            } else {
                holder.setGone(R.id.homeTeamText, false);
                holder.setGone(R.id.visitingTeamText, false);
            }

            // The match name is built as home team, " VS ", away team, e.g. "A VS B".
            holder.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
            // The start timestamp goes through TimeUtil with the pattern MM-dd HH:mm: zero-padded
            // month, day, hour and minute.
            holder.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));
            holder.setText(R.id.matchName, new StringBuffer()
                    .append(planInfoBean.getPlanInfo().getHomeTeam())
                    .append(" VS ")
                    .append(planInfoBean.getPlanInfo().getAwayTeam()).toString());

            // On page 3 the event-type label is hidden for "篮球" and "足球" events. Everywhere else,
            // and for other event types on page 3, the type text is shown.
            if (mPageMark == 3 && (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球") || TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "足球"))) {
                holder.setGone(R.id.typeText, false);
            } else {
                holder.setGone(R.id.typeText, true);
                holder.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());
            }
            // Time distance and hit count are shown as the event info supplies them.
            holder.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());
            holder.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());

            // Reward diamonds arrive as a string. Exactly "0" hides the label; null or any other
            // text shows it.
            if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                holder.setGone(R.id.rewardDiamond, false);
            } else {
                holder.setGone(R.id.rewardDiamond, true);
                holder.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
            }

            RecyclerView specialSkill = holder.getView(R.id.specialSkill);

            // A null or empty skill list hides the horizontal tag list. Otherwise a new adapter is
            // attached on every bind.
            if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                initSpecialSkillView(specialSkill, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                specialSkill.setVisibility(View.VISIBLE);
            } else
                specialSkill.setVisibility(View.GONE);

            // Row taps open the plan detail page with the plan id as a string.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId() + "");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a horizontal LinearLayoutManager and an adapter with one text per string. Both are
     * replaced on every call, so the tag list starts scrolled to its beginning.
     */
    private void initSpecialSkillView(RecyclerView specialSkill, List<String> specialSkills) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        specialSkill.setLayoutManager(linearLayoutManager);
        // Each cell only writes its string into specialSkillText.
        specialSkill.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, specialSkills) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.specialSkillText, item);
            }
        });

    }

    /**
     * All work happens in initSpecialAdapter.
     */
    private void showSpecial(BaseViewHolder holder, HotInfoListBean item) {
        initSpecialAdapter(holder, item);

    }

    /**
     * Fills the horizontal carousel of topic logos. When the best-special list is null, it returns
     * before touching any view.
     */
    private void initSpecialAdapter(BaseViewHolder holder, HotInfoListBean item) {
        if (item.getSpecialCollectInfo().getBestSpecial() == null) {
            return;
        }

        // The more button posts a sticky JumpAppPositionEvent with position "1-9". Because it is
        // sticky, subscribers that register after the post still receive it.
        holder.getView(R.id.specialMoreBtn).setOnClickListener(v -> {
            MessageEvent.JumpAppPositionEvent event = new MessageEvent.JumpAppPositionEvent("1-9");
            EventBus.getDefault().postSticky(event);
        });
        // A new layout manager and adapter are set on every bind, so the carousel's scroll
        // position resets each time the row is rebound.
        RecyclerView recycler = holder.getView(R.id.specialRv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);

        // Each cell only loads the topic logo with rounded corners. Inside this convert, item is
        // the carousel entry, which shadows the outer row item.
        BaseQuickAdapter<SpecialCollectInfoBean.BestSpecialBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<SpecialCollectInfoBean.BestSpecialBean, BaseViewHolder>(R.layout.item_special, item.getSpecialCollectInfo().getBestSpecial()) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, SpecialCollectInfoBean.BestSpecialBean item) {
                GlideUtil.setRoundedCornersImg(mContext, item.getSpecialInfo().getLogo(), (ImageView) baseViewHolder.getView(R.id.logo), R.mipmap.default_video_1);
            }
        };

        recycler.setAdapter(baseQuickAdapter);
        // Taps index the same best-special list by position and pass that entry's event info to
        // jumpEvent.
        baseQuickAdapter.setOnItemClickListener((adapter1, view1, position) -> IntentStart.jumpEvent(mContext, item.getSpecialCollectInfo().getBestSpecial().get(position).getEventInfo()));
    }


    /**
     * Binds the row of scrolling headlines. A null or empty list returns before any view is
     * touched.
     */
    private void showKingNews(BaseViewHolder holder, HotInfoListBean item) {
        List<KingHotInfoBean> bean = item.getKingHotInfo();
        if (null == bean || bean.size() <= 0) {
            return;
        }
        // 先停止上一个控件的自动滚动，再绑定当前控件
        if (null != scrollTextView) {
            // Stopping the previous scroller first means at most one scroller tracked by this
            // adapter keeps auto-scrolling.
            scrollTextView.stopAutoScroll();
        }
        // The field now points at this row's view, so the next king-news bind will stop its
        // scrolling.
        scrollTextView = holder.getView(R.id.scrollTextView);
        // Each headline stays for 2000 ms, and each switch animates for 200 ms.
        scrollTextView.setTextStillTime(2000);
        scrollTextView.setAnimTime(200);
        scrollTextView.setTextList(bean);

        scrollTextView.startAutoScroll();
        // Both handlers ignore any passed position. They index the list with the current id of the
        // scroller held in the field, so a tap opens the entry that scroller is showing at that
        // moment.
        scrollTextView.setOnItemClickListener(new VerticalScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentStart.jumpEvent(mContext, item.getKingHotInfo().get(scrollTextView.getCurrentId()).getEventInfo());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentStart.jumpEvent(mContext, item.getKingHotInfo().get(scrollTextView.getCurrentId()).getEventInfo());
            }
        });
    }

    /**
     * Binds the topic strip: a more button, a live-score shortcut image, and a horizontal list of
     * topics shown by TopicsAdapter.
     */
    private void showSpecialNews(BaseViewHolder holder, HotInfoListBean item) {
        TopicListInfoBean bean = item.getTopicList();

        // The more button opens SelectedTopicsActivity.
        holder.getView(R.id.specialNewMoreBtn).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, SelectedTopicsActivity.class)));

        // The same drawable serves as image and placeholder. Tapping it starts
        // RealTimeScoreActivity through IntentStart.star.
        GlideUtil.setImg(mContext, R.drawable.timely_score, holder.getView(R.id.eventRealTime), R.drawable.timely_score);
        holder.getView(R.id.eventRealTime).setOnClickListener(v -> IntentStart.star(mContext, RealTimeScoreActivity.class));

        // Rebuilt like the other nested lists: a new horizontal layout manager and adapter on
        // every bind.
        RecyclerView recycler = holder.getView(R.id.specialNewRv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);

        // The topic list object must be non-null, because bean is dereferenced here without a
        // check.
        BaseQuickAdapter<SpecialNews, BaseViewHolder> baseQuickAdapter = new TopicsAdapter(bean.getTopicList());
        recycler.setAdapter(baseQuickAdapter);
        // Taps open SpecialDetailsActivity with the tapped topic's id under "topicId", read from
        // the same list the adapter shows.
        baseQuickAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            Intent intent = new Intent(mContext, SpecialDetailsActivity.class);
            intent.putExtra("topicId", bean.getTopicList().get(position).getId());
            mContext.startActivity(intent);
        });

    }

    /**
     * Shows a single post by wrapping it in a one-element list inside a vertical nested list. All
     * rendering of the post is left to CirclePostAdapter.
     */
    private void showPost(BaseViewHolder holder, HotInfoListBean item) {
        List<PostInfoList> postInfoList = new ArrayList<>();
        postInfoList.add(item.getPostCollectInfo());
        RecyclerView recycler = holder.getView(R.id.postRv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);

        // A new CirclePostAdapter is attached on each bind, so no adapter state carries over
        // between rows that reuse this holder.
        CirclePostAdapter adapter = new CirclePostAdapter(mContext, postInfoList);
        recycler.setAdapter(adapter);
    }

    private void showIsTop(BaseViewHolder helper, int position) {
        if (position == 1) {
            helper.itemView.findViewById(R.id.stick_tv).setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.stick_tv).setVisibility(View.GONE);
        }
    }


    /**
     * Only 1 is checked, in updateActivityStatusUI. Rows already bound change only after they are
     * bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Callback for video rows. It receives the adapter position of the row whose video finished
     * playing.
     */
    public interface PlayerListener {
        void onAutoComplete(int position);
    }

    /**
     * Null until setPlayerListener is called. The completion callback checks it before use.
     */
    private PlayerListener mListener;

    /**
     * Replaces any earlier listener. Passing null turns the callback off, since its use is
     * guarded.
     */
    public void setPlayerListener(PlayerListener listener) {
        this.mListener = listener;
    }

    /**
     * Shows "截至时间:" followed by the formatted end time when the news payload has a positive end
     * time. Otherwise, or when formatting returns "", the view is hidden. Exceptions, such as a
     * layout with no endTime view, are printed and ignored.
     */
    private void updateEndTimeDisplay(BaseViewHolder holder, HotInfoListBean item) {
        try {
            TextView endTimeView = holder.getView(R.id.endTime);
            // The end time is a boxed Long, so it is null-checked before the > 0 comparison
            // unboxes it.
            if (item.getNewsCollectInfo() != null
                    && item.getNewsCollectInfo().getNewInfo() != null
                    && item.getNewsCollectInfo().getNewInfo().getEndTime() != null
                    && item.getNewsCollectInfo().getNewInfo().getEndTime() > 0) {
                String formatted = formatEndTime(item.getNewsCollectInfo().getNewInfo().getEndTime());
                // Formatting failures come back as "", which hides the line instead of showing the
                // bare prefix.
                if (!TextUtils.isEmpty(formatted)) {
                    endTimeView.setText("截至时间:" + formatted);
                    endTimeView.setVisibility(View.VISIBLE);
                } else {
                    endTimeView.setVisibility(View.GONE);
                }
            } else {
                endTimeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the value as Unix seconds: 1,700 seconds become 1,700,000 ms. The pattern prints
     * month and day without padding and hour and minute zero-padded, in the device's default time
     * zone.
     */
    private String formatEndTime(Long seconds) {
        try {
            // The 1000L literal makes the product a long, so large second values cannot overflow
            // int arithmetic. A null argument throws on unboxing and lands in the catch.
            long millis = seconds * 1000L;
            // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
            // thread-safe, is shared.
            SimpleDateFormat format = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
            return format.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
