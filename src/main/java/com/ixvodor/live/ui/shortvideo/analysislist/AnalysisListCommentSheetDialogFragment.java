/*
 * A bottom sheet that shows the paged comments for one video and lets the user post a top-level
 * comment or a reply through ReplyMsgDialog. newInstance stores the ids in the arguments.
 * onViewCreated reads them, builds the list and its adapter, wires the views and the load-more
 * control, then requests page 1. Click handlers set the shared reply fields (iComment,
 * primaryCommentId, replyCommentId, replyTarget) before opening the dialog, and
 * userReleaseComments reads them when the dialog sends. After a successful post the list reloads
 * from page 1 and any CommentsListener is notified.
 */
package com.ixvodor.live.ui.shortvideo.analysislist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A host that wants to know when a comment was posted registers a CommentsListener through
 * setCommentsListener before the sheet is used.
 */
public class AnalysisListCommentSheetDialogFragment extends BottomSheetDialogFragment {

    private AnalysisListShortVideoCommentAdapter adapter;
    /**
     * This is the list instance handed to the adapter's constructor; queryCommentsInfo clears it
     * or appends to it and then calls notifyDataSetChanged.
     */
    private List<VideoCommentInfoBean> mCommentInfoList = new ArrayList<>();

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private int videoId;
    private int collectionId;

    /**
     * The page index is 1-based and reset to 1 on every refresh. Load-more increments it, and a
     * failed load-more decrements it again, so the same page is retried next time.
     */
    private int pageNo = 1;
    private int pageSize = 50;

    private int offsetY;

    private View view;
    private RecyclerView mRecyclerView;
    private TextView commentTotal;
    private ImageView closeBtn;
    private EditText etCommentInput;
    private ImageView emojiBtn;
    private TextView sendBtn;

    private LinearLayoutManager linearLayoutManager;

    private boolean isShowEmoji = false;

    private String replyTarget = "";

    /**
     * A value of 0 means no automatic scroll. Any other value is scrolled to after each successful
     * load until load-more or a successful post clears it.
     */
    private int jumpPosition = 0;

    /**
     * The value is sent as commentType: "1" for a top-level comment, "2" for a reply to a
     * top-level comment, "3" for a reply to a reply.
     */
    private String iComment = "1";
    private String replyCommentId = "";

    private String primaryCommentId = "";

    private ReplyMsgDialog replyMsgDialog;

    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout state_layout;

    private Context mContext;

    /**
     * The data of the last successful query. It stays null until the first success, and load-more
     * refuses to request while it is null.
     */
    private VideoCommentInfo videoCommentInfo;
    private CommentsListener mListener;

