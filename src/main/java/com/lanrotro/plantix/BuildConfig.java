package com.lanrotro.plantix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beldarix.GartenBank.preview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "preview";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.8.0-preview";
  // Fields from product flavor: preview
  public static final Boolean TYPE_DEBUG = false;
}
