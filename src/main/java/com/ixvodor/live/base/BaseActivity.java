/*
 * Base activity that sets the layout, injects ButterKnife views, and then runs init and
 * setListener in that order. It also owns a loading dialog that is created on first use.
 * Subclasses provide getLayoutId and init; injected views are usable from init onward and are
 * reset after destruction.
 */
package com.ixvodor.live.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvodor.live.R;

import butterknife.ButterKnife;

/**
 * Activity 基类：设置 getLayoutId() 布局，注入 $$ViewInjector 绑定的控件，然后调用 init()
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /** 标题栏右侧文字（布局里 id 为 tv_right），由 setTvRight 取得 */
    protected TextView mTvRight;
    private ProgressDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before injection, because injection finds the views inside it.
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        init();
        // Runs after init, so listeners can rely on state that init has set up.
        setListener();
    }

    /** init() 之后调用，子类在此设置点击监听 */
    protected void setListener() {
    }

    public void setTvRight(String text) {
        // Looked up on every call, so the current layout must contain tv_right.
        mTvRight = findViewById(R.id.tv_right);
        mTvRight.setText(text);
        mTvRight.setVisibility(View.VISIBLE);
    }

    public void showLoadingDialog() {
        // Skipped while the activity is finishing, since a dialog needs a live window.
        if (isFinishing()) return;
        // Created once and reused by later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
        }
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog does not outlive its window.
        dismissLoadingDialog();
        super.onDestroy();
        // Called after super.onDestroy, so injected views stay usable until destruction is done.
        ButterKnife.reset(this);
    }
}
