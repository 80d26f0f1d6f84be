package com.selneren.app.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.provider.Settings;

import java.io.IOException;

/**
 * Plays one voice clip at a time from its link.
 */
public class AudioUtil {
    private static final AudioUtil INSTANCE = new AudioUtil();
    private MediaPlayer player;
    private EventListener listener;

    public static AudioUtil getInstance() {
        return INSTANCE;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the clip playing now (its listener gets onStop). The listener set after this call
     * hears the duration and the overlay permission once the clip is prepared.
     */
    public void play(Context context, String url) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            p.start();
            if (listener != null) {
                listener.onDuration(p.getDuration());
                listener.haveWindowPermission(Settings.canDrawOverlays(context));
            }
        });
        mp.setOnCompletionListener(p -> stop());
        mp.setOnErrorListener((p, what, extra) -> {
            stop();
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (IOException e) {
            stop();
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        if (listener != null) {
            listener.onStop();
        }
    }

    public interface EventListener {
        void onStop();

        void onDuration(int duration);

        void haveWindowPermission(boolean isHave);
    }
}
