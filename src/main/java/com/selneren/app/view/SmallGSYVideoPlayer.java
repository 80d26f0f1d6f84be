/*
 * Stacks a VideoView and a play button centred in a frame. Playback starts only from the button:
 * play() hides it, loads the stored address and starts the video, and completion or release shows
 * it again. The prepared listener applies looping on each prepare and forwards the player. Pause
 * and resume remember whether the video was playing, and notCanTouch blocks touches for the frame
 * and its children.
 */
package com.selneren.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * A small video player on the platform VideoView: setUp gives the address, the start button plays
 * it (looping if asked), onVideoPause / onVideoResume hold and go on, release stops it.
 */
public class SmallGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final ImageView startButton;
    private String url;
    private boolean looping;
    private boolean notCanTouch;
    /**
     * True only when onVideoPause found the video playing; onVideoResume clears it, so a second
     * resume does nothing.
     */
    private boolean pausedPlaying;
    private MediaPlayer.OnPreparedListener videoAllCallBack;

    public SmallGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> play());
        // Looping is applied at prepare time, so setLooping affects the next play, not a video
        // already prepared.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(mp);
            }
        });
        // With looping on, the player restarts instead of completing, so the button stays hidden.
        videoView.setOnCompletionListener(mp -> startButton.setVisibility(VISIBLE));
    }

    /**
     * Only stores the address; nothing loads until the start button is pressed.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public View getStartButton() {
        return startButton;
    }

    public void setNotCanTouch(boolean notCanTouch) {
        this.notCanTouch = notCanTouch;
    }

    public void setVideoAllCallBack(MediaPlayer.OnPreparedListener callBack) {
        videoAllCallBack = callBack;
    }

    public void onVideoPause() {
        // The playing state is recorded before pausing, so onVideoResume restarts only a video
        // that was playing.
        pausedPlaying = videoView.isPlaying();
        videoView.pause();
    }

    public void onVideoResume() {
        if (pausedPlaying) {
            pausedPlaying = false;
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
        startButton.setVisibility(VISIBLE);
    }

    private void play() {
        // Without an address a press does nothing, and the button stays visible.
        if (url == null) {
            return;
        }
        startButton.setVisibility(GONE);
        // The address is set again on every press, so playback starts over after completion or
        // release.
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting while blocked sends every gesture, including those over the start button,
        // to onTouchEvent, which then returns false.
        return notCanTouch;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While blocked, returning false hands the gesture back to the parent.
        return !notCanTouch && super.onTouchEvent(event);
    }
}
