package com.live.allo.game_center;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.live.allo.game_center";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleStore";
  public static final String CHANNEL_TYPE = "store";
  public static final String BUILD_CHANNEL = "CHANNEL_GOOGLE";
  public static final String VERSION_CHANNEL = "";
  public static final String buildInfo = "";
}
