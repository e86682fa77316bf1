package com.ellevik.ybcomponent;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.ellevik.ybcomponent";
  public static final int BUILD_TYPE = 1;
  public static final String FLAVOR = "jitpackBy";
  public static final String BUILD_TYPE_STRING = "Bate";
  public static final String BUILD_CHANNEL = "Jitpack channel";
}
