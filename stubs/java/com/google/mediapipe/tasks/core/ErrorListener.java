/* Stand-in for MediaPipe's ErrorListener (MediaPipe is native code and not served). */
package com.google.mediapipe.tasks.core;

public interface ErrorListener {
}
