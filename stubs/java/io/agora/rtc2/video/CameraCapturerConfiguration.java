/* Stand-in for Agora RTC 4.x (native SDK, can't load in a JVM): camera capture settings. */
package io.agora.rtc2.video;

public class CameraCapturerConfiguration {
    /**
     * Only the front camera is defined here; Agora's enum also has the rear camera.
     */
    public enum CAMERA_DIRECTION { CAMERA_FRONT }

    public static class CaptureFormat {
        public int width;
        public int height;
        public int fps;

        public CaptureFormat(int width, int height, int fps) {
            this.width = width;
            this.height = height;
            this.fps = fps;
        }
    }

    public CAMERA_DIRECTION cameraDirection;
    public CaptureFormat captureFormat;
    public boolean followEncodeDimensionRatio;

    public CameraCapturerConfiguration(CAMERA_DIRECTION cameraDirection, CaptureFormat captureFormat) {
        this.cameraDirection = cameraDirection;
        this.captureFormat = captureFormat;
    }
}
