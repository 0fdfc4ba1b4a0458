/*
 * Reuses the follow tip layout to give feedback after a gift, taking its text from
 * SendGiftWarmInfo.
 */
package com.beltavo.voicesdk.dialog;

import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.model.SendGiftWarmInfo;

/**
 * 送礼之后的提示(事件 259)
 */
public class GiftTipsDialog extends FollowTipsDialog {
    private SendGiftWarmInfo info;

    public static void show(FragmentManager manager, SendGiftWarmInfo info) {
        GiftTipsDialog dialog = new GiftTipsDialog();
        // Kept in a field rather than the arguments, so a recreated dialog has no info and shows
        // the default thanks.
        dialog.info = info;
        dialog.show(manager, GiftTipsDialog.class.getName());
    }

    @Override
    protected void initData() {
        tvContent.setText(info == null || info.getContent() == null ? "感谢你的礼物" : info.getContent());
    }
}
