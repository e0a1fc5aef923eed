package shelf;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

/**
 * The signed-in user's bookshelf from the server. The reply is {"success": true, "bookShelf":
 * [...]}, one shelf entry (ShelfModel) per element; the bookshelf tab and ShelfActivity read it.
 */
public class ShelfApi {

    public static void fetchShelf(ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        String url = TankeApplication.API_URL + "/bookshelf";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userInfo.userId + "");
        params.put("token", userInfo.getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }
}
