/*
 * Decides whether and which ad to show for two placements, type 0 (the splash ad) and any other
 * type (the feed), and keeps the counters behind that choice in the "advertisement" preferences.
 * selectAd first asks canShowAd. It then scans a list for the first ad inside its display time and
 * under its per-user cap, and stores the chosen position in currentAdIndex. recordAdShown then
 * raises the show count and recomputes the fill ratio, while logLoadFailure marks that position to
 * be skipped. All state is static, and the running text log in logBuilder is written out by
 * flushLog or reset.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import app.database.migration.AccountManager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.model2.AdInfo;
import app.model2.EventTracker;
import app.model2.TimeRange;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mainpage.SplashAdActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdManager {
    /**
     * Diagnostic text added by the selection and counting steps; flushLog writes it out and swaps
     * in an empty builder, so text appended after a flush starts a new log.
     */
    public static StringBuilder logBuilder = new StringBuilder("");
    public static int pendingCount = 0;
    // 是否正在展示
    public static boolean isShowing = false;
    // 当前展示的广告的下标值
    public static int currentAdIndex = -1;
    // 加载失败的广告的下标值
    public static int failedAdIndex = -1;


    // 开屏时间配置
    public static boolean isRoundIntervalElapsed() {
        // The interval is in milliseconds as stored by setRoundInterval; -1, also the default when
        // never set, makes the check fail and 0 makes it pass, before the new-user rule is looked
        // at.
        long intervalMillis = getRoundInterval();
        if (intervalMillis == -1) {
            return false;
        }
        if (intervalMillis == 0) {
            return true;
        }
        // New users still inside their ad-free days fail here, using the same getNoAdTime
        // threshold as canShowAd for type 0.
        if (AppPrefs.isNewUser() && AppPrefs.getOpenDay() < getNoAdTime()) {
            return false;
        }
        // A zero background timestamp means none was recorded, so the check fails; otherwise it
        // passes only when strictly more than the interval has passed, e.g. with 5 minutes (300000
        // ms) a gap of 300001 ms passes and 300000 ms does not.
        if (TankeApplication.getInstance().lastBackIntoBackEndTime != 0){
            if (System.currentTimeMillis() - TankeApplication.getInstance().lastBackIntoBackEndTime > intervalMillis){
                return true;
            }
        }

        return false;
    }

    // 开屏广告配置
    public static void showScreenAd(Context context, long lastBackIntoBackEndTime) {
        try {
            // The stored interval defaults to -1, so until setScreenAdInterval has run, any
            // non-negative elapsed time exceeds it and the ad path is taken.
            if (System.currentTimeMillis() - lastBackIntoBackEndTime > getScreenAdInterval()) {
                List<AdInfo> adInfoList = loadScreenAdList();
                if (adInfoList != null) {
                    AdInfo adInfoTemp = null;
                    // Picks the first non-null ad whose id is not yet in the displayed set, so an
                    // id already recorded there is not picked again; if every ad was shown,
                    // nothing is launched.
                    for (AdInfo info : adInfoList) {
                        if (info == null){
                            continue;
                        }

                        if (!getDisplayedAdIds().contains(String.valueOf(info.getAdId()))) {
                            adInfoTemp = info;
                            break;
                        }
                    }

                    if (adInfoTemp != null) {
                        AdInfo adInfo = adInfoTemp;
                        // The activity is started from the application object rather than an
                        // activity, which is why FLAG_ACTIVITY_NEW_TASK is set; Android requires
                        // that flag when starting an activity outside an activity context.
                        Intent intent = new Intent(TankeApplication.getInstance(), SplashAdActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data", adInfo);
                        TankeApplication.getInstance().startActivity(intent);

                        // 记录已展示的开屏广告id
                        saveDisplayedAdId(StringUtils.parseInt(adInfo.getAdId()));

                        //记录最新一次开屏广告展示的时间
                        saveLastStartAppTime(System.currentTimeMillis());

                        // 开屏广告曝光量
                        EventTracker.logEvent(TankeApplication.getInstance(), "event_2115");
                    }
                }
            }
        }catch (Exception e){
            // Any failure while reading preferences, parsing or launching is only printed, so the
            // caller never sees it; if the launch throws, the id, time and event below are not
            // recorded.
            e.printStackTrace();
        }
    }

    /**
     * Ends a selection round: pending log text is written first so it is not lost, then the
     * buffer, both indexes and the busy flag go back to their starting values, letting the next
     * selectAd consider every index again.
     */
    public static void reset(Context context) {
        if (!logBuilder.toString().isEmpty()) {
            flushLog(context);
        }

        logBuilder = new StringBuilder("");
        currentAdIndex = -1;
        failedAdIndex = -1;
        isShowing = false;
    }

    /* 广告数据展示相关*/
    public static Set<String> getDisplayedAdIds() {
        // Ids are kept as strings in a preference string set; the new HashSet is only the default
        // returned when nothing is stored yet.
        return AppPrefs.getAppPrefs("advertisement").getStringSet("lastDisplayAddId", new HashSet<>());
    }

    public static void saveDisplayedAdId(int adId) {
        // 复制一份，SharedPreferences返回的集合不可直接修改
        Set<String> idSet = new HashSet<>(getDisplayedAdIds());
        idSet.add(String.valueOf(adId));
        AppPrefs.getAppPrefs("advertisement").edit().putStringSet("lastDisplayAddId", idSet).apply();
    }

    public static int getLaunchCount() {
        return AppPrefs.getAppPrefs("advertisement").getInt("launchCount", 0);
    }

    public static void setLaunchCount(int launchCount) {
        AppPrefs.getAppPrefs("advertisement").edit().putInt("launchCount", launchCount).apply();
    }

    /**
     * 新用户不计算启动次数
     */
    public static void updateLaunchCount() {
        // Launch count is the denominator of the splash fill ratio, so skipping the increment for
        // new users in their ad-free days keeps those launches out of it.
        if (AppPrefs.isNewUser() && AppPrefs.getOpenDay() < getNoAdTime()){
            logBuilder.append("新用户不算启动次数\n");
        }else {
            logBuilder.append("启动次数+1\n");
            int launchCount = getLaunchCount() + 1;
            setLaunchCount(launchCount);
        }
    }

    public static int getLogCount() {
        return AppPrefs.getAppPrefs("advertisement").getInt("log_count", 0);
    }

    public static void setLogCount(int launchCount) {
        AppPrefs.getAppPrefs("advertisement").edit().putInt("log_count", launchCount).apply();
    }

    public static int getShowAdCount() {
        return AppPrefs.getAppPrefs("advertisement").getInt("showAdCount", 0);
    }

    public static void setShowAdCount(int showCount) {
        AppPrefs.getAppPrefs("advertisement").edit().putInt("showAdCount", showCount).apply();
    }

    /**
     * The per-ad count is stored in the same preferences under the ad id itself as the key, beside
     * the fixed counter keys; reading it also appends the value to the log.
     */
    public static int getSiteAdShowCount(String id) {
        logBuilder.append("id = "+ id + "的站内广告展示了" + AppPrefs.getAppPrefs("advertisement").getInt(id, 0) + "次\n");
        return AppPrefs.getAppPrefs("advertisement").getInt(id, 0);
    }

    public static void setSiteAdShowCount(String adId, int showCount) {
        AppPrefs.getAppPrefs("advertisement").edit().putInt(adId, showCount).apply();
    }

    public static float getShowRatio() {
        return AppPrefs.getAppPrefs("advertisement").getFloat("showRatio", 0.0f);
    }

    public static void setShowRatio(float showRatio) {
        // Caps the stored ratio at 1, e.g. 3 shows over 2 counted launches gives 1.5 and is stored
        // as 1.
        if (showRatio > 1) {
            showRatio = 1;
        }
        AppPrefs.getAppPrefs("advertisement").edit().putFloat("showRatio", showRatio).apply();
    }

    public static float getTargetRatio() {
        // With no stored target the splash placement aims at 0.8, i.e. an ad on at most about 80
        // of every 100 counted launches.
        return AppPrefs.getAppPrefs("advertisement").getFloat("targetRatio", 0.8f);
    }

    public static void setTargetRatio(float targetRatio) {
        // Only a changed target resets the counters: show ratio and show count go to 0 and launch
        // count to 1, so the next ratio computed is 0/1 = 0 instead of a division by zero
        // launches.
        if (targetRatio != getTargetRatio()) {
            setShowRatio(0);
            setShowAdCount(0);
            setLaunchCount(1);
        }
        AppPrefs.getAppPrefs("advertisement").edit().putFloat("targetRatio", targetRatio).apply();
    }

    public static long getLastStartAppTime() {
        //最新一次开屏广告展示的时间
        return AppPrefs.getAppPrefs("advertisement").getLong("lastStartAppTime", 0L);
    }

    public static void saveLastStartAppTime(long lastStartAppTime) {
        //最新一次开屏广告展示的时间
        AppPrefs.getAppPrefs("advertisement").edit().putLong("lastStartAppTime", lastStartAppTime).apply();
    }

    public static long getRoundInterval() {
        return AppPrefs.getAppPrefs("advertisement").getLong("roundInterval", -1);
    }

    //设置开屏广告间隔时间
    public static void setRoundInterval(long roundIntervalMin) {
        // -1 is stored unscaled because getRoundInterval callers compare against exactly -1; any
        // other value is minutes turned into milliseconds, e.g. 5 becomes 300000.
        if (roundIntervalMin == -1) {
            AppPrefs.getAppPrefs("advertisement").edit().putLong("roundInterval", -1).apply();
            return;
        }
        long roundIntervalSecond = roundIntervalMin * 60 * 1000;
        AppPrefs.getAppPrefs("advertisement").edit().putLong("roundInterval", roundIntervalSecond).apply();
    }

    public static int getNoAdTime() {
        // Number of open days, compared with AppPrefs.getOpenDay using less-than, during which a
        // new user gets no splash ad; 7 when unset.
        return AppPrefs.getAppPrefs("advertisement").getInt("noAdTime", 7);
    }

    public static void setNoAdTime(int noAdTime) {
        AppPrefs.getAppPrefs("advertisement").edit().putInt("noAdTime", noAdTime).apply();
    }

    public static long getScreenAdInterval() {
        return AppPrefs.getAppPrefs("advertisement").getLong("screenAdInterval", -1);
    }

    public static void setScreenAdInterval(long screenAdIntervalMin) {
        // Minutes to milliseconds with no special case, e.g. 2 becomes 120000.
        long screenAdIntervalSecond = screenAdIntervalMin * 60 * 1000;
        AppPrefs.getAppPrefs("advertisement").edit().putLong("screenAdInterval", screenAdIntervalSecond).apply();
    }

    public static float getRcmdAdShowRatio() {
        return AppPrefs.getAppPrefs("advertisement").getFloat("rcmdAdShowRatio", 0.0f);
    }

    public static void setRcmdAdShowRatio(float rcmdShowRatio) {
        // Same cap at 1 as setShowRatio, applied to the feed ratio.
        if (rcmdShowRatio > 1) {
            rcmdShowRatio = 1;
        }
        AppPrefs.getAppPrefs("advertisement").edit().putFloat("rcmdAdShowRatio", rcmdShowRatio).apply();
    }

    public static float getRcmdAdTargetRatio() {
        return AppPrefs.getAppPrefs("advertisement").getFloat("rcmdAdTargetRatio", 0.8f);
    }

    public static void setRcmdAdTargetRatio(float rcmdTargetRatio) {
        // Feed counterpart of setTargetRatio: a changed target resets feed show ratio and show
        // count to 0 and refresh count to 1, so the next feed ratio starts at 0/1.
        if (rcmdTargetRatio != getRcmdAdTargetRatio()) {
            setRcmdAdShowRatio(0);
            setRcmdAdShowCount(0);
            setRcmdRefreshCount(1);
        }
        AppPrefs.getAppPrefs("advertisement").edit().putFloat("rcmdAdTargetRatio", rcmdTargetRatio).apply();
    }

    public static int getRcmdAdShowCount() {
        return AppPrefs.getAppPrefs("advertisement").getInt("rcmdAdShowCount", 0);
    }

    public static void setRcmdAdShowCount(int rcmdAdShowCount) {
        AppPrefs.getAppPrefs("advertisement").edit().putInt("rcmdAdShowCount", rcmdAdShowCount).apply();
    }

    /**
     * Refresh count is the denominator of the feed fill ratio used by updateFillRatio,
     * recordAdShown and selectAd.
     */
    public static int getRcmdRefreshCount() {
        return AppPrefs.getAppPrefs("advertisement").getInt("rcmdRefreshCount", 0);
    }

    public static void setRcmdRefreshCount(int rcmdRefreshCount) {
        AppPrefs.getAppPrefs("advertisement").edit().putInt("rcmdRefreshCount", rcmdRefreshCount).apply();
    }

    public static int getRcmdNoAdTime() {
        // Feed version of the new-user ad-free period, also 7 when unset, read separately from
        // getNoAdTime so the two placements can differ.
        return AppPrefs.getAppPrefs("advertisement").getInt("rcmdNoAdTime", 7);
    }

    public static void setRcmdNoAdTime(int noAdTime) {
        AppPrefs.getAppPrefs("advertisement").edit().putInt("rcmdNoAdTime", noAdTime).apply();
    }

    public static void incrementLogCount() {
        int logcount = getLogCount() + 1;
        setLogCount(logcount);
    }

    /**
     * Relies on currentAdIndex set by the last selectAd; only the first failure since reset is
     * kept in failedAdIndex, so later failures are logged but do not move the index selectAd
     * skips.
     */
    public static void logLoadFailure(int status) {
        logBuilder.append("加载index = "+ currentAdIndex + "的广告失败，跳过该广告判断其他的广告\n" + status);
        if (failedAdIndex == -1) {
            failedAdIndex = currentAdIndex;
        }
    }

    public static boolean canShowAd(int type) {
        // isShowing is raised while selectAd scans, so an overlapping call is refused here without
        // logging or reporting a reason.
        if (isShowing) {
            return false;
        }

        boolean canShow = true;
        logBuilder.append("---------开始判断展示哪个广告---------\n");
        // Both conditions are checked independently, so a new user whose ratio is also above
        // target gets two skip reports, reason 1 then reason 2.
        if (type == 0) { // 开屏广告
            // 在不满N天以内的新用户不出广告
            if (AppPrefs.isNewUser() && AppPrefs.getOpenDay() < getNoAdTime()) {
                canShow = false;
                logBuilder.append("新人不显示广告，当前启动天数：").append(AppPrefs.getOpenDay()).append("\n");
                Analytics.reportAdSkipped(type,1);
            }
            // Strictly greater: with the default target 0.8, a ratio of exactly 0.8 still allows
            // an ad and 0.81 does not.
            if (getShowRatio() > getTargetRatio()) { // 当前填充率大于目标填充率
                AppLog.info("adver", "目标填充率：" + getTargetRatio() + "实际展示：" + getShowRatio());
                logBuilder.append("目标填充率：" + getTargetRatio() + "实际展示：" + getShowRatio()).append("\n");
                canShow = false;
                Analytics.reportAdSkipped(type,2);
            }
        } else { //信息流广告
            // Feed ads use their own ad-free period, ratio and target, but the same reason codes 1
            // and 2.
            int openDay = AppPrefs.getOpenDay();
            int noAdTime = getRcmdNoAdTime();
            if (AppPrefs.isNewUser() && openDay < noAdTime) {
                canShow = false;
                logBuilder.append("新人不显示广告，当前启动天数：").append(AppPrefs.getOpenDay()).append("\n");
                Analytics.reportAdSkipped(type, 1);
            }
            if (getRcmdAdShowRatio() > getRcmdAdTargetRatio()) {
                AppLog.info("adver", "目标填充率：" + getRcmdAdTargetRatio() + "实际展示：" + getRcmdAdShowRatio());
                logBuilder.append("目标填充率：" + getRcmdAdTargetRatio() + "实际展示：" + getRcmdAdShowRatio()).append("\n");
                canShow = false;
                Analytics.reportAdSkipped(type, 2);
            }
        }

        return canShow;
    }

    public static boolean isAdInDisplayTime(AdInfo adInfo) {
        if (adInfo != null) {
            // Slots are parsed on every call because parseTimeSlots anchors them to the start of
            // the current day.
            List<TimeRange> timeSlotList = parseTimeSlots(adInfo.getShowTimeSlot());
            // The ad's own start and end times are inclusive bounds and are checked first; a slot
            // string that fails to parse gives no slots, which allows display anywhere in that
            // span.
            long currentTime = System.currentTimeMillis();
            logBuilder.append("当前时间：" + TimeUtils.formatDateMinute(currentTime)).append("\n");
            // 判断当前时间是否在广告的生效时间
            if (currentTime >= adInfo.getStartTime() && currentTime <= adInfo.getEndTime()) {
                // 不指定展示时间段，在展示时间内
                if (timeSlotList.size() == 0) {
                    logBuilder.append("没有指定展示时间段，可以展示").append("\n");
                    return true;
                } else {
                    for (TimeRange timeRange : timeSlotList) {
                        if (timeRange != null) {
                            logBuilder.append("timeSlot：startTime = " + TimeUtils.formatDateMinute(timeRange.start));
                            logBuilder.append("，endTime = " + TimeUtils.formatDateMinute(timeRange.end)).append("\n");
                            // 展示时间段包括全天
                            if (timeRange.start == 0) {
                                return true;
                            }
                            // Slot bounds are exclusive, unlike the ad's span: for a slot
                            // {startTime: 540, endTime: 600} the ad shows strictly between 540 and
                            // 600 minutes after TimeUtils.startOfToday(), and one matching slot is
                            // enough.
                            if (currentTime > timeRange.start && currentTime < timeRange.end) {
                                logBuilder.append("在展示时间段内，可以展示\n");
                                return true;
                            }
                        }
                    }
                }
            } else {
                logBuilder.append("不在该广告的生效时间内").append("\n");
                return false;
            }
        }
        // Reached for a null ad and when slots exist but none contains the current time.
        logBuilder.append("不在展示时间段内，不可展示").append("\n");
        return false;
    }

    public static List<TimeRange> parseTimeSlots(String slotStr) {
        // Each entry gives startTime and endTime as minutes from TimeUtils.startOfToday(), turned
        // into epoch milliseconds; a missing key leaves that TimeRange field unset.
        List<TimeRange> timeSlotList = new ArrayList<>();
        try {
            JSONArray jsonArray = JSON.parseArray(slotStr);
            if (jsonArray != null) {
                for (int index = 0; index < jsonArray.size(); index++) {
                    JSONObject object = jsonArray.getJSONObject(index);
                    TimeRange timeRange = new TimeRange();
                    if (object.containsKey("startTime")) {
                        long startTime = TimeUtils.startOfToday() + object.getLongValue("startTime") * 60 * 1000;
                        timeRange.start = startTime;
                    }
                    if (object.containsKey("endTime")) {
                        long endTime = TimeUtils.startOfToday() + object.getLongValue("endTime") * 60 * 1000;
                        timeRange.end = endTime;
                    }
                    timeSlotList.add(timeRange);
                }
            }
        } catch (Exception e) {
            // A parse error stops the loop but keeps the ranges added before it, so a bad entry
            // shortens the list rather than emptying it.
            e.printStackTrace();
        }
        return timeSlotList;
    }

    public static void updateFillRatio(int type) {
        if (type == 0) {
            // Recomputes the stored ratio from the current counters without changing them, e.g. 4
            // shows over 5 launches stores 0.8.
            float ratio = (float) getShowAdCount() / (float) getLaunchCount();
            setShowRatio(ratio);
        } else  {
            float ratio = (float) getRcmdAdShowCount() / (float) getRcmdRefreshCount();
            setRcmdAdShowRatio(ratio);
        }
    }

    public static void recordAdShown(int type, AdInfo adInfo) {
        if (adInfo != null) {
            // Reports first, then raises the placement's show count and recomputes the ratio from
            // the new count, e.g. 3 shows over 5 launches becomes 4/5 = 0.8, which equals the
            // default target and so still permits the next ad.
            Analytics.reportAdShown(type, adInfo.getAdId(), adInfo.getType());
            logBuilder.append("-------广告展示结束，开始计数--------\n");
            // 开屏广告展示计数
            if (type == 0) {
                // 广告位总展示数+1
                int showNum = getShowAdCount();
                showNum++;
                setShowAdCount(showNum);

                // 广告位总展示量 / 广告位总打开量 = 广告位填充率
                float ratio = (float) getShowAdCount() / (float) getLaunchCount();
                setShowRatio(ratio);
                // Only type 1 ads keep a per-ad count, which selectAd compares with
                // getMaxUserDisplayNum to enforce the per-user cap.
                if (adInfo.getType() == 1) {
                    // 站内广告每次展示，使用次数+1
                    int adShowCount = getSiteAdShowCount(adInfo.getAdId()) + 1;
                    setSiteAdShowCount(adInfo.getAdId(), adShowCount);
                    logBuilder.append("id = "+ adInfo.getAdId() + "的站内广告展示次数+1 = " + getSiteAdShowCount(adInfo.getAdId())).append("\n");
                }
                AppLog.info("adver", "展示之后的填充率Ratio = " + getShowRatio());
                logBuilder.append("总开屏次数 = " + getLaunchCount() + "， " + "总广告展示次数" + getShowAdCount()).append("\n");
                logBuilder.append("展示之后的填充率Ratio = " + getShowRatio()).append("\n");
                AppLog.info("adver", "最后展示的广告index = " + currentAdIndex);
                logBuilder.append("最后展示的广告index = " + currentAdIndex).append("\n");
            } else {
                // 广告位总展示数+1
                int showNum = getRcmdAdShowCount();
                showNum++;
                setRcmdAdShowCount(showNum);

                // 广告位总展示量 / 广告位总打开量 = 广告位填充率
                float ratio = (float) getRcmdAdShowCount() / (float) getRcmdRefreshCount();
                setRcmdAdShowRatio(ratio);
                AppLog.info("adver", "展示之后的填充率Ratio = " + getRcmdAdShowRatio());
                logBuilder.append("总刷新次数 = " + getRcmdRefreshCount() + "， " + "总广告展示次数" + getRcmdAdShowCount()).append("\n");
                logBuilder.append("展示之后的填充率Ratio = " + getRcmdAdShowRatio()).append("\n");
                AppLog.info("adver", "最后展示的广告index = " + currentAdIndex);
                logBuilder.append("最后展示的广告index = " + currentAdIndex).append("\n");
            }
        }
    }

    public static void flushLog(Context context) {
        // Writes the buffer to the advertisement log file and the error log, then starts an empty
        // buffer so the same text is not written twice.
        AppLog.writeLogFile(context, "advertisement", logBuilder.toString());
        AppLog.errorWithCaller(logBuilder.toString());
        logBuilder = new StringBuilder("");
    }

    public static List<AdInfo> loadAdList() {
        // Key "1" must hold an object with success true and an advertisements array; any other
        // shape or a parse error gives an empty list. Ads here are built with width 0, unlike the
        // screen and feed loaders.
        String adsStr  = AccountManager.getInstance().getValue("1");
        List<AdInfo> adList = new ArrayList<>();
        if (!CommonUtils.isEmpty(adsStr)) {
            try {
                JSONObject adsObject = JSON.parseObject(adsStr);
                if (adsObject != null && adsObject.containsKey("success") && adsObject.getBooleanValue("success")
                        && adsObject.containsKey("advertisements")) {
                    JSONArray adArray = adsObject.getJSONArray("advertisements");
                    if (adArray != null && adArray.size() > 0) {
                        for (int i = 0; i < adArray.size(); i++) {
                            JSONObject object = adArray.getJSONObject(i);
                            if (object != null) {
                                AdInfo adInfo = new AdInfo(0, object);
                                adList.add(adInfo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return adList;
    }

    // 请求开屏广告
    public static List<AdInfo> loadScreenAdList() {
        List<AdInfo> adList = new ArrayList<>();
        // Key "3" holds a bare JSON array; a null value returns the empty list before any parsing.
        String adJson = AccountManager.getInstance().getValue("3");
        if (adJson == null) {
            return adList;
        }
        try {
            JSONArray adArray = JSON.parseArray(adJson);
            if (adArray != null && adArray.size() > 0) {
                for (int i = 0; i < adArray.size(); i++) {
                    JSONObject object = adArray.getJSONObject(i);
                    // Each ad is given the screen width minus 88 dp as its width argument.
                    AdInfo adInfo = new AdInfo(CommonUtils.getScreenWidth(TankeApplication.getInstance()) - CommonUtils.dpToPx(88.0f), object);
                    adList.add(adInfo);
                }
            }
        } catch (Exception e) {
            // On a parse failure the stored value is replaced with an empty array so later calls
            // parse cleanly and return no ads; ads added before the failure are still returned
            // now.
            AccountManager.getInstance().insert("[]", "3");
            e.printStackTrace();
        }

        return adList;
    }

    public static List<AdInfo> loadRcmdAdList() {
        List<AdInfo> adList = new ArrayList<>();
        String adsStr = AccountManager.getInstance().getValue("2");
        if (adsStr == null) {
            return adList;
        }

        try {
            JSONArray adArray = JSON.parseArray(adsStr);
            if (adArray != null && adArray.size() > 0) {
                for (int i = 0; i < adArray.size(); i++) {
                    // Feed ads get the screen width minus 32 dp; unlike the screen loader, a parse
                    // failure leaves the stored value as it was.
                    AdInfo adInfo = new AdInfo(CommonUtils.getScreenWidth(TankeApplication.getInstance()) - CommonUtils.dpToPx(32.0f), adArray.getJSONObject(i));
                    adList.add(adInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adList;
    }

    public static AdInfo selectAd(int type, List<AdInfo> adList) {
        // 首先判断是否满足广告的展示条件
        if (!canShowAd(type)) {
            updateFillRatio(type);
            return null;
        }

        // 信息流广告获取一次列表
        if (type == 1) {
            // VIP users and authors get no feed ad; for everyone else the caller's list is
            // replaced by the freshly loaded feed list.
            UserInfo userInfo = UserInfo.getInstance();
            boolean checkIsVip = userInfo.checkIsVip();
            if (checkIsVip || userInfo.getIsauthor()) {
                return null;
            } else {
                adList = loadRcmdAdList();
            }
        }

        // Raised for the scan so canShowAd refuses overlapping calls, and lowered again at the end
        // of this method.
        isShowing = true;

        AdInfo showAdInfo = null;
        AppLog.info("adver", "getShowAd");

        if (adList != null && adList.size() != 0) {
            logBuilder.append("---------开始判断展示哪个广告---------\n");
            int index = 0;
            // 判断第一位是否可用
            AdInfo adInfoInList = adList.get(index);
            if (adInfoInList != null) {
                // 遍历数据是否有可展示的广告
                logBuilder.append("判断id = " + adInfoInList.getAdId() + ", index = " + index + ", type = " + adInfoInList.getType() + "的广告是否可以展示\n");
                // Walks forward until an ad is inside its display time and, for a type 1 ad with a
                // non-zero cap, shown fewer times than the cap, e.g. a cap of 3 with 3 recorded
                // shows is skipped; a cap of 0 means no limit. Running past the last index ends
                // the scan with no ad.
                while (!isAdInDisplayTime(adInfoInList) || (adInfoInList.getType() == 1 && adInfoInList.getMaxUserDisplayNum() != 0 && getSiteAdShowCount(adInfoInList.getAdId()) >= adInfoInList.getMaxUserDisplayNum())) {
                    index = index + 1;
                    logBuilder.append("该广告不能展示，跳过该广告\n");
                    if (index > adList.size() - 1 || index < 0) {
                        adInfoInList = null;
                        index = 0;
                        logBuilder.append("遍历到数组最后一位，跳回第一位" + "0\n");
                        logBuilder.append("所有广告遍历没有可以展示的，返回null\n");
                        break;
                    }

                    adInfoInList = adList.get(index);
                    logBuilder.append("判断id = " + adInfoInList.getAdId() + ", index = " + index + ", type = " + adInfoInList.getType() + "的广告是否可以展示");
                }

                // 跳过之前加载失败的广告
                if (type != 1 && index == failedAdIndex) {
                    // For non-feed placements, landing on the index recorded by logLoadFailure
                    // drops the choice instead of moving on, so one failed ad ends this round with
                    // no ad.
                    Analytics.reportAdSkipped(type,4);
                    adInfoInList = null;
                    logBuilder.append("当前判 断的广告是之前展示失败需要跳过的广告，一轮寻找结束，没有可以展示的，返回null\n");
                }
            }

            if (adInfoInList != null) {
                showAdInfo = adInfoInList;
                AppLog.info("adver", "最后确定展示的是" + showAdInfo.getAdId());
                logBuilder.append("最后确定展示的是" + showAdInfo.getAdId() + ", type = " + showAdInfo.getType() + "\n");
                // The fourth argument flags whether a load failure was recorded earlier in this
                // round.
                Analytics.reportAdSelected(type,showAdInfo.getAdId(),showAdInfo.getType(), failedAdIndex > -1? 1: 0 ,showAdInfo.getShowType());
                // Stored so logLoadFailure can mark this position if loading fails, and so
                // recordAdShown can log it.
                currentAdIndex = index;
            } else {
                // Reason 4 when a load failure is on record, otherwise 3; the ratio is then
                // recomputed from the unchanged counts.
                Analytics.reportAdSkipped(type, failedAdIndex > -1? 4: 3);
                if (type == 0) {
                    float ratio = (float) getShowAdCount() / (float) getLaunchCount();
                    AppLog.info("adver", "不展示广告，当前填充率 = " + ratio);
                    logBuilder.append("开屏：不展示广告，当前填充率 = " + (float) getShowAdCount() / getLaunchCount()).append("\n");
                    setShowRatio((float) getShowAdCount() / getLaunchCount());
                } else {
                    float ratio = (float) getRcmdAdShowCount() / (float) getRcmdRefreshCount();
                    AppLog.info("adver", "不展示广告，当前填充率 = " + ratio);
                    logBuilder.append("信息流：不展示广告，当前填充率 = " + (float) getRcmdAdShowCount() / getRcmdRefreshCount()).append("\n");
                    setRcmdAdShowRatio((float) getRcmdAdShowCount() / getRcmdRefreshCount());
                }
            }
        } else {
            logBuilder.append("---------广告列表为空，返回null---------\n");
            // An empty or null list reports reason 3 without recomputing the ratio.
            Analytics.reportAdSkipped(type, 3);
        }
        // Lowered on each path that got past the VIP check, so the next call is not refused as
        // overlapping.
        isShowing = false;
        return showAdInfo;
    }
}
