/*
 * Shows a dialog whose content is the layout resource given to the constructor, with the given
 * theme, and lets a touch outside close it.
 */
package com.selneren.app.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 包涵图层的对话框
 *
 */
public class LayoutDialog extends Dialog {
    private int layoutId;

    public LayoutDialog(@NonNull Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        setContentView(layoutId);
        this.layoutId = layoutId;
        setCanceledOnTouchOutside(true);
    }
}
