/* Stand-in for Agora RTC 4.x (native SDK, can't load in a JVM): the constants the app uses. */
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;

    public enum ExternalVideoSourceType { VIDEO_FRAME }

    public enum VideoSourceType {
        VIDEO_SOURCE_CAMERA_PRIMARY;

        public int getValue() {
            return ordinal();
        }
    }
}
