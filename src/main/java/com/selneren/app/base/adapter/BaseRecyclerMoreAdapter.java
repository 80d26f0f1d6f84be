/*
 * Keeps the rows in one list owned by the adapter and reports each change with the narrowest
 * notify call. updateItems resets everything, the list add methods report ranged inserts at the
 * end or the top, and addEndItem reports a single insert.
 */
package com.selneren.app.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses make and bind the rows from mDatas.
 */
public abstract class BaseRecyclerMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * Created empty and never replaced. updateItems copies into it rather than keeping the
     * caller's list.
     */
    protected List<T> mDatas = new ArrayList<>();

    public BaseRecyclerMoreAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the live list, so changes made through it skip the adapter's notify calls.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    public int getDataSize() {
        return mDatas.size();
    }

    /** Replaces the list; null empties it. */
    public void updateItems(List<T> items) {
        mDatas.clear();
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The size before appending is the first new position. For example, 5 rows plus 3 items
        // inserts at positions 5 to 7.
        int start = mDatas.size();
        mDatas.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addTopItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Prepending shifts old rows down. With 2 new items, the old row 0 becomes row 2.
        mDatas.addAll(0, items);
        notifyItemRangeInserted(0, items.size());
    }

    /**
     * Unlike the list methods, this has no null check, so a null item is still added.
     */
    public void addEndItem(T item) {
        mDatas.add(item);
        notifyItemInserted(mDatas.size() - 1);
    }
}
