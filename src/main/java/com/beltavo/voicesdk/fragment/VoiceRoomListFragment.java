/*
 * Builds a voice-room home screen: it requests the room-type list and turns each type into a
 * RoomListFragment page in a ViewPager, kept in step with a horizontal tab strip, while separate
 * requests fill a flipping rank banner and a friend-room dot. Each request keeps its Subscription
 * in a field, so a repeat call cancels the previous one and onDestroy cancels all of them. The
 * fragments list, built once types arrive, is shared by the pager adapter, the event handler and
 * the refresh listener. init must run before initViews, because it reads the showBack argument
 * that initViews uses. Network loading starts in lazyInitData rather than initData.
 */
package com.beltavo.voicesdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.callback.OtherCallback;
import com.beltavo.voicebase.callback.StatsAgentCallback;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.HomeRankInfo;
import com.beltavo.voicebase.model.RoomTypeInfo;
import com.beltavo.voicebase.model.VoiceRoomListResp;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.DraggableGroup;
import com.beltavo.voicebase.widget.HorizontalItemDecoration;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.FriendsRoomActivity;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.ShopMallActivity;
import com.beltavo.voicesdk.adapter.RoomTypeAdapter;
import com.beltavo.voicesdk.dialog.RoomTypeDialog;
import com.beltavo.voicesdk.rankinglist.RankingListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class VoiceRoomListFragment extends BaseLazyFragment {

    private LinearLayout mAvrlLayoutTop;
    private FrameLayout mAvrlBtFriendRoom;
    private View mAvrlFriendRoomDot;
    private View btBack;
    private View tvTitle;
    private ImageView mAvrlBtAdd;
    private DraggableGroup optionLayout;
    private View btRandom;
    private StatusViewLayout mAvrlStatusLayout;
    private RecyclerView mAvrlRlvType;
    private ViewPager mAvrlVp;
    private ViewFlipper rankVf;
    private SmartRefreshLayout freshLayout;
    private ImageView shopMall;

    /**
     * When true, the add button shows a toast instead of opening RoomTypeDialog; it is false until
     * setClose is called.
     */
    private boolean isClose;
    public void setClose(boolean close) {
        isClose = close;
    }

    /**
     * Replaced in init by the "showBack" argument; false hides the back button and title, true
     * instead pads the top bar below the status bar.
     */
    private boolean showBack = true;
    private RoomTypeAdapter roomTypeAdapter;
    /**
     * One page per room type, in the same order as the tab adapter's data, so pager position i
     * matches tab position i; null until the first non-empty type list arrives, which
     * onMessageEvent checks for.
     */
    private List<RoomListFragment> fragments;
    /**
     * Each of these four handles is cancelled before its request is reissued and again in
     * onDestroy, so a late response cannot overwrite a newer one.
     */
    private Subscription friendSubscribe;
    private Subscription loadTypeSubscription;
    private Subscription loadRankSubscription;
    private CompositeSubscription compositeSubscription;

    /**
     * The flag goes into the arguments Bundle, not a field, so init can read it back from
     * getArguments.
     */
    public static VoiceRoomListFragment newInstance(boolean show) {
        VoiceRoomListFragment vrlf = new VoiceRoomListFragment();
        Bundle b = new Bundle();
        b.putBoolean("showBack", show);
        vrlf.setArguments(b);
        return vrlf;
    }

    @Override
    protected void init() {
        super.init();

        // Registration here is paired with VoiceEventBus.unregister in onDestroy; without it
        // onMessageEvent never fires.
        VoiceEventBus.register(this);

        StatsAgentCallback statsAgentCallback = CallbackManager.getInstance().getStatsAgentCallback();
        if (statsAgentCallback != null) {
            statsAgentCallback.onPageStart(this.getClass().getSimpleName());
            statsAgentCallback.onEvent(getActivity(), "voice_room_home");
        }

        // A fragment created without newInstance has no arguments, and showBack keeps its default
        // of true.
        if (getArguments() != null) {
            showBack = getArguments().getBoolean("showBack", true);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_voice_room_list;
    }

    @Override
    protected void initViews(View view) {

        mAvrlLayoutTop = findViewById(R.id.avrl_layout_top);

        mAvrlBtFriendRoom = findViewById(R.id.avrl_bt_friend_room);
        mAvrlFriendRoomDot = findViewById(R.id.avrl_friend_room_dot);
        mAvrlBtAdd = findViewById(R.id.avrl_bt_add);

        optionLayout = findViewById(R.id.avrl_layout_option);
        btRandom = findViewById(R.id.avrl_bt_random);

        mAvrlStatusLayout = findViewById(R.id.avrl_status_layout);
        mAvrlRlvType = findViewById(R.id.avrl_rlv_type);
        mAvrlVp = findViewById(R.id.avrl_vp);
        rankVf = findViewById(R.id.avrl_rank_vf);

        freshLayout = findViewById(R.id.arvl_fresh_layout);
        btBack = findViewById(R.id.back);
        tvTitle = findViewById(R.id.fvrl_tv_title);
        // The type tabs scroll horizontally with 10dp spacing; the adapter starts with null data
        // and is filled in loadTypeSuccess.
        mAvrlRlvType.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mAvrlRlvType.addItemDecoration(new HorizontalItemDecoration(SizeUtils.dp2px(10)));
        roomTypeAdapter = new RoomTypeAdapter(null);
        mAvrlRlvType.setAdapter(roomTypeAdapter);

        shopMall = findViewById(R.id.shopMall);

        if (!showBack) {
            btBack.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            // Top padding is the status-bar height plus 2dp, e.g. a 72px status bar at 3x density
            // gives 72 + 6 = 78px.
            mAvrlLayoutTop.setPadding(0, BarUtils.getStatusBarHeight() + SizeUtils.dp2px(2), SizeUtils.dp2px(5), SizeUtils.dp2px(4));
        }
    }

    @Override
    protected void initData() {

        // Only the upload callback runs here; room, rank and friend data wait for lazyInitData.
        OtherCallback otherCallback = CallbackManager.getInstance().getOtherCallback();
        if (otherCallback != null) {
            otherCallback.onUploadInfo();
        }
    }

    /**
     * Also installed as the status layout's reload listener, so a retry repeats all three
     * requests. Rank and friend requests start at once, not after the type list returns.
     */
    private void loadData() {

        if (this.loadTypeSubscription != null) {
            this.loadTypeSubscription.unsubscribe();
        }

        // Status 0 is set before the request; the callbacks then move it to 1, 2 or 3.
        mAvrlStatusLayout.showStatus(0);

        this.loadTypeSubscription = HttpRequest.getApiImpl()
                .getRoomTypeList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<RoomTypeInfo>>() {

                    @Override
                    protected void onError(ApiHttpException e) {
                        // On failure the status becomes 3 and the message is toasted; the pager
                        // keeps whatever pages it had.
                        mAvrlStatusLayout.showStatus(3);
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(List<RoomTypeInfo> roomTypeInfos) {

                        // Empty results set status 2 and leave the pager untouched, so
                        // loadTypeSuccess only ever receives a list with at least one entry.
                        if (ListUtils.isEmpty(roomTypeInfos)) {
                            mAvrlStatusLayout.showStatus(2);
                        } else {
                            mAvrlStatusLayout.showStatus(1);
                            loadTypeSuccess(roomTypeInfos);
                        }
                    }
                });

        loadRankData();
        loadFriendsRoomData();
    }

    private void loadRankData() {

        // Called both from loadData and from the pull-to-refresh listener.
        if (this.loadRankSubscription != null) {
            this.loadRankSubscription.unsubscribe();
        }
        this.loadRankSubscription =
                HttpRequest.getApiImpl()
                        .getHomeRank()
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribe(new HttpSubscriber<List<HomeRankInfo>>() {

                            @Override
                            protected void onError(ApiHttpException e) {
                                // A failure only toasts; the flipper keeps its current cards and
                                // visibility.
                                ToastUtils.toastS(e.getMessage());
                            }

                            @Override
                            public void onNext(List<HomeRankInfo> homeRankInfos) {

                                // An empty rank list hides the whole banner rather than showing an
                                // empty flipper.
                                if (ListUtils.isEmpty(homeRankInfos)) {
                                    rankVf.setVisibility(View.GONE);
                                } else {
                                    loadRankSuccess(homeRankInfos);
                                }
                            }
                        });
    }

    /**
     * Rebuilds the banner from scratch on every call, one inflated card per entry, so repeated
     * refreshes never stack old cards.
     */
    private void loadRankSuccess(List<HomeRankInfo> homeRankInfos) {

        rankVf.setVisibility(View.VISIBLE);
        rankVf.setInAnimation(getActivity(),R.anim.notice_in_vs);
        rankVf.setOutAnimation(getActivity(),R.anim.notice_out_vs);

        // Each card stays 4000 ms (4 s) before flipping to the next.
        rankVf.setFlipInterval(4000);
        rankVf.removeAllViews();
        // Flipping is stopped while children are replaced and restarted only after all cards are
        // added.
        rankVf.stopFlipping();

        for (HomeRankInfo homeRankInfo : homeRankInfos) {

            View view = View.inflate(getActivity(), R.layout.item_home_rank_vs, null);

            ImageView mIvText = view.findViewById(R.id.ihr_iv_text);

            ImageView mIvRank1 = view.findViewById(R.id.ihr_iv_rank_1);
            ImageView mIvRank2 = view.findViewById(R.id.ihr_iv_rank_2);
            ImageView mIvRank3 = view.findViewById(R.id.ihr_iv_rank_3);

            // Types 3, 1 and 2 each pick a background and label image; any other type keeps the
            // layout's defaults.
            if (homeRankInfo.getType() == 3) {
                view.setBackgroundResource(R.mipmap.home_rank_bg_much_money_vs);
                mIvText.setImageResource(R.mipmap.home_rank_zuiduojin_vs);
            } else if (homeRankInfo.getType() == 1) {
                view.setBackgroundResource(R.mipmap.home_rank_bg_charm_vs);
                mIvText.setImageResource(R.mipmap.home_rank_zuimeili_vs);
            } else if (homeRankInfo.getType() == 2) {
                view.setBackgroundResource(R.mipmap.home_rank_bg_popular_vs);
                mIvText.setImageResource(R.mipmap.home_rank_zuirenqi_vs);
            }

            // Up to three avatars are loaded into fixed slots; e.g. with two users only rank 1 and
            // rank 2 are set and rank 3 keeps its layout image.
            int size = ListUtils.getSize(homeRankInfo.getUsers());

            ImageLoadEngine imageLoader = VoiceConfig.getInstance().getImageLoadEngine();
            if (size >= 1) {
                imageLoader.load(getActivity(),  homeRankInfo.getUsers().get(0).getAvatar(), mIvRank1, R.mipmap.voice_sdk_def_icon);
            }

            if (size >= 2) {
                imageLoader.load(getActivity(), homeRankInfo.getUsers().get(1).getAvatar(), mIvRank2, R.mipmap.voice_sdk_def_icon);
            }

            if (size >= 3) {
                imageLoader.load(getActivity(), homeRankInfo.getUsers().get(2).getAvatar(), mIvRank3, R.mipmap.voice_sdk_def_icon);
            }

            view.setOnClickListener(v -> {
                // Type 3 opens the ranking screen with 0, while 1 and 2 pass through unchanged;
                // e.g. a type-3 card calls startRankingList(activity, 0).
                int type = homeRankInfo.getType() == 3 ? 0 : homeRankInfo.getType();
                RankingListActivity.startRankingList(getActivity(), type);
            });

            rankVf.addView(view);
        }

        // A single card is shown statically; flipping starts only with two or more.
        if (homeRankInfos.size() > 1) {
            rankVf.startFlipping();
        }
    }

    private void loadTypeSuccess(List<RoomTypeInfo> list) {
        // Marks the first tab selected to match the pager, which opens on page 0; the caller
        // guarantees the list is non-empty.
        list.get(0).setSelect(true);
        roomTypeAdapter.setNewData(list);

        // A fresh list and adapter replace earlier ones, so a reload discards pages from the
        // previous type list.
        fragments = new ArrayList<>();
        for (RoomTypeInfo roomTypeInfo : list) {
            fragments.add(RoomListFragment.newInstance(roomTypeInfo));
        }


        // The limit equals the page count, so with e.g. 5 types every page stays attached;
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the visible one.
        mAvrlVp.setOffscreenPageLimit(list.size());
        mAvrlVp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                // Returns the prebuilt instance by position, which is what the refresh listener
                // relies on when it calls getItem for the current page.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    /**
     * Runs on first load, on every onResume and on each pull-to-refresh; the dot shows only when
     * the returned records are non-empty.
     */
    private void loadFriendsRoomData() {
        if (friendSubscribe != null) {
            friendSubscribe.unsubscribe();
        }

        friendSubscribe = HttpRequest.getApiImpl()
                .getFriendsVoiceRoomList(1, 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomListResp>() {
                    @Override
                    public void onNext(VoiceRoomListResp voiceRoomListResp) {
                        mAvrlFriendRoomDot.setVisibility(ListUtils.isEmpty(voiceRoomListResp.getRecords()) ? View.GONE : View.VISIBLE);
                    }

                    // Errors are ignored, leaving the dot in its last state.
                    @Override
                    protected void onError(ApiHttpException e) {

                    }
                });
    }

    /**
     * Delivered on the main thread. Only event type 3 is handled: the visible page reloads with
     * loadData(0), and every other page is reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        if (event.getEventType() == 3) {

            if (fragments != null) {

                for (int i = 0; i < fragments.size(); i++) {

                    RoomListFragment roomListFragment = fragments.get(i);

                    // Only the page at the pager's current position reloads; the others are reset.
                    if (mAvrlVp.getCurrentItem() == i) {
                        roomListFragment.loadData(0);
                    } else {
                        roomListFragment.reset();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the friend-room dot each time the fragment resumes, not only on first load.
        loadFriendsRoomData();
    }

    @Override
    protected void initListener() {
        // Back finishes the host activity, not just this fragment.
        btBack.setOnClickListener(v -> getActivity().finish());

        mAvrlBtFriendRoom.setOnClickListener(v ->{
            // Guests get the login callback instead of the friends screen.
            if(LoginManager.getInstance().isGuest()){
                CallbackManager.getInstance().callLogin(getActivity());
                return;
            }
            startActivity(new Intent(getActivity(),FriendsRoomActivity.class));
        });

        // The dialog is attached to the child fragment manager, so its lifetime follows this
        // fragment.
        mAvrlBtAdd.setOnClickListener(v -> {
            if (isClose){
                ToastUtils.toastS("暂未开放，敬请期待");
                return;
            }
            new RoomTypeDialog().show(getChildFragmentManager(),"RoomTypeDialog");
        });

        mAvrlStatusLayout.setOnReloadListener(this::loadData);

        btRandom.setOnClickListener(v -> randomRoom());

        // Tabs and pager stay in sync both ways: a swipe selects the tab, and a tab tap selects
        // itself and moves the pager.
        mAvrlVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                roomTypeAdapter.select(position);
            }
        });

        roomTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            roomTypeAdapter.select(position);
            mAvrlVp.setCurrentItem(position);
        });

        freshLayout.setOnRefreshListener(refreshLayout -> {
            // With an adapter the current page reloads via loadData(1); without one (types never
            // loaded) finishFresh ends the indicator at once. Rank and friend data reload in
            // either case.
            FragmentStatePagerAdapter pagerAdapter = (FragmentStatePagerAdapter) mAvrlVp.getAdapter();
            if (pagerAdapter != null) {
                RoomListFragment item = (RoomListFragment) pagerAdapter.getItem(mAvrlVp.getCurrentItem());
                item.loadData(1);
            } else {
                finishFresh();
            }
            loadRankData();

            loadFriendsRoomData();
        });

        shopMall.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), ShopMallActivity.class));
        });
    }

    /**
     * The first call to loadData happens here, not in initData.
     */
    @Override
    protected void lazyInitData() {
        loadData();
    }

    /**
     * Shows a loading dialog, cancels any earlier random-join attempt, and dismisses the dialog on
     * both success and error.
     */
    private void randomRoom() {

        showLoadingDialog();
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }

        compositeSubscription = VoiceRoomManage.getInstance().randomJoinRoom(getActivity(), new OnDataListener<VoiceRoomResp>() {
            @Override
            public void onSuccess(VoiceRoomResp data) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ApiHttpException e) {
                ToastUtils.toastS(e.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The pull-to-refresh indicator ends only through this method. The refresh listener calls it
     * only when no pager adapter is set.
     */
    public void finishFresh() {
        freshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from the bus before cancelling requests, so no event reaches a destroyed
        // fragment.
        VoiceEventBus.unregister(this);

        if (this.friendSubscribe != null) {
            this.friendSubscribe.unsubscribe();
        }

        if (this.loadTypeSubscription != null) {
            this.loadTypeSubscription.unsubscribe();
        }

        if (this.loadRankSubscription != null) {
            this.loadRankSubscription.unsubscribe();
        }

        if (this.compositeSubscription != null) {
            this.compositeSubscription.unsubscribe();
        }

        // Ends the page session opened by onPageStart in init, using the same simple class name.
        if (CallbackManager.getInstance().getStatsAgentCallback() != null) {
            CallbackManager.getInstance().getStatsAgentCallback().onPageEnd(this.getClass().getSimpleName());
        }
    }
}
