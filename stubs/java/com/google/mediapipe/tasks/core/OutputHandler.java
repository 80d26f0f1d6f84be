/* Stand-in for MediaPipe's OutputHandler (MediaPipe is native code and not served). */
package com.google.mediapipe.tasks.core;

public final class OutputHandler {
    private OutputHandler() {
    }

    public interface ResultListener<OutputT, InputT> {
    }
}
