/*
 * Shows the first-exchange reward popup as a centred, untitled dialog that wraps its content and
 * can be cancelled by touching outside it. onCreateView sets up the dialog window and inflates the
 * layout. onViewCreated then reads the "id" argument, finds the views and attaches a vertical list
 * backed by itemList. The close button dismisses the dialog, and the exchange button opens the
 * exchange main screen through IntentStart.starLogin before dismissing.
 */
package com.ixvodor.live.ui.moneychanger;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.moneychanger.adapter.FirstExchangeRewardAdapter;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeRewardBean;
import com.ixvodor.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次兑换奖励弹出框
 */
public class ExchangeRewardDialog extends DialogFragment implements View.OnClickListener {

    private String id;
    private View view;
    private Context mContext;
    private FirstExchangeRewardAdapter adapter;

    private ImageView closeBtn;
    private TextView exchangeMainBtn;
    private RecyclerView recyclerView;
    private List<ExchangeRewardBean> itemList = new ArrayList<>();




    /**
     * The ID goes in the argument bundle so that it survives the dialog being recreated, and is
     * read back in onViewCreated.
     */
    public static ExchangeRewardDialog newInstance(String id) {
        ExchangeRewardDialog dialog = new ExchangeRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Configures the dialog window before returning the content view. A transparent background and
     * zero decor padding let the layout's own shape show with no frame around it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        //设置内容区域
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        lp.gravity = Gravity.CENTER;  // 居中显示
        // Both dimensions wrap the content, so the dialog's size comes from the inflated layout
        // and it is centred on screen.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        view = inflater.inflate(R.layout.dialog_exchange_reward, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null){
            id = getArguments().getString("id");
        }
        // initView must run first, because it sets mContext and finds recyclerView, and
        // initAdapter uses both.
        initView();
        initAdapter();
    }


    private void initView() {
        mContext = getActivity();
        closeBtn = view.findViewById(R.id.closeBtn);
        recyclerView = view.findViewById(R.id.recyclerView);
        exchangeMainBtn = view.findViewById(R.id.exchangeMainBtn);


        closeBtn.setOnClickListener(this);
        exchangeMainBtn.setOnClickListener(this);
    }

    private void initAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter wraps itemList by reference. Nothing here adds items, so the list starts
        // empty.
        adapter = new FirstExchangeRewardAdapter(itemList);
        recyclerView.setAdapter(adapter);
    }



    /**
     * Both buttons share this handler, which tells them apart by view ID. The exchange button
     * starts the next screen before dismissing the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.exchangeMainBtn://去兑换
                IntentStart.starLogin(mContext, ExchangeMainActivity.class);
                dismiss();
                break;
        }
    }

}
