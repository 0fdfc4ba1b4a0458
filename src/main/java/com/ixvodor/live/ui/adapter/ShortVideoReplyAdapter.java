/*
 * Renders the replies of one top-level comment, each as a single line "sender 回复 target：content"
 * with the header greyed and emoticons handled by EmoticonUtil. When a reply names no recall user,
 * the target falls back to the top-level comment's author. The list is the parent holder's own
 * list, so the parent appends or replaces entries and calls notifyDataSetChanged. Taps forward the
 * current position, the reply and its text view.
 */
package com.ixvodor.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.response.TwoCommentInfo;
import com.ixvodor.live.modle.response.VideoCommentUserInfo;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;

import java.util.List;

/**
 * 短视频评论下的回复列表：“回复人 回复 被回复人：内容”
 */
public class ShortVideoReplyAdapter extends RecyclerView.Adapter<ShortVideoReplyAdapter.ReplyHolder> {
    private final Context mContext;
    private final List<TwoCommentInfo> list;
    /**
     * Author of the top-level comment, used as the target when a reply has no recallUserInfo. If
     * this is also null, the target name is empty.
     */
    private final VideoCommentUserInfo oneLevelUserInfo;
    private ListClickListener mListener;

    public interface ListClickListener {
        void onListClick(int position, TwoCommentInfo twoCommentInfo, View view);
    }

    public ShortVideoReplyAdapter(Context context, List<TwoCommentInfo> list, VideoCommentUserInfo oneLevelUserInfo) {
        this.mContext = context;
        this.list = list;
        this.oneLevelUserInfo = oneLevelUserInfo;
    }

    public void setListClickListener(ListClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReplyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_short_video_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
        TwoCommentInfo info = list.get(position);
        // A reply without user info gets an empty sender name instead of failing.
        String from = info.getUserInfo() == null ? "" : info.getUserInfo().getUsername();
        VideoCommentUserInfo target = info.getRecallUserInfo() != null ? info.getRecallUserInfo() : oneLevelUserInfo;
        String to = target == null ? "" : target.getUsername();
        String content = info.getCommentContent() == null ? "" : info.getCommentContent();
        // For example, sender "A" and target "B" give the header "A 回复 B：", seven characters long.
        // With content "hi" the text is "A 回复 B：hi".
        String head = from + " 回复 " + to + "：";
        SpannableString text = new SpannableString(head + content);
        // Only the header range 0 to head.length() is coloured, and the content keeps the default
        // colour.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, head.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.content.setText(EmoticonUtil.getCommentEmoSpanStr(mContext, text));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onListClick(holder.getAdapterPosition(), info, holder.content);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return list == null ? 0 : list.size();
    }

    static class ReplyHolder extends RecyclerView.ViewHolder {
        final TextView content;

        ReplyHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.replyContent);
        }
    }
}
