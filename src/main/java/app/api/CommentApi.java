/*
 * Builds comment, top-comment, block-list and emoticon requests against API_URL and sends them
 * through the RequestService singleton, which delivers results to the supplied callback.
 * postComment, deleteComment and getComments take a type where 1 selects the audio endpoints and
 * any other value the article endpoints, which also changes some parameter names. The user id and
 * token are read at call time from PageActions, CommonUtils or the UserInfo singleton rather than
 * passed in. syncEmoticons is the only method that handles its own response, parsing it and
 * storing the result in EmoticonRepository.
 */
package app.api;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonEntity;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db2.MediaCacheDao;
import app.util.CommonUtils;
import app.util.PageActions;
import app.util.ResponseErrorHandler;
import app.util.StringUtils;
import app.view2.EmoticonRepository;
import api.RequestService;
import api.ResponseCallback;
import api.Result;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import org.apache.http.HttpException;

public class CommentApi {

    /**
     * Fills the caller's params map in place and posts it, so the map must be non-null and
     * mutable. For type 1 the text goes under "content" and the audio title is looked up in
     * MediaCacheDao; otherwise it goes under "comment". A non-positive articleId returns before
     * any request, so the listener is never called.
     */
    public static void postComment(int type, int articleId, String content, String recommendSource, Map<String, String> params, ResponseCallback<String> listener) {
        if (articleId <= 0) {
            return;
        }
        String url;
        if (type == 1) {
            url = TankeApplication.API_URL + "/audios/" + articleId + "/comments";
            MediaFileInfo fileInfo = MediaCacheDao.getInstance().getMediaFileInfoByAudioId(articleId + "");
            if (fileInfo != null) {
                params.put("audioName", fileInfo.getDetailTitle());
            }
            params.put("content", content);
        } else {
            url = TankeApplication.API_URL + "/article/" + articleId + "/comment";
            params.put("comment", content);
        }
        params.put("v", String.valueOf(80150));
        params.put("userId", String.valueOf(PageActions.getCurrentUserId()));

        // The token is added only when not blank, so a request can go out carrying only userId.
        if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
            params.put("token", UserInfo.getInstance().getUserToken() + "");
        }

        if (!TextUtils.isEmpty(recommendSource)) {
            params.put("recommendSource", recommendSource);
        }

