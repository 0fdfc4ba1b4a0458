/*
 * Shows a paged list of top-level comments for one video in a collection, and lets a signed-in
 * user post a comment or a reply. onCreateView finds the views, reads the ids from the arguments,
 * builds the adapter over a list this fragment fills, and starts the first query. Reloads,
 * load-more and successful posts all go through queryCommentsInfo. The click that opens the input
 * dialog sets the shared reply fields (iComment, primaryCommentId, replyCommentId, replyTarget),
 * and userReleaseComments reads them when the message is sent. Comment totals go out through
 * CommentsListener, and the close button goes out through CloseListener.
 */
package com.ixvodor.live.ui.shortvideo.hotlist;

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
import com.ixvodor.live.modle.PostCommentInfo;
import com.ixvodor.live.modle.response.TwoCommentInfo;
import com.ixvodor.live.modle.response.VideoCommentInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.widget.TopSmoothScroller;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合辑短视频评论
 */

public class NewHotListShortVideoCommentFragment extends Fragment {

    private Context mContext;
    private View view;
    private MultipleStatusLayout state_layout;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * This is the same list instance passed to the adapter's constructor. Queries clear or append
     * to it here and then call notifyDataSetChanged.
     */
    private List<VideoCommentInfoBean> mCommentInfoList = new ArrayList<>();
    private HotListShortVideoCommentAdapter adapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Page numbers start at 1. A refresh resets this to 1 and each load-more adds one, so the
     * second page request sends pageNo 2 with pageSize 50.
     */
    private int pageNo = 1;
    private int pageSize = 50;
    /**
     * Holds the callback of the latest comment query so it can be disposed before the next query
     * and in onDestroyView.
     */
    private OnSuccess onSuccess;
    private int videoId;
    private int collectionId;
    /**
     * Stays null until a query succeeds with data, and load-more does nothing while it is null.
     */
    private PostCommentInfo videoCommentInfo;
    private TextView tvCommentCount;
    private ImageView btClose;
    private CommentsListener mListener;
    private View commentInputLayout;
    private int offsetY;
    private ReplyMsgDialog replyMsgDialog;
    private boolean isShowEmoji = false;
    private String replyTarget = "";
    /**
     * Zero means no jump. Any other value is the adapter position scrolled to the top after a
     * successful query. Load-more and successful posts reset it to 0, so only the first query is
     * positioned this way.
     */
    private int jumpPosition = 0;
    private LinearLayoutManager linearLayoutManager;

