package com.ch999.chatjiuji;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.ch999.chatjiuji";
  public static final String LIBRARY_PACKAGE_NAME = "com.ch999.chatjiuji";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zlf";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
