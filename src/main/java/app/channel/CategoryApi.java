/*
 * Builds and sends the channel-related HTTP requests through the RequestService singleton:
 * fetching advertisements, fetching and checking the app configuration, searching categories and
 * uploading the user's channel order. Each method puts a fixed path after API_URL, fills a map of
 * string parameters and hands the caller's callback straight to the GET or PUT call, so results
 * arrive asynchronously. The caller's identity comes either from the token stored in the
 * "userInfo" preferences or from the temporary user id in AppPrefs. loadCategoryTags is the only
 * method that parses a reply itself, turning its "categories" array into TagItemModel objects for
 * a CategoryCallback.
 */
package app.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import api.RequestService;
import api.ResponseCallback;
import api.Result;

import app.util.AppPrefs;
import app.util.PageActions;
import app.util.ResponseErrorHandler;
import app.util.CommonUtils;
import app.util.StringUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.mainpage.ChannelItem;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.FailureCallback;

import org.apache.http.HttpException;

public class CategoryApi {

    /**
     * 获取广告信息
     *
     * @param screenWidth  屏幕宽度
     * @param screenHeight 屏幕高度
     * @param callback     回调
     */
    public static void fetchAdvertisements(int screenWidth, int screenHeight, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/v5/advertisements";
        Map<String, String> params = new HashMap();
        // screenWidth is sent unchanged, but the height below is divided before it is multiplied,
        // in float, and then truncated: 1920 gives 19.2 × 87 = 1670.4, which is sent as "1670".
        params.put("screenWidth", screenWidth + "");
        // 广告区域高度取屏幕高度的 87%
        params.put("screenHeight", (int) (screenHeight / 100.0F * 87.0F) + "");
        // Unlike the config calls, the user id here comes from PageActions and not from the token
        // check on the preferences.
        params.put("userId", PageActions.getCurrentUserId() + "");
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * Sends a GET to /app/config. A logged-in user sends userId and token from the "userInfo"
     * preferences; otherwise the temporary id is sent alone. When that id is empty, the request
     * carries no identity parameter at all.
     */
    public static void fetchAppConfig(ResponseCallback<String> callback){
        SharedPreferences userInfo = TankeApplication.instance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String url = TankeApplication.API_URL + "/app/config";
        Map<String, String> params = new HashMap();
        if (CommonUtils.hasUserToken(userInfo)) {
            params.put("userId", CommonUtils.getUserIdFrom(userInfo) + "");
            params.put("token", CommonUtils.getUserTokenFrom(userInfo));
        } else {
            String tempUserId = AppPrefs.getTempUserId();
            if (!TextUtils.isEmpty(tempUserId)) {
                params.put("userId", tempUserId);
            }
        }

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 检查应用配置
     *
     * @param callback 回调
     */
    public static void checkAppConfig(final ResponseCallback<String> callback) {
        // Uses the same identity rule as fetchAppConfig: holders of a token send userId plus
        // token, and guests send only a non-empty temporary id.
        SharedPreferences userInfo = TankeApplication.instance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String url = TankeApplication.API_URL + "/v3/app/config/check";
        Map<String, String> params = new HashMap();
        if (CommonUtils.hasUserToken(userInfo)) {
            params.put("userId", CommonUtils.getUserIdFrom(userInfo) + "");
            params.put("token", CommonUtils.getUserTokenFrom(userInfo));
        } else {
            String tempUserId = AppPrefs.getTempUserId();
            if (!TextUtils.isEmpty(tempUserId)) {
                params.put("userId", tempUserId);
            }
        }

        // pushStatus tells the server whether system notifications are enabled for the app: it is
        // 1 by default and 0 when NotificationManagerCompat reports them off.
        int pushStatus = 1;
        Context applicationContext = TankeApplication.getInstance();
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            pushStatus = 0;
        }
        params.put("pushStatus", pushStatus + "");

        // Every check initialises an SDK on the application object as a side effect, before the
        // request goes out.
        TankeApplication.getInstance().initToutiaoAnalyseSDK();

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取频道列表
     * @param type 类型
     * @param callback 回调
     */
    public static void searchCategories(int type, final ResponseCallback<String> callback) {
        // The raw reply goes to the callback unparsed; loadCategoryTags is one caller that parses
        // it.
        String url = TankeApplication.API_URL + "/categories/search";
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 加载分类标签
     * @param type 分类
     * @param callback 回调
     */
    public static void loadCategoryTags (int type, final CategoryCallback callback){
        // A null callback returns before any request is made, so nothing is sent.
        if (callback == null) {
            return;
        }
        searchCategories(type, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
                // Network errors are reduced to failure code 0, and the exception and message are
                // not passed on.
                callback.onFailed(0);
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    JSONObject response = JSON.parseObject(result.data);
                    // The list is built only when handleResponseError returns true; otherwise this
                    // method does nothing further with the callback.
                    if (ResponseErrorHandler.handleResponseError(response, callback)) {
                        JSONArray array = response.getJSONArray("categories");
                        List<TagItemModel> parseList = new ArrayList<>();
                        // A missing "categories" key gives a null array, and iterating over it
                        // throws; the catch below turns that into onFailed(0). Null elements are
                        // skipped.
                        for (Object json : array) {
                            if (json != null)
                                parseList.add(new TagItemModel((JSONObject) json));
                        }
                        callback.onSuccessGetData(parseList);
                    }
                } catch (Exception e) {
                    // A parse exception is printed and reported as failure code 0.
                    e.printStackTrace();
                    callback.onFailed(0);
                }
            }
        });
    }

    /**
     * 保存用户频道(/{userId}/categories  　put)
     * @param channelList 用户频道列表
     * @param callback 回调
     */
    public static void uploadUserCategories(List<ChannelItem> channelList, final ResponseCallback<String> callback) {
        // A userId of 0 means no logged-in user, so the temporary id is used instead. When that id
        // is empty or not all digits, the method returns without sending anything and without
        // calling the callback. Example: temp id "12345" gives the path /12345/categories.
        int usrId = UserInfo.getInstance().userId;
        if (usrId == 0) {
            String tempUserId = AppPrefs.getTempUserId();
            if (TextUtils.isEmpty(tempUserId) || !TextUtils.isDigitsOnly(tempUserId)) return;
            usrId = StringUtils.parseInt(tempUserId);
        }

        String url = TankeApplication.API_URL + "/" + usrId + "/categories";
        Map<String, String> params = new HashMap<>();
        String token = UserInfo.getInstance().getUserToken();

        // Each channel becomes {categoryId, orderNum}, with orderNum taken from the item's local
        // order and not from its orderNum field. An empty list uploads "[]".
        List<JSONObject> jsonObjectList = new ArrayList<>();
        for (int i = 0; i < channelList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("categoryId", channelList.get(i).categoryId);
            jsonObject.put("orderNum", Integer.valueOf(channelList.get(i).orderLocal));
            jsonObjectList.add(jsonObject);
        }
        String userCategories = JSON.toJSONString(jsonObjectList);//列表转json
        // An empty token is left out, so a guest upload carries only userCategories.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);//有token,传
        }
        params.put("userCategories", userCategories);
        RequestService.getInstance().sendPut(url, params, callback);
    }

    /**
     * Callback for loadCategoryTags: success delivers the parsed tag list, and failures arrive
     * through the inherited onFailed.
     */
    public interface CategoryCallback extends FailureCallback {
        void onSuccessGetData(List<TagItemModel> hotCTags);
    }
}
