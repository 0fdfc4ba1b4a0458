/*
 * RecyclerView adapter over a list of strings that fills each row of the hot-discussion list from
 * one layout. For every bound row it makes the comment block visible and writes into its text view
 * an icon, a fixed grey label and a fixed message in darker grey.
 */
package com.ixvodor.live.ui.kinghotlist.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;

import java.util.List;

public class HotDiscussionListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotDiscussionListAdapter(List<String> data) {
        super(R.layout.item_hot_discussion_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.getView(R.id.item_layout_comment).setVisibility(View.VISIBLE);
        // SpanUtils appends pieces in order, and each setForegroundColor applies to the piece
        // appended just before it. The message goes through EmoticonUtil's comment-span conversion
        // before it is appended.
        SpanUtils.with((TextView) helper.getView(R.id.item_tv_comment))
                .appendImage(R.mipmap.deity_comment)
                .appendSpace(SizeUtils.dp2px(2))
                .append("热心球迷：")
                .setForegroundColor(Color.parseColor("#999999"))
                .appendSpace(SizeUtils.dp2px(2))
                .append(
                        EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString("中国足球不容易，希望大家多多宽容，多多宽待。"))
                )
                .setForegroundColor(Color.parseColor("#6E6E6E"))
                .create();
    }
}
