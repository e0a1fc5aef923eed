package app.util;

import java.util.HashMap;
import java.util.Map;

import app.database.migration.AccountManager;

/**
 * Two kinds of reports. Events with a numbered code ("1101" main feed shown, "1148" comment,
 * "1213" ...) become records of the behaviour log, "code,1,millis,payload" as the screens also
 * write them by hand; the log stays in the local database until MainPageActivity.loadAdInfo or
 * InterfaceActService.uploadLog has uploaded it to /v2/customerBehaviors. Named events without a
 * code go to the analytics agent through app.model2.EventTracker.
 */
public class Analytics {

    /** Adds "code,1,millis,payload" to the behaviour log. */
    public static void reportEvent(String code, String payload) {
        try {
            long now = System.currentTimeMillis();
            AccountManager.getInstance().addRecord(now, code + ",1," + now + "," + payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends a named event with its parameters to the analytics agent. */
    public static void logEventWithParams(String eventId, Map eventMap) {
        app.model2.EventTracker.logEventWithParams(eventId, eventMap);
    }

    private static void send(String eventId, String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        logEventWithParams(eventId, map);
    }

    /** channel: 1 QQ zone/weibo, 3 WeChat, 4 QQ. */
    public static void reportShare(String articleId, String channel, String source) {
        send("share", "articleId", articleId, "channel", channel, "source", source);
    }

    /** The dialog offering VIP before a VIP audio is played. */
    public static void reportVipTip(String audioId, int articleId) {
        send("vip_media_tip", "audioId", audioId, "articleId", String.valueOf(articleId));
    }

    /** The dialog offering VIP on the media bar of an article. */
    public static void reportArticle(long articleId, int articleType) {
        send("vip_media_tip", "articleId", String.valueOf(articleId), "articleType", String.valueOf(articleType));
    }

    public static void recordVipDialog(String eventName, int articleId) {
        send("vip_dialog", "event", eventName, "articleId", String.valueOf(articleId));
    }

    public static void trackCollectAdd(int articleId, String source) {
        send("collect_add", "articleId", String.valueOf(articleId), "source", source);
    }

    public static void trackCollectRemove(int articleId, String source) {
        send("collect_remove", "articleId", String.valueOf(articleId), "source", source);
    }

    public static void reportArticleRead(int userId, int articleId) {
        send("article_read", "userId", String.valueOf(userId), "articleId", String.valueOf(articleId));
    }

    public static void recordRankPage(int type, String key) {
        send("rank_page", "type", String.valueOf(type), "key", key);
    }

    public static void trackRank(int rankType, String dayNum) {
        send("rank_page", "type", String.valueOf(rankType), "key", dayNum);
    }

    /* ads: type is the ad place (0 splash), adType the ad source of AdInfo */

    /** reason: 1, 2 switched off or limited, 3 none to show, 4 all failed. */
    public static void reportAdSkipped(int type, int reason) {
        send("ad_skipped", "type", String.valueOf(type), "reason", String.valueOf(reason));
    }

    public static void reportAdSelected(int type, String adId, int adType, int retried, int showType) {
        send("ad_selected", "type", String.valueOf(type), "adId", adId, "adType", String.valueOf(adType),
                "retried", String.valueOf(retried), "showType", String.valueOf(showType));
    }

    public static void reportAdShown(int type, String adId, int adType) {
        send("ad_show", "type", String.valueOf(type), "adId", adId, "adType", String.valueOf(adType));
    }

    public static void reportAdClick(int type, String adId, int adType) {
        send("ad_click", "type", String.valueOf(type), "adId", adId, "adType", String.valueOf(adType));
    }

    public static void reportAdSkip(int type, String adId, int adType) {
        send("ad_skip", "type", String.valueOf(type), "adId", adId, "adType", String.valueOf(adType));
    }

    public static void reportAdClose(String adId, int adType) {
        send("ad_close", "adId", adId, "adType", String.valueOf(adType));
    }

    public static void reportAdError(int type, String adId, int adType, int errorCode) {
        send("ad_error", "type", String.valueOf(type), "adId", adId, "adType", String.valueOf(adType),
                "errorCode", String.valueOf(errorCode));
    }

    /* audio playing: offsets, positions and durations in seconds */

    public static void trackPlayStart(String audioId, int articleId, String title, long offset) {
        send("sound_play_start", "audioId", audioId, "articleId", String.valueOf(articleId), "title", title,
                "offset", String.valueOf(offset));
    }

    public static void trackPlayResume(String audioId, int articleId, String title, long offset) {
        send("sound_play_resume", "audioId", audioId, "articleId", String.valueOf(articleId), "title", title,
                "offset", String.valueOf(offset));
    }

    /** isOver: 0 played to the end, 1 stopped before. */
    public static void trackPlayStop(String audioId, int articleId, String title, long offset, long position,
                                     long startTime, long duration, int isOver) {
        send("sound_play_stop", "audioId", audioId, "articleId", String.valueOf(articleId), "title", title,
                "offset", String.valueOf(offset), "position", String.valueOf(position),
                "startTime", String.valueOf(startTime), "duration", String.valueOf(duration),
                "isOver", String.valueOf(isOver));
    }

    public static void trackPlayPause(String audioId, int articleId, String title, long offset, long position,
                                      long startTime, long duration, int isOver) {
        send("sound_play_pause", "audioId", audioId, "articleId", String.valueOf(articleId), "title", title,
                "offset", String.valueOf(offset), "position", String.valueOf(position),
                "startTime", String.valueOf(startTime), "duration", String.valueOf(duration),
                "isOver", String.valueOf(isOver));
    }
}
