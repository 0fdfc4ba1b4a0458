/*
 * Places a CirclePostListView under a SmartRefreshLayout and hands it the query settings from the
 * arguments. The first load, pull-to-refresh and the reload button request page 1, and load-more
 * requests the next page. Every request passes square query type 0.
 */
package com.ixvodor.live.ui.circle;

import android.os.Bundle;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 帖子列表页：圈子详情里按类型（圈主 -1、全部 2、精选 5、最热 3）列出一个圈子的帖子，
 * 个人中心里（类型 4）列出一个用户的帖子。下拉刷新，上拉加载下一页。
 */
public class PostListFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    private CirclePostListView postList;
    private SmartRefreshLayout refreshLayout;

    private int circleId;
    private int postQueryType;
    private String uid;

    /**
     * For a circle's posts. uid stays null, so no uid key is sent.
     */
    public static PostListFragment newInstance(int circleId, int postQueryType) {
        Bundle bundle = new Bundle();
        bundle.putInt("circleId", circleId);
        bundle.putInt("postQueryType", postQueryType);
        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For a user's posts. circleId reads as 0 from the bundle, so no circle filter is sent.
     */
    public static PostListFragment newInstance(int postQueryType, String uid) {
        Bundle bundle = new Bundle();
        bundle.putInt("postQueryType", postQueryType);
        bundle.putString("uid", uid);
        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            circleId = bundle.getInt("circleId");
            postQueryType = bundle.getInt("postQueryType");
            uid = bundle.getString("uid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_list;
    }

    @Override
    protected void initViews() {
        postList = parentView.findViewById(R.id.postList);
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        postList.setPostQueryType(postQueryType);
        // The list view reads these values each time it builds a request, so they are set here
        // before any load.
        postList.setCircleId(circleId).setUid(uid).setmRefreshLayout(refreshLayout).setState_layout(mStatusLayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(layout -> {
            // Clears the end-of-list flag that the list view sets when hasNextMark is not 1,
            // turning load-more back on.
            refreshLayout.setNoMoreData(false);
            postList.get_circle_post_list(true, 0);
        });
        refreshLayout.setOnLoadMoreListener(layout -> postList.get_circle_post_list(false, 0));
        setReloadInterface(this);
    }

    @Override
    protected void initViewsData() {
        postList.get_circle_post_list(true, 0);
    }

    @Override
    public void reloadClickListener() {
        postList.get_circle_post_list(true, 0);
    }
}
