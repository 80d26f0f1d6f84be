package com.selneren.app.utils;

import android.app.Activity;
import android.media.AudioManager;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Points the volume keys of the screen on top at the stream that sounds during a call.
 */
public class SoundUtils {
    private static final SoundUtils INSTANCE = new SoundUtils();

    public static SoundUtils getInstance() {
        return INSTANCE;
    }

    /**
     * While ringing: the ring plays on the music stream.
     */
    public void setCallRingVolume() {
        setVolumeStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * Once connected: the other side is heard on the voice-call stream.
     */
    public void setSteamVolume() {
        setVolumeStream(AudioManager.STREAM_VOICE_CALL);
    }

    private void setVolumeStream(int stream) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            activity.setVolumeControlStream(stream);
        }
    }
}
