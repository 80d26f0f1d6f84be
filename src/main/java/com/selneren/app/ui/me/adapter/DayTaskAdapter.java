/*
 * Binds daily task beans into rows of title, reward and one action button, and passes button taps
 * to an outside listener together with the row's position and bean. The reward unit and the button
 * label are chosen at each bind, from the constructor's flag and from each bean's status.
 */
package com.selneren.app.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.me.DayTaskBean;

/**
 * The daily task dialog's rows. Women earn points, men coins; the button reads by buttong_status
 * (0 to do, 1 to claim, 2 claimed) and reports the tap to the listener.
 */
public class DayTaskAdapter extends BaseRecyclerMoreAdapter<DayTaskBean.UserList> {
    /**
     * Fixed at construction; picks the reward unit for every row.
     */
    private final boolean isWoman;
    private OnClickListener listener;

    public DayTaskAdapter(Context context, boolean isWoman) {
        super(context);
        this.isWoman = isWoman;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayTaskBean.UserList bean = mDatas.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) item.findViewById(R.id.tv_reward)).setText("+" + bean.getReward() + (isWoman ? "积分" : "金币"));
        TextView action = item.findViewById(R.id.tv_action);
        int status = bean.getButtong_status();
        // Any status other than 0 or 1 falls to 已领取, for example a status of 2 or 5.
        action.setText(status == 0 ? "去完成" : status == 1 ? "领取" : "已领取");
        action.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still receives taps, and
            // with none set a tap does nothing.
            if (listener != null) {
                listener.onClick(holder.getAdapterPosition(), bean);
            }
        });
    }

    public interface OnClickListener {
        void onClick(int position, DayTaskBean.UserList itemBean);
    }
}
