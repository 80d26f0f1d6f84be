package com.opensource.svgaplayer;

import android.graphics.Bitmap;

/* Stand-in for SVGAPlayer (not served by the Maven registry): a decoded animation, here its one frame. */
public class SVGAVideoEntity {

    final Bitmap mFrame;

    SVGAVideoEntity(Bitmap frame) {
        mFrame = frame;
    }
}
