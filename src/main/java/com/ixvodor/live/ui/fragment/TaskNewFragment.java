/*
 * Reuses TaskDayFragment's list and request with query type "2" and adapter mode 2.
 */
package com.ixvodor.live.ui.fragment;

/**
 * 新手任务列表（queryType 2）
 */
public class TaskNewFragment extends TaskDayFragment {

    @Override
    protected String queryType() {
        return "2";
    }

    @Override
    protected int adapterType() {
        return 2;
    }
}
