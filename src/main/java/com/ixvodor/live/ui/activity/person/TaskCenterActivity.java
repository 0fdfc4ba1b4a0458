/*
 * A task center screen that binds the sign-in list view and opens TaskActivity from the task
 * button, with the FROM extra set to false.
 */
package com.ixvodor.live.ui.activity.person;

import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.ui.widget.SignInListView;

/**
 * 任务中心：每日签到列表，任务页入口
 */
public class TaskCenterActivity extends BaseActivity {

    /**
     * Only looked up here; nothing else in this class drives it.
     */
    SignInListView signInListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("任务中心");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        signInListView = findViewById(R.id.signInListView);
        findViewById(R.id.taskBtn).setOnClickListener(v ->
                startActivity(new android.content.Intent(mContext, com.ixvodor.live.ui.activity.TaskActivity.class).putExtra("FROM", false)));
    }
}
