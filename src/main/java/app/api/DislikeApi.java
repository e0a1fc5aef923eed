/*
 * A stateless singleton for dislike requests. getDislikeList, sendDislikeBehavior and
 * submitDislikeText take a DislikeDataCallback and return silently when it is null. Each of the
 * three wraps that callback in an adapter, DislikeListCallback, DislikeBehaviorCallback or
 * DislikeTextCallback, which parses the response. The other methods pass their ResponseCallback
 * through unchanged. One path, "/behavior/dislikes", serves delete, submit-text and list requests,
 * told apart only by the HTTP verb.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.RequestService;
import api.ResponseCallback;
import app.util.AppPrefs;
import app.util.PageActions;
import app.util.StringUtils;

public final class DislikeApi {

    /**
     * The class declares no fields, so sharing this one instance carries no state between calls.
     */
    @NotNull
    public static final DislikeApi INSTANCE = new DislikeApi();

    // 删除不喜欢记录
    public final void sendDislikeBehavior(int itemId, int type, @Nullable DislikeDataCallback callback) {
        // Without a callback, no request is sent at all.
        if (callback == null)
            return;
        String url = TankeApplication.API_URL + "/behavior/dislikes";
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        map.put("itemId", String.valueOf(itemId));
        map.put("type", String.valueOf(type));
        // Sent as a DELETE with itemId and type as parameters.
        RequestService.getInstance().sendDelete(url, map, new DislikeBehaviorCallback(callback));
    }

    // 提交不喜欢标签
    public final void submitDislikeTags(@NotNull String tags, @NotNull ResponseCallback<String> callBack) {
        String url = TankeApplication.API_URL + "/behavior/dislike";
        Map<String, String> map = new HashMap<>();
        map.put("tags", tags);
        // The login check picks the user id; the temp id is the fallback.
        if (UserInfo.getInstance().isLogin()) {
            map.put("userId", String.valueOf(UserInfo.getInstance().userId));
        } else {
            String tempUserId = AppPrefs.getTempUserId();
            map.put("userId", tempUserId);
        }
        RequestService.getInstance().sendPost(url, map, callBack);
    }

    // 提交不喜欢关键词
    public final void submitDislikeText(@Nullable String text, @Nullable DislikeDataCallback callback) {
        // Blank text or a null callback returns with no request and no callback.
        if (StringUtils.isBlank(text) || callback == null)
            return;
        String url = TankeApplication.API_URL + "/behavior/dislikes";
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        map.put("dislike", text == null ? "" : text);
        RequestService.getInstance().sendPost(url, map, new DislikeTextCallback(callback));
    }

    // 不喜欢移除的详细内容
    public final void fetchDislikeDetail(@NotNull String articleId, @Nullable String rcmd, @NotNull ResponseCallback<String> callBack) {
        String url = TankeApplication.API_URL + "/behavior/dislike/detail";
        Map<String, String> map = new HashMap<>();
        map.put("articleId", articleId);
        // A null recommendation source is sent as an empty string.
        map.put("recommendSource", rcmd == null ? "" : rcmd);
        if (UserInfo.getInstance().isLogin()) {
            map.put("userId", String.valueOf(UserInfo.getInstance().userId));
        } else {
            String tempUserId = AppPrefs.getTempUserId();
            map.put("userId", tempUserId);
        }
        RequestService.getInstance().sendPost(url, map, callBack);
    }

    // 提交不喜欢文章
    public final void dislikeArticle(@NotNull String articleId, @NotNull String rcmdSource, @NotNull ResponseCallback<String> callBack) {
        String url = TankeApplication.API_URL + "/behavior/dislike/article";
        Map<String, String> map = new HashMap<>();
        map.put("articleId", articleId);
        // rcmdSource is put without a null check, relying on the @NotNull contract.
        map.put("recommendSource", rcmdSource);
        if (UserInfo.getInstance().isLogin()) {
                map.put("userId", String.valueOf(UserInfo.getInstance().userId));
        } else {
            String tempUserId = AppPrefs.getTempUserId();
            map.put("userId", tempUserId);
        }
        RequestService.getInstance().sendPost(url, map, callBack);
    }

    // 获取不喜欢列表
    public final void getDislikeList(int offset, int limit, @Nullable DislikeDataCallback callback) {
        // limit is the page size.
        if (callback == null)
            return;
        String url = TankeApplication.API_URL + "/behavior/dislikes";
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        // offset and limit pass through unchecked, so negative values reach the server as given.
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        RequestService.getInstance().sendGet(url, map, new DislikeListCallback(callback));
    }
}
