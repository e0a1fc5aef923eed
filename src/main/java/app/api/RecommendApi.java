/*
 * Builds recommendation-feed and new-user card requests; each one works out who the caller is
 * before sending a GET through RequestService. The shared rule is this: a logged-in user is
 * identified by UserInfo.userId, and anyone else by the tempUserId string stored in the
 * "appConfiger" preferences. The methods differ in what they send when neither id is present. The
 * feed methods add paging fields such as offset, lastRcmdId and limit, and the card methods add
 * their own count fields.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.PageActions;

/**
 * 推荐功能的API
 */
public class RecommendApi {

    /**
     * 获取最新推荐数据
     * @param useVip 是否使用vip推荐
     * @param offset 分页偏移
     * @param lastRcmdId 最后一篇文章的推荐id
     * @param limit 分页数量
     * @param history 历史参数
     * @param callback 回调
     */
    public static void getLatestRecommendations(boolean useVip,
                                                int offset,
                                                String lastRcmdId,
                                                int limit,
                                                int history,
                                                final ResponseCallback<String> callback) {
        String url;
        if (useVip) {
            url = TankeApplication.API_URL + "/recommendations/vip/v2";
        } else {
            url = TankeApplication.API_URL + "/v3/recommendations/latestRecommendations";
        }

        Map<String, String> params = new HashMap<>();
        // userId is first seeded from PageActions. On the non-VIP path it may be overwritten
        // below, while the VIP path keeps this value.
        params.put("userId", String.valueOf(PageActions.getCurrentUserId()));

        if (useVip) {
            // On the VIP path only lastRcmdId and history are added, so offset is ignored;
            // lastRcmdId is put into the map as given, even if null or empty.
            params.put("lastRcmdId", lastRcmdId);
            params.put("history", history + "");
        } else {
            params.put("offset", offset + "");

            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo.isLogin()) {
                params.put("userId", userInfo.userId + "");
            } else {
                // When not logged in, the stored tempUserId replaces the seeded userId only if it
                // exists and is non-empty; otherwise the PageActions value stays.
                SharedPreferences appConfig
                        = AppPrefs.getNamedPrefs("appConfiger");
                if (appConfig.contains("tempUserId")) {
                    String deviceId = appConfig.getString("tempUserId", "");
                    if (!CommonUtils.isEmpty(deviceId)) {
                        params.put("userId", deviceId);
                    }
                }
            }
        }

        // A limit of zero or less is left out, so no limit key is sent.
        if (limit > 0) {
            params.put("limit", limit + "");
        }

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取推荐数据
     * @param context 应用上下文
     * @param offset 分页偏移
     * @param lastRcmdId 最后一篇文章的推荐id
     * @param limit 分页数量
     * @param categoryId 分类id
     * @param history 历史参数
     * @param advlimit 广告数量
     * @param callback 回调
     */
    public static void getRecommendations(Context context,
                                          int offset,
                                          String lastRcmdId,
                                          int limit,
                                          int categoryId,
                                          int history,
                                          int advlimit,
                                          final ResponseCallback<String> callback) {
        // A null context returns with no request and no callback. The context is not used
        // otherwise, because the preferences are read through TankeApplication.instance().
        if (context == null) {
            return;
        }

        String url = TankeApplication.API_URL + "/v11/recommendations";
        Map<String, String> params = new HashMap<>();

        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo.isLogin()) {
            params.put("userId", userInfo.userId + "");
        } else {
            SharedPreferences appConfig
                    = TankeApplication.instance().getSharedPreferences("appConfiger",
                    Context.MODE_PRIVATE);
            if (appConfig.contains("tempUserId")) {
                String deviceId = appConfig.getString("tempUserId", "");

                if (!CommonUtils.isEmpty(deviceId)) {
                    params.put("userId", deviceId);
                }
            }
        }

        // Guarantees that userId is always sent; e.g. a logged-out device with no stored
        // tempUserId sends userId=0.
        if (!params.containsKey("userId")) {
            params.put("userId", "0");
        }

        params.put("history", history + "");

        params.put("advLimit", advlimit + "");

        params.put("offset", offset + "");
        // Unlike the VIP feed, an empty lastRcmdId is left out here, and categoryId is sent only
        // when it is positive.
        if(!CommonUtils.isEmpty(lastRcmdId)){
            params.put("lastRcmdId", lastRcmdId);
        }

        if(categoryId > 0){
            params.put("categoryId", categoryId + "");
        }

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取新用户卡片条目
     */
    public static void getCardItems(int advcount,int advonlylimit ,int advlen, final ResponseCallback<String> callback) {


        String url = TankeApplication.API_URL + "/newuser/cardItemList";
        HashMap<String, String> paras = new HashMap<>();

        UserInfo userInfo = UserInfo.getInstance();
        String tempId = "";
        if (userInfo.isLogin()) {
            tempId = userInfo.userId + "";
        } else {
            SharedPreferences appConfig
                    = AppPrefs.getNamedPrefs("appConfiger");
            if (appConfig.contains("tempUserId")) {
                tempId = appConfig.getString("tempUserId", "");
            }
        }

        // When logged out with no stored tempUserId, tempId stays empty and no userId key is sent
        // at all, unlike getRecommendations, which falls back to 0.
        if (!CommonUtils.isEmpty(tempId)) {
            paras.put("userId", tempId);
        }
        // advcount is sent under nucId and advonlylimit under weight; advlen becomes limit only
        // when it is positive.
        paras.put("nucId", String.valueOf(advcount));
        paras.put("weight",String.valueOf(advonlylimit));

        if (advlen > 0) {
            paras.put("limit", advlen + "");
        }

        RequestService.getInstance().sendGet(url, paras, callback);
    }
/**
 * 获取新用户卡片列表
 */
    public static void getCardList(final ResponseCallback<String> callback) {

        String url = TankeApplication.API_URL + "/newuser/cardList";
        HashMap<String, String> paras = new HashMap<>();

        // Same identity rule as getCardItems: the logged-in userId, else the stored tempUserId,
        // else no userId parameter.
        UserInfo userInfo = UserInfo.getInstance();
        String tempId = "";
        if (userInfo.isLogin()) {
            tempId = userInfo.userId + "";
        } else {
            SharedPreferences appConfig
                    = AppPrefs.getNamedPrefs("appConfiger");
            if (appConfig.contains("tempUserId")) {
                tempId = appConfig.getString("tempUserId", "");
            }
        }

        if (!CommonUtils.isEmpty(tempId)) {
            paras.put("userId", tempId);
        }
        RequestService.getInstance().sendGet(url, paras, callback);
    }
}
