/* Stand-in for MediaPipe's vision RunningMode (MediaPipe is native code and not served). */
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode {
    IMAGE, VIDEO
}
