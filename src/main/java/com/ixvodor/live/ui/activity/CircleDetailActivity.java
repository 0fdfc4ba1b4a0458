/*
 * Shows one circle's detail page: header data (name, avatar, background, fan, post and heat
 * counts, owner), a tabbed pager of post lists, the user's clock-in state, and a bottom sheet of
 * clock-in records with a vertical banner of the newest entries. initView binds the views,
 * registers listeners, reads circleId from the intent and starts two independent requests:
 * getCircleDetailInfo fills the header and tabs, and clockInInfo fills the clock-in area and, when
 * clock-in info exists, calls getClockSheetList to load records. Join, follow and clock-in share
 * the flags isJoin/isJoinCircle, isAttention, clocked and joinAndFollow. A clock-in needs login, a
 * non-anchor user, membership and a follow; otherwise a confirm dialog leads through attention()
 * to colock().
 */
package com.ixvodor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sunsta.bear.config.LoadingConfig;
import com.sunsta.bear.engine.AudioMediaEngine;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.LAUi;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.LoadingDialog;
import com.sunsta.bear.faster.ScreenUtils;
import com.sunsta.bear.faster.StringUtils;
import com.sunsta.bear.layout.swipe.widget.StickyNestedScrollView;
import com.sunsta.bear.listener.AppBarStateChangeListener;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliActivity;
import com.vansz.glideimageloader.GlideImageLoader;
import com.ixvodor.live.R;
import com.ixvodor.live.db.UserInfoDao;
import com.ixvodor.live.dialog.CircleDetailRankDialog;
import com.ixvodor.live.modle.CircleInfo;
import com.ixvodor.live.modle.PostDetails;
import com.ixvodor.live.modle.response.ReplyCircleClockOutMode;
import com.ixvodor.live.modle.response.ReplyCircleDaka;
import com.ixvodor.live.modle.response.ReplyCircleHeaderInfo;
import com.ixvodor.live.modle.response.ReplyCircleHeaderInfoMode;
import com.ixvodor.live.modle.response.ReplyTopLineMode;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.newtwork.OnSuccess;
import com.ixvodor.live.presenter.PersenterCommon;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.adapter.TopLineAdapter;
import com.ixvodor.live.ui.adapter.TopLineCircleAdapter;
import com.ixvodor.live.ui.circle.CircleHeatContributeDialog;
import com.ixvodor.live.ui.circle.PostListFragment;
import com.ixvodor.live.ui.circle.publish.PublishingCircleActivity;
import com.ixvodor.live.utils.DakaToaskUtils;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.SignOutUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener itself so appBarListener can register this activity on most clickable
 * views, and onClick can dispatch on the view id.
 */
public class CircleDetailActivity extends AliActivity implements View.OnClickListener {

    /**
     * Tab titles for the post pager; initViewPager rebuilds it on each header load, and the
     * adapter's getCount and getPageTitle read it, so its size and order define the pages.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Plays the beep on avatar or background long-press and after a successful clock-in.
     */
    private AudioMediaEngine audio;
    private RecyclerView recyclerView;
    /**
     * Holds the rank dialog; a new instance replaces it on every click of constaLayout2 or
     * topLine.
     */
    private CircleDetailRankDialog mCircleDetailRankDialog;

    private ImageView ivHead, ivBackground;
    private TextView tvTitle, tvTitle2, tvTitle3, tvTitle4, tvClockNumber1, tvClockNumber2, tvFanNumber, tvPostNumber, tvHeatNumber, heatContributeBtn, circleOwner;
    private ImageView ivHead2;
    private ImageView ivBack1, ivBack2, medalImage;
    private Button tvDaka, tvJoin, fab;
    private ProgressBar anLevelProgress1, anLevelProgress2;
    private SmartRefreshLayout refreshLayout;
    private Banner banner2;
    private RelativeLayout topLine, frameLayout;
    protected ConstraintLayout constaLayout2;
    private ViewPager nativeViewPager;
    private LinearLayout circleOwnerLayout, fanLayout;
    private View fanLine;
    private TabLayout mTableLayout;
    protected AppBarLayout appBarLayout;
    protected Toolbar mToolbar;
    private TopLineCircleAdapter adapter;
    protected ActionBar mActionBar;
    protected RelativeLayout rlContent2;
    private View patchView, patchView5, patchView3, patchView4;
    /**
     * Drives the clock-record bottom sheet; controlBottomSheetShow and hideBottomSheet read its
     * state to toggle between expanded and collapsed.
     */
    private BottomSheetBehavior behavior;
    private View bottomSheet;
    /**
     * Read from the "circleId" intent extra, defaulting to 0 when absent; every request is keyed
     * by it, and the publish button does nothing unless it is above 0.
     */
    private int circleId;
    /**
     * touid is the anchor id to follow; clockInInfo sets it only when today's status is "not
     * clocked", and attention() logs and returns while it is empty.
     */
    private String circleName, touid;
    private String circleBackgroundImage;
    /**
     * Copied from the last clockInInfo response and returned by getCircleInfo; both stay 0 until
     * that response arrives.
     */
    private int clockOutTotal, fansTotal;
    private StickyNestedScrollView nestedScrollView;

