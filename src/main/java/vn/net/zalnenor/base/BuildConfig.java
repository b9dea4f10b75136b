package vn.net.zalnenor.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "h2tech.developer.android.app30daysquat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app303daysquat";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
}
