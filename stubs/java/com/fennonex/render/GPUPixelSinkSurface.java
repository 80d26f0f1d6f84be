/* Stand-in for GPUPixel's surface sink (renderer natives can't load in a JVM): accepts a surface and
   its settings but draws no frame. */
package com.fennonex.render;

import android.view.Surface;

public final class GPUPixelSinkSurface implements GPUPixelSink {
    private long id = GPUPixel.nextId();

    private GPUPixelSinkSurface() {
    }

    public static GPUPixelSinkSurface Create() {
        return new GPUPixelSinkSurface();
    }

    @Override
    public long getNativeClassID() {
        return id;
    }

    public void SetSurface(Surface surface, int width, int height) {
    }

    public void ReleaseSurface() {
    }

    public void SetMirror(boolean mirror) {
    }

    public void SetFillMode(int fillMode) {
    }

    public void Destroy() {
        id = 0L;
    }
}
