/*
 * Static request helpers for trends and for their comments, replies and likes. Each helper builds
 * a URL from TankeApplication.API_URL plus a fixed path and puts its arguments into a parameter
 * map as strings, together with the current user's token from UserInfo. It then hands the map to
 * the RequestService singleton as a GET, POST or DELETE, and results reach the caller only through
 * the given callback. Several helpers share one path and differ only in HTTP method, so the method
 * chosen here decides what the server does.
 */
package app.trend;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import api.ResponseCallback;
import api.RequestService;

import java.util.HashMap;
import java.util.Map;

public class TrendApi {
    /**
     * Sends a GET for a single comment, identified by trendId and commentId.
     */
    public static void getCommentDetails(int trendId, int commentId, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/trends/comments/details";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("trendId", String.valueOf(trendId));
        parameters.put("commentId", String.valueOf(commentId));
        parameters.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, parameters, responseCallback);
    }

    /**
     * The caller's map is changed in place: token is added, overwriting any existing token entry,
     * and a null map is replaced by a new one. getUserTrends, getUserTrendReplies and postTrend
     * handle their maps the same way.
     */
    public static void getComments(Map<String, String> map, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/trends/comments";
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, map, responseCallback);
    }

    public static void getTrendDetails(int trendId, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/trends/details";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("trendId", String.valueOf(trendId));
        parameters.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, parameters, responseCallback);
    }

    public static void getUserTrends(Map<String, String> map, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/users/trends";
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, map, responseCallback);
    }

    /**
     * All three numbers are sent as decimal strings, with no range check.
     */
    public static void getReactions(int objectId, int objectType, int offset, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/trends/reactions";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("objectId", String.valueOf(objectId));
        parameters.put("objectType", String.valueOf(objectType));
        parameters.put("offset", String.valueOf(offset));
        parameters.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, parameters, responseCallback);
    }

    public static void getUserTrendReplies(Map<String, String> map, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/users/trends/replies";
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, map, responseCallback);
    }

    /**
     * A replyId above 0 targets a reply: replyId 5 sends to /trends/replies/like with replyId=5,
     * while replyId 0 or below goes to /trends/comments/like with no replyId parameter. When like
     * is true the request is a POST; otherwise a DELETE goes to the same URL.
     */
    public static void likeCommentOrReply(int trendId, int commentId, int replyId, boolean like, ResponseCallback<String> responseCallback) {
        String requestUrl;
        String url = TankeApplication.API_URL;
        if (replyId > 0) {
            requestUrl = url + "/trends/replies/like";
        } else {
            requestUrl = url + "/trends/comments/like";
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("trendId", String.valueOf(trendId));
        parameters.put("commentId", String.valueOf(commentId));
        if (replyId > 0) {
            parameters.put("replyId", String.valueOf(replyId));
        }
        parameters.put("token", UserInfo.getInstance().getUserToken());
        if (like) {
            RequestService.getInstance().sendPost(requestUrl, parameters, responseCallback);
            return;
        }
        RequestService.getInstance().sendDelete(requestUrl, parameters, responseCallback);
    }

    /**
     * Uses the same POST-or-DELETE choice as likeCommentOrReply, here for a whole trend.
     */
    public static void likeTrend(int trendId, boolean like, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/trends/users/like";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("trendId", String.valueOf(trendId));
        parameters.put("token", UserInfo.getInstance().getUserToken());
        if (like) {
            RequestService.getInstance().sendPost(url, parameters, responseCallback);
            return;
        }
        RequestService.getInstance().sendDelete(url, parameters, responseCallback);
    }

    /**
     * Uses the same path as getComments and requestComment; only the POST method sets this request
     * apart.
     */
    public static void postComment(int trendId, String comment, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/trends/comments";
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("trendId", String.valueOf(trendId));
        parameters.put("comment", comment);
        parameters.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(url, parameters, responseCallback);
    }

    public static void postTrend(Map<String, String> map, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/custom/trend";
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(url, map, responseCallback);
    }

    /**
     * Sends a POST to the same path that replyToComment sends a DELETE to.
     */
    public static void postReply(int trendId, int commentId, String replyContent, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/trends/comments/reply";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("trendId", String.valueOf(trendId));
        parameters.put("commentId", String.valueOf(commentId));
        parameters.put("replyContent", replyContent);
        parameters.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(url, parameters, responseCallback);
    }

    /**
     * Sends a DELETE to /trends/comments/reply for the reply given by replyId, under commentId and
     * trendId.
     */
    public static void replyToComment(int trendId, int commentId, int replyId, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/trends/comments/reply";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("trendId", String.valueOf(trendId));
        parameters.put("commentId", String.valueOf(commentId));
        parameters.put("replyId", String.valueOf(replyId));
        parameters.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendDelete(url, parameters, responseCallback);
    }

    /**
     * Sends a DELETE, not a GET, to /trends/comments with the trend and comment ids.
     */
    public static void requestComment(int trendId, int commentId, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/trends/comments";
        Map<String, String> parameters = new HashMap<>();
        parameters.put("trendId", String.valueOf(trendId));
        parameters.put("commentId", String.valueOf(commentId));
        parameters.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendDelete(url, parameters, responseCallback);
    }
}
