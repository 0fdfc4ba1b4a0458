/*
 * Reuses the CircleListFragment list with ranks shown and paging on, fetching each page from the
 * hot-ranking call with the query type and page number.
 */
package com.ixvodor.live.ui.circle;

import com.ixvodor.live.modle.OnSuccess;

/**
 * 热度排行：按页请求的圈子热榜，圈子前显示名次，上拉加载下一页。
 */
public class CircleHotListFragment extends CircleListFragment {

    public static CircleHotListFragment newInstance(int queryType) {
        return withType(new CircleHotListFragment(), queryType);
    }

    @Override
    protected boolean showRank() {
        return true;
    }

    @Override
    protected boolean pageable() {
        return true;
    }

    @Override
    protected void request(int page, OnSuccess onSuccess) {
        // page is 1 on refresh and one past the last loaded page on load-more, as loadData
        // computes it.
        mAnchorImpl.getCircleListHotRanking(onSuccess, queryType, page);
    }
}
