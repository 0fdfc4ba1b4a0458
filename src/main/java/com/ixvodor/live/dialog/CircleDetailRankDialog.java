/*
 * Information dialog about circle ranking that reuses the confirm layout with its cancel button
 * hidden. The single button dismisses the dialog, and any dismissal calls dialogClose on the
 * callback.
 */
package com.ixvodor.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ixvodor.live.R;

/**
 * 圈子排行说明弹窗，关闭时回调 dialogClose
 */
public class CircleDetailRankDialog extends Dialog {

    public CircleDetailRankDialog(Activity activity, SendMsgDialogCallBack callBack) {
        super(activity, R.style.MyDialog);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_confirm_title)).setText("圈子排行");
        ((TextView) findViewById(R.id.tv_confirm_message)).setText("圈子热度由成员发帖、评论、点赞和打赏累计，每日更新排行。");
        // The divider is hidden with the cancel button, so no separator line is left beside the
        // lone button.
        findViewById(R.id.btn_confirm_cancel).setVisibility(android.view.View.GONE);
        findViewById(R.id.v_confirm_divider).setVisibility(android.view.View.GONE);
        TextView ok = findViewById(R.id.btn_confirm_ok);
        ok.setText("我知道了");
        ok.setOnClickListener(v -> dismiss());
        // Back key and outside taps also dismiss, so they reach dialogClose as well.
        setOnDismissListener(d -> {
            if (callBack != null) {
                callBack.dialogClose();
            }
        });
    }

    public interface SendMsgDialogCallBack {
        void dialogClose();

        void sendMsg(String messageVal);
    }
}
