/*
 * Shows one page-by-page exchange ranking, chosen by the "types" argument, with the top three
 * entries on a fixed podium and the rest in a list. The first load, pull-to-refresh and load-more
 * all go through exchange_ranking_list, which keeps a page counter and merges each reply into
 * itemList for the adapter. When the reply carries the logged-in user's own rank, a bottom bar
 * shows it. Tapping that bar can open a lottery web page, claim a reward and reload, or start a
 * reward screen. Views must be injected in onCreateView before onActivityCreated builds the
 * adapter and listeners.
 */
package com.ixvodor.live.ui.moneychanger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.constant.WZConstants;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.moneychanger.adapter.ExchangeRankingListAdapter;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeRankingBean;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeRankingBean.ExchangeRankingList;
import com.ixvodor.live.utils.CommonUtils;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeRankingListFragment extends Fragment {


    private View view;
    private Context mContext;
    SmartRefreshLayout refreshLayout;
    TextView name2;
    ImageView avatar2;
    TextView exchangeText2;
    TextView name1;
    ImageView avatar1;
    TextView exchangeText1;
    TextView name3;
    ImageView avatar3;
    TextView exchangeText3;
    RecyclerView recyclerview;
    ImageView currentAvatar;
    TextView currentName;
    ImageView currentLevel;
    TextView currentCount;
    LinearLayout currentRankingLayout;
    TextView currentRankingText;
    TextView currentRanking;
    private ExchangeRankingListAdapter adapter;
    /**
     * Ranking kind from the "types" argument, sent to the server as queryType. Only the value 2
     * lets the user's bar show the claim state.
     */
    private int types;
    /**
     * Each field holds only the latest request of its kind. Starting a new one disposes the old
     * one, and onDestroyView disposes both.
     */
    private OnSuccess rankingOnSuccess ,receiveOnSuccess;
    /**
     * Backing list shared with the adapter by reference. It holds ranks four and below after a
     * refresh, plus every item from later pages.
     */
    private List<ExchangeRankingList> itemList = new ArrayList<>();
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * One-based page sent with the next request. A refresh resets it to 1, load-more adds one, and
     * a failed load-more takes the one back.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Last own-rank entry shown in the bottom bar, read by the bar's click handler.
     */
    private ExchangeRankingList currentUserRankingInfo;

    /**
     * The ranking kind travels in the argument bundle so that the fragment can be recreated with
     * it. It is read back in onActivityCreated.
     */
    public static ExchangeRankingListFragment newInstance(int types) {
        ExchangeRankingListFragment fragment = new ExchangeRankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("types", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_exchange_ranking_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * At this point the views are already bound and the activity is attached. mContext and types
     * are set before the adapter and the first request need them, and the first load is a refresh.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            types = getArguments().getInt("types");
        }
        initAdapter();
        initRefreshLayout();
        exchange_ranking_list(true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Pull-to-refresh reloads page 1 and swiping up loads the next page. The bottom bar's click
     * handler acts only on a claimable own-rank entry.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                exchange_ranking_list(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                exchange_ranking_list(false);
            }
        });
        currentRankingLayout.setOnClickListener(view -> {
            if (currentUserRankingInfo == null ) { return;}
            // Nothing happens without a task ID or when status is not 2. This is the same status
            // check showCurrentRanking uses to show the claim state.
            if (currentUserRankingInfo.getTaskId() == 0 || currentUserRankingInfo.getStatus() != 2){
                return;
            }
            // Types 1 and 2 open the lottery page in a web screen. The token and taskId are added
            // as query parameters to the lottery base URL.
            if (currentUserRankingInfo.getType() == 1 ||currentUserRankingInfo.getType() == 2){
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "抽奖");
                Uri.Builder builder = Uri.parse(WZConstants.LK_LUCK_DRAW).buildUpon();
                builder.appendQueryParameter("token", SignOutUtil.getToken());
                builder.appendQueryParameter("sourceFlag", "1");
                builder.appendQueryParameter("env", "pre");
                builder.appendQueryParameter("appId", "YOUR_APP_ID");
                builder.appendQueryParameter("loginSource", "1");
                builder.appendQueryParameter("taskId", ""+currentUserRankingInfo.getTaskId());
                mBundle.putString("url", builder.toString());
                IntentStart.star(mContext, HtmlActivity.class, mBundle);
            }else if (currentUserRankingInfo.getType() == 3 ||currentUserRankingInfo.getType() == 4){
                exchange_receive(currentUserRankingInfo.getTaskId());
            }else {
                Intent intent=new Intent();
                intent.putExtra("taskId", currentUserRankingInfo.getTaskId());
                intent.putExtra("image", currentUserRankingInfo.getImage());
                intent.putExtra("reward", currentUserRankingInfo.getReward());
                intent.putExtra("name", currentUserRankingInfo.getTaskName());
                intent.setClass(mContext, ReceiveRewardActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new ExchangeRankingListAdapter(itemList, mContext);
        recyclerview.setAdapter(adapter);
    }

    /**
     * 兑换榜单列表
     */
    private void exchange_ranking_list(boolean isRefresh){
        // The page number changes before the request is sent, so a load-more asks for pageNo+1.
        // The failure paths below undo that change so the same page can be retried.
        if (isRefresh){
            pageNo= 1;
        }else{
            pageNo += 1;
        }
        Map<String, Object> params=new HashMap<>();
        params.put("queryType", types);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Disposing the earlier request keeps a late reply from an older page from being merged
        // after a newer one.
        if (rankingOnSuccess != null) rankingOnSuccess.dispose();
        rankingOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Both the refresh and load-more spinners stop whatever the outcome, before the
                // reply is parsed.
                finishRefreshLayout();
                NetJsonBean<ExchangeRankingBean> net_data = (NetJsonBean<ExchangeRankingBean>) GsonTool.json2Bean(data,new TypeToken<NetJsonBean<ExchangeRankingBean>>(){}.getType());
                if (net_data.isSuccess() && net_data.getData() != null) {
                    // A hasNextMark of 0 disables further load-more. Any other value turns it back
                    // on, which a refresh needs after an earlier end of data.
                    if (net_data.getData().getHasNextMark() == 0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        refreshLayout.setNoMoreData(false);
                    }
                    // On a refresh the first three entries go to the podium and only the rest
                    // reach the list. For example, 20 entries put 3 on the podium and 17 in
                    // itemList, while 2 entries fill two podium slots and leave the list empty.
                    // Later pages are appended whole, because their entries all rank below the
                    // podium.
                    if (isRefresh){
                        showFirstThreeRanking(net_data.getData().getList());

                        itemList.clear();
                        if (net_data.getData().getList().size()>3){
                            itemList.addAll(net_data.getData().getList().subList(3, net_data.getData().getList().size()));
                        }
                    }else{
                        itemList.addAll(net_data.getData().getList());
                    }
                    adapter.notifyDataSetChanged();

                    //显示当前用户的排名信息
                    if (net_data.getData().getLoginRank() != null){
                        currentRankingLayout.setVisibility(View.VISIBLE);
                        showCurrentRanking(net_data.getData().getLoginRank());
                    }else {
                        currentRankingLayout.setVisibility(View.GONE);
                    }
                } else if (!isRefresh) {
                    // A reply that is not a success or has no data counts as a failed load-more,
                    // so the page counter is rolled back.
                    pageNo -= 1;
                }
            }
            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                if (!isRefresh) {
                    pageNo -= 1;
                }
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.exchange_ranking_list(params,rankingOnSuccess);
    }


    /**
     * The null check covers callbacks that arrive after the views have been reset.
     */
    private void finishRefreshLayout(){
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    
    /**
     * Fills each podium slot from the entry at the same index. A slot with no entry gets the
     * default avatar and the "待上榜" placeholder with no count. For example, a list of one entry
     * fills slot 1 and puts placeholders in slots 2 and 3.
     */
    private void showFirstThreeRanking(List<ExchangeRankingList> list){
        if (list.size() >= 1){
            ExchangeRankingList info = list.get(0);
            GlideUtil.showNetCircleImg(mContext,info.getAvatar(),avatar1);
            name1.setText(info.getName());
            exchangeText1.setText(String.format("月兑换次数:%s",info.getCount()));
        }else{
            GlideUtil.setCircleImg(mContext,R.mipmap.voice_sdk_def_icon,avatar1);
            name1.setText("待上榜");
            exchangeText1.setText("");
        }
        if (list.size() >= 2){
            ExchangeRankingList info = list.get(1);
            GlideUtil.showNetCircleImg(mContext,info.getAvatar(),avatar2);
            name2.setText(info.getName());
            exchangeText2.setText(String.format("月兑换次数:%s",info.getCount()));
        }else{
            GlideUtil.setCircleImg(mContext,R.mipmap.voice_sdk_def_icon,avatar2);
            name2.setText("待上榜");
            exchangeText2.setText("");
        }
        if (list.size() >= 3){
            ExchangeRankingList info = list.get(2);
            GlideUtil.showNetCircleImg(mContext,info.getAvatar(),avatar3);
            name3.setText(info.getName());
            exchangeText3.setText(String.format("月兑换次数:%s",info.getCount()));
        }else{
            GlideUtil.setCircleImg(mContext,R.mipmap.voice_sdk_def_icon,avatar3);
            name3.setText("待上榜");
            exchangeText3.setText("");
        }
    }

    /**
     * Stores the entry for the click handler, then fills the bar. The bar shows the claim state
     * only when the task ID is non-zero, status is 2 and the ranking kind is 2. In that state the
     * bar is selected, shows "领取奖励", and asks the host activity to show its dot for this kind.
     * Otherwise the plain rank is shown and the dot is cleared. The casts assume the host is an
     * ExchangeRankingListActivity.
     */
    private void showCurrentRanking(ExchangeRankingList info){
        currentUserRankingInfo = info;
        GlideUtil.showNetCircleImg(mContext,info.getAvatar(),currentAvatar);
        currentName.setText(info.getName());
        currentLevel.setImageResource(CommonUtils.getUserLevelIcon(info.getLevel()));
        currentCount.setText(String.format("月兑换次数:%s",info.getCount()));

        if (info.getTaskId() != 0 && info.getStatus() == 2 && types == 2){
            currentRankingLayout.setSelected(true);
            currentRankingText.setText("当前排名:"+currentUserRankingInfo.getRanking());
            currentRanking.setText("领取奖励");
            if (getActivity() != null){
                ((ExchangeRankingListActivity)getActivity()).isShowDot(types,true);
            }
        }else{
            currentRankingLayout.setSelected(false);
            currentRankingText.setText("当前排名");
            currentRanking.setText(""+currentUserRankingInfo.getRanking());
            if (getActivity() != null){
                ((ExchangeRankingListActivity)getActivity()).isShowDot(types,false);
            }
        }
    }
    
    /**
     * Sends the claim for one task ID, passing 0 as the second argument. A successful reply
     * triggers a full refresh, which redraws the bar with the updated status. A failure only shows
     * the error message.
     */
    private void exchange_receive(int taskId){
        if (receiveOnSuccess != null) receiveOnSuccess.dispose();
        receiveOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
               NetJsonBean net_data = (NetJsonBean) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<Object>>() {}.getType());
                if (net_data.isSuccess()) {
                    exchange_ranking_list(true);
                }
            }
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.exchange_receive(taskId,0, receiveOnSuccess);
    }

    /**
     * Disposes both pending requests so that their callbacks do not touch this fragment's views
     * after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(rankingOnSuccess != null){rankingOnSuccess.dispose();}
        if(receiveOnSuccess != null){receiveOnSuccess.dispose();}
    }
}
