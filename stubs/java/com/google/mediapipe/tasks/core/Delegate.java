/* Stand-in for MediaPipe's tasks Delegate (MediaPipe is native code and not served). */
package com.google.mediapipe.tasks.core;

public enum Delegate {
    CPU, GPU
}
