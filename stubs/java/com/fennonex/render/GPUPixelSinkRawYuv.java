/* Stand-in for GPUPixel's I420 readback sink (renderer natives can't load in a JVM): records the size
   of the last frame it received. */
package com.fennonex.render;

public final class GPUPixelSinkRawYuv implements GPUPixelSink {
    private long id = GPUPixel.nextId();
    private int width;
    private int height;

    private GPUPixelSinkRawYuv() {
    }

    public static GPUPixelSinkRawYuv create() {
        return new GPUPixelSinkRawYuv();
    }

    @Override
    public long getNativeClassID() {
        return id;
    }

    void receive(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void resetFrame() {
        width = 0;
        height = 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void destroy() {
        resetFrame();
        id = 0L;
    }
}
