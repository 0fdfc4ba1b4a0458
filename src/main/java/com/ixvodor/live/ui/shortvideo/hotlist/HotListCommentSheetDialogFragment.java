/*
 * Shows a bottom sheet of paged comments for one video in a collection and lets a logged-in user
 * post a top-level comment, reply to a comment, or reply to a reply. onViewCreated reads the
 * arguments, builds the list and adapter, wires the views and load-more, then asks for page 1.
 * Each click handler sets the reply fields (iComment, primaryCommentId, replyCommentId,
 * replyTarget) before opening ReplyMsgDialog, and userReleaseComments reads those fields when the
 * dialog sends text. A successful post notifies the listener and reloads page 1.
 */
package com.ixvodor.live.ui.shortvideo.hotlist;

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
import androidx.recyclerview.widget.LinearSmoothScroller;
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
import com.ixvodor.live.modle.PostCommentInfo;
import com.ixvodor.live.modle.response.TwoCommentInfo;
import com.ixvodor.live.modle.response.VideoCommentInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.widget.TopSmoothScroller;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//热榜视频评论
public class HotListCommentSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Root inflated in onCreateView; initView and initRecyclerView look up their child views from
     * it.
     */
    private View view;
    private Context mContext;
    private ImageView closeBtn;
    private EditText etCommentInput;
    private ImageView emojiBtn;
    private TextView sendBtn;

    private RecyclerView mRecyclerView;

    private TextView commentTotal;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout state_layout;

    /**
     * The same list object is passed to the adapter in initRecyclerView; queryCommentsInfo clears
     * it or appends to it and then calls notifyDataSetChanged.
     */
    private List<VideoCommentInfoBean> mCommentInfoList = new ArrayList<>();
    private HotListShortVideoCommentAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * pageNo starts at 1. The load-more listener raises it, a refresh sets it back to 1, and a
     * failed load-more lowers it again. Each request sends pageSize 50.
     */
    private int pageNo = 1, pageSize = 50;
    private int videoId;
    private int collectionId;
    /**
     * Stays null until the first successful page arrives, so pull-ups before then are ignored by
     * the load-more listener.
     */
    private PostCommentInfo videoCommentInfo;
    //输入框
    private ReplyMsgDialog replyMsgDialog;
    /**
     * Set only by the emoji button and cleared by the dialog's close callback; showMsgDialog reads
     * it to decide whether to open the emoji panel.
     */
    private boolean isShowEmoji = false;
    private String replyTarget = "";
    /**
     * Adapter position to scroll to after a page loads, where 0 means no jump. Load-more and a
     * successful post both reset it, so only the first load jumps.
     */
    private int jumpPosition = 0;
    private int offsetY;
    private CommentsListener mListener;
    /**
     * Sent as commentType; each click handler sets it before the dialog opens.
     */
    private String iComment = "1";//用户本次发表的评论类型.评论为1,回复为2,子评论回复为3
    private String replyCommentId = "";  //回复的评论id.评论默认为空
    private String primaryCommentId = "";  //一级评论id

    /**
     * With no jumpPosition key, initData reads the default 0, so no jump happens.
     */
    public static HotListCommentSheetDialogFragment newInstance(int videoId, int collectionId) {
        HotListCommentSheetDialogFragment sheetFragment = new HotListCommentSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("collectionId", collectionId);
        bundle.putInt("videoId", videoId);
        sheetFragment.setArguments(bundle);

        return sheetFragment;
    }

    /**
     * For example, jumpPosition 5 makes the first successful load smooth-scroll the list toward
     * item 5.
     */
    public static HotListCommentSheetDialogFragment newInstance(int videoId, int collectionId, int jumpPosition) {
        HotListCommentSheetDialogFragment sheetFragment = new HotListCommentSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("collectionId", collectionId);
        bundle.putInt("videoId", videoId);
        bundle.putInt("jumpPosition", jumpPosition);
        sheetFragment.setArguments(bundle);

        return sheetFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = R.style.BottomSheetEdit;
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, theme);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.sheet_dialog_fragment_comment, container, false);
        // Both the dialog window and the host activity window are set to adjust nothing, so the
        // keyboard does not resize or pan them; text entry happens in ReplyMsgDialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before the init calls, because the adapter, layout manager and click
        // handlers all use mContext.
        mContext = getActivity();
        // initData must run before initRecyclerView so the adapter gets the real ids. initView
        // must run before initRefreshLayout and queryCommentsInfo, since both use refreshLayout
        // and state_layout.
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
     * Requires the arguments Bundle that newInstance sets; missing keys read as 0.
     */
    private void initData() {
        Bundle arguments = getArguments();
        videoId = arguments.getInt("videoId", 0);
        collectionId = arguments.getInt("collectionId", 0);
        jumpPosition = arguments.getInt("jumpPosition", 0);
    }

    private void initRefreshLayout() {
        //关掉嵌套滑动，只保留上拉加载更多
        refreshLayout.setEnableNestedScroll(false);
        // Pull-down refresh is off; page 1 is reloaded only by the first load, the reload button
        // and a successful post.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (videoCommentInfo != null) {
                    pageNo++;
                    // Clearing the jump target keeps the list from scrolling back to the target
                    // item after each extra page is appended.
                    jumpPosition = 0;
                    queryCommentsInfo(false);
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
     * Runs from onStart, once the dialog's sheet view exists. Peek height and layout height are
     * both set to 70% of the screen, for example 2000 px gives 1400, so the expanded sheet stops
     * at that height.
     */
    private void setLayout() {
        View bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (null != bottomSheet) {
            int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(height);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) (bottomSheet.getLayoutParams());
            layoutParams.height = height;
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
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
        // Not focusable, so a tap opens no keyboard in the sheet and goes to the click listener,
        // which opens ReplyMsgDialog.
        etCommentInput.setFocusable(false);

        etCommentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When IntentStart.starLogin returns true the click is dropped and no dialog
                // opens.
                if (IntentStart.starLogin(mContext)) return;

                // Resets the reply fields so the post is a top-level comment with empty parent and
                // reply ids.
                iComment = "1";
                primaryCommentId = "";
                replyCommentId = "";
                replyTarget = "爱评论的人最有趣~";
                showMsgDialog();
            }
        });

        emojiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IntentStart.starLogin(mContext)) return;

                iComment = "1";
                primaryCommentId = "";
                replyCommentId = "";

                isShowEmoji = true;
                replyTarget = "爱评论的人最有趣~";
                showMsgDialog();
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IntentStart.starLogin(mContext)) return;

                // The inline field never gets text because it cannot take focus, so this button
                // only shows the empty-content message. Posting happens through the dialog's send
                // callback.
                ToastUtils.show(mContext, "评论内容不能为空");
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotListCommentSheetDialogFragment.this.dismiss();
            }
        });

        // Retry from the error or empty state reloads page 1.
        state_layout.setReloadListener(new MultipleStatusLayout.ReloadListener() {
            @Override
            public void reloadClickListener() {
                queryCommentsInfo(true);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);

        mRecyclerView.setNestedScrollingEnabled(true);

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions.
        mRecyclerView.setHasFixedSize(true);
        // videoId and collectionId must already be filled in by initData at this point, or the
        // adapter receives 0.
        adapter = new HotListShortVideoCommentAdapter(mContext, mCommentInfoList, videoId, collectionId);
        mRecyclerView.setAdapter(adapter);

        adapter.setListClickListener(new HotListShortVideoCommentAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, VideoCommentInfoBean bean, View view) {
                if (IntentStart.starLogin(mContext)) return;

                // Type 2 replies to a top-level comment: the tapped comment becomes the primary id
                // and replyCommentId stays empty.
                iComment = "2";
                primaryCommentId = bean.getCommentId() + "";
                replyCommentId = "";
                replyTarget = "回复" + bean.getUserInfo().getUsername();
                showReplyMsgDialog(view);
            }

            @Override
            public void onReplyListClick(int position, TwoCommentInfo twoCommentInfoBean, View view) {
                if (IntentStart.starLogin(mContext)) return;

                // Type 3 replies to a second-level comment. The primary id is that reply's
                // top-level parent, replyCommentId is the reply itself, and the hint names the
                // user returned by getRecallUserInfo.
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

    private void showMsgDialog() {
        // A new dialog is built on each call. Its send callback passes the text to
        // userReleaseComments, which reads the reply fields as they are at send time.
        replyMsgDialog = new ReplyMsgDialog(mContext, new ReplyMsgDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String content) {
                userReleaseComments(content);
            }

            @Override
            public void dialogClose() {
                isShowEmoji = false;
            }
        });
        replyMsgDialog.show();
        // The emoji panel is opened only after show(), once the dialog is on screen.
        if (isShowEmoji) {
            replyMsgDialog.showEmojiLayout();
        }
        replyMsgDialog.setReplyTarget(replyTarget);
    }

    /**
     * Public scroll hook; any exception, for example when mRecyclerView is still null before the
     * view exists, is printed and ignored.
     */
    public void scrollLocation(int dy) {
        try {
            mRecyclerView.smoothScrollBy(0, dy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the text with the reply fields set by the last click handler. On success it clears
     * jumpPosition and reloads page 1 so the new comment shows up. On a failed or faulted call it
     * only shows a toast.
     */
    private void userReleaseComments(String content) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("businessId", collectionId);
        params.put("businessDetailId", videoId);
        params.put("commentType", iComment);
        params.put("content", content);
        params.put("replyCommentId", replyCommentId);
        params.put("primaryCommentId", primaryCommentId);
        params.put("businessType", "5"); //热榜合集
        mAnchorImpl.base_user_release_comments(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String modelJson) {
                NetJsonBean<Object> baseDataBean = GsonTool.json2Bean(modelJson, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (baseDataBean.isSuccess()) {
                    if (mListener != null) mListener.onComments();
                    jumpPosition = 0;
                    queryCommentsInfo(true);
                } else {
                    Toast.makeText(mContext, baseDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * A refresh resets pageNo to 1 and clears the no-more-data flag so load-more works again after
     * an earlier last page. A load-more keeps pageNo as the listener advanced it, and a failed
     * load-more steps it back so the same page is asked for again.
     */
    private void queryCommentsInfo(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("businessDetailId", videoId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("queryType", 1);
        mAnchorImpl.queryCommentsInfo(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String modelJson) {
                // The state goes to NORMAL first; further down it may switch to EMPTY.
                // finishLoadMore stops a running load-more spinner.
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                if (refreshLayout != null) refreshLayout.finishLoadMore();

                NetJsonBean<PostCommentInfo> baseDataBean = GsonTool.json2Bean(modelJson, new TypeToken<NetJsonBean<PostCommentInfo>>() {
                }.getType());
                if (baseDataBean.isSuccess()) {
                    if (baseDataBean.getData() != null) {
                        videoCommentInfo = baseDataBean.getData();

                        // hasNextMark 0 marks the last page and blocks further pull-ups; the next
                        // refresh clears that flag again.
                        if (baseDataBean.getData().getHasNextMark() == 0)
                            refreshLayout.finishLoadMoreWithNoMoreData();

                        commentTotal.setText("评论 " + baseDataBean.getData().getCommentTotalCount());

                        // The list is cleared only after the response arrives, so the old comments
                        // stay on screen while the request is pending.
                        if (isRefresh) mCommentInfoList.clear();
                        if (baseDataBean.getData().getBaseUserOneLevelCommentInfoDTOS() != null) {
                            mCommentInfoList.addAll(baseDataBean.getData().getBaseUserOneLevelCommentInfoDTOS());
                            adapter.notifyDataSetChanged();
                            // After a refresh the list scrolls back to the top so the newest first
                            // page is in view.
                            if (isRefresh) mRecyclerView.smoothScrollToPosition(0);
                        }
                        // Checked after the merge, so an empty first page, or an empty list after
                        // a refresh, shows the EMPTY state.
                        if (mCommentInfoList.size() <= 0)
                            state_layout.changePageState(MultipleStatusLayout.PageState.EMPTY);
                        try {
                            // Errors from building or starting the scroller, for example after the
                            // fragment has detached and getActivity returns null, are printed and
                            // skipped.
                            if (jumpPosition != 0) {
                                LinearSmoothScroller linearSmoothScroller = new TopSmoothScroller(getActivity());
                                linearSmoothScroller.setTargetPosition(jumpPosition);
                                linearLayoutManager.startSmoothScroll(linearSmoothScroller);
                            }
                        } catch (Exception mE) {
                            mE.printStackTrace();
                        }

                    }
                } else {
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    // For example, a load-more that raised pageNo from 2 to 3 and then fails
                    // brings it back to 2, so the next pull asks for page 3 again.
                    if (!isRefresh) pageNo--;
                    Toast.makeText(mContext, baseDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                if (refreshLayout != null) refreshLayout.finishLoadMore();
                // Same page rollback as for an unsuccessful response, here used when the request
                // itself fails.
                if (!isRefresh) pageNo--;
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    //回调接口
    public void setCommentsListener(CommentsListener listener) {
        // The listener is called after each successful post, before page 1 is reloaded.
        mListener = listener;
    }

    /**
     * Callback the host implements to learn that the user posted a comment.
     */
    public interface CommentsListener {
        void onComments();
    }
}
