package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/* Stand-in for hjq Shape's ShapeRelativeLayout (not served by the Maven registry): a plain RelativeLayout with no shape attributes. */
public class ShapeRelativeLayout extends RelativeLayout {

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
