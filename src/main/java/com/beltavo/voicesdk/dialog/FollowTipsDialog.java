/*
 * One-button tip dialog: initData sets the follow-success text and the confirm button dismisses
 * it. tvContent is protected so GiftTipsDialog can change the text while keeping this layout and
 * button.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicesdk.R;

/**
 * 关注房主成功后的提示(事件 258)
 */
public class FollowTipsDialog extends BaseDialogFragment {
    protected TextView tvContent;
    private TextView btConfirm;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_tips_vs;
    }

    @Override
    protected void initView(View view) {
        tvContent = view.findViewById(R.id.dt_tv_content);
        btConfirm = view.findViewById(R.id.dt_bt_confirm);
    }

    @Override
    protected void initData() {
        tvContent.setText("关注成功，房主开播时会第一时间通知你");
    }

    @Override
    protected void initListener() {
        btConfirm.setOnClickListener(v -> dismiss());
    }
}
