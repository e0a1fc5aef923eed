/*
 * Builds request parameter maps for coin payments, coin products and balance, order checks, the
 * gift list and gift donations, and passes each map to the RequestService singleton with the
 * caller's callback. Every method except getGifts adds the current user's token from UserInfo. All
 * values are turned into strings with String.valueOf before sending. Every request is a GET except
 * donateGift, which posts, and results reach the caller only through the callback.
 */
package app.gift;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.StringUtils;

public class DonationApi {
    /**
     * 创建支付信息
     *
     * @param vipKey         购买的vip产品的key
     * @param channel        支付渠道
     * @param amount         价格
     * @param rcmdSource     推荐来源，为空时不传
     * @param type           支付类型
     * @param objectId       type为2时传入的对象id
     * @param responseCallback 请求回调
     */
    public static void createPayment(
            String vipKey,
            int channel,
            double amount,
            String rcmdSource,
            int type,
            long objectId,
            ResponseCallback responseCallback) {

        String url = TankeApplication.API_URL + "/coins/payments";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("vipKey", vipKey);
        map.put("channel", String.valueOf(channel));
        // A double is turned into text in Java's own format, so an amount of 6 is sent as "6.0"
        // and 9.9 as "9.9".
        map.put("amount", String.valueOf(amount));
        // When the source fails isValidText, the key is left out entirely, whereas donateGift
        // sends an empty string for a missing source.
        if (StringUtils.isValidText(rcmdSource)) {
            map.put("rcmdSource", rcmdSource);
        }
        map.put("type", String.valueOf(type));
        // objectId is sent only when type is 2; for any other type the objectId argument is
        // ignored.
        if(type==2){
            map.put("objectId", String.valueOf(objectId));
        }

        // The payment is created through a GET, with the token and every field in the query map.
        RequestService.getInstance().sendGet(url, map, responseCallback);
    }

    public static void getCoinProducts(ResponseCallback responseCallback) {
        String url = TankeApplication.API_URL + "/coins/products";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, map, responseCallback);
    }

    public static void getCoins(ResponseCallback responseCallback) {
        // The balance lives under /users rather than /coins, unlike the other coin calls in this
        // class.
        String url = TankeApplication.API_URL + "/users/coins";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, map, responseCallback);
    }

    //检测订单
    public static void checkOrder(String orderNumber, ResponseCallback responseCallback) {
        String url = TankeApplication.API_URL + "/coins/records/check";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserInfo.getInstance().getUserToken());
        // orderNumber goes into the map as given, with no empty check.
        map.put("orderNumber", orderNumber);
        RequestService.getInstance().sendGet(url, map, responseCallback);
    }


    public static void getGifts(ResponseCallback responseCallback) {
        String url = TankeApplication.API_URL + "/gifts";
        // An empty map is sent because the gift list is requested without a token.
        Map<String, String> map = new HashMap<String, String>();
        RequestService.getInstance().sendGet(url, map, responseCallback);
    }

    /**
     * The int ids and counts are stringified, while content, title, bookName and prefix go into
     * the map as passed.
     */
    public static void donateGift(int userId, int authorId, int articleId, String content, String title, String bookName, String prefix,
                           int gId, int giftNum, String recommendSource, ResponseCallback responseCallback) {
        String url = TankeApplication.API_URL + "/donations/gifts";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(userId));
        map.put("authorId", String.valueOf(authorId));
        map.put("articleId", String.valueOf(articleId));
        map.put("content", content);
        map.put("title", title);
        map.put("bookName", bookName);
        map.put("prefix", prefix);
        map.put("gId", String.valueOf(gId));
        map.put("giftNum", String.valueOf(giftNum));
        map.put("token", UserInfo.getInstance().getUserToken());
        // TextUtils.isEmpty is true for null and for "", so the recommendSource key is always
        // present, with at worst an empty value.
        map.put("recommendSource", TextUtils.isEmpty(recommendSource) ? "" : recommendSource);
        // This is the only POST in the class.
        RequestService.getInstance().sendPost(url, map, responseCallback);
    }
}
