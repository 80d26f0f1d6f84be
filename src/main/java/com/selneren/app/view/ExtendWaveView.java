/*
 * Keeps a list of ring spawn times. While running, the spawn Runnable adds the current uptime
 * every duration/3 ms. onDraw turns each time into progress from 0 to 1 and draws a ring whose
 * radius grows and whose alpha falls with that progress. It drops rings that have reached 1 and
 * keeps requesting frames while any remain.
 */
package com.selneren.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rings that spread from half the view's radius to its edge and fade out, one every third of the
 * duration, while running.
 */
public class ExtendWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Spawn times in uptime milliseconds, oldest first; they are read and pruned in onDraw.
     */
    private final List<Long> waves = new ArrayList<>();
    /**
     * Ring lifetime in ms; spawns come every third of it, so about three rings are visible at
     * once.
     */
    private long duration = 2000;
    private boolean running;
    private final Runnable spawn = new Runnable() {
        @Override
        public void run() {
            if (running) {
                waves.add(SystemClock.uptimeMillis());
                invalidate();
                postDelayed(this, duration / 3);
            }
        }
    };

    public ExtendWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (!running) {
            running = true;
            // post rather than postDelayed, so the first ring appears at once.
            post(spawn);
        }
    }

    public void stopImmediately() {
        // Clearing the list as well as the timer removes rings that are still fading instead of
        // letting them finish.
        running = false;
        removeCallbacks(spawn);
        waves.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The alpha set through setColor is the peak value. Each ring scales it, and it is put
        // back after the loop so the next frame starts from the same value.
        int baseAlpha = paint.getAlpha();
        Iterator<Long> it = waves.iterator();
        while (it.hasNext()) {
            // Example: duration 2000 and a ring 500 ms old give 0.25, so the radius is 0.625 of
            // maxRadius and the alpha is 0.75 of the base.
            float progress = (now - it.next()) / (float) duration;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            paint.setAlpha((int) (baseAlpha * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * (0.5f + 0.5f * progress), paint);
        }
        paint.setAlpha(baseAlpha);
        if (!waves.isEmpty()) {
            // A next frame is requested only while rings remain; the spawn Runnable's invalidate
            // starts drawing again when a new ring arrives.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopImmediately();
        super.onDetachedFromWindow();
    }
}
