/*
 * Loads a given address in an HtmlWebView inside a bottom dialog that fills the width and 60% of
 * the screen height. newInstance keeps the address in the arguments. onCreateDialog builds the
 * view and the window and then loads the page. onDestroyView drops the stored view reference.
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

/**
 * 底部弹出的网页（广告类型 9 的链接）
 */
public class WebViewDialog extends DialogFragment {

    /**
     * Argument key shared by newInstance and onCreateDialog.
     */
    private static final String ARG_URL = "url";
    private HtmlWebView htmlWebView;

    public static WebViewDialog newInstance(String url) {
        WebViewDialog dialog = new WebViewDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        htmlWebView = new HtmlWebView(requireContext());
        htmlWebView.isAndroidBug5497Workaround(false);
        Dialog dialog = new Dialog(requireContext(), R.style.an_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(htmlWebView);
        Window window = dialog.getWindow();
        if (window != null) {
            // Unlike BigLuckDialog, the window background is white, so any area the page leaves
            // empty shows white and not what lies behind the dialog.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            WindowManager.LayoutParams wlp = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = (int) (dm.heightPixels * 0.6f);
            window.setAttributes(wlp);
        }
        // The address is loaded exactly as given, without the token that BigLuckDialog adds.
        htmlWebView.setHtml5Url(requireArguments().getString(ARG_URL));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // The guard covers an onDestroyView with no prior onCreateDialog. Clearing the field lets
        // the web view be collected while the fragment survives.
        if (htmlWebView != null) {
            htmlWebView.destroyDrawingCache();
            htmlWebView = null;
        }
        super.onDestroyView();
    }
}
