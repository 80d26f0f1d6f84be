/* Stand-in for MediaPipe's PacketGetter (MediaPipe is native code and not served): reads RGBA image
   packets. */
package com.google.mediapipe.framework;

import com.google.mediapipe.framework.image.MPImage;

import java.nio.ByteBuffer;

public final class PacketGetter {
    private PacketGetter() {
    }

    public static int getImageWidth(Packet packet) {
        return ((MPImage) packet.value).getWidth();
    }

    public static int getImageHeight(Packet packet) {
        return ((MPImage) packet.value).getHeight();
    }

    /**
     * Always 4 here, whatever the image; MediaPipe reads the channel count from the packet's
     * image.
     */
    public static int getImageNumChannels(Packet packet) {
        return 4;
    }

    public static boolean getImageData(Packet packet, ByteBuffer out) {
        ByteBuffer data = ((MPImage) packet.value).buffer.duplicate();
        data.rewind();
        if (out.remaining() < data.remaining()) {
            return false;
        }
        out.put(data);
        return true;
    }
}
