package com.ch999.live;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ch999.live";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.ch999.live";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zlf";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
