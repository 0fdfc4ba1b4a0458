/*
 * Empty ButterKnife injector: inject binds no views and reset clears nothing, so subclass
 * injectors that call super get no effect from here.
 */
package com.ixvodor.live.base;

import butterknife.ButterKnife;

/**
 * BaseMainFragment 自身没有绑定的控件；子类的 $$ViewInjector 继承它并先调用 super。
 */
public class BaseMainFragment$$ViewInjector<T extends BaseMainFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
    }

    @Override
    public void reset(T target) {
    }
}
