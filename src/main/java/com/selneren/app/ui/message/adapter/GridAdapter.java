/*
 * Shows recommended users in a grid with avatar, nickname and a check mark, and keeps the checked
 * user ids in userIdList. The constructor seeds that list with every user's id. Each bind sets the
 * check from membership in the list. A tap flips membership and hands the same list to the
 * ClickListener, so the caller gets the current selection after each tap.
 */
package com.selneren.app.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.bean.message.UserRecListBean;
import com.selneren.app.utils.ImageLoadeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One recommendation batch's users, all checked at first; a tap checks or unchecks a user and
 * reports the ids still checked.
 */
public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<UserRecListBean.ListBean> mList;
    /**
     * Holds ids as strings made by String.valueOf(getUser_id()), in the order they were added. The
     * same instance is returned by getUserIdList and passed to the listener, so a change made by
     * the caller alters which cells bind as checked.
     */
    private final List<String> userIdList = new ArrayList<>();
    private ClickListener listener;

    public GridAdapter(Context context, List<UserRecListBean.ListBean> list) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        mList = list == null ? new ArrayList<>() : list;
        for (UserRecListBean.ListBean bean : mList) {
            userIdList.add(String.valueOf(bean.getUser_id()));
        }
    }

    /**
     * Returns the live selection list, not a snapshot.
     */
    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_man_accost, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserRecListBean.ListBean bean = mList.get(position);
        String id = String.valueOf(bean.getUser_id());
        View item = holder.itemView;
        ImageLoadeUtils.loadImage(mContext, bean.getAvatar(), item.findViewById(R.id.iv_head));
        ((TextView) item.findViewById(R.id.tv_name)).setText(bean.getNick_name());
        ImageView check = item.findViewById(R.id.iv_select);
        // Holders are recycled, so the check must be set from the list on every bind; otherwise a
        // reused cell would keep the previous user's state.
        check.setSelected(userIdList.contains(id));
        item.setOnClickListener(v -> {
            // remove returns false when the id was not checked, so one call both unchecks and
            // decides whether to add. For example, a checked "42" is removed and unchecked; a
            // second tap appends it again at the end.
            if (!userIdList.remove(id)) {
                userIdList.add(id);
            }
            check.setSelected(userIdList.contains(id));
            if (listener != null) {
                listener.onClick(userIdList);
            }
        });
    }

    public interface ClickListener {
        void onClick(List<String> userIdList);
    }
}
