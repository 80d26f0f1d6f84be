/* Stand-in for MediaPipe's AndroidPacketCreator (MediaPipe is native code and not served): wraps
   values in packets. */
package com.google.mediapipe.framework;

import com.google.mediapipe.framework.image.MPImage;

public class AndroidPacketCreator {
    public AndroidPacketCreator(Graph graph) {
    }

    public Packet createImage(MPImage image) {
        return new Packet(image);
    }

    public Packet createProto(Object proto) {
        return new Packet(proto);
    }

    public Packet createInt32Pair(int first, int second) {
        return new Packet(new int[] {first, second});
    }
}
