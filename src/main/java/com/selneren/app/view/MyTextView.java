/*
 * Keeps one GradientDrawable as the background. Each fill or stroke setter changes it and sets it
 * again as the background. A cornerRadius of -1 means pill mode, in which onSizeChanged sets the
 * radius to half the height; calling setCornerRadi with zero or more switches that off.
 */
package com.selneren.app.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView on a rounded background whose fill (plain or a left-to-right gradient), outline and
 * corner radius are set from code; the corners are half the height until setCornerRadi is called.
 */
public class MyTextView extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();
    /**
     * A negative value means no radius has been given.
     */
    private float cornerRadius = -1;

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation only matters for the two-colour setter, which gives a left-to-right
        // gradient.
        shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
    }

    public void setBackgroungColor(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    public void setBackgroungColor(int startColor, int endColor) {
        // setColors replaces a plain fill from the one-colour setter, and setColor replaces the
        // gradient.
        shape.setColors(new int[]{startColor, endColor});
        setBackground(shape);
    }

    public void setStroke(int color) {
        // The stroke is 1dp rounded to whole pixels; density 2.75 gives 3px.
        shape.setStroke(Math.round(getResources().getDisplayMetrics().density), color);
        setBackground(shape);
    }

    public void setCornerRadi(float radius) {
        cornerRadius = radius;
        // Any value of zero or more stops onSizeChanged from overriding it.
        shape.setCornerRadius(radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (cornerRadius < 0) {
            // Example: height 40 gives a radius of 20, so both ends are semicircles.
            shape.setCornerRadius(h / 2f);
        }
    }
}
