/*
 * Text view that shows one countdown from VoiceCountDownTaskManager. It shows the mic task when
 * its view id is R.id.micTask and the room task otherwise. On attach it sets itself as that task's
 * callback and, if the task has started, shows the current time at once; on detach it clears the
 * callback. The task and the label are both chosen by id, so the id must be set before the view is
 * attached.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.beltavo.voicebase.manage.VoiceCountDownTaskManager;
import com.beltavo.voicebase.manage.VoiceTask;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicesdk.R;

/**
 * 房间任务倒计时：id 为 micTask 的显示上麦任务，其余显示在房任务
 */
public class TaskCountdownView extends AppCompatTextView implements VoiceTask.CountDownCallback {

    public TaskCountdownView(Context context) {
        this(context, null);
    }

    public TaskCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(11);
        setTextColor(getResources().getColor(android.R.color.white));
        setBackgroundResource(R.drawable.shape_notice_bg_vs);
        setPadding(SizeUtils.dp2px(6), SizeUtils.dp2px(2), SizeUtils.dp2px(6), SizeUtils.dp2px(2));
    }

    private VoiceTask getTask() {
        VoiceCountDownTaskManager manager = VoiceCountDownTaskManager.getInstance();
        return getId() == R.id.micTask ? manager.getMicTask() : manager.getVoiceTask();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        VoiceTask task = getTask();
        task.setCountCallback(this);
        // If the task has not started, the text is left as it is until onStart or onTick arrives.
        if (task.isStartTask()) {
            onTick(task.getCurrentTime());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resolves the same task as attach, because the id has not changed, and clears its
        // callback so a detached view is no longer updated.
        getTask().setCountCallback(null);
    }

    @Override
    public void onStart(long duration) {
        onTick(duration);
    }

    @Override
    public void onTick(long time) {
        long sec = time / 1000;
        // Shows minutes and seconds. For example, 125000 ms gives sec 125, shown as "上麦任务 02:05"
        // on the mic view; minutes are not wrapped at 60.
        setText(String.format("%s %02d:%02d", getId() == R.id.micTask ? "上麦任务" : "在房任务", sec / 60, sec % 60));
    }

    @Override
    public void onFinish() {
        setText("任务完成");
    }
}
