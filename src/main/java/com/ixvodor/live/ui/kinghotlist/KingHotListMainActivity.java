/*
 * Hosts five ranking tabs, each a HotDiscussionListFragment created with a category one higher
 * than its tab index. As the app bar collapses, it fades in the toolbar's red background and the
 * title's white text. init wires the scroll listener, the pager and tabs, and a back button that
 * finishes the activity.
 */
package com.ixvodor.live.ui.kinghotlist;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;

public class KingHotListMainActivity extends BaseActivity {
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    ImageView backBtn;
    TextView titleText;
    TabLayout tabLayout;
    ViewPager viewPager;


    /**
     * Order matters: getItem turns index i into category i+1, so these titles line up with the
     * fragment's categories 1 to 5.
     */
    private String[] titles = { "热议榜", "新闻榜", "视频榜","分析榜","活动榜"};

    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_king_hot_list_main;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;
        appBarLayoutListener();
        initViewPager();
        backBtn.setOnClickListener((view)->{
           finish();
        });
    }


    private void appBarLayoutListener(){
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (final AppBarLayout appBarLayout, int verticalOffset) -> {
            // Progress is the collapsed share of the scroll range: 0 when fully expanded and 1
            // when fully collapsed. With a range of 200 and an offset of -50 it is 0.25.
            float mTempProgress = (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
            toolbar.setBackgroundColor(changeAlpha(Color.RED, mTempProgress));
            titleText.setTextColor(changeAlpha(Color.WHITE, mTempProgress));
        });
    }

    /**
     * Keeps the colour's RGB and scales its alpha by fraction, with truncation: Color.RED with
     * 0.25 gives 255 * 0.25 = 63.75, which is cast to 63.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        int alpha = (int) (Color.alpha(color) *  fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 初始化 viewpager
     */
    private void initViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed,
        // and the others stop at started.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                HotDiscussionListFragment fragment = HotDiscussionListFragment.newInstance(position+1);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
