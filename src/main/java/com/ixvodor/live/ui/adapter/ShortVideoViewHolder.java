/*
 * Holds a comment row's views and reply paging state for ShortVideoCommentAdapterV2. ButterKnife
 * fills the view fields in the constructor, while the adapter reads and writes the three state
 * fields across binds and network callbacks.
 */
package com.ixvodor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.modle.response.TwoCommentInfo;
import com.ixvodor.live.ui.widget.MedalView;
import com.ixvodor.live.ui.widget.UserTitleView;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoViewHolder extends BaseViewHolder {

    LinearLayout itemLayout;
    ImageView avatar;
    TextView username;
    TextView commentInfo;
    LinearLayout likeTotalCountLayout;
    TextView likeTotalCount;
    ImageView personalityComment;
    TextView rewardText;
    RecyclerView replyRecyclerView;
    TextView downBtn;
    TextView upBtn;
    UserTitleView userTitleView;

    MedalView medalView;

    /**
     * The same list object is given to the row's reply adapter, so adding to it and then notifying
     * changes the reply list on screen.
     */
    List<TwoCommentInfo> mTwoCommentList = new ArrayList<>();
    int nextPageQueryId;
    int recallRemainTotal;

    public ShortVideoViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }
}