    /**
     * Without a jumpPosition key, initData falls back to 0, so the list opens at the top.
     */
    public static AnalysisListCommentSheetDialogFragment newInstance(int videoId, int collectionId) {
        AnalysisListCommentSheetDialogFragment fragment = new AnalysisListCommentSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("collectionId", collectionId);
        bundle.putInt("videoId", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AnalysisListCommentSheetDialogFragment newInstance(int videoId, int collectionId, int jumpPosition) {
        AnalysisListCommentSheetDialogFragment fragment = new AnalysisListCommentSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("collectionId", collectionId);
        bundle.putInt("videoId", videoId);
        bundle.putInt("jumpPosition", jumpPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sheet_dialog_fragment_comment, container, false);
        // ADJUST_NOTHING stops the keyboard from resizing or panning both the sheet's window and
        // the host activity's window.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is used as the context for toasts, the login check, the adapter and
        // ReplyMsgDialog.
        mContext = getActivity();
        // initData must run first because the adapter is built with videoId and collectionId.
        // initView must run before initRefreshLayout and the first query, because both use
        // refreshLayout and state_layout.
        initData();
        initRecyclerView();
        initView();
        initRefreshLayout();
        queryCommentsInfo(true);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }


    /**
     * Expects the arguments set by newInstance; any missing key falls back to 0.
     */
    private void initData() {
        Bundle bundle = getArguments();
        videoId = bundle.getInt("videoId", 0);
        collectionId = bundle.getInt("collectionId", 0);
        jumpPosition = bundle.getInt("jumpPosition", 0);
    }


    private void initRefreshLayout() {
        // Pull-to-refresh is off, so load-more is the only gesture that triggers a request. Full
        // reloads come only from posting or the reload button.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before any page has loaded successfully, the spinner is just stopped and no
                // request is made.
                if (videoCommentInfo != null) {
                    pageNo += 1;
                    // The jump target applies only to the first load, so it is cleared before
                    // fetching later pages.
                    jumpPosition = 0;
                    queryCommentsInfo(false);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        setLayout();
    }

    /**
     * Runs from onStart, when the dialog's bottom-sheet view exists. It fixes both the peek height
     * and the view height to 70% of the screen and opens the sheet expanded.
     */
    private void setLayout() {
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        View bottomSheetInternal = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetInternal != null) {
            // For example, a screen 2000 px high gives (int)(2000 * 0.7) = 1400 px.
            int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
            BottomSheetBehavior.from(bottomSheetInternal).setPeekHeight(height);
            CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) bottomSheetInternal.getLayoutParams());
            params.height = height;
            BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    private void initView() {
        state_layout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        commentTotal = view.findViewById(R.id.commentTotal);
        closeBtn = view.findViewById(R.id.closeBtn);
        etCommentInput = view.findViewById(R.id.etCommentInput);
        emojiBtn = view.findViewById(R.id.emojiBtn);
        sendBtn = view.findViewById(R.id.sendBtn);
        // The field never takes focus itself; a tap opens ReplyMsgDialog, where the text is
        // actually typed.
        etCommentInput.setFocusable(false);
        etCommentInput.setOnClickListener(click -> {
            // The click stops here whenever IntentStart.starLogin(mContext) returns true.
            if (IntentStart.starLogin(mContext)) {
                return;
            }
            // Both ids are cleared so that a reply target left over from an earlier reply is not
            // sent with a top-level comment.
            iComment = "1";
            primaryCommentId = "";
            replyCommentId = "";
            replyTarget = "爱评论的人最有趣~";
            showMsgDialog();
        });
        emojiBtn.setOnClickListener(click -> {
            if (IntentStart.starLogin(mContext)) {
                return;
            }
            iComment = "1";
            primaryCommentId = "";
            replyCommentId = "";
            // This flag makes showMsgDialog open the emoji panel; the dialog's dialogClose
            // callback resets it.
            isShowEmoji = true;
            replyTarget = "爱评论的人最有趣~";
            showMsgDialog();
        });
        sendBtn.setOnClickListener(click -> {
            if (IntentStart.starLogin(mContext)) {
                return;
            }
            // This button never posts anything. After the login check it only shows a toast, since
            // posting goes through ReplyMsgDialog.
            ToastUtils.show(mContext, "评论内容不能为空");
        });

        closeBtn.setOnClickListener(click -> dismiss());

        state_layout.setReloadListener(new MultipleStatusLayout.ReloadListener() {
            @Override
            public void reloadClickListener() {
                // Reloading always restarts from page 1 and resets the no-more-data flag.
                queryCommentsInfo(true);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(true);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(defaultItemAnimator);
        mRecyclerView.setHasFixedSize(true);
        adapter = new AnalysisListShortVideoCommentAdapter(mContext, mCommentInfoList, videoId, collectionId);
        mRecyclerView.setAdapter(adapter);
        adapter.setListClickListener(new AnalysisListShortVideoCommentAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, VideoCommentInfoBean commentInfoBean, View view) {
                if (IntentStart.starLogin(mContext)) {
                    return;
                }
                // A reply to a top-level comment only sets primaryCommentId. For example, comment
                // 42 gives primaryCommentId "42" and an empty replyCommentId.
                iComment = "2";
                primaryCommentId = commentInfoBean.getCommentId() + "";
                replyCommentId = "";
                replyTarget = "回复" + commentInfoBean.getUserInfo().getUsername();
                showReplyMsgDialog(view);
            }

            @Override
            public void onReplyListClick(int position, TwoCommentInfo twoCommentInfoBean, View view) {
                if (IntentStart.starLogin(mContext)) {
                    return;
                }
                // A reply to a second-level comment sends its parent's id as primaryCommentId and
                // its own id as replyCommentId.
                iComment = "3";
                primaryCommentId = twoCommentInfoBean.getOneCommentId() + "";
                replyCommentId = twoCommentInfoBean.getCommentId() + "";
                replyTarget = "回复" + twoCommentInfoBean.getRecallUserInfo().getUsername();
                showReplyMsgDialog(view);
            }
        });
    }


    private void showReplyMsgDialog(View view) {
        showMsgDialog();
    }


    /**
     * A new dialog is created on every call. The emoji panel is opened only after show(), and the
     * reply hint is set afterwards. The reply fields are read when sendMsg fires, not when the
     * dialog opens.
     */
    private void showMsgDialog() {
        replyMsgDialog = new ReplyMsgDialog(mContext, new ReplyMsgDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String msg) {
                //调用上传接口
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
        replyMsgDialog.setReplyTarget(replyTarget);
    }



    /**
     * Scrolls the list vertically by y pixels. If it is called before the view exists, the
     * NullPointerException from mRecyclerView is caught and printed.
     */
    public void scrollLocation(int y) {
        try {
            mRecyclerView.smoothScrollBy(0, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request parameters come from the reply fields as they stand at send time. Success
     * notifies the listener and reloads page 1 with the jump cleared. A server-side failure shows
     * the returned message, and a transport fault shows errorMsg.
     */
    private void userReleaseComments(String comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("collectionId", collectionId);
        params.put("businessDetailId", videoId);
        params.put("commentType", iComment);
        params.put("content", comment);
        params.put("replyCommentId", replyCommentId);
        params.put("primaryCommentId", primaryCommentId);

        mAnchorImpl.short_video_release(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<Object> jsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (jsonBean.isSuccess()) {

                    if (mListener != null) {
                        mListener.onComments();
                    }

                    // The jump is cleared so that the reload after posting stays at the top
                    // instead of scrolling back to the original target.
                    jumpPosition = 0;
                    queryCommentsInfo(true);
                } else {
                    Toast.makeText(mContext, jsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * When isRefresh is true, the call starts from page 1 and re-enables load-more. Otherwise it
     * fetches the already incremented pageNo and appends the results.
     */
    private void queryCommentsInfo(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("uid", SignOutUtil.getUserId());
        mAnchorImpl.query_short_comments_info(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // The state is set to NORMAL first, and the empty check below may switch it to
                // EMPTY.
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                }
                NetJsonBean<VideoCommentInfo> jsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VideoCommentInfo>>() {
                }.getType());
                if (jsonBean.isSuccess()) {
                    if (jsonBean.getData() != null) {
                        videoCommentInfo = jsonBean.getData();
                        // A hasNextMark of 0 disables further load-more until the next refresh
                        // calls setNoMoreData(false).
                        if (jsonBean.getData().getHasNextMark() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        commentTotal.setText("评论 " + jsonBean.getData().getCommentTotalCount());
                        // The old items are cleared only after a successful response, so a failed
                        // refresh leaves the previous list in place.
                        if (isRefresh) {
                            mCommentInfoList.clear();
                        }
                        if (jsonBean.getData().getVideoCommentInfo() != null) {
                            mCommentInfoList.addAll(jsonBean.getData().getVideoCommentInfo());
                            adapter.notifyDataSetChanged();
                            if (isRefresh) {
                                mRecyclerView.smoothScrollToPosition(0);
                            }
                        }

                        // The EMPTY state is decided on the whole accumulated list, so an empty
                        // later page does not hide items already loaded.
                        if (mCommentInfoList.size() <= 0) {
                            state_layout.changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }

                        try {
                            // TopSmoothScroller targets jumpPosition; any exception from starting
                            // the scroll is printed and ignored.
                            if (jumpPosition != 0) {
                                TopSmoothScroller pager = new TopSmoothScroller(getActivity());
                                pager.setTargetPosition(jumpPosition);
                                linearLayoutManager.startSmoothScroll(pager);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, jsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed load-more undoes its increment. For example, if page 3 fails, pageNo
                // goes back from 3 to 2, and the next load-more asks for page 3 again.
                if (!isRefresh) {
                    pageNo -= 1;
                }
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                }
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    public void setCommentsListener(CommentsListener commentsListener) {
        mListener = commentsListener;
    }

    public interface CommentsListener {
        void onComments();
    }
}
