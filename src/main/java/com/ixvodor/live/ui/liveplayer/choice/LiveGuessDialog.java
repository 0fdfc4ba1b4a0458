/*
 * Shows the live room's guess list in a dialog. Depending on the orientation argument, the dialog
 * either slides in from the right or sits under the video area. newInstance packs orientation and
 * roomId into the arguments. onCreateDialog reads them, registers with EventBus, sizes the window
 * and calls initView, which wires the buttons and starts the first list load. Refresh, load-more
 * and bus events 6 and 7 all reload through getLiveGuessList with the stored roomId. The
 * registration is undone in onDestroy, and any configuration change closes the dialog because its
 * size was fixed at creation.
 */
package com.ixvodor.live.ui.liveplayer.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.ui.guessing.GuessingHallActivity;
import com.ixvodor.live.ui.guessing.GuessingListView;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveGuessDialog extends DialogFragment {

    /**
     * Inflated in onCreateDialog; initView reads its children, so initView must run after
     * inflation.
     */
    private View view;
    private Dialog dialog;
    private TextView tv_guessingHall;
    private ImageView tv_close;
    private Context mContext;

    /**
     * A value of 1 selects the bottom sheet. Every other value, including the 0 left when
     * arguments are missing, selects the right-side panel.
     */
    private int orientation;

    private SmartRefreshLayout refreshLayout;
    private GuessingListView guessingListView;
    private String roomId;

    public static LiveGuessDialog newInstance(int orientation,String roomId) {
        LiveGuessDialog fragment = new LiveGuessDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Width and height were computed once from the display metrics in onCreateDialog. After
        // rotation the dialog is closed rather than kept with stale dimensions.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 判断Bundle数据不为空则获取Bundle数据
        if (getArguments() != null) {
            orientation = getArguments().getInt("orientation");
            roomId = getArguments().getString("roomId");
        }
        // 注册事件
        EventBus.getDefault().register(this);
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_live_guess, null);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The flags are OR-ed into the decor view's current ones, so existing bits stay. Status
        // and navigation bars are hidden with sticky immersive mode.
        hideSystemUI(window);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (orientation != 1) {
            wlp.gravity = Gravity.RIGHT;
            // Right panel example: on a 2340x1080 landscape display the width is 1080 (the pixel
            // height), and the panel takes the full height.
            wlp.width = dm.heightPixels;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.RightEnterAnimation);
        } else {
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The sheet fills the space under a 16:9 area spanning the screen width. On 1080x2340,
            // 1080*9/16 = 607.5 truncates to 607, so the sheet is 2340 - 607 = 1733 px tall.
            int videoHeight = (int) ((float) dm.widthPixels * 9 / 16);
            wlp.height = (dm.heightPixels - videoHeight);
            // 设置圆角
            if (Build.VERSION.SDK_INT >= 21) {
                // Outline clipping needs API 21; older devices keep square corners.
                setBannerRound(view, SizeUtils.dp2px(10));
            }
        }
        window.setAttributes(wlp);
        initView();
        return dialog;
    }

    private void initView() {
        mContext = getActivity();
        tv_guessingHall = view.findViewById(R.id.tv_guessingHall);
        tv_close = view.findViewById(R.id.tv_close);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        guessingListView = view.findViewById(R.id.guessingListView);
        // 竞猜大厅
        tv_guessingHall.setOnClickListener(view1 -> {
            Intent intent = new Intent(mContext, GuessingHallActivity.class);
            startActivity(intent);
        });
        // 关闭
        tv_close.setOnClickListener(view12 -> {
            dismiss();
        });
        // 刷新加载事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                guessingListView.getLiveGuessList(true, 2,roomId);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                guessingListView.getLiveGuessList(false, 2,roomId);
            }
        });
        // setRefreshLayout returns the list view, so the refresh layout is attached before the
        // first load with true is requested.
        guessingListView.setRefreshLayout(refreshLayout).getLiveGuessList(true, 2,roomId);
    }


    private void hideSystemUI(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            int uiFlag = window.getDecorView().getSystemUiVisibility();
            uiFlag |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiFlag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiFlag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiFlag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;// hide nav bar
            uiFlag |= View.SYSTEM_UI_FLAG_FULLSCREEN;// hide status bar
            uiFlag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(uiFlag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        // Event 53 returns before any other check. Events 6 and 7 reload from the first page, and
        // every other id is ignored.
        if (msgId == 53){
            return;
        }
        if (msgId == 6 || msgId == 7){
            guessingListView.getLiveGuessList(true, 2,roomId);
        }
    }

    @Override
    public void onDestroy() {
        // Ends the bus registration made in onCreateDialog.
        super.onDestroy();
        // 解注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置圆角
     *
     * @param view 根布局
     * @param radius 圆角参数
     */
    public static void setBannerRound(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle reaches radius pixels below the view's bottom, so the lower
                // corners fall outside the view and only the top corners look rounded. For
                // example, a 1733 px view with radius 30 gets a 1763 px rect.
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + radius), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow; with it, the content drawn
        // inside is trimmed too.
        view.setClipToOutline(true);
    }
}
