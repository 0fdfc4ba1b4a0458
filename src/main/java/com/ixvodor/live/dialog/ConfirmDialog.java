/*
 * Two-button confirm dialog on the shared confirm layout. The constructor sets the title and
 * message, hiding the title when it is empty. It wires both buttons to dismiss first and then call
 * the listener. The text setters and hideCancel return the dialog for chaining.
 */
package com.ixvodor.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvodor.live.R;

/**
 * 确认弹窗：标题、内容、取消和确认两个按钮，点击后关闭并回调 OnClickListener
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelBtn;
    private final TextView confirmBtn;
    /**
     * Read at click time, so a listener set after show still receives clicks; when it is null, the
     * buttons only dismiss.
     */
    private OnClickListener onClickListener;

    public ConfirmDialog(Context context, String title, String message) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.tv_confirm_title);
        messageView = findViewById(R.id.tv_confirm_message);
        cancelBtn = findViewById(R.id.btn_confirm_cancel);
        confirmBtn = findViewById(R.id.btn_confirm_ok);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        cancelBtn.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener acts with this
            // dialog already closing.
            dismiss();
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        });
        confirmBtn.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onConfirm();
            }
        });
    }

    /** 确认按钮文字 */
    public ConfirmDialog setBtnConfirm(String text) {
        confirmBtn.setText(text);
        return this;
    }

    /**
     * Same effect as setBtnConfirm.
     */
    public ConfirmDialog setConfirmStr(String text) {
        confirmBtn.setText(text);
        return this;
    }

    public ConfirmDialog setCancelStr(String text) {
        cancelBtn.setText(text);
        return this;
    }

    /** 只留确认按钮 */
    public ConfirmDialog hideCancel() {
        cancelBtn.setVisibility(View.GONE);
        // The divider goes with the cancel button, so the confirm button stands alone.
        findViewById(R.id.v_confirm_divider).setVisibility(View.GONE);
        return this;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void showDialog() {
        // A second showDialog call on an open dialog does not call show again.
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Back-key or outside-touch cancellation calls neither method; only the two buttons do.
     */
    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
