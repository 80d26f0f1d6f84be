/* Stand-in for a GPUPixel filter node (renderer natives can't load in a JVM): a plain pass-through
   that takes its properties and hands frames on unchanged. */
package com.fennonex.render;

public final class GPUPixelFilter extends GPUPixelSource implements GPUPixelSink {
    private long id = GPUPixel.nextId();

    private GPUPixelFilter() {
    }

    public static GPUPixelFilter Create(String name) {
        return new GPUPixelFilter();
    }

    @Override
    public long getNativeClassID() {
        return id;
    }

    public void SetProperty(String key, int value) {
    }

    public void SetProperty(String key, float value) {
    }

    public void SetProperty(String key, float[] value) {
    }

    public void SetFramebufferScale(float scale) {
    }

    public void Destroy() {
        RemoveAllSinks();
        id = 0L;
    }
}
