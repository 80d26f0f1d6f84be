/*
 * Feeds a RecyclerView a practically endless column of text rows that cycles through a list of
 * strings. Each row is inflated from one layout and shows a single text view. Because the item
 * count is unbounded, each position is mapped back into the list with a modulo.
 */
package com.selneren.app.ui.fastMatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;

import java.util.ArrayList;
import java.util.List;

public class PollAdapter extends RecyclerView.Adapter<PollAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> mList = new ArrayList<>();

    public PollAdapter(List<String> list, Context context) {
        this.mList = list;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // Reporting Integer.MAX_VALUE lets the list scroll practically forever; the real list
        // length is used only when binding.
        return Integer.MAX_VALUE;
    }

    /**
     * No notify call is made here, so the caller must refresh the adapter after swapping lists.
     */
    public void setList(List<String> list) {
        mList = list;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Wraps position into range: with three strings, position 7 shows index 7 % 3 = 1. An
        // empty list makes the modulo divide by zero, so the list must hold at least one entry.
        holder.tvContent.setText(mList.get(position % mList.size()) + "");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_match_poll_view, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
