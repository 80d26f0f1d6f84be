/* Stand-in for Agora RTC 4.x (native SDK, can't load in a JVM): channel options; null means "leave as is". */
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer clientRoleType;
    public Integer channelProfile;
    public Boolean publishCameraTrack;
    public Boolean publishCustomVideoTrack;
    public Integer customVideoTrackId;
}
