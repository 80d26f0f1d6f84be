package com.selneren.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selneren.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "1.0.9";
  public static final boolean ENABLE_LOG = true;
  public static final boolean ENABLE_STRICT_MODE = false;
}
