/* Stand-in for the Aliyun face-verification SDK's event log (not served by the Maven registry): records events in memory; flush hands them to the Android log. */
package com.dtf.face.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordService {
    public static boolean NEED_FILE_LOG = false;
    private static final RecordService INSTANCE = new RecordService();
    private final List<String> events = new ArrayList<>();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public synchronized void recordEvent(int level, String action, String... keyValues) {
        events.add(level + " " + action + " " + Arrays.toString(keyValues));
    }

    public void recordException(Throwable t) {
        recordEvent(4, "exception", "msg", getStackTraceString(t));
    }

    public synchronized void flush(boolean force) {
        for (String event : events) {
            Log.i("RecordService", event);
        }
        events.clear();
    }
}
