/*
 * Buys book chapters with coins or by watching an ad, and reads or updates the user's
 * auto-purchase book list, all through PurchaseApi. Both chapter purchases store the callback and
 * send their reply to parsePurchaseResponse, which on success writes the balance, donated coins
 * and remaining ad count onto the article before onSuccess. The auto-purchase calls report to a
 * PurchaseListener with a flag: 2 for a network error, 1 for a reply that throws while parsing, 0
 * for a server-side failure. Toasts appear only once failed is true.
 */
package app.purchase;

import android.content.Context;

import api.ResponseCallback;
import api.Result;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.api.CallbackContracts.SingleResultCallback;
import toast.ToastUtils;
import app.user.VipInfo;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class BookPurchaseManager {

    /**
     * Each auto-purchase request ends in at most one of these calls; a reply that parses to null
     * ends in none.
     */
    public interface PurchaseListener {
        void onFail(int flag);

        void onGetBooksSuccess(List<JSONObject> books);

        void onUpdateBooksSuccess();
    }

    public Context context;
    public boolean failed;
    /**
     * Shared by both chapter purchases and replaced on each call, so the latest caller receives
     * every later reply.
     */
    public SingleResultCallback<ArticleDetailData> callback;

    public BookPurchaseManager(Context cx) {
        context = cx;
    }

    /**
     * 获取自动购买的书籍
     */
    public void fetchPurchasedBooks(final PurchaseListener listener) {
        PurchaseApi.getAutoPurchases(new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
                listener.onFail(2);
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    JSONObject jo = JSON.parseObject(result.data);
                    // The listener is not called at all in this case.
                    if (jo == null) {
                        return;
                    }
                    if (jo.containsKey("success") && jo.getBoolean("success")) {
                        List<JSONObject> books = new ArrayList<>();
                        // Without a "data" key the listener gets an empty list; a "data" key
                        // holding null throws in the loop and is reported as onFail(1).
                        if (jo.containsKey("data")) {
                            JSONArray array = jo.getJSONArray("data");
                            for (int i = 0; i < array.size(); i++) {
                                // Entries are passed on as raw JSON objects in server order.
                                books.add(array.getJSONObject(i));
                            }
                        }

                        listener.onGetBooksSuccess(books);
                    } else {
                        JSONObject error = jo.getJSONObject("error");
                        if (error != null) {
                            // Code 5003 raises the logout alert before onFail(0); other codes only
                            // fail.
                            if (error.getIntValue("code") == 5003 && context != null) {
                                TankeApplication.instance().logoutAlert(CommonUtils.getActivity(context));
                            }
                        }
                        listener.onFail(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(1);
                    AppLog.logExceptionCallback(e, result);
                }
            }
        });
    }

    /**
     * isAuto is forwarded unchanged to the request as a decimal string.
     */
    public void purchaseChapter(long articleId, long bookId, int isAuto, final ArticleDetailData article,
                                SingleResultCallback<ArticleDetailData> cb) {
        callback = cb;
        PurchaseApi.purchaseChapter(articleId, bookId, isAuto, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
            }

            @Override
            public void onResponse(Result<String> result) {
                parsePurchaseResponse(result, article);
            }
        });
    }

    public void purchaseChapterByAd(long articleId, long bookId, final ArticleDetailData article,
                                    SingleResultCallback<ArticleDetailData> cb) {
        callback = cb;
        PurchaseApi.purchaseChapterByAd(articleId, bookId,new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
            }

            @Override
            public void onResponse(Result<String> result) {
                // Ad unlocks share the coin purchase's parsing, so both fill the same article
                // fields.
                parsePurchaseResponse(result, article);
            }
        });
    }

    public final void parsePurchaseResponse(Result<String> result, ArticleDetailData article) {
        AppLog.infoLong("Detail", "章节购买  " + result.data);

        try {
            JSONObject jo = JSON.parseObject(result.data);
            if (jo == null) {
                return;
            }

            // Balance, donationCoins (as coinNum, which the ad unlock's toast shows) and leftAdCount
            // (as advertLimit) are written onto the article before onSuccess, so the callback
            // reads the updated values from it.
            if (jo.containsKey("success") && jo.getBoolean("success")) {
                if (jo.containsKey("coinNum")) {
                    int coinNum = jo.getIntValue("coinNum");
                    AppPrefs.setDudianbiBalance(coinNum);
                    VipInfo vipInfo = article.getVipInfo();
                    if (vipInfo != null) {
                        vipInfo.coinNum = coinNum;
                    }
                }
                if (jo.containsKey("donationCoins")) {
                    article.coinNum = jo.getIntValue("donationCoins");
                }
                if (jo.containsKey("leftAdCount")) {
                    article.advertLimit = jo.getIntValue("leftAdCount");
                }
                callback.onSuccess(article);
            } else if (jo.containsKey("error")) {
                JSONObject error = jo.getJSONObject("error");
                if (error != null) {
                    int code = error.getIntValue("code");
                    switch (code) {
                        case 5003:
                            if (context != null) {
                                TankeApplication.instance().logoutAlert(CommonUtils.getActivity(context));
                            }
                            break;
                        // Codes 5197 and 5199 set failed first so their toasts are shown.
                        case 5197:
                            failed = true;
                            showErrorToast(R.string.series_lack_coins);
                            break;
                        case 5199:
                            failed = true;
                            showErrorToast(R.string.series_buy_error);
                            break;
                        default:
                            showErrorToast(R.string.network_exception);
                            break;
                    }
                    if (callback != null) {
                        // Code 5003 also ends here, after the logout alert and with no toast.
                        callback.onFailure(code);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast(R.string.tip_data_error);
            if (callback != null) {
                // Parsing failures report code 0.
                callback.onFailure(0);
            }
            AppLog.logExceptionCallback(e, result);
        }
    }

    public final void showErrorToast(int errorStringResId) {
        // Shows nothing unless a context exists and failed has been set; nothing in this class
        // clears failed again.
        if (context != null && failed) {
            String content = context.getResources().getString(errorStringResId);
            ToastUtils.show(context, content, ToastUtils.Style.Black);
        }
    }

    /**
     * 更新自动购买的书籍
     *
     * @param objectIds 自动购买的书籍
     */
    public void updatePurchasedBooks(String objectIds, final PurchaseListener listener) {

        // The audio id list is always sent empty from here; objectIds is passed through as given.
        PurchaseApi.updateAutoPurchases(objectIds, "", new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
                listener.onFail(2);
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    JSONObject jo = JSON.parseObject(result.data);
                    if (jo == null) {
                        return;
                    }
                    // Only the success flag is checked; unlike fetchPurchasedBooks, error codes
                    // such as 5003 are not looked at.
                    if (jo.containsKey("success") && jo.getBoolean("success")) {
                        listener.onUpdateBooksSuccess();
                    } else {
                        listener.onFail(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(1);
                    AppLog.logExceptionCallback(e, result);
                }
            }
        });
    }
}
