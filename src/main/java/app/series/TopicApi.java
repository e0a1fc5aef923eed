/*
 * Static wrappers for the topic and tag endpoints. Each method joins `TankeApplication.API_URL`
 * with a path and puts every argument into a map as a string. It then sends the request through
 * the `RequestService` singleton, which delivers the response to the caller's
 * `ResponseCallback<String>`. `followTopic` is the only POST; the rest are GETs. Most requests
 * carry the current user token; `listTopics` sends none, and `getTopicDetail` adds it only when it
 * is not blank.
 */
package app.series;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import api.ResponseCallback;
import api.RequestService;

import java.util.HashMap;
import java.util.Map;

import app.util.PageActions;
import app.util.StringUtils;

/**
 * 话题 API 封装：关注、列表、文章、搜索等查询
 */
public class TopicApi {
    /**
     * 关注或取消关注话题
     *
     * @param tagId    话题id
     * @param isFollow true为关注 false为取消
     * @param callback 请求回调
     */
    public static void followTopic(int tagId, boolean isFollow, boolean isAllowPush, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/topic/follow";
        Map<String, String> params = new HashMap<>();
        // The flags go to the server as "1" or "0", so a follow with push allowed sends
        // isFollowed=1 and isAllowPush=1.
        params.put("isFollowed", String.valueOf(isFollow ? 1 : 0));
        params.put("isAllowPush", String.valueOf(isAllowPush ? 1 : 0));
        params.put("tagId", String.valueOf(tagId));
        params.put("token", UserInfo.getInstance().getUserToken());
        // Follow changes server state and so goes as a POST, with the parameters sent as form
        // fields.
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * 分页获取用户关注的话题list
     *
     * @param orderType 排序规则
     * @param offset    偏移量
     * @param limit     请求数量
     * @param callback  请求回调
     */
    public static void listFollowedTopics(int orderType, int offset, int limit, ResponseCallback<String> callback) {
        // The sort order and paging values go through as numbers turned into text, with no checks
        // on range here.
        String url = TankeApplication.API_URL + "/topic/followedList";
        Map<String, String> params = new HashMap<>();
        params.put("orderType", String.valueOf(orderType));
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取话题标签list
     *
     * @param type     类型
     * @param offset   偏移数量
     * @param limit    请求数量
     * @param callback 请求回调
     */
    public static void listTags(int type, int offset, int limit, ResponseCallback<String> callback) {
        // `type` is passed through unchanged and picks which kind of tag list the server returns.
        String url = TankeApplication.API_URL + "/tags/list";
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        params.put("type", String.valueOf(type));
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取话题详情
     *
     * @param paramsMap 网络请求参数map
     * @param callback  请求回调
     */
    public static void getTopicDetail(Map<String, String> paramsMap, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/topic/detail";
        // This method writes "v", "userId" and possibly "token" into the caller's own map. That
        // map must therefore be mutable and non-null, and it is changed after the call.
        paramsMap.put("v", String.valueOf(80150));
        paramsMap.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        // Leaving out a blank token lets the detail be requested while logged out.
        if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
            paramsMap.put("token", UserInfo.getInstance().getUserToken());
        }
        RequestService.getInstance().sendGet(url, paramsMap, callback);
    }

    /**
     * 分页获取话题
     *
     * @param offset   偏移量
     * @param limit    请求数量
     * @param callback 请求回调
     */
    public static void listTopics(int offset, int limit, ResponseCallback<String> callback) {
        // No token is added here, so this list is requested the same way for every user.
        String url = TankeApplication.API_URL + "/topic/list";
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 分页获取话题下的热门文章
     *
     * @param tagId    话题id
     * @param offset   偏移量
     * @param limit    请求数量
     * @param callback 请求回调
     */
    public static void listHotArticles(int tagId, int limit, int offset, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/topic/hotArticle";
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("tagId", String.valueOf(tagId));
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 分页获取话题下的文章
     *
     * @param tagId    话题id
     * @param time     时间
     * @param limit    请求数量
     * @param callback 请求回调
     */
    public static void listTopicArticles(int tagId, int limit, long time, ResponseCallback<String> callback) {
        // This list pages by a `time` value rather than an offset: the caller passes a long time
        // and a limit instead of a position.
        String url = TankeApplication.API_URL + "/topic/article";
        Map<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(time));
        params.put("limit", String.valueOf(limit));
        params.put("tagId", String.valueOf(tagId));
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 按关键词搜索话题标签
     */
    public static void searchTags(int type, String word, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/tags/search";
        Map<String, String> params = new HashMap<>();
        // The search word is put into the map exactly as given, with no trimming or blank check.
        params.put("word", word);
        params.put("type", String.valueOf(type));
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

}
