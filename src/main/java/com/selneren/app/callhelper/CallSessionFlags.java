/*
 * Process-wide session flags and counters kept in plain static fields.
 */
package com.selneren.app.callhelper;

public class CallSessionFlags {

    public static boolean sessionLocked;

    public static int sessionId;

    public static int sessionCount;
}
