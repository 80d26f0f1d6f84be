package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/* Stand-in for hjq Shape's ShapeLinearLayout (not served by the Maven registry): a plain LinearLayout with no shape attributes. */
public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
