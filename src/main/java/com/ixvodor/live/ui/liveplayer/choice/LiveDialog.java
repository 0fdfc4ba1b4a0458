/*
 * Opens a bottom dialog that holds a child fragment in a white container, and picks the web panel
 * from the type argument. newInstance packs type and room id into the arguments. onCreateDialog
 * builds the container, sizes the window to 60% of the screen height and commits the child
 * fragment into it. The child is added only on a fresh creation, so after a restore the copy kept
 * by the fragment manager is reused.
 */
package com.ixvodor.live.ui.liveplayer.choice;

import android.app.Dialog;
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

/**
 * 直播间底部面板：type 1 推荐，type 2 直播间排行榜。
 * 内容由 {@link LiveRoomPanelPwaFragment} 的网页面板提供
 */
public class LiveDialog extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreateDialog.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_ROOM_ID = "roomId";

    public static LiveDialog newInstance(int type, String roomId) {
        LiveDialog fragment = new LiveDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments fall back to type 1 and an empty room id.
        int type = requireArguments().getInt(ARG_TYPE, 1);
        String roomId = requireArguments().getString(ARG_ROOM_ID, "");

        FrameLayout container = new FrameLayout(requireContext());
        // The container needs a fixed id because the transaction below targets it by id, and a
        // restored child fragment is reattached to the view with that same id.
        container.setId(R.id.fl_content);
        container.setBackgroundColor(Color.WHITE);

        Dialog dialog = new Dialog(requireContext(), R.style.an_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(container);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Example: a heightPixels of 2000 gives a panel 1200 px tall that spans the full
            // width.
            wlp.height = (int) (dm.heightPixels * 0.6f);
            window.setAttributes(wlp);
        }
        // Skipped on restore, because the child fragment manager already brings back the earlier
        // panel, and replacing it would throw that one away for a new one.
        if (savedInstanceState == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(container.getId(),
                            LiveRoomPanelPwaFragment.newInstance(type == 2 ? "ranking" : "recommend", roomId, 0))
                    .commitNowAllowingStateLoss();
        }
        return dialog;
    }
}
