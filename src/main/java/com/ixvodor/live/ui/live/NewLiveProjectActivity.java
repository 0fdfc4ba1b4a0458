/*
 * Shows the signed-in anchor's own plan summary above a two-tab pager holding the plan list and a
 * data page, with a header action that opens the screen for publishing a new plan. init wires the
 * pager, tabs, recent-results row and pull-to-refresh, then requests the summary. The reply fills
 * in the name, win rate, avatar, up to two labels and the recent results row. Pulling to refresh
 * repeats only that summary request, while the plan list page loads its own data.
 */
package com.ixvodor.live.ui.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AnchorPlanCountInfoResp;
import com.ixvodor.live.modle.response.RecentPlanResult;
import com.ixvodor.live.modle.response.WinLabel;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.adapter.LiveTenProjectRecordAdapter;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.List;

public class NewLiveProjectActivity extends BaseActivity {

    TextView tv_name;
    TextView tv_win_rate;
    UserPhotoView iv_head;
    TextView tv_tag_1;
    TextView tv_tag_2;
    LinearLayout ll_plan_default;
    LinearLayout ll_anchor_video;
    LinearLayout ll_tag;
    RefreshLayout refreshLayout;
    RecyclerView rv_ten_record;
    LinearLayout mWinRateLL;

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Tab labels. The array's length also sets the page count and the offscreen limit, and any
     * position past 0 gets a MyDataFragment.
     */
    private String[] titles = {"推单", "数据"};
    private AnchorPlanCountInfoResp mAnchorPlanCountInfoResp;
    private String mRoomId;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Shared with the recent-results adapter and refilled in place.
     */
    private List<RecentPlanResult> mRecentPlanResultList = new ArrayList<>();
    private LiveTenProjectRecordAdapter mLiveTenProjectRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is white with dark text, and the content is not fitted around system
        // windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_live_project;
    }


    @Override
    protected void init() {
        mRoomId = SignOutUtil.getUserId();
        setTitle("我的推单");
        setTvRight("+发布");
        // ARGB colour with full alpha in the high byte.
        mTvRight.setTextColor(0xff252525);
        // The pager needs its adapter before initTabLayout, because setupWithViewPager builds the
        // tabs from it. initTabLayout then reads tab 0, which would be null if there were no tabs.
        initViewPager();
        initTabLayout();
        initRecyclerView();
        initRefreshLayout();
        // Runs last, so the recent-results adapter already exists when the summary reply fills its
        // list.
        initViewsData();


        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewLiveProjectActivity.this, SendProjectActivity.class));
            }
        });

    }

    private void initViewsData() {
        getAnchorPlanCountInfo();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the summary is requested again, and finishRefresh runs at once rather than
                // when the reply arrives.
                initViewsData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more fetches nothing and only ends the loading indicator.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the other page stays started.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public Fragment getItem(int position) {
                // Position 0 is the plan list, and any other position is the data page.
                if (position == 0) {
                    return new MyPlanFragment();
                } else {
                    return new MyDataFragment();
                }

            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps both page fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);

    }

    private void initTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The listener is registered after the tabs are built, so the first tab's selected styling
        // is applied directly here.
        TabLayout.Tab item = tabLayout.getTabAt(0);
        updateTabTextView(item, true);
    }

    /**
     * 初始化最近战绩列表
     */
    private void initRecyclerView() {
        mLiveTenProjectRecordAdapter = new LiveTenProjectRecordAdapter(this, mRecentPlanResultList);
        rv_ten_record.setNestedScrollingEnabled(false);
        rv_ten_record.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_ten_record.setAdapter(mLiveTenProjectRecordAdapter);
    }

    private void updateTabTextView(TabLayout.Tab tab, boolean inSelect) {
        // Reaches into the TabLayout's view tree. Child 0 is taken as the strip of tab views, the
        // tab's position picks its view, and that view's child 1 is taken as the title; a
        // different internal layout would break these casts.
        LinearLayout linearLayout = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        TextView textView = (TextView) linearLayout.getChildAt(1);
        // Selected tabs are 18sp bold and unselected tabs 16sp normal; setTextSize with a single
        // argument uses sp units.
        if (inSelect) {
            textView.setTextSize(18);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            textView.setTextSize(16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * 请求主播战绩信息
     */
    private void getAnchorPlanCountInfo() {
        // Requests the summary by room id, which here is the signed-in user's id.
        mAnchorImpl.getAnchorPlanCountInfo(mRoomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<AnchorPlanCountInfoResp> bean = (NetJsonBean<AnchorPlanCountInfoResp>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<AnchorPlanCountInfoResp>>() {
                }.getType());
                // A reply that parses but reports failure shows its message instead of updating
                // any view.
                if (bean.isSuccess()) {
                    initPlanCountInfo(bean.getData());
                } else {
                    Toast.makeText(NewLiveProjectActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(NewLiveProjectActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 将主播战绩信息展示到View中
     *
     * @param anchorPlanCountInfoResp
     */
    @SuppressLint("SetTextI18n")
    private void initPlanCountInfo(AnchorPlanCountInfoResp anchorPlanCountInfoResp) {
        // A null payload leaves every view as it was.
        if (anchorPlanCountInfoResp == null) {
            return;
        }
        mAnchorPlanCountInfoResp = anchorPlanCountInfoResp;
        //头像、昵称
        if (anchorPlanCountInfoResp.getAnchorInfo() != null) {
            String username = anchorPlanCountInfoResp.getAnchorInfo().getUsername();
            tv_name.setText(username);
            Integer winRate = anchorPlanCountInfoResp.getWinRate();
            // An absent rate or one under 50 hides the block but keeps its space with INVISIBLE; a
            // rate of 65 shows as 65%.
            if (winRate == null || winRate < 50) {
                mWinRateLL.setVisibility(View.INVISIBLE);
            } else {
                mWinRateLL.setVisibility(View.VISIBLE);
                tv_win_rate.setText(winRate + "%");
            }
            iv_head.setPhotoData(anchorPlanCountInfoResp.getAnchorInfo().getAvatar(), anchorPlanCountInfoResp.getAnchorInfo().getIsKing());
        }

        //标签列表
        List<WinLabel> winLabelList = anchorPlanCountInfoResp.getWinLabelList();
        if (winLabelList != null && winLabelList.size() > 0) {
            // tv_tag_2 is hidden first, so a single label shows only tv_tag_1. Labels past the
            // second are skipped, and a null or empty list changes no tag view.
            tv_tag_2.setVisibility(View.GONE);
            for (int i = 0; i < winLabelList.size(); i++) {
                if (i == 0) {
                    ll_tag.setVisibility(View.VISIBLE);
                    tv_tag_1.setVisibility(View.VISIBLE);
                    tv_tag_1.setText(winLabelList.get(i).getContent());
                } else if (i == 1) {
                    ll_tag.setVisibility(View.VISIBLE);
                    tv_tag_2.setVisibility(View.VISIBLE);
                    tv_tag_2.setText(winLabelList.get(i).getContent());
                }
            }
        }

        //最近10场战绩，有、无两种样式
        List<RecentPlanResult> recentPlanResultList = anchorPlanCountInfoResp.getRecentPlanResultList();
        // When results exist, the default block is swapped for ll_anchor_video and the shared list
        // is refilled in place. With no results, both blocks keep their current visibility and the
        // list keeps its old rows.
        if (recentPlanResultList != null && recentPlanResultList.size() > 0) {
            ll_plan_default.setVisibility(View.GONE);
            ll_anchor_video.setVisibility(View.VISIBLE);
            mRecentPlanResultList.clear();
            mRecentPlanResultList.addAll(anchorPlanCountInfoResp.getRecentPlanResultList());
            mLiveTenProjectRecordAdapter.notifyDataSetChanged();
        }
    }


}
