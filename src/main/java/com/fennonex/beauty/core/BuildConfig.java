package com.fennonex.beauty.core;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.fennonex.beauty.core";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final boolean DIAGNOSTICS_ENABLED = false;

    public static final long BUILD_TIMESTAMP_MS = 1796021259779L;
}
