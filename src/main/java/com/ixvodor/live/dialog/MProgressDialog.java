/*
 * A loading dialog whose message text can change while it is shown. createDialog is the only way
 * to build one. The constructor sets the layout before it looks up the message view, so
 * messageView is ready from construction. showDialog and hideDialog check isShowing first, so
 * repeated calls do not show or dismiss twice.
 */
package com.ixvodor.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvodor.live.R;

/**
 * 上传进度框，文字可随进度更新
 */
public class MProgressDialog extends Dialog {

    private final TextView messageView;

    private MProgressDialog(Context context) {
        super(context, R.style.LoadingProgressDialog2);
        setContentView(R.layout.dialog_loading_progress);
        messageView = findViewById(R.id.tv_loading_message);
    }

    public static MProgressDialog createDialog(Context context) {
        return new MProgressDialog(context);
    }

    public MProgressDialog setMessage(String message) {
        messageView.setText(message);
        // A null or empty message makes the view GONE, so it takes no space in the layout.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
