/*
 * Hosts the card package screen: three CardPackageFragment tabs, one per query type, in a
 * ViewPager tied to a TabLayout. init sets up the status bar, title and pager and registers with
 * EventBus, which onDestroy undoes. Message 163 switches the pager to the third tab.
 */
package com.ixvodor.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardPackageMainActivity extends BaseActivity {

    ImageView backBtn;
    TextView titleText;
    TextView barRightBtn;
    TabLayout tabLayout;
    ViewPager viewPager;

    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_package_main;
    }

    @Override
    protected void init() {
        // Registered once in init and unregistered in onDestroy. Registering the same instance
        // again without unregistering would make EventBus throw.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        mContext = this;
        titleText.setText("卡包");

        barRightBtn.setText("使用记录");
        // The history button gets its text but starts hidden, so its click case runs only if
        // something makes it visible.
        barRightBtn.setVisibility(View.GONE);

        initViewPager();
    }

    private void initViewPager() {
        String[] titles = new String[]{"未领取", "已领取", "已使用"};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                // Position i becomes queryType i + 1, so tabs 0, 1 and 2 request types 1, 2 and 3.
                // The fragment claims on type 1 and does nothing on type 3.
                return CardPackageFragment.newInstance(i + 1);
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
        });

        // setupWithViewPager builds the tabs from getPageTitle, so it has to run after the adapter
        // is set.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.barRightBtn:
                Intent intent = new Intent(mContext, CardUseHistory.class);
                intent.putExtra("FROM", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // 163 selects index 2, the third tab, whose fragment was created with queryType 3.
        if (messageEvent.getMsgId() == 163) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
