/*
 * Binds each personal task to a row showing its reward, its name, a completion label and an action
 * button whose tap goes to the adapter's child-click listener.
 */
package com.ixvodor.live.ui.guessing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.GuessTask;

import java.util.List;

public class PersonalTasksAdapter extends BaseQuickAdapter<GuessTask.TasksList, BaseViewHolder> {
    public PersonalTasksAdapter(List<GuessTask.TasksList> tasksList) {
        super(R.layout.item_personal_tasks, tasksList);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessTask.TasksList list) {
        helper.setText(R.id.rewardName,list.getRewardName());
        helper.setText(R.id.taskName,list.getTaskName());
        // Task status 1 counts as achieved; any other value shows the not-achieved label and
        // leaves the status view unselected.
        helper.setText(R.id.taskStatus,list.getTaskStatus() == 1?"已达成":"未达成");

        helper.getView(R.id.taskStatus).setSelected(list.getTaskStatus() == 1);
        //1已领取
        helper.setText(R.id.receiveStatus,list.getTaskStatus() == 1?(list.getReceiveStatus() ==1?"已领取":"点击领取"):"前往竞猜");

        // Disabled only when receive status is 1, whatever the task status, so an unachieved task
        // keeps its button enabled for the go-to-guess action.
        helper.getView(R.id.receiveStatus).setEnabled(list.getReceiveStatus() != 1);

        helper.addOnClickListener(R.id.receiveStatus);

    }
}