    //获取圈头部信息
    private int isJoinCircle = 0;
    /**
     * Mirrors isJoinCircle (1 joined, 0 not): the header load sets both only when the server
     * reports 1, and a successful join request flips both together. join() chooses its
     * operationType from isJoinCircle, but its success handler branches on isJoin.
     */
    private boolean isJoin = false;
    //圈子加入促进关注
    private boolean joinAndFollow = false;
    //头像
    private String httpCircleAvata;
    /**
     * Set from clockInInfo's getIsAttention() == 1, set to true after attention() succeeds and to
     * false when it fails; the tvDaka handler needs it together with isJoin to clock in without a
     * dialog.
     */
    private boolean isAttention = false;//是否关注
    /**
     * enableDaka sets it to false and finishedDaka sets it to true; it decides whether tvDaka
     * clocks in or shows the already-finished snackbar, and whether an empty record list may still
     * open the sheet.
     */
    private boolean clocked = false;//是否打过卡
    //帖子列表
    private int pageSize = 10;
    //分页显示-默认显示第几页的数据
    private int pageNo = 1;
    //是否有下一页的数据，没有下一页就不需要加载更多了
    private boolean hasNextMark = false;


    //当前打卡信息
    private List<PostDetails> itemList = new ArrayList<>();
    /**
     * Single-element source list for the image viewer; setPhoto clears and refills it on every
     * call, so only one image is ever browsable.
     */
    private List<String> imageList = new ArrayList<>();

    //幸运打卡
    private RecyclerView imageRecyclerView;

    public CircleDetailActivity() {
    }

