/*
 * Shows a bottom sheet for adding a partner account or editing one. newInstance stores a given
 * account in the arguments; onViewCreated reads it back and picks add mode, with the partner
 * picker enabled, or edit mode, with both fields prefilled and the partner fixed. The partner
 * names are fetched into optionList when the sheet opens and feed the options picker. Submitting
 * checks that both fields are non-empty, sends the edit request, and on success posts MessageEvent
 * 153 so AccountListDialog reloads, then closes; each request callback is disposed before it is
 * replaced and on dismiss.
 */
package com.ixvodor.live.ui.myaccount.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PartnerAccountList;
import com.ixvodor.live.modle.response.ResponsePartnerList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Flow: onCreateView sizes the window, onViewCreated finds the views, sets the mode and starts the
 * partner-list load, and onClick drives picking and submitting.
 */
public class AddAccountDialog extends DialogFragment implements View.OnClickListener {
    private View view;
    private Context mContext;
    private TextView title;
    private ImageView closeBtn;
    private LinearLayout platformLayout;
    private TextView platformText;
    private ImageView imageDown;
    private EditText accountEt;
    private TextView addAccountBtn;

    private LoadingProgressDialog dialog;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;
    private OnSuccess partnerListOnSuccess;
    /**
     * Partner names from the server; it stays empty until getPartnerList succeeds, and the picker
     * refuses to open while it is empty.
     */
    private List<String> optionList = new ArrayList<>();
    /**
     * Null in add mode and set in edit mode; it decides the title, whether the picker opens, and
     * the editType and editId sent on submit.
     */
    private PartnerAccountList partnerAccount;
    /**
     * Trimmed form values captured at submit time and read by editPartnerAccount.
     */
    private String partnerNameString;
    private String partnerAccountString;

    /**
     * Arguments are set only for a non-null account, so in add mode getArguments returns null;
     * keeping the account in arguments lets it survive fragment re-creation.
     */
    public static AddAccountDialog newInstance(PartnerAccountList partnerAccount) {
        AddAccountDialog fragment = new AddAccountDialog();
        if (partnerAccount != null) {
            Bundle args = new Bundle();
            args.putSerializable("partnerAccount", partnerAccount);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        //获得手机的屏幕的尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置显示在屏幕的底部
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置你想要显示的高度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        view = inflater.inflate(R.layout.dialog_add_account, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (getArguments() != null) {
            partnerAccount = (PartnerAccountList) getArguments().getSerializable("partnerAccount");
        }
        // Add mode shows the dropdown arrow; edit mode hides it and fills in the stored partner
        // name and account.
        if (partnerAccount == null) {
            title.setText("添加账号");
            imageDown.setVisibility(View.VISIBLE);
        } else {
            title.setText("编辑");
            platformText.setText(partnerAccount.getPartnerName());
            accountEt.setText(partnerAccount.getPartnerAccount());
            imageDown.setVisibility(View.GONE);
        }
        // The partner list is requested in both modes, though only add mode can open the picker.
        getPartnerList();
    }

    private void initView() {
        mContext = getActivity();
        title = view.findViewById(R.id.title);
        closeBtn = view.findViewById(R.id.closeBtn);
        platformLayout = view.findViewById(R.id.platformLayout);
        platformText = view.findViewById(R.id.platformText);
        imageDown = view.findViewById(R.id.imageDown);
        accountEt = view.findViewById(R.id.accountEt);
        addAccountBtn = view.findViewById(R.id.addAccountBtn);

        closeBtn.setOnClickListener(this);
        platformLayout.setOnClickListener(this);
        addAccountBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.platformLayout:
                // In edit mode the partner cannot be changed, so the tap is ignored.
                if (partnerAccount == null) {
                    showOptionsPickerView();
                }
                break;
            case R.id.addAccountBtn:
                // Hides the keyboard before reading the fields; the partner is checked first, and
                // either empty value shows a toast and stops without a request.
                KeyboardUtils.hideSoftInput(accountEt);
                partnerNameString = platformText.getText().toString().trim();
                partnerAccountString = accountEt.getText().toString().trim();
                if (TextUtils.isEmpty(partnerNameString)) {
                    ToastUtils.showShort("请选择合作商");
                    return;
                }
                if (TextUtils.isEmpty(partnerAccountString)) {
                    ToastUtils.showShort("请输入平台账号");
                    return;
                }
                editPartnerAccount();
                break;
        }
    }

    /**
     * A response that fails or lacks data or a partner list leaves optionList unchanged, so a
     * previously loaded list stays usable; a fault only shows a toast.
     */
    private void getPartnerList() {
        if (partnerListOnSuccess != null) {
            partnerListOnSuccess.dispose();
        }
        partnerListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<ResponsePartnerList> netJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<ResponsePartnerList>>() {
                }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null && netJsonBean.getData().getPartnerList() != null) {
                    optionList.clear();
                    optionList.addAll(netJsonBean.getData().getPartnerList());
                }
            }

