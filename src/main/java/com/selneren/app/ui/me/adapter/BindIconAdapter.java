/*
 * Adapts a list of linked-account beans into bare icon views. Each row's root view is the image
 * itself, loaded from the bean's icon and faded by its link state.
 */
package com.selneren.app.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.login.BindOtherAccountBean;
import com.selneren.app.utils.ImageLoadeUtils;

/**
 * The icons of the linked accounts on the settings page; an unlinked account's icon is dimmed.
 */
public class BindIconAdapter extends BaseRecyclerMoreAdapter<BindOtherAccountBean> {

    public BindIconAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bind_icon, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BindOtherAccountBean bean = mDatas.get(position);
        // The cast requires item_bind_icon's root to be an ImageView; the holder keeps no child
        // lookups.
        ImageView icon = (ImageView) holder.itemView;
        ImageLoadeUtils.loadImage(mContext, bean.getIcon(), icon);
        // An is_bind of 1 gives full opacity; any other value, 0 included, gives 0.3.
        icon.setAlpha(bean.getIs_bind() == 1 ? 1f : 0.3f);
    }
}
