/*
 * Shows the voice-room wallet and red-diamond balances and hosts two VoiceRoomExchangeFragment
 * pages, transfer in and transfer out, under a tab bar. init creates the activity-scoped
 * VoiceRoomPurseViewModel that both pages share, and its observer rewrites the two balance labels
 * whenever a purse is set. Each onResume queries the purse and the user profile again, so coming
 * back from another screen refreshes the balances. The profile supplies the diamond total passed
 * to the exchange screen. operateType from the launching intent picks the record button's label
 * and is forwarded to the record screen.
 */
package com.ixvodor.live.ui.myaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.helper.ConfigHelper;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.VoiceRoomPurse;
import com.ixvodor.live.modle.response.MyPageData;
import com.ixvodor.live.modle.response.UserInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.ExchangeOkActivity;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.StateUtils;
import com.ixvodor.live.viewmodels.VoiceRoomPurseViewModel;

/**
 * 语音房钱包界面
 */
public class VoiceRoomWalletActivity extends BaseActivity {
    ImageView blackBtn;
    TextView recordBtn, rdExchange, voiceNumber, accountNumber;
    TabLayout tabLayout;
    ViewPager viewPager;
    private Context mContext;
    private VoiceRoomPurse voiceRoomPurse;
    private VoiceRoomPurseViewModel voiceRoomPurseViewModel;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The titles fix the page count and order: index 0 is transfer in and index 1 is transfer out.
     */
    private String[] titles = new String[]{"转入到语音房钱包", "转出到红钻账户"};
    private UserInfoBean userInfoBean;
    private OnSuccess voiceRoomPurseOnSuccess;
    /**
     * A value of 2 labels the record button with the platform currency name; any other value uses
     * the exchange-records label.
     */
    private int operateType = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_room_wallet;
    }

    @Override
    protected void init() {
        mContext = this;
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        // The pages fetch this view model with this activity as owner, so a purse set here or on
        // either page reaches every observer.
        voiceRoomPurseViewModel = new ViewModelProvider(this).get(VoiceRoomPurseViewModel.class);
        // Both places that set the purse pass non-null data only, and this observer relies on that
        // when it reads the two balances.
        voiceRoomPurseViewModel.getVoiceRoomPurse().observe(this, voiceRoomPurse -> {
            this.voiceRoomPurse = voiceRoomPurse;
            voiceNumber.setText(voiceRoomPurse.getVoiceRoomCoin() + "");
            accountNumber.setText(voiceRoomPurse.getRedDiamond() + "");
        });
        initViewPager();
        // The intent extra replaces the default, and a missing extra keeps 2.
        if (getIntent()!= null){
            operateType = getIntent().getIntExtra("operateType", 2);
        }
        if (operateType == 2)
            recordBtn.setText(String.format("%s明细", ConfigHelper.getPlatformInfo().getCurrency()));
        else
            recordBtn.setText("兑换记录");
    }

    @Override
    public void onResume() {
        super.onResume();
        initUserData();
        getVoiceRoomPurse();
    }

    /**
     * 控制ViewPager
     */
    private void initViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. getItem
        // builds a page only when the fragment manager holds none for that position, and it maps
        // position 0 to direction 1 and every other position to 2.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return VoiceRoomExchangeFragment.newInstance(1);
                } else {
                    return VoiceRoomExchangeFragment.newInstance(2);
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
        // The limit equals the page count, so both pages stay built and keep observing the shared
        // purse while the other page is shown.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
        // setupWithViewPager selects the first tab before this listener is added, so the first
        // tab's bold style is applied here by hand.
        updateTabTextView(tabLayout.getTabAt(0), true);
    }

    /**
     * 更新TabLayout标题字体
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelected) {
        if (isSelected) {
            // Finds the tab's text by view position: the TabLayout's first child is taken as the
            // strip of tabs, each tab as a LinearLayout, and that tab's child at index 1 as its
            // TextView.
            TextView tabView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            TextView tabView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blackBtn:
                finish();
                break;
            case R.id.recordBtn:
                Intent intent = new Intent(mContext, VoiceWalletRecordActivity.class);
                intent.putExtra("operateType", operateType);
                startActivity(intent);
                break;
            case R.id.rdExchange:
                // Opens the exchange screen only after initUserData has stored a profile, passing
                // the diamond total as a string under FROM.
                if (userInfoBean != null) {
                    Intent intent1 = new Intent(mContext, ExchangeOkActivity.class);
                    intent1.putExtra("FROM", userInfoBean.getDiamondsTotal() + "");
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * 查询语音房钱包
     */
    private void getVoiceRoomPurse() {
        // Each resume creates a new handler and overwrites this field, so onDestroy disposes only
        // the most recent one.
        voiceRoomPurseOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String isSuccess) {
                NetJsonBean<VoiceRoomPurse> netJsonBean = GsonTool.json2Bean(isSuccess, new TypeToken<NetJsonBean<VoiceRoomPurse>>() {
                }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    // Only a successful reply with data updates the view model. A failed reply or
                    // a fault changes nothing, so the last shown balances stay on screen.
                    voiceRoomPurseViewModel.setVoiceRoomPurse(netJsonBean.getData());
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        });
        mAnchorImpl.getVoiceRoomPurse(voiceRoomPurseOnSuccess);
    }

    /**
     * 查询用户数据
     */
    private void initUserData() {
        mAnchorImpl.initUserData(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String isSuccess) {
                NetJsonBean<MyPageData> netJsonBean = GsonTool.json2Bean(isSuccess, new TypeToken<NetJsonBean<MyPageData>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // A successful reply without data returns here and keeps any profile from an
                    // earlier call, so the exchange button goes on using that older total.
                    if (netJsonBean.getData() == null) return;
                    userInfoBean = netJsonBean.getData().getUserInfo();
                    if (userInfoBean != null) {
                        // Writes the anchor flag and the diamond total to shared preferences under
                        // IsAnchor and USER_COIN; nothing in this file reads them back.
                        MySharedPreferences.getInstance().setInteger("IsAnchor", userInfoBean.getIsAnchor());
                        MySharedPreferences.getInstance().setString("USER_COIN", userInfoBean.getDiamondsTotal() + "");
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (voiceRoomPurseOnSuccess != null)
            voiceRoomPurseOnSuccess.dispose();
    }
}
