/*
 * Shows a list of tasks. Each row has a title, a reward text and one action button whose label and
 * behaviour follow the task's status. A status-0 tap posts a TaskActionEvent carrying the task's
 * action. A status-1 tap sends the claim request, and when it succeeds the adapter marks the task
 * done, redraws and posts a TaskRefreshEvent.
 */
package com.selneren.app.ui.redPack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.redPack.RedPackTaskBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.event.TaskActionEvent;
import com.selneren.app.event.TaskRefreshEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Daily or newcomer tasks. Status 0 posts the task's action, 1 claims the reward, 2 is done.
 */
public class RedPackDailyAdapter extends BaseRecyclerMoreAdapter<RedPackTaskBean.DailyTaskDTO> {

    public RedPackDailyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough. Rows are
        // found again with findViewById on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RedPackTaskBean.DailyTaskDTO bean = mDatas.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) item.findViewById(R.id.tv_reward)).setText(bean.getReward());
        TextView action = item.findViewById(R.id.tv_action);
        // Statuses 0 and 1 get their own labels, and every other value, not only 2, gets the done
        // label.
        action.setText(bean.getStatus() == 0 ? "去完成" : bean.getStatus() == 1 ? "领取" : "已完成");
        // Only status 2 disables the button. Any other unknown status shows the done label but
        // stays clickable, and the listener then does nothing.
        action.setEnabled(bean.getStatus() != 2);
        // The status is read at tap time, not bind time, so a value changed by getReward takes
        // effect without rebinding.
        action.setOnClickListener(v -> {
            if (bean.getStatus() == 0) {
                EventBus.getDefault().post(new TaskActionEvent(bean.getAction()));
            } else if (bean.getStatus() == 1) {
                getReward(bean);
            }
        });
    }

    private void getReward(RedPackTaskBean.DailyTaskDTO bean) {
        OkGo.<LzyResponse>post("https://api.app.example/act/get_reward")
                .params("task_id", bean.getId())
                .tag(mContext)
                .execute(new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // Only this callback's success path changes the bean. Marking it 2 locally
                        // and redrawing the whole list saves a refetch.
                        bean.setStatus(2);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new TaskRefreshEvent());
                    }
                });
    }
}
