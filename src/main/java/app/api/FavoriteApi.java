/*
 * Builds authenticated requests for a user's favorites and hands them to the shared RequestService
 * singleton: a POST to add, a DELETE to remove and a paged GET to list. Each method reads the
 * token and userId from the UserInfo singleton at call time, so the request reflects whoever is
 * signed in at that moment, and the server reply reaches the caller's ResponseCallback untouched.
 */
package app.api;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

/**
 * 收藏功能的API
 */
public class FavoriteApi {

    /**
     * 添加收藏
     * @param articleId 文章id
     * @param recommendSource 推荐来源
     * @param callback 回调接口
     */
    public static void addFavorite(int articleId, String recommendSource, final ResponseCallback<String> callback) {
        // An id of zero or below returns silently, so no request is sent and the callback is never
        // invoked; callers must not wait on it in that case.
        if (articleId <= 0) {
            return;
        }
        UserInfo userInfo = UserInfo.getInstance();
        String url = TankeApplication.API_URL + "/favorite/" + articleId;
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("userId", Integer.toString(userInfo.userId));
        // recommendSource is left out entirely when null or empty rather than sent blank.
        if (!TextUtils.isEmpty(recommendSource)) {
            params.put("recommendSource", recommendSource);
        }
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * 移除收藏
     */
    public static void removeFavorite(int articleId, final ResponseCallback<String> callback) {
        if (articleId <= 0) {
            return;
        }
        UserInfo userInfo = UserInfo.getInstance();
        String url = TankeApplication.API_URL + "/favorite/" + articleId;
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("userId", Integer.toString(userInfo.userId));
        RequestService.getInstance().sendDelete(url, params, callback);
    }

    /**
     * 获取用户的全部收藏列表
     * @param offset 分页偏移
     * @param num 分页数量
     * @param callback 回调接口
     */
    public static void getFavorites(int offset, int num, final ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        // The user id goes both into the path and into the parameters; e.g. user 42 requests
        // API_URL + "/v2/42/favorites" with userId=42, plus offset and limit.
        String url = TankeApplication.API_URL + "/v2/" + userInfo.userId + "/favorites";
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("userId", Integer.toString(userInfo.userId));
        params.put("offset", Integer.toString(offset));
        params.put("limit", Integer.toString(num));
        RequestService.getInstance().sendGet(url, params, callback);
    }
}
