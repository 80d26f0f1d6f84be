/* Stand-in for MediaPipe's Packet (MediaPipe is native code and not served): holds a value. */
package com.google.mediapipe.framework;

public class Packet {
    final Object value;

    Packet(Object value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    /** Packets here are never sent through a running graph, so they carry no timestamp. */
    public long getTimestamp() {
        return Long.MIN_VALUE;
    }

    public void release() {
    }
}
