/*
 * Builds the purchase-related HTTP requests. Each method starts from TankeApplication.API_URL,
 * puts the current user's token from UserInfo into a string parameter map, adds its own parameters
 * and hands the map to RequestService with the caller's callback. Numbers are sent as decimal
 * strings. Chapter purchases, ad unlocks and the ad check use POST; reading the auto-purchase list
 * uses GET and updating it uses PUT on the same path.
 */
package app.purchase;

import api.RequestService;
import api.ResponseCallback;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

import java.util.HashMap;
import java.util.Map;

public class PurchaseApi {

    /**
     * 购买章节
     */
    public static void purchaseChapter(long articleId, long bookId, int isAuto, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/chapters/payments";
        Map<String, String> map = new HashMap();
        UserInfo model = UserInfo.getInstance();
        map.put("token", model.getUserToken());
        map.put("articleId", articleId + "");
        map.put("bookId", bookId + "");
        // The caller's isAuto value is sent as is, with no range check here.
        map.put("isAuto", String.valueOf(isAuto));
        RequestService.getInstance().sendPost(url, map, responseCallback);
    }

    /**
     * 看广告解锁
     */
    public static void purchaseChapterByAd(long articleId, long bookId, ResponseCallback<String> responseCallback) {
        // Same parameters as purchaseChapter except isAuto, on the advertisement sub-path.
        String url = TankeApplication.API_URL + "/chapters/payments/advertisement";
        Map<String, String> map = new HashMap();
        UserInfo model = UserInfo.getInstance();
        map.put("token", model.getUserToken());
        map.put("articleId", articleId + "");
        map.put("bookId", bookId + "");
        RequestService.getInstance().sendPost(url, map, responseCallback);
    }

    /**
     * 获取自动购买列表
     */
    public static void getAutoPurchases(ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/autopurchases";
        Map<String, String> map = new HashMap();
        UserInfo model = UserInfo.getInstance();
        map.put("token", model.getUserToken());
        RequestService.getInstance().sendGet(url, map, responseCallback);
    }

    /**
     * 获取是否允许看广告
     */
    public static void checkAdvertisement(ArticleDetailData currentArticleData, ResponseCallback<String> responseCallback) {
        String url = TankeApplication.API_URL + "/payments/advertisement/check";
        Map<String, String> map = new HashMap();
        UserInfo model = UserInfo.getInstance();
        map.put("token", model.getUserToken());
        // Fields are added in order; an exception, for example from a null article, stops the
        // remaining ones, yet the request is still sent with whatever was put, at least the token.
        try {
            map.put("articleId", currentArticleData.articleId + "");
            map.put("bookId", currentArticleData.getBookId() + "");
            // A getter returning null is stored in the map as a null value.
            map.put("bookName", currentArticleData.getBookName());
            map.put("prefix", currentArticleData.getPrefix());
            map.put("title", currentArticleData.getTitle());
        } catch (Exception e) {

        }
        RequestService.getInstance().sendPost(url, map, responseCallback);
    }

    /**
     * 更新自动购买
     */
    public static void updateAutoPurchases(String objectIds, String audioObjectIds, ResponseCallback<String> responseCallback) {
        // Same path as getAutoPurchases; the PUT method tells the update apart.
        String url = TankeApplication.API_URL + "/autopurchases";
        Map<String, String> map = new HashMap();
        UserInfo model = UserInfo.getInstance();
        map.put("token", model.getUserToken());
        map.put("objectIds", objectIds);
        // Both id lists are passed through exactly as the caller formatted them.
        map.put("audioObjectIds", audioObjectIds);
        RequestService.getInstance().sendPut(url, map, responseCallback);
    }
}
