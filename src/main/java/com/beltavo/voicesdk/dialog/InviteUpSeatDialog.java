/*
 * Confirmation dialog for an owner or admin who taps an empty or locked seat. The two-argument
 * constructor stores mode and seat index in the arguments, and the fields are read back from them.
 * Confirming sends command 3 with that seat index and the current user's id, then closes the
 * dialog.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicesdk.R;

/**
 * 房主、管理员点击空麦位：mode 1 空麦位，mode 2 已锁麦位；确认后自己上这个麦位
 */
public class InviteUpSeatDialog extends FollowTipsDialog {
    private int mode;
    private int position;

    public InviteUpSeatDialog() {
    }

    public InviteUpSeatDialog(int mode, int position) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    protected void initData() {
        // The seat index is zero-based, so position 2 is shown as seat 3. Mode 2 picks the
        // locked-seat wording and any other mode gets the plain question.
        tvContent.setText(mode == 2 ? String.format("%d号麦已锁，确定上麦吗？", position + 1) : String.format("确定上%d号麦吗？", position + 1));
        ((TextView) mRootView.findViewById(R.id.dt_bt_confirm)).setText("上麦");
    }

    @Override
    protected void initListener() {
        mode = getArguments().getInt("mode");
        position = getArguments().getInt("position");
        mRootView.findViewById(R.id.dt_bt_confirm).setOnClickListener(v -> {
            VoiceRoomManage.getInstance().sendCmd(3, position, LoginManager.getInstance().getVoiceUserInfo().getId());
            dismiss();
        });
    }
}
