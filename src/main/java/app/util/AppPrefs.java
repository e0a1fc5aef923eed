/*
 * Gives typed static getters and setters over several SharedPreferences files, each opened by name
 * through getNamedPrefs on the application instance in private mode. The private get and put
 * helpers are bound to APP_CONFIG, so any key read or written without naming a file lands there;
 * the accounts, drafts, offline dialogs, book info and tankerRn groups open their own files on
 * each call. Writes use apply, so they are queued to disk while a following read already sees the
 * new in-memory value. Structured values are kept as JSON strings written and read with fastjson,
 * and a missing or unreadable string becomes an empty list, an empty model or null depending on
 * the getter. Day-based checks compare against local midnight from todayStart.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AccountModel;
import com.talbezo.tanke.bean.NewFunctionNoticeModel;
import com.talbezo.tanke.bean.VoteInfoModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonEntity;

import edit.EditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's stored settings and small saved states, in SharedPreferences. Most values live in
 * "appConfiger", the file that ActLoading, UserConfigSync and the settings page also read and
 * write directly; the login token in "userInfo"; the rest in files named after their use.
 */
public class AppPrefs {

    /**
     * The default file for all private helpers below; other classes open it by this literal name,
     * so changing the constant would split their data from this class's.
     */
    public static final String APP_CONFIG = "appConfiger";
    /**
     * Holds only the per-user login tokens, keyed "loginToken_" plus the user id.
     */
    public static final String USER_INFO = "userInfo";
    /**
     * Holds one key, accountList, a JSON array of AccountModel.
     */
    public static final String ACCOUNTS = "accounts";
    /**
     * Text inputs, draft JSON and the last series edit, kept apart from APP_CONFIG.
     */
    public static final String DRAFTS = "drafts";
    /**
     * Prefixed keys share this file: value_ for values, upload_ for image paths, plus the
     * dialogImages set.
     */
    public static final String TANKER_RN = "tankerRn";

    /**
     * 86,400,000 ms, used only for the rolling 24-hour check in isVipDiscountNotificationDue,
     * unlike the calendar-day checks built on todayStart.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    // ---- the files ----

    public static SharedPreferences getNamedPrefs(String name) {
        // Uses the application context, so it works without an activity but requires
        // TankeApplication.getInstance() to be set; the platform returns the same cached instance
        // for the same name.
        return TankeApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Identical to getNamedPrefs.
     */
    public static SharedPreferences getAppPrefs(String name) {
        return getNamedPrefs(name);
    }

    /**
     * Identical to getNamedPrefs.
     */
    public static SharedPreferences getPreferences(String name) {
        return getNamedPrefs(name);
    }

    /**
     * Every typed helper below goes through this, so they reach only APP_CONFIG.
     */
    private static SharedPreferences app() {
        return getNamedPrefs(APP_CONFIG);
    }

    /**
     * A missing key returns def; reading a key with a getter of another type throws
     * ClassCastException, so each key must always be read and written with one type, e.g.
     * isNewUser as int.
     */
    private static int getInt(String key, int def) {
        return app().getInt(key, def);
    }

    private static void putInt(String key, int value) {
        app().edit().putInt(key, value).apply();
    }

    private static long getLong(String key, long def) {
        return app().getLong(key, def);
    }

    private static void putLong(String key, long value) {
        app().edit().putLong(key, value).apply();
    }

    private static float getFloat(String key, float def) {
        return app().getFloat(key, def);
    }