            @Override
            public void onFault(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getPartnerList(partnerListOnSuccess);
    }

    private void showOptionsPickerView() {
        // With no names loaded yet, a tap on the platform row does nothing.
        if (optionList.size() <= 0) {
            return;
        }
        // The picker is one level deep, so only options1 is used, as the index into optionList.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            platformText.setText(optionList.get(options1));
        }).isDialog(true).setTitleText("").setSubmitText("选择").setCancelText("取消").setTitleSize(14).setSubCalSize(14).setTitleColor(Color.parseColor("#383838"))
                .setSubmitColor(Color.parseColor("#FC4653")).setCancelColor(Color.parseColor("#68696A")).setTitleBgColor(Color.parseColor("#FFFFFF")).setBgColor(Color.parseColor("#FFFFFF"))
                .setContentTextSize(18).setTextColorCenter(Color.parseColor("#262626")).setLineSpacingMultiplier(1.8f).setDividerColor(Color.parseColor("#F3F4F5"))
                .setSelectOptions(0)
                .build();
        Dialog mDialog = optionsPickerView.getDialog();
        // Zeroing the container's side margins and making the picker window full width at the
        // bottom, with the BottomEnterAnimation style, lets it span the screen like this sheet.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) optionsPickerView.getDialogContainerLayout().getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        optionsPickerView.getDialogContainerLayout().setLayoutParams(params);
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.BottomEnterAnimation);
            }
        }
        // Options are set after the window changes and before showing; setSelectOptions(0)
        // preselects the first name.
        optionsPickerView.setPicker(optionList);
        optionsPickerView.show();
    }

    /**
     * Sends the add or edit request with the loading dialog shown, after disposing any earlier
     * submit callback.
     */
    private void editPartnerAccount() {
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // For example, adding gives editType 1 and editId ""; editing the account with id 7 gives
        // editType 2 and editId 7 as a number.
        params.put("editType", partnerAccount == null ? 1 : 2);
        params.put("partnerName", partnerNameString);
        params.put("partnerAccount", partnerAccountString);
        params.put("editId", partnerAccount != null ? partnerAccount.getId() : "");
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                NetJsonBean<Object> netJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                // On success the event is posted before dismissing so the list sheet reloads; on
                // failure the sheet stays open with the server message so the user can retry.
                if (netJsonBean.isSuccess()) {
                    // 153: tells the account list to reload
                    MessageEvent messageEvent = new MessageEvent(153);
                    EventBus.getDefault().post(messageEvent);
                    dismiss();
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String message) {
                // A network fault also keeps the sheet open after closing the loading dialog.
                dismissLoadingDialog();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.editPartnerAccount(params, onSuccess);
    }

    /**
     * Disposes both request callbacks when the sheet closes, including a pending partner-list
     * load.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        if (partnerListOnSuccess != null) {
            partnerListOnSuccess.dispose();
        }
    }

    /**
     * Each call creates a new loading dialog and keeps only the latest in dialog.
     */
    public void showLoadingDialog() {
        dialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    /**
     * Does nothing if no loading dialog was created.
     */
    public void dismissLoadingDialog() {
        if (dialog != null)
            dialog.dismiss();
    }
}
