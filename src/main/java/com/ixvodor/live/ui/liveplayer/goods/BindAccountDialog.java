/*
 * Collects a partner platform and an account for a product, submits the binding, and then hands
 * off to the completion dialog. onViewCreated reads the product, record, room and address from the
 * arguments, wires the views and immediately requests the platform list, which fills optionList;
 * the picker opened from the platform row reads that list and sets cooperativeListBean. The
 * confirm button checks that a platform is chosen and that the account is not blank before
 * goodBindAccount posts everything; on success it shows BindAccountCompleteDialog with the
 * returned rank and dismisses itself. Each request's OnSuccess is kept in a field so it can be
 * disposed when reissued or when the dialog is dismissed.
 */
package com.ixvodor.live.ui.liveplayer.goods;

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
import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.CooperativeListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AddressBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定账号弹窗
 */
public class BindAccountDialog extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private View view;
    private ImageView closeBtn;
    private LinearLayout selectPlatformLayout;//选择平台
    private TextView selectPlatformText;
    private EditText accountEt;
    private TextView okBtn;
    /**
     * Network entry point used for both the platform list and the bind request; each dialog
     * instance creates its own.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private int goodId;//商品id
    private int recordId;//记录id
    private String roomId;//直播间id
    /**
     * goodBindAccount joins its name, phone and full address into a single comma-separated
     * deliveryAddress, so it has to be present by the time the user confirms.
     */
    private AddressBean addressBean;//地址数据

    /**
     * Null until the user confirms a choice in the picker; while it is null the confirm button
     * only shows a prompt and sends nothing.
     */
    private CooperativeListBean cooperativeListBean;//当前选择的平台
    private String platformAccount;//账号

    /**
     * Filled by the platform-list response; it stays empty if that request fails, returns no items
     * or has not answered yet, and the picker then does not open.
     */
    private List<CooperativeListBean> optionList = new ArrayList<>();//平台数据集合

    /**
     * Both handles are disposed before being replaced and again in onDismiss.
     */
    private OnSuccess platformOnSuccess;//平台回调
    private OnSuccess onSuccess;//绑定账号回调


    /**
     * All four values travel in the arguments bundle and are read back in onViewCreated, where the
     * two ints fall back to 0 if missing.
     */
    public static BindAccountDialog newInstance(int goodId, int recordId, String roomId, AddressBean addressBean) {
        BindAccountDialog authExpireDialog = new BindAccountDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("goodId", goodId);
        bundle.putInt("recordId", recordId);
        bundle.putString("roomId", roomId);
        bundle.putSerializable("addressBean", addressBean);
        authExpireDialog.setArguments(bundle);
        return authExpireDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        lp.gravity = Gravity.CENTER;
        // Width is 85 percent of the display width, e.g. 720 px gives 612 px, with height
        // following the content.
        lp.width = (int) (dm.widthPixels * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        view = inflater.inflate(R.layout.dialog_bind_account, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            goodId = getArguments().getInt("goodId", 0);
            recordId = getArguments().getInt("recordId", 0);
            roomId = getArguments().getString("roomId");
            addressBean = (AddressBean) getArguments().getSerializable("addressBean");
        }
        initView();

        // The list is requested once, after initView has set mContext, which the OnSuccess wrapper
        // receives.
        getCooperativeList();
    }

    private void initView() {
        mContext = getActivity();

        closeBtn = view.findViewById(R.id.closeBtn);
        selectPlatformLayout = view.findViewById(R.id.selectPlatformLayout);
        selectPlatformText = view.findViewById(R.id.selectPlatformText);
        accountEt = view.findViewById(R.id.accountEt);
        okBtn = view.findViewById(R.id.okBtn);

        closeBtn.setOnClickListener(this);
        selectPlatformLayout.setOnClickListener(this);
        okBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.selectPlatformLayout:
                showOptionsPickerView();
                break;
            case R.id.okBtn:
                // The platform check runs before the account is read, so with both fields empty
                // only the platform prompt appears.
                KeyboardUtils.hideSoftInput(accountEt);

                if (cooperativeListBean == null) {
                    ToastUtils.showShort("请选择平台");
                    return;
                }
                // Trimming means an account made only of spaces counts as empty and is rejected.
                platformAccount = accountEt.getText().toString().trim();
                if (TextUtils.isEmpty(platformAccount)) {
                    ToastUtils.showShort("请填写您的平台账号");
                    return;
                }
                goodBindAccount();
                break;
        }
    }

    /**
     * 获取商品直播合作平台列表
     */
    private void getCooperativeList() {
        // Only the newest request handle is kept in the field, so it is the one that onDismiss
        // disposes later.
        if (platformOnSuccess != null) {
            platformOnSuccess.dispose();
        }
        platformOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<List<CooperativeListBean>> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<List<CooperativeListBean>>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // A successful response with a null or empty list leaves any earlier
                    // optionList contents in place instead of clearing them.
                    if (netJsonBean.getData() != null && netJsonBean.getData().size() > 0) {
                        optionList.clear();
                        optionList.addAll(netJsonBean.getData());
                    }
                }
            }

            @Override
            public void onFault(String msg) {
                // A response that parses but reports isSuccess false shows no message; only
                // onFault produces a toast here.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getCooperativeList(platformOnSuccess);
    }

    /**
     * 显示选择平台弹窗
     */
    private void showOptionsPickerView() {
        // Returns with no feedback while the list is empty, e.g. when the row is tapped before the
        // platform request has answered.
        if (optionList.size() <= 0) return;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            // options1 is the index in the single column and maps straight into optionList because
            // setPicker receives that same list; options2 and options3 are unused.
            cooperativeListBean = optionList.get(options1);
            selectPlatformText.setText(cooperativeListBean.getTitle());

        }).isDialog(true)
                .setTitleText("选择平台")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleSize(14)
                .setSubCalSize(14)
                .setTitleColor(Color.parseColor("#383838"))
                .setSubmitColor(Color.parseColor("#FC4653"))
                .setCancelColor(Color.parseColor("#68696A"))//取消文字颜色
                .setTitleBgColor(Color.parseColor("#FCFDFE"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setContentTextSize(18)
                .setTextColorCenter(Color.parseColor("#262626"))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(Color.parseColor("#F3F4F5"))
                .setSelectOptions(0)
                .build();
        Dialog mDialog = pvOptions.getDialog();
        // The picker's container margins are zeroed and its dialog window is made full width and
        // anchored to the bottom with the BottomEnterAnimation style, so it opens as a bottom
        // sheet instead of centered.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pvOptions.getDialogContainerLayout().getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvOptions.getDialogContainerLayout().setLayoutParams(params);
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(layoutParams);
                dialogWindow.setWindowAnimations(R.style.BottomEnterAnimation);
            }
        }
        // The picker gets the live optionList right before show, which keeps the index returned to
        // the callback above in step with the list.
        pvOptions.setPicker(optionList);//条件选择器
        pvOptions.show();
    }

    /**
     * 商品绑定直播专场账号接口
     */
    private void goodBindAccount() {
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        Map<String, Object> map = new HashMap<>();
        // platformType carries the chosen platform's id rather than its title.
        map.put("platformType", cooperativeListBean.getId());
        map.put("platformAccount", platformAccount);
        map.put("goodId", goodId);
        map.put("roomId", roomId);
        // Example: name A, phone 123 and address X give the value A,123,X; a comma inside any part
        // is not escaped.
        map.put("deliveryAddress", addressBean.getRealName() + "," + addressBean.getPhone() + "," + addressBean.getAddressAll());
        map.put("recordId", recordId);
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<String> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<String>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // The returned data string is the reservation rank shown by the completion
                    // dialog, which is opened on the host activity, so mContext must be a
                    // FragmentActivity; it is shown before this dialog dismisses.
                    BindAccountCompleteDialog.newInstance(netJsonBean.getData()).show(((FragmentActivity) mContext).getSupportFragmentManager(), "bindAccountCompleteDialog");
                    dismiss();
                } else {
                    // A failure reported by the server shows its message and leaves the dialog
                    // open with the entered values, so the user can change them and confirm again.
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.goodBindAccount(map, onSuccess);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs however the dialog closes: closeBtn, a touch outside, back, or the dismiss after a
        // successful bind.
        super.onDismiss(dialog);
        if (platformOnSuccess != null) {
            platformOnSuccess.dispose();
        }
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }
}
