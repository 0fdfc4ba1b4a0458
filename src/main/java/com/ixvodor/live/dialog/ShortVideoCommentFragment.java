/*
 * Shows the comment list for one short video, with a header that sums up the video and a 60dp
 * spacer footer, and lets the user post comments and replies. onViewCreated registers for
 * EventBus, reads the video, builds the list and header, binds the state and refresh layouts, then
 * loads page 1. Posting follows one path: an input method or an adapter reply click sets iComment,
 * primaryCommentId, replyCommentId and replyTarget, then opens ReplyMsgDialog, whose send callback
 * posts through AnchorImpl. A successful post reloads page 1. pageNo, mCommentInfoList and
 * videoCommentInfo are shared by the first load, load-more and reloads.
 */
package com.ixvodor.live.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.FollowFindVideo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.TwoCommentInfo;
import com.ixvodor.live.modle.response.VideoCommentInfo;
import com.ixvodor.live.modle.response.VideoCommentInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.adapter.ShortVideoCommentAdapterV2;
import com.ixvodor.live.ui.video.allvideo.AllVideosListActivity;
import com.ixvodor.live.ui.video.attentionvideo.AttentionVideoActivity;
import com.ixvodor.live.ui.video.attentionvideo.RoundBackgroundColorSpan;
import com.ixvodor.live.ui.widget.TopSmoothScroller;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoCommentFragment extends Fragment {


    private Context mContext;
    private View view;

    private RecyclerView mRecyclerView;
    private ShortVideoCommentAdapterV2 adapter;
    /**
     * The same list instance is handed to the adapter, so every clear or addAll here must be
     * followed by notifyDataSetChanged for the rows to match.
     */
    private List<VideoCommentInfoBean> mCommentInfoList = new ArrayList<>();
    /**
     * Stays null until a load succeeds with data; load-more only asks for the next page once it is
     * set.
     */
    private VideoCommentInfo videoCommentInfo;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page counter: a refresh sets it to 1 and each load-more adds 1 before querying.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private boolean isShowEmoji = false;
    private String replyTarget = "";
    private ReplyMsgDialog replyMsgDialog;
    /**
     * Shared with the header and the request maps; a successful load writes the server's total
     * comment count back into it.
     */
    private FollowFindVideo followFindVideo;

    private int jumpPosition = 0;//跳转到指定的位置position

    private View headerView;
    private TextView tvTitle, tvCountAndTime, tvLikeCount, tvCommentCount;

    private String iComment = "1";//评论(1)or回复(2)or回复的回复(3)
    private String replyCommentId = "";//回复的评论ID
    private String primaryCommentId = "";//一级评论ID

    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout state_layout;

    //新建 用于传参数
    public static ShortVideoCommentFragment newInstance(FollowFindVideo followFindVideo) {
        // The video is stored under "videoInfo", which is the key initData reads back.
        ShortVideoCommentFragment fragment = new ShortVideoCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoInfo", followFindVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_short_video_comment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // The isRegistered guard keeps a recreated view from registering the fragment twice;
        // onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initRecyclerView needs followFindVideo from initData, and
        // queryCommentsInfo needs refreshLayout and state_layout, which initView assigns.
        initData();
        initRecyclerView();
        initView();
        initRefreshLayout();
        queryCommentsInfo(true);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // A video passed to setVideoInfo before the view exists is kept; the argument is only read
        // when none was set.
        if (followFindVideo == null) {
            followFindVideo = (FollowFindVideo) bundle.getSerializable("videoInfo");
        }
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off, so new data arrives only through load-more, the error-page
        // reload, a posted comment or event 122.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before the first successful load the spinner is just closed and pageNo is left
                // as it is.
                if (videoCommentInfo != null) {
                    pageNo++;
                    // Resetting jumpPosition keeps a later page from scrolling the list back to an
                    // earlier target.
                    jumpPosition = 0;
                    queryCommentsInfo(false);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initView() {
        state_layout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        // The error page's reload button starts over from page 1.
        state_layout.setReloadListener(new MultipleStatusLayout.ReloadListener() {
            @Override
            public void reloadClickListener() {
                queryCommentsInfo(true);
            }
        });
    }

    public void setVideoInfo(FollowFindVideo video) {
        followFindVideo = video;
        // Before the view is created the header TextViews are still null, so the header is drawn
        // later by initRecyclerView from the stored video.
        if (tvCountAndTime != null) {
            updateHeaderUI();
        }
    }

    //评论
    public void showCommentInput() {
        // When IntentStart.starLogin returns true the method stops without opening the input
        // dialog.
        if (IntentStart.starLogin(mContext)) return;
        iComment = "1";
        primaryCommentId = "";
        replyCommentId = "";
        replyTarget = "爱评论的人最有趣~";
        showMsgDialog();
    }

    //表情评论
    public void showEmojiCommentInput() {
        if (IntentStart.starLogin(mContext)) return;
        iComment = "1";
        primaryCommentId = "";
        replyCommentId = "";
        // The flag is cleared only by the dialog's dialogClose callback, and showMsgDialog reads
        // it to open the emoji panel.
        isShowEmoji = true;
        replyTarget = "爱评论的人最有趣~";
        showMsgDialog();
    }

    private void initRecyclerView() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(true);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // The adapter gets the video and collection ids once, at creation; a later setVideoInfo
        // does not change them.
        adapter = new ShortVideoCommentAdapterV2(mCommentInfoList, followFindVideo.getVideoInfo().getId(), followFindVideo.getVideoInfo().getCollectionId());
        mRecyclerView.setAdapter(adapter);
        adapter.setListClickListener(new ShortVideoCommentAdapterV2.ListClickListener() {
            @Override
            public void onListClick(int position, VideoCommentInfoBean bean, View view) {
                //回复
                if (IntentStart.starLogin(mContext)) return;
                iComment = "2";
                // Appending "" turns the numeric id into a string, e.g. commentId 42 becomes "42";
                // a top-level reply sends an empty replyCommentId.
                primaryCommentId = bean.getCommentId() + "";
                replyCommentId = "";
                replyTarget = "回复" + bean.getUserInfo().getUsername();
                showReplyMsgDialog(view);
            }

            @Override
            public void onReplyListClick(int position, TwoCommentInfo bean, View view) {
                //回复的回复
                if (IntentStart.starLogin(mContext)) return;
                iComment = "3";
                // A reply to a reply names its top-level comment as primaryCommentId and the
                // second-level comment it answers as replyCommentId.
                primaryCommentId = bean.getOneCommentId() + "";
                replyCommentId = bean.getCommentId() + "";
                replyTarget = "回复" + bean.getRecallUserInfo().getUsername();
                showReplyMsgDialog(view);
            }
        });

        headerView = View.inflate(getContext(), R.layout.header_view_short_video, null);

        tvTitle = headerView.findViewById(R.id.aav_tv_title);
        tvCountAndTime = headerView.findViewById(R.id.hvsv_tv_count_and_time);
        tvLikeCount = headerView.findViewById(R.id.hvsv_tv_like_count);
        tvCommentCount = headerView.findViewById(R.id.hvsv_tv_comment_count);

        // The header is added before any data loads, so comment rows come after it in the
        // adapter's positions.
        adapter.addHeaderView(headerView);

        View hiddenV = new View(getContext());
        //底部填充一个占位View
        hiddenV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(60)));
        adapter.addFooterView(hiddenV);

        updateHeaderUI();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(-1) is false once the list is at its top, and only then may
                // the outer container take the gesture; the host activity must be an
                // AttentionVideoActivity or the cast throws.
                boolean canScroll = mRecyclerView.canScrollVertically(-1);
                //列表已到顶部时允许外层拦截滑动
                ((AttentionVideoActivity) getActivity()).setNeedIntercept(!canScroll);
            }
        });
    }

    public void jumpUserHome() {
        //作者主页
        IntentStart.toHomepage(getContext(), String.valueOf(followFindVideo.getAuthorInfo().getUid()));
    }

    public void jumpVideoSet() {
        //专辑主页
        Intent intent = new Intent(getActivity(), AllVideosListActivity.class);
        intent.putExtra("collectionName", followFindVideo.getVideoInfo().getCollectionName());
        intent.putExtra("CollectionId", followFindVideo.getVideoInfo().getCollectionId());
        startActivity(intent);
    }

    private void updateHeaderUI() {
        // Play count and time are joined into one string, e.g. play count 1200 gives "1200播放 "
        // followed by the time; likes and comments get "赞" and "评论" appended.
        tvCountAndTime.setText(String.format("%s播放 %s", followFindVideo.getVideoInfo().getPlayCount(), followFindVideo.getVideoInfo().getTime()));
        tvLikeCount.setText(followFindVideo.getVideoInfo().getLikeCount() + "赞");
        tvCommentCount.setText(followFindVideo.getVideoInfo().getCommentCount() + "评论");
        String author = followFindVideo.getAuthorInfo().getUserName();
        // An empty author or title is shown as "-" so the spans still have text to attach to.
        if (StringUtils.isEmpty(author)) {
            author = "-";
        }
        String title = followFindVideo.getVideoInfo().getTitle();
        if (StringUtils.isEmpty(title)) {
            title = "-";
        }

        String collectionName = followFindVideo.getVideoInfo().getCollectionName();

        // The author name and full-width colon form one red clickable span that opens the author's
        // homepage; the title follows as plain text.
        SpanUtils utils = SpanUtils.with(tvTitle)
                .append(author + "：").setClickSpan(Color.parseColor("#FC3434"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //作者主页
                        jumpUserHome();
                    }
                })
                .append(title);

        // With a collection name, "#name" gets a white click span inside a rounded red background
        // and opens the collection list.
        if (!StringUtils.isEmpty(collectionName)) {
            utils.append("#" + collectionName)
                    .setClickSpan(Color.WHITE, false, v -> {
                        jumpVideoSet();
                    })
                    .setSpans(new RoundBackgroundColorSpan(Color.parseColor("#FF3434"), Color.WHITE, 10))
                    .append(" ")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //隐藏塞入的空格
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {

                        }
                    });
        }
        // Because the builder was bound to tvTitle, create() builds the text and sets it on that
        // view.
        utils.create();
    }

    private void showReplyMsgDialog(View view) {
        showMsgDialog();
    }

    private void showMsgDialog() {
        // A new dialog is built on each call, and the reply fields set just before decide what
        // sendMsg posts.
        replyMsgDialog = new ReplyMsgDialog(mContext, new ReplyMsgDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String message) {
                userReleaseComments(message);
            }

            @Override
            public void dialogClose() {
                // Clearing the flag here makes the next plain comment open without the emoji
                // panel.
                isShowEmoji = false;
            }
        });
        replyMsgDialog.show();
        if (isShowEmoji) {
            replyMsgDialog.showEmojiLayout();
        }
        // The hint is set after show(), once the dialog has been created.
        replyMsgDialog.setReplyTarget(replyTarget);
    }

    public void scrollLocation(int offsetY) {
        try {
            // Scrolls the list by a pixel offset; any exception is printed and otherwise ignored.
            mRecyclerView.smoothScrollBy(0, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void userReleaseComments(String content) {
        Map<String, Object> map = new HashMap<>();
        // Collection and video ids come from followFindVideo; for a top-level comment both comment
        // ids go as empty strings.
        map.put("collectionId", followFindVideo.getVideoInfo().getCollectionId());
        map.put("videoId", followFindVideo.getVideoInfo().getId());
        map.put("commentType", iComment);

        map.put("content", content);
        map.put("replyCommentId", replyCommentId);
        map.put("primaryCommentId", primaryCommentId);

        OnSuccess onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                NetJsonBean<Object> netJsonBean =
                        GsonTool.json2Bean(response, new TypeToken<NetJsonBean<Object>>() {
                        }.getType());
                // The listener is told first, then page 1 is reloaded so the new comment and the
                // updated count appear.
                if (netJsonBean.isSuccess()) {
                    if (mListener != null) {
                        mListener.onComments();
                    }

                    jumpPosition = 0;
                    queryCommentsInfo(true);
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

        mAnchorImpl.userReleaseComments(map, onSuccess);
    }

    private void queryCommentsInfo(boolean refresh) {
        if (refresh) {
            // A refresh restarts at page 1 and turns load-more back on, undoing an earlier "no
            // more data" or failure.
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
            refreshLayout.setEnableLoadMore(true);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", followFindVideo.getVideoInfo().getId());
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        map.put("uid", SignOutUtil.getUserId());

        OnSuccess onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // The page state is set to normal before the body is parsed; an empty result or
                // failure then overrides it.
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                if (refreshLayout != null) refreshLayout.finishLoadMore();

                NetJsonBean<VideoCommentInfo> netJsonBean =
                        GsonTool.json2Bean(response, new TypeToken<NetJsonBean<VideoCommentInfo>>() {
                        }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        videoCommentInfo = netJsonBean.getData();

                        // The server's total count replaces the local comment count, and the
                        // header is redrawn so its comment figure matches.
                        followFindVideo.getVideoInfo().setCommentCount(String.valueOf(videoCommentInfo.getCommentTotalCount()));
                        updateHeaderUI();

                        // A hasNextMark of 0 means no next page: the footer shows its end state
                        // and load-more is turned off until the next refresh.
                        if (netJsonBean.getData().getHasNextMark() == 0) {//是否有下一页
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setEnableLoadMore(false);
                        }

                        // Only a refresh clears the list; a load-more appends the new page after
                        // the rows already shown.
                        if (refresh) {
                            mCommentInfoList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (netJsonBean.getData().getVideoCommentInfo() != null) {
                            mCommentInfoList.addAll(netJsonBean.getData().getVideoCommentInfo());
                            adapter.notifyDataSetChanged();
                            if (refresh) mRecyclerView.smoothScrollToPosition(0);
                        }

                        // The empty page appears only when no rows are left after this page, not
                        // merely when this page brought none.
                        if (mCommentInfoList.size() <= 0) {
                            state_layout.changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }
                        //让我的回复滚动到UI上方，如果加载第二、三页则无效
                        try {
                            // When jumpPosition is set, TopSmoothScroller moves that adapter
                            // position into view; on errors the list is left where it is.
                            if (jumpPosition != 0) {
                                LinearSmoothScroller scroller = new TopSmoothScroller(getActivity());
                                scroller.setTargetPosition(jumpPosition);
                                linearLayoutManager.startSmoothScroll(scroller);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A server-reported failure takes the same path as a network failure.
                    onFault(netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // After a failed refresh, load-more stays off until the error page's reload or
                // another refresh turns it back on.
                if (refresh) {
                    refreshLayout.setEnableLoadMore(false);
                }
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                if (refreshLayout != null) refreshLayout.finishLoadMore();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

        mAnchorImpl.queryCommentsInfo(map, onSuccess);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only event id 122 triggers a reload of page 1; all other events are ignored.
        if (messageEvent.getMsgId() == 122) {
            queryCommentsInfo(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private CommentsListener mListener;

    /**
     * The listener is notified after each successful comment or reply, before the list reloads.
     */
    public void setCommentsListener(CommentsListener listener) {
        mListener = listener;
    }

    public interface CommentsListener {
        void onComments();//评论或回复
    }
}
