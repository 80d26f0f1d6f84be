/*
 * A RecyclerView subclass with only the two-argument constructor that layout inflation uses.
 */
package com.selneren.app.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list's RecyclerView.
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
