/*
 * Binds a multi-type list of push-order rows, ranking blocks and empty rows, chosen by each item's
 * type. The constructor maps item types to layouts. convert() sends push-order items through
 * convertComment() and then showPushOrderUI(), and ranking items through showTalentListUI(). The
 * adapter-wide queryType and menuName, set once in the constructor, decide which type labels show,
 * which detail screen a tap opens and what the ranking button passes on. Each ranking block
 * rebuilds its tabs and inner grid on every bind, and writes the selected tab's type back into the
 * item so a rebind restores that tab.
 */
package com.ixvodor.live.ui.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.LegendCommentInfo;
import com.ixvodor.live.modle.PushOrderBean;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.ui.pushorder.OderTopActivity;
import com.ixvodor.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PushOrderAdapter extends BaseMultiItemQuickAdapter<PushOrderBean, BaseViewHolder> {

    /**
     * Context used for inflating views, loading images, building text spans and starting screens
     * from click handlers.
     */
    private Context mContext;
    /**
     * Shared by every row: it picks the detail-screen entry point, hides the type label when it is
     * 6 and is passed to the ranking screen.
     */
    private int queryType;
    /**
     * Compared with each push order's event type; when they match, the redundant type label is
     * hidden.
     */
    private String menuName;

    /**
     * Each item type maps to one layout. Type 0 gets a layout but no case in convert(), so an
     * empty row shows only its static layout.
     */
    public PushOrderAdapter(List<PushOrderBean> data, int queryType, String menuName, Context mContext) {
        super(data);
        this.queryType = queryType;
        this.menuName = menuName;
        this.mContext = mContext;
        addItemType(1, R.layout.item_push_order);//推单
        addItemType(2, R.layout.item_talent_list);//大师排行榜
        addItemType(0, R.layout.item_information_type_empty);//空数据
    }


    @Override
    protected void convert(BaseViewHolder holder, PushOrderBean item) {
        // Item types other than 1 and 2 are not bound.
        switch (item.getItemType()) {
            case 1://推单
                convertComment(holder, item);
                showPushOrderUI(holder, item);
                break;
            case 2://二级分类列表
                // Skipping the bind here matters because showTalentListUI() loops over the menu
                // with size() and would throw on a null menu.
                if (item.getTopTalentListInfo().getTalentListMenu() == null) return;
                showTalentListUI(holder, item);
                break;
        }
    }

    /**
     * 大咖点评
     */
    private void convertComment(BaseViewHolder holder, PushOrderBean item) {
        View layout = holder.getView(R.id.item_layout_comment);
        // Returns without changes when the inflated layout has no comment block.
        if (layout == null) return;
        LegendCommentInfo info = item.getLegendComment();
        // The block is hidden explicitly so a recycled row does not keep the previous item's
        // comment.
        if (info == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // HTML tags are stripped from the comment before emoticon text is turned into image spans.
        SpannableString spanS = EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(CommonUtils.delHTMLTag(info.getComment())));
        // The text is built as an icon, a 2dp gap, the user name and a colon in light grey,
        // another gap, then the comment in a darker grey.
        SpanUtils.with(holder.getView(R.id.item_tv_comment))
                .appendImage(R.mipmap.deity_comment)
                .appendSpace(SizeUtils.dp2px(2))
                .append(info.getUserName() + ": ").setForegroundColor(Color.parseColor("#999999"))
                .appendSpace(SizeUtils.dp2px(2))
                .append(spanS).setForegroundColor(Color.parseColor("#6E6E6E"))
                .create();
    }

    private void showPushOrderUI(BaseViewHolder holder, PushOrderBean item) {
        // Every step runs inside one try block, so any exception, such as a null nested bean, is
        // printed and the rest of this row's binding is skipped.
        try {
            final PushOrderBean.PlanListInfoBean planInfoBean = item.getPlanListInfo();//推单列表
            /*------事件类型------*/
            String eventType = planInfoBean.getEventInfo().getEventType();
            // Despite its name, the flag is true for either 篮球 or 足球. Any other event type leaves
            // it false, which hides the play type and colours the league name orange.
            boolean isFootBall = false;//足球赛或篮球赛
            if ("篮球".equals(eventType)) {
                isFootBall = true;
            } else if ("足球".equals(eventType)) {
                isFootBall = true;
            }
            /*------主播头像----- */
            int isKing = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
            UserPhotoView photoView = (UserPhotoView) holder.getView(R.id.avatar);
            //主播头像
            photoView.setPhotoData(planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), isKing);
            //主播头像监听
            holder.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentStart.toHomepage(mContext, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid() + "");
                }
            });
            /*---------用户名-----------*/
            holder.setText(R.id.username, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());

            // The win-rate block shows only for a positive ratio; for example, 65 is shown as
            // "65%", while 0 or less hides the whole block.
            if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0) {
                holder.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                holder.setGone(R.id.winRateLayout, true);
            } else {
                holder.setGone(R.id.winRateLayout, false);
            }
            //级别
            ImageView imageView = (ImageView) holder.getView(R.id.kingLevel);
            int kingLevel = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getKingLevel();
            // The badge is made visible first because a recycled view may have been hidden by an
            // earlier row.
            imageView.setVisibility(View.VISIBLE);
            // Levels 1 to 3 each get their own badge image; any other level hides the badge.
            if (kingLevel == 1) {
                imageView.setImageResource(R.mipmap.qingtong);
            } else if (kingLevel == 2) {
                imageView.setImageResource(R.mipmap.baiyin);
            } else if (kingLevel == 3) {
                imageView.setImageResource(R.mipmap.huangjin);
            } else {
                imageView.setVisibility(View.GONE);
            }

            //胜率标签
            holder.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());

            /*-----玩法类型-----*/
            if (!TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent()) && isFootBall) {//足球、篮球显示
                holder.setGone(R.id.playType, true);
                holder.setText(R.id.playType, planInfoBean.getPlanInfo().getPlayTypeContent());
            } else {
                holder.setGone(R.id.playType, false);
            }
            /*-----比赛状态-----*/
            String planStatus = planInfoBean.getPlanInfo().getPlanStatus();
            // The status icon is shown first and hidden again only when the status is not "win",
            // "lose" or "draw".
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

            /*-----开锁钻数-----*/

            if (planInfoBean.getPlanInfo().getPayDiamond() != 0) {
                holder.getView(R.id.unlockDiamonds).setVisibility(View.VISIBLE);

                holder.setText(R.id.unlockDiamonds, planInfoBean.getPlanInfo().getPayDiamond() + "");
                /*-----已有人数-----*/
                String planPayDiamondUserCount = planInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount();
                // The count shows only when it is non-empty and not "0"; for example, "12" becomes
                // "已有12人解锁".
                if (!TextUtils.isEmpty(planPayDiamondUserCount) && !TextUtils.equals(planPayDiamondUserCount, "0")) {
                    holder.getView(R.id.unlockNum).setVisibility(View.VISIBLE);
                    holder.setText(R.id.unlockNum, String.format("已有%s人解锁", planInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount()));
                } else {
                    holder.getView(R.id.unlockNum).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.unlockDiamonds).setVisibility(View.GONE);
                holder.getView(R.id.unlockNum).setVisibility(View.GONE);
            }
            /*-----【近期】第几关赢单-----*/
            AuthorPushOrderRecordView authorPushOrderRecordView = holder.getView(R.id.recordView);
            List<PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
            // Only the first win label in the list is shown, even when there are several.
            if (winLabelList != null && winLabelList.size() > 0) {
                PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean winLabelListBean = winLabelList.get(0);
                authorPushOrderRecordView.updateUI(winLabelListBean.getLabelType(), winLabelListBean.getContent());
                holder.setGone(R.id.recordView, true);
            } else {
                holder.setGone(R.id.recordView, false);
            }
            /*-----直播动画----- */
            ImageView iv_live = (ImageView) holder.getView(R.id.acv);
            int isLive = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsLive();
            // Zero hides the live indicator. Any other value loads the animated drawable and shows
            // it.
            if (isLive == 0) {
                iv_live.setVisibility(View.GONE);
            } else {
                GlideUtil.setImg(mContext, R.drawable.live_anin, iv_live, -1);
                iv_live.setVisibility(View.VISIBLE);
            }

            /*------主客队VS-----*/
            if (TextUtils.equals(eventType, "篮球")) {
                holder.setGone(R.id.homeTeamText, true);
                holder.setGone(R.id.visitingTeamText, true);
            } else {
                holder.setGone(R.id.homeTeamText, false);
                holder.setGone(R.id.visitingTeamText, false);
            }
            /*------联赛名称-----*/
            if (isFootBall) {
                holder.setTextColor(R.id.leagueMatch, Color.parseColor("#0091FF"));
            } else {
                holder.setTextColor(R.id.leagueMatch, Color.parseColor("#EE7340"));
            }

            holder.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
            /*------时间点-----*/
            holder.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));
            /*------主队VS客队-----*/
            StringBuffer stringBuffer = new StringBuffer();
            // The match title joins the two team names with " VS ", so home "A" and away "B" give
            // "A VS B".
            holder.setText(R.id.matchName, stringBuffer.append(planInfoBean.getPlanInfo().getHomeTeam()).append(" VS ").append(planInfoBean.getPlanInfo().getAwayTeam()).toString());
            /*-----分类名称-----*/
            if (TextUtils.equals(menuName, eventType) || queryType == 6) {
                holder.setGone(R.id.typeText, false);
            } else {
                holder.setGone(R.id.typeText, true);
                holder.setText(R.id.typeText, eventType);
            }
            /*------比赛xx后/小时后开始或已进行-----*/
            holder.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());
            /*-----命中 数-----*/
            holder.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());
            /*--------红单-------*/
            if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                holder.setGone(R.id.rewardDiamond, false);
            } else {
                holder.setGone(R.id.rewardDiamond, true);
                holder.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
            }
            /*-----特长-----*/
            RecyclerView view = (RecyclerView) holder.getView(R.id.specialSkill);
            // The skill list is rebuilt on each bind with a new layout manager and adapter; a null
            // or empty list hides it.
            if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                initSpecialSkillView(view, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For query type -10 the detail screen opens with only the plan id; every
                    // other type also passes queryType.
                    if (queryType == -10) {
                        NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId() + "");
                    } else {
                        NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId() + "", queryType);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化特长列表
     */
    private void initSpecialSkillView(RecyclerView recyclerView, List<String> data) {
        // Skills are laid out in one horizontal row, one item_special_skill view per string, in
        // list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, data) {
            @Override
            protected void convert(BaseViewHolder helper, String skill) {
                // The text view is made visible on every bind, whatever the item layout's default
                // state.
                helper.setVisible(R.id.specialSkillText, true);
                helper.setText(R.id.specialSkillText, skill);
            }
        });
    }

    private void showTalentListUI(BaseViewHolder holder, PushOrderBean item) {
        final PushOrderBean.TopTalentListInfoBean topTalentInfoBean = item.getTopTalentListInfo();//大师榜单
        holder.setText(R.id.classifyText, topTalentInfoBean.getTitleName());
        //排行榜
        holder.getView(R.id.rankingBtn).setOnClickListener((view) -> {
            OderTopActivity.jumpOderTop(mContext, queryType, topTalentInfoBean.getCurrentType());
        });

        TabLayout tabLayout = (TabLayout) holder.getView(R.id.tabLayout);

        final List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean> talentListMenu = topTalentInfoBean.getTalentListMenu();
        // Listeners from an earlier bind of this recycled view are cleared before the tabs are
        // rebuilt, so callbacks tied to the old item's lists cannot run.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (int i = 0; i < talentListMenu.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab is tagged with its menu entry's queryType, which the listener uses to find
            // the entry again. Tabs are added unselected, so nothing is selected before the
            // listener is attached.
            tab.setTag(talentListMenu.get(i).getQueryType());
            tab.setText(talentListMenu.get(i).getMenuName());
            tabLayout.addTab(tab, false);
        }
        /*-----大师列表-----*/
        final List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean.MostTopRankInfoBean.RankUserListBean> rankUserListBean = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // Ranked users are shown in a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        TalentListAdapter talentListAdapter = new TalentListAdapter(rankUserListBean, mContext);
        recyclerView.setAdapter(talentListAdapter);
        // The empty view is shown whenever the selected tab has no rank list or no tab is
        // selected.
        talentListAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.ranking_list_empty, null));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The list is cleared first, so a tab whose entry has no rank info ends up showing
                // the empty view.
                rankUserListBean.clear();
                for (int i = 0; i < talentListMenu.size(); i++) {
                    if (tab.getTag() != null && ((Integer) tab.getTag() == talentListMenu.get(i).getQueryType())) {
                        if (talentListMenu.get(i).getMostTopRankInfo() != null && talentListMenu.get(i).getMostTopRankInfo().getRankUserList() != null) {
                            rankUserListBean.addAll(talentListMenu.get(i).getMostTopRankInfo().getRankUserList());
                        }
                        // The selected type is stored back in the item, so the next bind and the
                        // ranking button use the same tab.
                        topTalentInfoBean.setCurrentType(talentListMenu.get(i).getQueryType());
                        break;
                    }
                }
                // The adapter is given the rank type before the refresh, so it redraws with the
                // matching type.
                talentListAdapter.setRankType(topTalentInfoBean.getCurrentType());
                talentListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // `currentType` 0 selects the first tab when the menu has at least one entry. When no
        // entry matches, no tab is selected and the list stays empty.
        if (topTalentInfoBean.getCurrentType() == 0 && tabLayout.getTabCount() > 0) {
            // Calling select() on this unselected tab fires onTabSelected, which fills the grid
            // and replaces currentType 0 with the first entry's queryType.
            tabLayout.getTabAt(0).select();
        } else {
            // The loop relies on tab i matching menu entry i, which holds because the tabs were
            // added in menu order above.
            for (int i = 0; i < talentListMenu.size(); i++) {
                if (talentListMenu.get(i).getQueryType() == topTalentInfoBean.getCurrentType()) {
                    tabLayout.getTabAt(i).select();
                    break;
                }
            }
        }
    }
}
