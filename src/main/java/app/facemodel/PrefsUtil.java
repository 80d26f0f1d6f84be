package app.facemodel;

import android.content.Context;

import app.verify.flow.VerifyConfig;

public class PrefsUtil {
    private static final String PREFS_NAME = "dtf_face_prefs";

    /**
     * Stored in the verify flow's context; without one there is nowhere to keep the value.
     */
    public static void putString(String key, String value) {
        VerifyConfig config = VerifyConfig.getInstance();
        Context context = config.context != null ? config.context : config.getStartContext();
        if (context != null) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }
}
