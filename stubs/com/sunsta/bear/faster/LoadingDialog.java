// Stand-in for com.sunsta.bear.faster.LoadingDialog of the sunsta "bear" library (not served):
// confirm dialogs with a cancel (left) and a confirm (right) button.
package com.sunsta.bear.faster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.sunsta.bear.config.LoadingConfig;

public final class LoadingDialog {

    private static final String DEFAULT_TITLE = "提示";
    private static final String DEFAULT_LEFT = "取消";
    private static final String DEFAULT_RIGHT = "确定";

    private LoadingDialog() {
    }

    /**
     * Confirm dialog with the default title and buttons; only the confirm button has a listener.
     */
    public static AlertDialog showConfimDialog(Context context, String content, View.OnClickListener confirmListener) {
        return show(context, DEFAULT_TITLE, content, DEFAULT_LEFT, DEFAULT_RIGHT, 0, null, confirmListener);
    }

    public static AlertDialog showConfimDialog(Context context, String title, String content, String leftText,
                                               String rightText, View.OnClickListener cancelListener,
                                               View.OnClickListener confirmListener) {
        return show(context, title, content, leftText, rightText, 0, cancelListener, confirmListener);
    }

    /**
     * Texts and right-button background come from the config; empty texts fall back to the
     * defaults.
     */
    public static AlertDialog showConfimDialog(Context context, LoadingConfig config, View.OnClickListener cancelListener,
                                               View.OnClickListener confirmListener) {
        return show(context, config.getTitle(), config.getContent(), DEFAULT_LEFT, config.getRightBtnText(),
                config.getRightBackground(), cancelListener, confirmListener);
    }

    private static AlertDialog show(Context context, String title, String content, String leftText, String rightText,
                                    int rightBackground, View.OnClickListener cancelListener,
                                    View.OnClickListener confirmListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? DEFAULT_TITLE : title)
                .setMessage(content)
                .setNegativeButton(html(TextUtils.isEmpty(leftText) ? DEFAULT_LEFT : leftText), null)
                .setPositiveButton(html(TextUtils.isEmpty(rightText) ? DEFAULT_RIGHT : rightText), null)
                .create();
        dialog.show();
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (rightBackground != 0) {
            positive.setBackgroundResource(rightBackground);
        }
        negative.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        positive.setOnClickListener(v -> {
            dialog.dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
        return dialog;
    }

    private static CharSequence html(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
