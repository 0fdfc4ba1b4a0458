/*
 * Activity base class that fixes the setup order in onCreate and offers one reusable loading
 * dialog.
 */
package com.beltavo.voicebase.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.beltavo.voicebase.dialog.LoadingDialog;

/**
 * 界面基类：onCreate 依次调用 init、setLayoutId、initViews、initListener、initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected View mRootView;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The layout is inflated against the content frame without attaching it, so the root's
        // layout params are resolved before setContentView adds it.
        mRootView = getLayoutInflater().inflate(setLayoutId(), findViewById(android.R.id.content), false);
        setContentView(mRootView);
        initViews(mRootView);
        initListener();
        initData();
    }

    /**
     * 设置布局之前调用，读取 Intent 参数等
     */
    protected void init() {
    }

    protected abstract int setLayoutId();

    protected abstract void initViews(View rootView);

    protected abstract void initListener();

    protected abstract void initData();

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        // Skips showing when the dialog is already added, the activity is finishing, or state was
        // saved, since a fragment transaction would fail then.
        if (!loadingDialog.isAdded() && !isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            loadingDialog.show(getSupportFragmentManager(), "loading");
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            // Allowing state loss lets the dismiss work even after onSaveInstanceState.
            loadingDialog.dismissAllowingStateLoss();
        }
    }
}
