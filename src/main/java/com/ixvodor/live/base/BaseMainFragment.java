/*
 * Base for main-screen tab fragments. onCreateView wraps the subclass layout in a
 * MultipleStatusLayout, tags it with type() as its content description, binds views with
 * ButterKnife against that wrapper, and registers with the default EventBus. onDestroyView undoes
 * the registration and the binding. updata and failure switch the wrapper between its normal page
 * and its error page, and do nothing until onCreateView has run.
 */
package com.ixvodor.live.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvodor.live.utils.MultipleStatusLayout;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * 首页各栏目 Fragment 基类：布局包在 MultipleStatusLayout 里，注入控件，注册 EventBus。
 * type() 是栏目名。updata()/failure() 在数据到达/失败时切换内容页与出错页。
 */
public abstract class BaseMainFragment extends Fragment {

    protected Context mContext;
    protected MultipleStatusLayout mStatusLayout;

    protected abstract int getLayoutId();

    /** 栏目名，例如 "直播" */
    protected abstract String type();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with the wrapper as its parent but not attached. Its layout
        // params therefore suit the wrapper, and it is then added as the wrapper's child.
        mStatusLayout = new MultipleStatusLayout(inflater.getContext());
        mStatusLayout.addView(inflater.inflate(getLayoutId(), mStatusLayout, false));
        mStatusLayout.setContentDescription(type());
        ButterKnife.inject(this, mStatusLayout);
        // The isRegistered check prevents registering twice, which EventBus rejects with an
        // exception. Subclasses need at least one @Subscribe method, or register fails.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mStatusLayout;
    }

    /** 数据已更新：显示内容 */
    protected void updata() {
        if (mStatusLayout != null) mStatusLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
    }

    /** 加载失败：显示出错页 */
    protected void failure() {
        if (mStatusLayout != null) mStatusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
