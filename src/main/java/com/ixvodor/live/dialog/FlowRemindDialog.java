/*
 * Mobile-data warning that cannot be cancelled, built on the confirm layout. The back key and
 * outside taps do nothing, and both buttons only forward to the listener, so the caller must
 * dismiss the dialog.
 */
package com.ixvodor.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixvodor.live.R;

/**
 * 非 WiFi 播放的流量提醒；按钮只回调，由调用方关闭
 */
public class FlowRemindDialog extends Dialog {

    private FlowRemindDialogListener listener;

    public FlowRemindDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_confirm);
        // Because the dialog is not cancelable, the only way out is a listener method that
        // dismisses it.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_confirm_title)).setText("流量提醒");
        ((TextView) findViewById(R.id.tv_confirm_message)).setText("当前为非WiFi网络，继续播放将消耗手机流量");
        TextView cancel = findViewById(R.id.btn_confirm_cancel);
        TextView ok = findViewById(R.id.btn_confirm_ok);
        cancel.setText("暂停播放");
        ok.setText("继续播放");
        // With no listener set, both buttons do nothing and the dialog stays open.
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancelBtn();
            }
        });
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.okBtn();
            }
        });
    }

    public void setFlowRemindDialogListener(FlowRemindDialogListener listener) {
        this.listener = listener;
    }

    public interface FlowRemindDialogListener {
        void okBtn();

        void cancelBtn();
    }
}