    /**
     * Order matters here: every view must be found before appBarListener dereferences it; circleId
     * must be read before initData, because both requests send it; the adapters must exist before
     * responses notify them. The bottom-sheet behavior is attached after the requests start; the
     * response handlers change bottomSheet's visibility but never touch behavior.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_circle_detail);
        // Starts in the same status-bar mode the app bar listener uses for the collapsed state;
        // that listener switches the first argument as the bar collapses or expands.
        fitStatusBar(true, true);

        mToolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        ivBackground = findViewById(R.id.ivBackground);
        rlContent2 = findViewById(R.id.rlContent2);
        // nestedScrollView and bottomSheet are the same view, found by the same id: one is typed
        // for toggling nested scrolling in banAppBarScroll, the other is handed to
        // BottomSheetBehavior.
        nestedScrollView = findViewById(R.id.bottom_sheet);
        banner2 = findViewById(R.id.banner2);

        tvTitle = findViewById(R.id.tvTitle1);
        tvTitle2 = findViewById(R.id.tvTitle2);
        tvTitle3 = findViewById(R.id.tvTitle3);
        tvTitle4 = findViewById(R.id.tvTitle4);
        topLine = findViewById(R.id.topLine);
        tvClockNumber1 = findViewById(R.id.tvClockNumber1);
        imageRecyclerView = findViewById(R.id.imageList);
        tvClockNumber2 = findViewById(R.id.tvClockNumber2);


        recyclerView = findViewById(R.id.recyclerView);
        patchView = findViewById(R.id.patchView);
        patchView5 = findViewById(R.id.patchView5);
        frameLayout = findViewById(R.id.frameLayout);
        patchView3 = findViewById(R.id.patchView3);
        patchView4 = findViewById(R.id.patchView4);
        ivHead2 = findViewById(R.id.ivHead2);
        constaLayout2 = findViewById(R.id.constaLayout2);
        tvDaka = findViewById(R.id.tvDaka);
        tvJoin = findViewById(R.id.tvJoin);
        fab = findViewById(R.id.fab);

        tvFanNumber = findViewById(R.id.tvFanNumber);
        anLevelProgress1 = findViewById(R.id.anLevelProgress);
        anLevelProgress2 = findViewById(R.id.anLevelProgress2);

        tvPostNumber = findViewById(R.id.tvPostNumber);
        tvHeatNumber = findViewById(R.id.tvHeatNumber);
        ivBack1 = findViewById(R.id.ivBack1);
        ivBack2 = findViewById(R.id.ivBack2);

        ivHead = findViewById(R.id.ivHead);
        refreshLayout = findViewById(R.id.refreshLayout);

        circleOwnerLayout = findViewById(R.id.circleOwnerLayout);
        circleOwner = findViewById(R.id.circleOwner);
        medalImage = findViewById(R.id.medalImage);
        heatContributeBtn = findViewById(R.id.heatContributeBtn);

        fanLayout = findViewById(R.id.fanLayout);
        fanLine = findViewById(R.id.fanLine);

        //ActionBar
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        // displayHomeAsUpEnabled returns false in this class, so the up arrow appears only in a
        // subclass that overrides it.
        if (displayHomeAsUpEnabled()) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        appBarListener();

        nativeViewPager = findViewById(R.id.natureViewPager);
        mTableLayout = findViewById(R.id.natureTableLayout);
        LAUi.getInstance().setIndicator(mTableLayout, 0, 0);

        audio = new AudioMediaEngine(this);

        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing, circleId stays 0: requests then go out with 0, and the
            // publish button stays inert.
            circleId = intent.getIntExtra("circleId", 0);
        }

        // initRecyclerView creates adapter over itemList before initData fires requests, because
        // getClockSheetList's callback calls adapter.notifyDataSetChanged.
        initRecyclerView();
        initRefreshLayout();
        initData();

        //Bottom相关初始化
        bottomSheet = findViewById(R.id.bottom_sheet);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a
        // CoordinatorLayout child carrying this behavior, so the layout must keep bottom_sheet set
        // up that way.
        behavior = BottomSheetBehavior.from(bottomSheet);
        int windowHeight = getWindowHeight();
        behavior.setPeekHeight(windowHeight);

        // A 20-pixel peek leaves only a thin strip showing when collapsed, and setHideable lets
        // the sheet go fully hidden as well.
        behavior.setPeekHeight(20);
        // 低于此高度将隐藏该视图
        //允许底部隐藏
        behavior.setHideable(true);

        // Any collapse, whether dragged or set in code, runs hideBottomSheet, which hides the
        // patchView overlay and turns app bar scrolling back on.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            /**
             * 当Bottom View的状态改变时回调此方法
             * @param bottomSheet
             * @param newState
             */

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // No loop arises here: hideBottomSheet only calls setState when the state is
                // EXPANDED, and by now the state is already COLLAPSED.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    hideBottomSheet();
                }
            }

            /**
             * 当Bottom View 拖动时回调此方法
             * @param bottomSheet
             * @param slideOffset 0-1
             */
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                LaLog.d("hong--bbbb::-" + slideOffset + "");
            }


        });
    }

    /**
     * Returns the device height minus a third of it, using integer division; for example 1920
     * gives 1920 - 640 = 1280, and 1000 gives 1000 - 333 = 667.
     */
    private int getWindowHeight() {
        int deviceHeight = ScreenUtils.getDeviceHeight(this);
        return deviceHeight - deviceHeight / 3;
    }

    /**
     * Protected hook: a subclass returns true to show the home-as-up arrow in the toolbar.
     */
    protected boolean displayHomeAsUpEnabled() {
        return false;
    }

    /**
     * Reloads the header and clock-in data for the circleId already held; the new intent's extras
     * are not read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getCircleDetailInfo();
        clockInInfo();
    }

    /**
     * hasOwner == 1 adds a leading "圈主" tab, so the pager has four pages; otherwise it has three.
     * getItem shifts the position down by one in the owner case so that each title maps to the
     * same list type: owner tab to -1, "全部" to 2, "精选" to 5 and "最热" to 3. For example, with
     * hasOwner 1, position 2 becomes 1 and creates PostListFragment(circleId, 5).
     */
    private void initViewPager(int hasOwner) {
        strings.clear();
        if (hasOwner == 1) {
            strings.add("圈主");
        }
        strings.add("全部");
        strings.add("精选");
        strings.add("最热");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment reaches RESUMED;
        // the other pages are capped at STARTED.
        nativeViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (hasOwner == 1) {
                    position -= 1;
                }
                // Evaluates to -1, which is reachable only after the owner shift, at pager
                // position 0.
                if (position == 0 - 1) {
                    return PostListFragment.newInstance(circleId, -1);
                } else if (position == 0) {
                    return PostListFragment.newInstance(circleId, 2);
                } else if (position == 1) {
                    return PostListFragment.newInstance(circleId, 5);
                } else {
                    return PostListFragment.newInstance(circleId, 3);
                }
            }

            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return strings.get(position);
            }

        });
        // Setting the offscreen limit to the page count keeps every page's fragment alive, so
        // switching tabs does not recreate the lists.
        nativeViewPager.setOffscreenPageLimit(strings.size());
        nativeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stops every playing video on a page switch, so a video from the previous tab
                // keeps no sound or resources.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab labels come from getPageTitle, so the adapter has to be set before the tabs are
        // linked to the pager.
        mTableLayout.setupWithViewPager(nativeViewPager);
        // Opens on the "全部" list either way: index 1 when the owner tab is present, and index 0
        // otherwise.
        nativeViewPager.setCurrentItem(hasOwner == 1 ? 1 : 0);
    }

    /**
     * The adapter keeps the itemList instance itself; getClockSheetList changes that list in place
     * and then notifies, so itemList must never be reassigned.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //设置纵向
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TopLineCircleAdapter(mContext, itemList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Load-more requests the next record page only while the previous response reported
        // another page; otherwise it marks the footer as having no more data and shows a toast.
        // getClockSheetList rolls pageNo back when a request fails.
        refreshLayout.setEnableNestedScroll(true);
        //允许加载更多
        refreshLayout.setEnableLoadMore(true);
        //监听刷新控件回调
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // hasNextMark starts as false, so a load-more before the first page arrives reports
            // "no more data" instead of requesting anything.
            if (hasNextMark) {
                pageNo = pageNo + 1;
                getClockSheetList();
            } else {
                refreshLayout1.setNoMoreData(true);
                showToast(getString(R.string.srl_footer_nothing));
            }
        });
    }

    /**
     * 圈子加入关注主播
     */
    private void attention() {
        // Checks run in order: an empty touid is logged and dropped, and a logged-out user is sent
        // to login. On success, isAttention is set and colock() runs at once, so following from
        // the clock-in dialog also completes the clock-in.
        if (TextUtils.isEmpty(touid)) {
            LaLog.d("关注uid不能为空");
            return;
        }
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mContext, LoginActivity.class);
            return;
        }

        PersenterCommon.getInstance().setAttent(SignOutUtil.getUserId(), touid, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                isAttention = true;
                colock();
            }

            @Override
            public void onFault(String s) {
                isAttention = false;
                showToast(s);
            }
        }));
    }

    /**
     * Opens a one-image full-screen viewer on imageUrl; imageView is bound as the source thumbnail
     * for the transition, and the shared imageList is overwritten on each call.
     */
    private void setPhoto(String imageUrl, ImageView imageView) {
        imageList.clear();
        imageList.add(imageUrl);
        Transferee transferee = Transferee.getDefault(mContext);
        TransferConfig config = TransferConfig.build()
                .setSourceUrlList(imageList)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                .enableHideThumb(false)
                .bindImageView(imageView);
        // Index 0 is the only entry, because imageList holds exactly one URL.
        config.setNowThumbnailIndex(0);
        transferee.apply(config).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击空白部分弹框消失
            case R.id.appBarLayout:
            // A tap on the app bar or on either patch view collapses the record sheet and restores
            // app bar scrolling.
            case R.id.patchView3:
            case R.id.patchView4:
                hideBottomSheet();
                break;

            //积分规则
            case R.id.constaLayout2:
            // Both views open a new rank dialog whose callbacks do nothing, so closing or sending
            // from it has no effect on this screen.
            case R.id.topLine:
                mCircleDetailRankDialog = new CircleDetailRankDialog(this, new CircleDetailRankDialog.SendMsgDialogCallBack() {
                    @Override
                    public void dialogClose() {
                    }

                    @Override
                    public void sendMsg(String messageVal) {

                    }
                });
                mCircleDetailRankDialog.show();
                break;

            //跳转发布帖子，先写上
            case R.id.fab:
                // Publishing opens only after the header has loaded a circle name and circleId is
                // positive; before that, taps are ignored.
                if (!TextUtils.isEmpty(circleName) && circleId > 0) {
                    Bundle bundle = new Bundle();
                    //主页跳转
                    bundle.putInt("circle_id", circleId);
                    //板块
                    bundle.putString("circle_name", circleName);
                    //0是帖子，1是打卡
                    bundle.putInt("circle_from", 0);
                    IntentStart.starLogin(mContext, PublishingCircleActivity.class, bundle);
                }
                break;

            case R.id.heatContributeBtn:
                // The dialog's fragment tag is its class name.
                CircleHeatContributeDialog dialog = CircleHeatContributeDialog.newInstance(circleId);
                dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
                break;

            case R.id.ivBack1:
            case R.id.ivBack2:
                finish();
                break;

            //圈子背景
            case R.id.ivBackground:
                // Nothing opens until the header response has stored a background URL.
                if (!TextUtils.isEmpty(circleBackgroundImage)) {
                    setPhoto(circleBackgroundImage, ivBackground);
                }

                break;
            //圈子头像大图
            case R.id.ivHead:
            // Both head views show the avatar, but the viewer always binds ivHead as its
            // thumbnail, even when ivHead2 was tapped.
            case R.id.ivHead2:
                if (!TextUtils.isEmpty(httpCircleAvata)) {
                    setPhoto(httpCircleAvata, ivHead);
                }
                break;

            // Guards run in order: logged out goes to login; an anchor (the stored flag equals the
            // string "true") gets a toast; already clocked gets a snackbar; joined and followed
            // clocks in directly; otherwise a confirm dialog offers to follow.
            case R.id.tvDaka://打卡
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                if (!TextUtils.isEmpty(UserInfoDao.findisanchor())) {
                    if (TextUtils.equals(UserInfoDao.findisanchor(), "true")) {
                        DakaToaskUtils.showToast(mContext, "主播不能打卡!");
                        return;
                    }
                }
                if (clocked) {
                    showSnackbar(tvDaka, StringUtils.getString(R.string.circle_daka_finishedtoday));
                } else {
                    // joinAndFollow is cleared on the direct path so that no earlier follow chain
                    // can fire later.
                    if (isJoin && isAttention) {
                        joinAndFollow = false;
                        colock();
                    } else {
                        LoadingConfig loadingConfig = new LoadingConfig();
                        // The right button label is HTML with a red font tag, so LoadingDialog
                        // must render it as markup.
                        loadingConfig.setRightBtnText("<font color=" + "#FF3434" + ">" + getString(R.string.comment_btnfollow) + "</font>");
                        loadingConfig.setTitle(getString(R.string.comment_tips));
                        loadingConfig.setRightBackground(R.drawable.in_selector_dialog_patch);
                        loadingConfig.setContent(getString(R.string.circle_daka_follow));
                        // The left callback does nothing. The right callback follows directly when
                        // already joined; otherwise it sets joinAndFollow and calls join(true),
                        // which with that flag calls attention() and returns without sending a
                        // join request.
                        LoadingDialog.showConfimDialog(this, loadingConfig, s -> {

                        }, s -> {
                            if (isJoin) {
                                attention();
                            } else {
                                joinAndFollow = true;
                                join(true);
                            }
                        });
                    }
                }
                break;

            case R.id.tvJoin:
                // Clearing joinAndFollow stops a join made from this button from chaining into a
                // follow.
                joinAndFollow = false;
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                // Leaving asks for confirmation first, while joining starts immediately;
                // join(false) picks join or leave from isJoinCircle.
                if (isJoin) {
                    LoadingDialog.showConfimDialog(this,
                            getString(R.string.comment_tips),
                            "确定退出“" + circleName + "”圈子吗？",
                            getString(R.string.cancel),
                            getString(R.string.confirm),
                            s -> {
                            },
                            s -> join(false));
                } else {
                    join(false);
                }

                break;

            default:
                break;
        }
    }

    //控制弹窗显示以及状态
    private void controlBottomSheetShow() {
        // Reached from a banner click. When the record list is empty and the user has not clocked
        // in, it only shows a toast. In every other case it toggles the sheet: an expanded sheet
        // collapses through hideBottomSheet; otherwise app bar scrolling is frozen, the patchView
        // overlay is shown, and the sheet expands.
        if (itemList.size() == 0) {
            if (!clocked) {
                showToast(getString(R.string.circle_daka_noinfo));
            } else {
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    hideBottomSheet();
                } else {//未展开
                    // Freezing the app bar keeps it from scrolling while the sheet is open;
                    // hideBottomSheet turns scrolling back on.
                    banAppBarScroll(false);
                    patchView.setVisibility(View.VISIBLE);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        } else {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                hideBottomSheet();
            } else {
                banAppBarScroll(false);
                patchView.setVisibility(View.VISIBLE);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    private void appBarListener() {
        // Registers this activity as click listener; any id that onClick has no case for falls to
        // default and does nothing.
        tvTitle.setOnClickListener(this);
        tvJoin.setOnClickListener(this);
        fab.setOnClickListener(this);
        tvFanNumber.setOnClickListener(this);
        tvPostNumber.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        // Long-press plays a beep and opens the avatar viewer; returning false leaves the long
        // click unconsumed.
        ivHead.setOnLongClickListener(view -> {
            audio.playBeep();
            if (!TextUtils.isEmpty(httpCircleAvata)) {
                setPhoto(httpCircleAvata, ivHead);
            }
            return false;
        });
        tvTitle.setOnClickListener(this);
        tvTitle2.setOnClickListener(this);
        ivBackground.setOnClickListener(this);
        // Same long-press handling as the avatar, but for the background image.
        ivBackground.setOnLongClickListener(view -> {
            audio.playBeep();
            if (!TextUtils.isEmpty(circleBackgroundImage)) {
                setPhoto(circleBackgroundImage, ivBackground);
            }
            return false;
        });
        constaLayout2.setOnClickListener(this);
        topLine.setOnClickListener(this);
        tvDaka.setOnClickListener(this);
        ivHead2.setOnClickListener(this);
        ivBack1.setOnClickListener(this);
        patchView3.setOnClickListener(this);
        patchView4.setOnClickListener(this);
        ivBack2.setOnClickListener(this);
        heatContributeBtn.setOnClickListener(this);

        appBarLayout.setOnClickListener(this);
        // Only the COLLAPSED state shows rlContent2 and sets the collapsed status-bar mode; every
        // other state hides rlContent2 and switches the mode back.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    //折叠状态
                    fitStatusBar(true, true);
                    rlContent2.setVisibility(View.VISIBLE);
                } else {
                    fitStatusBar(false, true);
                    rlContent2.setVisibility(View.GONE);
                }
            }

        });
        // Any touch on patchView5 freezes app bar scrolling; returning false lets the touch
        // continue to the views beneath.
        patchView5.setOnTouchListener((v, event) -> {
            banAppBarScroll(false);
            return false;
        });
        //打卡是隐藏
        tvTitle4.setOnClickListener(null);
        // In Android, passing null removes any listener but still marks the view clickable, so
        // taps on these two views are absorbed without action.
        tvClockNumber2.setOnClickListener(null);
    }

    /**
     * true restores the first child's SCROLL | EXIT_UNTIL_COLLAPSED flags and nested scrolling on
     * both the sheet and the app bar; false clears the flags to 0 and turns nested scrolling off,
     * which pins the app bar in place.
     */
    private void banAppBarScroll(boolean isScroll) {
        View childAt = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        if (isScroll) {
            nestedScrollView.setNestedScrollingEnabled(true);
            appBarLayout.setNestedScrollingEnabled(true);
            // With these flags, the header scrolls away only until it reaches its minimum height,
            // which leaves the collapsed toolbar visible.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            childAt.setLayoutParams(params);
        } else {
            params.setScrollFlags(0);
            nestedScrollView.setNestedScrollingEnabled(false);
            appBarLayout.setNestedScrollingEnabled(false);
        }
    }

    //幸运打卡滑动条
    private List<ReplyTopLineMode> mDatas = new ArrayList<>();
    /**
     * Wraps mDatas by reference, so clearing and refilling that list and then notifying updates
     * the banner.
     */
    private TopLineAdapter lineAdapter;

    /**
     * Sets up the vertical banner, where a click on any item toggles the record sheet, then starts
     * the header and clock-in requests, which complete in either order.
     */
    private void initData() {

        //打卡圈初始化
        lineAdapter = new TopLineAdapter(mDatas);

        banner2.setAdapter(lineAdapter)
                .setOrientation(RecyclerView.VERTICAL)
                .setOnBannerListener((data, position) -> controlBottomSheetShow());
        getCircleDetailInfo();
        clockInInfo();
    }

    /**
     * 获取打卡列表信息
     **/
    private void getClockSheetList() {
        // operationType 2 asks the clock-in endpoint for the paged record list; clockInInfo calls
        // the same endpoint with 1 to get today's status.
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("operationType", 2);//获取圈列表
        addDispose(AnchorImpl.api().circleDakaInfo(map)
                .compose(Convert.io_main())
                .subscribe(user -> {
                    ReplyCircleDaka data = user.getData();
                    // If data is null, no branch runs, so the list, the banner and the refresh
                    // footer are all left as they were.
                    if (data != null) {
                        List<PostDetails> itemLists = data.getClockOutRecordList();
                        if (itemLists != null && itemLists.size() > 0) {
                            bottomSheet.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Page 1 replaces the list and later pages append to it; for example,
                            // page 1 with 10 records followed by page 2 with 4 records leaves 14
                            // in itemList.
                            if (pageNo == 1) {
                                itemList.clear();
                            }
                            //添加数据
                            itemList.addAll(itemLists);
                            // Only the value 1 means another page exists; any other value ends
                            // paging and locks the footer to "no more data".
                            if (data.getHasNextMark() == 1) {
                                hasNextMark = true;
                            } else {
                                hasNextMark = false;
                                //如果没有下一页就不让他加载了
                                refreshLayout.setNoMoreData(true);
                            }

                            setFrameLayoutLarger();
                            //滑动字幕只显示列表前几条
                            mDatas.clear();
                            // The banner always shows the first up to three entries of the
                            // accumulated itemList, so loading page 2 or later leaves it showing
                            // page 1's top records.
                            PostDetails.UserInfoBean userInfo = itemList.get(0).getUserInfo();
                            PostDetails.UserMark userMark = itemList.get(0).getUserMark();
                            PostDetails.RelateInfoBean relateInfo = itemList.get(0).getRelateInfo();
                            //进行打卡滑动字幕绑定
                            ReplyTopLineMode replyTopLineMode = new ReplyTopLineMode();
                            replyTopLineMode.setTitleName(userInfo.getUsername());
                            replyTopLineMode.setResourceThumbUrl(userInfo.getAvatar());
                            replyTopLineMode.setCurrentLevel(userMark.getUserLevel());
                            replyTopLineMode.setNextTitleName(relateInfo.getTimeDistance());
                            mDatas.add(replyTopLineMode);

                            // For example, with 2 records the banner gets two entries and the
                            // third block is skipped.
                            if (itemList.size() >= 2) {
                                PostDetails.UserInfoBean userInfo1 = itemList.get(1).getUserInfo();
                                PostDetails.UserMark userMark1 = itemList.get(1).getUserMark();
                                PostDetails.RelateInfoBean relateInfo1 = itemList.get(1).getRelateInfo();
                                //进行打卡滑动字幕绑定
                                ReplyTopLineMode replyTopLineMode1 = new ReplyTopLineMode();
                                replyTopLineMode1.setTitleName(userInfo1.getUsername());
                                replyTopLineMode1.setResourceThumbUrl(userInfo1.getAvatar());
                                replyTopLineMode1.setCurrentLevel(userMark1.getUserLevel());
                                replyTopLineMode1.setNextTitleName(relateInfo1.getTimeDistance());
                                mDatas.add(replyTopLineMode1);
                            }

                            if (itemList.size() >= 3) {
                                PostDetails.UserInfoBean userInfo1 = itemList.get(2).getUserInfo();
                                PostDetails.UserMark userMark1 = itemList.get(2).getUserMark();
                                PostDetails.RelateInfoBean relateInfo1 = itemList.get(2).getRelateInfo();
                                //进行打卡滑动字幕绑定
                                ReplyTopLineMode replyTopLineMode2 = new ReplyTopLineMode();
                                replyTopLineMode2.setTitleName(userInfo1.getUsername());
                                replyTopLineMode2.setResourceThumbUrl(userInfo1.getAvatar());
                                replyTopLineMode2.setCurrentLevel(userMark1.getUserLevel());
                                replyTopLineMode2.setNextTitleName(relateInfo1.getTimeDistance());
                                mDatas.add(replyTopLineMode2);
                            }

                            lineAdapter.notifyDataSetChanged();

                            //item数据有刷新的操作
                            //可以考虑根据不同的页数请求
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty or missing page hides the banner row and the whole sheet,
                            // and this also applies to an empty later page, even though itemList
                            // still holds the earlier records.
                            setFrameLayoutSmall();
                            bottomSheet.setVisibility(View.GONE);
                        }
                    }
                }, new InternetException() {
                    @Override
                    public void onError(int th_code, String th_msg) {
                        // On error, the load-more footer is finished and pageNo is stepped back so
                        // the same page is requested again.
                        refreshLayout.finishLoadMore(false);
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                        showToast(getString(R.string.service_error));
                        // Every failure also hides the banner row, whatever page was requested.
                        setFrameLayoutSmall();
                    }
                }));
    }


    /**
     * Acts only on topLine: it hides the banner row.
     */
    private void setFrameLayoutSmall() {
        topLine.setVisibility(View.GONE);
    }

    private void setFrameLayoutLarger() {
        // Shows the banner row; callers refill mDatas before or right after this.
        topLine.setVisibility(View.VISIBLE);
    }

    /**
     * 获取打卡信息
     **/
    private void clockInInfo() {
        // operationType 1 returns today's clock-in info: status, anchor id, follow flag, fan total
        // and clock-in total.
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("operationType", 1);
        addDispose(AnchorImpl.api().circleDakaInfo(map)
                .compose(Convert.io_main())
                .subscribe(user -> {
                    ReplyCircleDaka data = user.getData();
                    if (data != null) {
                        ReplyCircleClockOutMode clockOut = data.getClockOutInfo();
                        if (clockOut != null) {
                            // The record list is requested only when clock-in info exists; it is
                            // sent before the views below are updated, and it returns on its own.
                            getClockSheetList();
                            //0是未打卡，1是已打卡
                            if (clockOut.getClockOutStatus() == 0) {
                                // touid is only assigned on this branch, so when the user has
                                // already clocked in it keeps whatever value it held before.
                                enableDaka();
                                touid = clockOut.getAnchorId();
                            } else {
                                // Passing false updates only the button and the count labels: no
                                // toast, no beep and no refetch.
                                finishedDaka(false, String.valueOf(clockOut.getClockOutTotal()));
                            }
                            isAttention = clockOut.getIsAttention() == 1;
                            fansTotal = clockOut.getFansTotal();
                            clockOutTotal = clockOut.getClockOutTotal();
                            int clockOutTotal = clockOut.getClockOutTotal();
                            //设置进度条最大值
                            anLevelProgress1.setMax(clockOut.getFansTotal());
                            anLevelProgress1.setProgress(clockOut.getClockOutTotal());

                            anLevelProgress2.setMax(clockOut.getFansTotal());
                            anLevelProgress2.setProgress(clockOut.getClockOutTotal());
                            // With zero clock-ins, the first bar and label are GONE and free their
                            // space, while the second pair is INVISIBLE and keeps its layout
                            // space.
                            if (clockOutTotal == 0) {
                                anLevelProgress1.setVisibility(View.GONE);
                                tvClockNumber1.setVisibility(View.GONE);

                                anLevelProgress2.setVisibility(View.INVISIBLE);
                                tvClockNumber2.setVisibility(View.INVISIBLE);
                            } else {
                                // setDakaNumber makes both count labels visible, which the zero
                                // branch hid.
                                setDakaNumber(String.valueOf(clockOut.getClockOutTotal()));
                                anLevelProgress1.setVisibility(View.VISIBLE);
                                anLevelProgress2.setVisibility(View.VISIBLE);
                            }
                            // Without clock-in info, the whole clock-in frame and the record sheet
                            // are hidden.
                            frameLayout.setVisibility(View.VISIBLE);
                        } else {
                            bottomSheet.setVisibility(View.GONE);
                            frameLayout.setVisibility(View.GONE);

                        }
                    }
                }));

    }

    /**
     * 获取圈子头部信息
     **/
    private void getCircleDetailInfo() {
        // Loads the header for circleId; each response rebuilds the tabs and rewrites the header
        // views.
        addDispose(AnchorImpl.api().getCircleHeadInfo(circleId)
                .compose(Convert.io_main())
                .subscribe(user -> {
                    ReplyCircleHeaderInfo data = user.getData();
                    if (data != null) {
                        //头部圈子简介
                        ReplyCircleHeaderInfoMode circleHeaderInfo = data.getCircleHeaderInfo();
                        if (circleHeaderInfo != null) {
                            // The pager adapter is replaced on every header load, including the
                            // reloads started from onNewIntent.
                            initViewPager(circleHeaderInfo.getHasOwner());
                            circleName = circleHeaderInfo.getCircleName();
                            tvTitle.setText(circleHeaderInfo.getCircleName());
                            tvTitle2.setText(circleHeaderInfo.getCircleName());
                            // Titles 3 and 4 take the trimmed circle name plus a fixed suffix.
                            tvTitle3.setText(tvTitle.getText().toString().trim() + "圈子打卡区");
                            tvTitle4.setText(tvTitle.getText().toString().trim() + "圈子打卡区");

                            //粉丝
                            if (!TextUtils.isEmpty(circleHeaderInfo.getIsShowFans()) && "0".equals(circleHeaderInfo.getIsShowFans())) {
                                // Fans are hidden only when isShowFans is exactly "0"; null, empty
                                // or any other value shows them.
                                fanLayout.setVisibility(View.GONE);
                                fanLine.setVisibility(View.GONE);
                                tvFanNumber.setVisibility(View.GONE);
                            } else {
                                fanLayout.setVisibility(View.VISIBLE);
                                fanLine.setVisibility(View.VISIBLE);
                                tvFanNumber.setVisibility(View.VISIBLE);
                            }

                            ReplyCircleHeaderInfoMode.RelateInfo relateInfo = circleHeaderInfo.getRelateInfo();
                            if (relateInfo != null) {
                                // Empty counts show "0"; join() later parses tvFanNumber's text to
                                // move the fan count up or down by one.
                                if (TextUtils.isEmpty(relateInfo.getFansTotal())) {
                                    tvFanNumber.setText("0");
                                } else {
                                    tvFanNumber.setText(relateInfo.getFansTotal());
                                }
                                if (TextUtils.isEmpty(relateInfo.getPostsTotal())) {
                                    tvPostNumber.setText("0");
                                } else {
                                    tvPostNumber.setText(relateInfo.getPostsTotal());
                                }
                            }

                            if (TextUtils.isEmpty(circleHeaderInfo.getHeat())) {
                                tvHeatNumber.setText("0");
                            } else {
                                tvHeatNumber.setText(circleHeaderInfo.getHeat());
                            }
                            isJoinCircle = circleHeaderInfo.getIsJoinCircle();
                            // Only the value 1 changes the join state; any other value leaves
                            // isJoin and the button as they already were.
                            if (isJoinCircle == 1) {
                                isJoin = true;
                                tvJoin.setText(getString(R.string.circle_finish_add));
                                tvJoin.setTextColor(getResources().getColor(R.color.black));
                                tvJoin.setBackgroundResource(R.drawable.circle_detail_border_btn);
                            }

                            httpCircleAvata = circleHeaderInfo.getCircleAvatar();
                            if (!TextUtils.isEmpty(httpCircleAvata)) {
                                GlideUtil.showNetCircleImg(this, httpCircleAvata, ivHead);
                                GlideUtil.showNetCircleImg(this, httpCircleAvata, ivHead2);
                            } else {
                                // With no avatar URL, only ivHead gets the placeholder, and
                                // ivHead2 keeps whatever it showed before.
                                ivHead.setImageResource(R.mipmap.icon_avatar);
                            }

                            circleBackgroundImage = circleHeaderInfo.getCircleBackgroundImage();
                            if (!TextUtils.isEmpty(circleBackgroundImage)) {
                                // A missing background URL sets the placeholder as the view
                                // background and does not load it as the image.
                                Glide.with(this).load(circleBackgroundImage).into(ivBackground);
                            } else {
                                ivBackground.setBackgroundResource(R.mipmap.pj_backgroud);
                            }


                            // The owner row appears only when there is an owner name, and the
                            // medal only when there is a medal URL as well.
                            if (!TextUtils.isEmpty(circleHeaderInfo.getOwner())) {
                                //设置圈主
                                circleOwnerLayout.setVisibility(View.VISIBLE);
                                circleOwner.setText("圈主:" + circleHeaderInfo.getOwner());
                                //设置勋章
                                if (!TextUtils.isEmpty(circleHeaderInfo.getMedalResourceUrl())) {
                                    medalImage.setVisibility(View.VISIBLE);
                                    GlideUtil.setImg(mContext, circleHeaderInfo.getMedalResourceUrl(), medalImage, -1);
                                } else {
                                    medalImage.setVisibility(View.GONE);
                                }
                            } else {
                                circleOwnerLayout.setVisibility(View.GONE);
                            }


                        }
                    }
                }));
    }


    /**
     * 加入圈子或取消
     */
    private void join(boolean isAttentionToJoin) {

        // Requires login. With isAttentionToJoin set, it only calls attention() when joinAndFollow
        // is true and sends nothing else. Otherwise it sends a join or leave request; on success
        // it restyles tvJoin, flips isJoin and isJoinCircle, and moves the fan count by one, for
        // example from "12" to "13".
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mContext, LoginActivity.class);
            return;
        }
        //直接关注
        if (isAttentionToJoin) {
            if (joinAndFollow) {
                attention();
            }
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        //操作类型 0. 取消加入，1. 申请加入
        map.put("operationType", isJoinCircle == 0 ? 1 : 0);
        addDispose(AnchorImpl.api().joinCircleDetail(map)
                .compose(Convert.io_main())
                .subscribe(user -> {
                    // A response that does not report success changes nothing and shows no
                    // message.
                    if (user.isSuccess()) {
                        if (isJoin) {
                            tvJoin.setBackgroundResource(R.drawable.shaper_circle_selector_join);
                            tvJoin.setTextColor(getResources().getColor(R.color.white));
                            tvJoin.setText(getString(R.string.circle_should_add));
                            isJoin = false;
                            isJoinCircle = 0;
                            try {
                                // If the label is not a plain integer, the parse exception is
                                // swallowed and the shown count stays as it was.
                                int number = Integer.valueOf(tvFanNumber.getText().toString().trim());
                                tvFanNumber.setText((number - 1) + "");
                            } catch (Exception e) {

                            }
                        } else {
                            showToast(getString(R.string.circle_finish_add));
                            tvJoin.setTextColor(getResources().getColor(R.color.c_999999));
                            tvJoin.setBackgroundResource(R.drawable.circle_join_select);
                            tvJoin.setBackgroundResource(R.drawable.circle_detail_border_btn);
                            tvJoin.setTextColor(getResources().getColor(R.color.black));
                            tvJoin.setText(getString(R.string.circle_finish_add));
                            isJoin = true;
                            isJoinCircle = 1;
                            try {
                                int number = Integer.valueOf(tvFanNumber.getText().toString().trim());
                                tvFanNumber.setText((number + 1) + "");
                            } catch (Exception e) {

                            }

                            // After a successful join, this chains into following when
                            // joinAndFollow was set before the request.
                            if (joinAndFollow) {
                                attention();
                            }
                        }
                    }


                }));
    }


    //打卡
    private void colock() {
        // Success is detected by the response message containing the localized success string; any
        // other non-empty message is shown as a toast, and an empty message does nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        addDispose(AnchorImpl.api().colock(map)
                .compose(Convert.io_main())
                .subscribe(user -> {
                    if (!TextUtils.isEmpty(user.getMsg())) {
                        if (user.getMsg().contains(getString(R.string.circle_daka_success))) {
                            // The response data is passed on as today's clock-in count for the
                            // labels.
                            finishedDaka(true, user.getData());
                        } else {
                            DakaToaskUtils.showToast(mContext, user.getMsg());
                        }
                    }
                }));

    }

    //可以打卡
    private void enableDaka() {
        // Marks today as not clocked and gives tvDaka its active style, so the next tap goes
        // through the join and follow checks.
        clocked = false;
        tvDaka.setBackgroundResource(R.drawable.shaper_circle_selector_join);
        tvDaka.setTextColor(getResources().getColor(R.color.white));
        tvDaka.setText(getString(R.string.circle_should_daka));
    }

    //完成打卡
    private void finishedDaka(boolean dakaSuccess, String dakaNumber) {
        // clocked becomes true on both paths. After a real clock-in, paging resets to page 1 with
        // the footer reopened, and the record list and status are both reloaded; when
        // clockInInfo's response arrives it requests the record list again. The banner row is
        // shown at once with the entries mDatas already holds.
        clocked = true;
        if (dakaSuccess) {
            DakaToaskUtils.showToast(mContext, getString(R.string.circle_daka_success));
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
            //打卡
            getClockSheetList();
            clockInInfo();
            audio.playBeep();
            if (lineAdapter != null && mDatas.size() > 0) {
                setFrameLayoutLarger();
                lineAdapter.notifyDataSetChanged();
            }
        }
        tvDaka.setTextColor(getResources().getColor(R.color.c_999999));
        tvDaka.setBackgroundResource(R.drawable.shaper_circle_detail_checked);
        tvDaka.setTextColor(getResources().getColor(R.color.black));
        tvDaka.setText(getString(R.string.circle_daka_finished));
        // Updates both labels with the given count even before the refetched status arrives.
        setDakaNumber(dakaNumber);
    }

    private void setDakaNumber(String clockOutNumber) {
        // Both labels always carry the same text; for example, "5" becomes "今日打卡人数：5人".
        tvClockNumber1.setVisibility(View.VISIBLE);
        tvClockNumber2.setVisibility(View.VISIBLE);
        tvClockNumber1.setText("今日打卡人数：" + clockOutNumber + "人");
        tvClockNumber2.setText("今日打卡人数：" + clockOutNumber + "人");
    }

    /**
     * 隐藏弹框
     */
    private void hideBottomSheet() {
        // Hides the overlay, collapses the sheet only if it is expanded (so the collapse callback
        // does not loop), then restores app bar scrolling.
        patchView.setVisibility(View.GONE);
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        banAppBarScroll(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video when the screen leaves the foreground.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending follow chain and stops videos as the activity is destroyed.
        joinAndFollow = false;
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Builds a fresh snapshot on each call: the name comes from tvTitle's text and is empty until
     * the header loads, and both totals are 0 until clockInInfo responds.
     */
    public CircleInfo getCircleInfo() {
        CircleInfo circleInfo = new CircleInfo();
        circleInfo.setCircleID(circleId);
        circleInfo.setCircleName(!TextUtils.isEmpty(tvTitle.getText().toString()) ? tvTitle.getText().toString() : "");
        circleInfo.setClockOutTotal(clockOutTotal);
        circleInfo.setFansTotal(fansTotal);
        circleInfo.setHttpCircleAvata(httpCircleAvata);
        return circleInfo;
    }
}
