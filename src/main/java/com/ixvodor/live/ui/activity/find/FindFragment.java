/*
 * Hosts one CirclePwaFragment in a single-page ViewPager and routes back presses and jump events
 * to it. onCreateView inflates and binds the view, and onActivityCreated builds the pager before
 * registering with EventBus, so a sticky jump event finds an adapter. onDestroyView unregisters
 * and unbinds. onBackPressed finds the page through the tag that FragmentPagerAdapter gives it.
 */
package com.ixvodor.live.ui.activity.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends Fragment {
    ViewPager viewPager;
    private int types; // Fragment标记，标记是第几个Fragment
    private View view;

    /*** fragment 中根据Bundle(视图碎片)传递的参数，用不同的参数标记，返回视图碎片 ***/
    public static FindFragment newInstance(int types) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putInt("types", types);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) types = getArguments().getInt("types");
        initViewPager();
        // Registration comes after initViewPager so that a sticky event delivered during register
        // meets a pager that already has its adapter; the check avoids EventBus's error on
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()
                , FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Every position yields the web circle page; with a count of 1, only position 0 is
                // ever requested.
                return CirclePwaFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 切 tab 时释放全局播放器
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    public void setViewPagerItem(int j){
        // With only one page, any requested index leads to page 0.
        if (viewPager != null)  viewPager.setCurrentItem(0);
    }

    /**
     * 将返回事件下发到第一个页面的 CirclePwaFragment，由它决定是否在 H5 内后退。
     *
     * @return true 表示已消费（H5 后退），false 表示让宿主继续处理
     */
    public boolean onBackPressed() {
        if (viewPager == null) {
            return false;
        }
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the page-0 fragment; it is null until that page has been created, which gives
        // false.
        Fragment current = getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        if (current instanceof CirclePwaFragment) {
            return ((CirclePwaFragment) current).onBackPressed();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        event.getMsgId();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//跳转EventBus处理
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        String position = event.getPosition();
        if (!TextUtils.isEmpty(position)) {
            try {
                String[] split = position.split("-");
                String position1 = split[0];
                // Reacts when the first dash-separated part is 4, for example "4-2-3" gives 4-1=3
                // and shows page 0; the other parts are ignored, a non-numeric first part is
                // caught below, and the sticky event is not removed, so it stays for later
                // subscribers.
                if (Integer.parseInt(position1) - 1 == 3) {
                    setViewPagerItem(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // After reset viewPager is null, so onBackPressed returns false and setViewPagerItem does
        // nothing until the view is rebuilt.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.reset(this);
    }


}
