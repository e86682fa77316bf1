package com.live.allo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.live.allo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleStore";
  public static final int VERSION_CODE = 176;
  public static final String VERSION_NAME = "3.1.8";
  public static final boolean isDebuggable = false;
  public static final boolean isDevelop = false;
  public static final String CHANNEL_TYPE = "store";
  public static final String BUILD_CHANNEL = "CHANNEL_GOOGLE";
  public static final String VERSION_CHANNEL = "";
  public static final String buildInfo = "";
}
