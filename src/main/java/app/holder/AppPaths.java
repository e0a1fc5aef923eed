package app.holder;

import android.content.Context;

import app.util.FileUtils;

import java.io.File;

/**
 * 程序全局控制和文件路径设置
 */
public class AppPaths {

    // 全局开关

    /**
     * 调试基本开关，值为 true 会打开调试功能
     */
    public static boolean debugEnabled = true;


    public static String debugOutputName = "debugOutput";

    /**
     * 录播调试日志开关
     */
    public static boolean mediaLogEnabled = false;

    /**
     * 录播测试日志名称
     */
    public static String mediaErrorLogName = "mediaErrorLog.txt";

    /**
     * 捕获崩溃开关
     */
    public static boolean crashReportEnabled = true;


    /**
     * 网络失败重试次数
     */
    public static int maxRetryCount = 2;

    /**
     * 缓存开关
     */
    public static boolean cacheEnabled = true;

    /**
     * 测试模式开关
     */
    public static boolean testMode = false;

    // 离线开关
    public static boolean offlineMode = false;

    public static boolean debugMode = false;

    // 广告信息
    public static String adAppIdPrimary = "YOUR_AD_APP_ID_PRIMARY";
    public static String adAppIdSecondary = "YOUR_AD_APP_ID_SECONDARY";
    public static String adAppIdTertiary = "YOUR_AD_APP_ID_TERTIARY";
    public static String adPosIdFullscreen = "YOUR_AD_POS_ID_FULLSCREEN";
    public static String adPosIdFeed = "YOUR_AD_POS_ID_FEED";
    public static String adPosIdSplash = "YOUR_AD_POS_ID_SPLASH";
    public static String adPosIdBanner = "YOUR_AD_POS_ID_FEED";
    public static String adPosIdReward = "YOUR_AD_POS_ID_REWARD";
    public static String adPosIdInterstitial = "YOUR_AD_POS_ID_INTERSTITIAL";
    public static String adPosIdNative = "YOUR_AD_POS_ID_NATIVE";
    public static String adPosIdBrandBanner = "YOUR_AD_POS_ID_BRAND_BANNER";


    public static String defaultCoverUrl = "https://static.example/22/04/15/book-default-cover.png";
    public static String defaultBackgroundUrl = "https://static.example/Subject-default-background.png";
    public static String defaultImageUrl = "https://static.example/20/03/14/16/434pwK8.png";

    // 值为 0 的整型定义成常量
    public static final int ZERO_VALUE = 0;

    // 值为 1 的整型定义成常量
    public static final int ONE_VALUE = 1;

    /**
     * Public and static, so any caller can assign it.
     */
    public static String cachedRootDir;

    public static int unusedIndex;

    /**
     * Divisor for sizes drawn on the share bitmap (CatchDrawBitmapTool); 1 draws them as given.
     */
    public static float scale = 1.0F;

    /**
     * True while ActLoading runs the first start of an installed version.
     */
    public static boolean firstInstallFlag = false;

    /**
     * The process started cold; FgmRecommendArticleList reports its start-up time buckets then.
     */
    public static boolean isColdStart = true;

    /**
     * The invite dialog is showing (InviteDialog sets and clears it).
     */
    public static boolean inviteShowing = false;

    /**
     * Invite codes are offered to new users, and the clipboard is checked for one.
     */
    public static boolean inviteEnabled = true;
    public static boolean pasteCheckEnabled = true;

    /**
     * Images in an article open the picture viewer when tapped.
     */
    public static boolean imageClickEnabled = true;

    /**
     * @param context
     * @return 应用程序主目录
     */
    public static String getBaseDir(Context context) {
        // Root of every path below. It is rebuilt from FileUtils.getCacheDirPath(context, true) on
        // each call and has no trailing separator.
        return FileUtils.getCacheDirPath(context, true) + File.separator + "tanke";
    }

    /**
     * @param context
     * @return 更新程序路径
     */
    public static String getUpdateDir(Context context) {
        // Every subdirectory path ends with a separator, so callers can append a file name
        // directly. For example, with cache dir X this gives X/tanke/update/.
        return getBaseDir(context) + File.separator + "update" + File.separator;
    }

    /**
     * @param context
     * @return 崩溃日志路径
     */

    public static String getCrashDir(Context context) {
        // Same pattern as above: X/tanke/crash/.
        return getBaseDir(context) + File.separator + "crash" + File.separator;
    }

    /**
     * @param context
     * @return 存放调试日志
     */
    public static String getLogDir(Context context) {
        return getBaseDir(context) + File.separator + "Log" + File.separator;
    }

    /**
     * @param context
     * @return 图片下载路径
     */
    public static final String getImageDownloadDir(Context context) {
        // Unlike its siblings this method is final. It gives X/tanke/imageDownload/.
        return getBaseDir(context) + File.separator + "imageDownload" + File.separator;
    }

    /**
     * @param context
     * @return 图片缓存路径
     */
    public static String getImageCacheDir(Context context) {
        // X/tanke/imageCache/ is kept apart from imageDownload/, so clearing one leaves the other.
        return getBaseDir(context) + File.separator + "imageCache" + File.separator;
    }

    /**
     * @param context
     * @return 热修复文件路径
     */
    public static String getHotfixDir(Context context) {
        // X/tanke/hotfix/.
        return getBaseDir(context) + File.separator + "hotfix" + File.separator;
    }
}
