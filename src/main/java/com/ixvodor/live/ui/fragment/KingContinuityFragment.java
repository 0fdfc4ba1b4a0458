/*
 * Shows one type's list of plan entries in a RecyclerView. instance(type) stores the type in the
 * arguments, and initViews reads it and builds the row adapter. initData, the reload action and
 * bus event 146 all call getPlanList, which fetches every plan list through AnchorImpl, picks the
 * entry whose type matches mType, hands its items to the adapter and switches the StatusViewLayout
 * between statuses 1, 2 and 3. Each row is bound by showPushSheet, whose text and visibility
 * choices depend on mType. The EventBus registration made in initViews is undone in onDestroyView.
 */
package com.ixvodor.live.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.KingPlanListBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.pushorder.views.AuthorPushOrderRecordView;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.ListUtil;
import com.ixvodor.live.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KingContinuityFragment extends BaseFragment {

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess planOnSuccess;

    /**
     * The type must travel in the arguments Bundle because initViews reads it with getArguments(),
     * which returns null for a fragment built with the bare constructor.
     */
    public static KingContinuityFragment instance(int type) {
        KingContinuityFragment kingContinuityFragment = new KingContinuityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        kingContinuityFragment.setArguments(bundle);
        return kingContinuityFragment;
    }

    RecyclerView recyclerView;
    StatusViewLayout statusViewLayout;

    private int mType;

    /**
     * Row adapter whose data is replaced whole by setNewData on each successful load.
     */
    private BaseQuickAdapter<KingPlanListBean.ListBean, BaseViewHolder> adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_king_continuity;
    }
    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroyView; the two must stay paired, since
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        mType = getArguments().getInt("type");
        statusViewLayout = (StatusViewLayout) findViewById(R.id.statusViewLayout);
        recyclerView = (RecyclerView) findViewById(R.id.kc_recyclerView);
        adapter = new BaseQuickAdapter<KingPlanListBean.ListBean, BaseViewHolder>(R.layout.item_king_continuity) {
            @Override
            protected void convert(BaseViewHolder helper, KingPlanListBean.ListBean item) {
                showPushSheet(helper, item);
            }
        };
        recyclerView.setAdapter(adapter);

        // Reload reruns getPlanList, which disposes the previous callback before starting a new
        // request.
        statusViewLayout.setOnReloadListener(new StatusViewLayout.OnReloadListener() {
            @Override
            public void onReLoad() {
                getPlanList();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getPlanList();
    }

    public void getPlanList() {
        // Each call disposes the held callback before replacing it, so onDestroyView only needs to
        // dispose the most recent request's callback.
        if (planOnSuccess != null) {
            planOnSuccess.dispose();
        }
        planOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // The TypeToken passes the full generic type to GsonTool so the data inside the
                // wrapper is built as KingPlanListBean; the cast itself is unchecked.
                NetJsonBean<KingPlanListBean> result = (NetJsonBean<KingPlanListBean>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<KingPlanListBean>>() {
                }.getType());
                // Needs both a success flag and non-null data; anything else goes to onFault with
                // the server message, which shows status 3.
                if (result.isSuccess() && result.getData() != null) {
                    // Only the first plan list whose type equals mType is used, and the method
                    // returns right after it. For example, with mType 2 and lists of types 1 and
                    // 2, the type-2 list is shown. If none matches, the status view and adapter
                    // are left as they were.
                    for (KingPlanListBean.PlanListBean planListBean : result.getData().getPlanList()) {
                        if (planListBean.getType() == mType) {
                            // An item list that ListUtil reports as empty shows status 2 and keeps
                            // the adapter's earlier rows.
                            if (ListUtil.isEmpty(planListBean.getList())) {
                                statusViewLayout.showStatus(2);
                                return;
                            }
                            statusViewLayout.showStatus(1);
                            adapter.setNewData(planListBean.getList());
                            return;
                        }
                    }
                } else {
                    onFault(result.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                statusViewLayout.showStatus(3);
            }
        });
        // The request starts only after planOnSuccess is stored, so onDestroyView can dispose it
        // while it is still in flight.
        mAnchorImpl.getPlanList(planOnSuccess);
    }

    /**
     * Binds one row on every bind, including recycled holders, so each branch sets both the shown
     * and the hidden state of its views. Any exception is caught and printed, which can leave the
     * row partly bound.
     */
    private void showPushSheet(BaseViewHolder helper, final KingPlanListBean.ListBean item) {
        try {
            ((UserPhotoView) helper.getView(R.id.avatar)).setPhotoData(item.getAvatar(), 1);
            helper.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentStart.toHomepage(getContext(), item.getUserId());
                }
            });

            helper.setText(R.id.username, item.getUserName());
            // setGone(id, true) makes the view visible and false hides it. Type 1 hides the reward
            // ratio label; other types fill it and show it.
            if (mType == 1) {
                helper.setGone(R.id.rewardRatioLabel, false);
            } else {
                helper.setText(R.id.rewardRatioLabel, item.getRewardRatioLabel());
                helper.setGone(R.id.rewardRatioLabel, true);
            }
            // A count of zero or less hides the whole win-rate block. Otherwise type 1 shows the
            // plain number and other types a percentage: count 65 gives "65" for type 1 and "65%"
            // for the rest.
            if (item.getCount() > 0) {
                if (mType == 1) {
                    helper.setText(R.id.winRate, String.valueOf(item.getCount()));
                } else {
                    helper.setText(R.id.winRate, item.getCount() + "%");
                }
                helper.setGone(R.id.winRateLayout, true);
            } else {
                helper.setGone(R.id.winRateLayout, false);
            }

            ImageView kingLevel = ((ImageView) helper.getView(R.id.kingLevel));
            //“1”青铜，“2”白银，“3”黄金
            switch (item.getKingLevel()) {
                case 1:
                    kingLevel.setImageResource(R.mipmap.qingtong);
                    break;
                case 2:
                    kingLevel.setImageResource(R.mipmap.baiyin);
                    break;
                case 3:
                    kingLevel.setImageResource(R.mipmap.huangjin);
                    break;
                // Levels outside 1 to 3 clear the image, so a recycled row does not keep an
                // earlier badge.
                default:
                    kingLevel.setImageDrawable(null);
                    break;
            }

            AuthorPushOrderRecordView recordView = (AuthorPushOrderRecordView) helper.getView(R.id.recordView);
            List<KingPlanListBean.WinLabelListBean> winLabelList = item.getWinLabelList();
            // Only the first win label is drawn, even when the list holds several.
            if (winLabelList != null && winLabelList.size() > 0) {
                KingPlanListBean.WinLabelListBean winLabelListBean = winLabelList.get(0);
                recordView.updateUI(winLabelListBean.getLabelType(), winLabelListBean.getContent());
                helper.setGone(R.id.recordView, true);
            } else {
                helper.setGone(R.id.recordView, false);
            }

            // The nested skill list gets a new layout manager and adapter on every bind through
            // initSpecialSkillView; an empty or null list hides it.
            RecyclerView view = (RecyclerView) helper.getView(R.id.specialSkill);
            if (item.getSpecialSkill() != null && item.getSpecialSkill().size() > 0) {
                initSpecialSkillView(view, item.getSpecialSkill());
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

            // Tapping the row and tapping the avatar both open the same user's homepage.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentStart.toHomepage(getContext(), item.getUserId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up a horizontal list that shows each skill string as one item's text.
     */
    private void initSpecialSkillView(RecyclerView specialSkillRecyclerView, List<String> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        specialSkillRecyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter specialSkillAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_skill, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.specialSkillText, item);
            }
        };
        specialSkillRecyclerView.setAdapter(specialSkillAdapter);
    }

    /**
     * Runs on the main thread; only message id 146 reloads the list, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgId() == 146) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, event 146 no longer reaches the fragment, and a later initViews can register
        // again without error.
        EventBus.getDefault().unregister(this);
        if (planOnSuccess != null) {
            planOnSuccess.dispose();
        }
    }
}
