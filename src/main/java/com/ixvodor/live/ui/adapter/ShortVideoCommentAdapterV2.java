/*
 * Binds top-level video comments into rows that show the author, the content with a gray time
 * suffix, a reward label, the like state and an inline list of replies. Each row's
 * ShortVideoViewHolder keeps the replies on display, the query id of the next reply page and the
 * remaining reply count. The expand button pages more replies in through queryTwoLevelCommentInfo,
 * and the collapse button restores the first page. A like tap goes through loveVideo, which
 * changes the item and the row only after the server reports success. Row and reply taps go to the
 * ListClickListener, and name or title taps open OtherLevelActivity.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.LikeTotalNum;
import com.ixvodor.live.modle.response.TwoCommentInfo;
import com.ixvodor.live.modle.response.TwoLevelCommentInfo;
import com.ixvodor.live.modle.response.VideoCommentInfoBean;
import com.ixvodor.live.modle.response.VideoCommentUserInfo;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.OtherLevelActivity;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.ui.liveplayer.view.DensityUtils;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论
 */
public class ShortVideoCommentAdapterV2 extends BaseQuickAdapter<VideoCommentInfoBean, ShortVideoViewHolder> {


    /**
     * May stay null; every click path checks it before forwarding.
     */
    private ListClickListener mListener;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Sent as "pageSize" with every extra reply page request, so each expand asks for up to five
     * replies.
     */
    private int pageSize = 5;
    /**
     * This id and collectionId are sent only with like requests in loveVideo.
     */
    private int videoId;
    private int collectionId;

    public ShortVideoCommentAdapterV2(List<VideoCommentInfoBean> list, int videoId, int collectionId) {
        super(R.layout.item_short_video_comment, list);
        this.videoId = videoId;
        this.collectionId = collectionId;
    }


