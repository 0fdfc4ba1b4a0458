/*
 * DialogFragment base in which subclasses supply the layout, gravity, window padding and theme
 * through overridable hooks. The hooks are applied to the dialog window in onStart, and the class
 * adds a reusable loading dialog and a dismiss callback. Setup runs in onCreateView in a fixed
 * order, and the window settings are applied again each time the dialog starts.
 */
package com.beltavo.voicebase.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.dialog.LoadingDialog;

/**
 * 弹窗基类：子类给出布局、位置、边距和样式，onCreateView 依次调用 initView、initListener、initData
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View mRootView;
    private LoadingDialog loadingDialog;
    private DialogDismissListener dismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the title area; a style id of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, getStyleId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        initView(mRootView);
        initListener();
        initData();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can be absent, for example when the fragment is embedded
        // instead of shown as a dialog; then no window settings apply.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The transparent background lets the layout's own shape show. The padding hook goes on
        // the decor view, the width fills the screen, and the height wraps the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Rect padding = setPadding();
        if (padding != null) {
            window.getDecorView().setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = setGravity();
        window.setAttributes(params);
    }

    protected abstract int setLayoutId();

    protected abstract void initView(View view);

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * 弹窗位置
     */
    protected int setGravity() {
        return Gravity.CENTER;
    }

    /**
     * 弹窗窗口的内边距，null 为不设置
     */
    public Rect setPadding() {
        return null;
    }

    /**
     * 弹窗样式，0 为默认
     */
    protected int getStyleId() {
        return 0;
    }

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    public void setOnDismissListener(DialogDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs after the framework's own dismiss handling and receives this fragment,
        // so one listener can tell several dialogs apart.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    public void showLoadingDialog() {
        // This form shows the loading dialog in this dialog's child fragment manager; the activity
        // overload uses the activity's manager instead.
        showLoadingDialog(getChildFragmentManager());
    }

    public void showLoadingDialog(FragmentActivity activity) {
        showLoadingDialog(activity.getSupportFragmentManager());
    }

    public void showLoadingDialog(FragmentManager manager) {
        // One LoadingDialog instance is reused across calls and managers; isAdded stops it from
        // being shown twice, and saved state skips the show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (!loadingDialog.isAdded() && !manager.isStateSaved()) {
            loadingDialog.show(manager, "loading");
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public interface DialogDismissListener {
        void onDismiss(BaseDialogFragment dialogFragment);
    }
}
