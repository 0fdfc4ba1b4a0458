/*
 * A static screen with a title, a back button that closes it, and fixed text telling the user to
 * contact online support to apply as an anchor.
 */
package com.ixvodor.live.ui.activity.person;

import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;

/**
 * 成为主播：申请说明
 */
public class BecomeAnchorActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_become_anchor;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("成为主播");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.contentText)).setText("请联系在线客服提交主播申请，审核通过后即可开播。");
    }
}
