/*
 * Binds plan search results into rows of the single item_push_order layout. convert first fills
 * the featured-comment block. It then copies the author's avatar, name, win rate, level badge and
 * labels from AnchorSummaryInfo, the play type, result, price and match from PlanInfo, and the
 * event type, timing and reward from EventInfo. Every view that one branch can hide is set visible
 * on the other branch, because row views are recycled between items. Special skills fill a nested
 * horizontal list that initSpecialSkillView rebuilds on each bind. Clicking the avatar opens the
 * author's homepage, and clicking the row opens the plan details.
 */
package com.ixvodor.live.ui.activity.search.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.LegendCommentInfo;
import com.ixvodor.live.modle.PlanCollectInfoBean;
import com.ixvodor.live.ui.activity.search.KeywordColorUtil;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.TimeUtil;

import java.util.List;

public class PlanAdapter extends BaseQuickAdapter<PlanCollectInfoBean, BaseViewHolder> {
    /**
     * Passed to findSearch with the author's username rather than a title. It stays empty until
     * setSearchContent runs.
     */
    private String searchContent = "";

    /**
     * Only stores the text. Rows already bound change only when they are bound again.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public PlanAdapter(List<PlanCollectInfoBean> data) {
        // All rows share one layout, so no item types are registered.
        super(R.layout.item_push_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanCollectInfoBean planInfoBean) {
        // Everything below runs inside one try, the comment block included. The first exception,
        // such as from a null AnchorSummaryInfo, PlanInfo or EventInfo, skips every later step for
        // this row.
        try {
            convertComment(helper, planInfoBean);
            int isKing = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
            ((UserPhotoView) helper.getView(R.id.avatar)).setPhotoData(planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), isKing);
            helper.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The uid is turned into a string by concatenating it with "".
                    IntentStart.toHomepage(mContext, "" + planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid());
                }
            });
            helper.setText(R.id.username, KeywordColorUtil.findSearch(Color.parseColor("#FF3441"), planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername(), searchContent));
            // The win rate shows only when the ratio is above zero, with "%" appended, so 65
            // becomes "65%". Zero or below hides winRateLayout. setGone shows the view for true
            // and hides it for false.
            if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0) {
                helper.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                helper.setGone(R.id.winRateLayout, true);
            } else {
                helper.setGone(R.id.winRateLayout, false);
            }
            ImageView kingLevel = helper.getView(R.id.kingLevel);
            int king = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getKingLevel();
            // The badge is made visible first because the else branch hides it again for any level
            // other than 1, 2 or 3. This way a hidden state left by a previous item never carries
            // over.
            kingLevel.setVisibility(View.VISIBLE);
            if (king == 1) {
                kingLevel.setImageResource(R.mipmap.qingtong);
            } else if (king == 2) {
                kingLevel.setImageResource(R.mipmap.baiyin);
            } else if (king == 3) {
                kingLevel.setImageResource(R.mipmap.huangjin);
            } else {
                kingLevel.setVisibility(View.GONE);
            }

            helper.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());

            // The play type is hidden when it is null or empty.
            if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())) {
                helper.setGone(R.id.playType, false);
            } else {
                helper.setGone(R.id.playType, true);
                helper.setText(R.id.playType, planInfoBean.getPlanInfo().getPlayTypeContent());
            }
            String status = planInfoBean.getPlanInfo().getPlanStatus();
            // The status view is shown first and hidden again unless the status is exactly "win",
            // "lose" or "draw". A null status also hides it.
            helper.setGone(R.id.planStatus, true);
            if (TextUtils.equals(status, "win")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
            } else if (TextUtils.equals(status, "lose")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
            } else if (TextUtils.equals(status, "draw")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
            } else {
                helper.setGone(R.id.planStatus, false);
            }
            // A price of zero hides both the price and the unlock count. Otherwise the price
            // shows. The count shows only when it is neither empty nor "0", and a count of "12"
            // fills the %s in the format.
            if (planInfoBean.getPlanInfo().getPayDiamond() != 0) {
                helper.getView(R.id.unlockDiamonds).setVisibility(View.VISIBLE);
                helper.setText(R.id.unlockDiamonds, planInfoBean.getPlanInfo().getPayDiamond() + "");
                String planPayDiamondUserCount = planInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount();
                if (!TextUtils.isEmpty(planPayDiamondUserCount) && !TextUtils.equals(planPayDiamondUserCount, "0")) {
                    helper.getView(R.id.unlockNum).setVisibility(View.VISIBLE);
                    helper.setText(R.id.unlockNum, String.format("已有%s人解锁", planInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount()));
                } else {
                    helper.getView(R.id.unlockNum).setVisibility(View.GONE);
                }

            } else {
                helper.getView(R.id.unlockDiamonds).setVisibility(View.GONE);
                helper.getView(R.id.unlockNum).setVisibility(View.GONE);
            }
            AuthorPushOrderRecordView recordView = helper.getView(R.id.recordView);
            List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
            // Only the first win label is shown. A null or empty list hides recordView.
            if (winLabelList != null && winLabelList.size() > 0) {
                PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean info = winLabelList.get(0);
                recordView.updateUI(info.getLabelType(), info.getContent());
                helper.setGone(R.id.recordView, true);
            } else {
                helper.setGone(R.id.recordView, false);
            }
            ImageView live = helper.getView(R.id.acv);
            // Only isLive 0 hides the indicator. Any other value loads the live_anin drawable into
            // it through GlideUtil.
            if (planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsLive() == 0) {
                live.setVisibility(View.GONE);
            } else {
                GlideUtil.setImg(mContext, R.drawable.live_anin, live, -1);
                live.setVisibility(View.VISIBLE);
            }
            // Both team labels show only when the event type equals this exact string. Any other
            // type, null included, hides them.
            if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
                helper.setGone(R.id.homeTeamText, true);
                helper.setGone(R.id.visitingTeamText, true);
            } else {
                helper.setGone(R.id.homeTeamText, false);
                helper.setGone(R.id.visitingTeamText, false);
            }
            helper.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
            // The start timestamp is formatted by TimeUtil with the pattern month-day hour:minute.
            helper.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));
            // The text is built as home team, " VS ", away team. A null team name is appended by
            // StringBuffer as the text "null".
            helper.setText(R.id.matchName, new StringBuffer().append(planInfoBean.getPlanInfo().getHomeTeam()).append(" VS ").append(planInfoBean.getPlanInfo().getAwayTeam()).toString());
            helper.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());
            helper.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());
            helper.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());
            // The reward is hidden only when it is exactly "0". Any other value, including an
            // empty one, is shown as given.
            if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                helper.setGone(R.id.rewardDiamond, false);
            } else {
                helper.setGone(R.id.rewardDiamond, true);
                helper.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
            }
            RecyclerView specialSkillView = helper.getView(R.id.specialSkill);
            // The skill list is shown only when it is non-null and non-empty. It is filled before
            // it is made visible.
            if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                initSpecialSkillView(specialSkillView, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                specialSkillView.setVisibility(View.VISIBLE);
            } else {
                specialSkillView.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The planId is passed as a string built by concatenation.
                    NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId() + "");
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void convertComment(BaseViewHolder helper, PlanCollectInfoBean item) {
        View layout_comment = helper.getView(R.id.item_layout_comment);
        if (layout_comment != null) {
            // Only a null LegendComment hides the block. Any non-null one shows it, even with
            // empty comment text.
            if (item.getLegendComment() == null) {
                layout_comment.setVisibility(View.GONE);
            } else {
                LegendCommentInfo legendCommentInfo = item.getLegendComment();
                layout_comment.setVisibility(View.VISIBLE);
                // Built the same way as in NewsAdapter: an icon, a 2dp gap, the name with ": " in
                // #999999, another gap, then the comment after delHTMLTag and the emoticon
                // conversion in #6E6E6E.
                SpanUtils.with(helper.getView(R.id.item_tv_comment))
                        .appendImage(R.mipmap.deity_comment)
                        .appendSpace(SizeUtils.dp2px(2))
                        .append(legendCommentInfo.getUserName() + ": ")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .appendSpace(SizeUtils.dp2px(2))
                        .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(CommonUtils.delHTMLTag(legendCommentInfo.getComment()))))
                        .setForegroundColor(Color.parseColor("#6E6E6E"))
                        .create();
            }
        }
    }

    private void initSpecialSkillView(RecyclerView view, List<String> list) {
        // A new LayoutManager and adapter are created on every bind. They replace whatever the
        // recycled RecyclerView held for its previous item.
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(lm);
        // Each string in list becomes the text of one item_special_skill row, in list order.
        BaseQuickAdapter<String, BaseViewHolder> mTagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.specialSkillText, item);
            }
        };
        view.setAdapter(mTagAdapter);
    }
}
