/*
 * Binds recommended users to rows that show an avatar, a nickname and a selection mark. Tapping a
 * row toggles the bean's select flag and the mark together, so the data list itself records which
 * users are chosen.
 */
package com.selneren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.home.RecListBean;
import com.selneren.app.utils.ImageLoadeUtils;

/**
 * Users offered for a greeting; a tap flips the user's select flag, which the sender reads.
 */
public class ManAccostAdapter extends BaseRecyclerMoreAdapter<RecListBean.ListBean> {

    public ManAccostAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. Its views
        // are looked up by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_man_accost, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecListBean.ListBean bean = mDatas.get(position);
        View item = holder.itemView;
        ImageLoadeUtils.loadImage(mContext, bean.getAvatar(), item.findViewById(R.id.iv_head));
        ((TextView) item.findViewById(R.id.tv_name)).setText(bean.getNick_name());
        ImageView select = item.findViewById(R.id.iv_select);
        select.setSelected(bean.isSelect());
        // The listener captures this position's bean and mark. It is set again on every bind, so a
        // recycled row never toggles the bean of an earlier position.
        item.setOnClickListener(v -> {
            bean.setSelect(!bean.isSelect());
            select.setSelected(bean.isSelect());
        });
    }
}
