/*
 * Scrolls a RecyclerView continuously by re-posting one Runnable on the view's own message queue.
 * The running flag gates each tick, so a tick already queued does nothing once stop() has cleared
 * it. Detaching from the window stops the loop.
 */
package com.selneren.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself by 2px every autoPollTime ms between start() and stop().
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Delay in ms between ticks; it is read at each re-post, so a change takes effect from the
     * next tick.
     */
    private long autoPollTime = 16;
    private boolean running;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(2, 2);
                postDelayed(this, autoPollTime);
            }
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPollTime(long autoPollTime) {
        this.autoPollTime = autoPollTime;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // The guard keeps a second start() from queuing a second copy of poll, which would double
        // the scroll speed.
        if (!running) {
            running = true;
            postDelayed(poll, autoPollTime);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping first leaves no tick queued once the view has left its window.
        stop();
        super.onDetachedFromWindow();
    }
}
