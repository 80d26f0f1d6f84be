/*
 * Draws one 3dp-radius dot per page, centres four radii apart; setCount sets the page count and
 * resizes, select only repaints, and the selected dot takes the selector colour.
 */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

/* Stand-in for pager2banner (not served by the Maven registry): a row of dots, the selected page's in its own colour. */
public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RelativeLayout.LayoutParams mParams;
    private final float mRadius;
    private int mColor = Color.GRAY;
    private int mSelectorColor = Color.WHITE;
    private int mCount;
    private int mSelected;

    public IndicatorView(Context context) {
        super(context);
        mRadius = 3 * context.getResources().getDisplayMetrics().density;
        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    public IndicatorView setIndicatorColor(int color) {
        mColor = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        mSelectorColor = color;
        return this;
    }

    /** Where the banner places the dots: bottom centre unless changed. */
    public RelativeLayout.LayoutParams getParams() {
        return mParams;
    }

    void setCount(int count, int selected) {
        mCount = count;
        mSelected = selected;
        requestLayout();
        invalidate();
    }

    void select(int selected) {
        mSelected = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (mRadius * Math.max(0, 4 * mCount - 2)), (int) (mRadius * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? mSelectorColor : mColor);
            canvas.drawCircle(mRadius + i * 4 * mRadius, mRadius, mRadius, mPaint);
        }
    }
}
