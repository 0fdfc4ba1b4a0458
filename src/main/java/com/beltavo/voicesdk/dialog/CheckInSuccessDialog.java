/*
 * Shows a centered dialog with the icon and name from a SignCompleteInfo and a confirm button that
 * closes it. The info is kept in the fragment arguments under "signCompleteInfo", so it is still
 * there when the system recreates the dialog through the empty constructor.
 */
package com.beltavo.voicesdk.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.SignCompleteInfo;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicesdk.R;

/**
 * 签到成功弹框
 */
public class CheckInSuccessDialog extends BaseDialogFragment {
    private ImageView mDcisIvIcon;
    private TextView mDcisTvName;
    private TextView mDcisBtConfirm;
    private SignCompleteInfo signCompleteInfo;

    /**
     * Empty constructor for the system to recreate the fragment; the arguments are restored with
     * it.
     */
    public CheckInSuccessDialog() {
    }

    public CheckInSuccessDialog(SignCompleteInfo signCompleteInfo) {
        Bundle args = new Bundle();
        // Stored as Serializable in the arguments rather than in the field, so it outlives
        // recreation.
        args.putSerializable("signCompleteInfo", signCompleteInfo);
        setArguments(args);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_check_in_success_vs;
    }

    @Override
    protected void initView(View view) {
        mDcisIvIcon = view.findViewById(R.id.dcis_iv_icon);
        mDcisTvName = view.findViewById(R.id.dcis_tv_name);
        mDcisBtConfirm = view.findViewById(R.id.dcis_bt_confirm);
    }

    @Override
    protected void initData() {
        // Needs the info constructor; a dialog made with the empty one and no arguments has
        // nothing to read here.
        signCompleteInfo = (SignCompleteInfo) getArguments().getSerializable("signCompleteInfo");
        VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), signCompleteInfo.getIconUrl(), mDcisIvIcon);
        String nameAlias = signCompleteInfo.getNameAlias();
        mDcisTvName.setText(nameAlias);
    }

    @Override
    protected void initListener() {
        mDcisBtConfirm.setOnClickListener(v -> dismiss());
    }

    @Override
    public Rect setPadding() {
        // 48dp of padding on the left and right, none at the top or bottom.
        int padding = SizeUtils.dp2px(48);
        return new Rect(padding, 0, padding, 0);
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }
}
