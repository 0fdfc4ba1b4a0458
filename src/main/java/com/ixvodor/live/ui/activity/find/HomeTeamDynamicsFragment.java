/*
 * Shows a paged feed of news and video items for one league team, with a header card for the
 * team's match, and refreshes it by pull-down or extends it by pull-up. Both gestures, the error
 * page's reload action and the first load all go through getHomeTeamDynamic. It sends the page
 * number plus the ids of the last news and last video item seen, and its callback fills the shared
 * itemList that the adapter draws. The callback also updates the header and the status layout.
 * Views must be bound in onCreateView before onActivityCreated uses them, and onDestroyView
 * disposes the pending callback and unbinds.
 */
package com.ixvodor.live.ui.activity.find;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.HomeTeamDynamic;
import com.ixvodor.live.modle.HotInfoList;
import com.ixvodor.live.modle.HotInfoListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.homepage.HotInfoAdapter;
import com.ixvodor.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.ixvodor.live.ui.liveplayer.view.ScreenUtils;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTeamDynamicsFragment extends Fragment {


    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MultipleStatusLayout state_layout;
    LinearLayout liveInfoLayout;
    ImageView hostTeamAvatar;
    TextView hostTeamName;
    ImageView visitingTeamAvatar;
    TextView visitingTeamName;
    TextView eventName;
    TextView score;
    TextView liveBtn;




    /**
     * Performs the team dynamics request; results arrive through the OnSuccess passed to it.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private Context mContext;
    private View view;
    private HotInfoAdapter adapter;



    /**
     * The adapter holds this same list instance, so the callback changes it in place and then
     * calls notifyDataSetChanged instead of handing over a new list.
     */
    private List<HotInfoListBean> itemList = new ArrayList<>();
    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Cursors echoed to the server on load-more: the newId of the last news item and the videoId
     * of the last video item in the pages loaded so far. A refresh resets both to 0.
     */
    private int newId=0;
    private int videoId=0;
    /**
     * Page counter; 1 after a refresh and incremented on each load-more request before it is sent.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int leagueTeamId;
    private HomeTeamDynamic homeTeamDynamic;
    /**
     * Holds only the callback of the latest request, so onDestroyView can dispose it.
     */
    private OnSuccess homeTeamDynamicSuccess;

    /**
     * The team id travels in the arguments Bundle, which the framework restores when it recreates
     * the fragment, rather than through a constructor.
     */
    public static HomeTeamDynamicsFragment newInstance(int leagueTeamId) {
        HomeTeamDynamicsFragment fragment = new HomeTeamDynamicsFragment();
        Bundle args = new Bundle();
        args.putInt("leagueTeamId", leagueTeamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home_team_dynamics, container, false);
        // Must run before onActivityCreated, which uses the bound refreshLayout, recyclerView and
        // state_layout right away.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Without arguments leagueTeamId stays at its default 0, and that value is sent in the
        // request.
        if (getArguments() != null) {
            leagueTeamId = getArguments().getInt("leagueTeamId");
        }

        // EventBus throws when an already registered subscriber registers again, so the check
        // guards a second onActivityCreated on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initRefreshLayout();
        initAdapter();

        // The status layout's reload action restarts from page 1 with cleared cursors.
        state_layout.setReloadListener(() -> getHomeTeamDynamic(true));

        //初次进入显示正在加载
        state_layout.changePageState(MultipleStatusLayout.PageState.LOADING);
        getHomeTeamDynamic(true);


    }



    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Pull-down asks for page 1 and replaces the list. Pull-up asks for the next page and
        // appends to it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getHomeTeamDynamic(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getHomeTeamDynamic( false);
            }
        });
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // 小视频滑动自动播放
        int mScreenHeight = ScreenUtils.getHeight(mContext);
        // 小视频离屏幕上下多少距离开始滑动播放
        int offset = mScreenHeight / 2 - DensityUtil.dp2px(180);
        // 小视频离屏幕上下多少距离开始滑动播放
        int offsetAll = mScreenHeight / 2 + DensityUtil.dp2px(180);
        // 自动播放帮助类
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, offset, offsetAll);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        // Gets the itemList reference itself, which later loads fill.
        adapter = new HotInfoAdapter(itemList, getContext(), true, true);
        recyclerView.setAdapter(adapter);

        // The helper was built with offsets of half the screen height minus and plus 180dp. For
        // example, on a 1920px screen at density 3, 180dp is 540px, giving 420 and 1500.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The last argument is last minus first. With positions 3 to 6 visible, it passes
                // 3.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });


    }


    /**
     * 获取球队动态
     *
     * @param isRefresh 是否刷新
     */
    private void getHomeTeamDynamic(final boolean isRefresh) {
        if (isRefresh) {
            newId=0;
            videoId=0;
        }
        // pageNo advances before the request is sent and is not rolled back if the request fails.
        pageNo = isRefresh ? 1 : pageNo + 1;
        Map<String, Object> map = new HashMap<>();
        // firstFlag is 1 only for a refresh, which also always asks for page 1 with newId and
        // videoId at 0.
        map.put("firstFlag", isRefresh ? 1 : 0);
        map.put("leagueTeamId", leagueTeamId);
        map.put("newId", newId);
        map.put("videoId", videoId);
        map.put("hotListId", 0);
        map.put("pageNo", pageNo);
        // A new callback is created per request and replaces the stored one; an earlier callback
        // still pending is not disposed here.
        homeTeamDynamicSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Both the refresh and the load-more animation are stopped whatever the response
                // holds, so neither spinner is left running.
                finishRefreshLayout();
                //设置页面状态
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                Type type = new TypeToken<NetJsonBean<HotInfoList>>() {
                }.getType();
                NetJsonBean<HotInfoList> netJsonData = (NetJsonBean<HotInfoList>) GsonTool.json2Bean(data, type);
                // The header, paging state and list change only when the response reports success
                // and carries data; otherwise the old list stays.
                if (netJsonData.isSuccess()&&netJsonData.getData()!=null) {
                    showLiveInfo(netJsonData.getData().getTeamInfo());

                    // A hasNextMark of 0 stops further load-more. Any other value re-enables it,
                    // which undoes an earlier no-more-data state after a refresh.
                    if(netJsonData.getData().getHasNextMark() == 0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // Clearing happens only here, after a good response, so a failed refresh keeps
                    // the previous items on screen.
                    if (isRefresh) {
                        itemList.clear();
                    }
                    List<HotInfoListBean> hotInfoList = netJsonData.getData().getHotInfoList();
                    // Each matching item overwrites its cursor, so the last one of each type wins.
                    // For example, for news 5, video 9, news 7 the next load-more sends newId 7
                    // and videoId 9. A news item without news info, or a video without video info,
                    // leaves its cursor unchanged.
                    for (int i = 0; i < hotInfoList.size(); i++) {
                        switch (hotInfoList.get(i).getInfoType()) {
                            case 1:
                                if (hotInfoList.get(i).getNewsCollectInfo()!=null&&hotInfoList.get(i).getNewsCollectInfo().getNewInfo()!=null) {
                                    newId = hotInfoList.get(i).getNewsCollectInfo().getNewInfo().getNewId();
                                }
                                break;
                            case 2://视频
                                if (hotInfoList.get(i).getVideoCollectInfo()!=null) {
                                    videoId = hotInfoList.get(i).getVideoCollectInfo().getVideoId();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    itemList.addAll(hotInfoList);

                }

                // Also reached after an unsuccessful or empty response when nothing was loaded
                // before, so the empty page replaces the NORMAL state set above.
                if (itemList.size() <= 0) {
                    state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // The list and cursors are untouched, but the whole page switches to the error
                // state even when earlier pages are already shown.
                finishRefreshLayout();
                //设置页面状态为网络错误
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        });
        mAnchorImpl.getHomeTeamDynamic(map, homeTeamDynamicSuccess);
    }




    /**
     * Both calls are made because the same callback serves refresh and load-more, and it does not
     * know which one started the request.
     */
    private void finishRefreshLayout(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }



    /**
     * A null team info hides the header card. Otherwise the card is filled and the object is kept
     * for the click handler.
     */
    private void showLiveInfo(HomeTeamDynamic homeTeamDynamic) {
        if(homeTeamDynamic!=null){
            this.homeTeamDynamic = homeTeamDynamic;
            liveInfoLayout.setVisibility(View.VISIBLE);
            GlideUtil.setImg(mContext,homeTeamDynamic.getHostTeamAvatar(),hostTeamAvatar,R.mipmap.icon_avatar);
            hostTeamName.setText(homeTeamDynamic.getHostTeamName());
            GlideUtil.setImg(mContext,homeTeamDynamic.getVisitingTeamAvatar(),visitingTeamAvatar,R.mipmap.icon_avatar);
            visitingTeamName.setText(homeTeamDynamic.getVisitingTeamName());
            eventName.setText(homeTeamDynamic.getEventName());
            score.setText(homeTeamDynamic.getScore());
            // The live button only shows when the match has a room id; an empty or null id hides
            // it.
            liveBtn.setVisibility(TextUtils.isEmpty(homeTeamDynamic.getRoomId()) ? View.GONE :View.VISIBLE );
        }else{
            liveInfoLayout.setVisibility(View.GONE);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liveInfoLayout:
                // Opening the player needs both header data and a non-empty room id, the same
                // condition that shows the live button.
                if(homeTeamDynamic!=null&&!TextUtils.isEmpty(homeTeamDynamic.getRoomId())){
                    IntentStart.jumpLivePlayer(mContext, 1, homeTeamDynamic.getTitle(), homeTeamDynamic.getPullUrl(), homeTeamDynamic.getRoomId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gives the class a subscriber method, which EventBus requires before register accepts it.
     * Events are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            default:
                break;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here to match the registration in onActivityCreated, so events stop reaching
        // a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Disposing the latest callback keeps it from touching views that reset is about to null.
        if(homeTeamDynamicSuccess!=null){
            homeTeamDynamicSuccess.dispose();
        }
        // Runs last so nothing after it in this method touches the cleared view fields.
        ButterKnife.reset(this);
    }


}
