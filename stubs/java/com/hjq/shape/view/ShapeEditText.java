package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/* Stand-in for hjq Shape's ShapeEditText (not served by the Maven registry): a plain EditText with no shape attributes. */
public class ShapeEditText extends EditText {

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
