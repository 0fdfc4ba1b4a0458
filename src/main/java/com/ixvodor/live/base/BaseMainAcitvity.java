/*
 * Switches the tab pages of a main screen inside one container. changeFragment builds each page
 * once through createFragment and caches it by index. On later calls it shows the cached page and
 * hides the others, all in one transaction.
 */
package com.ixvodor.live.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 带底部栏目的主界面基类：changeFragment 显示第 index 个栏目，隐藏其他栏目
 */
public abstract class BaseMainAcitvity extends BaseActivity {

    /**
     * Pages created so far, keyed by tab index. An entry is replaced only when changeFragment is
     * called with recreate set to true.
     */
    private final android.util.SparseArray<Fragment> fragments = new android.util.SparseArray<>();

    /** 放栏目的容器 id */
    protected abstract int getContainerId();

    /** 创建第 index 个栏目 */
    protected abstract Fragment createFragment(int index);

    /**
     * @param index   栏目序号
     * @param recreate 为 true 时丢弃已有的栏目重新创建
     */
    public void changeFragment(int index, boolean recreate) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment target = fragments.get(index);
        // With recreate, the old page is removed and target is cleared, so the branch below builds
        // a new page under the same index.
        if (target != null && recreate) {
            ft.remove(target);
            target = null;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.valueAt(i);
            if (fragments.keyAt(i) != index && f.isAdded()) ft.hide(f);
        }
        if (target == null) {
            target = createFragment(index);
            fragments.put(index, target);
            ft.add(getContainerId(), target, "main_" + index);
        } else {
            ft.show(target);
        }
        // Committing while state loss is allowed means a tab switch after onSaveInstanceState does
        // not throw, but that change may be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