    private static void putFloat(String key, float value) {
        app().edit().putFloat(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean def) {
        return app().getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        app().edit().putBoolean(key, value).apply();
    }

    private static String getString(String key) {
        // A missing key reads as "", so callers test the result with TextUtils.isEmpty.
        return app().getString(key, "");
    }

    private static void putString(String key, String value) {
        // A null value is stored as "", so a cleared value reads back the same as one never set.
        app().edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * Truncates now to 00:00:00.000 in the device's time zone, so any two calls on the same local
     * day return equal values, which the equality checks of attendance and app opens rely on.
     */
    private static long todayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ---- user, new user, login ----

    /** The temporary user id the server gave before login (written by ActLoading). */
    public static String getTempUserId() {
        return getString("tempUserId");
    }

    public static int getNewUserId() {
        return getInt("newUserId", 0);
    }

    public static void setNewUserId(int id) {
        putInt("newUserId", id);
    }

    /** Stored as the int "isNewUser" (UserConfigSync and the home lists read it directly). */
    public static boolean isNewUser() {
        // Any positive value counts as new, not only 1.
        return getInt("isNewUser", 0) > 0;
    }

    public static void setNewUser(boolean newUser) {
        // Writes 1 or 0 as an int so the readers that use the key directly still match.
        putInt("isNewUser", newUser ? 1 : 0);
    }

    public static String getLoginToken(int userId) {
        // Tokens are kept per user id, so switching accounts keeps each user's token; a user with
        // none reads "".
        return getNamedPrefs(USER_INFO).getString("loginToken_" + userId, "");
    }

    public static void setLoginToken(int userId, String token) {
        // A null token is stored as "", which reads back the same as no token.
        getNamedPrefs(USER_INFO).edit().putString("loginToken_" + userId, token == null ? "" : token).apply();
    }

    public static boolean isSimplyLoginUsable() {
        // True until explicitly switched off.
        return getBoolean("simplyLoginUsable", true);
    }

    public static void setSimplyLoginUsable(boolean usable) {
        putBoolean("simplyLoginUsable", usable);
    }

    /**
     * Builds a new map on each call; String.valueOf turns a null Build field into the text "null",
     * and deviceId comes from the separate onlyDeviceId file, "" when absent.
     */
    public static Map<String, String> getDeviceInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("brand", String.valueOf(Build.BRAND));
        map.put("model", String.valueOf(Build.MODEL));
        map.put("systemVersion", String.valueOf(Build.VERSION.RELEASE));
        map.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        map.put("deviceId", getAppPrefs("onlyDeviceId").getString("deviceId", ""));
        return map;
    }

    // ---- accounts used on this device (the account switcher) ----

    public static List<AccountModel> getAccountList() {
        // Parsed anew on each call, so changes to the returned list are kept only when written
        // back through addAccount, updateAccount or removeAccount.
        return parseList(getNamedPrefs(ACCOUNTS).getString("accountList", ""), AccountModel.class);
    }

    /** The list stored as JSON, or an empty list when none is stored or it does not parse. */
    private static <T> List<T> parseList(String json, Class<T> type) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // A malformed string is logged and treated as no list.
                list = JSON.parseArray(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null parse result or a failure both become a new mutable ArrayList, so callers can add
        // to it directly.
        return list == null ? new ArrayList<T>() : list;
    }

    private static void saveAccountList(List<AccountModel> list) {
        // The whole list is rewritten each time; there is no per-entry write.
        getNamedPrefs(ACCOUNTS).edit().putString("accountList", JSON.toJSONString(list)).apply();
    }

    /**
     * Adds the account, or replaces the stored one with the same user id, and makes it the current
     * one.
     */
    public static void addAccount(AccountModel account) {
        // A null account leaves the stored list untouched.
        if (account == null) {
            return;
        }
        List<AccountModel> list = getAccountList();
        // Walks backwards so a removal does not shift entries still to be checked, and removes
        // every entry with this user id, not only the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getUserId() == account.getUserId()) {
                list.remove(i);
            }
        }
        // Clears the flag on all remaining entries so the new account is the only current one
        // after this call.
        for (AccountModel model : list) {
            model.setCurrent(false);
        }
        account.setCurrent(true);
        // Inserted at index 0, so getFirstAccount returns the latest added: stored [A current, B],
        // adding B again gives [B current, A].
        list.add(0, account);
        saveAccountList(list);
    }

    public static void updateAccount(AccountModel account) {
        if (account == null) {
            return;
        }
        List<AccountModel> list = getAccountList();
        // Replaces every match in place, keeping its position but taking the current flag the
        // given model carries; an unknown id leaves the entries unchanged, though the list is
        // still saved.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserId() == account.getUserId()) {
                list.set(i, account);
            }
        }
        saveAccountList(list);
    }

    public static void removeAccount(AccountModel account) {
        if (account == null) {
            return;
        }
        List<AccountModel> list = getAccountList();
        // No other account is made current here, so removing the current one makes
        // findCurrentAccount return null until addAccount runs.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getUserId() == account.getUserId()) {
                list.remove(i);
            }
        }
        saveAccountList(list);
    }

    public static AccountModel findCurrentAccount() {
        // The first entry flagged current, or null when none is flagged or the list is empty.
        for (AccountModel model : getAccountList()) {
            if (model.isCurrent()) {
                return model;
            }
        }
        return null;
    }

    public static AccountModel getFirstAccount() {
        List<AccountModel> list = getAccountList();
        // Null for an empty or unreadable list.
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- coins and balances ----

    public static int getCoinCount() {
        return getInt("coinCount", 0);
    }

    public static void setCoinNum(int coinNum) {
        putInt("coinCount", coinNum);
    }

    /** The coin (treasure box) balance last fetched; -1 when unknown, so the pages fetch it. */
    public static float getCoinBalance() {
        return getFloat("coinBalance", -1F);
    }

    public static void setCoinBalance(float balance) {
        putFloat("coinBalance", balance);
    }

    public static void resetCoinBalance() {
        // Puts back the -1 marker so the next read looks unknown.
        putFloat("coinBalance", -1F);
    }

    /** The reading-coin balance last fetched; -1 when unknown, so the pages fetch it. */
    public static float getDudianbiBalance() {
        return getFloat("dudianbiBalance", -1F);
    }

    public static void setDudianbiBalance(float balance) {
        putFloat("dudianbiBalance", balance);
    }

    public static void resetDudianbiBalance() {
        // Puts back the -1 marker so the next read looks unknown.
        putFloat("dudianbiBalance", -1F);
    }

    // ---- config from the server (ActLoading, InterfaceActService, UserConfigSync) ----

    public static int getAbDefaultAppPage() {
        return getInt("abDefaultAppPage", 0);
    }

    public static void setAbDefaultAppPage(int page) {
        putInt("abDefaultAppPage", page);
    }

    public static void setAttendanceStatus(int status) {
        putInt("attendanceStatus", status);
    }

    /** The sign-in (attendance) feature is on for this user. */
    public static boolean hasAttendanceStatus() {
        // Any positive status counts as on.
        return getInt("attendanceStatus", 0) > 0;
    }

    public static void recordAttendance() {
        // Stores local midnight rather than the exact time, so isAttendanceToday can test with
        // equality.
        putLong("attendanceDay", todayStart());
    }

    public static boolean isAttendanceToday() {
        // True only on the same local day as recordAttendance; the default 0 never matches, and a
        // change of time zone between the two calls makes it false even on the same day.
        return getLong("attendanceDay", 0L) == todayStart();
    }

    public static boolean shouldShowAttendanceGuide() {
        // True until markAttendanceGuideShown has run once.
        return !getBoolean("attendanceGuideShown", false);
    }

    public static void markAttendanceGuideShown() {
        putBoolean("attendanceGuideShown", true);
    }

    public static void setAdInfoJson(String json) {
        // Kept as raw JSON; adInfo parses it again on each lookup.
        putString("adInfoJson", json);
    }

    private static String adInfo(String key) {
        // Each lookup re-reads and re-parses the whole object; an empty store, a missing key, a
        // non-object body or a parse failure all give "".
        String json = getString("adInfoJson");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // A non-string value comes back as its text, e.g. the number 123 as "123".
            String value = jsonObject == null ? null : jsonObject.getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /** Ad code id of the detail page's Pangle ad, from the server's advertisementInfos. */
    public static String getDetailCsjAdId() {
        return adInfo("detailCsjAdId");
    }

    /** Ad position id of the detail page's GDT ad, from the server's advertisementInfos. */
    public static String getDetailGdtAdId() {
        return adInfo("detailGdtAdId");
    }

    public static int getAdStyle() {
        return getInt("adStyle", 0);
    }

    public static long getAdBenefitTime() {
        // -1 when the value was never stored, which callers can tell apart from 0.
        return getLong("adBenefitTime", -1L);
    }

    public static void setAdDialogTimestamp(long time) {
        putLong("adDialogTimestamp", time);
    }

    public static boolean isAdRecommendOpen() {
        // On by default until switched off.
        return getBoolean("adRecommendOpen", true);
    }

    public static void setAdRecommendOpen(boolean open) {
        putBoolean("adRecommendOpen", open);
    }

    public static boolean isAdShakeOpen() {
        // On by default until switched off.
        return getBoolean("adShakeOpen", true);
    }

    public static void setAdShakeOpen(boolean open) {
        putBoolean("adShakeOpen", open);
    }

    /** Trial length of paid audio, in seconds as the server sends it. */
    public static void setAuditionTime(int seconds) {
        putInt("auditionTime", seconds);
    }

    public static long getAuditionTimeMillis() {
        // Seconds to milliseconds in long arithmetic, e.g. 30 gives 30000; 1000L keeps the product
        // from overflowing int.
        return getInt("auditionTime", 0) * 1000L;
    }

    public static int getBookWelfareArticleId() {
        return getInt("bookWelfareArticleId", 0);
    }

    public static void setBookWelfareArticleId(int articleId) {
        putInt("bookWelfareArticleId", articleId);
    }

    public static void setDynamicEntranceStatus(int status) {
        // Stored under userTrendSwitch, a key unlike the method's name; the publish entrance uses
        // customTrendSwitch.
        putInt("userTrendSwitch", status);
    }

    public static boolean isDynamicEntranceEnabled() {
        // Enabled only for exactly 1; any other value, including 2, counts as off.
        return getInt("userTrendSwitch", 0) == 1;
    }

    public static void setPublishDynamicEntranceStatus(int status) {
        putInt("customTrendSwitch", status);
    }

    public static boolean isPublishDynamicEntranceEnabled() {
        // Enabled only for exactly 1.
        return getInt("customTrendSwitch", 0) == 1;
    }

    /** Word limit when an article is changed after publishing; 0 when the server sent none. */
    public static int getModifyArticleWordLimit() {
        return getInt("modifyArticleWordLimit", 0);
    }

    public static void setModifyArticleWordLimit(int limit) {
        putInt("modifyArticleWordLimit", limit);
    }

    public static int getHotfixPatchId() {
        return getInt("hotfixPatchId", 0);
    }

    public static int getNoticeOpenDonation() {
        return getInt("noticeOpenDonation", 0);
    }

    public static void setNoticeOpenDonation(int value) {
        putInt("noticeOpenDonation", value);
    }

    // ---- app opens ----

    /**
     * Counts the days on which the app was opened (openDay), once per day.
     */
    public static void recordAppOpen() {
        long today = todayStart();
        if (getLong("lastOpenDay", 0L) != today) {
            // Both keys go in one edit so day and count change together, and the count grows by at
            // most one per local day: opens on day D at 08:00 and 20:00 and on D+1 move openDay 0,
            // 1, 1, 2.
            app().edit().putLong("lastOpenDay", today).putInt("openDay", getInt("openDay", 0) + 1).apply();
        }
    }

    public static int getOpenDay() {
        return getInt("openDay", 0);
    }

    // ---- channels, categories, first-run interest pick ----

    public static String getCategoryListJsonNew() {
        return getString("categoryListJsonNew");
    }

    public static void setCategoryListJsonNew(String json) {
        putString("categoryListJsonNew", json);
    }

    public static void setCategoryListJson(String json) {
        putString("categoryListJson", json);
    }

    public static String getSelectCategoryListJson() {
        return getString("selectCategoryListJson");
    }

    public static void setSelectCategoryListJson(String json) {
        putString("selectCategoryListJson", json);
    }

    public static int getHasAlreadyAddCategory() {
        return getInt("hasAlreadyAddCategory", 0);
    }

    public static void setHasAlreadyAddCategory(int value) {
        putInt("hasAlreadyAddCategory", value);
    }

    public static boolean isFavorPageShown() {
        return getBoolean("favorPageShown", false);
    }

    public static void setFavorPageShown(boolean shown) {
        putBoolean("favorPageShown", shown);
    }

    public static boolean isFavorCloseEnabled() {
        // Read under the key favorPageCloseIcon, true until set otherwise.
        return getBoolean("favorPageCloseIcon", true);
    }

    public static void setFavorPageCloseIconNeeded(boolean needed) {
        putBoolean("favorPageCloseIcon", needed);
    }

    public static boolean isFavorEditTipsShown() {
        return getBoolean("favorEditTipsShown", false);
    }

    public static void setFavorEditTipsShown(boolean shown) {
        putBoolean("favorEditTipsShown", shown);
    }

    public static long getFavorCardDismissTimestamp() {
        return getLong("favorCardDismissTimestamp", 0L);
    }

    public static void setFavorCardDismissTimestamp(long time) {
        putLong("favorCardDismissTimestamp", time);
    }

    public static String getLastHomeChannelId() {
        return getString("lastHomeChannelId");
    }

    public static void setLastHomeChannelId(String id) {
        putString("lastHomeChannelId", id);
    }

    public static void setChannelOpened(boolean opened) {
        putBoolean("channelOpened", opened);
    }

    public static void markChannelsUpdated() {
        // Stores wall-clock milliseconds, not a day start.
        putLong("channelsUpdated", System.currentTimeMillis());
    }

    public static int getCurrentIndex() {
        return getInt("currentIndex", 0);
    }

    public static void setCurrentIndex(int index) {
        putInt("currentIndex", index);
    }

    public static boolean isNewLayoutEnabled() {
        return getBoolean("newLayoutEnabled", false);
    }

    public static void markNewUserPageShown() {
        putBoolean("newUserPageShown", true);
    }

    // ---- display and reading ----

    /**
     * Picture layout of the lists: 1, 2, or 3 (the default) as chosen on the settings page, which
     * keeps it in its own file "noWifiSaveStateSp".
     */
    public static int getWifiSaveState() {
        // Read from its own file rather than APP_CONFIG, and 3 when never set.
        return getNamedPrefs("noWifiSaveStateSp").getInt("wifiSaveState", 3);
    }

    public static boolean isMainPagePictureNoWifi() {
        return getBoolean("mainPagePictureNoWifi", false);
    }

    public static boolean isMediaNoWifi() {
        return getBoolean("mediaNoWifi", false);
    }

    public static void setMediaNoWifiState(boolean state) {
        putBoolean("mediaNoWifi", state);
    }

    public static int getImageQuality() {
        return getInt("imageQuality", 0);
    }

    public static int getReadMode() {
        return getInt("readMode", 0);
    }

    public static void setReadMode(int mode) {
        putInt("readMode", mode);
    }

    public static void setNightModeSetting(boolean visible) {
        putBoolean("nightModeSetting", visible);
    }

    public static boolean isDanPing() {
        return getBoolean("danPing", true);
    }

    public static void setDanPing(boolean on) {
        putBoolean("danPing", on);
    }

    public static boolean isPlayStatusLoop() {
        return getBoolean("playStatusLoop", false);
    }

    public static void setPlayStatusLoop(boolean loop) {
        putBoolean("playStatusLoop", loop);
    }

    public static boolean isFirstPageSaveEnabled() {
        return getBoolean("firstPageSave", false);
    }

    public static void setFirstPageSaveEnabled(boolean enabled) {
        putBoolean("firstPageSave", enabled);
    }

    /** Whether the device shows a navigation bar (the system's config_showNavigationBar). */
    public static boolean isNavigationBarExist() {
        Resources res = TankeApplication.getInstance().getResources();
        // Looks up the platform's bool resource by name; when the id is not found (0) the result
        // is false.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static boolean isSubjectSortEnabled(int subjectId, boolean saowenPage) {
        // One flag per subject id in the subjectSortSp file, false by default.
        return getNamedPrefs("subjectSortSp").getBoolean("subSort" + subjectId, false);
    }

    public static String getBookshelfPosition() {
        return getString("bookshelfPosition");
    }

    /** Screen position "x,y" of the bookshelf tab, where added books fly to. */
    public static void setBookshelfPosition(String position) {
        putString("bookshelfPosition", position);
    }

    public static void setBookshelfTabLocation(String position) {
        setBookshelfPosition(position);
    }

    public static String getCoverUrl() {
        return getString("coverUrl");
    }

    public static void setCoverUrl(String url) {
        putString("coverUrl", url);
    }

    public static String getLastReadArticleId() {
        return getString("lastReadArticleId");
    }

    public static void setLastReadArticleId(String id) {
        putString("lastReadArticleId", id);
    }

    public static int getSeriesArticleId() {
        // Same value as getSeriesDataInt("articleId").
        return getNamedPrefs("seriesForBook").getInt("articleId", 0);
    }

    public static int getSeriesDataInt(String key) {
        // Every key in seriesForBook defaults to 0.
        return getNamedPrefs("seriesForBook").getInt(key, 0);
    }

    public static void setSeriesDataInt(String key, int value) {
        getNamedPrefs("seriesForBook").edit().putInt(key, value).apply();
    }

    public static Set<String> getSeriesAlreadyShowVipTips() {
        // Copied because the set getStringSet returns must not be modified; callers can change the
        // copy and pass it to setSeriesAlreadyShowVipTips.
        return new HashSet<>(app().getStringSet("seriesAlreadyShowVipTips", new HashSet<String>()));
    }

    public static void setSeriesAlreadyShowVipTips(Set<String> set) {
        // The caller should pass a set of its own, such as the copy the getter returns, not one
        // obtained straight from getStringSet.
        app().edit().putStringSet("seriesAlreadyShowVipTips", set).apply();
    }

    public static boolean isAutoBuyBook(int bookId) {
        // BookInfo keys carry the id as a suffix, e.g. book 42 gives autoBuy_42; false until set.
        return getNamedPrefs("BookInfo").getBoolean("autoBuy_" + bookId, false);
    }

    public static void setAutoBuyBook(int bookId, boolean autoBuy) {
        getNamedPrefs("BookInfo").edit().putBoolean("autoBuy_" + bookId, autoBuy).apply();
    }

    public static int getBookmarkInit(int bookId) {
        // 0 until markBookmarkInit has run for that book.
        return getNamedPrefs("BookInfo").getInt("bookmarkInit_" + bookId, 0);
    }

    public static void markBookmarkInit(int bookId) {
        // Writes 1, not a boolean, under the same key getBookmarkInit reads.
        getNamedPrefs("BookInfo").edit().putInt("bookmarkInit_" + bookId, 1).apply();
    }

    public static void setArticleContentType(int articleId, int contentType) {
        // Kept per article id in the BookInfo file beside the per-book keys.
        getNamedPrefs("BookInfo").edit().putInt("contentType_" + articleId, contentType).apply();
    }

    // ---- one-time tips ----

    public static boolean isArticleAdTipsShown() {
        return getBoolean("articleAdTipsShown", false);
    }

    public static void setArticleAdTipsShown(boolean shown) {
        putBoolean("articleAdTipsShown", shown);
    }

    public static boolean isAudioPositionTipsShown() {
        return getBoolean("audioPositionTipsShown", false);
    }

    public static void setAudioPositionTipsShown(boolean shown) {
        putBoolean("audioPositionTipsShown", shown);
    }

    public static boolean isCommentForwardTipsShown() {
        return getBoolean("commentForwardTipsShown", false);
    }

    public static void setCommentForwardTipsShown(boolean shown) {
        putBoolean("commentForwardTipsShown", shown);
    }

    public static boolean isDetailForwardTipsShown() {
        return getBoolean("detailForwardTipsShown", false);
    }

    public static void setDetailForwardTipsShown(boolean shown) {
        putBoolean("detailForwardTipsShown", shown);
    }

    public static boolean isDetailNoticeShown() {
        return getBoolean("detailNoticeShown", false);
    }

    public static void setDetailNoticeShown(boolean shown) {
        putBoolean("detailNoticeShown", shown);
    }

    public static boolean isMessagePositionTipsShown() {
        return getBoolean("messagePositionTipsShown", false);
    }

    public static void setMessagePositionTipsShown(boolean shown) {
        putBoolean("messagePositionTipsShown", shown);
    }

    public static boolean isRecommendPositionTipsShown() {
        return getBoolean("recommendPositionTipsShown", false);
    }

    public static void setRecommendPositionTipsShown(boolean shown) {
        putBoolean("recommendPositionTipsShown", shown);
    }

    public static boolean isSeriesAdTipsShown() {
        return getBoolean("seriesAdTipsShown", false);
    }

    public static void setSeriesAdTipsShown(boolean shown) {
        putBoolean("seriesAdTipsShown", shown);
    }

    public static boolean isSubjectManagerAdTipsShown() {
        return getBoolean("subjectManagerAdTipsShown", false);
    }

    public static void setSubjectManagerAdTipsShown(boolean shown) {
        putBoolean("subjectManagerAdTipsShown", shown);
    }

    public static boolean isUserPageNoticeShown() {
        return getBoolean("userPageNoticeShown", false);
    }

    public static void setUserPageNoticeShown(boolean shown) {
        putBoolean("userPageNoticeShown", shown);
    }

    public static boolean isPullUpTipEnabled() {
        return getBoolean("pullUpTipEnabled", true);
    }

    public static void setPullUpTipEnabled(boolean enabled) {
        putBoolean("pullUpTipEnabled", enabled);
    }

    public static void markAddShelfTipShown() {
        putBoolean("addShelfTipShown", true);
    }

    public static int getAuthorAgreeChecked() {
        return getInt("authorAgreeChecked", 0);
    }

    public static void markAuthorAgreeChecked() {
        // Stored as the int 1; getAuthorAgreeChecked returns 0 until then.
        putInt("authorAgreeChecked", 1);
    }

    /** The author's details kept on this device (AuthorInfoActivity), or null when none is kept. */
    public static com.valdazo.tanke.ui.mypage.AuthorPersonModel getAuthorPersonModel() {
        // An empty store or malformed JSON both give null.
        String json = getString("authorPersonModel");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, com.valdazo.tanke.ui.mypage.AuthorPersonModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static long getAuthorSettlementDialogTimestamp() {
        return getLong("authorSettlementDialogTimestamp", 0L);
    }

    public static void setAuthorSettlementDialogTimestamp(long time) {
        putLong("authorSettlementDialogTimestamp", time);
    }

    public static long getCreationDataDotShowTimestamp() {
        return getLong("creationDataDotShowTimestamp", 0L);
    }

    public static void setCreationDataDotShowTimestamp(long time) {
        putLong("creationDataDotShowTimestamp", time);
    }

    public static long getNoticeTipsHideUntil() {
        return getLong("noticeTipsHideUntil", 0L);
    }

    public static void setNoticeTipsHideUntil(long time) {
        putLong("noticeTipsHideUntil", time);
    }

    /** Due when the VIP discount notice was never shown or last shown a day or more ago. */
    public static boolean isVipDiscountNotificationDue() {
        // A rolling 24 hours on the device clock: shown at 10:00, due again at 10:00 the next day,
        // not at midnight; the default 0 makes it due at once, and if the clock is set back the
        // difference is negative and it stays not due.
        return System.currentTimeMillis() - getLong("vipDiscountNotificationTime", 0L) >= DAY_MILLIS;
    }

    public static void setVipDiscountNotificationTime() {
        // Stamps the current time, restarting the 24-hour wait.
        putLong("vipDiscountNotificationTime", System.currentTimeMillis());
    }

    public static boolean getDialogInfoFlag(int userId) {
        // One flag per user id in APP_CONFIG, false until set.
        return getBoolean("dialogInfoFlag_" + userId, false);
    }

    public static void setDialogInfoFlag(int userId, boolean flag) {
        putBoolean("dialogInfoFlag_" + userId, flag);
    }

    // ---- new-function notice ----

    public static void setNewFunctionNoticeJson(String json) {
        // The raw JSON is parsed again by both getNewFunctionNotice and setFunctionNoticeShown.
        putString("newFunctionNoticeJson", json);
    }

    public static NewFunctionNoticeModel getNewFunctionNotice() {
        // Null when nothing is stored or it fails to parse.
        String json = getString("newFunctionNoticeJson");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, NewFunctionNoticeModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when a notice of this version (or a later one) was already shown. */
    public static boolean isNewFunctionNoticeVersion(int version) {
        // Compares with the version last recorded by setFunctionNoticeShown: with 3 recorded, 2
        // and 3 give true and 4 gives false; the default 0 leaves any positive version unseen.
        return version <= getInt("functionNoticeVersion", 0);
    }

    public static boolean isFunctionNoticeShown(int id) {
        // One flag per notice id, kept apart from the recorded version.
        return getBoolean("functionNoticeShown_" + id, false);
    }

    /** Marks notice id as shown, and the version of the stored notice as seen. */
    public static void setFunctionNoticeShown(int id) {
        putBoolean("functionNoticeShown_" + id, true);
        // The version comes from the stored notice JSON, not from id, so it is whatever notice was
        // saved last; without a "version" key the recorded version stays as it was.
        String json = getString("newFunctionNoticeJson");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                if (jsonObject != null && jsonObject.containsKey("version")) {
                    // getIntValue gives the number as stored, so a stored notice with a lower
                    // version lowers the recorded one.
                    putInt("functionNoticeVersion", jsonObject.getIntValue("version"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ---- drafts and inputs ----

    public static String getInputComment() {
        // Kept in DRAFTS, "" when nothing is kept.
        return getNamedPrefs(DRAFTS).getString("inputComment", "");
    }

    public static void setInputComment(String text) {
        // A null text is stored as "", the same as an empty draft.
        getNamedPrefs(DRAFTS).edit().putString("inputComment", text == null ? "" : text).apply();
    }

    /** The unsent comment text, which the comment input keeps under inputComment. */
    public static String getCommentDraft() {
        return getInputComment();
    }

    public static String getInputContent() {
        return getNamedPrefs(DRAFTS).getString("inputContent", "");
    }

    public static void setInputContent(String text) {
        // A null text is stored as "".
        getNamedPrefs(DRAFTS).edit().putString("inputContent", text == null ? "" : text).apply();
    }

    public static String getDynamicInputComment() {
        return getNamedPrefs(DRAFTS).getString("dynamicInputComment", "");
    }

    public static void setDynamicInputComment(String text) {
        // A null text is stored as "".
        getNamedPrefs(DRAFTS).edit().putString("dynamicInputComment", text == null ? "" : text).apply();
    }

    public static void setDraftJson(String json) {
        getNamedPrefs(DRAFTS).edit().putString("draftJson", json == null ? "" : json).apply();
    }

    public static void clearEditingDraft() {
        // Removes the key itself rather than storing "".
        getNamedPrefs(DRAFTS).edit().remove("draftJson").apply();
    }

    public static void clearEditingSeries() {
        getNamedPrefs(DRAFTS).edit().remove("editingSeries").apply();
    }

    /** The draft edited last; an empty model (no title, bookId -1) when none is kept. */
    public static EditModel getLastSeriesEdit() {
        String json = getNamedPrefs(DRAFTS).getString("lastSeriesEdit", "");
        EditModel model = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // A parse failure is logged and falls back to a new EditModel.
                model = JSON.parseObject(json, EditModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Does not return null, so callers need no null check.
        return model == null ? new EditModel() : model;
    }

    public static void saveLastSeriesEdit(EditModel model) {
        // A null model is ignored and the kept draft stays; clearLastSeriesEdit removes it.
        if (model == null) {
            return;
        }
        getNamedPrefs(DRAFTS).edit().putString("lastSeriesEdit", JSON.toJSONString(model)).apply();
    }

    public static void clearLastSeriesEdit() {
        getNamedPrefs(DRAFTS).edit().remove("lastSeriesEdit").apply();
    }

    public static String getContributePageData() {
        return getString("contributePageData");
    }

    public static void setContributePageData(String json) {
        putString("contributePageData", json);
    }

    public static String getDialog() {
        return getString("dialog");
    }

    public static void setDialog(String json) {
        putString("dialog", json);
    }

    // ---- dialogs saved for offline reading ----

    public static String getDialogDownload(int articleId) {
        return getNamedPrefs("offline").getString("dialog_" + articleId, "");
    }

    /** state: 0 downloading, 1 done. */
    public static int getDialogDownloadState(int articleId) {
        // -1 when no record exists for that article, apart from the 0 and 1 states.
        return getNamedPrefs("offline").getInt("dialogState_" + articleId, -1);
    }

    public static void saveDialogDownload(String json, String articleId, int state) {
        // The string id forms the same keys as the int id in the getters, so "57" and 57 both give
        // dialog_57; both keys are written in one edit.
        getNamedPrefs("offline").edit().putString("dialog_" + articleId, json)
            .putInt("dialogState_" + articleId, state).apply();
    }

    public static void removeDialogDownload(int articleId) {
        // Both keys are removed together, so the state reads -1 again.
        getNamedPrefs("offline").edit().remove("dialog_" + articleId).remove("dialogState_" + articleId).apply();
    }

    // ---- lists kept between starts ----

    public static void setDynamicListJson(String json) {
        putString("dynamicListJson", json);
    }

    /** The trend list last shown (DynamicListActivity shows it before the network answers). */
    public static List<AttentionModel> getCachedTrends() {
        // An empty list, not null, when nothing is cached or it fails to parse.
        return parseList(getString("dynamicListJson"), AttentionModel.class);
    }

    public static void setEmojiListJson(String json) {
        putString("emojiListJson", json);
    }

    public static List<EmoticonEntity> getEmojiList() {
        return parseList(getString("emojiListJson"), EmoticonEntity.class);
    }

    /** Months of the ticket rank history, as RanksCatalogLoader joined them with ",". */
    public static void setRanksHistoryMonths(String months) {
        putString("ranksHistoryMonths", months);
    }

    public static List<String> getMonthRankList() {
        String months = getString("ranksHistoryMonths");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(months)) {
            // Empty pieces are dropped, so "a,,b," gives [a, b].
            for (String month : Arrays.asList(months.split(","))) {
                if (!TextUtils.isEmpty(month)) {
                    list.add(month);
                }
            }
        }
        return list;
    }

    // ---- votes ----

    // One stored vote: the one VoteEditActivity created (and pre-fills again) is the one the
    // comment bar attaches (getCurrentVoteInfo) and drops (setCurrentVoteInfo(null)).
    public static VoteInfoModel getVoteInfo() {
        // getVoteInfo and getCurrentVoteInfo read the same key, and saveVoteInfo and
        // setCurrentVoteInfo write it; a null model stores "", which both getters return as null.
        return parseVote(getString("currentVoteInfo"));
    }

    public static void saveVoteInfo(VoteInfoModel model) {
        putString("currentVoteInfo", model == null ? "" : JSON.toJSONString(model));
    }

    public static VoteInfoModel getCurrentVoteInfo() {
        return parseVote(getString("currentVoteInfo"));
    }

    public static void setCurrentVoteInfo(VoteInfoModel model) {
        putString("currentVoteInfo", model == null ? "" : JSON.toJSONString(model));
    }

    private static VoteInfoModel parseVote(String json) {
        // An empty string or a parse failure both give null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, VoteInfoModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isVoteTipShown(int articleId, int voteMode) {
        // One flag per article and vote mode pair, e.g. article 7 in mode 2 gives voteTip_7_2.
        return getBoolean("voteTip_" + articleId + "_" + voteMode, false);
    }

    public static void saveVoteTip(int articleId, int voteMode) {
        putBoolean("voteTip_" + articleId + "_" + voteMode, true);
    }

    // ---- React Native pages ----

    public static String getTankerRn(String key) {
        // Reads the key as given, without the value_ prefix, so it does not see what
        // setTankerRnValue writes.
        return getNamedPrefs(TANKER_RN).getString(key, "");
    }

    public static String getTankerRnValue(String key) {
        return getNamedPrefs(TANKER_RN).getString("value_" + key, "");
    }

    public static void setTankerRnValue(String key, String value) {
        // A null value is stored as "".
        getNamedPrefs(TANKER_RN).edit().putString("value_" + key, value == null ? "" : value).apply();
    }

    public static String getUploadImage(String name) {
        return getNamedPrefs(TANKER_RN).getString("upload_" + name, "");
    }

    public static void saveUploadImage(String name, String path) {
        getNamedPrefs(TANKER_RN).edit().putString("upload_" + name, path == null ? "" : path).apply();
    }

    public static Set<String> getTankerDialogImages() {
        // Copied so the caller can change it without touching the set held by the platform.
        return new HashSet<>(getNamedPrefs(TANKER_RN).getStringSet("dialogImages", new HashSet<String>()));
    }

    public static void addTankerDialogImage(String path) {
        // Reads a copy, adds to it and stores it as a new set; adding a path already present
        // leaves the set as it was.
        Set<String> set = getTankerDialogImages();
        set.add(path);
        getNamedPrefs(TANKER_RN).edit().putStringSet("dialogImages", set).apply();
    }

    public static void clearTankerDialogImages() {
        // Removes the key, so getTankerDialogImages returns a new empty set.
        getNamedPrefs(TANKER_RN).edit().remove("dialogImages").apply();
    }
}
