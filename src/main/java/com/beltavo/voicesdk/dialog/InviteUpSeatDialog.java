package com.beltavo.voicesdk.dialog;

import android.widget.TextView;

import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicesdk.R;

/**
 * 房主、管理员点击空麦位：mode 1 空麦位，mode 2 已锁麦位；确认后自己上这个麦位
 */
public class InviteUpSeatDialog extends FollowTipsDialog {
    private final int mode;
    private final int position;

    public InviteUpSeatDialog(int mode, int position) {
        this.mode = mode;
        this.position = position;
    }

    @Override
    protected void initData() {
        tvContent.setText(mode == 2 ? String.format("%d号麦已锁，确定上麦吗？", position + 1) : String.format("确定上%d号麦吗？", position + 1));
        ((TextView) mRootView.findViewById(R.id.dt_bt_confirm)).setText("上麦");
    }

    @Override
    protected void initListener() {
        mRootView.findViewById(R.id.dt_bt_confirm).setOnClickListener(v -> {
            VoiceRoomManage.getInstance().sendCmd(3, position, LoginManager.getInstance().getVoiceUserInfo().getId());
            dismiss();
        });
    }
}
