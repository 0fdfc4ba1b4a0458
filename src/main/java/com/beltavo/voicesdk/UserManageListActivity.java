/*
 * Shows two tabbed pages, each a UserManageListFragment chosen by page position, under a title bar
 * moved below the status bar. initViews sets the title margin, then builds the pager before
 * linking the TabLayout to it. The selected tab's label is made larger and bold by reaching into
 * the TabLayout's own child views. The screen registers on the event bus in initData and
 * unregisters in onDestroy, and it closes itself on event 284.
 */
package com.beltavo.voicesdk;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.utils.BarUtils;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserManageListActivity extends BaseActivity {

    private ImageView backBtn;
    private RelativeLayout titleLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The tab labels; their count is the page count, and position 0 is the first label, 1 the
     * second.
     */
    private String[] titles = {"管理员列表", "拉黑列表"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_manage_list_vs;
    }

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(View view) {
        titleLayout = findViewById(R.id.titleLayout);
        backBtn = findViewById(R.id.backBtn);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The cast assumes the title layout sits in a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // A top margin equal to the status bar height keeps the title below the bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        titleLayout.setLayoutParams(layoutParams);
        // The pager needs its adapter before initTabLayout, because setupWithViewPager builds the
        // tabs from the adapter's page titles.
        initViewPager();
        initTabLayout();
    }

    @Override
    protected void initData() {
        VoiceEventBus.register(this);
    }

    @Override
    protected void initListener() {
        backBtn.setOnClickListener(v -> finish());
    }

    private void initViewPager() {
        // With this behavior only the visible page's fragment is resumed; the other stays started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return UserManageListFragment.getInstance(position);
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
        // A limit equal to the page count, 2, keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    private void initTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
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
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is added after setup, so the first tab, already selected by then, gets no
        // callback and is styled here by hand.
        updateTabTextView(tabLayout.getTabAt(0), true);
    }

    /**
     * Walks from the TabLayout's first child (the tab strip) to the tab view at the tab's position
     * and takes its child 1 as the label; another view structure would break the casts.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean selected) {
        if (selected) {
            LinearLayout linearLayout1 = (LinearLayout) tabLayout.getChildAt(0);
            LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(tab.getPosition());
            TextView textView = (TextView) linearLayout2.getChildAt(1);
            // setTextSize(float) is in sp: 18sp bold when selected, 16sp normal otherwise.
            textView.setTextSize(18);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            LinearLayout linearLayout1 = (LinearLayout) tabLayout.getChildAt(0);
            LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(tab.getPosition());
            TextView textView = (TextView) linearLayout2.getChildAt(1);
            textView.setTextSize(16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only event 284 is handled; other event types are ignored.
        switch (messageEvent.getEventType()) {
            case 284:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceEventBus.unregister(this);
    }


}
