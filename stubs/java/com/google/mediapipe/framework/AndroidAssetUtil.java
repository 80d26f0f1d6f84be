/* Stand-in for MediaPipe's AndroidAssetUtil (MediaPipe is native code and not served): there is no
   native asset manager to set up. */
package com.google.mediapipe.framework;

import android.content.Context;

public final class AndroidAssetUtil {
    private AndroidAssetUtil() {
    }

    public static boolean initializeNativeAssetManager(Context context) {
        return context != null;
    }
}
