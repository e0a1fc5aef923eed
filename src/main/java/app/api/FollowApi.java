/*
 * Issues follow-relation requests: follow and unfollow add or remove a relation to a target user,
 * and the list calls page through following, followers and article reactions. Follow and unfollow
 * need a stored token and return without sending or calling back otherwise, and each reports an
 * analytics event before its request. The list calls hand the response straight to the caller's
 * callback.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.page.type.SortOrder;

public class FollowApi {

    /** 添加关注关系 **/
    public static void follow(int userId, String rcmdSource, ResponseCallback<String> cb) {
        // Without a token nothing is sent and cb is never called, so a caller waiting on it gets
        // no answer in this case.
        if (CommonUtils.isEmpty(UserInfo.getInstance().getUserToken())) {
            return;
        }
        // The event is reported before the request is sent, so it is recorded even if the request
        // then fails.
        Analytics.reportEvent("1144", "/null," + userId);
        String url = TankeApplication.API_URL + "/follow";
        Map<String, String> wrappedParams = new HashMap<>();
        wrappedParams.put("token", UserInfo.getInstance().getUserToken());
        wrappedParams.put("followUserId", Integer.toString(userId));

        // rcmdSource is added only when StringUtils.isValidText accepts it.
        if (StringUtils.isValidText(rcmdSource)) {
            wrappedParams.put("rcmdSource", rcmdSource);
        }
        RequestService.getInstance().sendPost(url, wrappedParams, cb);
    }

    /** 取消关注关系 **/
    public static void unfollow(int userId, ResponseCallback<String> cb) {
        if (CommonUtils.isEmpty(UserInfo.getInstance().getUserToken())) {
            return;
        }
        Analytics.reportEvent("1145", "/null," + userId);
        String url = TankeApplication.API_URL + "/follow";
        Map<String, String> wrappedParams = new HashMap<>();
        wrappedParams.put("token", UserInfo.getInstance().getUserToken());
        wrappedParams.put("followUserId", Integer.toString(userId));
        // Unfollow uses the same URL and parameters as follow, differing only in the DELETE method
        // and the absent rcmdSource.
        RequestService.getInstance().sendDelete(url, wrappedParams, cb);
    }

    // GET /{env}/v2/{id}/following
    public static void getFollowing(int offset, int limit, int isBook, int orderBy, ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        // isBook fills the path segment, e.g. 1 yields /v2/1/following.
        String url = String.format("%s/v2/%d/following", TankeApplication.API_URL, isBook);
        Map<String, String> wrappedParams = new HashMap<>();

        // Appending an empty string turns a null token into the text "null", so the key is always
        // present; userId is added only for a logged-in user.
        wrappedParams.put("token", UserInfo.getInstance().getUserToken() + "");
        if (userInfo.isLogin()) {
            wrappedParams.put("userId", Integer.toString(userInfo.userId));
        }
        wrappedParams.put("offset", Integer.toString(offset));
        wrappedParams.put("limit", Integer.toString(limit));
        wrappedParams.put("orderBy", Integer.toString(orderBy));
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET /{env}/v2/{id}/followers
    public static void getFollowers(SortOrder order, int offset, int limit, int bookId,
            ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        String url = String.format("%s/v2/%d/followers", TankeApplication.API_URL, bookId);
        Map<String, String> wrappedParams = new HashMap<>();
        wrappedParams.put("token", UserInfo.getInstance().getUserToken() + "");
        // SortOrder.None leaves orderBy out; any other order sends the number from getValue.
        if (order != SortOrder.None) {
            wrappedParams.put("orderBy", Integer.toString(order.getValue()));
        }
        if (userInfo.isLogin()) {
            wrappedParams.put("userId", Integer.toString(userInfo.userId));
        }
        wrappedParams.put("offset", Integer.toString(offset));
        wrappedParams.put("limit", Integer.toString(limit));
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }

    // GET /{env}/v4/{articleId}/reactions
    public static void getReactions(int offset, int limit, int articleId, ResponseCallback<String> callback) {
        // The article id goes into the path; only paging parameters are in the query.
        String url = TankeApplication.API_URL + "/v4/" + articleId + "/reactions";
        Map<String, String> wrappedParams = new HashMap<String, String>();
        wrappedParams.put("offset", Integer.toString(offset));
        wrappedParams.put("limit", Integer.toString(limit));
        RequestService.getInstance().sendGet(url, wrappedParams, callback);
    }
}
