/*
 * Builds a poster dialog whose title and action text depend on two flags, and reports action and
 * close taps to an optional listener. PosterBuilder stores the activity, the data and the flags.
 * create() picks the texts, then wires both buttons so that each one dismisses the dialog before
 * it calls the listener.
 */
package com.ixvodor.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.FunAnchor;

/**
 * 首页活动 / 卡券海报弹窗，点击海报回调 posterJump，点击关闭回调 cancelClick
 */
public class PosterDialog extends Dialog {

    public PosterDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public static class PosterBuilder {
        private final Activity activity;
        private final FunAnchor.Data data;
        private final boolean isCard;
        private final boolean isDetail;
        private setOnPosterSelectListener listener;

        /**
         * @param isCard   卡券海报（否则为活动海报）
         * @param isDetail 领取后的卡券详情
         */
        public PosterBuilder(Activity activity, FunAnchor.Data data, boolean isCard, boolean isDetail) {
            this.activity = activity;
            this.data = data;
            this.isCard = isCard;
            this.isDetail = isDetail;
        }

        public PosterBuilder setOnPosterSelectListener(setOnPosterSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public PosterDialog create() {
            PosterDialog dialog = new PosterDialog(activity);
            dialog.setContentView(R.layout.dialog_poster);
            TextView title = dialog.findViewById(R.id.tv_poster_title);
            TextView action = dialog.findViewById(R.id.tv_poster_action);
            // isDetail is checked first, so it wins over isCard: isCard=true with isDetail=true
            // shows the card-bag texts. The activity-poster texts appear only when both flags are
            // false.
            if (isDetail) {
                title.setText("卡券已放入卡包");
                action.setText("查看卡包");
            } else if (isCard) {
                title.setText("恭喜获得卡券");
                action.setText("立即领取");
            } else {
                title.setText("精彩活动");
                action.setText("立即参与");
            }
            // Dismissing before the callback means the listener can open a new screen or dialog
            // without this one still on top.
            action.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.posterJump();
                }
            });
            // The close button follows the same order: dismiss first, then cancelClick if a
            // listener is set.
            dialog.findViewById(R.id.iv_poster_close).setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.cancelClick();
                }
            });
            return dialog;
        }

        public interface setOnPosterSelectListener {
            void cancelClick();

            void posterJump();
        }
    }
}
