package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/* Stand-in for hjq Shape's ShapeTextView (not served by the Maven registry): a plain TextView with no shape attributes. */
public class ShapeTextView extends TextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
