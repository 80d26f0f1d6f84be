/*
 * Sets an activity window's status bar to one of three states: transparent with content drawn
 * beneath it and dark or light icons, a solid colour from a resource, or hidden.
 */
package com.selneren.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    /**
     * Content under a transparent status bar, with dark icons for light pages.
     */
    public static void setWindowStatusFullWithBlackFont(Activity activity) {
        setWindowStatusFull(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Content under a transparent status bar, with light icons for dark pages.
     */
    public static void setWindowStatusFullWithWhiteFont(Activity activity) {
        setWindowStatusFull(activity, 0);
    }

    private static void setWindowStatusFull(Activity activity, int iconFlag) {
        Window window = activity.getWindow();
        // The status bar colour only takes effect while the window draws system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content go under the bar and LAYOUT_STABLE keeps the insets
        // steady. An iconFlag of 0 leaves the icons light. Setting the whole value replaces any
        // earlier visibility flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | iconFlag);
    }

    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        // colorId is a colour resource id and is resolved here; it is not a colour value.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
