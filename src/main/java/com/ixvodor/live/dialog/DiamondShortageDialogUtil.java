/*
 * Builds, shows and returns a confirm dialog for a diamond shortage. Confirming calls onExchange,
 * and cancelling only closes the dialog.
 */
package com.ixvodor.live.dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 钻石不足弹窗
 */
public class DiamondShortageDialogUtil {

    public static ConfirmDialog normalDialog(AppCompatActivity activity, OnExchangeListener listener) {
        // setBtnConfirm returns the same instance, so the chain still yields the ConfirmDialog
        // that is shown and returned.
        ConfirmDialog dialog = new ConfirmDialog(activity, "钻石不足", "您的钻石不足，是否立即去兑换").setBtnConfirm("立即兑换");
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onExchange();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.showDialog();
        return dialog;
    }

    public interface OnExchangeListener {
        void onExchange();
    }
}
