/* Stand-in for GPUPixel's RGBA readback sink (renderer natives can't load in a JVM): keeps the last
   frame it received. */
package com.fennonex.render;

public final class GPUPixelSinkRawData implements GPUPixelSink {
    private long id = GPUPixel.nextId();
    private byte[] rgba;
    private int width;
    private int height;

    private GPUPixelSinkRawData() {
    }

    public static GPUPixelSinkRawData Create() {
        return new GPUPixelSinkRawData();
    }

    @Override
    public long getNativeClassID() {
        return id;
    }

    void receive(byte[] data, int width, int height) {
        rgba = data.clone();
        this.width = width;
        this.height = height;
    }

    public void ResetFrame() {
        rgba = null;
        width = 0;
        height = 0;
    }

    public int GetWidth() {
        return width;
    }

    public int GetHeight() {
        return height;
    }

    public byte[] GetRgbaBuffer() {
        return rgba;
    }

    public void Destroy() {
        ResetFrame();
        id = 0L;
    }
}
