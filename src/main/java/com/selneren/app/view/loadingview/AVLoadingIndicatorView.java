/*
 * Draws three dots spaced across the width and scales each by a sine wave with a 750ms period,
 * each dot 120ms behind the one before. It keeps redrawing every animation frame while the view is
 * shown.
 */
package com.selneren.app.view.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: three balls in a row pulsing one after another while shown.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float space = getWidth() / 3f;
        // Each dot gets a third of the width or the full height, whichever is smaller, at 80%:
        // 90x40 px gives a 30 px cell and a radius of 12.
        float radius = Math.min(space, getHeight()) / 2f * 0.8f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // The scale swings between 0.2 and 1.0, and the 120ms offset per index makes the pulse
            // travel left to right.
            float scale = (float) (0.6 + 0.4 * Math.sin((now - i * 120) / 750.0 * 2 * Math.PI));
            canvas.drawCircle(space * i + space / 2f, getHeight() / 2f, radius * scale, paint);
        }
        // Frames are scheduled only while visible, so a hidden indicator stops redrawing itself.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
