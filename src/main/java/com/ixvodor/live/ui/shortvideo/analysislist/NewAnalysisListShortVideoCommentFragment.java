/*
 * Loads and shows a paged list of comments for one short video, and lets a logged-in user post a
 * new comment or reply to one. onCreateView wires the views, reads the ids from the arguments,
 * builds the list and pager, then fetches page one. loadData can later point the fragment at
 * another video and reload it. Every fetch goes through queryCommentsInfo, which shares pageNo,
 * the comment list and the latest response with the load-more listener and the posting path. Each
 * reply entry point sets the comment type and ids before opening the input dialog, and a
 * successful post reloads from page one.
 */
package com.ixvodor.live.ui.shortvideo.analysislist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ReplyMsgDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.TwoCommentInfo;
import com.ixvodor.live.modle.response.VideoCommentInfo;
import com.ixvodor.live.modle.response.VideoCommentInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.widget.TopSmoothScroller;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 短视频评论
 */
public class NewAnalysisListShortVideoCommentFragment extends Fragment {
    private View view;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout state_layout;
    /**
     * Backing list shared by reference with the adapter: cleared only when a refresh succeeds,
     * appended on load-more, then the adapter is notified.
     */
    private List<VideoCommentInfoBean> mCommentInfoList = new ArrayList<>();
    private AnalysisListShortVideoCommentAdapter adapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * One-based page counter. It is incremented before a load-more request, set back if that
     * request fails, and reset to 1 on every refresh.
     */
    private int pageNo = 1;
    private int pageSize = 50;
    /**
     * A value of -99 makes queryCommentsInfo return without any request or UI change.
     */
    private int videoId;
    private int collectionId;
    private int offsetY;
    /**
     * Set only by showEmojiCommentInput and cleared when the dialog closes, so the emoji panel
     * opens only for that entry point.
     */
    private boolean isShowEmoji = false;
    private String replyTarget = "";
    /**
     * Callback of the list query in flight. It is disposed before a new query starts and in
     * onDestroyView, so an older response cannot write into the list.
     */
    private OnSuccess onSuccess;
    private View commentInputLayout;
    private TextView tvCommentCount;
    private ImageView btClose;
    private ReplyMsgDialog replyMsgDialog;
    /**
     * Sent as commentType. "1" is a new comment with both ids empty, "2" replies to a top-level
     * comment (primaryCommentId set), and "3" replies to a reply (both ids set).
     */
    private String iComment = "1";
    private String replyCommentId = "";
    private String primaryCommentId = "";
    private LinearLayoutManager linearLayoutManager;
    /**
     * List index to scroll to after a load. It is cleared on load-more and after posting, so the
     * jump is only tried by the loads that come before either of those.
     */
    private int jumpPosition = 0;
    private CommentsListener mListener;
    private CloseListener closeListener;
    /**
     * Latest successful response. Load-more requests are ignored until the first successful load
     * sets it.
     */
    private VideoCommentInfo videoCommentInfo;

    /**
     * No jumpPosition is stored here, so initData reads the default 0 and no jump happens.
     */
    public static NewAnalysisListShortVideoCommentFragment newInstance(int videoId, int collectionId) {
        NewAnalysisListShortVideoCommentFragment fragment = new NewAnalysisListShortVideoCommentFragment();
        Bundle args = new Bundle();
        args.putInt("collectionId", collectionId);
        args.putInt("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }
    public static NewAnalysisListShortVideoCommentFragment newInstance(int videoId, int collectionId,int jumpPosition) {
        NewAnalysisListShortVideoCommentFragment fragment = new NewAnalysisListShortVideoCommentFragment();
        Bundle args = new Bundle();
        args.putInt("collectionId", collectionId);
        args.putInt("videoId", videoId);
        args.putInt("jumpPosition", jumpPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are found first because queryCommentsInfo, run last, touches the refresh layout,
        // state layout and adapter.
        view = inflater.inflate(R.layout.fragment_new_short_video_comment, container, false);
        mContext = getActivity();
        initView();
        initData();
        initRecyclerView();
        initRefreshLayout();
        queryCommentsInfo(true);
        return view;
    }

    /**
     * 外部调用，预先设置数据
     */
    public void setData(int videoId, int collectionId) {
        // Only stores the ids and passes them to an existing adapter, with no fetch. If this runs
        // before onCreateView, initData then overwrites both ids with the argument values.
        this.videoId = videoId;
        this.collectionId = collectionId;
        if (adapter != null) {
            adapter.setVideoId(videoId, collectionId);
        }
    }

    /**
     * Same as setData, but it also reloads page one. The views must already exist, because the
     * query touches them unless videoId is -99.
     */
    public void loadData(int videoId, int collectionId) {
        this.videoId = videoId;
        this.collectionId = collectionId;
        if (adapter != null) {
            adapter.setVideoId(videoId, collectionId);
        }
        queryCommentsInfo(true);
    }


    private void initData() {
        Bundle bundle = getArguments();
        // Missing keys fall back to 0.
        videoId = bundle.getInt("videoId", 0);
        collectionId = bundle.getInt("collectionId", 0);
        jumpPosition = bundle.getInt("jumpPosition", 0);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off. Page one is reloaded only by the reload button, by loadData, or
        // after a successful post.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayoutDto) {
                if (videoCommentInfo != null) {
                    pageNo++;
                    // Clearing the jump target keeps the list from scrolling away from the rows
                    // that load-more appends.
                    jumpPosition = 0;
                    queryCommentsInfo(false);
                }
            }
        });
    }

