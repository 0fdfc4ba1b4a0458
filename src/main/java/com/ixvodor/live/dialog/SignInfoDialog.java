/*
 * Shows a sign-in award dialog in one of two modes, chosen by which constructor built it. With a
 * SignDialogInfo it shows the prompt title, award image and name, and the confirm button only
 * closes the dialog. With a SignRecordBean it shows a fixed monthly prompt and the record's award,
 * and the button sends a diamond make-up sign-in for the record's date. A successful make-up posts
 * MessageEvent 150, shows a toast and closes the dialog.
 */
package com.ixvodor.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.SignDialogInfo;
import com.ixvodor.live.modle.response.SignRecordBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到弹窗
 */
public class SignInfoDialog extends Dialog {

    /**
     * Exactly one of this and signDialogInfo is set, by the constructor that was used; initView
     * and the click handler branch on which is non-null.
     */
    private SignRecordBean signRecordBean;
    TextView signConfirm,tvJiFen;
    ImageView giftIcon;
    TextView tv_title,signTitle;
    ImageView titleBg;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;


    public SignInfoDialog(Context context, SignDialogInfo signDialogResponse) {
        super(context, R.style.dialog);
        this.signDialogInfo = signDialogResponse;
    }

    public SignInfoDialog(Context context, SignRecordBean signRecordBean) {
        super(context,R.style.dialog);
        this.signRecordBean = signRecordBean;
    }
    private SignDialogInfo signDialogInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_sign_info);
        // The window size is set after setContentView and before the views are bound.
        setLayout();
        initView();
    }

    private void initView() {
        signConfirm = findViewById(R.id.signConfirm);
        tvJiFen = findViewById(R.id.tvJiFen);
        giftIcon = findViewById(R.id.giftIcon);
        tv_title = findViewById(R.id.tv_title);
        signTitle = findViewById(R.id.signTitle);
        titleBg = findViewById(R.id.titleBg);
        if(signDialogInfo !=null){
            // A gainStatus of 0 hides tv_title; any other value shows it.
            if(signDialogInfo.getGainStatus() == 0){
                tv_title.setVisibility(View.GONE);
            }else {
                tv_title.setVisibility(View.VISIBLE);
            }
            signTitle.setText(signDialogInfo.getPromptTitle());
            // Both modes load the award picture with the diamond drawable as the placeholder.
            GlideUtil.setImg(getContext(), signDialogInfo.getAwardPictureUrl(),giftIcon, R.mipmap.drawable_task_diamonds_normal);
            tvJiFen.setText(signDialogInfo.getAwardName());
            signConfirm.setText("我知道了");
        }
        if(signRecordBean!=null){
            tv_title.setVisibility(View.GONE);
            signTitle.setText("每月连续签到有好礼相赠哦~");
            GlideUtil.setImg(getContext(), signRecordBean.getAwardPictureUrl(),giftIcon, R.mipmap.drawable_task_diamonds_normal);
            tvJiFen.setText(signRecordBean.getAwardPictureTitle());
            signConfirm.setText("1000钻补签到");
        }
        signConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In record mode the click only starts the request; the dialog closes from the
                // response callback.
                if(signRecordBean!=null){
                    getDiamondSign();
                }
                if(signDialogInfo!=null){
                    dismiss();
                }
            }
        });
    }

    private void setLayout() {
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and only as tall as the content.
        lp.width = -1;
        lp.height = -2;
        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    public void getDiamondSign(){
        // The sign date comes from the record, so this must only run in record mode, where
        // signRecordBean is set.
        String signDate = signRecordBean.getSignDate();
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean>() {
                }.getType());
                if(netJsonBean.isSuccess()){
                    // Event 150 is posted only on success, before the toast.
                    EventBus.getDefault().post(new MessageEvent(150));
                    ToastUtils.toastS("补签成功");
                }else {
                    onFault(netJsonBean.getMsg());
                }
                // Any parsed response closes the dialog, whether it reports success or a failure.
                dismiss();
            }
            @Override
            public void onFault(String errorMsg) {
                // On a network failure only the toast is shown and the dialog stays open, so the
                // user can tap again.
                ToastUtils.toastS(errorMsg);
            }
        });
        mAnchorImpl.user_diamond_countersign(signDate,onSuccess);
    }
}
