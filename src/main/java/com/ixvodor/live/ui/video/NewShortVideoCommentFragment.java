/*
 * Shows the paged comment list for one short video and lets a logged-in user post a top-level
 * comment or a reply. Arguments from newInstance seed videoId, collectionId and jumpPosition, and
 * onCreateView wires the views, adapter and load-more listener before the first refreshing query.
 * queryCommentsInfo is the only method that fetches: it merges each page into mCommentInfoList,
 * which is shared with the adapter, then updates the count and page state and reports the total
 * through CommentsListener. Posting runs from an entry point that sets the reply fields, to
 * showMsgDialog, to userReleaseComments, and then to a refreshing query on success.
 */
package com.ixvodor.live.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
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
import com.ixvodor.live.ui.adapter.ShortVideoCommentAdapter;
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
 * 类说明：短视频评论Fragment
 */
public class NewShortVideoCommentFragment extends Fragment {

    private Context mContext;
    private View view;
    private View commentInputLayout;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout state_layout;
    private TextView tvCommentCount;
    private ImageView btClose;

    private ShortVideoCommentAdapter adapter;
    /**
     * Handed to the adapter; queryCommentsInfo clears it on refresh, appends each page, and then
     * calls notifyDataSetChanged on the adapter.
     */
    private List<VideoCommentInfoBean> mCommentInfoList = new ArrayList<>();
    /**
     * Last successful response data; it stays null until one arrives, and load-more is refused
     * while it is null.
     */
    private VideoCommentInfo videoCommentInfo;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Page index starting at 1; each refresh resets it to 1 and each load-more adds one, so the
     * second page is requested with pageNo 2.
     */
    private int pageNo = 1;
    private int pageSize = 50;
    private int videoId;
    private int collectionId;
    private ReplyMsgDialog replyMsgDialog;
    /**
     * Set only by showEmojiCommentInput and cleared by the dialog's close callback, so only that
     * entry point opens the emoji panel.
     */
    private boolean isShowEmoji = false;
    private String replyTarget = "";
    /**
     * Callback of the pending comment query; it is disposed before each new query and in
     * onDestroyView.
     */
    private OnSuccess onSuccess;
    private CloseListener closeListener;
    private CommentsListener mListener;
    /**
     * Adapter position to scroll to after a load; 0 means no jump, and it is zeroed on load-more
     * and after posting.
     */
    private int jumpPosition = 0;
    /**
     * Sent as commentType: "1" from the plain input entry points, "2" when a list comment is
     * clicked, "3" when a nested reply is clicked.
     */
    private String iComment = "1";
    /**
     * Empty unless a nested reply was clicked, in which case it holds that reply's own id.
     */
    private String replyCommentId = "";
    /**
     * Empty for a top-level comment; otherwise it holds the clicked comment's id or the clicked
     * reply's getOneCommentId.
     */
    private String primaryCommentId = "";
    private int offsetY;

    private LinearLayoutManager linearLayoutManager;

    public interface CloseListener {
        /**
         * Invoked when the close button is tapped.
         */
        void onClose();
    }

    public interface CommentsListener {
        /**
         * Receives the current videoId and the total count after each successful page load.
         */
        void onComments(int videoId, int commentTotalCount);
    }

    /**
     * Puts the ids into the arguments bundle that initData reads in onCreateView; jumpPosition is
     * absent here, so it reads back as 0 and no jump happens.
     */
    public static NewShortVideoCommentFragment newInstance(int videoId, int collectionId) {
        NewShortVideoCommentFragment newShortVideoCommentFragment = new NewShortVideoCommentFragment();
        Bundle data = new Bundle();
        data.putInt("collectionId", collectionId);
        data.putInt("videoId", videoId);
        newShortVideoCommentFragment.setArguments(data);
        return newShortVideoCommentFragment;
    }

