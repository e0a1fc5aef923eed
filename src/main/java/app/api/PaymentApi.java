/*
 * Wraps the paid-article endpoints: creating a payment, listing payment records, reading and
 * writing an article's price settings, and cash appreciation to an author. Each one sends a
 * token-bearing parameter map through RequestService and passes the raw reply to the callback. All
 * settings writes go through updatePaySettings, and updateCoinNum is its price-only form. Two
 * static parsers read one int field from a JSON reply and use -1 as the not-found value, so
 * callers can check a coin count or a pay status without handling parse errors.
 */
package app.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class PaymentApi {

    /**
     * 创建付费文章记录
     */
    public static void createPayment(long articleId, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/articles/payments";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("articleId", String.valueOf(articleId));
        // v is always sent as the fixed value 80150 for this endpoint.
        params.put("v", String.valueOf(80150));
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * 获得所有的付费文章列表(付费记录）
     */
    public static void getPaymentRecords(int offset, int limit, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/articles/payments/records";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 更新付费设置
     * @param articleId 文章id
     * @param coinNum 金币
     * @param noAiAssist 小于0时不传
     */
    public static void updatePaySettings(long articleId, int coinNum, int noAiAssist, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/articles/pay/settings";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("articleId", String.valueOf(articleId));
        params.put("coinNum", String.valueOf(coinNum));
        // A negative noAiAssist leaves the key out, so the request carries only the coin price;
        // zero or above is sent as given.
        if (noAiAssist >= 0) {
            params.put("noAiAssist", String.valueOf(noAiAssist));
        }
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * Passes -1 so that updatePaySettings skips noAiAssist; e.g. articleId 5 with coinNum 10 posts
     * only token, articleId=5 and coinNum=10.
     */
    public static void updateCoinNum(long articleId, int coinNum, ResponseCallback<String> callback) {
        updatePaySettings(articleId, coinNum, -1, callback);
    }

    public static void getPaySettings(long articleId, ResponseCallback<String> callback) {
        String tempUrl = TankeApplication.API_URL + "/articles/pay/settings";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("articleId", String.valueOf(articleId));
        RequestService.getInstance().sendGet(tempUrl, params, callback);
    }

    /**
     * 赞赏作者（现金）：type 1 支付宝（答复 params），2 微信（答复订单）
     */
    public static void appreciate(int authorId, int articleId, String type, float amount, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/article/donations";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("authorId", String.valueOf(authorId));
        params.put("articleId", String.valueOf(articleId));
        params.put("type", type);
        // String.valueOf on a float keeps the decimal form, so an amount of 5 becomes "5.0" and
        // 0.1f becomes "0.1".
        params.put("amount", String.valueOf(amount));
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * Returns the integer coinNum from a JSON object reply. It returns -1 when the text parses to
     * null, has no coinNum key or throws while parsing; a key that is present but null gives 0
     * through getIntValue.
     */
    public static int parseCoinNum(String response) {
        try {
            JSONObject jo = JSON.parseObject(response);
            if (jo != null) {
                if (jo.containsKey("coinNum")) {
                    return jo.getIntValue("coinNum");
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return -1;
    }

    /**
     * Same lookup as parseCoinNum, but for payStatus; -1 marks an absent or unparsable field, so
     * it stays distinct from a present value of 0.
     */
    public static int parsePayStatus(String response) {
        try {
            JSONObject jo = JSON.parseObject(response);
            if (jo != null) {
                if (jo.containsKey("payStatus")) {
                    return jo.getIntValue("payStatus");
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return -1;
    }
}
