/*
 * Builds the fragment with two arguments, the caller's square query type and a post query type of
 * 1, and adds no behavior of its own to PostListTypeFragment.
 */
package com.ixvodor.live.ui.circle;

import android.os.Bundle;

import com.ixvodor.live.ui.activity.find.PostListTypeFragment;

/**
 * 圈子广场：所有圈子的帖子流，按 squareQueryType 查询（postQueryType 固定 1），
 * 列表、刷新和分享都沿用 PostListTypeFragment。
 */
public class CircleSquareFragment extends PostListTypeFragment {

    public static CircleSquareFragment newInstance(int squareQueryType) {
        CircleSquareFragment fragment = new CircleSquareFragment();
        Bundle args = new Bundle();
        args.putInt("squareQueryType", squareQueryType);
        args.putInt("postQueryType", 1);
        fragment.setArguments(args);
        return fragment;
    }
}
