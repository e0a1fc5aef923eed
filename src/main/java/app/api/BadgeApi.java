/*
 * Wraps badge endpoints: listing all badges, listing a user's badges, listing the holders of one
 * badge, and posting to use or cancel a badge. Most operations come in pairs. The plain method
 * reads the current token from the UserInfo singleton and forwards to a WithToken variant that
 * takes the token explicitly. Each request is a URL plus a string map handed to RequestService,
 * which passes the reply to the callback.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.CommonUtils;

public class BadgeApi {
    /**
     * This puts whatever getUserToken returns, without the emptiness check that the WithToken list
     * methods apply.
     */
    public static void listBadges(int offset, int limit, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/badge/list";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void listUserBadges(int offset, int limit, ResponseCallback<String> callback) {
        listUserBadgesWithToken(UserInfo.getInstance().getUserToken(), offset, limit, callback);
    }

    public static void listUserBadgesWithToken(String token, int offset, int limit, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/badge/user/list";
        Map<String, String> params = new HashMap<>();
        // An empty token is left out and the request still goes out; offset and limit are sent
        // either way.
        if (!CommonUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void listBadgeUsers(int badgeId, int offset, int limit, ResponseCallback<String> callback) {
        listBadgeUsersWithToken(badgeId, UserInfo.getInstance().getUserToken(), offset, limit, callback);
    }

    public static void listBadgeUsersWithToken(int badgeId, String token, int offset, int limit, ResponseCallback<String> callback) {
        // The badge id sits in the path, so badgeId 7 gives "/badge/7/list". It is not checked for
        // being positive.
        String url = TankeApplication.API_URL + "/badge/" + badgeId + "/list";
        Map<String, String> params = new HashMap<>();
        if (!CommonUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void useBadge(int badgeId, ResponseCallback<String> callback) {
        useBadgeWithToken(UserInfo.getInstance().getUserToken(), badgeId, callback);
    }

    public static void useBadgeWithToken(String token, int badgeId, ResponseCallback<String> callback) {
        // Writing actions need a token: with an empty one the method returns and the callback is
        // never called.
        if (CommonUtils.isEmpty(token)) {
            return;
        }
        String url = TankeApplication.API_URL + "/badge/use";
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("badgeId", String.valueOf(badgeId));
        RequestService.getInstance().sendPost(url, params, callback);
    }

    public static void cancelBadge(int badgeId, ResponseCallback<String> callback) {
        cancelBadgeWithToken(UserInfo.getInstance().getUserToken(), badgeId, callback);
    }

    public static void cancelBadgeWithToken(String token, int badgeId, ResponseCallback<String> callback) {
        if (CommonUtils.isEmpty(token)) {
            return;
        }
        // Takes the same parameters and guard as useBadgeWithToken, posted to the cancel path
        // instead.
        String url = TankeApplication.API_URL + "/badge/use/cancel";
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("badgeId", String.valueOf(badgeId));
        RequestService.getInstance().sendPost(url, params, callback);
    }
}
