/*
 * Shows one task list, requested by query type through AnchorImpl.api().task and drawn by a
 * TaskAdapter in the mode given by adapterType. init builds the adapter and sends the request
 * once. Subclasses change the list by overriding queryType and adapterType, which init reads when
 * it runs.
 */
package com.ixvodor.live.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.ReplyTaskListMode;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.adapter.TaskAdapter;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliFragment;

import java.util.ArrayList;

/**
 * 日常任务列表（queryType 1）
 */
public class TaskDayFragment extends AliFragment {

    protected TaskAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    /**
     * Value sent to the task request; subclasses override it to load a different list.
     */
    protected String queryType() {
        return "1";
    }

    /**
     * Mode handed to TaskAdapter; kept in step with queryType by each subclass.
     */
    protected int adapterType() {
        return 1;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and is filled when the request returns.
        adapter = new TaskAdapter(mContext, new ArrayList<ReplyTaskListMode>(), adapterType());
        recyclerView.setAdapter(adapter);
        addDispose(AnchorImpl.api().task(queryType()).compose(Convert.io_main()).subscribe(bean -> {
            // A response with no data or no task list leaves the list empty, with no message.
            if (bean.getData() != null && bean.getData().getTaskList() != null) {
                // TaskAdapter's own notifyDataSetChanged takes the new task list.
                adapter.notifyDataSetChanged(bean.getData().getTaskList());
            }
        }, new InternetException() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Any failure is only shown as a toast of the error text.
                showToast(errorMsg);
            }
        }));
    }
}
