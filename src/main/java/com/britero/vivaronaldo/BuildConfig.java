package com.britero.vivaronaldo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.britero.vivaronaldo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "defaultFlavor";
  public static final int VERSION_CODE = 11300;
  public static final String VERSION_NAME = "1.0.13";
  public static final String BUILD_TIME = "2015-06-23T16:31Z";
  public static final String GIT_SHA = "ef76d79";
}
