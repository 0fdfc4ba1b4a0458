/*
 * Shows two lists on one screen: a horizontal row of users the current user follows, and a paged
 * list of push-order plans fetched with query type 14. initData starts both requests. Each request
 * builds an OnSuccess callback, keeps it in a field so onDestroy can dispose it, and on success
 * fills its own adapter. The plan list pages through pageNumber: a first load or pull-to-refresh
 * resets it to 1, each successful page with a next-page mark advances it, and load-more appends
 * rows. showPushOrderUI binds each plan row from the nested plan bean.
 */
package com.ixvodor.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicebase.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PlanListInfo;
import com.ixvodor.live.modle.PushOrderBean;
import com.ixvodor.live.modle.response.MyAttentionBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAttentionActivity extends BaseActivity {
    /**
     * Holds the page to request next. It starts at 1, is reset to 1 on every first load, and grows
     * only after a successful page reports another page. Example: page 1 returns hasNextMark 1, so
     * the next load-more sends pageNo 2.
     */
    private int pageNumber = 1;
    /**
     * Sent as pageSize on every plan request; the next-page mark, not the row count, decides
     * whether paging continues.
     */
    private int pageSize = 10;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private Context mContext;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Adapter for the horizontal row of followed users shown in recyclerView.
     */
    private BaseQuickAdapter<MyAttentionBean.UserInfo, BaseViewHolder> adapter;
    /**
     * Adapter for the plan list in ala_recyclerView; a first load clears its data list in place.
     */
    private BaseQuickAdapter<PushOrderBean, BaseViewHolder> adapterPlan;

    /**
     * Each field holds the latest callback of its request so onDestroy can dispose it; a new
     * request replaces the stored one.
     */
    private OnSuccess attentionOnSuccess;
    private OnSuccess planOnSuccess;

    private TitleBar titleBar;
    private ImageView addCircleImage;

    private StatusViewLayout ala_statusViewLayout;
    private RecyclerView ala_recyclerView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_attention;
    }

    /**
     * The views must be found before the listeners and adapters are wired, because
     * initRefreshLayout and initRecyclerView use these fields. getOriginPushOrderList also uses
     * refreshLayout and adapterPlan, so this must run before any request starts.
     */
    @Override
    protected void initViews(View view) {
        mContext = this;
        BarUtils.setStatusBarLightMode(this, true);
        titleBar = findViewById(R.id.ama_title);
        refreshLayout = findViewById(R.id.ama_refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        addCircleImage = findViewById(R.id.addCircleImage);
        ala_statusViewLayout = findViewById(R.id.ala_statusViewLayout);
        ala_recyclerView = findViewById(R.id.ala_recyclerView);
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * Loads the followed users and the first plan page; the second call resets paging and clears
     * the plan list before it sends its request.
     */
    @Override
    protected void initData() {
        getMyAttention();
        getOriginPushOrderList(true);
    }

    @Override
    protected void initListener() {
        addCircleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAttentionActivity.this, AddAttentionActivity.class));
            }
        });
    }
    // 初始化
    private void initRecyclerView() {
        // Followed users scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Binds each followed user's avatar and name. The avatar gets a fixed 1 as its second
        // argument, while plan rows pass the anchor's own isKing value. Tapping the avatar opens
        // that user's homepage by user id.
        adapter = new BaseQuickAdapter<MyAttentionBean.UserInfo, BaseViewHolder>(R.layout.item_my_attention) {
            @Override
            protected void convert(BaseViewHolder holder, MyAttentionBean.UserInfo userInfo) {
                UserPhotoView avatar = holder.getView(R.id.avatar);
                avatar.setPhotoData(userInfo.getAvatar(), 1);
                holder.setText(R.id.username, userInfo.getUserName());
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentStart.toHomepage(mContext, String.valueOf(userInfo.getUserId()));
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        // Assigning adapterPlan inside the call keeps the field and the list on the same adapter
        // instance; binding each row is passed to showPushOrderUI.
        ala_recyclerView.setAdapter(adapterPlan = new BaseQuickAdapter<PushOrderBean, BaseViewHolder>(R.layout.item_push_order) {
            @Override
            protected void convert(BaseViewHolder helper, PushOrderBean item) {
                showPushOrderUI(helper, item);
            }
        });
    }

    /**
     * Binds one plan row. Rows are reused, so each view's visibility is set on both branches: a
     * view hidden for one plan must be shown again for the next. With this holder, setGone(id,
     * true) shows a view and false hides it. Any exception, such as one from a null nested bean,
     * is caught and printed, and the row keeps whatever was bound before the throw.
     */
    private void showPushOrderUI(BaseViewHolder helper, PushOrderBean item) {
        try {
            PushOrderBean.PlanListInfoBean planListInfoBean = item.getPlanListInfo();
            PushOrderBean.PlanListInfoBean.EventInfoBean eventInfo = planListInfoBean.getEventInfo();
            String eventType = eventInfo.getEventType();
            // isBallSport is true only when the event type equals the football or the basketball
            // literal. It controls the play-type line and the league-name colour further down.
            boolean FOOT_BALL = "足球".equals(eventType);
            boolean BASK_KATE = "篮球".equals(eventType);
            boolean isBallSport = FOOT_BALL || BASK_KATE; // 目前只有足球和篮球
            // The avatar decoration uses getIsKing, a different value from getKingLevel, which
            // picks the level badge further down.
            int kingLevel = planListInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsKing();
            UserPhotoView avatar = helper.getView(R.id.avatar);
            avatar.setPhotoData(planListInfoBean.getAnchorSummaryInfo().getAnchorInfo().getAvatar(), kingLevel);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentStart.toHomepage(mContext, "" + planListInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUid());
                }
            });
            helper.setText(R.id.username, planListInfoBean.getAnchorSummaryInfo().getAnchorInfo().getUsername());

            double rewardRatio = planListInfoBean.getAnchorSummaryInfo().getRewardRatio();
            // The win-rate box shows only for a positive ratio; zero or a negative value hides it.
            // Example: a ratio of 62.5 is shown as 62.5%.
            if (rewardRatio > 0) {
                helper.setText(R.id.winRate, planListInfoBean.getAnchorSummaryInfo().getRewardRatio() + "%");
                helper.setGone(R.id.winRateLayout, true);
            } else {
                helper.setGone(R.id.winRateLayout, false);
            }
            // 按等级显示王者青铜白银
            ImageView kingLevelImage = helper.getView(R.id.kingLevel);
            // Levels 1, 2 and 3 each pick their own badge image, and any other value hides the
            // badge. The badge is set visible first so that a reused row that hid it can show it
            // again.
            int level = planListInfoBean.getAnchorSummaryInfo().getAnchorInfo().getKingLevel();
            kingLevelImage.setVisibility(View.VISIBLE);
            if (level == 1) {
                kingLevelImage.setImageResource(R.mipmap.qingtong);
            } else if (level == 2) {
                kingLevelImage.setImageResource(R.mipmap.baiyin);
            } else if (level == 3) {
                kingLevelImage.setImageResource(R.mipmap.huangjin);
            } else {
                kingLevelImage.setVisibility(View.GONE);
            }


            helper.setText(R.id.rewardRatioLabel, planListInfoBean.getAnchorSummaryInfo().getRewardRatioLabel());

            String playTypeContent = planListInfoBean.getPlanInfo().getPlayTypeContent();
            // The play-type line needs both non-empty text and a ball sport; null or empty text
            // hides it.
            if (!TextUtils.isEmpty(playTypeContent) && isBallSport) {
                helper.setGone(R.id.playType, true);
                helper.setText(R.id.playType, planListInfoBean.getPlanInfo().getPlayTypeContent());
            } else {
                helper.setGone(R.id.playType, false);
            }

            String planStatus = planListInfoBean.getPlanInfo().getPlanStatus();
            // The status icon is shown first and hidden again in the fall-through branch. Only the
            // exact, case-sensitive strings win, lose and draw show an icon; null or any other
            // value hides it.
            helper.setGone(R.id.planStatus, true);
            if (TextUtils.equals(planStatus, "win")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.win_icon);
            } else if (TextUtils.equals(planStatus, "lose")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.lose_icon);
            } else if (TextUtils.equals(planStatus, "draw")) {
                ((ImageView) helper.getView(R.id.planStatus)).setImageResource(R.mipmap.draw_icon);
            } else {
                helper.setGone(R.id.planStatus, false);
            }
            // A price of 0 hides both the price and the unlock count. Otherwise the count line is
            // hidden when the count string is empty or exactly 0. Example: a count of 5 is put
            // into the format string in place of %s.
            if (planListInfoBean.getPlanInfo().getPayDiamond() != 0) {
                helper.getView(R.id.unlockDiamonds).setVisibility(View.VISIBLE);
                helper.setText(R.id.unlockDiamonds, "" + planListInfoBean.getPlanInfo().getPayDiamond());
                String planPayDiamondUserCount = planListInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount();
                if (TextUtils.isEmpty(planPayDiamondUserCount) || TextUtils.equals(planPayDiamondUserCount, "0")) {
                    helper.getView(R.id.unlockNum).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.unlockNum).setVisibility(View.VISIBLE);
                    helper.setText(R.id.unlockNum, String.format("已有%s人解锁", planListInfoBean.getAnchorSummaryInfo().getPlanPayDiamondUserCount()));

                }
            } else {
                helper.getView(R.id.unlockDiamonds).setVisibility(View.GONE);
                helper.getView(R.id.unlockNum).setVisibility(View.GONE);
            }

            AuthorPushOrderRecordView recordView = (AuthorPushOrderRecordView) helper.getView(R.id.recordView);
            List<PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean> winLabelList = planListInfoBean.getAnchorSummaryInfo().getWinLabelList();
            // Only the first win label is shown; a null or empty list hides the record view.
            if (winLabelList != null && winLabelList.size() > 0) {
                PushOrderBean.PlanListInfoBean.AnchorSummaryInfoBean.WinLabelListBean winLabelListBean = winLabelList.get(0);
                recordView.updateUI(winLabelListBean.getLabelType(), winLabelListBean.getContent());
                helper.setGone(R.id.recordView, true);
            } else {
                helper.setGone(R.id.recordView, false);
            }
            ImageView acvImage = (ImageView) helper.getView(R.id.acv);
            int isLive = planListInfoBean.getAnchorSummaryInfo().getAnchorInfo().getIsLive();
            // Exactly 0 hides the live indicator; any other value loads live_anin into it through
            // GlideUtil and shows it.
            if (isLive == 0) {
                acvImage.setVisibility(View.GONE);
            } else {
                GlideUtil.setImg(mContext, R.drawable.live_anin, acvImage, -1);
                acvImage.setVisibility(View.VISIBLE);
            }

            // The home and visiting labels show only for basketball. This is narrower than
            // isBallSport, which also covers football.
            if (TextUtils.equals(eventType, "篮球")) {
                helper.setGone(R.id.homeTeamText, true);
                helper.setGone(R.id.visitingTeamText, true);
            } else {
                helper.setGone(R.id.homeTeamText, false);
                helper.setGone(R.id.visitingTeamText, false);
            }
            // 设置联赛名
            if (isBallSport) {
                // Ball sports and all other events use two different fixed colours for the league
                // name.
                helper.setTextColor(R.id.leagueMatch, Color.parseColor("#0091FF"));
            } else {
                helper.setTextColor(R.id.leagueMatch, Color.parseColor("#EE7340"));
            }
            helper.setText(R.id.leagueMatch, planListInfoBean.getPlanInfo().getLeagueMatch());
            // createTime shows the plan's start timestamp, formatted as month-day hour:minute.
            helper.setText(R.id.createTime, TimeUtil.getTime(planListInfoBean.getPlanInfo().getStartTimestamp(), "MM-dd HH:mm"));

            StringBuffer sb = new StringBuffer();
            String homeTeam = planListInfoBean.getPlanInfo().getHomeTeam();
            String awayTeam = planListInfoBean.getPlanInfo().getAwayTeam();
            // Builds the match title as home VS away; StringBuffer appends a null team name as the
            // text null. Example: teams A and B give A VS B.
            sb.append(homeTeam).append(" VS ").append(awayTeam);

            helper.setText(R.id.matchName, sb.toString());

            helper.setGone(R.id.typeText, true);
            helper.setText(R.id.typeText, eventType);
            helper.setText(R.id.timeDistance, eventInfo.getTimeDistance());

            helper.setText(R.id.hitNum, eventInfo.getHitNum());
            String rewardDiamond = eventInfo.getRewardDiamond();

            // Only the exact string 0 hides the reward; any other value is shown as text.
            if (TextUtils.equals(rewardDiamond, "0")) {
                helper.setGone(R.id.rewardDiamond, false);
            } else {
                helper.setGone(R.id.rewardDiamond, true);
                helper.setText(R.id.rewardDiamond, eventInfo.getRewardDiamond());
            }
            RecyclerView specialSkillView = (RecyclerView) helper.getView(R.id.specialSkill);
            // When the anchor has skills, a new horizontal layout manager and adapter are built on
            // every bind; a null or empty list hides the view.
            if (planListInfoBean.getAnchorSummaryInfo().getSpecialSkill() != null && planListInfoBean.getAnchorSummaryInfo().getSpecialSkill().size() > 0) {
                initSpecialSkillView(specialSkillView, planListInfoBean.getAnchorSummaryInfo().getSpecialSkill());
                specialSkillView.setVisibility(View.VISIBLE);
            } else {
                specialSkillView.setVisibility(View.GONE);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the plan details with the plan id and 14, the same value this screen
                    // sends as queryType.
                    NewPushOrderDetailsActivity.start(mContext, "" + planListInfoBean.getPlanInfo().getPlanId(), 14);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Gives the skill strip its own horizontal layout and an adapter over data, with each string
     * bound to one text view that is always set visible.
     */
    private void initSpecialSkillView(RecyclerView recyclerView, List<String> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter specialSkillAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, data) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setVisible(R.id.specialSkillText, true);
                helper.setText(R.id.specialSkillText, item);

            }
        };
        recyclerView.setAdapter(specialSkillAdapter);

    }
    private void initRefreshLayout() {
        // Pull-to-refresh reloads both lists from the start. Load-more asks only for the next plan
        // page, because the followed-user row is not paged.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOriginPushOrderList(true);
                getMyAttention();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOriginPushOrderList(false);
            }
        });

        // Retrying from the status view reloads only the plan list, starting again from page 1.
        ala_statusViewLayout.setOnReloadListener(new StatusViewLayout.OnReloadListener() {
            @Override
            public void onReLoad() {
                getOriginPushOrderList(true);
            }
        });
    }


    /**
     * Ends both the refresh and the load-more indicator, whichever one started the request; the
     * null check covers a callback that arrives before the view is found.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Fetches the followed users and, on success, replaces the row's whole list. A failed flag or
     * null data goes to onFault, which only dismisses the loading dialog and leaves the previous
     * list in place.
     */
    private void getMyAttention() {
        attentionOnSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean bean = (NetJsonBean) GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<MyAttentionBean>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null) {
                    dismissLoadingDialog();
                    List<MyAttentionBean.UserInfo> data = ((MyAttentionBean) bean.getData()).getList();
                    adapter.setNewData(data);
                } else {
                    onFault(bean.getMsg());
                }
            }

            @Override
            public void onFault(String errCode) {
                dismissLoadingDialog();
            }
        });
        mAnchorImpl.getMyAttentionList(attentionOnSuccess);
    }
    /**
     * Requests one plan page. With isFirst, paging restarts at 1, the refresh layout's
     * no-more-data state is cleared, and the current rows are removed before the request, so a
     * failed first load leaves the list empty. Without isFirst, the current pageNumber is
     * requested and the results are appended.
     */
    private void getOriginPushOrderList(final boolean isFirst) {
        showLoadingDialog();
        if (isFirst) {
            pageNumber = 1;
            refreshLayout.resetNoMoreData();
            // Clears the adapter's own list in place and redraws it, so the emptiness check on
            // success sees no earlier rows.
            adapterPlan.getData().clear();
            adapterPlan.notifyDataSetChanged();
        }
        Map<String, Object> map = new HashMap<>();
        // Uses the same query type that a row click passes to the details screen.
        map.put("queryType", 14);
        map.put("pageNo", pageNumber);
        map.put("pageSize", pageSize);

        planOnSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonStr) {
                NetJsonBean bean = (NetJsonBean) GsonTool.json2Bean(jsonStr, new TypeToken<NetJsonBean<PlanListInfo>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null) {
                    PlanListInfo data = (PlanListInfo) bean.getData();
                    List<PushOrderBean> dataList = data.getPlanListInfoList();
                    dismissLoadingDialog();
                    finishRefreshLayout();
                    // Status 1 is set on every success and replaced by 2 when the returned page is
                    // empty and no earlier page is shown; onFault sets 3.
                    ala_statusViewLayout.showStatus(1);
                    // This check runs before the new page is added, so it looks at rows already
                    // shown. A first load with no results shows status 2, while an empty load-more
                    // page after earlier rows keeps status 1.
                    if (ListUtils.isEmpty(dataList) && adapterPlan.getData().isEmpty()) {
                        ala_statusViewLayout.showStatus(2);
                    }
                    if (isFirst) {
                        adapterPlan.setNewData(dataList);
                    } else {
                        adapterPlan.addData(dataList);
                    }
                    // A mark of 1 moves on to the next page; any other value stops load-more.
                    // Example: on page 3 with mark 0, pageNumber stays 3 and the layout shows no
                    // more data.
                    if (data.getHasNextMark() == 1) {
                        pageNumber++;
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A failed flag or missing data is handled exactly like a request failure.
                    onFault(bean.getMsg());
                }
            }
            @Override
            public void onFault(String errCode) {
                // A failure leaves pageNumber unchanged; after a first load the list stays empty.
                dismissLoadingDialog();
                finishRefreshLayout();
                ala_statusViewLayout.showStatus(3);
            }
        });

        mAnchorImpl.getPlanListInfo(map, planOnSuccess);
    }
    /**
     * Disposes the callback currently held for each request; a field is null only if its request
     * never started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (attentionOnSuccess != null) {
            attentionOnSuccess.dispose();
        }
        if (planOnSuccess != null) {
            planOnSuccess.dispose();
        }
    }
}
