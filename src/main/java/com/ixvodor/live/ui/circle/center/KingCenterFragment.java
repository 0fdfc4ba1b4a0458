/*
 * Shows a user's profile page: a header with avatar, badges and counts, above a four-tab pager of
 * posts, videos, plans and collected videos. initViews wires the live-room button, fills the tab
 * titles, builds the pager and its tab strip, and then requests the profile. initUserInfo parses
 * the reply, fills the header and keeps userInfo for the live-room button. The fragment also
 * listens on EventBus and repeats the profile request when a message with id 42 arrives.
 */
package com.ixvodor.live.ui.circle.center;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.UserCenterInfoResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.circle.PostListFragment;
import com.ixvodor.live.ui.home.DataPagerTitleView;
import com.ixvodor.live.ui.widget.ProfilePicturePendantView;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 大咖个人中心
 */
public class KingCenterFragment extends BaseFragment {

    /**
     * Set by the generated view injector from the fragment layout; null before injection and again
     * after reset.
     */
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    ProfilePicturePendantView avatar;
    TextView liveRoom;
    TextView name_tv;
    ImageView king_icon;
    ImageView anchor_icon;
    ImageView follow_icon;
    TextView fansNumber;
    TextView circleNumber;
    TextView followNumber;
    TextView videoNumber;
    TextView planNumber;
    private CommonNavigator mCommonNavigator;
    /**
     * Tab titles. Their count also sets how many pages the pager and the tab strip show, so this
     * list must be filled before initMagic runs.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private ViewPagerAdapter fragmentPagerAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Read once, when the fragment object is constructed, so the profile request and every tab use
     * the id current at that moment.
     */
    private String uid = SignOutUtil.getUserId();
    private UserCenterInfoResp.UserInfoBean userInfo;

    public static KingCenterFragment newInstance() {
        return new KingCenterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_king_center;
    }

