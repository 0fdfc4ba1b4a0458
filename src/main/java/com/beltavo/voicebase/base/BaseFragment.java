/*
 * Fragment base class that runs setup in a fixed order in onCreateView and keeps the attached
 * context. It also offers a view lookup on the root view and a loading dialog in the child
 * fragment manager.
 */
package com.beltavo.voicebase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltavo.voicebase.dialog.LoadingDialog;

/**
 * Fragment 基类：onCreateView 依次调用 init、setLayoutId、initViews、initListener、initData
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    protected Context context;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so subclasses have a Context once attached; this class never clears it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init();
        mRootView = inflater.inflate(setLayoutId(), container, false);
        initViews(mRootView);
        initListener();
        initData();
        return mRootView;
    }

    protected void init() {
    }

    protected abstract int setLayoutId();

    protected abstract void initViews(View rootView);

    protected abstract void initListener();

    protected abstract void initData();

    public <T extends View> T findViewById(int id) {
        // Returns null until onCreateView has inflated the root, so lookups work from initViews
        // onward; the result is cast to the caller's expected type.
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        // isAdded is checked first because the child fragment manager is available only while the
        // fragment is attached.
        if (isAdded() && !loadingDialog.isAdded() && !getChildFragmentManager().isStateSaved()) {
            loadingDialog.show(getChildFragmentManager(), "loading");
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }
}
