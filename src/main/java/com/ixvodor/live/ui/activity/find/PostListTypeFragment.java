/*
 * Shows a list of circle posts for one query type, with pull-to-refresh, load-more, a back-to-top
 * button and post sharing. Loading is handed to CirclePostListView through get_circle_post_list,
 * which is called with true on the first load, on refresh and on retry, and with false on
 * load-more. onActivityCreated gives the list view the post query type, the refresh and state
 * layouts and a share listener before the first load. The fragment registers with EventBus when
 * its view is made and unregisters when the view is destroyed; a refresh also posts an event.
 */
package com.ixvodor.live.ui.activity.find;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ShareDialog;
import com.ixvodor.live.modle.PostInfoList;
import com.ixvodor.live.modle.ResourceInfoBean;
import com.ixvodor.live.ui.circle.CirclePostListView;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostListTypeFragment extends Fragment {

    private View view;
    private Context mContext;
    /**
     * Sent with every list request, while postQueryType is passed to the list view only once.
     */
    private int squareQueryType;
    private int postQueryType;

    CirclePostListView postList;

    MultipleStatusLayout stateLayout;

    SmartRefreshLayout mRefreshLayout;

    ImageView backToTheTop;

    public PostListTypeFragment() {
        // Required empty public constructor
    }

    public static PostListTypeFragment newInstance(int squareQueryType, int postQueryType) {
        PostListTypeFragment fragment = new PostListTypeFragment();
        Bundle args = new Bundle();
        args.putInt("squareQueryType", squareQueryType);
        args.putInt("postQueryType", postQueryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_post_list_type, container, false);
        ButterKnife.inject(this, view);
        // Registering here pairs with unregistering in onDestroyView, once per view; the check
        // avoids the exception EventBus throws on a repeated registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Without arguments both query types stay 0.
        if (getArguments() != null) {
            squareQueryType = getArguments().getInt("squareQueryType");
            postQueryType = getArguments().getInt("postQueryType");
        }
        postList.setPostQueryType(postQueryType);
        // The list view is handed the same refresh and state layouts that this fragment configures
        // below, so both must already be bound.
        postList.setmRefreshLayout(mRefreshLayout).setState_layout(stateLayout);
        // The listener passes only the post to share; the dialog asks for the share type itself.
        postList.setPostListListener((shareType, infoList) -> share(infoList));

        postList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast requires the list's layout manager to be a LinearLayoutManager.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the button changes only when
                // scrolling stops: it hides when row 0 is the first visible row and shows for any
                // other position.
                if (newState == 0) {
                    if (position == 0) {
                        backToTheTop.setVisibility(View.GONE);
                    } else {
                        backToTheTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        initRefreshLayout();
        // Retry from the state layout reloads the same way as the first load.
        stateLayout.setReloadListener(() -> loadingData());
        loadingData();
        backToTheTop.setOnClickListener(v -> postList.getRecyclerView().smoothScrollToPosition(0));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any no-more-data state left by an earlier load-more so paging works again
                // after the reload.
                mRefreshLayout.setNoMoreData(false);
                loadingData();
                // Every registered subscriber receives this event, including this fragment's own
                // handler.
                EventBus.getDefault().post(new MessageEvent(42));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                postList.get_circle_post_list(false, squareQueryType);
            }
        });
    }

    private void loadingData() {
        postList.get_circle_post_list(true, squareQueryType);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        messageEvent.getMsgId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 帖子的分享
     */
    private void share(PostInfoList item) {
        String url = "";
        // The cover URL stays empty when the post has no resource info or both lists are empty.
        ResourceInfoBean resourceInfo = item.getResourceInfo();
        if (resourceInfo != null) {
            List<ResourceInfoBean.ImageListBean> imageList = item.getResourceInfo().getImageList();
            List<ResourceInfoBean.VideoListBean> videoList = item.getResourceInfo().getVideoList();
            //1图片
            if (imageList != null && imageList.size() > 0) {
                url = imageList.get(0).getImage();
            }
            //2视频
            if (videoList != null && videoList.size() > 0) {
                url = videoList.get(0).getCoverImageUrl();
            }
        }

        List<String> socialMedia = new ArrayList<>();
        //loading一个分享
        final ShareDialog mShareDialog = new ShareDialog(getActivity(), socialMedia, false);
        final String finalUrl = url;
        mShareDialog.initData()
                .showAtLocation()
                .setListOnClick(shareType -> {
                    // The share link comes from the post's relateInfo and is read only when a
                    // share type is picked.
                    mShareDialog.goShare(getActivity(), item.getRelateInfo().getShareUrl(),
                            item.getTitle(), "上多球直播，专业的赛事直播，更多福利等您来领！", finalUrl, shareType);
                });
    }
}
