package app.config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bytedance.android.livemetrics";
    public static final String BUILD_TYPE = "release";
}
