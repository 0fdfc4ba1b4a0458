/*
 * A ConfirmDialog with one custom button and the cancel button hidden; back-key cancellation is
 * routed to the listener's onCancel.
 */
package com.ixvodor.live.dialog;

import android.content.Context;

/**
 * 只有一个按钮的提示弹窗，按钮点击回调 onConfirm，返回键关闭回调 onCancel
 */
public class OkConfirmDialog extends ConfirmDialog {

    private OnClickListener listener;

    public OkConfirmDialog(Context context, String title, String message, String btnText) {
        super(context, title, message);
        setBtnConfirm(btnText);
        hideCancel();
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    /**
     * Keeps its own reference because the cancel listener set in the constructor reads this field;
     * without it, cancelling would not reach onCancel.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        listener = onClickListener;
        super.setOnClickListener(onClickListener);
    }
}
