/*
 * Sends like-related requests for the signed-in user through RequestService, taking the token and
 * userId from the UserInfo singleton at call time. One method issues a DELETE on an article's like
 * resource and the other fetches a paged list of liked articles.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

/**
 * 喜欢（赞）功能API
 */
public class LikeApi {
    /**
     * 取消喜欢文章
     * @param articleId 文章id
     * @param callback 回调接口
     */
    public static void likeArticle(int articleId, final ResponseCallback<String> callback) {
        // Ids of zero or below return without sending a request or invoking the callback.
        if (articleId <= 0) {
            return;
        }
        UserInfo userInfo = UserInfo.getInstance();
        String url = TankeApplication.API_URL + "/article/" + articleId + "/like";
        Map<String,String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("userId", Integer.toString(userInfo.userId));
        // The article id travels both in the path and as the articleId parameter.
        params.put("articleId", Integer.toString(articleId));
        RequestService.getInstance().sendDelete(url, params, callback);
    }

    /**
     * 获取喜欢（赞）过的文章
     * @param offset 分页偏移
     * @param num 分页数量
     * @param callback 回调接口
     */
    public static void getLikedArticles(int offset, int num, final ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        // %d formats userId as a decimal integer, so user 7 yields API_URL + "/7/likes/articles".
        String url = String.format("%s/%d/likes/articles", TankeApplication.API_URL, userInfo.userId);
        Map<String,String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("userId", Integer.toString(userInfo.userId));
        params.put("offset", Integer.toString(offset));
        params.put("limit", Integer.toString(num));
        RequestService.getInstance().sendGet(url, params, callback);
    }
}