    /**
     * Also stores the position to scroll to once a successful page arrives.
     */
    public static NewShortVideoCommentFragment newInstance(int videoId, int collectionId, int jumpPosition) {
        NewShortVideoCommentFragment newShortVideoCommentFragment = new NewShortVideoCommentFragment();
        Bundle data = new Bundle();
        data.putInt("collectionId", collectionId);
        data.putInt("videoId", videoId);
        data.putInt("jumpPosition", jumpPosition);
        newShortVideoCommentFragment.setArguments(data);
        return newShortVideoCommentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_short_video_comment, container, false);
        mContext = getActivity();
        // initData must run before initRecyclerView so that the adapter is built with the argument
        // ids, and both views must exist before queryCommentsInfo touches them.
        initView();
        initData();
        initRecyclerView();
        initRefreshLayout();
        queryCommentsInfo(true);
        return view;
    }

    /**
     * Updates the ids without fetching; if this is called before onCreateView, initData later
     * overwrites them with the argument values.
     */
    public void setData(int videoId, int collectionId) {
        this.videoId = videoId;
        this.collectionId = collectionId;
        if (adapter != null)
            adapter.setVideoId(videoId, collectionId);
    }

    /**
     * Switches to another video and reloads from page 1; queryCommentsInfo uses refreshLayout and
     * state_layout, so the view must already exist.
     */
    public void loadData(int videoId, int collectionId) {
        this.videoId = videoId;
        this.collectionId = collectionId;
        if (adapter != null)
            adapter.setVideoId(videoId, collectionId);
        queryCommentsInfo(true);
    }

    private void initData() {
        videoId = getArguments().getInt("videoId", 0);
        collectionId = getArguments().getInt("collectionId", 0);
        jumpPosition = getArguments().getInt("jumpPosition", 0);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off, so only loading more at the bottom fetches further pages.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No page has loaded yet, so there is nothing to continue from and the spinner is
                // simply stopped.
                if (videoCommentInfo == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                pageNo = pageNo + 1;
                // Clearing jumpPosition keeps later pages from scrolling to the target again.
                jumpPosition = 0;
                queryCommentsInfo(false);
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
                // Retrying from the error state reloads from page 1.
                queryCommentsInfo(true);
            }
        });

        commentInputLayout.setOnClickListener(view -> showCommentInput());

        btClose.setOnClickListener(view -> {
            if (closeListener != null) closeListener.onClose();
        });
    }


    public void showCommentInput() {
        if (IntentStart.starLogin(mContext)) {
            return;
        }
        // For a top-level comment both reply ids are cleared and the hint is a fixed text.
        iComment = "1";
        primaryCommentId = "";
        replyCommentId = "";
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
        // Same as showCommentInput, but the dialog opens with its emoji panel.
        isShowEmoji = true;
        replyTarget = "爱评论的人最有趣~";
        showMsgDialog();
    }


    /**
     * 初始化评论列表
     */
    private void initRecyclerView() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(true);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // The adapter gets the same list and ids; later list changes reach it through
        // notifyDataSetChanged.
        adapter = new ShortVideoCommentAdapter(mContext, mCommentInfoList, videoId, collectionId);
        mRecyclerView.setAdapter(adapter);

        adapter.setListClickListener(new ShortVideoCommentAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, VideoCommentInfoBean videoCommentInfo, View view) {
                if (IntentStart.starLogin(mContext)) {
                    return;
                }
                iComment = "2";
                // For a reply to a list comment, its id becomes primaryCommentId and the hint is a
                // fixed prefix plus the author's username.
                primaryCommentId = "" + videoCommentInfo.getCommentId();
                replyCommentId = "";
                replyTarget = "回复" + videoCommentInfo.getUserInfo().getUsername();
                showReplyMsgDialog(view);
            }

            @Override
            public void onReplyListClick(int position, TwoCommentInfo replyCommentInfo, View view) {
                if (IntentStart.starLogin(mContext)) {
                    return;
                }
                iComment = "3";
                // For a reply to a nested reply, primaryCommentId comes from getOneCommentId,
                // replyCommentId is the reply's own id, and the hint uses the getRecallUserInfo
                // username.
                primaryCommentId = "" + replyCommentInfo.getOneCommentId();
                replyCommentId = "" + replyCommentInfo.getCommentId();
                replyTarget = "回复" + replyCommentInfo.getRecallUserInfo().getUsername();
                showReplyMsgDialog(view);
            }
        });

    }

    /**
     * 弹出回复框
     *
     * @param targetView 目标View
     */
    private void showReplyMsgDialog(View targetView) {
        showMsgDialog();
    }

    /**
     * 显示消息弹窗
     */
    private void showMsgDialog() {
        // A new dialog is built on every call; its send callback posts with whatever reply fields
        // are set when the message is sent.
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
        // isShowEmoji stays true until dialogClose resets it.
        if (isShowEmoji) {
            replyMsgDialog.showEmojiLayout();
        }
        replyMsgDialog.setReplyTarget(replyTarget);
    }

    /**
     * Scrolls by scrollY pixels from the current offset; if mRecyclerView is not yet set, the
     * exception is printed and ignored.
     */
    public void scrollLocation(int scrollY) {
        try {
            mRecyclerView.smoothScrollBy(0, scrollY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户留言
     *
     * @param msg 内容
     */
    private void userReleaseComments(String msg) {
        // commentType comes from iComment, and the reply ids are empty strings for a top-level
        // comment.
        Map<String, Object> map = new HashMap<>();
        map.put("collectionId", collectionId);
        map.put("videoId", videoId);
        map.put("commentType", iComment);
        map.put("content", msg);
        map.put("replyCommentId", replyCommentId);
        map.put("primaryCommentId", primaryCommentId);

        mAnchorImpl.userReleaseComments(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean mNetJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                // On success the list reloads from page 1 with jumpPosition cleared, so it shows
                // fresh data and scrolls to position 0.
                if (mNetJsonBean.isSuccess()) {
                    jumpPosition = 0;
                    queryCommentsInfo(true);
                } else {
                    Toast.makeText(mContext, mNetJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 查询评论
     *
     * @param isRefresh 是否刷新
     */
    private void queryCommentsInfo(boolean isRefresh) {
        // No request is made when videoId is -99.
        if (videoId == -99) return;
        // A refresh resets to page 1, shows the loading state in place of the list, and turns
        // load-more back on after an earlier last page turned it off.
        if (isRefresh) {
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

        // Disposing the previous callback keeps an older response from being merged after a newer
        // request starts.
        if (onSuccess != null) onSuccess.dispose();
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Any reply, successful or not, shows the list again and stops the load-more
                // spinner before parsing.
                refreshLayout.setVisibility(View.VISIBLE);
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                if (refreshLayout != null) refreshLayout.finishLoadMore();
                NetJsonBean<VideoCommentInfo> mNetJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VideoCommentInfo>>() {
                }.getType());
                if (mNetJsonBean.isSuccess()) {
                    if (mNetJsonBean.getData() != null) {
                        videoCommentInfo = mNetJsonBean.getData();
                        tvCommentCount.setText(String.format("评论 %s", videoCommentInfo.getCommentTotalCount()));
                        if (mListener != null)
                            mListener.onComments(videoId, videoCommentInfo.getCommentTotalCount());
                        // A hasNextMark of 0 marks the last page and turns off load-more until the
                        // next refresh.
                        if (mNetJsonBean.getData().getHasNextMark() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Clearing only when data arrives keeps the old items until then; a
                        // load-more appends instead, so page 2 of size 50 fills positions 50 to
                        // 99.
                        if (isRefresh) {
                            mCommentInfoList.clear();
                        }
                        if (mNetJsonBean.getData().getVideoCommentInfo() != null) {
                            mCommentInfoList.addAll(mNetJsonBean.getData().getVideoCommentInfo());
                            adapter.notifyDataSetChanged();
                            if (isRefresh)
                                mRecyclerView.smoothScrollToPosition(0);
                        }
                        // When the merged list is still empty, the page state becomes EMPTY.
                        if (mCommentInfoList.size() <= 0) {
                            state_layout.changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }
                        try {
                            // After the list is filled, a smooth scroll targets the item at
                            // jumpPosition; any failure is printed and ignored.
                            if (jumpPosition != 0) {

                                LinearSmoothScroller smoothScroller = new TopSmoothScroller(getActivity());
                                smoothScroller.setTargetPosition(jumpPosition);
                                linearLayoutManager.startSmoothScroll(smoothScroller);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A reply that is not successful shows ERROR, whose retry reloads from page 1.
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, mNetJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A transport failure shows ERROR and stops the spinner so that the load-more
                // state is not left running.
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                if (refreshLayout != null) refreshLayout.finishLoadMore();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.queryCommentsInfo(map, onSuccess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending query callback is disposed together with the view.
        if (onSuccess != null) onSuccess.dispose();
    }

    public void setCloseListener(CloseListener mCloseListener) {
        this.closeListener = mCloseListener;
    }

    /**
     * The listener is called with videoId and the total count after every successful page load.
     */
    public void setCommentsListener(CommentsListener mCommentsListener) {
        this.mListener = mCommentsListener;
    }


}
