/*
 * Holds app-wide limits and red-point flags in one lazily built shared instance. The constructor
 * loads text limits, image settings and the last login phone from the appConfiger preferences,
 * then loads first-install, red-point and read-activity state from the showRedPoint preferences.
 * getInstance also fills desKey from manifest meta-data. Numeric limits pass through
 * parseOrDefault, so missing or non-positive values fall back to built-in defaults. Setters for
 * user state write back with commit, so the next construction reads the same values, and
 * construction needs TankeApplication.getInstance() to be ready.
 */
package app.config4;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talbezo.tanke.app.TankeApplication;

import java.util.ArrayList;

import api.RequestService;
import app.util.CommonUtils;
import app.util.StringListUtils;
import app.util.StringUtils;

public class AppConfig {
    public String desKey;
    public int maxArticleReplyCount;
    public int maxArticleCommentCount;
    public int maxChapterTitleLength;
    public int maxChapterContentLength;
    public int maxSignatureLength;
    public int imageCompressionQuality;
    public int imageSizeLimit;
    public int maxImageHeadWidth;
    public int maxImageBgWidth;
    public int contributeId;
    public int redPointLevel;
    public int redPointLevelLimit = 2;     //红点提示一直显示的等级
    public boolean firstInstall;
    // 手机号码登录时上一次登录的电话号
    public String lastLoginPhone;
    public String appShareUrl;

    /**
     * Besides serving as a key, showRedPointKey is also the name of the preference file that holds
     * red-point state.
     */
    public final String showRedPointKey = "showRedPoint";
    public final String redPointLevelKey = "showRedPointLevel_newFunction_cacheManager";
    public final String moreSettingRedPointLevelKey = "showRedPointLevel_newFunction_detail_moreSetting";
    public final String readActivityIdListKey = "smallActivityIsReadIDList";      //己阅读的活动ID合集的key
    public final String lookedActivityIdListKey = "smallActivityIsLookedIDList";      //己查看的活动ID合集的key
    public final String needShowRedPointOnMyPageKey = "smallActivity_needShowRedPointOnMyPage";       //我的界面是否需要展示出红点
    public boolean needShowRedPointOnMyPage = false;

    // 已阅读的活动id
    public ArrayList<String> readActivityIds;
    /**
     * Public and mutable. getInstance builds it on first use with no locking, and resetInstance
     * replaces it.
     */
    public static AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();

