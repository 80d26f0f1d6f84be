package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/* Stand-in for SVGAPlayer (not served by the Maven registry): shows the drawable while playing; a one-frame animation counts
   one second per loop, and the view is cleared when the loops end or the animation is stopped (loops 0 plays until stopped). */
public class SVGAImageView extends ImageView {

    private static final long LOOP_MILLIS = 1000;
    private final Runnable mClear = () -> setImageDrawable(null);
    private int mLoops;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return mLoops;
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void startAnimation() {
        removeCallbacks(mClear);
        if (mLoops > 0) {
            postDelayed(mClear, mLoops * LOOP_MILLIS);
        }
    }

    public void stopAnimation() {
        removeCallbacks(mClear);
        setImageDrawable(null);
    }
}
