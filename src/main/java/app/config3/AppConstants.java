/*
 * Holds fixed build settings and the package name as compile-time constants.
 */
package app.config3;

public final class AppConstants {
    // 调试开关
    public static final boolean debugEnabled = false;

    // 包名
    public static final String packageName = "com.example.taglayout";

    // 构建类型
    public static final String buildType = "release";
}
