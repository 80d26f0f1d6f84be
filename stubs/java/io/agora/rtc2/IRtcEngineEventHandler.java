/* Stand-in for Agora RTC 4.x (native SDK, can't load in a JVM): the engine's event callbacks the app overrides. */
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public static class LocalAudioStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onContentInspectResult(int result) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }
}
