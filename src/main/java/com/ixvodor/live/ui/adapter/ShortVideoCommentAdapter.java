/*
 * Shows top-level short-video comments, each with a nested reply list, a like toggle, and paging
 * through "查看更多" and collapse buttons. Binding fills the holder from the comment and puts the
 * first reply page into holder.mTwoCommentList. The reply adapter reads that same list, so paging
 * appends to it and collapse restores the first page before notifying. Likes and reply pages go
 * through AnchorImpl, and each success callback checks that the holder still shows the same data
 * before touching views. videoId and collectionId travel with like requests and can be changed
 * through setVideoId.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.LikeTotalNum;
import com.ixvodor.live.modle.response.TwoCommentInfo;
import com.ixvodor.live.modle.response.TwoLevelCommentInfo;
import com.ixvodor.live.modle.response.VideoCommentInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频评论列表：一级评论、点赞、回复列表和“查看更多”回复
 */
public class ShortVideoCommentAdapter extends RecyclerView.Adapter<ShortVideoViewHolder> {
    protected final Context mContext;
    private final List<VideoCommentInfoBean> list;
    /**
     * A single request helper, shared by the like calls and the reply-paging calls.
     */
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private ListClickListener mListener;
    private int videoId;
    private int collectionId;
    /**
     * Number of replies requested for each "查看更多" page.
     */
    private int pageSize = 5;

    public interface ListClickListener {
        void onListClick(int position, VideoCommentInfoBean videoCommentInfo, View view);

        void onReplyListClick(int position, TwoCommentInfo replyCommentInfo, View view);
    }

    public ShortVideoCommentAdapter(Context context, List<VideoCommentInfoBean> list, int videoId, int collectionId) {
        this.mContext = context;
        this.list = list;
        this.videoId = videoId;
        this.collectionId = collectionId;
    }

    public void setVideoId(int videoId, int collectionId) {
        this.videoId = videoId;
        this.collectionId = collectionId;
    }

