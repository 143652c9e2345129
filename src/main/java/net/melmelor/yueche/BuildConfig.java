package net.melmelor.yueche;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "net.melmelor.yueche";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "生产环境";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "1.4.0";
  public static final boolean isBeta = Boolean.parseBoolean("false");
  public static final int ENV_TYPE = 3;
}
