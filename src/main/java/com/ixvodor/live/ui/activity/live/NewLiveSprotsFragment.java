/*
 * Builds a live-sports home screen from server data: a banner card, a two-column grid of live
 * anchors, and a list of voice rooms. While the first responses are pending, a skeleton
 * placeholder covers the content. onCreateView runs iniView, which binds the views, sets up the
 * voice-room list and shows the skeleton. onActivityCreated then wires pull-to-refresh and fires
 * the banner, anchor-page and voice-room requests. Each request callback hides the skeleton and
 * fills its own view. The anchor grid pages through results: pageNo and onlineAnchorlist are
 * shared between getOnlineList, the refresh and load-more listeners, and the grid adapter that
 * renders that same list.
 */
package com.ixvodor.live.ui.activity.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.VoiceRoomListInfo;
import com.beltavo.voicebase.model.VoiceRoomListResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.widget.GridSpacingItemDecoration;
import com.beltavo.voicesdk.adapter.VoiceRoomListAdapter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.ui.activity.HtmlCYJActivity;
import com.ixvodor.live.ui.activity.live.bean.BannerImageList;
import com.ixvodor.live.ui.activity.live.bean.HotAnchorListInfo;
import com.ixvodor.live.ui.activity.live.bean.JDSS;
import com.ixvodor.live.ui.activity.live.bean.OnLineAnchorListInfo;
import com.ixvodor.live.ui.banner.BannerMultipleTypesView;
import com.ixvodor.live.ui.homepage.ShowAdvert;
import com.ixvodor.live.ui.video.allvideo.AllVideoAdapter;
import com.ixvodor.live.ui.video.allvideo.VideoCollections;
import com.ixvodor.live.ui.widget.ProfilePicturePendantView;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLiveSprotsFragment extends Fragment {
    private BannerMultipleTypesView banner;

    private CardView rl_all_videos;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView containerRcv;
    private RecyclerView hotRv;
    private TextView tv_more;
    private ImageView tv_more_1;
    private ImageView iv_dsb;
    private NestedScrollView nsv_main;
    private LinearLayout container;
    private BaseQuickAdapter hotAnchorAdapter;
    private List<HotAnchorListInfo.Data.AnchorInfoList> hotAnchorlist = new ArrayList<>();

    private ViewFlipper vf_notice_scroll;

    private RecyclerView voiceRoomRlv;
    private VoiceRoomListAdapter voiceRoomListAdapter;

    private BaseQuickAdapter onlineAdapter;
    /**
     * Backing list handed to the grid adapter by reference. getOnlineList clears or appends to it
     * and then notifies the adapter, so the grid shows whatever this list holds.
     */
    private List<OnLineAnchorListInfo.Data.AnchorInfoList> onlineAnchorlist = new ArrayList<>();
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    private AllVideoAdapter rcvAdapter;
    private List<VideoCollections.Collections> itemList = new ArrayList<>();
    private int mCollectionId = 0;
    private int newHasNextMark = 1;
    /**
     * Next page number to request. It starts at 1, and a refresh resets it to 1. It advances by
     * one only after a page arrives with at least one anchor.
     */
    private int pageNo = 1;
    /**
     * Created in iniView before any request is sent, so every success callback can call hide() on
     * it without a null check.
     */
    private SkeletonScreen skeletonScreen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_live_sprots, container, false);
        iniView(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the banner against the view's lifecycle rather than the fragment's, so the
        // banner receives events that follow the view being created and destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        // Listeners are attached before the first requests go out. The first getOnlineList call
        // passes true, so its callback runs the refresh branch and finishes the refresh state.
        initRefreshLayout();
        iniFunBanner();
        initOnlineAdapter();
        // The first page is loaded as a refresh, which clears the list and resets pageNo before
        // appending.
        getOnlineList(true);

        initVoiceRoomListData();

        // Opens the reward-list web page in HtmlCYJActivity. The same label goes into both
        // source_page and title, and the url comes from Constants.REWARD_LIST.
        iv_dsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("source_page", "穿云箭打赏榜");
                bundle.putString("title", "穿云箭打赏榜");
                bundle.putString("url", Constants.REWARD_LIST);
                IntentStart.star(getActivity(), HtmlCYJActivity.class, bundle);
            }
        });
    }

    /**
     * Looks up every view used later. It also builds the voice-room list with an empty adapter
     * that initVoiceRoomListData fills, and ends by showing the skeleton over the container.
     */
    public void iniView(View root) {
        banner = root.findViewById(R.id.banner);
        rl_all_videos = root.findViewById(R.id.rl_all_videos);
        refreshLayout = root.findViewById(R.id.srl_refresh_layout);
        containerRcv = root.findViewById(R.id.rcv_notify_friend_container);
        hotRv = root.findViewById(R.id.bestPlanRv);
        // The horizontal hot-anchor list starts hidden, and no code in this class makes it visible
        // again.
        hotRv.setVisibility(View.GONE);
        tv_more = root.findViewById(R.id.tv_more);
        tv_more_1 = root.findViewById(R.id.tv_more_1);
        iv_dsb = root.findViewById(R.id.iv_dsb);
        nsv_main = root.findViewById(R.id.nsv_main);
        container = root.findViewById(R.id.container);
        vf_notice_scroll = root.findViewById(R.id.vf_notice_scroll);
        voiceRoomRlv = root.findViewById(R.id.voiceRoomRlv);
        // The voice-room adapter starts with no data. setNewData in initVoiceRoomListData replaces
        // its contents once the response arrives.
        voiceRoomListAdapter = new VoiceRoomListAdapter(null);
        voiceRoomRlv.setAdapter(voiceRoomListAdapter);
        // Adds 12 dp of spacing around each item of a one-span grid.
        voiceRoomRlv.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(12), true));
        voiceRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The room id is held as a string and parsed to an int before the join call. The
                // room type is passed through unchanged.
                VoiceRoomListInfo item = (VoiceRoomListInfo) voiceRoomListAdapter.getItem(position);
                VoiceRoomManage.getInstance().joinVoiceRoom(getActivity(), item.type, Integer.parseInt(item.id));
            }
        });
        // Must run after container has been found above, because Skeleton.bind attaches to that
        // view.
        initSkeletonLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the advert check with code 11 repeats each
        // time the fragment returns to the foreground.
        new ShowAdvert(getActivity()).checkShowAdvertMark(11);
    }

    /**
     * Reports whether a list is scrolled to its end by checking visible extent plus scroll offset
     * against total range. For example, extent 800 plus offset 1200 gives 2000, which is at least
     * a range of 2000, so the result is true. A null view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Fetches the voice rooms. RxUtils supplies the thread scheduling and unwraps the result
     * before onNext sees it.
     */
    private void initVoiceRoomListData() {
        HttpRequest.getApiImpl()
                .getRoomListForLiveHouse()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomListResp>() {
                    @Override
                    public void onNext(VoiceRoomListResp voiceRoomListResp) {
                        // Replaces the adapter's whole data set with the returned records, so
                        // repeated calls from a refresh do not accumulate rooms.
                        voiceRoomListAdapter.setNewData(voiceRoomListResp.getRecords());
                    }

                    @Override
                    protected void onError(ApiHttpException e) {

                    }
                });
    }

    private void iniJDSS() {
        mMyAccountInfoImpl.getHotFocusEventList(new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                skeletonScreen.hide();
                Log.e("iniJDSS", "--onSuccess--" + s);
                Gson gson = new Gson();
                JDSS jdss = gson.fromJson(s, JDSS.class);
                if (jdss != null && jdss.getData() != null && jdss.getData().getEventInfoList().size() > 0) {
                    ArrayList<JDSS.Data.EventInfoList> mEventInfoList = new ArrayList<>();
                    mEventInfoList.clear();
                    if (jdss.getData().getEventInfoList() != null) {
                        mEventInfoList.addAll(jdss.getData().getEventInfoList());
                        startFlipping(vf_notice_scroll, mEventInfoList);
                    }
                }
            }

            @Override
            public void onFault(String s) {
                Log.e("iniJDSS", "--onSuccess--" + s);
                new Gson();
            }
        }));
    }

    /**
     * Requests the banner images (the 4 is passed straight to the request) and parses the JSON
     * reply with Gson.
     */
    private void iniFunBanner() {
        mMyAccountInfoImpl.getBannreImageList(4, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                skeletonScreen.hide();
                Gson gson = new Gson();
                BannerImageList info = gson.fromJson(s, BannerImageList.class);
                if (info != null && info.getData() != null) {
                    // An empty image list hides the whole banner card. A non-empty list shows the
                    // card and hands the images to the banner view.
                    if (info.getData().getWheelPlayImages().size() < 1) {
                        rl_all_videos.setVisibility(View.GONE);
                    } else {
                        rl_all_videos.setVisibility(View.VISIBLE);
                        banner.setBannerList(info.getData().getWheelPlayImages());
                    }
                }
            }

            @Override
            public void onFault(String s) {

            }
        }));
    }

    /**
     * Loads one page of live anchors for the current pageNo. With true it acts as a refresh: it
     * replaces the list and finishes the refresh indicator. With false it appends and finishes
     * load-more instead.
     */
    private void getOnlineList(Boolean mRefreshOrLoadMore) {
        Map<String, Object> map = new HashMap<>();
        // The request sends the current page, an anchorType of 1 and an isLive of 1 as query
        // values.
        map.put("pageNo", pageNo);
        map.put("anchorType", 1);
        map.put("isLive", 1);
        mMyAccountInfoImpl.getLiveAnchorListInfo(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                // The indicator is finished before the body is parsed, so it stops even when the
                // reply is stale or empty.
                skeletonScreen.hide();
                if (mRefreshOrLoadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                Log.e("getOnlineList", s + "-----" + pageNo);
                Gson gson = new Gson();
                OnLineAnchorListInfo info = gson.fromJson(s, OnLineAnchorListInfo.class);
                if (info != null && info.getData() != null) {

                    // Drops a reply for an earlier page than the one now expected. For example, if
                    // pageNo has already reached 3 and a reply for page 2 arrives, it is ignored
                    // before it can touch the list.
                    if (info.getData().getPageNo() < pageNo) {
                        return;
                    }
                    if (info.getData().getAnchorInfoList() != null) {
                        // On a refresh the old items are cleared and pageNo is reset to 1 only
                        // once a non-null list has arrived. A reply without a list therefore
                        // leaves the current grid in place.
                        if (mRefreshOrLoadMore) {
                            onlineAnchorlist.clear();
                            pageNo = 1;
                            mCollectionId = 0;
                            newHasNextMark = 0;
                        }
                        // pageNo advances only on a non-empty page. A refresh returning 10 anchors
                        // leaves pageNo at 2, so the next load-more asks for page 2, while an
                        // empty page keeps asking for the same number.
                        if (info.getData().getAnchorInfoList().size() > 0) {
                            pageNo++;
                            onlineAnchorlist.addAll(info.getData().getAnchorInfoList());
                        }
                    }
                    if (info.getData().getAnchorInfoList() != null && info.getData().getAnchorInfoList().size() > 0) {
                        onlineAdapter.notifyDataSetChanged();
                    }
                    if (mRefreshOrLoadMore) {
                    }
                    // A hasNextMark of 0 switches the footer to the no-more-data state, which
                    // stops further load-more triggers.
                    if (info.getData().getHasNextMark() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            // On failure only the indicator is finished. The list and pageNo are left unchanged,
            // so the same page is requested next time.
            @Override
            public void onFault(String s) {
                if (mRefreshOrLoadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        }));
    }


    /**
     * Builds a new adapter over onlineAnchorlist and attaches it to the grid. The refresh listener
     * calls this again, which rebinds the grid to a new adapter over the same list.
     */
    private void initOnlineAdapter() {
        // Two columns, laid out top to bottom.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        containerRcv.setLayoutManager(manager);
        onlineAdapter = new BaseQuickAdapter<OnLineAnchorListInfo.Data.AnchorInfoList, BaseViewHolder>(
                R.layout.item_online_anchor_info, onlineAnchorlist) {

            // Binds one anchor card: title, username and page views, the avatar with its pendant,
            // an optional sports-type badge, an optional label image, and the cover. The cover
            // skips both Glide caches, so it is fetched again on every bind. It falls back to
            // default_video while loading, on error, or when the URL is null.
            @Override
            protected void convert(BaseViewHolder helper, OnLineAnchorListInfo.Data.AnchorInfoList item) {
                // Any exception, such as a missing nested anchor object, is caught and logged. The
                // card keeps whatever fields were set before the failure.
                try {
                    ((TextView) helper.getView(R.id.tv_1)).setText(item.getTitle() + "");
                    ((TextView) helper.getView(R.id.tv_2)).setText(item.getAnchorInfo().getUsername() + "");
                    ((TextView) helper.getView(R.id.tv_3)).setText(item.getPageView() + "");
                    ProfilePicturePendantView avatar = helper.getView(R.id.avatar);
                    avatar.updateUI(item.getAnchorInfo().getAvatar(), item.getAnchorInfo().getPendantPic(), item.getAnchorInfo().getIsKing());
                    // The badge view is hidden when the text is null or empty. Without this, a
                    // recycled card could keep another anchor's badge.
                    if (!TextUtils.isEmpty(item.getLiveTypeDetail())) {
                        ((TextView) helper.getView(R.id.tv_ball)).setText(item.getLiveTypeDetail() + "");
                        ((TextView) helper.getView(R.id.tv_ball)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) helper.getView(R.id.tv_ball)).setVisibility(View.GONE);
                    }
                    // The label image is hidden when there is no label URL, so a recycled card
                    // cannot show another anchor's label.
                    if (!TextUtils.isEmpty(item.getLabelUrl())) {
                        helper.getView(R.id.iv_label).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getLabelUrl()).into((ImageView) helper.getView(R.id.iv_label));

                    } else {
                        helper.getView(R.id.iv_label).setVisibility(View.GONE);
                    }
                    ((RequestBuilder) Glide.with(mContext)
                            .load(item.getCoverImage())
                            .error(R.mipmap.default_video).placeholder(R.mipmap.default_video).fallback(R.mipmap.default_video)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into((ImageView) helper.getView(R.id.iv_1));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        containerRcv.setAdapter(onlineAdapter);
        // Opens the anchor's live room with its input type, title, m3u8 pull URL, uid as a string,
        // and cover image. Any failure while reading the item is caught and logged, so the tap
        // does nothing.
        onlineAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                OnLineAnchorListInfo.Data.AnchorInfoList item = (OnLineAnchorListInfo.Data.AnchorInfoList) adapter.getItem(position);
                // A null title is passed through as null rather than as the string "null".
                String title = null;
                if (item.getTitle() != null) {
                    title = item.getTitle();
                }
                IntentStart.jumpLiveRoom(getContext(), item.getLiveInputType(), 1, title, item.getPullm3u8(), String.valueOf(item.getAnchorInfo().getUid()), item.getCoverImage());

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }


    private void initHotAnchorAdapter() {
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRv.setLayoutManager(manager);

        hotAnchorAdapter = new BaseQuickAdapter<HotAnchorListInfo.Data.AnchorInfoList, BaseViewHolder>(
                R.layout.item_hot_anchor_info, hotAnchorlist) {

            @Override
            protected void convert(BaseViewHolder helper, HotAnchorListInfo.Data.AnchorInfoList item) {
                ProfilePicturePendantView avatar = helper.getView(R.id.avatar);
                avatar.updateUI(item.getAnchorInfo().getAvatar(), item.getAnchorInfo().getPendantPic(), item.getAnchorInfo().getIsKing());
                if (item.getIsLive() == 0) {
                    helper.getView(R.id.online).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.online).setVisibility(View.VISIBLE);
                }
                ((TextView) helper.getView(R.id.username)).setText(item.getAnchorInfo().getUsername() + "");
                ((TextView) helper.getView(R.id.content)).setText(item.getTitle() + "");
            }
        };
        hotRv.setAdapter(hotAnchorAdapter);

        hotAnchorAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                HotAnchorListInfo.Data.AnchorInfoList item = (HotAnchorListInfo.Data.AnchorInfoList) adapter.getItem(position);
                String pullM3U8Url = "";
                if (item.getIsLive() == 0) {

                } else {
                    pullM3U8Url = item.getPullm3u8();
                }
                IntentStart.jumpLiveRoom(getContext(), item.getLiveInputType(), 1, item.getTitle(), pullM3U8Url, String.valueOf(item.getAnchorInfo().getUid()), item.getAnchorInfo().getAvatar());

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void getHotAnchorListInfo() {
        hotAnchorlist.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("anchorType", 1);
        mMyAccountInfoImpl.getHotAnchorListInfo(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                skeletonScreen.hide();
                Gson gson = new Gson();
                Log.e("getHotAnchorListInfo", "--onSuccess--" + s);
                HotAnchorListInfo info = gson.fromJson(s, HotAnchorListInfo.class);
                if (info != null && info.getData() != null) {
                    if (info.getData().getAnchorInfoList() != null) {
                        for (int i = 0; i < info.getData().getAnchorInfoList().size(); i++) {
                            hotAnchorlist.add(info.getData().getAnchorInfoList().get(i));
                        }
                    }
                    hotAnchorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String s) {
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * Wires the swipe gestures. Nested scrolling is turned off on the refresh layout.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // pageNo is reset before the new page request, so the refresh asks for the first
                // page again.
                pageNo = 1;
                iniFunBanner();
                // Recreates and reattaches the grid adapter before reloading its data, then
                // refetches the banner and voice rooms alongside it.
                initOnlineAdapter();
                getOnlineList(true);
                initVoiceRoomListData();
                // The indicator is closed here right after the requests are sent, and the
                // callbacks in getOnlineList close it again when the reply arrives.
                refreshLayout.finishRefresh();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page held in pageNo and appends it. The indicator is finished here
                // immediately and again in the callback.
                getOnlineList(false);
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Fills the flipper with one view per event and starts cycling through them. Each view shows
     * the event name, start time and "home VS away". Views are added after any children already in
     * the flipper.
     */
    public void startFlipping(ViewFlipper viewFlipper, ArrayList<JDSS.Data.EventInfoList> mEventInfoList) {
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.notice_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.notice_out));
        // Each notice stays on screen for 3000 ms before animating to the next one.
        viewFlipper.setFlipInterval(3000);
        int size = mEventInfoList.size();
        for (int i = 0; i < size; i++) {
            JDSS.Data.EventInfoList.EventInfo eventInfo = mEventInfoList.get(i).getEventInfo();
            final JDSS.Data.EventInfoList.EventAnchorInfo eventAnchorInfo = mEventInfoList.get(i).getEventAnchorInfo();
            // Each notice is inflated with a null parent, so layout params come from the flipper
            // when the view is added.
            View view = getActivity().getLayoutInflater().inflate(R.layout.notice_item, null);
            ((TextView) view.findViewById(R.id.tv_jdss_1)).setText(eventInfo.getEventName());
            ((TextView) view.findViewById(R.id.tv_jdss_2)).setText(eventInfo.getStartTime());
            ((TextView) view.findViewById(R.id.tv_jdss_3)).setText(eventInfo.getHomeTeam() + " VS " + eventInfo.getAwayTeam());
            ((LinearLayout) view.findViewById(R.id.ll_jdss_1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An internetFlag of 1 opens the event's web page outside the app, and only
                    // when a path is present. Any other flag value opens the anchor's live room.
                    if (1 == eventAnchorInfo.getInternetFlag()) {
                        if (!TextUtils.isEmpty(eventAnchorInfo.getWebPagePath())) {
                            try {
                                // Parsing the path and launching the view intent are wrapped
                                // together, so a path that no installed app can open is caught and
                                // logged instead of crashing.
                                Uri issueUri = Uri.parse(eventAnchorInfo.getWebPagePath());
                                Intent intent = new Intent(Intent.ACTION_VIEW, issueUri);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            IntentStart.jumpLiveRoom(getContext(), eventAnchorInfo.getLiveInputType(), 1, eventAnchorInfo.getTitle(), eventAnchorInfo.getPullm3u8(), String.valueOf(eventAnchorInfo.getUid()), eventAnchorInfo.getAvatar());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            viewFlipper.addView(view);
        }
        // Starts auto-flipping only after all event views have been added.
        viewFlipper.startFlipping();
    }


    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> listBanner) {
    }

    /**
     * Shows a static placeholder over the container. It uses a one-second duration, no shimmer, no
     * angle and the shimmer_color tint, and stays until one of the request callbacks calls hide().
     */
    private void initSkeletonLayout() {
        skeletonScreen = Skeleton.bind(container)
                .load(R.layout.home_live_sprots_skeleton)
                .duration(1000)
                .shimmer(false)
                .color(R.color.shimmer_color)
                .angle(0)
                .show();
    }
}
