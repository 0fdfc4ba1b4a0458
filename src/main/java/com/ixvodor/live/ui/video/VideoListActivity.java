/*
 * Hosts a two-tab video screen: a curated feed tab backed by a fragment that plays video, and an
 * all-videos tab, switched with a ViewPager and a tab indicator. onCreate sets up the window,
 * pauses other music, then runs initView, initMagic and initData in that order, because initData
 * notifies the navigator and pager adapter that initMagic creates. The activity keeps a reference
 * to the first tab's fragment and starts or pauses its playback on page changes, resume and pause.
 * That fragment also receives a listener that fades the tabs and back button as the comment panel
 * is dragged, and it gets the first chance to handle the back press.
 */
package com.ixvodor.live.ui.video;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.sunsta.bear.immersion.StatusBarUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.ShareDialog;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.ui.shortvideo.ShortVideoMainActivity;
import com.ixvodor.live.ui.video.allvideo.AllVideoFragment;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * describe：视频首页 包括精选 、全部
 */
public class VideoListActivity extends AppCompatActivity {
    /**
     * Both buttons get a top margin equal to the status bar height in initView so they sit below
     * the transparent status bar.
     */
    private FrameLayout mShare, mBack;

    /**
     * Reset and refilled on each share() call from the first tab's currently playing video.
     */
    private VideoListResp.ShortVideoList video = null;
    private ViewPagerAdapter fragmentPagerAdapter;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private CommonNavigator mCommonNavigator;

    /**
     * The two lists are shared with the pager adapter and navigator adapter, which read them by
     * position, so they must stay the same length and order.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Created in initData and swapped in instantiateItem when the pager returns a restored
     * instance, so callers here always reach the fragment that is actually shown.
     */
    private LKVideoListFragment lKVideoListFragment;
    private ShortVideoListener shortVideoListener;

    /**
     * Set from the "FROM" intent extra; a value of 1 opens the screen on the second tab.
     */
    private int markFrom = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_list_viiew_page);

        ImmersionBar.with(this)
                .transparentStatusBar().statusBarColor(R.color.transparent).statusBarDarkFont(false)
                .titleBarMarginTop(R.id.shortVideoNavigationLayout).init();
        try {
            markFrom = getIntent().getIntExtra("FROM", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        pauseMusic();

        initView();
        initMagic();
        initData();

    }


    private void initView() {
        mMagicIndicator = findViewById(R.id.mi_magic);
        mViewPager = findViewById(R.id.vp_view_pager);
        mShare = findViewById(R.id.fl_share);
        mBack = findViewById(R.id.fl_back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMagicIndicator.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        mMagicIndicator.setLayoutParams(params);

        FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) mBack.getLayoutParams();
        backParams.setMargins(0, statusBarHeight, 0, 0);
        mBack.setLayoutParams(backParams);
    }

    private void initMagic() {
        fragmentPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentPagerAdapter);
        mCommonNavigator = new CommonNavigator(this);
        VideoTabNavigatorAdapter videoTabNavigatorAdapter = new VideoTabNavigatorAdapter(mTitles, mViewPager);
        mCommonNavigator.setAdapter(videoTabNavigatorAdapter);
        mCommonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initData() {
        mTitles.clear();
        fragments.clear();
        mTitles.add("精选");
        mTitles.add("全部");
        lKVideoListFragment = new LKVideoListFragment();
        fragments.add(lKVideoListFragment);
        fragments.add(new AllVideoFragment());
        // Both adapters must be notified after the lists are filled, otherwise the tabs and pages
        // stay empty.
        mCommonNavigator.notifyDataSetChanged();
        fragmentPagerAdapter.notifyDataSetChanged();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 plays video; moving to any other page pauses it so it does not keep
                // playing out of sight.
                if (position == 0) {
                    if (null != lKVideoListFragment) {
                        lKVideoListFragment.onVideoStart();
                    }
                } else {
                    if (null != lKVideoListFragment) {
                        lKVideoListFragment.onVideoPause();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        shortVideoListener = new ShortVideoListener() {
            @Override
            public void onCommentDragging(float offset) {
                // The drag offset is used directly as alpha, and at an offset of 0 the tabs and
                // back button are hidden entirely rather than left as invisible touch targets.
                mMagicIndicator.setAlpha(offset);
                mBack.setAlpha(offset);
                boolean show = offset > 0;
                mBack.setVisibility(show ? View.VISIBLE : View.GONE);
                mMagicIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCommentExpand(boolean isExpand) {

            }
        };
        lKVideoListFragment.setShortVideoListener(shortVideoListener);


        // 打开时直接切到"全部"页
        if (1 == markFrom) {
            // The navigator is told about the selection as well as the pager, so the tab indicator
            // and the page agree from the start.
            mCommonNavigator.onPageSelected(1);
            mViewPager.setCurrentItem(1);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The shared static flag is set to true both here and on destroy, so whichever screen runs
        // next finds it set.
        ShortVideoMainActivity.isShowRollComment = true;
        // Resuming on the second tab leaves the first tab's video paused.
        if (mViewPager.getCurrentItem() == 0) {
            if (null != lKVideoListFragment) {
                lKVideoListFragment.onVideoStart();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != lKVideoListFragment) {
            lKVideoListFragment.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShortVideoMainActivity.isShowRollComment = true;
        ((AudioManager) getSystemService("audio")).abandonAudioFocus(null);
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; only when it returns false does the activity finish as
        // usual.
        boolean onBackPressed = lKVideoListFragment.onBackPressed();
        if (!onBackPressed) {
            super.onBackPressed();
        }
    }

    /**
     * 视频分享
     */
    private void share() {
        // Clearing first keeps a stale video from being shared when the fragment has none.
        video = null;
        if (null != lKVideoListFragment) {
            video = lKVideoListFragment.getCurrentVideo();
        }
        if (video == null) {
            ToastUtils.show(this, "分享内容为空");
            return;
        }

        String uid = String.valueOf(video.getVideoId());
        // The link is the base URL plus the video id, e.g. id 42 gives base + "app/share?id=42".
        String shareUrl = Constants.getBaseUrl() + "app/share?id=" + uid;
        ShareDialog shareDialog = new ShareDialog(this, new ArrayList<>(), false);
        shareDialog.initData().showAtLocation().setListOnClick(new ShareDialog.ListOnClick() {
            @Override
            public void onClickItem(int type) {
                // The title, cover and link are read from the video captured when share() ran, not
                // when the item is tapped.
                shareDialog.goShare(VideoListActivity.this, shareUrl,
                        video.getVideoTitle(), "上多球直播，专业的赛事直播，更多福利等您来领！",
                        video.getCoverImageUrl(), type);
            }
        });
    }

    /**
     * 暂停系统的音乐播放
     */
    private void pauseMusic() {
        // Audio focus is only requested when other music is already playing, and any failure is
        // only logged so it cannot stop onCreate.
        try {
            AudioManager localAudioManager = (AudioManager) getSystemService("audio");
            if (localAudioManager.isMusicActive()) {
                localAudioManager.requestAudioFocus(null, 3, 2);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }


    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // After state restoration the superclass can return a restored fragment instead of the
            // one built in initData; the listener is reattached and both references are replaced
            // so playback control and dragging keep working on the visible fragment.
            if (item instanceof LKVideoListFragment && item != lKVideoListFragment) {
                LKVideoListFragment restored = (LKVideoListFragment) item;
                restored.setShortVideoListener(shortVideoListener);
                lKVideoListFragment = restored;
                fragments.set(position, restored);
            }
            return item;
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
