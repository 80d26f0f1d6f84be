package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/* Stand-in for hjq Shape's ShapeView (not served by the Maven registry): a plain View with no shape attributes. */
public class ShapeView extends View {

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
