/*
 * Shows a paged list of plans for one room, fetched 20 at a time. The room id arrives in the
 * fragment arguments. initViews wires pull-to-refresh, load-more and the list adapter, and
 * initViewsData starts at page 1. Every fetch goes through getAnchorPlanList, whose callback
 * either replaces mPlanList (page 1) or appends to it (later pages), and the adapter renders that
 * same list instance. Refresh, the reload button and ProjectDialog's reload callback all restart
 * at page 1, while load-more advances pageNo until it reaches pageCount.
 */
package com.ixvodor.live.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.dialog.ProjectDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PlanCollectInfoBean;
import com.ixvodor.live.modle.response.AnchorPlanListNewResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveProjectFragment extends BaseFragment implements BaseFragment.ReloadInterface, ProjectDialog.ReloadDataListener {

    /**
     * Must already refer to the list view when initViews runs, because initPlanInfoAdapter
     * configures it directly.
     */
    RecyclerView mRecyclerView;

    /**
     * Must already refer to the refresh layout when initViews runs, because initRefreshLayout
     * attaches both listeners to it.
     */
    RefreshLayout refreshLayout;

    /**
     * Room id read from the "uId" argument and sent as the "roomId" request parameter.
     */
    private String mRoomId;

    /**
     * Latest response; only its count and plan list are read, each time a page arrives.
     */
    private AnchorPlanListNewResp mAnchorPlanListResp;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Renders mPlanList directly, so changes to that list appear after notifyDataSetChanged.
     */
    private BaseQuickAdapter planInfoAdapter;

    /**
     * Shared by the adapter and the item click handler. It is cleared and refilled in place, never
     * reassigned, because the adapter holds this exact instance.
     */
    private List<AnchorPlanListNewResp.PlanListBean> mPlanList = new ArrayList<>();

    /**
     * Last page requested, counting from 1. It is set back to 1 on every full reload and
     * incremented by load-more before that page is requested.
     */
    private int pageNo = 1;
    /**
     * Total pages derived from the last response's count, e.g. 45 plans gives 3; load-more stops
     * once pageNo reaches it.
     */
    private int pageCount;

    /**
     * Stores the id under "uId", the key that initArguments reads back into mRoomId.
     */
    public static LiveProjectFragment newInstance(String uid) {
        LiveProjectFragment fragment = new LiveProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uId", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Without arguments mRoomId stays null.
        if (arguments != null) {
            mRoomId = arguments.getString("uId");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_project;
    }

    @Override
    protected void initViews() {
        // Registers this fragment as the base class's ReloadInterface, whose reloadClickListener
        // restarts at page 1.
        setReloadInterface(this);
        initRefreshLayout();
        initPlanInfoAdapter();
    }

    @Override
    protected void initViewsData() {
        // Resets the field so later load-more steps count from page 1 again.
        pageNo = 1;
        getAnchorPlanList(pageNo);
    }

    /**
     * The parameter shadows the field. The callback uses this captured value, so a response is
     * handled as page 1 or as a later page by the page it was requested for, not by the field's
     * value when it arrives.
     */
    private void getAnchorPlanList(int pageNo) {
        Map map = new HashMap();
        map.put("roomId", mRoomId);
        map.put("pageNo", pageNo);
        // Page size; getPageCount divides by the same 20, so the two must change together.
        map.put("pageSize", 20);
        mAnchorImpl.getAnchorPlanListNew(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<AnchorPlanListNewResp> bean = (NetJsonBean<AnchorPlanListNewResp>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<AnchorPlanListNewResp>>() {
                }.getType());
                if (bean.isSuccess()) {
                    // Success first clears any earlier empty or error state before the content is
                    // checked.
                    changePageState(PageState.NORMAL);
                    mAnchorPlanListResp = bean.getData();
                    pageCount = getPageCount(mAnchorPlanListResp.getCount());
                    // An empty first page shows the empty state. Any empty page returns without
                    // touching mPlanList or notifying the adapter, so earlier pages keep their items.
                    if (mAnchorPlanListResp.getPlanList() == null || mAnchorPlanListResp.getPlanList().size() == 0) {
                        if (pageNo <= 1) {
                            changePageState(PageState.EMPTY);
                        }
                        closeDialog();
                        return;
                    }
                    // Later pages append. Page 1 replaces the whole list, so a refresh leaves no
                    // rows from before.
                    if (pageNo > 1) {
                        mPlanList.addAll(mAnchorPlanListResp.getPlanList());
                    } else {
                        mPlanList.clear();
                        mPlanList.addAll(mAnchorPlanListResp.getPlanList());
                    }
                    planInfoAdapter.notifyDataSetChanged();
                } else {
                    // A response that is not successful shows the error state; items loaded
                    // earlier stay in mPlanList.
                    changePageState(PageState.ERROR);
                }
                // Runs on every path except the empty-page return, which closes the dialog itself,
                // so the dialog opened by reloadClickListener is always dismissed.
                closeDialog();
            }

            @Override
            public void onFault(String err) {
                // A network failure also shows the error state and dismisses the dialog.
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads page 1; finishRefresh is called as soon as the request is sent, not when
                // its response arrives.
                initViewsData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: a count of 45 gives pageCount 3, so once page 3 has been requested the
                // footer reports no more data. A count of 0 gives pageCount 0, and load-more stops
                // at once.
                if (pageCount <= pageNo) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // pageNo advances before the request, so the next load-more asks for the following
                // page whatever this request's outcome.
                pageNo = pageNo + 1;
                getAnchorPlanList(pageNo);
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initPlanInfoAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Backed by mPlanList itself, which getAnchorPlanList mutates in place.
        planInfoAdapter = new BaseQuickAdapter<AnchorPlanListNewResp.PlanListBean, BaseViewHolder>(R.layout.item_push_order, mPlanList) {
            @Override
            protected void convert(BaseViewHolder holder, AnchorPlanListNewResp.PlanListBean planListBean) {
                // Rows are recycled, so each optional view is explicitly shown or hidden on every
                // bind. Any exception, such as a missing nested bean, is printed and stops
                // binding, and the row is then hidden with its click listener cleared.
                try {
                    holder.itemView.setVisibility(View.VISIBLE);
                    PlanCollectInfoBean planInfoBean = planListBean.getPlanCollectInfo();
                    int isKing = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
                    UserPhotoView userPhotoView = holder.getView(R.id.avatar);
                    userPhotoView.setPhotoData(planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), isKing);
                    holder.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the anchor's homepage, passing the uid as a string.
                            IntentStart.toHomepage(mContext, "" + planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid());
                        }
                    });
                    holder.setText(R.id.username, planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());

                    // In this adapter library setGone(id, true) shows a view and false hides it. A
                    // ratio of 65 shows "65%"; 0 or less hides the whole layout.
                    if (planInfoBean.getAnchorSummaryInfo().getRewardRatio() > 0) {
                        holder.setText(R.id.winRate, planInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                        holder.setGone(R.id.winRateLayout, true);
                    } else {
                        holder.setGone(R.id.winRateLayout, false);
                    }

                    ImageView kingLevel = holder.getView(R.id.kingLevel);
                    int level = planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getKingLevel();
                    kingLevel.setVisibility(View.VISIBLE);
                    // Levels 1, 2 and 3 each pick their own image; any other level hides the view.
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
                    if (TextUtils.isEmpty(planInfoBean.getPlanInfo().getPlayTypeContent())) {
                        holder.setGone(R.id.playType, false);
                    } else {
                        holder.setGone(R.id.playType, true);
                        holder.setText(R.id.playType, planInfoBean.getPlanInfo().getPlayTypeContent());
                    }

                    String status = planInfoBean.getPlanInfo().getPlanStatus();
                    // Shown first, then hidden again unless the status is exactly "win", "lose" or
                    // "draw".
                    holder.setGone(R.id.planStatus, true);
                    if (TextUtils.equals(status, "win")) {
                        ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
                    } else if (TextUtils.equals(status, "lose")) {
                        ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
                    } else if (TextUtils.equals(status, "draw")) {
                        ((ImageView) holder.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
                    } else {
                        holder.setGone(R.id.planStatus, false);
                    }

                    // A diamond cost of 0 hides both the cost and the unlock count. Otherwise the
                    // count line appears only when the count string is neither empty nor "0"; e.g.
                    // "12" is placed into the "已有%s人解锁" pattern.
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

                    AuthorPushOrderRecordView pushOrderRecordView = (AuthorPushOrderRecordView) holder.getView(R.id.recordView);
                    List<PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean> list = planInfoBean.getAnchorSummaryInfo().getWinLabelList();
                    // Only the first win label is displayed, even when the list holds several.
                    if (list != null && list.size() > 0) {
                        PlanCollectInfoBean.AnchorSummaryInfoBean.WinLabelListBean winLabelListBean = list.get(0);
                        pushOrderRecordView.updateUI(winLabelListBean.getLabelType(), winLabelListBean.getContent());
                        holder.setGone(R.id.recordView, true);
                    } else {
                        holder.setGone(R.id.recordView, false);
                    }
                    ImageView acv = holder.getView(R.id.acv);
                    // An isLive of 0 hides the live indicator; any other value loads the live_anin
                    // drawable through GlideUtil and shows it.
                    if (planInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsLive() == 0) {
                        acv.setVisibility(View.GONE);
                    } else {
                        GlideUtil.setImg(mContext, R.drawable.live_anin, acv, -1);
                        acv.setVisibility(View.VISIBLE);
                    }
                    // Both team labels are shown when the event type equals "篮球" and hidden for
                    // every other type.
                    if (TextUtils.equals(planInfoBean.getEventInfo().getEventType(), "篮球")) {
                        holder.setGone(R.id.homeTeamText, true);
                        holder.setGone(R.id.visitingTeamText, true);
                    } else {
                        holder.setGone(R.id.homeTeamText, false);
                        holder.setGone(R.id.visitingTeamText, false);
                    }
                    holder.setText(R.id.leagueMatch, planInfoBean.getPlanInfo().getLeagueMatch());
                    // Start timestamp formatted as month-day hour:minute.
                    holder.setText(R.id.createTime, TimeUtil.getTime(planInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));

                    StringBuffer matchName = new StringBuffer();
                    // Home team, then away team, joined by " VS ".
                    matchName.append(planInfoBean.getPlanInfo().getHomeTeam()).append(" VS ").append(planInfoBean.getPlanInfo().getAwayTeam());
                    holder.setText(R.id.matchName, matchName.toString());
                    holder.setText(R.id.typeText, planInfoBean.getEventInfo().getEventType());
                    holder.setText(R.id.timeDistance, planInfoBean.getEventInfo().getTimeDistance());
                    holder.setText(R.id.hitNum, planInfoBean.getEventInfo().getHitNum());

                    // A reward of exactly "0" hides the view; any other string is shown as it is.
                    if (TextUtils.equals(planInfoBean.getEventInfo().getRewardDiamond(), "0")) {
                        holder.setGone(R.id.rewardDiamond, false);
                    } else {
                        holder.setGone(R.id.rewardDiamond, true);
                        holder.setText(R.id.rewardDiamond, planInfoBean.getEventInfo().getRewardDiamond());
                    }

                    RecyclerView specialSkillRecyclerView = holder.getView(R.id.specialSkill);
                    // A new horizontal adapter is attached on every bind, so a recycled row always
                    // shows this plan's own skills.
                    if (planInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                        initSpecialSkillView(specialSkillRecyclerView, planInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                        specialSkillRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        specialSkillRecyclerView.setVisibility(View.GONE);
                    }

                    // Row click opens the detail screen for this plan's id.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewPushOrderDetailsActivity.start(mContext, "" + planInfoBean.getPlanInfo().getPlanId());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    holder.itemView.setOnClickListener(null);
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
            }
        };
        mRecyclerView.setAdapter(planInfoAdapter);

        // Reads the plan id from mPlanList at the clicked position, the same list the adapter
        // renders.
        planInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewPushOrderDetailsActivity.start(getContext(),
                    String.valueOf(mPlanList.get(position).getPlanCollectInfo().getPlanInfo().getPlanId()));
        });

    }

    /**
     * 加载优势标签
     */
    private void initSpecialSkillView(RecyclerView specialSkillRecyclerView, List<String> specialSkill) {
        // Builds a fresh layout manager and adapter for the given list on every call, replacing
        // whatever the recycled view held.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        specialSkillRecyclerView.setLayoutManager(linearLayoutManager);
        specialSkillRecyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, specialSkill) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.specialSkillText, s);
            }
        });
    }

    /**
     * Ceiling of total / 20: 40 gives 2, 41 gives 3, 0 gives 0.
     */
    private int getPageCount(int total) {
        int size = total / 20;
        if (total % 20 != 0) {
            size++;
        }
        return size;
    }

    @Override
    public void reloadClickListener() {
        // The dialog shown here is closed by either callback of getAnchorPlanList.
        showDialog();
        initViewsData();
    }

    public ProjectDialog.ReloadDataListener getReloadDataListener() {
        // Returns this fragment so a ProjectDialog can call its reloadData.
        return LiveProjectFragment.this;
    }

    @Override
    public void reloadData() {
        // Reloads from page 1 without showing the loading dialog.
        initViewsData();
    }


}
