/*
 * Stand-in for Agora RTC 4.x RtcEngine (native SDK, can't load in a JVM). Channels live in this
 * process: engines that join the same channel name are told of each other's joins, leaves and video
 * on/off, on the main looper (the engine's callback thread here). No media is captured or sent.
 */
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class RtcEngine {
    private static final int ROUTE_EARPIECE = 1;
    private static final int ROUTE_SPEAKERPHONE = 3;
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private final Set<Integer> customTracks = ConcurrentHashMap.newKeySet();
    private int lastTrackId;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean video;
    private boolean localVideo = true;
    private boolean videoMuted;
    private boolean cameraTrack = true;
    private boolean customTrack;
    private boolean speaker = true;
    private boolean externalSource;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * mAppId and mContext are ignored, unlike Agora's create, which needs an app id and a context
     * to set up the engine.
     */
    public static RtcEngine create(RtcEngineConfig config) {
        return new RtcEngine(config.mEventHandler);
    }

    private void emit(Consumer<IRtcEngineEventHandler> event) {
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(() -> event.accept(handler));
        }
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private boolean publishesVideo() {
        return video && localVideo && !videoMuted && (cameraTrack || customTrack);
    }

    private void applyOptions(ChannelMediaOptions options) {
        if (options != null && options.publishCameraTrack != null) {
            cameraTrack = options.publishCameraTrack;
        }
        if (options != null && options.publishCustomVideoTrack != null) {
            customTrack = options.publishCustomVideoTrack;
        }
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (TextUtils.isEmpty(channelId)) {
            return -2;
        }
        synchronized (CHANNELS) {
            if (channel != null) {
                return -17;
            }
            applyOptions(options);
            channel = channelId;
            this.uid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            joinedAt = SystemClock.elapsedRealtime();
            int self = this.uid;
            int route = speaker ? ROUTE_SPEAKERPHONE : ROUTE_EARPIECE;
            emit(h -> h.onJoinChannelSuccess(channelId, self, 0));
            emit(h -> h.onAudioRouteChanged(route));
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelId, k -> new ArrayList<>());
            for (RtcEngine other : members) {
                other.seeJoined(this);
                seeJoined(other);
            }
            members.add(this);
        }
        return 0;
    }

    private void seeJoined(RtcEngine other) {
        int otherUid = other.uid;
        int elapsed = elapsed();
        emit(h -> h.onUserJoined(otherUid, elapsed));
        if (other.publishesVideo()) {
            emit(h -> h.onRemoteVideoStateChanged(otherUid, 2, 0, elapsed));
        }
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            int self = uid;
            for (RtcEngine other : members) {
                other.emit(h -> h.onUserOffline(self, 0));
            }
            channel = null;
        }
        return 0;
    }

    /** Applies a change to the video state and tells the channel when publishing turns on or off. */
    private int changeVideo(Runnable change) {
        synchronized (CHANNELS) {
            boolean before = publishesVideo();
            change.run();
            boolean now = publishesVideo();
            if (channel != null && before != now) {
                int self = uid;
                for (RtcEngine other : CHANNELS.get(channel)) {
                    if (other != this) {
                        int elapsed = other.elapsed();
                        other.emit(h -> h.onRemoteVideoStateChanged(self, now ? 2 : 0, now ? 6 : 5, elapsed));
                    }
                }
            }
        }
        return 0;
    }

    public int enableVideo() {
        return changeVideo(() -> video = true);
    }

    public int enableLocalVideo(boolean enabled) {
        return changeVideo(() -> localVideo = enabled);
    }

    public int muteLocalVideoStream(boolean muted) {
        return changeVideo(() -> videoMuted = muted);
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        return changeVideo(() -> applyOptions(options));
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speaker = enabled;
        if (channel != null) {
            emit(h -> h.onAudioRouteChanged(enabled ? ROUTE_SPEAKERPHONE : ROUTE_EARPIECE));
        }
        return 0;
    }

    public int setExternalVideoSource(boolean enabled, boolean useTexture, Constants.ExternalVideoSourceType sourceType) {
        externalSource = enabled;
        return 0;
    }

    public synchronized int createCustomVideoTrack() {
        customTracks.add(++lastTrackId);
        return lastTrackId;
    }

    public int destroyCustomVideoTrack(int trackId) {
        return customTracks.remove(trackId) ? 0 : -2;
    }

    /**
     * The frame is dropped: true only means an external source was enabled, whereas Agora's engine
     * sends the frame into the channel.
     */
    public boolean pushExternalVideoFrame(VideoFrame frame) {
        return externalSource && frame != null;
    }

    public int pushExternalVideoFrameById(VideoFrame frame, int trackId) {
        return frame != null && customTracks.contains(trackId) ? 0 : -2;
    }

    public long getCurrentMonotonicTimeInMs() {
        return SystemClock.elapsedRealtime();
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    /**
     * Nothing is ever drawn into the canvas view, unlike Agora's engine, which renders the local
     * or remote video there.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int enableContentInspect(boolean enabled, ContentInspectConfig config) {
        return 0;
    }

    /**
     * The observer is never called, unlike Agora's engine, which hands it captured and rendered
     * frames.
     */
    public int registerVideoFrameObserver(IVideoFrameObserver observer) {
        return 0;
    }
}