            try {
                ApplicationInfo appInfo = TankeApplication.getInstance().getPackageManager().getApplicationInfo(
                        TankeApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
                // If the package lookup fails, or the manifest holds no meta-data (this tree has
                // no Tanke_DesKey), desKey stays null.
                if (appInfo.metaData != null) {
                    instance.desKey = appInfo.metaData.getString("Tanke_DesKey");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return instance;
    }

    public AppConfig() {
        SharedPreferences appConfig = TankeApplication.getInstance().getSharedPreferences("appConfiger", Context.MODE_PRIVATE);

        // Each limit is stored as text with "0" as the fallback, which parseOrDefault turns into
        // the built-in default; for example, a missing articleReplyMax gives 500.
        setArticleReplyMax(appConfig.getString("articleReplyMax", "0"));
        setArticleCommentMax(appConfig.getString("articleCommentMax", "0"));
        setChapterTitleMax(appConfig.getString("chapterTitleMax", "0"));
        setChapterContentMax(appConfig.getString("chapterContentMax", "0"));
        setSignatureMax(appConfig.getString("signatureMax", "0"));
        setImageCompressionQuality(appConfig.getString("imageCompressionQuality", "0"));
        setImageSizeLimit(appConfig.getString("imageSizeLimit", "0"));
        setImageHeadWidthMax(appConfig.getString("imageHeadWidthMax", "0"));
        setImageBgWidthMax(appConfig.getString("imageBgWidthMax", "0"));
        // contributeId is parsed directly, with no default and no positivity rule.
        setContributeId(StringUtils.parseInt(appConfig.getString("contributeId", "")));
        lastLoginPhone = appConfig.getString("lastLoginPhone", "");

        appShareUrl = appConfig.getString("appShareUrl", "");

        SharedPreferences redPointShow = TankeApplication.getInstance().getSharedPreferences(showRedPointKey, Context.MODE_PRIVATE);
        if (redPointShow != null) {
            firstInstall = redPointShow.getBoolean("isFirtInstall", true);
            // Builds below 32000 read the saved level, defaulting to 1. Later builds start at 0,
            // which setRedPointLevel then refuses to change.
            if (TankeApplication.getInstance().version < 32000)
                redPointLevel = redPointShow.getInt(moreSettingRedPointLevelKey, 1);
            else {
                redPointLevel = 0;
            }

            needShowRedPointOnMyPage = redPointShow.getBoolean(needShowRedPointOnMyPageKey, false);
            String readActivityIdList = redPointShow.getString(readActivityIdListKey, "");
            // Reads back the comma-joined text that addReadActivityId writes.
            this.readActivityIds = StringListUtils.splitToList(readActivityIdList);
        }
    }

    // 解析为正整数，否则返回默认值
    public final int parseOrDefault(String value, int def) {
        try {
            int parseInt = StringUtils.parseInt(value);
            // Only positive values pass: "800" gives 800, while "0" or "-5" give def. A parse
            // exception also gives def.
            return parseInt > 0 ? parseInt : def;
        } catch (Exception ex) {
        }
        return def;
    }

    public void setArticleCommentMax(String articleCommentMax) {
        this.maxArticleCommentCount = parseOrDefault(articleCommentMax, 500);
    }

    public void setArticleReplyMax(String articleReplyMax) {
        this.maxArticleReplyCount = parseOrDefault(articleReplyMax, 500);
    }

    public void setChapterContentMax(String chapterContentMax) {
        this.maxChapterContentLength = parseOrDefault(chapterContentMax, 60000);
    }

    public void setChapterTitleMax(String chapterTitleMax) {
        this.maxChapterTitleLength = parseOrDefault(chapterTitleMax, 50);
    }

    public void setContributeId(int contributeId) {
        this.contributeId = contributeId;
    }

    public void setFirstInstall(boolean firstInstall) {
        this.firstInstall = firstInstall;
        SharedPreferences prefs = TankeApplication.getInstance().getSharedPreferences(showRedPointKey, Context.MODE_PRIVATE);
        if (prefs != null) {
            // Writes false whatever the argument, so the next construction reads firstInstall as
            // false even when the field was just set to true.
            prefs.edit().putBoolean("isFirtInstall", false).commit();
        }
    }

    public void setImageBgWidthMax(String imageBgWidthMax) {
        this.maxImageBgWidth = parseOrDefault(imageBgWidthMax, 900);
    }

    public void setImageCompressionQuality(String imageCompressionQuality) {
        this.imageCompressionQuality = parseOrDefault(imageCompressionQuality, 100);
    }

    public void setImageHeadWidthMax(String imageHeadWidthMax) {
        this.maxImageHeadWidth = parseOrDefault(imageHeadWidthMax, 640);
    }

    public void setImageSizeLimit(String imageSizeLimit) {
        this.imageSizeLimit = parseOrDefault(imageSizeLimit, 100);
    }

    public void setLastLoginPhone(String lastLoginPhone) {
        this.lastLoginPhone = lastLoginPhone;
        TankeApplication.getInstance().getSharedPreferences("appConfiger", Context.MODE_PRIVATE).edit().putString("lastLoginPhone", lastLoginPhone).commit();
    }

    public void setRedPointLevel(int redPointLevel) {
        // Level 0 and the limit 2 are end states, and once the level reaches either one, later
        // calls are ignored. Example: from level 1, setting 2 saves 2, and a later call to set 1
        // is dropped.
        if (this.redPointLevel == 0 || this.redPointLevel == this.redPointLevelLimit)
            return;

        this.redPointLevel = redPointLevel;
        SharedPreferences prefs = TankeApplication.getInstance().getSharedPreferences(showRedPointKey, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putInt(moreSettingRedPointLevelKey, redPointLevel).commit();
        }
    }

    public void setSignatureMax(String signatureMax) {
        this.maxSignatureLength = parseOrDefault(signatureMax, 500);
    }

    /**
     * 设置是否需要在我的界面显示红点，并保存
     */
    public void setNeedShowRedPointOnMyPage(boolean needShowRedPointOnMyPage) {
        this.needShowRedPointOnMyPage = needShowRedPointOnMyPage;
        SharedPreferences prefs = TankeApplication.getInstance().getSharedPreferences(showRedPointKey, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putBoolean(needShowRedPointOnMyPageKey, needShowRedPointOnMyPage).commit();
        }
    }

    /*
    **根据活动ID判断是否未阅读
     */
    public boolean isActivityUnread(String activityID) {
        // An empty id or a missing list counts as unread; only ids already in readActivityIds
        // count as read.
        if (CommonUtils.isEmpty(activityID) || this.readActivityIds == null || !this.readActivityIds.contains(activityID)) {
            return true;
        }
        return false;
    }

    public boolean isCompatMode() {
        return false;
    }

    public String getAppShareUrl() {
        return appShareUrl;
    }

    public int getArticleCommentMax() {
        return maxArticleCommentCount;
    }

    public int getArticleReplyMax() {
        return maxArticleReplyCount;
    }

    public int getChapterContentMax() {
        return maxChapterContentLength;
    }

    public int getChapterTitleMax() {
        return maxChapterTitleLength;
    }

    public int getContributeIdValue() {
        return contributeId;
    }

    public int getImageBgWidthMax() {
        return maxImageBgWidth;
    }

    public int getImageCompressionQualityValue() {
        return imageCompressionQuality;
    }

    public int getImageHeadWidthMax() {
        return maxImageHeadWidth;
    }

    public int getImageSizeLimitValue() {
        return imageSizeLimit;
    }

    public String getLastLoginPhone() {
        return lastLoginPhone;
    }

    public int getRedPointLevel() {
        return redPointLevel;
    }

    public int getSignatureMax() {
        return maxSignatureLength;
    }

    public boolean isFirstInstall() {
        return firstInstall;
    }

    public static boolean isMeizu() {
        // Each brand check lowercases Build.BRAND and needs an exact match, so a brand string with
        // extra words does not count.
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("meizu");
    }

    public static boolean isXiaomi() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("xiaomi");
    }

    public static boolean isOppo() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("oppo");
    }

