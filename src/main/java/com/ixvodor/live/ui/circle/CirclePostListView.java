/*
 * Puts a RecyclerView, built in code, inside this frame and drives it with a CirclePostAdapter
 * over postList. Callers set the query type, circle id, uid, refresh layout and state layout, then
 * call get_circle_post_list with a refresh flag. That method builds the request map and, on reply,
 * replaces or extends postList and reports end of data and page state. Share taps from the adapter
 * go to the PostListListener if one is set. Each setting is read when a request is built, so it
 * must be in place before the call that should use it.
 */
package com.ixvodor.live.ui.circle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PostInfoList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.circle.adapter.CirclePostAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.PageStates;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子列表控件：按查询类型分页请求 get_circle_post_list，结果交给 CirclePostAdapter 显示。
 * 刷新控件和状态布局由外面传入，控件只负责结束刷新/加载和切换页面状态。
 */
public class CirclePostListView extends FrameLayout {

    /** 帖子的分享：shareType 目前固定 0，由分享弹窗再选分享渠道 */
    public interface PostListListener {
        void onShare(int shareType, PostInfoList infoList);
    }

    /** get_circle_post_list 的 data */
    public static class PostListPage {
        private List<PostInfoList> list;
        /**
         * 1 means more pages follow. Any other value, or a missing data object, ends paging.
         */
        private int hasNextMark;

        public List<PostInfoList> getList() {
            return list;
        }

        public int getHasNextMark() {
            return hasNextMark;
        }
    }

    private RecyclerView recyclerView;
    private CirclePostAdapter adapter;
    /**
     * The adapter reads this list directly, so changes are followed by notifyDataSetChanged.
     */
    private final List<PostInfoList> postList = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusLayout state_layout;
    private PostListListener postListListener;

    private int postQueryType;
    private int circleId;
    private String uid;
    /**
     * The last page that loaded successfully. It starts at 1 and moves only on success.
     */
    private int pageNo = 1;
    /**
     * Sent with every request. Paging ends on hasNextMark, not on a short page.
     */
    private final int pageSize = 10;

    public CirclePostListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CirclePostAdapter(context, postList);
        adapter.setPostShareListener(item -> {
            if (postListListener != null) {
                postListListener.onShare(0, item);
            }
        });
        recyclerView.setAdapter(adapter);
        // The list fills the whole frame. The view itself is found by id in a layout, which is why
        // the constructor takes attrs.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setPostQueryType(int postQueryType) {
        this.postQueryType = postQueryType;
    }

    public CirclePostListView setCircleId(int circleId) {
        this.circleId = circleId;
        return this;
    }

    public CirclePostListView setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public CirclePostListView setmRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
        return this;
    }

    public CirclePostListView setState_layout(MultipleStatusLayout stateLayout) {
        this.state_layout = stateLayout;
        return this;
    }

    public void setPostListListener(PostListListener listener) {
        this.postListListener = listener;
    }

    /**
     * @param isRefresh       true 请求第一页，false 请求下一页
     * @param squareQueryType 广场查询类型（全部/精选等）
     */
    public void get_circle_post_list(boolean isRefresh, int squareQueryType) {
        // Example: with pageNo at 3, load-more requests page 4. A refresh requests 1 whatever
        // pageNo holds.
        final int page = isRefresh ? 1 : pageNo + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("squareQueryType", squareQueryType);
        map.put("postQueryType", postQueryType);
        // 0 counts as unset, so the circleId key is sent only for a real circle.
        if (circleId != 0) {
            map.put("circleId", circleId);
        }
        // A null or empty uid leaves the uid key out of the request.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        // The loading state shows only on a refresh with nothing on screen, so pull-to-refresh
        // over existing posts keeps them visible.
        if (isRefresh && postList.isEmpty()) {
            changeState(PageStates.PageState.LOADING);
        }
        mAnchorImpl.get_circle_post_list(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Ends both indicators whether the request was a refresh or a load-more.
                finishRefreshLayout();
                NetJsonBean<PostListPage> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<PostListPage>>() {
                }.getType());
                if (bean == null || !bean.isSuccess()) {
                    // Errors take over the page only when no posts are shown.
                    if (postList.isEmpty()) {
                        changeState(PageStates.PageState.ERROR);
                    }
                    return;
                }
                // Advances only on success, so a failed load-more asks for the same page next
                // time.
                pageNo = page;
                if (isRefresh) {
                    postList.clear();
                }
                PostListPage data = bean.getData();
                if (data != null && data.getList() != null) {
                    postList.addAll(data.getList());
                }
                adapter.notifyDataSetChanged();
                // With no refresh layout, the end of data is not recorded anywhere. With one,
                // load-more stays off until a caller clears the flag.
                if (mRefreshLayout != null && (data == null || data.getHasNextMark() != 1)) {
                    mRefreshLayout.setNoMoreData(true);
                }
                changeState(postList.isEmpty() ? PageStates.PageState.EMPTY : PageStates.PageState.NORMAL);
            }

            @Override
            public void onFault(String errorInfo) {
                finishRefreshLayout();
                if (postList.isEmpty()) {
                    changeState(PageStates.PageState.ERROR);
                }
            }
        }));
    }

    /**
     * Does nothing when no refresh layout was set.
     */
    private void finishRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Does nothing when no state layout was set, so the view works without one.
     */
    private void changeState(PageStates.PageState state) {
        if (state_layout != null) {
            state_layout.changePageState(state);
        }
    }
}