    private void initView() {
        state_layout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        commentInputLayout = view.findViewById(R.id.commentInputLayout);
        tvCommentCount = view.findViewById(R.id.fnsvc_tv_comment_count);
        btClose = view.findViewById(R.id.fnsvc_bt_close);
        state_layout.setReloadListener(new MultipleStatusLayout.ReloadListener() {
            @Override
            public void reloadClickListener() {
                // The status layout's reload action restarts from page one.
                queryCommentsInfo(true);
            }
        });
        commentInputLayout.setOnClickListener(view -> {
            showCommentInput();
        });

        btClose.setOnClickListener(view -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    public void showCommentInput() {
        // When starLogin returns true the method stops and no input is opened.
        if (IntentStart.starLogin(mContext)) {
            return;
        }
        iComment = "1";
        primaryCommentId = "";
        replyCommentId = "";
        // Hint shown in the dialog for a new top-level comment.
        replyTarget = "爱评论的人最有趣~";
        showMsgDialog();
    }

    public void showEmojiCommentInput() {
        if (IntentStart.starLogin(mContext)) {
            return;
        }
        iComment = "1";
        primaryCommentId = "";
        replyCommentId = "";
        isShowEmoji = true;
        replyTarget = "爱评论的人最有趣~";
        showMsgDialog();
    }

    private void initRecyclerView() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(true);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // The adapter gets the same list instance plus the current ids; later id changes reach it
        // through setVideoId.
        adapter = new AnalysisListShortVideoCommentAdapter(mContext, mCommentInfoList, videoId, collectionId);
        mRecyclerView.setAdapter(adapter);
        adapter.setListClickListener(new AnalysisListShortVideoCommentAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, VideoCommentInfoBean videoCommentInfoBean, View view) {
                if (IntentStart.starLogin(mContext)) {
                    return;
                }
                // Replying to top-level comment 7 sends commentType "2", primaryCommentId "7" and
                // an empty replyCommentId.
                iComment = "2";
                primaryCommentId = videoCommentInfoBean.getCommentId() + "";
                replyCommentId = "";
                replyTarget = "回复" + videoCommentInfoBean.getUserInfo().getUsername();
                showReplyMsgDialog(view);
            }

            @Override
            public void onReplyListClick(int position, TwoCommentInfo twoCommentInfo, View view) {
                if (IntentStart.starLogin(mContext)) {
                    return;
                }
                iComment = "3";
                // Replying to reply 42 under top-level comment 7 sends commentType "3",
                // primaryCommentId "7" and replyCommentId "42".
                primaryCommentId = twoCommentInfo.getOneCommentId() + "";
                replyCommentId = twoCommentInfo.getCommentId() + "";
                replyTarget = "回复" + twoCommentInfo.getRecallUserInfo().getUsername();
                showReplyMsgDialog(view);
            }
        });
    }

    /**
     * Delegates to showMsgDialog; the caller has already set the reply state.
     */
    private void showReplyMsgDialog(View view) {
        showMsgDialog();
    }

    private void showMsgDialog() {
        // A new dialog is built on each open. The send callback reads the reply fields at send
        // time, so it uses whatever state the latest entry point set.
        replyMsgDialog = new ReplyMsgDialog(mContext, new ReplyMsgDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String msg) {
                userReleaseComments(msg);
            }

            @Override
            public void dialogClose() {
                isShowEmoji = false;
            }
        });
        replyMsgDialog.show();
        // The emoji panel is opened only after show().
        if (isShowEmoji) {
            replyMsgDialog.showEmojiLayout();
        }
        replyMsgDialog.setReplyTarget(replyTarget);
    }

    public void scrollLocation(int offsetY) {
        // Any exception from scrolling is caught and printed, including a null list before
        // onCreateView has run.
        try {
            mRecyclerView.smoothScrollBy(0, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户发表评论
     */
    private void userReleaseComments(String commentContent) {
        // Every post carries both ids, the comment type and both reply ids, even when the ids are
        // empty strings.
        Map<String, Object> map = new HashMap<>();
        map.put("collectionId", collectionId);
        map.put("videoId", videoId);
        map.put("commentType", iComment);
        map.put("content", commentContent);
        map.put("replyCommentId", replyCommentId);
        map.put("primaryCommentId", primaryCommentId);
        mAnchorImpl.short_video_release(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<Object> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // On success the stored jump is cleared and page one is reloaded, so the
                    // refresh scrolls the list back to the top.
                    jumpPosition = 0;
                    queryCommentsInfo(true);
                } else {
                    // A failed response leaves the list unchanged and only shows the server
                    // message.
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * @param isRefresh 是否是刷新 true-刷新  false-加载更多
     */
    private void queryCommentsInfo(boolean isRefresh) {
        if (videoId == -99) {
            return;
        }
        // A refresh hides the list behind the loading state and clears the no-more-data flag so
        // load-more works again.
        if (isRefresh) {
            //重置数据
            pageNo = 1;
            refreshLayout.setVisibility(View.GONE);
            state_layout.changePageState(MultipleStatusLayout.PageState.LOADING);
            refreshLayout.setNoMoreData(false);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("uid", SignOutUtil.getUserId());
        // Disposing the previous callback means only the newest request's result is applied.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // The list is shown in the normal state first; the branches below may then switch
                // it to empty or error.
                refreshLayout.setVisibility(View.VISIBLE);
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                NetJsonBean<VideoCommentInfo> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VideoCommentInfo>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        videoCommentInfo = netJsonBean.getData();
                        // The header shows the server total, not the number of loaded rows.
                        tvCommentCount.setText(String.format("评论 %s", videoCommentInfo.getCommentTotalCount()));
                        if (mListener != null) {
                            mListener.onComments(videoId, videoCommentInfo.getCommentTotalCount());
                        }
                        // A hasNextMark of 0 marks the last page and stops further load-more
                        // requests.
                        if (netJsonBean.getData().getHasNextMark() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Old rows are dropped only after a refresh succeeds; a failed refresh
                        // leaves them in the list.
                        if (isRefresh) {
                            mCommentInfoList.clear();
                        }
                        if (netJsonBean.getData().getVideoCommentInfo() != null) {
                            mCommentInfoList.addAll(netJsonBean.getData().getVideoCommentInfo());
                            adapter.notifyDataSetChanged();
                            if (isRefresh)
                                mRecyclerView.smoothScrollToPosition(0);
                        }
                        // An empty list after the merge switches the page to the empty state.
                        if (mCommentInfoList.size() <= 0) {
                            state_layout.changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }
                        try {
                            // With jumpPosition 12, a scroller targeting index 12 is started after
                            // the rows are added. Any failure there is caught so it cannot break
                            // the load.
                            if (jumpPosition != 0) {
                                TopSmoothScroller topSmoothScroller = new TopSmoothScroller(getActivity());
                                topSmoothScroller.setTargetPosition(jumpPosition);
                                linearLayoutManager.startSmoothScroll(topSmoothScroller);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Rolls back the load-more increment. If page 3 fails, pageNo returns to 2 and
                    // the next load-more asks for page 3 again.
                    if (!isRefresh) {
                        pageNo--;
                    }
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Same rollback for a transport failure; finishLoadMore stops the loading
                // indicator.
                if (!isRefresh) {
                    pageNo--;
                }
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.query_short_comments_info(map, onSuccess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending list query so its callback does not run against destroyed views.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }

    public void setCommentsListener(CommentsListener listener) {
        mListener = listener;
    }

    public interface CommentsListener {
        /**
         * Called after each successful load with the server's total comment count for that video.
         */
        void onComments(int videoId, int count);
    }
}
