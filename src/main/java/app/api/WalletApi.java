/*
 * Handles wallet requests: ticket, coin and chapter payment records, donations, profit,
 * withdrawals, bank cards, and the province and bank lookups. Each method builds a URL, often with
 * the user id in the path, fills a string map with paging values and a token, and passes both to
 * the RequestService singleton with the caller's callback. Tokens come from the UserInfo
 * singleton, from CommonUtils.getUserToken, or straight from the "userInfo" preferences.
 * fetchTicketHistory turns the ticket reply into UsageRecord objects for a typed callback.
 */
package app.api;

import android.content.SharedPreferences;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.FailureCallback;
import app.config4.AppConfig2;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import app.model2.UsageRecord;
import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ResponseErrorHandler;

import org.apache.http.HttpException;

public class WalletApi {
    /**
     * This is the raw ticket request that fetchTicketHistory wraps with parsing. Because of the ""
     * prefix, a null token is sent as the text "null".
     */
    public static void listTicketReceives(int offset, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/tickets/receive";
        Map<String, String> params = new HashMap<>();
        params.put("offset", "" + offset);
        params.put("token","" + UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void listChapterPayments(int offset, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/chapters/payments/records";
        Map<String, String> params = new HashMap<>();
        params.put("offset", "" + offset);
        // The token comes from CommonUtils.getUserToken, not from UserInfo.
        params.put("token", CommonUtils.getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * Typed result for fetchTicketHistory; failures arrive through the inherited onFailed.
     */
    public interface TicketHistoryCallback extends FailureCallback {
        void onTicketHistorySuccess(List<UsageRecord> historyList);
    }

    /**
     * 获取收到的票的历史列表
     */
    public static void fetchTicketHistory(int offset, final TicketHistoryCallback listener) {
        // Without a listener there is nowhere to deliver records, so no request is sent.
        if(listener == null){
            return ;
        }
        listTicketReceives(offset, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                // Transport errors become failure code 0, and the exception and message are
                // dropped.
                listener.onFailed(0);
            }

            @Override
            public void onResponse(Result<String> e) {
                try {
                    final JSONObject result = JSON.parseObject(e.data);
                    // Records are built only when handleResponseError accepts the body; otherwise
                    // this method itself calls neither listener method.
                    if (ResponseErrorHandler.handleResponseError(result,listener)) {
                        List<UsageRecord> recordList = new ArrayList<>();
                        JSONArray histories = result.getJSONArray("histories");
                        // If the reply has no "histories" array, neither onTicketHistorySuccess
                        // nor onFailed is called. An empty array yields an empty list.
                        if (histories != null) {
                            for (int i = 0; i < histories.size(); i++) {
                                JSONObject elem = histories.getJSONObject(i);
                                // Null entries are skipped, so the list can be shorter than the
                                // array: three entries with one null give two records.
                                if (elem != null) {
                                    UsageRecord record = new UsageRecord(elem);
                                    recordList.add(record);
                                }
                            }
                            listener.onTicketHistorySuccess(recordList);
                        }
                    }
                } catch (Exception ex) {
                    // A parse or record error is reported as failure code 0.
                    ex.printStackTrace();
                    listener.onFailed(0);
                }
            }
        });
    }

    /**
     * 获取地域列表
     */
    public static void listProvinces(ResponseCallback<String> callback) {
        // A plain lookup with no token and an empty parameter map.
        String url = TankeApplication.API_URL + "/provinces";
        HashMap<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 打赏我的列表
     */
    public static void listDonated(int offset, int limit, ResponseCallback<String> callback) {
        final UserInfo mUserInfo = UserInfo.getInstance();
        // An empty token means no request and no callback. Otherwise the user id goes into the
        // path, so user 12 gives "/12/donations/donated".
        if (CommonUtils.isEmpty(mUserInfo.getUserToken())) {
            return;
        }
        String url = TankeApplication. API_URL + "/" + mUserInfo.userId + "/donations/donated";
        Map<String, String> params = new HashMap<>();
        params.put("token", mUserInfo.getUserToken());
        params.put("offset", "" + offset);
        // A limit of zero or less is left out, so only offset and token are sent.
        if (limit > 0) {
            params.put("limit", "" + limit);
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 我打赏的列表
     */
    public static void listDonating(int offset, int limit, ResponseCallback<String> callback) {
        final UserInfo mUserInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(mUserInfo.getUserToken())) {
            return;
        }
        // Same shape as listDonated, using the "donating" path.
        String url = TankeApplication. API_URL + "/" + mUserInfo.userId + "/donations/donating";
        Map<String, String> params = new HashMap<>();
        params.put("token", mUserInfo.getUserToken());
        params.put("offset", "" + offset);
        if (limit > 0) {
            params.put("limit", "" + limit);
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 单篇文章打赏列表
     */
    public static void listArticleDonations(int offset, int limit, int articleId, ResponseCallback<String> callback) {
        if (articleId <= 0) {
            return;
        }
        // The article id goes in the path, so 8 gives "/v2/articles/8/donations". Unlike
        // listDonated, the token is optional here, and a guest still sends offset and limit.
        String url = String.format("%s/v2/articles/%s/donations", TankeApplication. API_URL, articleId);
        Map<String, String> params = new HashMap<>();
        params.put("offset", Integer.toString(offset));
        params.put("limit", Integer.toString(limit));
        String token = UserInfo.getInstance().getUserToken();
        if (!CommonUtils.isEmpty(token)) {
            params.put("token", token);
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 提现操作
     */
    public static void requestWithdraw(ResponseCallback<String> callback) {
        // There is no login guard; the token from CommonUtils.getUserToken is posted whatever its
        // value.
        String url = TankeApplication. API_URL + "/v3/withdraws";
        Map<String, String> params = new HashMap<>();
        params.put("token", CommonUtils.getUserToken());
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * 提现记录
     */
    public static void listWithdrawRecords(int offset, int limit, ResponseCallback<String> callback) {
        final UserInfo mUserInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(mUserInfo.getUserToken())) {
            return;
        }
        String url = TankeApplication. API_URL + "/v3/" + mUserInfo.userId + "/withdraws";
        Map<String, String> params = new HashMap<>();
        params.put("offset", "" + offset);
        // Follows the same optional-limit rule as the donation lists. Adding the token last makes
        // no difference to the map.
        if (limit > 0) {
            params.put("limit", "" + limit);
        }
        params.put("token", mUserInfo.getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 添加银行卡
     */
    public static void addBankCard(String bankCardNum, String bankCardName, String bankId,
                                   String provinceId, String idNum, String depositBankName, ResponseCallback<String> callback) {
        // All six card fields are passed through as given, with no checks here; userId is added
        // from UserInfo.
        final UserInfo mUserInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(mUserInfo.getUserToken())) {
            return;
        }
        String url = TankeApplication. API_URL + "/bankcards";
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + mUserInfo.userId);
        params.put("bankCardNum", bankCardNum);
        params.put("bankCardName", bankCardName);
        params.put("bankId", bankId);
        params.put("provinceId", provinceId);
        params.put("idNum", idNum);
        params.put("depositBankName", depositBankName);
        params.put("token", mUserInfo.getUserToken());
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * 删除一个收款银行卡
     */
    public static void deleteBankCard(String bankCardId, ResponseCallback<String> callback) {
        final UserInfo mUserInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(mUserInfo.getUserToken())) {
            return;
        }
        // The card id is appended to the path as given, so user 12 and card "3" give
        // "/12/bankcards/3". The DELETE carries only the token.
        String url = TankeApplication. API_URL + "/" + mUserInfo.userId + "/bankcards/" + bankCardId;
        Map<String, String> params = new HashMap<>();
        params.put("token", mUserInfo.getUserToken());
        RequestService.getInstance().sendDelete(url, params, callback);
    }

    /**
     * 获取银行列表
     */
    public static void listBanks(ResponseCallback<String> callback) {
        // A lookup with no token and no parameters.
        String url = TankeApplication. API_URL + "/banks";
        HashMap<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取银行卡列表
     */
    public static void listBankCards(ResponseCallback<String> callback) {
        final UserInfo mUserInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(mUserInfo.getUserToken())) {
            return;
        }
        // Requires a non-empty token; the user id in the path picks whose cards are listed.
        String url = TankeApplication. API_URL + "/" + mUserInfo.userId + "/bankcards";
        Map<String, String> params = new HashMap<>();
        params.put("token", mUserInfo.getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void listCoinRecords(int offset, ResponseCallback<String> callback) {
        // Like listChapterPayments, this takes its token from CommonUtils.getUserToken and has no
        // login guard.
        String url = TankeApplication. API_URL + "/v2/coins/records";
        Map<String, String> params = new HashMap<>();
        params.put("offset", "" + offset);
        params.put("token", CommonUtils.getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 打赏，金额以分为单位提交
     */
    public static void donate(long articleId, long authorId, String donateChannel, float donateAmount, ResponseCallback<String> callback) {
        // There are two guards in order, a non-positive articleId and then an empty token. Either
        // one returns with no request and no callback, and authorId is not checked.
        if (articleId <= 0) {
            return;
        }
        final UserInfo mUserInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(mUserInfo.getUserToken())) {
            return;
        }
        String url = TankeApplication. API_URL + "/v2/donations";
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + mUserInfo.userId);
        params.put("articleId", "" + articleId);
        params.put("authorId", "" + authorId);
        params.put("token", mUserInfo.getUserToken());
        params.put("channel", donateChannel);
        // Scales to the smallest currency unit and rounds to the nearest unit, e.g. 12.5 becomes
        // "1250"; Math.round caps very large amounts at
        // Integer.MAX_VALUE.
        params.put("amount", "" + Math.round(donateAmount * 100));
        // The shareAppKey of the AppConfig2 singleton is sent under the key "pingppId".
        params.put("pingppId", AppConfig2.getInstance().shareAppKey);
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * 我打赏的列表2
     */
    public static void listDonatingV2(int offset, ResponseCallback<String> callback) {
        // This version skips UserInfo and reads both the user id and the token from the "userInfo"
        // preferences through CommonUtils, with no guard on an empty token.
        SharedPreferences sharedPreferences = AppPrefs.getNamedPrefs("userInfo");
        int userId = CommonUtils.getUserIdFrom(sharedPreferences);
        String url = TankeApplication. API_URL + "/v2/" + userId + "/donations/donating";
        Map<String, String> params = new HashMap<>();
        params.put("offset", "" + offset);
        params.put("token", CommonUtils.getUserTokenFrom(sharedPreferences));
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 打赏（v3）
     */
    public static void donateV3(long authorId, long articleId, String donateChannel, float donateAmount, ResponseCallback<String> callback) {
        // The parameter order differs from donate: authorId comes before articleId. Here articleId
        // is not checked for being positive.
        final UserInfo mUserInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(mUserInfo.getUserToken())) {
            return;
        }
        String url = TankeApplication.API_URL + "/v3/donations";
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + mUserInfo.userId);
        params.put("authorId", "" + authorId);
        params.put("articleId", "" + articleId);
        params.put("token", mUserInfo.getUserToken());
        params.put("channel", donateChannel);
        // The amount goes out as Java's float text with no scaling, so 12.5 is sent as "12.5".
        // donate, by contrast, multiplies the amount by 100 first.
        params.put("amount", "" + donateAmount);
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * 获取收益
     */
    public static void getProfit(ResponseCallback<String> callback) {
        final UserInfo mUserInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(mUserInfo.getUserToken())) {
            return;
        }
        // The user id in the path picks whose profit is read, so user 12 gives "/v2/12/profit". An
        // empty token stops the request.
        String url = TankeApplication. API_URL + "/v2/" + mUserInfo.userId + "/profit";
        Map<String, String> params = new HashMap<>();
        params.put("token", mUserInfo.getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 打赏我的列表
     */
    public static void listDonatedV2(int offset, ResponseCallback<String> callback) {
        // Mirrors listDonatingV2: it reads the user id and token from the preferences and uses the
        // "donated" path.
        SharedPreferences sharedPreferences = AppPrefs.getNamedPrefs("userInfo");
        int userId = CommonUtils.getUserIdFrom(sharedPreferences);
        String url = TankeApplication. API_URL + "/v2/" + userId + "/donations/donated";
        Map<String, String> params = new HashMap<>();
        params.put("offset", "" + offset);
        params.put("token", CommonUtils.getUserTokenFrom(sharedPreferences));
        RequestService.getInstance().sendGet(url, params, callback);
    }
}
