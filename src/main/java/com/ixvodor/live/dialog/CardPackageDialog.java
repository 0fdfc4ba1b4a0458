/*
 * Shows a dialog holding a three-tab pager of card lists. It appears as a bottom sheet when the
 * orientation argument is 1 and as a right-side panel otherwise. newInstance stores the
 * orientation in the fragment arguments; onCreateDialog reads it back, inflates the layout, sizes
 * the window and links the tabs to the pager. The dialog listens on the default EventBus from
 * creation until detach and jumps to the third tab on one message id, while a configuration change
 * closes it.
 */
package com.ixvodor.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.activity.CardPackageFragment;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardPackageDialog extends DialogFragment {
    private Context mContext;
    private Dialog dialog;
    private View view;
    /**
     * 1 selects the bottom-sheet layout and any other value the right-side panel; stays 0 when no
     * arguments were set.
     */
    private int orientation;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Keeping the value in the arguments rather than a field lets it survive the system recreating
     * the fragment.
     */
    public static CardPackageDialog newInstance(int orientation) {
        CardPackageDialog cardPackageDialog = new CardPackageDialog();
        Bundle args = new Bundle();
        args.putInt("orientation", orientation);
        cardPackageDialog.setArguments(args);
        return cardPackageDialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registered here and removed in onDetach; EventBus accepts the registration because this
        // class has an @Subscribe method.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            orientation = getArguments().getInt("orientation");
        }
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_card_package, null);

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        hideSystemUI(window);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (orientation == 1) {
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Subtracts a 16:9 strip of the screen width from the height; for example, a 1080x2340
            // screen gives 1080*9/16 = 607 after truncation, so the dialog is 2340 - 607 = 1733 px
            // tall and the top area stays uncovered.
            int HideHeight = (int) ((dm.widthPixels * 9.0f) / 16.0f);
            lp.height = dm.heightPixels - HideHeight;
            // Outline clipping needs API 21; below that the corners stay square.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setBannerRound(view, SizeUtils.dp2px(10.0f));
            }
        } else {
            lp.gravity = Gravity.RIGHT;
            // Uses the display height as the panel width; for example, a 2340x1080 landscape
            // screen gets a panel 1080 px wide on its right edge.
            lp.width = dm.heightPixels;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.RightEnterAnimation);
        }

        // Writing the edited parameters back applies the gravity and size to the window.
        window.setAttributes(lp);
        initView();
        return dialog;
    }

    private void initView() {
        mContext = getActivity();
        initViewPager();
    }

    private void initViewPager() {
        final String[] titles = {"未领取", "已领取", "已使用"};
        // Uses the child fragment manager because the pages live inside this dialog fragment; only
        // the visible page is resumed, and the others stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Pages are numbered from 1, so tab positions 0, 1 and 2 create fragments with 1,
                // 2 and 3.
                return CardPackageFragment.newInstance(position + 1);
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
        // The tab labels come from getPageTitle, so the titles array sets both the tab texts and
        // the page count.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void hideSystemUI(Window window) {
        // The flags are ORed onto the current ones, so existing visibility bits are kept; with
        // IMMERSIVE_STICKY a swipe shows the bars only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // lower api
            View v = window.getDecorView();
            int uiOptions = v.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // The layout flags make content lay out as if the bars were hidden, so it does not
            // shift when they appear or vanish.
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 设置图片圆角角度
     *
     * @param radius 半径
     */
    public static void setBannerRound(View villa, float radius) {
        //开始切圆角
        villa.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle reaches radius pixels below the view, so the bottom corners fall
                // outside it and only the top two corners are rounded.
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + radius), radius);
            }
        });
        // Without this the outline only shapes shadows, and the content is drawn unclipped.
        villa.setClipToOutline(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Message id 163 switches to index 2, the third tab; delivery runs on the main thread, so
        // the pager can be changed directly.
        if (messageEvent.getMsgId() == 163) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the register call in onCreateDialog, so the bus holds no reference to this
        // dialog after detach.
        EventBus.getDefault().unregister(this);
    }
}
