/*
 * Reads the four attributes once into a Delegate that owns the GradientDrawable background. A
 * negative corner radius, meaning the attribute is absent, makes the corners half the height on
 * each size change; a given radius stays fixed. After construction, only the stroke colour can be
 * changed through the delegate, and the width stays fixed.
 */
package com.selneren.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selneren.app.R;

/**
 * A TextView on a rounded, outlined background (attributes rv_backgroundColor, rv_cornerRadius,
 * rv_strokeWidth, rv_strokeColor; corners default to half the height, the outline to 1dp),
 * changed later through getDelegate().
 */
public class RoundTextView extends AppCompatTextView {
    private final Delegate delegate;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        // The stroke width defaults to 1dp in whole pixels; a corner radius of -1 marks that none
        // was given.
        delegate = new Delegate(a.getColor(R.styleable.RoundTextView_rv_backgroundColor, Color.TRANSPARENT),
                a.getDimension(R.styleable.RoundTextView_rv_cornerRadius, -1),
                a.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth,
                        Math.round(getResources().getDisplayMetrics().density)),
                a.getColor(R.styleable.RoundTextView_rv_strokeColor, Color.TRANSPARENT));
        a.recycle();
        // The background is the delegate's drawable, so changes made through the delegate show on
        // this view.
        setBackground(delegate.shape);
    }

    public Delegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: height 36 gives a radius of 18.
        if (delegate.cornerRadius < 0) {
            delegate.shape.setCornerRadius(h / 2f);
        }
    }

    public static class Delegate {
        private final GradientDrawable shape = new GradientDrawable();
        /**
         * Kept as given; a negative value makes the view use half its height.
         */
        private final float cornerRadius;
        /**
         * Kept so setStrokeColor can redraw the outline at the same width.
         */
        private final int strokeWidth;

        Delegate(int backgroundColor, float cornerRadius, int strokeWidth, int strokeColor) {
            this.cornerRadius = cornerRadius;
            this.strokeWidth = strokeWidth;
            shape.setColor(backgroundColor);
            // A negative radius is drawn as 0 until the first size change sets half the height.
            shape.setCornerRadius(Math.max(cornerRadius, 0));
            shape.setStroke(strokeWidth, strokeColor);
        }

        public void setStrokeColor(int color) {
            shape.setStroke(strokeWidth, color);
        }
    }
}
