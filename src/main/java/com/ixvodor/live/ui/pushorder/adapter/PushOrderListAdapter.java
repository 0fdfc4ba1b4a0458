/*
 * Binds each plan entry into an item_push_order row: it unwraps the nested plan bean, then fills
 * the author block (avatar, name, win rate, level badge, labels, live indicator), the match block
 * (league, start time, teams, event data, reward) and a horizontal list of skill tags. Each
 * optional view is shown on one branch and hidden on the other because rows are recycled and would
 * otherwise keep the previous item's state. Tapping the avatar opens the author's homepage by uid,
 * and tapping elsewhere in the row opens the plan detail screen by plan id.
 */
package com.ixvodor.live.ui.pushorder.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.PlanCollectInfoBean;
import com.ixvodor.live.modle.PushOrderListBean;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.TimeUtil;

import java.util.List;

public class PushOrderListAdapter extends BaseQuickAdapter<PushOrderListBean.PlanListInfoListBean, BaseViewHolder> {

    public PushOrderListAdapter(List<PushOrderListBean.PlanListInfoListBean> data) {
        super(R.layout.item_push_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PushOrderListBean.PlanListInfoListBean planListInfoListBean) {
        // Every getter chain below reads through nested beans. Any exception, such as a null inner
        // bean, is caught at the end, so binding stops at that step and the later views of this
        // row keep whatever they showed for an earlier item.
        try {
            PlanCollectInfoBean planInfoBean = planListInfoListBean.getPlanListInfo();
            int isKing = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
            UserPhotoView avatar = holder.getView(R.id.avatar);
            avatar.setPhotoData(planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), isKing);
            // The listener captures this row's bean, so a recycled row always opens the homepage
            // of the item it was last bound to; the numeric uid is turned into text first.
            holder.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentStart.toHomepage(mContext, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid() + "");
                }
            });
            holder.setText(R.id.username, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());
            // The win-rate block shows only for a strictly positive ratio. The double is appended
            // as is, so 65.5 shows as "65.5%" and 60 as "60.0%"; zero or a negative value hides
            // the block.
            if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0d) {
                holder.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                holder.setGone(R.id.winRateLayout, true);
            } else {
                holder.setGone(R.id.winRateLayout, false);
            }
            ImageView kingLevel = holder.getView(R.id.kingLevel);
            int level = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getKingLevel();
            // The badge is made visible first so that one hidden for an earlier item reappears.
            // Levels 1, 2 and 3 each pick an image, and any other value, including 0, hides it
            // again.
            kingLevel.setVisibility(View.VISIBLE);
            if (level == 1) {
                kingLevel.setImageResource(R.mipmap.qingtong);
            } else if (level == 2) {
                kingLevel.setImageResource(R.mipmap.baiyin);
            } else if (level == 3) {
                kingLevel.setImageResource(R.mipmap.huangjin);
            } else {
                kingLevel.setVisibility(View.GONE);
            }
            holder.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());
            // The play-type label is hidden for null or empty text and otherwise shown with that
            // text.
            if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())) {
                holder.setGone(R.id.playType, false);
            } else {
                holder.setGone(R.id.playType, true);
                holder.setText(R.id.playType, planInfoBean.getPlanInfo().getPlayTypeContent());
            }
            String planStatus = planInfoBean.getPlanInfo().getPlanStatus();
            // The status icon is shown up front and hidden again in the last branch, so only the
            // strings win, lose and draw leave an icon; null or any other text hides it.
            holder.setGone(R.id.planStatus, true);
            if (TextUtils.equals(planStatus, "win")) {
                ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
            } else if (TextUtils.equals(planStatus, "lose")) {
                ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
            } else if (TextUtils.equals(planStatus, "draw")) {
                ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
            } else {
                holder.setGone(R.id.planStatus, false);
            }
            // A price of zero hides both the price and the unlock count. With a price, the count
            // is hidden when it is empty or exactly "0", and otherwise fills the %s of the format
            // text, so "12" produces the sentence with 12 in it.
            if (planInfoBean.getPlanInfo().getPayDiamond() != 0) {
                holder.getView(R.id.unlockDiamonds).setVisibility(View.VISIBLE);
                holder.setText(R.id.unlockDiamonds, planInfoBean.getPlanInfo().getPayDiamond() + "");
                String unlockNum = planInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount();
                if (TextUtils.isEmpty(unlockNum) || TextUtils.equals(unlockNum, "0")) {
                    holder.getView(R.id.unlockNum).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.unlockNum).setVisibility(View.VISIBLE);
                    holder.setText(R.id.unlockNum, String.format("已有%s人解锁", planInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount()));
                }
            } else {
                holder.getView(R.id.unlockDiamonds).setVisibility(View.GONE);
                holder.getView(R.id.unlockNum).setVisibility(View.GONE);
            }
            AuthorPushOrderRecordView recordView = holder.getView(R.id.recordView);
            List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
            // Only the first entry of the label list feeds the record view, through its type and
            // content; a null or empty list hides the view.
            if (winLabelList != null && winLabelList.size() > 0) {
                PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean winLabelListBean = winLabelList.get(0);
                recordView.updateUI(winLabelListBean.getLabelType(), winLabelListBean.getContent());
                holder.setGone(R.id.recordView, true);
            } else {
                holder.setGone(R.id.recordView, false);
            }
            ImageView acv = holder.getView(R.id.acv);
            // Any non-zero live flag counts as live and loads the animated live drawable into the
            // indicator; 0 hides it.
            if (planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsLive() == 0) {
                acv.setVisibility(View.GONE);
            } else {
                GlideUtil.setImg(mContext, R.drawable.live_anin, acv, -1);
                acv.setVisibility(View.VISIBLE);
            }
            // The home and visiting team labels appear only when the event type equals the literal
            // in this check; every other type, and null, hides both.
            if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
                holder.setGone(R.id.homeTeamText, true);
                holder.setGone(R.id.visitingTeamText, true);
            } else {
                holder.setGone(R.id.homeTeamText, false);
                holder.setGone(R.id.visitingTeamText, false);
            }
            holder.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
            // The start timestamp is formatted with a month-day hour:minute pattern, and the match
            // name joins the teams as "Home VS Away".
            holder.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));
            holder.setText(R.id.matchName, new StringBuffer().append(planInfoBean.getPlanInfo().getHomeTeam()).append(" VS ").append(planInfoBean.getPlanInfo().getAwayTeam()).toString());
            holder.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());
            holder.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());
            holder.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());
            // Only the exact string "0" hides the reward; null or empty text still shows the view,
            // set to that text.
            if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                holder.setGone(R.id.rewardDiamond, false);
            } else {
                holder.setGone(R.id.rewardDiamond, true);
                holder.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
            }
            RecyclerView specialSkillRv = holder.getView(R.id.specialSkill);
            // The tag list is shown only when it is non-null and non-empty. A new layout manager
            // and adapter are attached on every bind that has tags.
            if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                initSpecialSkillView(specialSkillRv, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                specialSkillRv.setVisibility(View.VISIBLE);
            } else {
                specialSkillRv.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plan id is converted to text before it is handed to the detail screen.
                    NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId() + "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Lays the tag list out horizontally and binds each string of the given list into
     * item_special_skill's text view through an inline adapter.
     */
    private void initSpecialSkillView(RecyclerView view, List<String> arrays) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        view.setLayoutManager(manager);
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, arrays) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.specialSkillText, s);
            }
        };
        view.setAdapter(mAdapter);

    }


}
