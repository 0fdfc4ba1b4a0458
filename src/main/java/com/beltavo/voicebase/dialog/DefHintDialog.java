/*
 * Shows a prompt dialog whose texts and right-button handler come from a DefHintBuilder: build()
 * creates the dialog and hands it the builder, and initView copies the builder's fields onto the
 * layout's views. The left button always dismisses. The right button dismisses unless its listener
 * returns true. The builder lives only in memory, so a dialog recreated from saved state closes
 * itself at once.
 */
package com.beltavo.voicebase.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.ixvodor.live.R;

/**
 * 通用提示弹窗：标题、内容和左右两个按钮，由 DefHintBuilder 生成
 */
public class DefHintDialog extends BaseDialogFragment {

    /**
     * Starts as an empty builder, so a dialog created without build() still has the default button
     * texts; build() replaces it.
     */
    private DefHintBuilder builder = new DefHintBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建时 builder 中的内容和回调已丢失，直接关闭
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_def_hint_voicebase;
    }

    @Override
    protected void initView(View view) {
        TextView title = view.findViewById(R.id.dh_tv_title);
        TextView content = view.findViewById(R.id.dh_tv_content);
        TextView left = view.findViewById(R.id.dh_tv_left);
        TextView right = view.findViewById(R.id.dh_tv_right);
        // A null or empty title hides the title view instead of leaving a blank row.
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        title.setText(builder.title);
        content.setText(builder.content);
        left.setText(builder.leftButtonText);
        right.setText(builder.rightButtonText);
        left.setOnClickListener(v -> dismissAllowingStateLoss());
        right.setOnClickListener(v -> {
            // With no listener the click just dismisses, and a listener returning false also
            // dismisses; for example, the listener in VoiceRoomManage.checkRoomHasExist returns
            // false, so the dialog closes after joining starts.
            if (builder.rightListener == null || !builder.rightListener.onRightButtonClick(this)) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * 返回 true 时弹窗不关闭
     */
    public interface OnRightButtonClickListener {
        boolean onRightButtonClick(DefHintDialog dialog);
    }

    public static class DefHintBuilder {
        private String title;
        private String content;
        /**
         * These default button texts apply unless leftButtonText or rightButtonText replaces them;
         * passing null leaves that button without text.
         */
        private String leftButtonText = "取消";
        private String rightButtonText = "确定";
        private OnRightButtonClickListener rightListener;

        public DefHintBuilder title(String title) {
            this.title = title;
            return this;
        }

        public DefHintBuilder content(String content) {
            this.content = content;
            return this;
        }

        public DefHintBuilder leftButtonText(String text) {
            this.leftButtonText = text;
            return this;
        }

        public DefHintBuilder rightButtonText(String text) {
            this.rightButtonText = text;
            return this;
        }

        public DefHintBuilder onRightButtonClickListener(OnRightButtonClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        public DefHintDialog build() {
            DefHintDialog dialog = new DefHintDialog();
            // The builder reference itself is handed over, so changes made to it after build() but
            // before initView runs still show in the dialog.
            dialog.builder = this;
            return dialog;
        }
    }
}
