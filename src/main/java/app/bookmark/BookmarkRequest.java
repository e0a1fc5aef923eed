package app.bookmark;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import org.apache.http.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import api.Result;

/**
 * Server requests for a user's bookmarks in a book. Answers come as {"success", "data",
 * "error": {"code"}}; a failed answer reaches Callback.onFailed with the error code, or 0 when
 * there is none or the request itself failed.
 */
public class BookmarkRequest {

    public interface Callback {
        /** The book's bookmarks, grouped by chapter. */
        void onRemoteBookmarks(List<ChapterBookmarks> bookmarks);

        void onBookmarkRemoved();

        void onFailed(int code);

        /** A new bookmark was stored under the id given. */
        default void onBookmarkAdded(int id) {
        }

        /** checkBookmark found the bookmark no longer on the server; nothing was changed. */
        default void onBookmarkEnabled() {
        }

        default void onBookmarkUrl() {
        }
    }

    private static String bookmarksUrl(int bookId) {
        return TankeApplication.API_URL + "/books/" + bookId + "/bookmarks";
    }

    private static Map<String, String> tokenParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        return params;
    }

    /** order 0 lists the chapters first to last, 1 last to first. */
    public void fetchBookmarks(int bookId, int order, final Callback callback) {
        Map<String, String> params = tokenParams();
        params.put("order", String.valueOf(order));
        RequestService.getInstance().sendGet(bookmarksUrl(bookId), params, new Answer(callback) {
            @Override
            void onSuccess(JSONObject json) {
                List<ChapterBookmarks> list = new ArrayList<>();
                JSONArray array = json.getJSONArray("data");
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject chapter = array.getJSONObject(i);
                        if (chapter != null) {
                            list.add(new ChapterBookmarks(chapter));
                        }
                    }
                }
                callback.onRemoteBookmarks(list);
            }
        });
    }

    /** Stores a bookmark at the page key of the chapter, with the page's opening text. */
    public void addBookmark(int bookId, int chapterId, int key, String excerpt, final Callback callback) {
        Map<String, String> params = tokenParams();
        params.put("chapterId", String.valueOf(chapterId));
        params.put("key", String.valueOf(key));
        params.put("excerpt", excerpt == null ? "" : excerpt);
        RequestService.getInstance().sendPost(bookmarksUrl(bookId), params, new Answer(callback) {
            @Override
            void onSuccess(JSONObject json) {
                JSONObject data = json.getJSONObject("data");
                callback.onBookmarkAdded(data != null ? data.getIntValue("id") : 0);
            }
        });
    }

    public void deleteBookmark(int bookmarkId, int bookId, final Callback callback) {
        RequestService.getInstance().sendDelete(bookmarksUrl(bookId) + "/" + bookmarkId, tokenParams(), new Answer(callback) {
            @Override
            void onSuccess(JSONObject json) {
                callback.onBookmarkRemoved();
            }
        });
    }

    /**
     * Toggles off a page's bookmark: when the server still holds it, it is deleted
     * (onBookmarkRemoved); when it does not, onBookmarkEnabled.
     */
    public void checkBookmark(final int bookmarkId, final int bookId, final Callback callback) {
        RequestService.getInstance().sendGet(bookmarksUrl(bookId) + "/" + bookmarkId, tokenParams(), new Answer(callback) {
            @Override
            void onSuccess(JSONObject json) {
                if (json.getJSONObject("data") != null) {
                    deleteBookmark(bookmarkId, bookId, callback);
                } else {
                    callback.onBookmarkEnabled();
                }
            }
        });
    }

    /** Reads the answer and hands a successful one on; everything else ends in onFailed. */
    private abstract static class Answer extends ResponseCallback<String> {
        final Callback callback;

        Answer(Callback callback) {
            this.callback = callback;
        }

        abstract void onSuccess(JSONObject json);

        @Override
        public void onResponse(Result<String> result) {
            int code = 0;
            JSONObject json = null;
            try {
                json = result != null ? JSON.parseObject(result.data) : null;
                if (json != null && json.getJSONObject("error") != null) {
                    code = json.getJSONObject("error").getIntValue("code");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (json != null && json.getBooleanValue("success")) {
                onSuccess(json);
            } else if (callback != null) {
                callback.onFailed(code);
            }
        }

        @Override
        public void onError(HttpException error, String msg) {
            if (callback != null) {
                callback.onFailed(0);
            }
        }
    }
}
