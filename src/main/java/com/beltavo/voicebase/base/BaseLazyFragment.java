/*
 * Fragment base that calls lazyInitData once per view, on the first onResume while not hidden.
 */
package com.beltavo.voicebase.base;

/**
 * 懒加载 Fragment：第一次显示(onResume)时调用 lazyInitData
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && !isHidden()) {
            loaded = true;
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view loads again.
        loaded = false;
    }

    protected abstract void lazyInitData();
}
