package com.fennonex.beauty.core;

import android.app.ActivityManager;
import android.content.Context;

/** What the device asks of the render chain, judged from its memory class and core count. */
final class DeviceProfile {
    private final boolean lowEnd;
    private final boolean streaming;

    DeviceProfile(Context context, boolean streaming) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        lowEnd = manager != null && manager.isLowRamDevice() || Runtime.getRuntime().availableProcessors() < 6;
        this.streaming = streaming;
    }

    boolean prefersLiteGpu() {
        return lowEnd;
    }

    /** Slow GPUs compile their shaders on the first frame; a neutral pass before it hides that. */
    boolean needsNeutralPrewarm() {
        return lowEnd && !streaming;
    }

    boolean needsVideoPrewarm() {
        return lowEnd;
    }
}
