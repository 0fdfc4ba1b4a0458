package com.ixvodor.live.utils;

/**
 * 页面状态。MultipleStatusLayout 和 BaseFragment 实现此接口，
 * 所以 MultipleStatusLayout.PageState 和 BaseFragment 子类里的 PageState 是同一个类型。
 */
public interface PageStates {
    enum PageState {
        /** 显示内容 */
        NORMAL,
        /** 加载中 */
        LOADING,
        /** 暂无数据 */
        EMPTY,
        /** 加载失败，可点击重试 */
        ERROR,
        /** 卡包为空 */
        PACKAGE
    }
}