        RequestService.getInstance().sendPost(url, params, listener);
    }

    /**
     * Audio deletions use the unversioned /audios path and article deletions the /v2 path; both
     * send the scene code as "scene". A non-positive articleId returns with no callback.
     */
    public static void deleteComment(int type, int articleId, final int acId, final int sceneCode, final ResponseCallback<String> listener) {
        if (articleId <= 0) {
            return;
        }
        String url;
        if (type == 1) {
            url = TankeApplication.API_URL + "/audios/" + articleId + "/comments/" + acId;
        } else {
            url = TankeApplication.API_URL + "/v2/article/" + articleId + "/comment/" + acId;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
            params.put("token", UserInfo.getInstance().getUserToken() + "");
        }
        params.put("scene", String.valueOf(sceneCode));

        RequestService.getInstance().sendDelete(url, params, listener);
    }

    /**
     * Pages through comments with offset and limit, sending sortCode as "order". userId is sent
     * only when positive, so a logged-out read omits it. The recommend source goes under
     * "rcmdSource" here, not "recommendSource" as in postComment.
     */
    public static void getComments(int type, int sortCode, int offset, int maxCount, int articleId, String recommendSource, final ResponseCallback<String> listener) {
        if (articleId <= 0) {
            return;
        }
        String url;
        if (type == 1) {
            url = TankeApplication.API_URL + "/audios/" + articleId + "/comments";
        } else {
            url = TankeApplication.API_URL + "/v2/article/" + articleId + "/comments";
        }
        Map<String, String> params = new HashMap<>();
        final int userId = CommonUtils.getUserId();
        if (userId > 0) {
            params.put("userId", userId + "");
        }
        params.put("offset", offset + "");
        params.put("limit", maxCount + "");
        params.put("order", sortCode + "");
        if (!TextUtils.isEmpty(recommendSource)) {
            params.put("rcmdSource", recommendSource);
        }

        RequestService.getInstance().sendGet(url, params, listener);
    }

    /**
     * The userId argument is sent as "authorId", while the acting user comes from PageActions. The
     * token is added without the blank check that postComment uses.
     */
    public static void setTopComment(int articleId, int acId, int userId, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/article/" + articleId + "/topcomment";
        Map<String, String> params = new HashMap<>();
        params.put("authorId", String.valueOf(userId));
        params.put("commentId", String.valueOf(acId));
        params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(url, params, listener);
    }

    /**
     * Takes the same parameters as setTopComment, except that the comment id moves into the URL
     * path and the request is a DELETE.
     */
    public static void unsetTopComment(int articleId, int acId, int userId, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/article/" + articleId + "/topcomment/" + acId;
        Map<String, String> params = new HashMap<>();
        params.put("authorId", String.valueOf(userId));
        params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendDelete(url, params, listener);
    }

    public static void getBlockList(final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/user/block";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, listener);
    }

    /**
     * Block and unblock share the URL /user/block/{id}; only the HTTP method, POST here or DELETE
     * in unblockUser, decides the action.
     */
    public static void blockUser(int userId, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/user/block/" + userId;
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(url, params, listener);
    }

    public static void unblockUser(int userId, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/user/block/" + userId;
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendDelete(url, params, listener);
    }


    /**
     * There is no type or sort code here: the /hots suffix picks the ordering, and
     * getNewestComments differs only in using /newest.
     */
    public static void getHotComments(int offset, int limit, int articleId, final ResponseCallback<String> listener) {
        if (articleId <= 0) {
            return;
        }

        String url = TankeApplication.API_URL + "/v2/articles/" + articleId + "/comments/hots";
        Map<String, String> params = new HashMap<>();
        int userId = CommonUtils.getUserId();
        if (userId > 0) {
            params.put("userId", userId + "");
        }

        params.put("offset", offset + "");
        params.put("limit", limit + "");

        RequestService.getInstance().sendGet(url, params, listener);
    }

    public static void getNewestComments(int offset, int limit, int articleId, final ResponseCallback<String> listener) {
        if (articleId <= 0) {
            return;
        }

        String url = TankeApplication.API_URL + "/v2/articles/" + articleId + "/comments/newest";
        Map<String, String> params = new HashMap<>();
        int userId = CommonUtils.getUserId();
        if (userId > 0) {
            params.put("userId", userId + "");
        }

        params.put("offset", offset + "");
        params.put("limit", limit + "");

        RequestService.getInstance().sendGet(url, params, listener);
    }

    /**
     * There is no articleId guard, so a zero or negative id is sent as is.
     */
    public static void getTailComments(int articleId, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/articles/tail/comments";
        Map<String, String> params = new HashMap<>();
        params.put("articleId", String.valueOf(articleId));
        params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        RequestService.getInstance().sendGet(url, params, listener);
    }

    /**
     * Paging uses only offset; no limit is sent.
     */
    public static void getBlockedUsers(int offset, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/block/users";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("offset", String.valueOf(offset));

        RequestService.getInstance().sendGet(url, params, listener);
    }

    public static void doNothing() {

    }

    /**
     * Follows the same userId and rcmdSource rules as getComments, adds a scene code, and uses the
     * /v5 endpoint.
     */
    public static void getCommentsV5(int offset, int limit, int articleId, int scene, String rcmdSource, final ResponseCallback<String> listener) {
        if (articleId <= 0) {
            return;
        }
        String url = TankeApplication.API_URL + "/v5/articles/" + articleId + "/comments";
        Map<String, String> params = new HashMap<>();
        int userId = CommonUtils.getUserId();
        if (userId > 0) {
            params.put("userId", userId + "");
        }

        params.put("offset", offset + "");
        params.put("limit", limit + "");
        params.put("scene", scene + "");
        if (!TextUtils.isEmpty(rcmdSource)) {
            params.put("rcmdSource", rcmdSource);
        }

        RequestService.getInstance().sendGet(url, params, listener);
    }

    /**
     * Fetches the emoticon set with no parameters. Network errors are ignored, so whatever set is
     * stored stays as it was.
     */
    public static void syncEmoticons() {
        String url = TankeApplication.API_URL + "/emojis";
        HashMap<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException e, String s) {
                //do nothing
            }

            @Override
            public void onResponse(Result result) {
                try {
                    // result.data is turned into a string and reparsed. Any parse or
                    // entity-building failure falls into the catch, which prints the trace and
                    // saves nothing.
                    JSONObject data = JSON.parseObject(result.data.toString());
                    // Processing continues only when handleResponseError returns true; null is
                    // passed as its callback argument.
                    if (ResponseErrorHandler.handleResponseError(data, null)) {
                        List<EmoticonEntity> list = new ArrayList<>();
                        // Saving happens only when the "emojis" key exists. If that key maps to
                        // null the list stays empty, so {"emojis":null} stores an empty list.
                        if (data.containsKey("emojis")) {
                            JSONArray array = data.getJSONArray("emojis");
                            if (array != null) {
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject emojiData = array.getJSONObject(i);
                                    list.add(new EmoticonEntity(emojiData));
                                }
                            }
                            EmoticonRepository.saveEmoticons(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
