/*
 * Shows one top-talent ranking list for the sport, rank type and query type passed in through the
 * arguments bundle. Each load goes through getRankList, which builds the request map, swaps in a
 * new OnSuccess callback and sends it through AnchorImpl. The reply either replaces the adapter
 * data or switches the status layout. Pull-to-refresh, the status view's reload action and
 * EventBus message 143 all run that same load. The last two can also change queryType before the
 * request is built.
 */
package com.ixvodor.live.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.KingRankBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankEventPlanInfoFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<KingRankBean.PlanTopTalentListBean, BaseViewHolder> adapter;
    private StatusViewLayout statusViewLayout;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    //体育类型
    private int sportType;
    /**
     * queryType starts from the arguments, but onMessageEvent can overwrite it, and getRankList
     * reads the current value on every request.
     */
    private int queryType, rankType;
    private OnSuccess onSuccess;

    /**
     * Public so the system can recreate this fragment; callers should use instance() so the
     * arguments bundle is always present.
     */
    public RankEventPlanInfoFragment() {
    }

    /**
     * The three ints go into the arguments under fixed keys, and initViews reads them back under
     * the same keys. Any renamed key must change in both places.
     */
    public static RankEventPlanInfoFragment instance(int type, int rankType, int queryType) {
        RankEventPlanInfoFragment fragment = new RankEventPlanInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sportType", type);
        bundle.putInt("rankType", rankType);
        bundle.putInt("queryType", queryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_event_plan_vs_info;
    }

    @Override
    protected void initViews(View rootView) {
        // The fragment registers here and unregisters in onDestroy, so one register call is
        // balanced by one unregister call per instance.
        EventBus.getDefault().register(this);
        sportType = getArguments().getInt("sportType");
        rankType = getArguments().getInt("rankType");
        queryType = getArguments().getInt("queryType");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        statusViewLayout = (StatusViewLayout) findViewById(R.id.statusViewLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // The adapter must exist before initData runs getRankList, because the success callback
        // calls adapter.setNewData.
        initAdapter();
        initRefreshLayout();
    }

    @Override
    protected void initData() {
        getRankList();
    }

    @Override
    protected void initListener() {

    }

    private void initRefreshLayout() {

        // Load-more is turned off, which is why onLoadMore below does nothing. The list is only
        // ever fetched as a single page of 10.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRankList();
            }
        });

        statusViewLayout.setOnReloadListener(new StatusViewLayout.OnReloadListener() {
            @Override
            public void onReLoad() {
                getRankList();
            }
        });
    }

    /**
     * Finishing both refresh and load-more stops whichever indicator is running. The null check
     * covers a reply that arrives before the views are bound.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void initAdapter() {

        adapter = new BaseQuickAdapter<KingRankBean.PlanTopTalentListBean, BaseViewHolder>(R.layout.item_rank_event_plan_info) {
            @Override
            protected void convert(BaseViewHolder helper, KingRankBean.PlanTopTalentListBean item) {
                // The rank comes from the holder's adapter position, not from a field on the item.
                // Position 0 is therefore always shown as first.
                int position = helper.getAdapterPosition();
                TextView rankTv = helper.getView(R.id.rank);
                // The text is cleared first because holders are recycled. Without this, a medal
                // row could keep a number left over from an earlier row.
                rankTv.setText("");
                if (position == 0) {
                    rankTv.setBackgroundResource(R.mipmap.ranking_one);
                } else if (position == 1) {
                    rankTv.setBackgroundResource(R.mipmap.ranking_two);
                } else if (position == 2) {
                    rankTv.setBackgroundResource(R.mipmap.ranking_three);
                } else {
                    rankTv.setBackgroundResource(R.color.transparent);
                    // Rows after the first three show a one-based number, e.g. position 3 shows
                    // "4".
                    rankTv.setText(String.valueOf(position+1));
                }
                UserPhotoView userIcon = helper.getView(R.id.userIcon);
                userIcon.setPhotoData(item.getUserInfo().getAvatar(), 0);
                userIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentStart.toHomepage(mContext, item.getUserInfo().getUid()+"");
                    }
                });
                ImageView isLive = helper.getView(R.id.isLive);
                // Only an isLive of 0 hides the icon. Any other value shows the animated image.
                if (item.getUserInfo().getIsLive()==0)  isLive.setVisibility(View.GONE);
                else {
                    GlideUtil.setImg(mContext, R.drawable.live_anin, isLive, -1);
                    isLive.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.userName, item.getUserInfo().getUsername());
                ImageView level = helper.getView(R.id.level);
                // Only king levels 1 to 3 set an image. Other values clear the view.
                switch (item.getUserInfo().getKingLevel()) {
                    case 1:
                        level.setImageResource(R.mipmap.qingtong);
                        break;
                    case 2:
                        level.setImageResource(R.mipmap.baiyin);
                        break;
                    case 3:
                        level.setImageResource(R.mipmap.huangjin);
                        break;
                    default:
                        level.setImageDrawable(null);
                        break;
                }
                // With rankType 1 the result column shows the win ratio with a percent sign, e.g.
                // 75 becomes "75%". Any other rankType shows the content label as is.
                if (rankType == 1) {
                    helper.setText(R.id.result, item.getPlanWinRatio() + "%");
                } else {
                    helper.setText(R.id.result, item.getContentLabel());
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取排行榜列表
     */
    private void getRankList() {
        showLoadingDialog();
        Map<String, Object> mapParams = new HashMap<>();
        // The server field queryType carries this fragment's rankType, and subQueryType is derived
        // from queryType below.
        mapParams.put("queryType", rankType);
        if (rankType == 1) {
            mapParams.put("subQueryType", queryType);
        } else {
            // For any rankType other than 1, queryType 1 is sent as subQueryType 3 and every other
            // value as 1. For example, rankType 2 with queryType 2 sends subQueryType 1.
            if (queryType == 1) {
                mapParams.put("subQueryType", 3);
            } else {
                mapParams.put("subQueryType", 1);
            }
        }
        mapParams.put("pageSize",  10);
        mapParams.put("talentListType",  sportType);
        mapParams.put("isPc",  0);
        mapParams.put("isFlag",  1);
        // Each request disposes and replaces the stored callback, and the latest one is disposed
        // in onDestroy.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<KingRankBean> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<KingRankBean>>() {
                }.getType());
                // Data is applied only when the response reports success and carries a body. Any
                // other case is routed to onFault, so both paths close the loading dialog and the
                // refresh indicator.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    List<KingRankBean.PlanTopTalentListBean> listBeans = netJsonBean.getData().getPlanTopTalentList();
                    dismissLoadingDialog();
                    finishRefreshLayout();
                    // Status 1 is set first, then replaced by status 2 when the list is null or
                    // empty. The adapter still receives that list either way.
                    statusViewLayout.showStatus(1);
                    if (ListUtils.isEmpty(listBeans)){
                        statusViewLayout.showStatus(2);
                    }
                    // setNewData replaces the whole list, so a refresh never appends to earlier
                    // results.
                    adapter.setNewData(listBeans);
                } else {
                    onFault(netJsonBean.getMsg());
                }
            }
            @Override
            public void onFault(String msg) {
                dismissLoadingDialog();
                finishRefreshLayout();
                statusViewLayout.showStatus(3);
            }
        });
        mAnchorImpl.get_top_talent_list(mapParams, onSuccess);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
       // Message 143 must carry an Integer in its object data, since it is cast and unboxed into
       // queryType before the list is fetched again.
       if (event.getMsgId() == 143){
            queryType = (int) event.getObjectData();
            getRankList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }
}
