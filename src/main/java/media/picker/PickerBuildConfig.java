/*
 * Build-time constants for the picker module: debug off, a release build type and its package
 * name.
 */
package media.picker;

public final class PickerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.mivenia.picker";
}
