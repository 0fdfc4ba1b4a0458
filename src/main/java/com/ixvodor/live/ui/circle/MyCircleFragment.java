/*
 * Reuses the base list with no ranks and no paging, replacing the request with the joined-circles
 * call, which ignores both page and queryType.
 */
package com.ixvodor.live.ui.circle;

import com.ixvodor.live.modle.OnSuccess;

/**
 * 我的圈子：当前用户加入的圈子（get_user_join_circle_list），点一个进入圈子详情。
 */
public class MyCircleFragment extends CircleListFragment {

    public static MyCircleFragment newInstance(int queryType) {
        return withType(new MyCircleFragment(), queryType);
    }

    @Override
    protected void request(int page, OnSuccess onSuccess) {
        mAnchorImpl.get_user_join_circle_list(onSuccess);
    }
}
