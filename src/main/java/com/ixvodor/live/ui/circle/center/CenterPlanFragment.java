/*
 * Shows a paged list of plans for the id passed in as "uId", fetched 20 at a time through
 * AnchorImpl. initViews wires pull-to-refresh, load-more and the list adapter. initViewsData and
 * reloadClickListener request page 1, and load-more requests the next page. Every response is
 * parsed into mPlanList, which the adapter reads directly, and then the adapter is notified. The
 * response's total count sets pageCount, which decides when load-more stops. Failures and empty
 * first pages switch the page state to ERROR or EMPTY, and each callback closes the loading
 * dialog.
 */
package com.ixvodor.live.ui.circle.center;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.modle.LegendCommentInfo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PlanCollectInfoBean;
import com.ixvodor.live.modle.response.AnchorPlanListNewResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.chatroom.EmoticonUtil;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CenterPlanFragment extends BaseFragment implements BaseFragment.ReloadInterface{
    RecyclerView mRecyclerView;

    /**
     * This is the 1-based page last requested by load-more. Refresh and reload reset it to 1.
     */
    private int pageNo = 1;
    RefreshLayout refreshLayout;

    private String mRoomId;
    /**
     * This is the total number of pages implied by the latest response's count. Load-more only
     * fetches while pageNo is below it.
     */
    private int pageCount;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private AnchorPlanListNewResp mAnchorPlanListResp;
    /**
     * The adapter is built on this exact list instance. Changes must be made in place, with clear
     * and addAll followed by notifyDataSetChanged. Assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<AnchorPlanListNewResp.PlanListBean> mPlanList = new ArrayList<>();

    /**
     * The id is stored under the bundle key "uId", read back in initArguments, and sent to the
     * server as the "uid" parameter.
     */
    public static CenterPlanFragment newInstance(String roomId){
        CenterPlanFragment fragment = new CenterPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uId", roomId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_project;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null){
            // If there is no bundle, mRoomId stays null and the request goes out with a null
            // "uid".
            mRoomId = bundle.getString("uId");
        }
    }

    @Override
    protected void initViews() {
        // Registering this fragment lets a tap on the reload control call reloadClickListener.
        setReloadInterface(this);
        initRefreshLayout();
        initPlanInfoAdapter();
    }

    @Override
    protected void initViewsData() {
        // The field is reset so that a later load-more starts again from page 2 after a refresh.
        pageNo = 1;
        getAnchorPlanList(1);
    }

    /**
     * The parameter hides the pageNo field. Its value alone decides whether the response replaces
     * the list (page 1) or is appended to it.
     */
    private void getAnchorPlanList(final int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mRoomId);
        map.put("pageNo", pageNo);
        // The page size must stay equal to the divisor in getPageCount, or load-more will stop too
        // early or ask for pages that do not exist.
        map.put("pageSize", 20);

        mAnchorImpl.getUserCenterPlanList(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<AnchorPlanListNewResp> mAnchorPlanListRespNetJsonBean = (NetJsonBean<AnchorPlanListNewResp>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<AnchorPlanListNewResp>>() {
                }.getType());
                if (mAnchorPlanListRespNetJsonBean.isSuccess()) {
                    // The state is set to NORMAL before the list is checked, so an empty first
                    // page then moves on to EMPTY.
                    changePageState(PageState.NORMAL);
                    mAnchorPlanListResp = mAnchorPlanListRespNetJsonBean.getData();
                    // The page count is recomputed on each response. For example, a count of 45
                    // gives 3 pages.
                    pageCount = getPageCount(mAnchorPlanListResp.getCount());

                    // A null or empty plan list shows the empty page on page 1 only and leaves
                    // mPlanList untouched.
                    if (mAnchorPlanListResp.getPlanList() == null ||
                            mAnchorPlanListResp.getPlanList().size() == 0) {
                        if (pageNo == 1) {
                            changePageState(PageState.EMPTY);
                        }
                        closeDialog();
                        return;
                    }

                    // Later pages are appended. Page 1 clears the list first, so a refresh
                    // replaces old rows instead of duplicating them.
                    if (pageNo > 1) {
                        mPlanList.addAll(mAnchorPlanListResp.getPlanList());
                    } else {
                        mPlanList.clear();
                        mPlanList.addAll(mAnchorPlanListResp.getPlanList());
                    }
                    // A full data-set notification rebinds every visible row after either a
                    // replace or an append.
                    planInfoAdapter.notifyDataSetChanged();
                } else {
                    // A response marked unsuccessful shows the error page, and mPlanList keeps its
                    // previous rows.
                    changePageState(PageState.ERROR);
                }
                // The dialog is closed here for the success paths. The early return and onFault
                // close it themselves.
                closeDialog();
            }

            @Override
            public void onFault(String errorMsg) {
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));
    }

    private void initRefreshLayout() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh restarts from page 1. finishRefresh runs right after the request is
                // sent, so the spinner stops before the data arrives.
                initViewsData();
                refreshlayout.finishRefresh();
                // After each refresh, an event carrying code 42 is posted on the default EventBus
                // for any subscriber.
                EventBus.getDefault().post(new MessageEvent(42));
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with pageCount 3 and pageNo 1, two pulls load pages 2 and 3, and a
                // third pull reports no more data. With pageCount 0, the first pull reports no
                // more data at once.
                if (pageCount > pageNo) {
                    pageNo++;
                    getAnchorPlanList(pageNo);
                    // The load-more indicator is finished right after the request is sent, not
                    // when the response arrives.
                    refreshlayout.finishLoadMore();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * The adapter is held as a field so the network callback can notify it.
     */
    private BaseQuickAdapter planInfoAdapter;

    private void initPlanInfoAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Each row is bound from the item's PlanCollectInfoBean. Most fields are read through long
        // getter chains, so a null link anywhere throws inside convert.
        planInfoAdapter = new BaseQuickAdapter<AnchorPlanListNewResp.PlanListBean, BaseViewHolder>(R.layout.item_push_order, mPlanList) {
            @Override
            protected void convert(BaseViewHolder holder, AnchorPlanListNewResp.PlanListBean item) {
                // Any exception is printed and the rest of the row is skipped. A recycled view can
                // then keep values from the item it showed before.
                try {
                    // The comment block is bound first, so it is updated even when a later step
                    // throws.
                    convertComment(holder, item);

                    final PlanCollectInfoBean planInfoBean = item.getPlanCollectInfo();

                    int isKing = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
                    UserPhotoView avatar = holder.getView(R.id.avatar);
                    avatar.setPhotoData(planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), isKing);
                    holder.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentStart.toHomepage(mContext, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid()+"");
                        }
                    });
                    holder.setText(R.id.username, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());

                    // The win rate is shown only when the ratio is above 0, with a percent sign
                    // added; for example, 65 is shown as "65%".
                    if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0){
                        holder.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio()+"%");
                        holder.setGone(R.id.winRateLayout, true);
                    } else {
                        holder.setGone(R.id.winRateLayout, false);
                    }

                    ImageView kingLevel = holder.getView(R.id.kingLevel);
                    int level = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getKingLevel();
                    // The view is made visible first because a recycled row may have hidden it.
                    // King levels 1 to 3 choose an icon, and any other level hides it.
                    kingLevel.setVisibility(View.VISIBLE);
                    if (level == 1){
                        kingLevel.setImageResource(R.mipmap.qingtong);
                    } else if (level == 2){
                        kingLevel.setImageResource(R.mipmap.baiyin);
                    } else if (level == 3){
                        kingLevel.setImageResource(R.mipmap.huangjin);
                    } else {
                        kingLevel.setVisibility(View.GONE);
                    }

                    holder.setText(R.id.rewardRatioLabel, planInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());

                    if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())){
                        holder.setGone(R.id.playType, false);
                    } else {
                        holder.setGone(R.id.playType, true);
                        holder.setText(R.id.playType, planInfoBean.getPlanInfo().getPlayTypeContent());
                    }

                    String planStatus = planInfoBean.getPlanInfo().getPlanStatus();
                    // The status icon is shown by default, and only "win", "lose" or "draw" keep
                    // it. Any other status, including null, hides it.
                    holder.setGone(R.id.planStatus, true);
                    if (TextUtils.equals(planStatus, "win")){
                        ((ImageView)holder.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
                    } else if (TextUtils.equals(planStatus, "lose")){
                        ((ImageView)holder.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
                    } else if (TextUtils.equals(planStatus, "draw")){
                        ((ImageView)holder.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
                    } else {
                        holder.setGone(R.id.planStatus, false);
                    }

                    // A nonzero price shows the diamond amount. The unlock count beside it is
                    // hidden when it is empty or "0" and otherwise inserted into its label; for
                    // example, "12" fills the %s.
                    if (planInfoBean.getPlanInfo().getPayDiamond() != 0) {
                        holder.getView(R.id.unlockDiamonds).setVisibility(View.VISIBLE);
                        holder.setText(R.id.unlockDiamonds, planInfoBean.getPlanInfo().getPayDiamond() + "");

                        String planPayDiamondUserCount = planInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount();
                        if (TextUtils.isEmpty(planPayDiamondUserCount) || TextUtils.equals(planPayDiamondUserCount, "0")) {
                            holder.getView(R.id.unlockNum).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.unlockNum).setVisibility(View.VISIBLE);

                            holder.setText(R.id.unlockNum, String.format("已有%s人解锁",
                                    planInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount()));
                        }
                    } else {
                        holder.getView(R.id.unlockDiamonds).setVisibility(View.GONE);
                        holder.getView(R.id.unlockNum).setVisibility(View.GONE);
                    }

                    AuthorPushOrderRecordView recordView = holder.getView(R.id.recordView);
                    List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
                    // Only the first win label is passed to the record view. A null or empty list
                    // hides the view.
                    if (winLabelList != null && winLabelList.size() > 0){
                        PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean label = winLabelList.get(0);
                        recordView.updateUI(label.getLabelType(), label.getContent());

                        holder.setGone(R.id.recordView, true);
                    } else {
                        holder.setGone(R.id.recordView, false);
                    }

                    ImageView acv = holder.getView(R.id.acv);
                    // An isLive of 0 hides the live badge. Any other value loads the live_anin
                    // animation and shows it.
                    if (planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsLive() == 0) {
                        acv.setVisibility(View.GONE);
                    } else {
                        GlideUtil.setImg(mContext, R.drawable.live_anin, acv, -1);
                        acv.setVisibility(View.VISIBLE);
                    }

                    // The home and away team text labels are shown only when the event type is
                    // exactly the literal "篮球" and are hidden for every other type.
                    if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")){
                        holder.setGone(R.id.homeTeamText, true);
                        holder.setGone(R.id.visitingTeamText, true);
                    } else {
                        holder.setGone(R.id.homeTeamText, false);
                        holder.setGone(R.id.visitingTeamText, false);
                    }

                    holder.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
                    // The start timestamp is formatted as MM-dd HH:mm by TimeUtil.
                    holder.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));
                    // The match name is built as "<home> VS <away>".
                    holder.setText(R.id.matchName, new StringBuffer().append(planInfoBean.getPlanInfo().getHomeTeam())
                            .append(" VS ").append(planInfoBean.getPlanInfo().getAwayTeam()).toString());

                    holder.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());

                    holder.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());

                    holder.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());

                    // Only the exact string "0" hides the reward. Any other value, including null,
                    // shows the reward view with that text.
                    if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                        holder.setGone(R.id.rewardDiamond, false);
                    } else {
                        holder.setGone(R.id.rewardDiamond, true);
                        holder.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
                    }

                    RecyclerView specialSkill = holder.getView(R.id.specialSkill);
                    // A new layout manager and skills adapter are created for this row on every
                    // bind whenever skills exist.
                    if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0){
                        initSpecialSkillView(specialSkill, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                        specialSkill.setVisibility(View.VISIBLE);
                    } else {
                        specialSkill.setVisibility(View.GONE);
                    }

                    // Tapping the row opens plan details with the plan id from planInfo, turned
                    // into a string.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewPushOrderDetailsActivity.start(mContext, planInfoBean.getPlanInfo().getPlanId()+"");
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This fills the optional comment block. It does nothing when the layout has no
            // comment container and hides the container when there is no legend comment. The text
            // is built as an icon, a 2dp space, the user name and a colon in #999999, another 2dp
            // space, then the comment in #6E6E6E with HTML tags removed and emoticons turned into
            // spans.
            private void convertComment(BaseViewHolder holder, AnchorPlanListNewResp.PlanListBean planInfoBean){
                View layoutComment = holder.getView(R.id.item_layout_comment);
                if (layoutComment != null) {
                    PlanCollectInfoBean info = planInfoBean.getPlanCollectInfo();
                    if (info != null && info.getLegendComment() != null){
                        LegendCommentInfo comment = info.getLegendComment();
                        layoutComment.setVisibility(View.VISIBLE);
                        SpanUtils.with((TextView) holder.getView(R.id.item_tv_comment))
                                .appendImage(R.mipmap.deity_comment)
                                .appendSpace(SizeUtils.dp2px(2))
                                .append(comment.getUserName() + ": ")
                                .setForegroundColor(Color.parseColor("#999999"))
                                .appendSpace(SizeUtils.dp2px(2))
                                .append(EmoticonUtil.getCommentEmoSpanStr(mContext, new SpannableString(CommonUtils.delHTMLTag(comment.getComment()))))
                                .setForegroundColor(Color.parseColor("#6E6E6E"))
                                .create();
                    } else {
                        layoutComment.setVisibility(View.GONE);
                    }
                }
            }
        };
        mRecyclerView.setAdapter(planInfoAdapter);
        planInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped position is resolved through mPlanList, the same list the adapter
            // displays.
            AnchorPlanListNewResp.PlanListBean planInfoBean = mPlanList.get(position);
            NewPushOrderDetailsActivity.start(getContext(), String.valueOf(planInfoBean.getPlanCollectInfo().getPlanInfo().getPlanId()));
        });
    }

    /**
     * This binds a horizontal list where each skill string fills one item_special_skill cell.
     */
    private void initSpecialSkillView(RecyclerView specialSkill, List<String> skillList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        specialSkill.setLayoutManager(layoutManager);
        BaseQuickAdapter skillAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, skillList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.specialSkillText, item);
            }
        };
        specialSkill.setAdapter(skillAdapter);
    }

    /**
     * This is ceiling division by the page size of 20. For example, 45 gives 2 with remainder 5,
     * so 3 pages; 40 gives 2; 0 gives 0, so load-more fetches nothing.
     */
    private int getPageCount(int totalCount) {
        int ret = totalCount / 20;
        if (totalCount % 20 != 0) {
            ret++;
        }
        return ret;
    }

    @Override
    public void reloadClickListener() {
        // The dialog shown here is closed by the request callbacks on every outcome.
        showDialog();
        initViewsData();
    }
}
