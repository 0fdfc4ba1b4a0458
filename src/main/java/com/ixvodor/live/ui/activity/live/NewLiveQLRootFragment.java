/*
 * Shows a four-tab ViewPager2 of NewLiveQLRootListFragment pages plus two cards: one opens a
 * ranking web page and the other opens chat. Views are bound through ButterKnife in onCreateView,
 * and the pager is built in onActivityCreated, after the view exists. Switching pages releases
 * every GSY video player. The fragment listens on EventBus from view creation until onDestroyView.
 */
package com.ixvodor.live.ui.activity.live;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixvodor.live.R;
import com.ixvodor.live.newtwork.MyAccountInfoImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.activity.live.bean.HotAnchorListInfo;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.LiveChatHelper;
import com.ixvodor.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLiveQLRootFragment extends Fragment {

    private BaseQuickAdapter hotAnchorAdapter;
     TabLayout natureTableLayout;
     ViewPager2 natureViewPager;
     public static NewLiveQLRootFragment newInstance() {
        NewLiveQLRootFragment newLiveQLRootFragment = new NewLiveQLRootFragment();
        return newLiveQLRootFragment;
    }

    private View view;
    private Context mContext;

    /**
     * Tab labels match by index the pages built in initViewPager: labels 0 and 1 map to arguments
     * 0 and 99, and labels 2 and 3 to arguments 1 and 2.
     */
    private String[] strings = new String[]{"全部", "热门", "足球", "篮球"};
    /**
     * Filled by initViewPager and read by the pager adapter, so it must be populated before
     * setAdapter.
     */
    private List<Fragment> nativeFragments = new ArrayList<>();

    private List<HotAnchorListInfo.Data.AnchorInfoList> hotAnchorlist=new ArrayList<>();
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_ql_root, container, false);
        ButterKnife.inject(this, view);

        // Guarded so a rebuilt view does not register twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext is taken here so the image load below and the cv_2 click have a context.
        mContext = getContext();

        iniView();

        GlideUtil.setImg(mContext, R.drawable.little_gif, littleImage, -1);

    }

    private void iniView() {
        initViewPager();
    }

    ImageView littleImage;
    CardView cv_1;
    CardView cv_2;

    private void initViewPager() {
        // Cleared first so a recreated view does not append a second set of four pages.
        nativeFragments.clear();
        nativeFragments.add(new NewLiveQLRootListFragment(0));
        nativeFragments.add(new NewLiveQLRootListFragment(99));
        nativeFragments.add(new NewLiveQLRootListFragment(1));
        nativeFragments.add(new NewLiveQLRootListFragment(2));

        natureViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Hands back the prebuilt instance for that position rather than creating a new
                // one.
                Fragment fragment =nativeFragments.get(position);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return nativeFragments.size();
            }
        });
        // With four pages, a limit of 3 keeps every page alive once loaded, whichever page is
        // current.
        natureViewPager.setOffscreenPageLimit(3);
        natureViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //切换页面时关闭所有播放窗口
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });


        // Tab titles come from strings by pager position, so strings and nativeFragments must keep
        // the same length and order.
        new TabLayoutMediator(natureTableLayout, natureViewPager, (tab, position) -> tab.setText(strings[position])).attach();

    }

    @OnClick({R.id.cv_1,R.id.cv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            // Builds the ranking page address from the base URL and the stored user_id, then opens
            // it in HtmlActivity with a fixed title.
            case R.id.cv_1: {
                Bundle bundle = new Bundle();
                String uid = MySharedPreferences.getInstance().getString("user_id");

                bundle.putString("url", Constants.getBaseUrl() + "topic/H5/ranks/?uid=" + uid);
                bundle.putString("title", "主播排行榜");
                IntentStart.star(getActivity(), HtmlActivity.class, bundle);
            }
            break;
            case R.id.cv_2:
               // Opens chat through LiveChatHelper using the context saved in onActivityCreated.
               LiveChatHelper.showChat(mContext);
                break;
            default:
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        // Only message id 80 is acted on, and only by logging; other ids are ignored.
        if (msgId == 80) {
            Log.e("MAIN","MAIN");
        }
    }

}