    public void setListClickListener(ListClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ShortVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortVideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_short_video_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShortVideoViewHolder holder, int position) {
        VideoCommentInfoBean item = list.get(position);
        // When userInfo is null, none of these user views is reset here.
        if (item.getUserInfo() != null) {
            GlideUtil.showNetCircleImg(mContext, item.getUserInfo().getAvatar(), holder.avatar);
            holder.username.setText(item.getUserInfo().getUsername());
            if (TextUtils.isEmpty(item.getUserInfo().getTitleName())) {
                holder.userTitleView.setVisibility(View.GONE);
            } else {
                holder.userTitleView.setVisibility(View.VISIBLE);
                holder.userTitleView.setUserTitleData(item.getUserInfo().getTitleResourceUrl(), item.getUserInfo().getTitleName());
            }
            // A medal count of zero or less hides the medal view. A positive count shows it with
            // the resource URL and an empty second argument.
            if (item.getUserInfo().getMedalCount() <= 0) {
                holder.medalView.setVisibility(View.GONE);
            } else {
                holder.medalView.setVisibility(View.VISIBLE);
                holder.medalView.setMedalViewData(item.getUserInfo().getMedalResourceUrl(), "");
            }
        }
        // Null content or time become "", so the span indices below stay inside the text.
        String content = item.getCommentContent() == null ? "" : item.getCommentContent();
        String time = item.getTimeDistance() == null ? "" : item.getTimeDistance();
        SpannableString text = new SpannableString(content + "  " + time);
        // Only the time part is coloured, from content.length() to the end, which covers the two
        // spaces and the time. For example, "nice" and "3分钟前" give "nice  3分钟前", spanned from 4 to
        // 10.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), content.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.commentInfo.setText(EmoticonUtil.getCommentEmoSpanStr(mContext, text));

        // Any non-zero diamond count shows the reward line. For example, 50 gives "获得50钻石红包".
        if (item.getGiveConditionDiamondNum() != 0) {
            holder.rewardText.setVisibility(View.VISIBLE);
            holder.rewardText.setText(String.format("获得%s钻石红包", item.getGiveConditionDiamondNum()));
        } else {
            holder.rewardText.setVisibility(View.GONE);
        }
        // The personality marker is shown only when isCommentary equals 2.
        holder.personalityComment.setVisibility(item.getIsCommentary() == 2 ? View.VISIBLE : View.GONE);
        holder.likeTotalCountLayout.setSelected(item.getIsLike() != 0);
        holder.likeTotalCount.setText(String.valueOf(item.getLikeTotalCount()));

        // The holder is reused, so its reply list and collapse button are reset before this
        // comment's replies are loaded.
        holder.mTwoCommentList.clear();
        holder.upBtn.setVisibility(View.GONE);
        TwoLevelCommentInfo two = item.getTwoCommentData();
        // A reply section is built only when at least one reply exists. Otherwise the remaining
        // count is set to zero and both the reply list and the more button are hidden.
        if (two != null && two.getTwoCommentList() != null && !two.getTwoCommentList().isEmpty()) {
            holder.mTwoCommentList.addAll(two.getTwoCommentList());
            holder.nextPageQueryId = two.getNextPageQueryId();
            holder.recallRemainTotal = two.getRemainTotalNum();
            // When hasNextMark is 0 the more button is hidden. The label carries the remaining
            // count, for example remain 12 gives "查看更多（12)".
            holder.downBtn.setVisibility(two.getHasNextMark() == 0 ? View.GONE : View.VISIBLE);
            holder.downBtn.setText("查看更多（" + holder.recallRemainTotal + ")");
            holder.replyRecyclerView.setVisibility(View.VISIBLE);
            holder.replyRecyclerView.setNestedScrollingEnabled(false);
            holder.replyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A new reply adapter is made on every bind around the holder's own list, so appends
            // to holder.mTwoCommentList show up after notifyDataSetChanged. The comment author's
            // info is passed so that replies without a recall user name that author as the target.
            ShortVideoReplyAdapter replyAdapter = new ShortVideoReplyAdapter(mContext, holder.mTwoCommentList, item.getUserInfo());
            // Reply taps are forwarded through this adapter's listener, so a caller registers only
            // once for both levels.
            replyAdapter.setListClickListener((pos, info, view) -> {
                if (mListener != null) mListener.onReplyListClick(pos, info, view);
            });
            holder.replyRecyclerView.setAdapter(replyAdapter);
        } else {
            holder.recallRemainTotal = 0;
            holder.downBtn.setVisibility(View.GONE);
            holder.replyRecyclerView.setVisibility(View.GONE);
        }

        holder.itemLayout.setOnClickListener(v -> {
            if (mListener != null) mListener.onListClick(holder.getAdapterPosition(), item, holder.commentInfo);
        });
        holder.likeTotalCountLayout.setOnClickListener(v -> {
            // When IntentStart.starLogin returns true, no like request is sent.
            if (IntentStart.starLogin(mContext)) return;
            loveComment(holder, item);
        });
        holder.downBtn.setOnClickListener(v -> {
            // The label also serves as state. After the last page it reads "刷到底了哟", and clicks
            // then load nothing.
            if (holder.downBtn.getText().toString().contains("查看更多")) queryTwoLevelCommentInfo(holder);
        });
        // Collapse uses the `two` captured in this bind. upBtn becomes visible only after a page
        // loads, which needs a visible more button, and that happens only when a first page
        // exists.
        holder.upBtn.setOnClickListener(v -> {
            // 收起：恢复第一页回复，分页回到第一页
            holder.mTwoCommentList.clear();
            holder.mTwoCommentList.addAll(two.getTwoCommentList());
            holder.nextPageQueryId = two.getNextPageQueryId();
            holder.replyRecyclerView.getAdapter().notifyDataSetChanged();
            holder.downBtn.setVisibility(View.VISIBLE);
            // recallRemainTotal still holds the first page's remaining count, because paging never
            // updates it, so the label returns to its original number.
            holder.downBtn.setText("查看更多（" + holder.recallRemainTotal + ")");
            holder.upBtn.setVisibility(View.GONE);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Requests the next reply page. commentId is taken from the last loaded reply's oneCommentId,
     * and queryId is the cursor returned with the previous page. The reply list must be non-empty,
     * which holds whenever the more button is visible.
     */
    private void queryTwoLevelCommentInfo(ShortVideoViewHolder holder) {
        Map<String, Object> param = new HashMap<>();
        // The first reply is kept by identity. If the holder was rebound to another comment before
        // the response arrives, its first entry differs and the page is dropped.
        TwoCommentInfo first = holder.mTwoCommentList.get(0);
        param.put("commentId", holder.mTwoCommentList.get(holder.mTwoCommentList.size() - 1).getOneCommentId());
        param.put("queryId", holder.nextPageQueryId);
        param.put("pageSize", pageSize);
        param.put("uid", SignOutUtil.getUserId());
        mAnchorImpl.queryTwoLevelCommentInfo(param, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<TwoLevelCommentInfo> result = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<TwoLevelCommentInfo>>() {
                }.getType());
                // A server-side failure shows its message and leaves the reply list unchanged.
                if (!result.isSuccess()) {
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                TwoLevelCommentInfo data = result.getData();
                if (data == null) return;
                if (holder.mTwoCommentList.isEmpty() || holder.mTwoCommentList.get(0) != first) return;
                // With hasNextMark 0 the label switches to the end text, which also stops further
                // loading through the check in the click handler.
                holder.downBtn.setText(data.getHasNextMark() == 0 ? "刷到底了哟" : "查看更多（" + data.getRemainTotalNum() + ")");
                holder.upBtn.setVisibility(View.VISIBLE);
                // New replies are appended after the pages already loaded, and the reply adapter
                // then redraws every row.
                if (data.getTwoCommentList() != null) holder.mTwoCommentList.addAll(data.getTwoCommentList());
                holder.nextPageQueryId = data.getNextPageQueryId();
                holder.replyRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 评论点赞：成功后才改状态，数量用服务端返回的
     */
    private void loveComment(ShortVideoViewHolder holder, VideoCommentInfoBean item) {
        Map<String, Object> param = new HashMap<>();
        param.put("collectionId", collectionId);
        param.put("videoId", videoId);
        param.put("commentId", item.getCommentId());
        // operationType is the opposite of the current state: 1 when not liked, 0 when liked.
        param.put("operationType", item.getIsLike() == 0 ? 1 : 0);
        param.put("likeType", "2");
        mAnchorImpl.videoLove(param, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<LikeTotalNum> result = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<LikeTotalNum>>() {
                }.getType());
                if (result.isSuccess() && result.getData() != null) {
                    // The model is updated even if the row has scrolled away, so the next bind
                    // shows the new state and count.
                    item.setIsLike(item.getIsLike() == 0 ? 1 : 0);
                    item.setLikeTotalCount(result.getData().getLikeTotalNum());
                    int pos = holder.getAdapterPosition();
                    // Views are changed only when the holder still sits at a valid position
                    // showing this same item. Otherwise the change appears at the item's next
                    // bind.
                    if (pos != RecyclerView.NO_POSITION && list.get(pos) == item) {
                        holder.likeTotalCount.setText(String.valueOf(item.getLikeTotalCount()));
                        holder.likeTotalCountLayout.setSelected(item.getIsLike() != 0);
                    }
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