    public static boolean isVivo() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("vivo");
    }

    public static boolean isSamsung() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("samsung");
    }

    public boolean isHuaweiFamily() {
        // A non-null channel id decides on its own: only the exact value C1050 counts, and the
        // device brand is ignored. The brand check applies only when there is no channel id.
        String channelId = RequestService.getInstance().channelId;
        if (channelId == null)
            return Build.BRAND != null && (Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor"));
        else {
            return channelId.equals("C1050");
        }
    }

    public void resetInstance() {
        // Builds a fresh instance from preferences, but desKey is set only inside getInstance, so
        // the replacement holds a null desKey.
        instance = new AppConfig();
    }

    public void addReadActivityId(String activityId) {
        if (CommonUtils.isEmpty(activityId))
            return;

        // A null or empty list is replaced by a new one holding just this id. Otherwise a
        // duplicate id returns early, before any write.
        if (this.readActivityIds == null || this.readActivityIds.size() <= 0) {
            this.readActivityIds = new ArrayList<String>();
            this.readActivityIds.add(activityId);
        } else {
            if (this.readActivityIds.contains(activityId))
                return;
            this.readActivityIds.add(activityId);
        }

        SharedPreferences prefs = TankeApplication.getInstance().getSharedPreferences(showRedPointKey, Context.MODE_PRIVATE);
        if (prefs != null) {
            // Saved comma-joined under readActivityIdListKey, the form the constructor splits back
            // into a list.
            prefs.edit().putString(readActivityIdListKey, StringListUtils.joinWithComma(readActivityIds)).commit();
        }
    }
}
