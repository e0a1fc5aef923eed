/*
 * Builds discovery, ranking, recommendation and search requests. Each method joins
 * TankeApplication.API_URL with a path, fills a string parameter map, and issues a GET through the
 * RequestService singleton, leaving all response handling to the caller's callback. Identity is
 * attached in differing ways: some methods send the login token only when logged in, some send the
 * numeric user id or a stored temporary id for guests, and the searches send UserInfo's userId
 * directly. No state is kept between calls.
 */
package app.api;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.AppPrefs;
import app.util.CommonUtils;

// searches

public class DiscoveryApi {

    /**
     * A null query leaves q out of the map instead of sending an empty value.
     */
    public static void autocomplete(String q, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/v9/searches/autocomplete";
        Map<String, String> wrappedParams = new HashMap<String, String>();
        if (q != null) {
            wrappedParams.put("q", q);
        }
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET /{env}/articles/contributions
    public static void getContributions(ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/articles/contributions";
        Map<String, String> wrappedParams = new HashMap<String, String>();
        // The token is added only when CommonUtils reports a login, so guests get the same
        // endpoint without it.
        if (CommonUtils.isLoggedIn()) {
            wrappedParams.put("token", UserInfo.getInstance().getUserToken());
        }
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET /{env}/rcmd/everyday
    public static void getEverydayRecommend(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/rcmd/everyday";
        HashMap<String, String> wrappedParams = new HashMap<String, String>();
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET /{env}/discovery/floor
    public static void getDiscoveryFloor(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/discovery/floor";
        HashMap<String, String> wrappedParams = new HashMap<String, String>();
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET /{env}/discovery/floor/detail
    public static void getFloorDetail(int floorId, int offset, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/discovery/floor/detail";
        Map<String, String> wrappedParams = new HashMap<String, String>();
        wrappedParams.put("floorId", String.valueOf(floorId));
        wrappedParams.put("offset", String.valueOf(offset));
        // The page size is fixed at 10, so callers paging through a floor advance offset in steps
        // of 10.
        wrappedParams.put("limit", "10");
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET /{env}/discovery/page/manual
    public static void getManualPage(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/discovery/page/manual";
        Map<String, String> wrappedParams = new HashMap<String, String>();
        String userId;
        // Logged-in users are identified by their numeric id, and guests fall back to the
        // temporary id from AppPrefs; the userId key is put in both cases.
        if (UserInfo.getInstance().isLogin()) {
            userId = "" + UserInfo.getInstance().userId;
        } else {
            userId = AppPrefs.getTempUserId();
        }
        wrappedParams.put("userId", userId);
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET /{env}/discovery/ranks
    public static void getRanks(int offset, int limit, int bookType, int showType,
            ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/discovery/ranks";
        Map<String, String> wrappedParams = new HashMap<String, String>();
        String userId;
        // Same choice between the login id and the temporary id as getManualPage.
        if (UserInfo.getInstance().isLogin()) {
            userId = "" + UserInfo.getInstance().userId;
        } else {
            userId = AppPrefs.getTempUserId();
        }
        wrappedParams.put("userId", userId);
        wrappedParams.put("offset", String.valueOf(offset));
        wrappedParams.put("limit", String.valueOf(limit));
        wrappedParams.put("bookType", String.valueOf(bookType));
        wrappedParams.put("showType", String.valueOf(showType));
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET /{env}/v7/discovery/recommendation
    public static void getRecommendation(int appSceneType, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/v7/discovery/recommendation";
        Map<String, String> wrappedParams = new HashMap<>();
        wrappedParams.put("appSceneType", appSceneType + "");

        String userId;
        // Same login-or-temporary id rule; appSceneType is sent as its decimal text, e.g. 3
        // becomes "3".
        if (UserInfo.getInstance().isLogin()) {
            userId = UserInfo.getInstance().userId + "";
        } else {
            userId = AppPrefs.getTempUserId();
        }

        wrappedParams.put("userId", userId);
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET /{env}/v2/hotkeys
    public static void getHotkeys(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/v2/hotkeys";
        Map<String, String> wrappedParams = new HashMap<>();
        // As in getContributions, the token is sent only for a logged-in user.
        if (CommonUtils.isLoggedIn()) {
            wrappedParams.put("token", UserInfo.getInstance().getUserToken());
        }
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET v2/tags 获取分类的tag
    public static void getTags(ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/v2/tags";
        HashMap<String, String> wrappedParams = new HashMap<>();
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // searches/tags 根据tag搜索文章
    public static void searchByTags(List<TagItemModel> tags, long userId, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/searches/tags";
        Map<String, String> wrappedParams = new HashMap<>();

        // Joins the tag names with commas and no trailing separator: tags named a, b, c give
        // "a,b,c", and an empty list sends an empty tags value.
        String t = "";
        for (int i = 0; i < tags.size(); i++) {
            if (i == tags.size() - 1) {
                t = t + tags.get(i).getTagName(false);
            } else {
                t = t + tags.get(i).getTagName(false) + ",";
            }
        }

        wrappedParams.put("tags", t);

        // Unlike the other methods here, userId comes from the caller rather than from UserInfo.
        wrappedParams.put("userId", "" + userId);
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    //获取搜索结果
    //GET /{env}/v12/searches
    public static void search(String q, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/v12/searches";
        Map<String, String> wrappedParams = new HashMap<String, String>();

        // The userId key is omitted when the id is 0 or below.
        int userId = UserInfo.getInstance().userId;
        if (userId > 0) {
            wrappedParams.put("userId", "" + userId);
        }

        if (q != null) {
            wrappedParams.put("q", q);
        }

        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    public static void searchByType(int searchType, String q, int offset, int limit,
            ResponseCallback<String> callback) {
        // searchType is formatted into the path, e.g. 2 gives /v5/searches/type/2.
        String url = TankeApplication.API_URL + String.format("/v5/searches/type/%d", searchType);
        Map<String, String> wrappedParams = new HashMap<String, String>();

        // Here userId is sent unconditionally, even when it is 0, unlike search.
        wrappedParams.put("userId", "" + UserInfo.getInstance().userId);

        if (q != null) {
            wrappedParams.put("q", q);
        }

        wrappedParams.put("offset", "" + offset);
        // A limit of 0 or below leaves the limit key out; offset is always sent.
        if (limit > 0) {
            wrappedParams.put("limit", "" + limit);
        }
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    /**
     * 按类型搜索
     */
    // GET /{env}/searches/types/{type}
    public static void searchByTypes(int searchType, String q, int offset, int limit,
            ResponseCallback<String> callback) {
        // Differs from searchByType in the path, which is /searches/types/ without a version
        // prefix, and in the q check below.
        String url = TankeApplication.API_URL + String.format("/searches/types/%d", searchType);
        Map<String, String> wrappedParams = new HashMap<>();

        wrappedParams.put("userId", "" + UserInfo.getInstance().userId);

        // TextUtils.isEmpty drops both null and empty queries, whereas searchByType still sends an
        // empty q.
        if (!TextUtils.isEmpty(q)) {
            wrappedParams.put("q", q);
        }

        wrappedParams.put("offset", String.valueOf(offset));
        if (limit > 0) {
            wrappedParams.put("limit", String.valueOf(limit));
        }
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

}
