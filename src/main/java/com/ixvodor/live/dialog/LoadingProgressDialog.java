/*
 * Loading dialog whose layout is set only by createDialog, which must run before setMessage or
 * show. Cancelling with the back key or an outside tap calls the ProgressCancelListener, while the
 * dismiss in hideDialog does not.
 */
package com.ixvodor.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvodor.live.R;

/**
 * 请求中的加载框；被取消（返回键 / 点外部）时通知 ProgressCancelListener
 */
public class LoadingProgressDialog extends Dialog {

    /**
     * Null until createDialog runs, so an earlier setMessage does nothing.
     */
    private TextView messageView;
    private ProgressCancelListener progressCancelListener;

    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /** 设置布局，show 之前调用 */
    public LoadingProgressDialog createDialog() {
        setContentView(R.layout.dialog_loading_progress);
        messageView = findViewById(R.id.tv_loading_message);
        setOnCancelListener(d -> {
            if (progressCancelListener != null) {
                progressCancelListener.onCancelProgress();
            }
        });
        return this;
    }

    public LoadingProgressDialog setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
            // An empty message hides the text view instead of leaving a blank line.
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public void setProgressCancelListener(ProgressCancelListener listener) {
        progressCancelListener = listener;
    }

    /**
     * Checks isShowing, so repeated calls do not show the dialog again.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Checks isShowing, so calling it on a hidden dialog does nothing.
     */
    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface ProgressCancelListener {
        void onCancelProgress();
    }
}
