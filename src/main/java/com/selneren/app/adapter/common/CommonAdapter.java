/*
 * A generic RecyclerView adapter that inflates one layout for every row and owns its item list.
 * Subclasses only implement convert to fill a row from an item. addData and remove send item-level
 * notifications, so only the affected row is updated or animated.
 */
package com.selneren.app.adapter.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of one row layout: subclasses fill each row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private final int layoutId;
    /**
     * This list is private and changes only through addData and remove, which keep the
     * notifications in step with it.
     */
    private final List<T> data = new ArrayList<>();

    public CommonAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void convert(@NonNull CommonViewHolder holder, T item);

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addData(int position, T item) {
        // A position equal to the size appends the item. A larger one makes List.add throw before
        // any notification is sent.
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }
}