    public static NewHotListShortVideoCommentFragment newInstance(int videoId, int collectionId) {
        NewHotListShortVideoCommentFragment fragment = new NewHotListShortVideoCommentFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("collectionId", collectionId);
        bundle.putInt("videoId", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but it also stores the position that the first loaded page
     * scrolls to.
     */
    public static NewHotListShortVideoCommentFragment newInstance(int videoId, int collectionId, int jumpPosition) {
        NewHotListShortVideoCommentFragment fragment = new NewHotListShortVideoCommentFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("collectionId", collectionId);
        bundle.putInt("videoId", videoId);
        bundle.putInt("jumpPosition", jumpPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        // The order of the init calls matters. initView must run before initRefreshLayout and the
        // query because it looks up refreshLayout and state_layout. initData must run before
        // initRecyclerView because the adapter is built with videoId and collectionId.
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
     * Changes the target video without fetching anything. loadData does the same and then
     * refreshes from page 1.
     */
    public void setData(int videoId, int collectionId) {
        this.videoId = videoId;
        this.collectionId = collectionId;
        if (adapter != null) {
            adapter.setVideoId(videoId, collectionId);
        }
    }

    public void loadData(int videoId, int collectionId) {
        this.videoId = videoId;
        this.collectionId = collectionId;
        if (adapter != null) {
            adapter.setVideoId(videoId, collectionId);
        }
        queryCommentsInfo(true);
    }



    private void initData() {
        final Bundle bundle = this.getArguments();
        // Ids missing from the arguments default to 0, and jumpPosition also defaults to 0 when
        // the two-argument factory was used.
        videoId = bundle.getInt("videoId", 0);
        collectionId = bundle.getInt("collectionId", 0);
        jumpPosition = bundle.getInt("jumpPosition", 0);
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // Pull-to-refresh is off, so a full refresh only happens through the reload button,
        // loadData or a successful post.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (videoCommentInfo != null) {
                    pageNo++;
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
                queryCommentsInfo(true);
            }
        });

        // The input area opens a new top-level comment dialog.
        commentInputLayout.setOnClickListener((view)->{
            showCommentInput();
        });

        btClose.setOnClickListener((view)->{
            if (closeListener != null) {
                closeListener.onClose();
            }
        });

    }

    public void showCommentInput(){
        // The method returns early when IntentStart.starLogin returns true, and the dialog is not
        // shown in that case.
        if (IntentStart.starLogin(mContext)) return;
        iComment = "1";
        primaryCommentId = "";
        replyCommentId = "";
        // Type 1 clears both comment ids, so the post is sent as a top-level comment.
        replyTarget = "爱评论的人最有趣~";
        showMsgDialog();
    }

    public void showEmojiCommentInput(){
        if (IntentStart.starLogin(mContext)) return;
        iComment = "1";
        primaryCommentId = "";
        replyCommentId = "";
        // Makes showMsgDialog open the emoji panel. The flag is cleared again when the dialog
        // closes.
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
        // The adapter is created once with the ids known at this point. setData and loadData later
        // forward new ids to it.
        adapter = new HotListShortVideoCommentAdapter(mContext, mCommentInfoList, videoId, collectionId);
        mRecyclerView.setAdapter(adapter);
        adapter.setListClickListener(new HotListShortVideoCommentAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, VideoCommentInfoBean bean, View view) {
                if (IntentStart.starLogin(mContext)) return;
                // A reply to a top-level comment uses that comment as the primary id and leaves
                // replyCommentId empty.
                iComment = "2";
                primaryCommentId = bean.getCommentId() + "";
                replyCommentId = "";
                replyTarget = "回复" + bean.getUserInfo().getUsername();
                showReplyMsgDialog(view);
            }

            @Override
            public void onReplyListClick(int position, TwoCommentInfo info,  View view) {
                if (IntentStart.starLogin(mContext)) return;
                // A reply to a second-level comment keeps its parent top-level id as primary and
                // its own id as replyCommentId. The reply is addressed to that comment's recall
                // user.
                iComment = "3";
                primaryCommentId = info.getOneCommentId() + "";
                replyCommentId = info.getCommentId() + "";
                replyTarget = "回复" + info.getRecallUserInfo().getUsername();
                showReplyMsgDialog(view);
            }
        });
    }

    private void showReplyMsgDialog(View view) {
        showMsgDialog();
    }

    private String replyCommentId = "";
    private String primaryCommentId = "";
    private void showMsgDialog() {
        // Creates a fresh dialog on each call. Its send callback posts whatever reply state is
        // current when the user sends.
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
        if (isShowEmoji) {
            replyMsgDialog.showEmojiLayout();
        }
        // The hint text is applied after show(), using the replyTarget set by the caller.
        replyMsgDialog.setReplyTarget(replyTarget);
    }

    /**
     * Scrolls the list by y pixels. Any exception is printed rather than thrown, including a call
     * made before mRecyclerView is set.
     */
    public void scrollLocation(int y) {
        try {
            this.mRecyclerView.smoothScrollBy(0, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String iComment = "1";

    private void userReleaseComments(String msg) {
        Map<String, Object> map = new HashMap<>();
        // The collection id goes as the business id and the video id as the detail id. The query
        // in queryCommentsInfo sends only the detail id.
        map.put("businessId", collectionId);
        map.put("businessDetailId", videoId);
        map.put("commentType", iComment); //评论类型 1-一级评论 2-二级回复 3-二级回联
        map.put("content", msg);//评论内容
        map.put("replyCommentId", replyCommentId);//回复的评论 Id
        map.put("primaryCommentId", primaryCommentId);//一级评论数据 Id
        map.put("businessType", "5");
        mAnchorImpl.base_user_release_comments(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                NetJsonBean<Object> bean = (NetJsonBean<Object>) GsonTool.json2Bean(s, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (bean.isSuccess()) {
                    // After a successful post, the list reloads from page 1 with the jump cleared,
                    // so the view returns to the top instead of an old position.
                    jumpPosition = 0;
                    queryCommentsInfo(true);
                } else {
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    private void queryCommentsInfo(final boolean isRefresh) {
        // Queries are skipped entirely when videoId is -99, and the view keeps whatever state it
        // had.
        if (videoId == -99){
            return;
        }

        // A refresh hides the list and shows the loading state. It also re-enables load-more,
        // since an earlier last page may have turned it off.
        if (isRefresh) {
            pageNo = 1;
            refreshLayout.setVisibility(View.GONE);
            state_layout.changePageState(MultipleStatusLayout.PageState.LOADING);
            refreshLayout.setNoMoreData(false);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("businessDetailId", videoId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("queryType", 1); //查询类型 1-主评论
        // Disposes the callback of any earlier query before replacing it, so at most one query
        // callback is held by this field.
        if (onSuccess != null) onSuccess.dispose();
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                // Any server reply first restores the list and normal state and ends a pending
                // load-more, whatever the outcome.
                refreshLayout.setVisibility(View.VISIBLE);
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                NetJsonBean<PostCommentInfo> bean = (NetJsonBean<PostCommentInfo>) GsonTool.json2Bean(s, new TypeToken<NetJsonBean<PostCommentInfo>>() {
                }.getType());
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        videoCommentInfo = bean.getData();
                        tvCommentCount.setText(String.format("评论 %s", videoCommentInfo.getCommentTotalCount()));


                        if (mListener != null) {
                            // The listener is told the total comment count after every successful
                            // page that has data, not only on refresh.
                            mListener.onComments(videoId, videoCommentInfo.getCommentTotalCount());
                        }

                        // A hasNextMark of 0 marks this as the last page, which turns off further
                        // load-more until the next refresh.
                        if (bean.getData().getHasNextMark() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (isRefresh) {
                            // On a refresh the old rows are cleared only after a successful reply
                            // with data. A failed refresh keeps the previous rows behind the error
                            // state.
                            mCommentInfoList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (bean.getData().getBaseUserOneLevelCommentInfoDTOS() != null) {
                            mCommentInfoList.addAll(bean.getData().getBaseUserOneLevelCommentInfoDTOS());
                            adapter.notifyDataSetChanged();

                            if (isRefresh) {
                                // After a refresh the list is scrolled back to the first comment.
                                mRecyclerView.smoothScrollToPosition(0);
                            }
                        }

                        // The empty state replaces the normal state only when no comments are
                        // held, either after a refresh or when load-more adds nothing to an empty
                        // list.
                        if (mCommentInfoList.size() <= 0) {
                            state_layout.changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }

                        try {
                            if(jumpPosition != 0){
                                // TopSmoothScroller aligns the target row with the top. Any
                                // failure here is only printed, so the loaded data stays shown.
                                LinearSmoothScroller linearSmoothScroller = new TopSmoothScroller(getActivity());
                                linearSmoothScroller.setTargetPosition(jumpPosition);
                                linearLayoutManager.startSmoothScroll(linearSmoothScroller);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                } else {
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On a network fault the error state is shown, and a pending load-more is ended so
                // the footer stops spinning.
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.base_query_comments_info(map, onSuccess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the pending query callback when the view goes away.
        if (onSuccess != null) onSuccess.dispose();
    }


    private CloseListener closeListener;
    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    /**
     * Called when the close button is tapped, if a listener has been set.
     */
    public interface CloseListener {
        void onClose();
    }

    public void setCommentsListener(CommentsListener listener){
        mListener = listener;
    }

    /**
     * Receives the video id and its total comment count after each successful query that returned
     * data.
     */
    public interface CommentsListener {
        void onComments(int videoId, int commentNum);
    }
}
