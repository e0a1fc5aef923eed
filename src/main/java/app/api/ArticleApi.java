/*
 * Sends requests about one article. POST and DELETE on the same like URL add or remove the current
 * user's like, and GET requests fetch paged like lists, reaction lists and reaction counts. Each
 * method reads the user from the UserInfo singleton only where it needs it and hands the finished
 * URL and string map to RequestService. Every method returns without sending anything, and without
 * calling the callback, when articleId is zero or negative.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class ArticleApi {

    /**
     * 赞一篇文章
     */
    public static void likeArticle(int articleId, ResponseCallback<String> callback) {
        // Because of this guard the callback is never invoked for an invalid id, so a caller
        // waiting on it gets no signal.
        if (articleId <= 0) {
            return;
        }
        UserInfo userInfo = UserInfo.getInstance();
        String url = TankeApplication.API_URL + "/article/"+articleId+"/like/";
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("userId", "" + Integer.toString(userInfo.userId));
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * 取消赞
     */
    public static void unlikeArticle(int articleId, ResponseCallback<String> callback) {
        if (articleId <= 0) {
            return;
        }
        UserInfo userInfo = UserInfo.getInstance();
        // The URL and parameters match likeArticle; only the HTTP verb, DELETE, makes this remove
        // the like.
        String url = TankeApplication.API_URL + "/article/"+articleId+"/like/";
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("userId", "" + Integer.toString(userInfo.userId));
        RequestService.getInstance().sendDelete(url, params, callback);
    }

    /**
     * 文章喜欢列表
     */
    public static void listArticleLikes(int offset, int limit, int articleId, ResponseCallback<String> callback) {
        if (articleId <= 0) {
            return;
        }
        // %s formats the int id as decimal text, so id 42 gives API_URL + "/article/42/likes". The
        // path uses the singular "article", while the reaction paths use "articles".
        String url = String.format("%s/article/%s/likes", TankeApplication.API_URL, articleId);
        Map<String, String> params = new HashMap<>();
        params.put("offset", Integer.toString(offset));
        params.put("limit", Integer.toString(limit));
        params.put("userId", Integer.toString(UserInfo.getInstance().userId));
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 文章互动列表
     */
    public static void listArticleReactions(int offset, int limit, int articleId, int type, ResponseCallback<String> callback) {
        if (articleId <= 0) {
            return;
        }
        String url = TankeApplication.API_URL + "/articles/"+articleId+"/reactions";
        Map<String, String> params = new HashMap<>();
        // type, offset and limit go out as decimal strings. No token is sent, only the current
        // userId.
        params.put("type", "" + type);
        params.put("offset", "" + offset);
        params.put("limit", "" + limit);
        params.put("userId", "" + UserInfo.getInstance().userId);
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 文章互动数量统计
     */
    public static void listArticleReactionNums(int articleId, ResponseCallback<String> callback) {
        if (articleId <= 0) {
            return;
        }
        String url = TankeApplication.API_URL + "/articles/"+articleId+"/reactionNums";
        // This sends an empty parameter map, so the request depends only on the id in the path.
        HashMap<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, callback);
    }

}
