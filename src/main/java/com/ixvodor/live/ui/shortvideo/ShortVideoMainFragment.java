/*
 * Shows three tabs of short-video content in one child container, swapping child fragments with
 * hide and show so each tab keeps its instance and state. onActivityCreated binds the views,
 * registers with EventBus, drops any restored children and opens tab 1. Button taps go through
 * changeTab, which restyles the buttons, pauses or starts playback in the third tab's fragment,
 * moves the container and calls switchContent. The classify panel and the host activity's mark
 * react only while currentPosition is 2, and callbacks from that tab's fragment are passed on to
 * shortVideoListener. The EventBus registration is undone in onDestroyView.
 */
package com.ixvodor.live.ui.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.video.LKVideoListFragment;
import com.ixvodor.live.ui.video.ShortVideoListener;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：微短视频页面
 */
public class ShortVideoMainFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private View view;
    /**
     * Receives the callbacks forwarded from the tab 2 fragment; it may stay null, and each forward
     * checks for that.
     */
    private ShortVideoListener shortVideoListener;
    private FrameLayout videoMainContainer;
    private LinearLayout videoClassifyLayout;
    private View classifyEmptyView;
    private TextView followBtn, findBtn, selectedBtn;
    /**
     * Child currently shown in videoMainContainer, null until the first switchContent;
     * switchContent uses it to choose between a first add and hiding the old child.
     */
    private Fragment currentFragment;
    /**
     * Created lazily on the first visit to tabs 0 and 1 and then reused, so returning to a tab
     * shows the same instance.
     */
    private ShortVideoListFragment shortVideoListFragment, shortVideoListFragment2;
    private LKVideoListFragment lKVideoListFragment;
    /**
     * Tab index 0, 1 or 2 set by changeTab; showClassifyLayout, hideClassifyLayout and
     * onVideoStart act only when it is 2.
     */
    private int currentPosition = 0;

    public void setShortVideoListener(ShortVideoListener shortVideoListener) {
        this.shortVideoListener = shortVideoListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated finds its child views through it.
        view = inflater.inflate(R.layout.short_video_main, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        videoMainContainer = view.findViewById(R.id.videoMainContainer);
        videoClassifyLayout = view.findViewById(R.id.videoClassifyLayout);
        followBtn = view.findViewById(R.id.followBtn);
        findBtn = view.findViewById(R.id.findBtn);
        selectedBtn = view.findViewById(R.id.selectedBtn);
        classifyEmptyView = view.findViewById(R.id.classifyEmptyView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoClassifyLayout.getLayoutParams();
        // Places the classify row below the status bar plus 44dp; e.g. a 72px status bar at 3x
        // density gives 72 + 132 = 204px.
        layoutParams.topMargin = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(44);
        videoClassifyLayout.setLayoutParams(layoutParams);

        followBtn.setOnClickListener(this);
        findBtn.setOnClickListener(this);
        selectedBtn.setOnClickListener(this);
        classifyEmptyView.setOnClickListener(this);

        // EventBus throws when a subscriber that is already registered registers again, so the
        // check lets this run again on the same instance without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Children restored with the saved state are dropped, because the tab fields are empty
        // again and changeTab adds new ones.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }

        //默认加载推荐
        changeTab(1);
    }

    @Override
    public void onClick(View view) {
        // The follow tab needs a signed-in user; otherwise the login screen opens and the current
        // tab stays as it is.
        switch (view.getId()) {
            case R.id.classifyEmptyView:
                hideClassifyLayout();
                break;
            case R.id.followBtn:
                if (SignOutUtil.getIsLogin()){
                    changeTab(0);
                }else{
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.findBtn:
                changeTab(1);
                break;
            case R.id.selectedBtn:
                changeTab(2);
                break;
        }
    }

    /**
     * Does nothing outside tab 2. With isChange true it flips the panel's visibility; either way
     * the host's mark is shown with a down icon when the panel is gone and an up icon when it is
     * shown. The host must be a ShortVideoMainActivity, because the cast here is unchecked.
     */
    public void showClassifyLayout(boolean isChange) {
        if (currentPosition != 2) return;
        if (videoClassifyLayout != null && getActivity() != null) {
            if (isChange) {
                videoClassifyLayout.setVisibility(videoClassifyLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            ((ShortVideoMainActivity)getActivity()).getShortVideoMark().setVisibility(View.VISIBLE);
            if (videoClassifyLayout.getVisibility() == View.GONE) {
                ((ShortVideoMainActivity)getActivity()).getShortVideoMark().setBackgroundResource(R.mipmap.classify_down);
            } else {
                ((ShortVideoMainActivity)getActivity()).getShortVideoMark().setBackgroundResource(R.mipmap.classify_up);
            }
        }
    }

    /**
     * Closes the panel and resets the mark icon to down, but only on tab 2 and only while the view
     * and the activity are present.
     */
    public void hideClassifyLayout() {
        if (videoClassifyLayout != null && getActivity() != null  && currentPosition == 2) {
            videoClassifyLayout.setVisibility(View.GONE);
            ((ShortVideoMainActivity)getActivity()).getShortVideoMark().setBackgroundResource(R.mipmap.classify_down);
        }
    }

    /**
     * Styles the buttons, switches playback, positions the container and then shows the tab's
     * fragment; any idx other than 0, 1 or 2 still restyles and pauses but shows nothing new.
     */
    private void changeTab(int idx) {
        // Set first because onVideoStart below checks it. On the first visit to tab 2,
        // lKVideoListFragment is still null at that call, so nothing starts.
        currentPosition = idx;
        if (idx != 2) {
            followBtn.setBackgroundResource(R.drawable.short_video_classify_selector);
            findBtn.setBackgroundResource(R.drawable.short_video_classify_selector);
            selectedBtn.setBackgroundResource(R.drawable.short_video_classify_selector);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.short_video_classify_font_selector);
            followBtn.setTextColor(colorStateList);
            findBtn.setTextColor(colorStateList);
            selectedBtn.setTextColor(colorStateList);
            // Every tab but 2 pauses the tab 2 fragment's playback, even when it is not shown.
            onVideoPause();
        } else {
            followBtn.setBackgroundResource(R.drawable.short_video_classify_selector2);
            findBtn.setBackgroundResource(R.drawable.short_video_classify_selector2);
            selectedBtn.setBackgroundResource(R.drawable.short_video_classify_selector2);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.short_video_classify_font_selector2);
            followBtn.setTextColor(colorStateList);
            findBtn.setTextColor(colorStateList);
            selectedBtn.setTextColor(colorStateList);
            onVideoStart();
        }
        if (idx == 0) { //关注
            followBtn.setSelected(true);
            findBtn.setSelected(false);
            selectedBtn.setSelected(false);
            followBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            findBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            selectedBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            RelativeLayout.LayoutParams videoMainContainerLayoutParams = (RelativeLayout.LayoutParams) videoMainContainer.getLayoutParams();
            // Tabs 0 and 1 place the container below the classify row, and tab 2 removes that
            // rule.
            videoMainContainerLayoutParams.addRule(RelativeLayout.BELOW, R.id.videoClassifyLayout);
            if (shortVideoListFragment == null) {
                // Tab 0 builds its list with argument 1, and tab 1 below uses argument 2.
                shortVideoListFragment = ShortVideoListFragment.newInstance(1);
            }
            switchContent(shortVideoListFragment);

            // INVISIBLE hides the host's mark but keeps its space in the layout.
            if (getActivity() != null && (getActivity() instanceof ShortVideoMainActivity))
                ((ShortVideoMainActivity)getActivity()).getShortVideoMark().setVisibility(View.INVISIBLE);

        } else if (idx == 1) { //推荐
            followBtn.setSelected(false);
            findBtn.setSelected(true);
            selectedBtn.setSelected(false);
            followBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            findBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            selectedBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            RelativeLayout.LayoutParams videoMainContainerLayoutParams = (RelativeLayout.LayoutParams) videoMainContainer.getLayoutParams();
            videoMainContainerLayoutParams.addRule(RelativeLayout.BELOW, R.id.videoClassifyLayout);
            if (shortVideoListFragment2 == null) {
                shortVideoListFragment2 = ShortVideoListFragment.newInstance(2);
            }
            switchContent(shortVideoListFragment2);

            if (getActivity() != null && (getActivity() instanceof ShortVideoMainActivity))
                ((ShortVideoMainActivity)getActivity()).getShortVideoMark().setVisibility(View.INVISIBLE);
        } else if (idx == 2) { // 精选
            followBtn.setSelected(false);
            findBtn.setSelected(false);
            selectedBtn.setSelected(true);
            followBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            findBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            selectedBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            RelativeLayout.LayoutParams videoMainContainerLayoutParams = (RelativeLayout.LayoutParams) videoMainContainer.getLayoutParams();
            videoMainContainerLayoutParams.removeRule(RelativeLayout.BELOW);
            if (lKVideoListFragment == null) {
                lKVideoListFragment = new LKVideoListFragment();
            }
            switchContent(lKVideoListFragment);

            if (getActivity() != null && (getActivity() instanceof ShortVideoMainActivity))
                ((ShortVideoMainActivity)getActivity()).getShortVideoMark().setVisibility(View.VISIBLE);

            // Entering tab 2 always starts with the classify panel closed.
            hideClassifyLayout();

            // A new listener replaces the old one on each switch to tab 2. An expand closes the
            // panel before forwarding, and drag percentages are passed on unchanged.
            lKVideoListFragment.setShortVideoListener(new ShortVideoListener() {
                @Override
                public void onCommentExpand(boolean isExpand) {
                    hideClassifyLayout();
                    if (shortVideoListener != null) {
                        shortVideoListener.onCommentExpand(isExpand);
                    }
                }

                @Override
                public void onCommentDragging(float percent) {
                    if (shortVideoListener != null) {
                        shortVideoListener.onCommentDragging(percent);
                    }
                }
            });
        }
    }


    /**
     * The first call adds the target. Later calls hide the current child and either add the target
     * or show it if it is already added, then cap the old child at STARTED and the target at
     * RESUMED. E.g. tab 1, then tab 2, then tab 1 gives: add list 2; hide list 2 and add the tab 2
     * fragment; hide that fragment and show list 2. Passing the current child again only sets
     * RESUMED.
     */
    public void switchContent(Fragment to) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment != to) {
            if (!to.isAdded()) {
                transaction
                        .hide(currentFragment)
                        .add(R.id.videoMainContainer, to);
            } else {
                transaction
                        .hide(currentFragment)
                        .show(to);
            }
            transaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
        } else if (currentFragment == null) {
            transaction.add(R.id.videoMainContainer, to);  //this is the first time add into container.
        }
        transaction.setMaxLifecycle(to, Lifecycle.State.RESUMED);
        // Commits even after the state has been saved; changes made then may be lost if the state
        // is later restored.
        transaction.commitAllowingStateLoss();
        currentFragment = to;

    }

    /**
     * Delivered on the main thread because it changes views; only message id 123 is handled, and
     * it closes the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgId() == 123) {
            hideClassifyLayout();
        }
    }

    public void onVideoStart() {
        // Starts playback only while tab 2 is active and its fragment exists.
        if (lKVideoListFragment != null && currentPosition == 2) lKVideoListFragment.onVideoStart();
    }

    public void onVideoPause() {
        if (lKVideoListFragment != null)
            lKVideoListFragment.onVideoPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated so the bus stops delivering to this
        // fragment after its view is gone.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns false while the tab 2 fragment has never been created; otherwise it passes on that
     * fragment's answer.
     */
    public boolean onBackPressed() {
        if (lKVideoListFragment == null) return false;
        return lKVideoListFragment.onBackPressed();
    }
}
