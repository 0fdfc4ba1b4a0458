/*
 * A non-cancelable dialog that starts as a spinner and can turn into an icon-and-title result that
 * closes itself. setTitleStr and setIcon return the dialog, so they can be chained before
 * showToast.
 */
package com.ixvodor.live.ui.mall;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvodor.live.R;

/**
 * 支付中的加载框；showToast() 把它变成带图标的结果提示，1.5 秒后自动关闭
 */
public class PayLoadingDialog extends Dialog {

    private static final long TOAST_TIME = 1500;
    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView titleView;

    public PayLoadingDialog(Context context) {
        super(context, R.style.LoadingProgressDialog2);
        setContentView(R.layout.dialog_pay_loading);
        // Not cancelable, so the back key cannot close it while payment is running; only dismiss
        // or the showToast timer closes it.
        setCancelable(false);
        progressBar = findViewById(R.id.pb_pay_loading);
        iconView = findViewById(R.id.iv_pay_icon);
        titleView = findViewById(R.id.tv_pay_title);
    }

    public PayLoadingDialog setTitleStr(String title) {
        titleView.setText(title);
        return this;
    }

    public PayLoadingDialog setIcon(int resId) {
        iconView.setImageResource(resId);
        return this;
    }

    /** 显示结果提示并在 1.5 秒后关闭 */
    public void showToast() {
        progressBar.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        // Works both for a dialog already showing the spinner and for one that was never shown.
        if (!isShowing()) {
            show();
        }
        // The delayed task checks isShowing first, so it does nothing if the dialog was already
        // dismissed. Each showToast call posts its own timer.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, TOAST_TIME);
    }
}
