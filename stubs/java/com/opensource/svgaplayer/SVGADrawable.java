package com.opensource.svgaplayer;

import android.graphics.drawable.BitmapDrawable;

/* Stand-in for SVGAPlayer (not served by the Maven registry): draws the animation's frame. */
public class SVGADrawable extends BitmapDrawable {

    public SVGADrawable(SVGAVideoEntity videoItem) {
        super(null, videoItem.mFrame);
    }
}
