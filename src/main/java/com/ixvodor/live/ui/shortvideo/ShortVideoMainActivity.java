/*
 * Hosts a two-page pager, a live sports list on page 0 and a short-video feed on page 1, under a
 * tab bar whose selection, status bar styling and pager layout follow the selected page. Tab taps
 * and a sticky jump event move the pager, and onPageSelected then restyles the screen through
 * changeTabUi with the pager move turned off. A floating ball view is driven by three fields
 * loaded from preferences, refreshed from the network and written back. It is shown only on page 0
 * and opens a URL when tapped. A second request reads a voice config flag and can close the voice
 * room list fragment.
 */
package com.ixvodor.live.ui.shortvideo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.beltavo.voicebase.widget.DraggableGroup;
import com.beltavo.voicesdk.fragment.VoiceRoomListFragment;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.ShopMallURL;
import com.ixvodor.live.modle.VoiceConfigInfo;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.activity.live.NewLiveSprotsFragment;
import com.ixvodor.live.ui.liveplayer.BouncingBallView;
import com.ixvodor.live.ui.video.ShortVideoListener;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频
 */
public class ShortVideoMainActivity extends AppCompatActivity {
    ImageView closeImage;
    RelativeLayout shortVideoNavigationLayout;
    ViewPager viewPager;
    RelativeLayout shortVideoMainLayout;
    TextView voiceRoomBtn;
    LinearLayout shortVideoBtn;
    TextView shortVideoText;
    ImageView shortVideoMark;
    TextView sportsLiveBtn;
    TextView briskLiveBtn;
    DraggableGroup roomOffLayout;
    BouncingBallView bouncingBallView;
    /**
     * 弹球配置
     * 启动时先读取本地缓存，再从网络刷新，网络失败时沿用本地缓存
     */
    private boolean bouncingBallEnabled;
    /**
     * When bouncingBallSameTab is true the URL opens in HtmlActivity; when false it opens in the
     * external browser.
     */
    private String bouncingBallUrl;
    private boolean bouncingBallSameTab;
    private Context mContext;
    private VoiceRoomListFragment voiceRoomListFragment;
    private ShortVideoMainFragment shortVideoMainFragment;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;
    /**
     * The array length sets the page count to 2 and the offscreen page limit.
     */
    private String[] titles = new String[]{"主播", "短视频"};
    /**
     * Written only by onPageSelected; it gates the ball's visibility and the classify toggle on a
     * repeated short-video tap.
     */
    private int currentPosition = 0;
    /**
     * Public and static, so it outlives this instance; onDestroy sets it back to true.
     */
    public static boolean isShowRollComment = true;
    private LoadingProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_short_video_main);
        // Injection must come first because initViewPager and initBouncingBall use the bound
        // fields straight away.
        ButterKnife.inject(this);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .titleBarMarginTop(R.id.shortVideoNavigationLayout)
                .init();
        // mContext must be set before initBouncingBall and createVerify, which pass it to
        // OnSuccess and IntentStart.
        mContext = this;
        voiceRoomListFragment = VoiceRoomListFragment.newInstance(false);
        initViewPager();
        // Registering after initViewPager means a pending sticky jump event, delivered during
        // register, moves a pager that already has its adapter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBouncingBall();
        createVerify();
    }

    private void initBouncingBall() {
        // The cached values are applied and the ball shown before the network call, so the last
        // known settings take effect without waiting; a successful refresh then overwrites them.
        loadBouncingBallCache();
        bouncingBallView.setOnClickListener(v -> openBouncingBallUrl());
        updateBouncingBallState();
        refreshBouncingBallConfig();
    }

    private void loadBouncingBallCache() {
        bouncingBallEnabled = MySharedPreferences.getInstance().getBoolean("bouncing_ball_enabled");
        bouncingBallUrl = MySharedPreferences.getInstance().getString("bouncing_ball_url");
        bouncingBallSameTab = MySharedPreferences.getInstance().getBoolean("bouncing_ball_same_tab");
    }

    private void refreshBouncingBallConfig() {
        mAnchorImpl.getShopMall(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonData) {
                try {
                    ShopMallURL urlBean = new Gson().fromJson(jsonData, ShopMallURL.class);
                    // An empty or null response returns without touching state, so the cached
                    // settings stay in force.
                    if (urlBean == null || urlBean.getData() == null) {
                        return;
                    }
                    ShopMallURL.Data data = urlBean.getData();
                    bouncingBallEnabled = data.isBouncingBallEnabled();
                    bouncingBallUrl = data.getBouncingBallUrl();
                    bouncingBallSameTab = data.isBouncingBallSameTab();
                    // Persisting the values lets the next launch's loadBouncingBallCache start
                    // from them.
                    MySharedPreferences.getInstance().setBoolean("bouncing_ball_enabled", bouncingBallEnabled);
                    MySharedPreferences.getInstance().setString("bouncing_ball_url", bouncingBallUrl);
                    MySharedPreferences.getInstance().setBoolean("bouncing_ball_same_tab", bouncingBallSameTab);
                    updateBouncingBallState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String message) {
                // On failure the current cached values are re-applied unchanged.
                updateBouncingBallState();
            }
        }));
    }

    private void updateBouncingBallState() {
        if (bouncingBallView == null) {
            return;
        }
        // All three must hold. For example, enabled with an empty URL hides the ball, and enabled
        // with a URL while on page 1 also hides it.
        boolean shouldShow = bouncingBallEnabled
                && !TextUtils.isEmpty(bouncingBallUrl)
                && currentPosition == 0;
        if (shouldShow) {
            // bringToFront lifts the ball above its siblings so the pager does not cover it.
            bouncingBallView.bringToFront();
            bouncingBallView.setVisibility(View.VISIBLE);
            bouncingBallView.start();
        } else {
            // Stopping whenever the ball is hidden means its animation never runs while it is GONE
            // or off page 0.
            bouncingBallView.stop();
            bouncingBallView.setVisibility(View.GONE);
        }
    }

    private void openBouncingBallUrl() {
        if (TextUtils.isEmpty(bouncingBallUrl)) {
            return;
        }
        if (bouncingBallSameTab) {
            Bundle bundle = new Bundle();
            // HtmlActivity receives the URL under the bundle key "url".
            bundle.putString("url", bouncingBallUrl);
            IntentStart.star(mContext, HtmlActivity.class, bundle);
        } else {
            IntentStart.startBrowser(mContext, bouncingBallUrl);
        }
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, even though both pages stay created.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new NewLiveSprotsFragment();
                } else {
                    // The field is set only when the pager builds page 1, so every other use
                    // checks it for null.
                    shortVideoMainFragment = new ShortVideoMainFragment();
                    shortVideoMainFragment.setShortVideoListener(new ShortVideoListener() {
                        @Override
                        public void onCommentDragging(float alpha) {
                            // Alpha follows the comment drag: 0.4 leaves the bar visible but
                            // faded, and 0 sets it GONE.
                            shortVideoNavigationLayout.setAlpha(alpha);
                            shortVideoNavigationLayout.setVisibility(alpha > 0f ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onCommentExpand(boolean isExpand) {

                        }
                    });
                    return shortVideoMainFragment;
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assigned first because changeTabUi and updateBouncingBallState read it below.
                currentPosition = position;
                if (position == 0) {
                    // Page 0 gets a white background and status bar, lays the pager out below the
                    // navigation bar, hides the mark and pauses the video.
                    shortVideoMainLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    ImmersionBar.with(ShortVideoMainActivity.this)
                            .transparentStatusBar()
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)
                            .titleBarMarginTop(R.id.shortVideoNavigationLayout)
                            .init();
                    ((RelativeLayout.LayoutParams) viewPager.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.shortVideoNavigationLayout);
                    shortVideoMark.setVisibility(View.INVISIBLE);
                    if (shortVideoMainFragment != null)
                        shortVideoMainFragment.onVideoPause();
                } else {
                    // Page 1 gets a grey background and a transparent status bar, and drops the
                    // BELOW rule so the video fills the space behind the navigation bar, then
                    // resumes playback and hides the classify layout.
                    shortVideoMainLayout.setBackgroundColor(Color.parseColor("#707070"));
                    ImmersionBar.with(ShortVideoMainActivity.this)
                            .transparentStatusBar()
                            .statusBarColor(R.color.transparent)
                            .statusBarDarkFont(true)
                            .titleBarMarginTop(R.id.shortVideoNavigationLayout)
                            .init();
                    ((RelativeLayout.LayoutParams) viewPager.getLayoutParams()).removeRule(RelativeLayout.BELOW);
                    if (shortVideoMainFragment != null) {
                        shortVideoMainFragment.onVideoStart();
                        shortVideoMainFragment.showClassifyLayout(false);
                    }
                }
                // false stops changeTabUi from calling setCurrentItem again for the page that was
                // just selected.
                changeTabUi(position, false);
                updateBouncingBallState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the page count keeps both pages attached, so switching tabs never
        // destroys the short-video fragment.
        viewPager.setOffscreenPageLimit(titles.length);
        //默认为体育赛事直播
        shortVideoMainLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // onPageSelected does not run for the initial page, so the page-0 styling is repeated
        // here.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBarMarginTop(R.id.shortVideoNavigationLayout)
                .init();
        ((RelativeLayout.LayoutParams) viewPager.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.shortVideoNavigationLayout);
        shortVideoMark.setVisibility(View.INVISIBLE);
        changeTabUi(0, true);
    }


    /**
     * Shared by the tab taps and the jump event; the null check covers calls arriving while the
     * view is unbound.
     */
    public void setViewPagerItem(int pos) {
        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImage:
                //关闭页面
                finish();
                break;
            case R.id.sportsLiveBtn:
                //赛事大厅
                changeTabUi(0, true);
                break;
            case R.id.shortVideoBtn:
                // 短视频点击事件
                changeClassifyLayout();
                changeTabUi(1, true);
                break;
        }
    }

    /**
     * 短视频标签
     */
    private void changeClassifyLayout() {
        if (shortVideoMainFragment != null) {
            shortVideoMainFragment.showClassifyLayout(currentPosition == 1);
        }
    }

    /**
     * textView标题下标
     *
     * @param position
     */
    private void changeTabUi(int position, boolean subViewPager) {
        // Both buttons are hidden on every call whatever the position; a position other than 0 or
        // 1 changes only this and the pager.
        voiceRoomBtn.setVisibility(View.GONE);
        briskLiveBtn.setVisibility(View.GONE);
        if (position == 0) {
            //体育赛事直播
            shortVideoBtn.setSelected(false);
            sportsLiveBtn.setSelected(true);
            shortVideoText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            sportsLiveBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            roomOffLayout.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            //短视频
            shortVideoBtn.setSelected(true);
            sportsLiveBtn.setSelected(false);
            shortVideoText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            sportsLiveBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            roomOffLayout.setVisibility(View.VISIBLE);
        }
        // Taps pass true to move the pager, and the resulting onPageSelected calls back with
        // false, so the two never loop.
        if (subViewPager) {
            //切换viewPager页面
            setViewPagerItem(position);
        }
        updateBouncingBallState();
    }

    public ImageView getShortVideoMark() {
        return shortVideoMark;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBouncingBallState();
        // onPause stopped the ball and paused the video, so both resume here, the video only if
        // page 1 is showing.
        if (viewPager.getCurrentItem() == 1 && shortVideoMainFragment != null) {
            shortVideoMainFragment.onVideoStart();
        }
    }

    @Override
    protected void onPause() {
        // The ball is stopped before the superclass pause so it does not keep running once the
        // screen is no longer in the foreground.
        if (bouncingBallView != null) {
            bouncingBallView.stop();
        }
        super.onPause();
        if (shortVideoMainFragment != null) {
            shortVideoMainFragment.onVideoPause();
        }
    }

    /**
     * 消息事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            // Any other id is ignored.
            case 44:
                //关闭页面
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Being sticky, this also receives a jump event posted before this activity registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        String position = event.getPosition();
        if (!TextUtils.isEmpty(position)) {
            try {
                // For "3-2", items is ["3","2"], and 3 - 1 == 2 selects page 2 - 1 = 1, the
                // short-video page. Input without a dash fails on items[1], and non-numeric parts
                // fail in parseInt; both are caught and logged.
                String[] items = position.split("-");
                String mainTabPos = items[0];
                String tabPos = items[1];

                // 主界面
                if (Integer.parseInt(mainTabPos) - 1 == 2) {
                    // 短视频
                    setViewPagerItem(Integer.parseInt(tabPos) - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (bouncingBallView != null) {
            bouncingBallView.stop();
        }
        super.onDestroy();
        // This clears every sticky event on the default bus, not only jump events, so a jump
        // already handled is not delivered to the next instance.
        EventBus.getDefault().removeAllStickyEvents();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (shortVideoMainFragment != null) shortVideoMainFragment.onVideoPause();
        isShowRollComment = true;
        ImmersionBar.with(this).reset();
    }

    @Override
    public void onBackPressed() {
        // The short-video fragment gets the back press first; the activity closes only when the
        // fragment is absent or returns false.
        if (shortVideoMainFragment == null || !shortVideoMainFragment.onBackPressed())
            super.onBackPressed();
    }

    private void createVerify() {
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonData) {
                // An openFlag other than 1 closes the voice room list fragment. An unsuccessful
                // result or missing data shows the server's message instead.
                NetJsonBean netBean = (NetJsonBean) GsonTool.json2Bean(jsonData, new TypeToken<NetJsonBean<VoiceConfigInfo>>() {
                }.getType());
                if (netBean.isSuccess()) {
                    VoiceConfigInfo infoBean = (VoiceConfigInfo) netBean.getData();
                    if (infoBean != null) {
                        // 1开启 0关闭
                        if (infoBean.getOpenFlag() != 1) {
                            //关闭
                            if (voiceRoomListFragment != null) {
                                voiceRoomListFragment.setClose(true);
                            }
                        }
                    } else {
                        //服务器未返回数据
                        ToastUtils.showShort(netBean.getMsg());
                    }
                } else {
                    ToastUtils.showShort(netBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
        mAnchorImpl.voiceConfig(onSuccess);
    }

    public void showLoadingDialog() {
        // Any earlier dialog is dismissed first, so a second call does not leave a dialog showing
        // with no reference to it.
        dismissLoadingDialog();
        dialog = new LoadingProgressDialog(mContext, R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    public void dismissLoadingDialog() {
        if (null != dialog)
            dialog.dismiss();
    }


}
