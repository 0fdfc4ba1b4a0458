/*
 * Shows a loading indicator in a dialog that the user cannot cancel, sized to wrap its content.
 */
package com.beltavo.voicebase.dialog;

import android.view.View;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.ixvodor.live.R;

/**
 * 请求中的加载弹窗，不可点外部关闭
 */
public class LoadingDialog extends BaseDialogFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_loading_voicebase;
    }

    @Override
    protected void initView(View view) {
        // With cancel off, neither back press nor outside touches close the dialog, so the code
        // that showed it must dismiss it.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is shown, so the size is set in onStart after
        // super, with a null guard.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
