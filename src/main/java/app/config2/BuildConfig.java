package app.config2;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.gyf.immersionbar.ktx";

    public static final String BUILD_TYPE = "release";
}
