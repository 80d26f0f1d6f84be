/*
 * Renders one grid cell per level entry, with the entry's icon in a CirImageView and its name in a
 * TextView. LevelLayoutAdapter creates one of these for each section.
 */
package com.selneren.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.home.LevelDetailBean;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.view.CirImageView;

public class LevelItemAdapter extends BaseRecyclerMoreAdapter<LevelDetailBean.DescDTO.ListDTO> {
    public LevelItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than mContext.
        return new LevelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LevelViewHolder viewHolder = (LevelViewHolder) holder;
        // Each position maps straight to mDatas, with no header offset.
        LevelDetailBean.DescDTO.ListDTO listDTO = this.mDatas.get(position);
        ImageLoadeUtils.loadImage(listDTO.getIcon(), viewHolder.icon);
        viewHolder.tvName.setText(listDTO.getName());
    }

    public static class LevelViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found with plain findViewById. iv_icon must be a CirImageView in item_level, or the
         * assignment throws ClassCastException.
         */
        private CirImageView icon;
        private TextView tvName;

        public LevelViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
