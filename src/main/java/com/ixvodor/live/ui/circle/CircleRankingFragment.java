/*
 * Uses the base list and request unchanged, only showing each circle's rank number. It does not
 * page.
 */
package com.ixvodor.live.ui.circle;

/**
 * 关注排行：按 queryType 查询的圈子列表，圈子前显示名次。
 */
public class CircleRankingFragment extends CircleListFragment {

    public static CircleRankingFragment newInstance(int queryType) {
        return withType(new CircleRankingFragment(), queryType);
    }

    @Override
    protected boolean showRank() {
        return true;
    }
}
