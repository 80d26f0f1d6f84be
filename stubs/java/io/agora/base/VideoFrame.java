/* Stand-in for Agora's io.agora.base (native SDK, can't load in a JVM): a video frame around a buffer. */
package io.agora.base;

import java.nio.ByteBuffer;

public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();

        void release();
    }

    public interface I420Buffer extends Buffer {
        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();

        int getStrideY();

        int getStrideU();

        int getStrideV();
    }

    public interface RgbaBuffer extends Buffer {
        ByteBuffer getData();
    }

    public interface TextureBuffer extends Buffer {
        enum Type { RGB }
    }

    private final Buffer buffer;

    /** Rotation and timestamp are not kept: nothing here encodes or renders the frame. */
    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public void release() {
        buffer.release();
    }
}
