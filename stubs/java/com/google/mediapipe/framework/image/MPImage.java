/* Stand-in for MediaPipe's MPImage (MediaPipe is native code and not served): an RGBA buffer with
   its size. */
package com.google.mediapipe.framework.image;

import java.nio.ByteBuffer;

public class MPImage {
    public static final int IMAGE_FORMAT_RGBA = 2;
    public final ByteBuffer buffer;
    private final int width;
    private final int height;

    MPImage(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
