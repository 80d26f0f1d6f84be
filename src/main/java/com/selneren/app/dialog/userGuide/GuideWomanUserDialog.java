/*
 * Lists the starter tasks from a DialogGuideNewBean, each as an inflated row in ll_task. A task
 * with status 1 shows as done and disabled. An open task posts a TaskActionEvent carrying its
 * action on the default EventBus and then closes the dialog.
 */
package com.selneren.app.dialog.userGuide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selneren.app.R;
import com.selneren.app.bean.guide.DialogGuideNewBean;
import com.selneren.app.dialog.BaseDialog;
import com.selneren.app.event.TaskActionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 新人女用户指南: the starter tasks; an open task posts its action and closes the guide.
 */
public class GuideWomanUserDialog extends BaseDialog {

    private final DialogGuideNewBean bean;

    public GuideWomanUserDialog(@NonNull Context context, DialogGuideNewBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_guide_woman_user;
    }

    @Override
    protected float getWidthRatio() {
        return 0.8f;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        LinearLayout taskLayout = findViewById(R.id.ll_task);
        for (DialogGuideNewBean.TaskListDTO task : bean.getTask_list()) {
            // With attachToRoot false, the row takes ll_task's layout params without being added
            // yet. addView at the end of the loop attaches it, so the rows keep the list's order.
            View row = LayoutInflater.from(hostContext).inflate(R.layout.item_guide_task, taskLayout, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(task.getTitle());
            TextView status = row.findViewById(R.id.tv_status);
            // Only a status of 1 means done; any other value leaves the row actionable.
            boolean done = task.getStatus() == 1;
            status.setText(done ? "已完成" : "去完成");
            status.setEnabled(!done);
            // Done rows get no click listener on top of being disabled.
            if (!done) {
                status.setOnClickListener(v -> {
                    // The lambda captures this row's task, so each button posts its own action.
                    EventBus.getDefault().post(new TaskActionEvent(task.getAction()));
                    dismiss();
                });
            }
            taskLayout.addView(row);
        }
    }
}