    @Override
    protected void convert(final ShortVideoViewHolder holder, VideoCommentInfoBean item) {

        // Header rows shift layout positions, so subtracting the header count gives the index into
        // the data list. The passed item is then replaced by getItem(pos), and pos is captured by
        // the row click lambda at bind time.
        final int pos = holder.getLayoutPosition() - getHeaderLayoutCount();  //再拿到实际对应的数据位置
        System.out.println("onBindViewHolder>>" + pos);
        item = getItem(pos);

        final VideoCommentInfoBean itemData = item;


        GlideUtil.showNetCircleImg(mContext, itemData.getUserInfo().getAvatar(),
                holder.avatar);

        holder.username.setText(itemData.getUserInfo().getUsername());

        // 设置评论信息数据
        String commentTimeStr = itemData.getCommentContent() + "  " + itemData.getTimeDistance();
        // Content and time are joined with two spaces, and both spans start at the content length,
        // so only the spaces and the time are gray and 12sp. For content "hi" and time "3m" the
        // text is "hi  3m", and the spans cover indices 2 to 6.
        SpannableString spannableString = new SpannableString(commentTimeStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                Color.parseColor("#999999"));

        spannableString.setSpan(colorSpan, itemData.getCommentContent().length(),
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(
                mContext,
                12));

        spannableString.setSpan(sizeSpan, itemData.getCommentContent().length(),
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.commentInfo.setText(EmoticonUtil.getCommentEmoSpanStr(mContext,
                spannableString));


        // Any non-zero diamond number shows the label, e.g. 5 gives "获得5钻石红包"; zero hides it.
        if (itemData.getGiveConditionDiamondNum()!= 0) {
            holder.rewardText.setVisibility(View.VISIBLE);
            holder.rewardText.setText(String.format("获得%s钻石红包", itemData.getGiveConditionDiamondNum()));
        } else {
            holder.rewardText.setVisibility(View.GONE);
        }

        // Any non-zero isLike counts as liked and drives the layout's selected state.
        holder.likeTotalCountLayout.setSelected(
                itemData.getIsLike() != 0);
        holder.likeTotalCount.setText("" + itemData.getLikeTotalCount());

        // Only the value 2 shows the personality badge.
        holder.personalityComment.setVisibility(itemData.getIsCommentary() == 2
                ? View.VISIBLE : View.GONE);

        // 展示快捷评论回复内容
        if (itemData.getTwoCommentData() != null && itemData.getTwoCommentData().
                getTwoCommentList() != null && itemData.getTwoCommentData()
                .getTwoCommentList().size() > 0) {
            // 是否需要展示查看全部

            if (itemData.getTwoCommentData().getHasNextMark() == 0) {
                // A hasNextMark of 0 means the first page holds every reply, so neither expand nor
                // collapse is offered.
                holder.upBtn.setVisibility(View.GONE);
                holder.downBtn.setVisibility(View.GONE);
            } else {
                // Stored on the holder so that collapsing can restore the expand label with this
                // count.
                holder.recallRemainTotal = itemData.getTwoCommentData().getRemainTotalNum();
                holder.upBtn.setVisibility(View.GONE);
                holder.downBtn.setVisibility(View.VISIBLE);
                changeTips(holder.downBtn, true,
                        "查看更多（" + holder.recallRemainTotal + ")");
            }
            holder.replyRecyclerView.setVisibility(View.VISIBLE);

            // The inner list does not take nested scroll events, so scrolling moves the outer
            // comment list.
            holder.replyRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager mWrapperLinearLayoutManager = new LinearLayoutManager(mContext);
            mWrapperLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.replyRecyclerView.setLayoutManager(mWrapperLinearLayoutManager);
            holder.replyRecyclerView.setItemAnimator(new DefaultItemAnimator());
            holder.replyRecyclerView.setHasFixedSize(true);
            holder.nextPageQueryId = itemData.getTwoCommentData().getNextPageQueryId();
            // The holder's list is emptied and refilled with this comment's first page, and that
            // same list object is handed to the reply adapter; later appends are followed by
            // notifyDataSetChanged on it.
            holder.mTwoCommentList.clear();
            holder.mTwoCommentList.addAll(itemData.getTwoCommentData().getTwoCommentList());
            ShortVideoReplyAdapter replyAdapter = new ShortVideoReplyAdapter(mContext,
                    holder.mTwoCommentList, itemData.getUserInfo());
            holder.replyRecyclerView.setAdapter(replyAdapter);
            replyAdapter.setListClickListener((position, twoCommentInfo, view) -> {
                if (mListener != null) {
                    mListener.onReplyListClick(position, twoCommentInfo, view);
                }
            });
        } else {
            // A recycled holder may still carry another comment's replies and counts, so they are
            // reset here.
            holder.recallRemainTotal = 0;
            holder.mTwoCommentList.clear();
            holder.upBtn.setVisibility(View.GONE);
            holder.replyRecyclerView.setVisibility(View.GONE);
            holder.downBtn.setVisibility(View.GONE);
        }


        holder.itemLayout.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListClick(pos, itemData, holder.commentInfo);
            }
        });


        // 添加点赞点击
        holder.likeTotalCountLayout.setOnClickListener(v -> {
            // When starLogin returns true the like request is not sent.
            if (IntentStart.starLogin(mContext)) return;
            loveVideo(holder, itemData,pos);

        });


        holder.downBtn.setOnClickListener(v -> {
            // The tap goes on only when CommonUtils.isFastClick returns true.
            if(!CommonUtils.isFastClick()){
                return;
            }
            // The same button reads "刷到底了哟" once the last page is in, and the text check keeps
            // that label from starting another request.
            if(holder.downBtn.getText().toString().trim().contains("查看更多")){
                queryTwoLevelCommentInfo(holder);
            }
        });

        holder.upBtn.setOnClickListener(v -> {
            // 将查询指针重置到额回到第一页
            holder.nextPageQueryId = itemData.getTwoCommentData().getNextPageQueryId();
            // Collapse restores the comment's first page of replies and resets the pointer to the
            // comment's initial query id, so the next expand reloads from the first extra page.
            holder.mTwoCommentList.clear();
            holder.mTwoCommentList.addAll(itemData.getTwoCommentData().getTwoCommentList());
            holder.replyRecyclerView.getAdapter().notifyDataSetChanged();
            // The label uses the remaining count saved at bind time, not the count from the last
            // loaded page.
            changeTips(holder.downBtn, true, "查看更多（" + holder.recallRemainTotal + ")");
            holder.upBtn.setVisibility(View.GONE);
        });

        // 用户跳转判断
        final VideoCommentUserInfo userInfo = itemData.getUserInfo();


        holder.username.setOnClickListener(v -> {
            level1GotoLevelOther(itemData);
        });

        holder.userTitleView.setOnClickListener(v -> {
            level1GotoLevelOther(itemData);
        });

        // Title and medal views are updated only when user info is present.
        if (userInfo != null) {

            // An empty or null title name hides the title view.
            if (TextUtils.isEmpty(userInfo.getTitleName())) {
                holder.userTitleView.setVisibility(View.GONE);
            } else {
                holder.userTitleView.setUserTitleColor(R.color.ColorWhite,
                        R.color.ColorWhite).setUserTitleData(userInfo.getTitleResourceUrl(),
                        userInfo.getTitleName());
                holder.userTitleView.setVisibility(View.VISIBLE);
            }

            // 赋值用户等级
            if (item.getUserInfo().getMedalCount() <= 0) {
                holder.medalView.setVisibility(View.GONE);
            } else {
                holder.medalView.setVisibility(View.VISIBLE);
                holder.medalView.setMedalViewData(userInfo.getMedalResourceUrl(), "");
            }
        }
    }

    /**
     * Copies the comment author's profile fields into extras under the keys below and starts
     * OtherLevelActivity from the adapter's context.
     */
    private void level1GotoLevelOther(VideoCommentInfoBean item) {
        Intent intent = new Intent(mContext, OtherLevelActivity.class);
        intent.putExtra("username", item.getUserInfo().getUsername());
        intent.putExtra("avatar", item.getUserInfo().getAvatar());
        intent.putExtra("level", item.getUserInfo().getMedalLevel());
        intent.putExtra("levelurl", item.getUserInfo().getTitleResourceUrl());
        intent.putExtra("leveltitle", item.getUserInfo().getTitleName());
        intent.putExtra("uid", item.getUserInfo().getUid());
        intent.putExtra("levelpoint", item.getUserInfo().getPoints());
        mContext.startActivity(intent);
    }


    public void setListClickListener(ListClickListener listener) {
        mListener = listener;
    }

    /**
     * onListClick receives the bind-time position, the comment and its content view;
     * onReplyListClick is forwarded unchanged from the reply adapter.
     */
    public interface ListClickListener {
        void onListClick(int pos, VideoCommentInfoBean bean, View iv);

        void onReplyListClick(int pos, TwoCommentInfo data, View iv);
    }

    private void queryTwoLevelCommentInfo(final ShortVideoViewHolder holder) {
        // The parent id comes from the last shown reply, and the list must not be empty for these
        // get calls; the expand button is made visible only in the bind branch that loads replies.
        int queryCommentId = holder.mTwoCommentList.get(holder.mTwoCommentList.size() - 1).getOneCommentId();
        int queryPageId = holder.nextPageQueryId;
        // The first reply and the page id taken here are what the check in the success callback
        // compares against.
        final TwoCommentInfo firstReply = holder.mTwoCommentList.get(0);
        Map<String, Object> param = new HashMap<>();
        param.put("commentId", queryCommentId);
        param.put("queryId", queryPageId);
        param.put("pageSize", pageSize);
        param.put("uid", SignOutUtil.getUserId());
        mAnchorImpl.queryTwoLevelCommentInfo(param, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String json) {
                NetJsonBean<TwoLevelCommentInfo> result = GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<TwoLevelCommentInfo>>() {
                        }.getType());
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        // The row may have been rebound to another comment or reset meanwhile.
                        if (holder.mTwoCommentList.isEmpty() || holder.mTwoCommentList.get(0) != firstReply
                                || holder.nextPageQueryId != queryPageId) {
                            return;
                        }
                        // A hasNextMark of 0 switches the button to the gray end label with no
                        // icon; otherwise it keeps the expand label with the new remaining count.
                        if (result.getData().getHasNextMark() == 0) {
                            changeTips(holder.downBtn, false, "刷到底了哟");
                        } else {
                            changeTips(holder.downBtn, true, "查看更多 (" + result.getData()
                                    .getRemainTotalNum() + ")");
                        }
                        // After any page is added, collapse becomes available.
                        holder.upBtn.setVisibility(View.VISIBLE);
                        // 添加数据
                        holder.mTwoCommentList.addAll(result.getData().getTwoCommentList());
                        // Advancing the pointer makes the next expand fetch the following page
                        // instead of repeating this one.
                        holder.nextPageQueryId = result.getData().getNextPageQueryId();
                        holder.replyRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    // A response the server marks as failed only shows its message; the list and
                    // pointer stay as they were.
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * With isShow true the text is dark with the down icon on the left, since the first
     * setCompoundDrawables argument is the left side; with false the text is gray and the icon is
     * removed. The bounds are set because setCompoundDrawables draws a drawable only within its
     * bounds.
     */
    private void changeTips(TextView tips, boolean isShow, String msg) {
        if (isShow) {
            Drawable drawableRight = mContext.getResources().getDrawable(R.mipmap
                    .content_down_gray_def);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight
                    .getMinimumHeight());
            tips.setCompoundDrawables(drawableRight, null, null, null);
            tips.setText(msg);
            tips.setTextColor(Color.parseColor("#333333"));
        } else {
            tips.setText(msg);
            tips.setTextColor(Color.parseColor("#999999"));
            tips.setCompoundDrawables(null, null, null, null);
        }
    }


    private void loveVideo(final ShortVideoViewHolder holder, final VideoCommentInfoBean itemData,
                           int pos) {

        // The request asks for the opposite of the current state: isLike 0 gives operationType 1,
        // and any other value gives 0. A comment with isLike 0 becomes isLike 1 and selected after
        // success.
        int operationType = itemData.getIsLike() == 0 ? 1 : 0;

        Map<String, Object> param = new HashMap<>();
        param.put("collectionId", collectionId);
        param.put("videoId", videoId);
        param.put("commentId", itemData.getCommentId());
        param.put("operationType", operationType);
        // The like type is sent as the string "2", while the other parameters are ints.
        param.put("likeType", "2");

        mAnchorImpl.videoLove(param, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String json) {
                NetJsonBean<LikeTotalNum> result = GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<LikeTotalNum>>() {
                        }.getType());
                if (result.isSuccess()) {
                    // The like state takes the requested operation only after the server succeeds,
                    // and the count comes from the response. A failed request leaves the row as it was.
                    itemData.setIsLike(operationType);
                    itemData.setLikeTotalCount(result.getData().getLikeTotalNum());

                    holder.likeTotalCount.setText("" + result.getData().getLikeTotalNum());
                    holder.likeTotalCountLayout.setSelected(
                            itemData.getIsLike() != 0);
                } else {
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

}
