/*
 * Hosts the guess panel from LiveRoomPanelPwaFragment in a dialog. When orientation is 2 it is a
 * right-hand half-width panel; otherwise it is a sheet under the video area. onCreateDialog builds
 * a FrameLayout container in code and places the child fragment into it by id, created with
 * "guess", the room id and 0. The dialog listens to EventBus only between onStart and onStop. It
 * closes itself on event 131 or on any configuration change.
 */
package com.ixvodor.live.ui.liveplayer.choice;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.liveplayer.LiveRoomPanelPwaFragment;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间竞猜 DialogFragment。
 * 内容由 {@link LiveRoomPanelPwaFragment#newInstance(String, String, int)} 提供。
 */
public class LiveRoomGuessPwaDialog extends DialogFragment {

    private static final String ARG_ORIENTATION = "orientation";
    private static final String ARG_ROOM_ID = "roomId";

    /** 2 为横屏，其余按竖屏处理 */
    private int orientation = 1;

    @NonNull
    private String roomId = "";

    public static LiveRoomGuessPwaDialog newInstance(int orientation, @NonNull String roomId) {
        LiveRoomGuessPwaDialog fragment = new LiveRoomGuessPwaDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ORIENTATION, orientation);
        args.putString(ARG_ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            orientation = args.getInt(ARG_ORIENTATION, 1);
            roomId = args.getString(ARG_ROOM_ID, "");
        }

        FrameLayout container = new FrameLayout(requireContext());
        // The child fragment transaction below targets this id, so the container must carry it
        // before the fragment is added.
        container.setId(R.id.fl_content);
        container.setBackgroundColor(Color.WHITE);

        Dialog dialog = new Dialog(requireContext(), R.style.an_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(container);

        Window window = dialog.getWindow();
        // getWindow may return null, in which case the default size and position stay.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (orientation == 2) {
                wlp.gravity = Gravity.RIGHT;
                // For example, a 2340 px wide landscape screen gives a 1170 px panel.
                wlp.width = (int) (dm.widthPixels * 0.5f); //竞猜面板占据右侧50%宽度
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(R.style.RightEnterAnimation);
            } else {
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Float math happens before the cast. On a 1080x2340 screen, 607.5 becomes 607,
                // leaving a 1733 px sheet.
                int videoHeight = (int) (dm.widthPixels * 9f / 16f);
                wlp.height = dm.heightPixels - videoHeight;
            }
            window.setAttributes(wlp);
        }

        // After recreation the child fragment manager restores the existing panel, so a new one is
        // added only on first creation. The synchronous commit attaches it before the dialog is
        // returned and does not fail if state was already saved.
        if (savedInstanceState == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(container.getId(),
                            LiveRoomPanelPwaFragment.newInstance("guess", roomId, 0))
                    .commitNowAllowingStateLoss();
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered checks keep repeated start/stop cycles from registering twice, which
        // EventBus rejects, or from unregistering a subscriber it doesn't hold.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The state-loss-tolerant variant lets dismissal happen even after the host's state has
        // been saved.
        dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgId() == 131) {
            dismissAllowingStateLoss();
        }
    }
}
