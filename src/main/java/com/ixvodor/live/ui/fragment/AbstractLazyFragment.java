/*
 * Defers a subclass's data load until the fragment is both prepared and shown. setUserVisibleHint
 * records visibility, onActivityCreated marks the view prepared, and onVisible calls lazyLoad only
 * when both flags are set, so whichever event comes second triggers the load. onDestroyView clears
 * the prepared flag, so a rebuilt view must reach onActivityCreated again before getIsVisible
 * reports true.
 */
package com.ixvodor.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class AbstractLazyFragment extends Fragment {
    protected boolean isVisible = false;
    protected boolean isPrepared = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This class only ever sets isVisible to true, so after the first visible hint every later
        // call, true or false, takes the onInvisible branch.
        if (this.getUserVisibleHint() && !this.isVisible) {
            isVisible = true;
            onVisible();
        }else {
            onInvisible();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.isPrepared = true;
        onVisible();
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * 当前Fragment对用户可见
     */
    protected void onVisible() {
        if (!isPrepared || !this.isVisible) {
            return;
        }
        lazyLoad();
    }

    public boolean getIsVisible() {
        return (this.isPrepared && this.isVisible);
    }
    /**
     * 当前Fragment对用户不可见
     */
    protected void onInvisible() {
    }
    /**
     * 加载数据
     */
    protected abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
