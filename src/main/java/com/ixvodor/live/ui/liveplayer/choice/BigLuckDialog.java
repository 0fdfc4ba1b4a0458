/*
 * Shows a web page inside a dialog fragment whose shape depends on the orientation argument, and
 * adds the login token to the page address. newInstance stores orientation and url in the
 * arguments bundle. onCreateDialog reads them back, makes an HtmlWebView the whole content, shapes
 * the window and loads the address. The view is kept in a field so that onDestroyView can drop it
 * when the dialog's view goes away.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.widget.web.HtmlWebView;
import com.ixvodor.live.utils.SignOutUtil;

/**
 * 大乐透抽奖网页面板。orientation 2 为横屏（右侧半屏），其余为竖屏底部弹出。
 * 地址后带上登录 token
 */
public class BigLuckDialog extends DialogFragment {

    /**
     * Argument keys that newInstance writes and onCreateDialog reads, so both sides must use the
     * same strings.
     */
    private static final String ARG_ORIENTATION = "orientation";
    private static final String ARG_URL = "url";
    private HtmlWebView htmlWebView;

    public static BigLuckDialog newInstance(int orientation, String url) {
        BigLuckDialog dialog = new BigLuckDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ORIENTATION, orientation);
        args.putString(ARG_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // When orientation is absent it falls back to 1, which takes the bottom branch below. When
        // url is absent or null it falls back to an empty string, so the contains check never sees
        // null.
        int orientation = requireArguments().getInt(ARG_ORIENTATION, 1);
        String url = requireArguments().getString(ARG_URL, "");
        htmlWebView = new HtmlWebView(requireContext());
        htmlWebView.isAndroidBug5497Workaround(false);
        Dialog dialog = new Dialog(requireContext(), R.style.an_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(htmlWebView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Worked example with widthPixels and heightPixels both 2000: orientation 2 gives a
            // full-height window 1000 px wide against the right edge, and any other value gives a
            // full-width window 1200 px tall at the bottom.
            if (orientation == 2) {
                wlp.gravity = Gravity.RIGHT;
                wlp.width = (int) (dm.widthPixels * 0.5f);
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(R.style.RightEnterAnimation);
            } else {
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = (int) (dm.heightPixels * 0.6f);
            }
            window.setAttributes(wlp);
        }
        // The separator depends on whether the address already has a query: "a.html" becomes
        // "a.html?token=…" and "a.html?x=1" becomes "a.html?x=1&token=…". The token is read each
        // time the dialog is created.
        htmlWebView.setHtml5Url(url + (url.contains("?") ? "&" : "?") + "token=" + SignOutUtil.getToken());
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where onCreateDialog never ran. Clearing the field lets
        // the web view be collected while the fragment object itself lives on.
        if (htmlWebView != null) {
            htmlWebView.destroyDrawingCache();
            htmlWebView = null;
        }
        super.onDestroyView();
    }
}