    @Override
    protected void initViews() {
        //判断是否存在eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        liveRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userInfo stays null until the first successful profile reply, so taps before
                // then do nothing.
                if (userInfo != null){
                    // Only a live flag of 1 opens the room, passing the input type, title, pull
                    // address, uid and avatar from the profile. Any other value shows a not-live
                    // toast.
                    if (userInfo.getIsLive() == 1){
                        IntentStart.jumpLiveRoom(getContext(),userInfo.getLiveInputType(),1,userInfo.getRoomTitle(),userInfo.getPull(),String.valueOf(userInfo.getUid()),userInfo.getAvatar());
                    } else {
                        ToastUtils.show(getContext(), "主播暂未开播！");
                    }
                }
            }
        });
        // Titles must exist before initMagic, which sizes the pager and tab strip from mTitles.
        // The network request comes last, so the views it fills are already set up.
        initFragment();

        initMagic();
        initData();
    }

    private void initMagic() {
        // The child fragment manager ties the tab pages to this fragment's lifecycle rather than
        // to the activity's.
        fragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        //viewpage绑定Adapter
        mViewPager.setAdapter(fragmentPagerAdapter);
        //初始化适配器
        mCommonNavigator = new CommonNavigator(getContext());
        mCommonNavigator.setAdapter(new centerNavigatorAdapter(mTitles, mViewPager));
        mCommonNavigator.setSkimOver(true);
        //top条目自适应
        mCommonNavigator.setAdjustMode(true);
        //设置magic_indicator
        mMagicIndicator.setNavigator(mCommonNavigator);
        //设置支持ViewPager
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs stops every video player, so playback from the previous page does
                // not go on off screen.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initFragment() {
        fragments.clear();
        mTitles.clear();
        // Uses the same arguments that ViewPagerAdapter.getItem passes for position 0.
        fragments.add(PostListFragment.newInstance(4,uid));
        fragments.add(CenterVideoFragment.newInstance(uid));
        fragments.add(CenterPlanFragment.newInstance(uid));
        // The fourth title belongs to the collection page, which getItem returns for positions 3
        // and above.
        mTitles.add("圈子");
        mTitles.add("视频");
        mTitles.add("推单");
        mTitles.add("收藏");
    }

    private void initData(){
        // The request body holds only the uid. The reply arrives through OnSuccess and goes to
        // initUserInfo; a failure is ignored and leaves the header as it was.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);

        OnSuccess onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String msg) {
                initUserInfo(msg);
            }

            @Override
            public void onFault(String errMsg) {

            }
        });
        mAnchorImpl.getUserCenterInfo(map, onSuccess);
    }

    private void initUserInfo(String msg){
        // Parses the raw reply into a NetJsonBean wrapping UserCenterInfoResp. The anonymous
        // TypeToken keeps the generic type, so Gson builds the data field as UserCenterInfoResp
        // rather than as a map.
        NetJsonBean bean = (NetJsonBean) GsonTool.json2Bean(
                msg, new TypeToken<NetJsonBean<UserCenterInfoResp>>() {
                }.getType());
        // When the reply is not marked success, nothing changes, including any userInfo kept from
        // an earlier load.
        if (bean.isSuccess()) {
            userInfo = ((UserCenterInfoResp) bean.getData()).getUserInfo();
            UserCenterInfoResp.RelateInfoBean relateInfo = ((UserCenterInfoResp) bean.getData()).getRelateInfo();
            // User info and relation info are checked separately, so a reply missing one still
            // fills the other part of the header.
            if (userInfo != null){
                name_tv.setText(userInfo.getUserName());
                avatar.updateUI(userInfo.getAvatar(),userInfo.getPendantPic(),userInfo.getIsKing());
                // A value of 1 shows the badge. Any other value sets it to GONE, which also frees
                // the layout space it took.
                king_icon.setVisibility(userInfo.getIsKing() == 1 ? View.VISIBLE : View.GONE);
            }
            if (relateInfo != null){
                anchor_icon.setVisibility(relateInfo.getIsAnchor() == 1 ? View.VISIBLE : View.GONE);
                // The live-room button follows the anchor flag, so it is hidden whenever the flag
                // is not 1.
                liveRoom.setVisibility(relateInfo.getIsAnchor() == 1 ? View.VISIBLE : View.GONE);
                // A value of 0 selects the concerns icon; any other value selects the unconcerns
                // icon.
                if (relateInfo.getIsAttention() == 0){
                    follow_icon.setBackgroundResource(R.mipmap.concerns_icon);
                } else {
                    follow_icon.setBackgroundResource(R.mipmap.unconcerns_icon);
                }
                // Concatenating with an empty string turns each count into text; for example, a
                // count of 12 is shown as "12".
                fansNumber.setText(""+relateInfo.getFansNum());
                circleNumber.setText(""+relateInfo.getCircleNum());
                followNumber.setText(""+relateInfo.getAttentionNum());
                videoNumber.setText(""+relateInfo.getShortVideoNum());
                planNumber.setText(""+relateInfo.getPostPlanNum());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This guard keeps unregister paired with the conditional register in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the reload starts there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event.getMsgId() == 42){
            initData();
        }
    }

    /**
     * Builds the tab strip: one coloured text title per entry in mtabs and a rounded line under
     * the selected one. Clicking a title moves the pager to that index.
     */
    public class centerNavigatorAdapter extends CommonNavigatorAdapter {
        private List<String> mtabs;
        private ViewPager viewPager;
        private float lineHeight;
        public centerNavigatorAdapter(List<String> mtabs, ViewPager viewPager) {
            this.mtabs = mtabs;
            this.viewPager = viewPager;
            this.lineHeight = lineHeight;
        }

        @Override
        public int getCount() {
            // A null list gives zero tabs instead of throwing.
            return mtabs == null ? 0 : mtabs.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            DataPagerTitleView scaleTransitionPagerTitleView = new DataPagerTitleView(context);
            scaleTransitionPagerTitleView.setPadding(20, 0, 20, 0);
            scaleTransitionPagerTitleView.setText(mtabs.get(index));
            scaleTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.c_262626));
            scaleTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.c_FF4B56));
            scaleTransitionPagerTitleView.setTextSize(16);
            // index is captured for each title, so tapping the third title calls
            // setCurrentItem(2).
            scaleTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
            return scaleTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // Wrap-content mode sizes the line to the title text rather than to the whole tab.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setLineHeight(UIUtil.dip2px(context, 3));
            indicator.setYOffset(UIUtil.dip2px(context, 0));
            indicator.setRoundRadius(UIUtil.dip2px(context, 10));
            indicator.setLineWidth(UIUtil.dip2px(context, lineHeight));
            indicator.setStartInterpolator(new AccelerateInterpolator());
            // The line's start edge accelerates and its end edge decelerates, so the line
            // stretches and then settles as the page changes.
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(context.getResources().getColor(R.color.c_FF4B56));
            return indicator;
        }

    }

    /**
     * A state adapter keeps only the saved state of pages far from the current one, and rebuilds
     * them through getItem when they return.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on every call. Position 0 gives posts, 1 videos, 2 plans,
            // and every higher position, such as 3, gives the collection list.
            if (position == 0) {
                return PostListFragment.newInstance(4,uid);
            }
            if (position == 1) {
                return CenterVideoFragment.newInstance(uid);
            }
            if (position == 2) {
                return CenterPlanFragment.newInstance(uid);
            }
            return new VideoCollectFragment();
        }

        @Override
        public int getCount() {

            // The count comes from mTitles, which holds four entries, so the pager shows four
            // pages.
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTitles.get(position);
        }
    }
}
