/* Stand-in for GPUPixel's source node (renderer natives can't load in a JVM): hands each frame to
   its sinks unchanged. */
package com.fennonex.render;

import java.util.ArrayList;
import java.util.List;

public abstract class GPUPixelSource {
    private final List<GPUPixelSink> sinks = new ArrayList<>();

    public void AddSink(GPUPixelSink sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void RemoveSink(GPUPixelSink sink) {
        sinks.remove(sink);
    }

    public void RemoveAllSinks() {
        sinks.clear();
    }

    void push(byte[] rgba, int width, int height) {
        for (GPUPixelSink sink : new ArrayList<>(sinks)) {
            // Surface sinks get no frame here; GPUPixel draws frames onto a surface sink's
            // surface.
            if (sink instanceof GPUPixelSource) {
                ((GPUPixelSource) sink).push(rgba, width, height);
            } else if (sink instanceof GPUPixelSinkRawData) {
                ((GPUPixelSinkRawData) sink).receive(rgba, width, height);
            } else if (sink instanceof GPUPixelSinkRawYuv) {
                ((GPUPixelSinkRawYuv) sink).receive(width, height);
            }
        }
    }
}
