/*
 * Shows a centered, title-less confirmation dialog after an account bind succeeds, displaying the
 * reservation rank passed to newInstance and offering two actions. The rank travels through the
 * fragment arguments bundle: newInstance stores it, onViewCreated reads it back into
 * appointmentRank, and only after that does initView format it into the text, so initView must run
 * after the arguments are read. The customer-service button opens a chat and leaves the dialog
 * open, while the order-list button opens the order list dialog on the host activity's fragment
 * manager and then dismisses this one.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvodor.live.R;
import com.ixvodor.live.utils.LiveChatHelper;

/**
 * 绑定账号成功弹窗
 */
public class BindAccountCompleteDialog extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private View view;
    private TextView currentRanking;//当前排名
    private TextView helperBtn;//联系客服
    private TextView orderBtn;//订单列表
    private String appointmentRank;//预约排位

    /**
     * The rank is kept in the arguments bundle instead of a field, so it is restored along with
     * the fragment.
     */
    public static BindAccountCompleteDialog newInstance(String appointmentRank) {
        BindAccountCompleteDialog checkSelfRegisterDialog = new BindAccountCompleteDialog();
        Bundle bundle = new Bundle();
        bundle.putString("appointmentRank", appointmentRank);
        checkSelfRegisterDialog.setArguments(bundle);
        return checkSelfRegisterDialog;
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
        // Width is 85 percent of the display width, e.g. a 1080 px wide display gives (int) 918.0
        // = 918 px, while height follows the content.
        lp.width = (int) (dm.widthPixels * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        view = inflater.inflate(R.layout.dialog_bind_account_complete, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments appointmentRank keeps its default null, and String.format then renders
        // it as the text null.
        if (getArguments() != null) {
            appointmentRank = getArguments().getString("appointmentRank");
        }

        initView();
    }

    private void initView() {
        mContext = getActivity();

        currentRanking = view.findViewById(R.id.currentRanking);
        helperBtn = view.findViewById(R.id.helperBtn);
        orderBtn = view.findViewById(R.id.orderBtn);

        helperBtn.setOnClickListener(this);
        orderBtn.setOnClickListener(this);

        currentRanking.setText(String.format("您当前预约排位为%s", appointmentRank));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.helperBtn:
                LiveChatHelper.showChat(mContext);
                break;
            case R.id.orderBtn:
                // mContext is cast to FragmentActivity, so the host activity must be one; the
                // order list is shown before this dialog is dismissed.
                GoodsOrderListDialog.newInstance().show(((FragmentActivity) mContext).getSupportFragmentManager(), "goodsOrderListDialog");
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
