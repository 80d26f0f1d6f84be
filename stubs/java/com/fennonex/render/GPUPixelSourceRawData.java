/* Stand-in for GPUPixel's raw-data source (renderer natives can't load in a JVM): feeds RGBA or
   camera frames to the chain. */
package com.fennonex.render;

public final class GPUPixelSourceRawData extends GPUPixelSource {
    private long id = GPUPixel.nextId();

    private GPUPixelSourceRawData() {
    }

    public static GPUPixelSourceRawData Create() {
        return new GPUPixelSourceRawData();
    }

    public long getSourceNativeClassID() {
        return id;
    }

    public void setProcessSize(int width, int height) {
    }

    /**
     * Type is ignored and data is always read as RGBA rows; GPUPixel uses type to tell RGBA from
     * I420 input.
     */
    public void ProcessData(byte[] data, int width, int height, int stride, int type) {
        byte[] rgba = data;
        if (stride != width * 4) {
            rgba = new byte[width * height * 4];
            for (int row = 0; row < height; row++) {
                System.arraycopy(data, row * stride, rgba, row * width * 4, width * 4);
            }
        }
        push(rgba, width, height);
    }

    public boolean processCameraYuv(GPUPixel.CameraFrame frame) {
        byte[] rgba = new byte[frame.outputWidth() * frame.outputHeight() * 4];
        if (!frame.scaleToRgba(frame.outputWidth(), frame.outputHeight(), null, rgba)) {
            return false;
        }
        push(rgba, frame.outputWidth(), frame.outputHeight());
        return true;
    }

    public void Destroy() {
        RemoveAllSinks();
        id = 0L;
    }
}
