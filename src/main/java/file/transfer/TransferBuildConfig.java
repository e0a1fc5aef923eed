/*
 * Build-time constants for the transfer module: debug off, a release build type and its package
 * name.
 */
package file.transfer;

public final class TransferBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.rnfs";
}
