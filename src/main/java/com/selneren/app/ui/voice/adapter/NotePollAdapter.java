package com.selneren.app.ui.voice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.R;

import java.util.List;

/**
 * Endless column of the call notes for an auto-scrolling list: position i shows note i modulo the list size. A null
 * or empty list shows no rows.
 */
public class NotePollAdapter extends RecyclerView.Adapter<NotePollAdapter.NoteViewHolder> {
    private final Context mContext;
    private List<String> mList;

    public NotePollAdapter(List<String> list, Context context) {
        mList = list;
        mContext = context;
    }

    /** The caller refreshes the adapter after swapping lists. */
    public void setList(List<String> list) {
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoteViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fast_match_poll_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        holder.tvContent.setText(mList.get(position % mList.size()));
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder {
        final TextView tvContent;

        NoteViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
