/*
 * Fixed build metadata for the status bar module: release build type, empty flavor, debug off, and
 * package and version constants.
 */
package statusbar;

public final class StatusBarBuildInfo {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.githang.statusbar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 71;
  public static final String VERSION_NAME = "0.7";
}
