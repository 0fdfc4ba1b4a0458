/*
 * Shows a user reward ranking that the user filters with two dropdowns, one for the reward kind
 * and one for the date range. The chosen ids are kept in requestRewardType and requestDateType.
 * getUserRewardRank sends them through AnchorImpl. Replies are copied into rewardRankList, the
 * same list object the RankingListAdapter was built with, and MultipleStatusLayout switches
 * between the normal, empty and error pages. Pull-to-refresh, the status layout's reload action
 * and each dropdown choice all call that one request method.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.RanKingClassify;
import com.ixvodor.live.modle.RewardRankList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.homepage.adapter.RankingListAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingListFragment extends Fragment {
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout ranKingClassifyLayout;
    private LinearLayout rewardType;
    private TextView rewardText;
    private LinearLayout dateType;
    private TextView dateText;
    private TextView typeText;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private RecyclerView mRecyclerView;
    /**
     * The adapter holds this exact list instance, so results are cleared and refilled in place.
     * Assigning a new list to this field would leave the adapter showing stale rows.
     */
    private List<RewardRankList.RewardRankListBean> rewardRankList = new ArrayList<>();
    private List<RanKingClassify> rewardList = new ArrayList<>();
    private List<RanKingClassify> dateList = new ArrayList<>();
    private RankingListAdapter adapter;
    private MultipleStatusLayout state_layout;
    /**
     * The defaults 1 and 3 match the reward and date entries that onActivityCreated marks as
     * selected, so the first request agrees with the dropdowns' initial state.
     */
    private int requestRewardType = 1;
    private int requestDateType = 3;
    private RanKingClassifyPopupWindow mPopupWindow;
    private View view;
    private Context mContext;
    private OnSuccess userRewardRankOnSuccess;

    public RankingListFragment() {
    }

    public static RankingListFragment newInstance() {
        RankingListFragment fragment = new RankingListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_ranking_list, container, false);
        //开启eventBus事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        ranKingClassifyLayout = view.findViewById(R.id.ranKingClassifyLayout);
        rewardType = view.findViewById(R.id.rewardType);
        rewardText = view.findViewById(R.id.rewardText);
        dateType = view.findViewById(R.id.dateType);
        dateText = view.findViewById(R.id.dateText);
        typeText = view.findViewById(R.id.typeText);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        state_layout = view.findViewById(R.id.state_layout);
        // mContext must be set before initAdapter, because the LinearLayoutManager is built from
        // it.
        mContext = getActivity();
        initRefreshLayout();
        initAdapter();

        // Both option lists are cleared before they are filled, so running this method again on a
        // recreated view does not add duplicate entries.
        rewardList.clear();
        rewardList.add(new RanKingClassify(1, "打赏排行榜", true));
        rewardList.add(new RanKingClassify(2, "收钻排行榜", false));
        dateList.clear();
        dateList.add(new RanKingClassify(1, "日榜", false));
        dateList.add(new RanKingClassify(2, "周榜", false));
        dateList.add(new RanKingClassify(3, "总榜", true));


        rewardType.setOnClickListener(v -> {
            // Each click builds a new popup over the shared list and overwrites mPopupWindow. The
            // popup is anchored below the whole classify bar rather than the tapped item.
            mPopupWindow = new RanKingClassifyPopupWindow(mContext, rewardList);
            mPopupWindow.setPwClickListener((position, classify) -> {
                requestRewardType = classify.getId();
                rewardText.setText(classify.getClassifyText());
                // Id 1 sets one label and every other id sets the second label. With only ids 1
                // and 2 in rewardList, each entry gets its own label.
                typeText.setText(classify.getId() == 1 ? "打赏" : "收钻");
                getUserRewardRank();
            });
            mPopupWindow.showAsDropDown(ranKingClassifyLayout);
        });


        dateType.setOnClickListener(v -> {
            mPopupWindow = new RanKingClassifyPopupWindow(mContext, dateList);
            mPopupWindow.setPwClickListener((position, classify) -> {
                // Only the date id and its label change here. The reward type stays as it was, and
                // both are sent on the next request.
                requestDateType = classify.getId();
                dateText.setText(classify.getClassifyText());
                getUserRewardRank();
            });
            mPopupWindow.showAsDropDown(ranKingClassifyLayout);
        });

        state_layout.setReloadListener(() -> getUserRewardRank());
        getUserRewardRank();
    }


    private void initRefreshLayout() {

        // Load-more is disabled, so finishRefreshLayout only has to end the refresh animation.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getUserRewardRank();
        });
    }


    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RankingListAdapter(rewardRankList);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * 获取排行榜用户列表接口
     */
    private void getUserRewardRank() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("rewardType", requestRewardType);
        mapParams.put("dateType", requestDateType);
        // Each request disposes the previous callback before replacing it, and the current one is
        // disposed in onDestroyView.
        if (userRewardRankOnSuccess != null) {
            userRewardRankOnSuccess.dispose();
        }
        userRewardRankOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The page returns to normal before parsing, which clears an earlier empty or
                // error state on every successful reply.
                if (state_layout != null) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                }
                finishRefreshLayout();
                NetJsonBean<RewardRankList> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<RewardRankList>>() {
                }.getType());
                // The list is cleared even when the response is not marked successful or has no
                // rows. In that case the empty page is shown instead of the old rankings.
                rewardRankList.clear();
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null && netJsonBean.getData().getRewardRankList() != null) {
                    rewardRankList.addAll(netJsonBean.getData().getRewardRankList());
                }
                if (rewardRankList.size() <= 0 && state_layout != null) {
                    state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String msg) {
                if (state_layout != null) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
                finishRefreshLayout();
                // A transport failure keeps the previous rows in the list, shows the error page
                // and toasts the message.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getUserRewardRank(mapParams, userRewardRankOnSuccess);
    }


    private void finishRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here, paired with the guarded register in onCreateView, keeps the
        // subscription tied to the view's lifetime.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (userRewardRankOnSuccess != null) {
            userRewardRankOnSuccess.dispose();
        }

    }
}
