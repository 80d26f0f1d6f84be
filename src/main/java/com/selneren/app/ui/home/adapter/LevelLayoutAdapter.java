/*
 * Shows level descriptions as titled sections, one LevelDetailBean.DescDTO per item. Binding a
 * section sets its title and fills its nested rv_level RecyclerView. That nested list is a
 * four-column vertical grid driven by a new LevelItemAdapter over the section's own list.
 */
package com.selneren.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.home.LevelDetailBean;

import java.util.List;

public class LevelLayoutAdapter extends BaseRecyclerMoreAdapter<LevelDetailBean.DescDTO> {
    public LevelLayoutAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LevelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LevelDetailBean.DescDTO mData = this.mDatas.get(position);
        LevelViewHolder viewHolder = (LevelViewHolder) holder;
        viewHolder.tvTitle.setText(mData.getTitle());

        // A new layout manager and inner adapter are built on every bind, so a recycled section
        // never keeps the previous section's cells. For example, 10 entries fill rows of 4, 4 and
        // 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewHolder.rvLevel.setLayoutManager(gridLayoutManager);
        List<LevelDetailBean.DescDTO.ListDTO> list = mData.getList();
        LevelItemAdapter levelItemAdapter = new LevelItemAdapter(this.mContext);
        // A null list leaves the inner adapter without items, so the section shows only its title.
        if (list != null)
            levelItemAdapter.updateItems(list);
        viewHolder.rvLevel.setAdapter(levelItemAdapter);

    }

    public static class LevelViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        /**
         * Nested list holding this section's level cells.
         */
        private RecyclerView rvLevel;

        public LevelViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvLevel = itemView.findViewById(R.id.rv_level);
        }
    }
}
