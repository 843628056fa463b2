package com.rennevik.fire;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rennevik.fire";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1608;
  public static final String VERSION_NAME = "2.29.3";
}
