package com.selneren.app.utils;

import android.content.res.Resources;

public class PUtil {

    /**
     * Uses the system display metrics, so no context is needed.
     */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
