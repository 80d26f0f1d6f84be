/* Stand-in for MediaPipe's ImageSegmenterResult (MediaPipe is native code and not served). */
package com.google.mediapipe.tasks.vision.imagesegmenter;

public final class ImageSegmenterResult {
    private ImageSegmenterResult() {
    }
}
