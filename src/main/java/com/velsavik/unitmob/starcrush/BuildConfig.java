package com.velsavik.unitmob.starcrush;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velsavik.unitmob.starcrush";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 30203047;
  public static final String VERSION_NAME = "3.2.3.047";
  public static final boolean DEBUG_STATE = false;
}
