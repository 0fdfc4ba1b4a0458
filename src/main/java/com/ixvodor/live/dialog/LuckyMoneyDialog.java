/*
 * Builds a dialog with the lucky-money layout and routes its three buttons to one optional
 * listener. SexBuilder holds the activity and the listener. create() makes the dialog on that
 * activity with the MyDialog style, sets the layout, and wires the close, join-group and copy
 * clicks to the matching listener methods. The handlers only call the listener, so dismissing the
 * dialog is up to it.
 */
package com.ixvodor.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.ixvodor.live.R;

/**
 * 进群领红包弹窗：显示红包金额、QQ 群号和进群备注，可复制或去加群
 */
public class LuckyMoneyDialog extends Dialog {

    public LuckyMoneyDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public static class SexBuilder {
        private final Activity activity;
        private OnSexSelectListener listener;

        public SexBuilder(Activity activity) {
            this.activity = activity;
        }

        public SexBuilder setOnSexSelectListener(OnSexSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /** 布局已设置，可直接 findViewById 填数据 */
        public LuckyMoneyDialog create() {
            LuckyMoneyDialog dialog = new LuckyMoneyDialog(activity);
            dialog.setContentView(R.layout.dialog_lucky_money);
            // The listener field is read when the click happens, not when create() runs, so a
            // listener set after create() still gets clicks; with none set, clicks do nothing.
            dialog.findViewById(R.id.iv_lucky_close).setOnClickListener(v -> {
                if (listener != null) listener.cancelClick();
            });
            dialog.findViewById(R.id.tv_lucky_go_qq).setOnClickListener(v -> {
                if (listener != null) listener.goQQGroupClick();
            });
            dialog.findViewById(R.id.tv_lucky_copy).setOnClickListener(v -> {
                if (listener != null) listener.copyClick();
            });
            return dialog;
        }

        public interface OnSexSelectListener {
            void cancelClick();

            void goQQGroupClick();

            void copyClick();
        }
    }
}
