/* Stand-in for MediaPipe's NormalizedKeypoint (MediaPipe is native code and not served). */
package com.google.mediapipe.tasks.components.containers;

public abstract class NormalizedKeypoint {
}
