/*
 * Shows a screen that combines a header of expert (attention user) entries with a paged list of
 * plans, under pull-to-refresh and load-more. init reads queryType, registers with EventBus, finds
 * the views and then calls initRefreshLayout, initAdapter and addHeader in that order; addHeader
 * binds the header views and runs the first query. queryBallAllInfo posts pageNo, pageSize,
 * queryType and isPc to AnchorImpl.api().push. Its success handler picks the header variant,
 * rebuilds the expert adapter, replaces or appends plan rows, and records hasNextMark for
 * load-more. Refresh, load-more and EventBus message 102 all go through queryBallAllInfo and share
 * pageNo as the paging state.
 */
package com.ixvodor.live.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.layout.INABadLayout;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliFragment;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.PushOrderBean;
import com.ixvodor.live.modle.response.AttentionList;
import com.ixvodor.live.modle.response.ReplyPushAttentionMode;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.MainActivity;
import com.ixvodor.live.ui.activity.UserRelationshipActivity;
import com.ixvodor.live.ui.adapter.KingFouceAdapter;
import com.ixvodor.live.ui.homepage.adapter.PushOrderAdapter;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * view, mContext, showToast and addDispose are not declared here, so they come from AliFragment.
 */
public class PushFirstFragment extends AliFragment {

    /**
     * These two are looked up by id in init, not injected.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * The injected fields sit in the header layout and are bound in addHeader against the header
     * view, so they stay null until addHeader has run.
     */
    @InjectView(R.id.tvFouce2)
    TextView tvFouce2;
    @InjectView(R.id.patchView)
    View patchView;
    @InjectView(R.id.hotPointBtn)
    LinearLayout hotPointBtn;
    @InjectView(R.id.expertRecyclerView)
    RecyclerView expertRecyclerView;
    @InjectView(R.id.rlTips)
    RelativeLayout rlTips;
    @InjectView(R.id.llData)
    LinearLayout llData;
    @InjectView(R.id.tvMore)
    TextView tvMore;
    INABadLayout inaBadlayout;
    @InjectView(R.id.tvExpertTitle)
    TextView tvExpertTitle;
    private PushOrderAdapter adapter;
    /**
     * Set from the last response's getHasNextMark() and checked by onLoadMore before it requests
     * another page.
     */
    private boolean hasNextMark = false;
    /**
     * hotInfoList backs PushOrderAdapter; itemList backs every KingFouceAdapter this class
     * creates.
     */
    private List<PushOrderBean> hotInfoList = new ArrayList<>();
    private List<AttentionList> itemList = new ArrayList<>();
    private KingFouceAdapter fouceAdapter;
    /**
     * 1-based page number. Refresh and message 102 reset it to 1; load-more increments it only
     * while hasNextMark is true.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Stays -1 when no argument was supplied.
     */
    private int queryType = -1;

    /**
     * The type is stored under "queryType", the key init reads back.
     */
    public static PushFirstFragment newInstance(int type) {
        PushFirstFragment planFragment = new PushFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("queryType", type);
        planFragment.setArguments(bundle);
        return planFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            // getInt falls back to -1 when the key is absent.
            queryType = getArguments().getInt("queryType", -1);
        }
        // EventBus throws if an already registered subscriber registers again, so init checks
        // first.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These lookups must come before initRefreshLayout and initAdapter, which use the views.
        // initAdapter must in turn run before addHeader, which attaches the header to the adapter.
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        inaBadlayout = view.findViewById(R.id.inaBadlayout);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        initRefreshLayout();
        initAdapter();
        addHeader();

