/*
 * Shows a bottom-anchored, undimmed dialog that fills the screen below a 16:9 video strip, a
 * caller-supplied header height and the status bar, with two tabs that each host an
 * HtmlFragmentNoLazy page. newInstance stores the header height in the arguments, and onCreateView
 * reads it, sizes the window and then builds the pager, so sizing happens once per view creation.
 * Tab selection is mirrored by bolding the selected tab's title and unbolding the one left.
 */
package com.ixvodor.live.dialog;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.constant.WZConstants;
import com.ixvodor.live.ui.fragment.HtmlFragmentNoLazy;

public class RealTimeScoreBottomDialog extends DialogFragment {

    /**
     * Tab titles (football, basketball); their count also sets the page count and the offscreen
     * page limit, and each index plus one is appended to the page URL.
     */
    private String[] titles = new String[]{"足球", "篮球"};
    private DisplayMetrics dm;
    private Window window;
    private WindowManager.LayoutParams wlp;
    ImageView barkBtn;
    TabLayout tabLayout;
    ViewPager viewPager;
    View view;
    private int headInfoHeight;

    /**
     * Keeps the header height in the fragment arguments rather than only a field, so it is still
     * available when the system recreates the fragment from saved state.
     */
    public static RealTimeScoreBottomDialog newInstance(int headInfoHeight) {
        RealTimeScoreBottomDialog fragment = new RealTimeScoreBottomDialog();
        Bundle args = new Bundle();
        args.putInt("headInfoHeight", headInfoHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change closes the dialog, because the window height was computed once
        // from the screen metrics at creation and would no longer match, for example after
        // rotation.
        dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            headInfoHeight = getArguments().getInt("headInfoHeight", 0);
        }

        view = inflater.inflate(R.layout.activity_real_time_score, container, false);
        barkBtn = view.findViewById(R.id.barkBtn);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // getDialog() is already available here, because a DialogFragment creates its dialog
        // before onCreateView runs.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent); //修改窗体背景为透明色
        window.getDecorView().setPadding(0, 0, 0, 0); //去除自带的内边距
        wlp = window.getAttributes();      //获得窗体属性设置
        wlp.dimAmount = 0.0f;           //使后面的内容不变灰色
        dm = new DisplayMetrics();      //获得屏幕信息类
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);        //获取屏幕宽高
        wlp.gravity = Gravity.BOTTOM;       //从底部弹出
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;   //横向全屏
        // The video is taken to span the full screen width at 16:9, and the result is truncated to
        // int; for example, a width of 1080 gives 1080 * 9 / 16 = 607.5, stored as 607.
        int videoHeight = (int) (dm.widthPixels * 9f / 16f);
        // For example, a screen height of 2340, video 607, header 200 and status bar 80 give 2340
        // - 607 - 200 - 80 = 1453 pixels; no lower bound is applied to the result.
        wlp.height = (int) (dm.heightPixels - videoHeight - headInfoHeight - BarUtils.getStatusBarHeight());  //纵向占满视频和头部信息以下的区域
        window.setAttributes(wlp);      //属性设置生效

        initViewPager();

        barkBtn.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * Child fragments are used because the pages live inside this dialog fragment, and
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
     */
    private void initViewPager() {
        // 设置ViewPage适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Creates a new page per position; the URL is WZConstants.CIRCLE_DATA followed by
            // position + 1, so position 0 ends in 1 and position 1 ends in 2, and both pages get
            // the same type argument.
            @NonNull
            @Override
            public Fragment getItem(int position) {
                HtmlFragmentNoLazy htmlFragment = new HtmlFragmentNoLazy();
                Bundle bundle = new Bundle();
                bundle.putString("url", WZConstants.CIRCLE_DATA + (position + 1));
                bundle.putString("type", "数据");
                htmlFragment.setArguments(bundle);
                return htmlFragment;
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
        // A limit equal to the page count keeps every created page attached instead of destroying
        // the off-screen one.
        viewPager.setOffscreenPageLimit(titles.length);
        // 设置tabLayout上面的tab
        tabLayout.setupWithViewPager(viewPager);

        // This listener is added after setupWithViewPager has already created and selected the
        // tabs, so it never sees that initial selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // The first tab is therefore bolded by hand; getTabAt(0) exists because the adapter
        // reports two pages.
        updateTabTextView(tabLayout.getTabAt(0), true);
    }

    /**
     * Reaches into TabLayout's own view tree: child 0 is the tab strip, its child at the tab
     * position is that tab's view, and that view's child 1 is cast to the title TextView; both
     * branches find the same view and differ only in typeface.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean selected) {
        if (selected) {
            TextView tabTitle = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            TextView tabTitle = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

}
