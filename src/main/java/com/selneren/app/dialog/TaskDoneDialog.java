/*
 * Shows a finished task's title and reward with a single button that dismisses it. The constructor
 * is private, so instances come only from the static show method.
 */
package com.selneren.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.me.TaskDoneBean;

/**
 * 任务完成: the finished task and its reward.
 */
public class TaskDoneDialog extends BaseDialog {

    private final TaskDoneBean task;

    private TaskDoneDialog(@NonNull Context context, TaskDoneBean task) {
        super(context);
        this.task = task;
    }

    /**
     * Returns without showing when either argument is null, so initViews can read task without a
     * null check.
     */
    public static void show(Activity activity, TaskDoneBean task) {
        if (activity == null || task == null) return;
        new TaskDoneDialog(activity, task).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_done;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(task.getTitle());
        ((TextView) findViewById(R.id.tv_reward)).setText(task.getReward());
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}
