/*
 * Shows a ConfirmDialog with the given content whose confirm button copies that content as plain
 * text to the clipboard and shows a toast; the cancel callback does nothing.
 */
package com.ixvodor.live.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixvodor.live.utils.ToastUtils;

/**
 * 橙子专属号弹窗：显示专属客服号，确认后复制到剪贴板
 */
public class OrangeServiceDialogUtil {

    public static ConfirmDialog show(Context context, String content) {
        ConfirmDialog dialog = new ConfirmDialog(context, "专属客服", content).setBtnConfirm("复制");
        dialog.setCancelStr("关闭");
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // The clip label is a fixed tag; pasting returns only the content string.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("orange_service", content));
                ToastUtils.show(context, "已复制");
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.showDialog();
        return dialog;
    }
}
