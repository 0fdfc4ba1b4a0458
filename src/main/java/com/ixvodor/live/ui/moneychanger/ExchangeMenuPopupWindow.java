/*
 * Shows a small popup menu with three text buttons, each of which closes the popup and opens
 * another screen. The constructor inflates the menu layout, sizes the window to its content and
 * wires all three buttons to this same listener through initView. A click is then routed by view
 * id: to the rules screen through IntentStart.star, to the records screen through
 * IntentStart.starLogin, or straight to the account info activity with a "FROM" extra.
 */
package com.ixvodor.live.ui.moneychanger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvodor.live.R;
import com.ixvodor.live.ui.myaccount.MyAccountInfoActivity;
import com.ixvodor.live.utils.IntentStart;

public class ExchangeMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mPopView;

    private TextView ruleClauseBtn;
    private TextView getRecordsBtn;
    private TextView exchangeRecordBtn;

    private Context mContext;

    public ExchangeMenuPopupWindow(@NonNull Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.popup_window_exchange_menu, null);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(mPopView);
        // Focusable plus outside-touchable lets a tap outside the menu close it, and the
        // transparent drawable gives the window a background without drawing any frame.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOnDismissListener(() -> {

        });

        // Runs after setContentView so the buttons are looked up in the inflated view that the
        // popup shows.
        initView();
    }

    private void initView() {
        ruleClauseBtn = mPopView.findViewById(R.id.ruleClauseBtn);
        getRecordsBtn = mPopView.findViewById(R.id.getRecordsBtn);
        exchangeRecordBtn = mPopView.findViewById(R.id.exchangeRecordBtn);

        ruleClauseBtn.setOnClickListener(this);
        getRecordsBtn.setOnClickListener(this);
        exchangeRecordBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the menu even when the id matches no case, and keeps
        // it from staying over the screen being opened.
        dismiss();

        switch (v.getId()) {
            case R.id.ruleClauseBtn:
                IntentStart.star(mContext, RuleClauseActivity.class);
                break;
            case R.id.getRecordsBtn:
                IntentStart.starLogin(mContext, GetRecordsActivity.class);
                break;
            case R.id.exchangeRecordBtn:
                Intent intent = new Intent(mContext, MyAccountInfoActivity.class);
                // The account screen receives the integer 1 under the key "FROM" and can read it
                // to tell how it was opened.
                intent.putExtra("FROM", 1);
                mContext.startActivity(intent);
                break;
        }
    }
}
