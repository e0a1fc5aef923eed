/*
 * Posts, deletes and lists replies to a comment, choosing audio endpoints when type is 1 and
 * article endpoints otherwise. On the audio side a reply is itself a comment on the audio, tied to
 * its parent through "parentId". Article replies instead nest under the comment id in the URL
 * path. Each method returns without calling the listener when articleId <= 0.
 */
package app.api;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.db2.MediaCacheDao;

public class ReplyApi {

    /**
     * Audio replies carry the parent comment id as "parentId", plus the cached audio title when
     * MediaCacheDao has one. Article replies carry the recommend source only when it is non-empty.
     */
    public static void postReply(int type, int articleId, int acId, int beReplyUserId, String content, String recommendSource, final ResponseCallback<String> listener) {
        if (articleId <= 0) {
            return;
        }
        String url;
        Map<String, String> params = new HashMap<>();
        if (type == 1) {
            url = TankeApplication.API_URL + "/audios/" + articleId + "/comments/";
            MediaFileInfo fileInfo = MediaCacheDao.getInstance().getMediaFileInfoByAudioId(articleId + "");
            if (fileInfo != null) {
                params.put("audioName", fileInfo.getDetailTitle());
            }
            params.put("content", content);
            params.put("parentId", acId + "");
        } else {
            url = TankeApplication.API_URL + "/article/" + articleId + "/comment/" + acId + "/reply";

            if (!TextUtils.isEmpty(recommendSource))
                params.put("recommendSource", recommendSource);

        }
        // beReplyUserId is sent only when positive, so passing 0 leaves it out.
        if (beReplyUserId > 0) {
            params.put("beReplyUserId", String.valueOf(beReplyUserId));
        }
        params.put("token", UserInfo.getInstance().getUserToken());
        // Content is added after the branch, so it goes out for both types.
        params.put("content", content);

        RequestService.getInstance().sendPost(url, params, listener);
    }

    /**
     * For audio, the reply id is the comment id in the path and acId is sent as "parentId". For
     * articles, both ids sit in the path. The token is added without a blank check.
     */
    public static void deleteReply(int type, int articleId, int acId, int replyId, int sceneCode, final ResponseCallback<String> listener) {
        if (articleId <= 0) {
            return;
        }
        String url;
        Map<String, String> params = new HashMap<>();

        if (type == 1) {
            url = TankeApplication.API_URL + "/audios/" + articleId + "/comments/" + replyId;
            params.put("parentId", acId + "");
        } else {
            url = TankeApplication.API_URL + "/article/" + articleId + "/comment/" + acId + "/reply/" + replyId;
        }

        params.put("scene", String.valueOf(sceneCode));
        params.put("token", UserInfo.getInstance().getUserToken());

        RequestService.getInstance().sendDelete(url, params, listener);
    }

    public static void getReplies(int type, int offset, int limit, int articleId, int acId, final ResponseCallback<String> listener) {
        if (articleId <= 0) {
            return;
        }
        String url;
        Map<String, String> params = new HashMap<>();
        if (type == 1) {
            url = TankeApplication.API_URL + "/audios/" + articleId + "/comments/" + acId + "/replies";
            // Audio listings send acId both in the path and as a query parameter.
            params.put("acId", Integer.toString(acId));
        } else {
            url = TankeApplication.API_URL + "/v2/articles/" + articleId + "/comments/" + acId + "/replies";
        }
        // The token is added only for a logged-in user, so an anonymous read omits it.
        if (UserInfo.getInstance().isLogin())
            params.put("token", UserInfo.getInstance().getUserToken());

        params.put("offset", Integer.toString(offset));
        params.put("limit", Integer.toString(limit));

        RequestService.getInstance().sendGet(url, params, listener);
    }
}
