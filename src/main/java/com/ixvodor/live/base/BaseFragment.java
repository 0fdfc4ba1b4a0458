/*
 * Base fragment that wraps each page layout in a MultipleStatusLayout, so subclasses can switch
 * page states with changePageState. ButterKnife views are bound against that wrapper. It calls
 * initArguments in onCreate, then initViews and initViewsData once the view exists. Retry taps on
 * the status layout are passed to an optional ReloadInterface. A progress dialog is created on
 * first use and closed when the view is destroyed.
 */
package com.ixvodor.live.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.PageStates;

import butterknife.ButterKnife;

/**
 * Fragment 基类：页面布局包在 MultipleStatusLayout 里，注入 $$ViewInjector 绑定的控件，
 * 依次调用 initArguments、initViews、initViewsData。
 */
public abstract class BaseFragment extends Fragment implements PageStates {

    /** 出错页点"重新加载"时回调 */
    public interface ReloadInterface {
        void reloadClickListener();
    }

    protected Context mContext;
    /** getLayoutId() 填充出的页面根视图 */
    protected View parentView;
    protected MultipleStatusLayout mStatusLayout;
    private ReloadInterface mReloadInterface;
    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initViewsData() {
    }

    protected void initArguments(Bundle bundle) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receives whatever getArguments returns, which is null when no arguments were set.
        initArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This wrapper is the view the fragment returns, so onViewCreated receives it rather than
        // parentView.
        mStatusLayout = new MultipleStatusLayout(inflater.getContext());
        // Inflated with the wrapper as parent so the layout attributes get its LayoutParams, then
        // added to it explicitly.
        parentView = inflater.inflate(getLayoutId(), mStatusLayout, false);
        mStatusLayout.addView(parentView);
        mStatusLayout.setReloadListener(() -> {
            // The listener is read at tap time, so setReloadInterface works whether it is called
            // before or after the view is created.
            if (mReloadInterface != null) mReloadInterface.reloadClickListener();
        });
        // Injects against the wrapper, so bound ids must lie inside the page layout or the
        // wrapper.
        ButterKnife.inject(this, mStatusLayout);
        return mStatusLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initViewsData();
    }

    public void setReloadInterface(ReloadInterface reloadInterface) {
        this.mReloadInterface = reloadInterface;
    }

    public void changePageState(PageState state) {
        // Does nothing before onCreateView has built the wrapper.
        if (mStatusLayout != null) mStatusLayout.changePageState(state);
    }

    public void showDialog() {
        // An attached activity is needed to build the dialog; when the fragment is detached the
        // call does nothing.
        if (getActivity() == null) return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
        }
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
    }

    public void closeDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Closed together with the view. The dialog object is kept and reused if the view is
        // created again.
        closeDialog();
        super.onDestroyView();
        // Clears the bound views so they are not used after the view is gone.
        ButterKnife.reset(this);
    }
}
