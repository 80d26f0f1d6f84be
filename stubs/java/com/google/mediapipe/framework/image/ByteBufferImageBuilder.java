/* Stand-in for MediaPipe's ByteBufferImageBuilder (MediaPipe is native code and not served). */
package com.google.mediapipe.framework.image;

import java.nio.ByteBuffer;

public class ByteBufferImageBuilder {
    private final ByteBuffer buffer;
    private final int width;
    private final int height;

    public ByteBufferImageBuilder(ByteBuffer buffer, int width, int height, int format) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public MPImage build() {
        return new MPImage(buffer, width, height);
    }
}
