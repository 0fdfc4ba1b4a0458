/*
 * Screen that shows a static layout about family levels. instance starts it from any context; the
 * setup hooks do nothing because the layout has no behaviour.
 */
package com.beltavo.voicesdk;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltavo.voicebase.base.BaseActivity;

/**
 * 家族等级说明
 */
public class FamilyLevelHelpActivity extends BaseActivity {

    /**
     * With a non-Activity context the caller must add a new-task flag; this method does not add
     * it.
     */
    public static void instance(Context context) {
        context.startActivity(new Intent(context, FamilyLevelHelpActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_family_level_help_vs;
    }

    @Override
    protected void initViews(View rootView) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
