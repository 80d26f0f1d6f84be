package com.shuyu.gsyvideoplayer;

/* Stand-in for GSYVideoPlayer (not served by the Maven registry): the app makes no player of this library, so there is nothing to pause or release. */
public final class GSYVideoManager {

    private GSYVideoManager() {
    }

    public static void onPause() {
    }

    public static void releaseAllVideos() {
    }
}
