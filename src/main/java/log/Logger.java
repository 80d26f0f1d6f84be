package log;

import android.util.Log;

/**
 * The app's log: each call joins its parts with spaces under the tag "selneren"; init(false) silences d and i.
 */
public class Logger {

    private static final String TAG = "selneren";
    private static boolean debug = true;

    public static void init(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(Object... parts) {
        if (debug) {
            Log.d(TAG, join(parts));
        }
    }

    public static void i(Object... parts) {
        if (debug) {
            Log.i(TAG, join(parts));
        }
    }

    public static void e(Object... parts) {
        Log.e(TAG, join(parts));
    }

    private static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(builder.length() == 0 ? "" : " ").append(part);
        }
        return builder.toString();
    }
}