        // The cast runs inside try, so a host that is not MainActivity only prints the exception.
        try {
            ((MainActivity)getActivity()).setBarTranslucent(getActivity(), false,1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initAdapter() {

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The list's own nested scrolling is off, while initRefreshLayout turns it on for the
        // refresh layout.
        mRecyclerView.setNestedScrollingEnabled(false);
            adapter = new PushOrderAdapter(hotInfoList, queryType, "菜单名", mContext);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                              int firstVisibleItem, lastVisibleItem;

                                              @Override
                                              public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                                  super.onScrollStateChanged(recyclerView, newState);

                                              }

                                              @Override
                                              public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                                  super.onScrolled(recyclerView, dx, dy);

                                                  firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                                                  lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                                              }
                                          }
        );
    }

    /**
     * 添加Header
     */
    private void addHeader() {
        View view = getLayoutInflater().inflate(R.layout.item_smartadapter_header, null, false);
        // Binds the @InjectView fields and the tvMore click handler to the header view.
        ButterKnife.inject(this, view);
        adapter.addHeaderView(view);
        // First load: pageNo is still 1 and isRefresh is true.
        queryBallAllInfo(true);
    }

    /**
     * 未关注专家时的列表
     */
    private void initNoFouceAttentionRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        expertRecyclerView.setLayoutManager(manager);
        // Each call builds a new adapter over the same itemList and replaces the previous one.
        // Both init methods run from the success handler, so the adapter is rebuilt on matching
        // responses.
        fouceAdapter = new KingFouceAdapter(mContext, itemList);
        // Type 3 pairs with a vertical list here; the followed-expert variant uses type 1 with a
        // four-column grid.
        fouceAdapter.setType(3);
        expertRecyclerView.setAdapter(fouceAdapter);

        fouceAdapter.setListClickListener(new KingFouceAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, AttentionList fouce) {
                String pullM3U8 = "";
                // The pull address is taken only for a live entry and is otherwise an empty
                // string.
                if (fouce.getIsLive() == 1) {
                    pullM3U8 = fouce.getPullm3u8();
                }
                // A live anchor opens the live room, any other entry with a nonzero uid opens that
                // user's homepage, and uid 0 does nothing.
                if (fouce.getIsAnchor() == 1 && fouce.getIsLive() == 1) {
                    IntentStart.jumpLiveRoom(PushFirstFragment.this.getActivity(), fouce.getLiveInputType(), 1, fouce.getTitle(), pullM3U8, fouce.getUid() + "", fouce.getAvatar());
                } else if (fouce.getUid() != 0) {
                    IntentStart.toHomepage(mContext, fouce.getUid() + "");
                }
            }

            @Override
            public void onRefreshdata() {
            }
        });
    }

    /**
     * 关注的专家
     */
    private void initFollowedExpertRecyclerView() {
        // Four columns per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        expertRecyclerView.setLayoutManager(manager);
        fouceAdapter = new KingFouceAdapter(mContext, itemList);
        fouceAdapter.setType(1);
        expertRecyclerView.setAdapter(fouceAdapter);
        fouceAdapter.setListClickListener(new KingFouceAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, AttentionList fouce) {
                String pullM3U8 = "";
                if (fouce.getIsLive() == 1) {
                    pullM3U8 = fouce.getPullm3u8();
                }

                if (fouce.getIsAnchor() == 1 && fouce.getIsLive() == 1) {
                    IntentStart.jumpLiveRoom(PushFirstFragment.this.getActivity(), fouce.getLiveInputType(), 1, fouce.getTitle(), pullM3U8, fouce.getUid() + "", fouce.getAvatar());
                } else if (fouce.getUid() != 0) {
                    IntentStart.toHomepage(mContext, fouce.getUid() + "");
                }
            }

            @Override
            public void onRefreshdata() {
            }
        });
    }

    /**
     * 监听RefreshLayout刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {

                // Resets paging and clears the no-more-data footer before querying; the toast
                // shows at once, before any response arrives.
                pageNo = 1;
                refreshLayout.setNoMoreData(false);
                queryBallAllInfo(true);
                showToast("已刷新");
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                // With no next page no request is sent and the footer is set to no-more-data.
                if (hasNextMark) {
                    pageNo++;
                    queryBallAllInfo(false);
                } else {
                    refreshLayout.setNoMoreData(true);
                    showToast(getString(R.string.srl_footer_nothing));
                }
            }
        });
    }


    @OnClick({R.id.tvMore})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvMore:

                UserRelationshipActivity.jumpUserRelationship(mContext, 3);
                break;
        }
    }

    /**
     * isRefresh decides whether itemList is cleared. The plan list is replaced when either pageNo
     * is 1 or isRefresh is true.
     */
    private void queryBallAllInfo(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("queryType", queryType);
        map.put("isPc", 0);
        addDispose(AnchorImpl.api().push(map)
                .compose(Convert.io_main())
                .subscribe(listNetJsonBean -> {

                    ReplyPushAttentionMode data = listNetJsonBean.getData();
                    // When data is null only the server message is shown and the lists are left
                    // unchanged.
                    if (data != null) {
                        inaBadlayout.trigger();
                        finishRefreshLayout();
                        if (isRefresh) {
                            // Only a refresh clears the expert list. A load-more appends that
                            // page's attention users, e.g. page 2 adds its users after those from
                            // page 1.
                            itemList.clear();
                        }
                        if(itemList != null) {
                            itemList.addAll(data.getAttentionUserList());
                        }
                        // A user who follows experts gets the grid and the plan list; otherwise
                        // the tips panel and a vertical expert list are shown instead.
                        if (data.isHasAttentionUser()) {
                            llData.setVisibility(View.VISIBLE);
                            rlTips.setVisibility(View.GONE);
                            initFollowedExpertRecyclerView();
                            fouceAdapter.notifyDataSetChanged();
                            if (itemList.size() > 0) {
                                if (isRefresh) {
                                    // The count is written only on refresh, e.g. an attention
                                    // number of 12 gives "(12)".
                                    tvExpertTitle.setText("(" + data.getAttentionNum() + ")");
                                }
                                tvMore.setVisibility(View.VISIBLE);
                            } else {
                                tvMore.setVisibility(View.INVISIBLE);
                            }
                            List<PushOrderBean> hotPoint = data.getPlanListInfoList();
                            // A first page with no plans hides the section title and divider, and
                            // the plan list is emptied.
                            if (pageNo == 1 && hotPoint.size() == 0) {
                                hotInfoList.clear();
                                hasNextMark = false;
                                adapter.notifyDataSetChanged();
                                patchView.setVisibility(View.GONE);
                                tvFouce2.setVisibility(View.GONE);
                            } else {
                                // Page 1 or a refresh replaces the rows, and later pages append.
                                // For example, pageNo 2 with 10 plans after a full first page
                                // gives 20 rows.
                                if (pageNo == 1 || isRefresh) {
                                    hotInfoList.clear();
                                }
                                mRecyclerView.setVisibility(View.VISIBLE);
                                hotInfoList.addAll(hotPoint);
                                patchView.setVisibility(View.VISIBLE);
                                tvFouce2.setVisibility(View.VISIBLE);
                                // A value of 1 allows the next load-more; any other value stops
                                // paging and marks the footer as no more data.
                                if (data.getHasNextMark() == 1) {
                                    hasNextMark = true;
                                } else {
                                    hasNextMark = false;
                                    mRefreshLayout.setNoMoreData(true);
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Without followed experts the plan section is cleared and hidden,
                            // even if the response carries plans.
                            hotInfoList.clear();
                            adapter.notifyDataSetChanged();
                            llData.setVisibility(View.GONE);
                            rlTips.setVisibility(View.VISIBLE);
                            patchView.setVisibility(View.GONE);
                            tvFouce2.setVisibility(View.GONE);
                            // A nonempty itemList gets the vertical expert list; an empty one
                            // shows the bad layout and stops load-more.
                            if (itemList != null && itemList.size() > 0) {
                                initNoFouceAttentionRecyclerView();
                            } else {
                                mRefreshLayout.setNoMoreData(true);
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                UiUtil.showBadLayout(inaBadlayout,"暂无数据");
                            }
                            fouceAdapter.notifyDataSetChanged();

                            // Paging follows the same hasNextMark rule as the branch above.
                            if (data.getHasNextMark() == 1) {
                                hasNextMark = true;
                            } else {
                                hasNextMark = false;
                                mRefreshLayout.setNoMoreData(true);
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        showToast(listNetJsonBean.getMsg());
                    }
                }, new InternetException() {
                    @Override
                    public void onError(int unifiedErrorCode, String throwable) {
                        // On error the plan section header is hidden, both indicators stop, and
                        // load-more stays off until a refresh or message 102 calls
                        // setNoMoreData(false).
                        patchView.setVisibility(View.GONE);
                        mRefreshLayout.setNoMoreData(true);
                        tvFouce2.setVisibility(View.GONE);
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        finishRefreshLayout();
                        UiUtil.showBadLayout(inaBadlayout,"暂无数据！");
                    }
                }));
    }

    /**
     * Finishes both indicators because one handler serves refresh and load-more alike.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_push_first;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Message 102 reloads from page 1 with isRefresh true.
        if (event.getMsgId() == 102) {
            pageNo = 1;
            mRefreshLayout.setNoMoreData(false);
            queryBallAllInfo(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bindings made against the header view.
        ButterKnife.reset(this);

        // Undoes the registration from init; the check avoids unregistering twice.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
