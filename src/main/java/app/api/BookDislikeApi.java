/*
 * Posts a book dislike for the logged-in user id, or the temp id when not logged in. chapterIndex
 * is sent under the key "chapterId". No argument is validated.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.AppPrefs;

public class BookDislikeApi {

    public static void dislikeBook(int bookId, int chapterIndex, ResponseCallback<String> cb) {
        UserInfo ui = UserInfo.getInstance();
        String userId;
        if (ui.isLogin()) {
            userId = ui.userId + "";
        } else {
            userId = AppPrefs.getTempUserId();
        }
        String url = TankeApplication.API_URL + "/recommendations/dislikes/books";
        Map<String, String> map = new HashMap<String, String>();
        map.put("bookId", bookId + "");
        map.put("userId", userId);
        map.put("chapterId", chapterIndex + "");
        RequestService.getInstance().sendPost(url, map, cb);
    }
}
