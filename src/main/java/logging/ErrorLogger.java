package logging;

import android.util.Log;

import log.Logger;

/** Logs a failure with its stack trace through the app's log. */
public class ErrorLogger {

    public static void printStackTrace(Throwable throwable) {
        Logger.e(Log.getStackTraceString(throwable));
    }
}
