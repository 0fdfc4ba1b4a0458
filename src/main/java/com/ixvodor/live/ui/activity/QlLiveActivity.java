/*
 * Screen that closes itself as soon as its init step runs. Its click handler likewise only closes
 * it, and only for the back button id.
 */
package com.ixvodor.live.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;

public class QlLiveActivity extends BaseActivity {

    private Context mContext;

    ImageView backBtn;
    TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ql_live;
    }


    @Override
    protected void init() {
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }
}
