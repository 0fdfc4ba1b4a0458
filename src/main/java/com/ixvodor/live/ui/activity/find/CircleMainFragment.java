/*
 * Hosts the circle section: a six-tab pager of circle and post lists under a scrolling tab
 * indicator, plus a bottom ad banner and a short-video entry button. onCreateView inflates and
 * binds the views. onActivityCreated builds the pager and only then registers with EventBus, so a
 * sticky jump event can select a tab on an adapter that already exists. Each onResume refetches
 * banner images through AnchorImpl and feeds the parsed list into the Banner. onDestroyView
 * disposes the banner listener, unregisters from EventBus and unbinds the views, undoing that
 * setup.
 */
package com.ixvodor.live.ui.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.circle.CircleHotListFragment;
import com.ixvodor.live.ui.circle.CircleListFragment;
import com.ixvodor.live.ui.circle.CircleRankingFragment;
import com.ixvodor.live.ui.circle.MyCircleFragment;
import com.ixvodor.live.ui.home.HomeDataTabNavigatorAdapter;
import com.ixvodor.live.ui.homepage.BannerImageAdapter;
import com.ixvodor.live.ui.video.VideoListActivity;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleMainFragment extends Fragment {
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    FrameLayout adContent;
    ImageView closeAd;
    Banner banner;
    ImageView iv_short_video;

    /**
     * Listener for the latest banner request; it is replaced on every resume, and the old one is
     * disposed before replacement and again in onDestroyView.
     */
    private OnSuccess bannerImageOnSuccess;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private Context mContext;

    private int types; // Fragment标记，标记是第几个Fragment
    private View view;

    /*** fragment 中根据Bundle(视图碎片)传递的参数，用不同的参数标记，返回视图碎片 ***/
    public static CircleMainFragment newInstance(int types) {
        CircleMainFragment fragment = new CircleMainFragment();
        Bundle args = new Bundle();
        args.putInt("types", types);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle_main, container, false);
        // Fills the six view fields through the generated injector; this must happen before
        // onActivityCreated touches viewPager, magicIndicator or iv_short_video.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) types = getArguments().getInt("types");
        initViewPager();
        // Registering after initViewPager matters because a pending sticky JumpAppPositionEvent is
        // delivered during register and calls setCurrentItem on the pager; the isRegistered check
        // avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iv_short_video.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the banner.
        getBannerImage();
    }

    private void initViewPager() {
        final String[] titles = {"我的","全部","精选","圈子列表","关注排行","热度排行"};
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED while its
        // neighbours stay STARTED; getItem is consulted only for positions whose page is not
        // already held by the child fragment manager.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()
                , FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Positions match the titles array by index: 0 is MyCircleFragment, 1 and 2 are
                // post lists with first arguments 1 and 2, 3 the circle list, 4 the ranking, and
                // any other index, in practice 5, the hot list.
                if (position == 0) {
                    return MyCircleFragment.newInstance(0);
                } else if (position == 1) {
                    return PostListTypeFragment.newInstance(1,1);
                } else if (position == 2) {
                    return PostListTypeFragment.newInstance(2,1);
                } else if(position == 3){
                    return CircleListFragment.newInstance(2);
                } else if(position == 4) {
                    //排行榜
                    return CircleRankingFragment.newInstance(3);
                } else {
                    return CircleHotListFragment.newInstance(2);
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

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The navigator receives the same titles array, so tab labels and pager pages stay aligned
        // index for index; adjust mode off lets the tabs scroll sideways instead of being squeezed
        // to the screen width.
        commonNavigator.setAdapter(new HomeDataTabNavigatorAdapter(Arrays.asList(titles), viewPager));
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards pager scrolling and selection to the indicator so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换tab释放播放视屏的效果
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called by onJumpAppEvent; the null check covers calls that arrive while no view is bound.
     */
    public void setViewPagerItem(int j){
        if (viewPager != null)  viewPager.setCurrentItem(j);
    }

    /**
     * Shared click target for the two views wired in the injector, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.closeAd:
                adContent.setVisibility(View.GONE);
                break;
            case R.id.iv_short_video:
                Intent intent = new Intent(mContext, VideoListActivity.class);
                intent.putExtra("FROM",0);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        event.getMsgId();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//跳转EventBus处理
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        // position is a dash-separated path; this fragment acts only when the first two parts are
        // 4 and 2, and the third part is a one-based tab number. Example: "4-2-3" gives 3-1=2 and
        // selects the third tab, while "4-1-3" is ignored.
        String position = event.getPosition();
        if (!TextUtils.isEmpty(position)) {
            try {
                String[] split = position.split("-");
                String position1 = split[0];
                String position2 = split[1];
                if (Integer.parseInt(position1) - 1 == 3 && (Integer.parseInt(position2) - 1) == 1) {
                    int position3 = Integer.parseInt(split[2]) - 1;
                    setViewPagerItem(position3);
                    // The sticky event is removed only once it has been handled here, so a path
                    // that does not match stays available to other subscribers.
                    EventBus.getDefault().removeStickyEvent(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is disposed and EventBus unregistered before ButterKnife.reset nulls the
        // view fields that the banner and jump handlers use.
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.reset(this);
    }

    /**
     * 轮播图
     */
    private void getBannerImage() {
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        bannerImageOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                Log.e("bannerImageOnSuccess", "" + data);
                // The response text is parsed with Gson into NetJsonBean<BannerImage>; the
                // anonymous TypeToken keeps the generic argument, so the payload is built as
                // BannerImage rather than a plain map.
                NetJsonBean<BannerImage> bean = (NetJsonBean<BannerImage>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (bean.isSuccess()) {
                    // A successful reply with no data or no image list leaves the banner
                    // untouched; a failed reply shows the server message as a toast.
                    if (bean.getData() != null &&
                            bean.getData().getWheelPlayImages() != null) {
                        bannerViewInit(bean.getData().getWheelPlayImages());
                    }
                } else {
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String trows) {
                Toast.makeText(getContext(), trows, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 23);

    }

    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> data) {
        // An empty list hides the whole ad container, yet the adapter is still set and the banner
        // started.
        if (data.size() == 0) {
            adContent.setVisibility(View.GONE);
        } else {
            adContent.setVisibility(View.VISIBLE);
        }
        BannerImageAdapter mAdAdapter = new BannerImageAdapter(data);
        banner.setAdapter(mAdAdapter);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.alivc_common_font_red);
        banner.setIndicatorNormalColorRes(R.color.white);
        banner.setIndicatorGravity(2);
        // A click looks up the tapped item in the same list given to the adapter and passes its
        // event info to IntentStart.jumpEvent.
        banner.setOnBannerListener((banners, position) -> {
            IntentStart.jumpEvent(getContext(), data.get(position).getEventInfo());
        });
        banner.start();
    }
}
