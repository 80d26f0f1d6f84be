/*
 * Holds a row view for CommonAdapter and offers a chainable text helper.
 */
package com.selneren.app.adapter.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CommonAdapter.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Returns the holder so calls can be chained. The id must name a TextView in the row, or the
     * cast fails.
     */
    public CommonViewHolder setText(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
        return this;
    }
}
