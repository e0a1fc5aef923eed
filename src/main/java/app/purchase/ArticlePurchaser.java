/*
 * Buys a single article through PaymentApi and reports the outcome to a SingleResultCallback.
 * purchaseStory stores the callback and sends the request, and parseResponse handles the reply: on
 * success it writes the returned coin balance to preferences and to the article's VipInfo, then
 * calls onSuccess with that same article. Errors show a toast and call onFailure with the server's
 * error code, or 0 for network and parsing failures. showErrorToast shows nothing unless failed is
 * true, so each path that shows a toast sets it first.
 */
package app.purchase;

import android.content.Context;

import api.ResponseCallback;
import api.Result;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.api.CallbackContracts.SingleResultCallback;
import app.api.PaymentApi;
import toast.ToastUtils;
import app.user.VipInfo;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

import org.apache.http.HttpException;

/**
 * 文章购买器
 */
public class ArticlePurchaser {

    public Context context;
    public boolean failed;
    /**
     * Replaced by each purchaseStory call, so responses of earlier calls still in flight report to
     * the latest callback.
     */
    public SingleResultCallback<ArticleDetailData> callback;

    public ArticlePurchaser(Context cx) {
        context = cx;
    }

    public void purchaseStory(long articleId, ArticleDetailData article,
                              SingleResultCallback<ArticleDetailData> cb) {
        callback = cb;
        final ArticleDetailData articleCopy = article;
        PaymentApi.createPayment(articleId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                showNetworkError();
                if (callback != null) {
                    // 0 marks a failure with no server code; parseResponse passes real codes.
                    callback.onFailure(0);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                parseResponse(result, articleCopy);
            }
        });
    }

    public final void parseResponse(Result<String> result, ArticleDetailData article) {
        AppLog.infoLong("Detail", "短篇购买  " + result.data);

        try {
            JSONObject jo = JSON.parseObject(result.data);
            JSONObject error = null;
            if (jo != null && jo.containsKey("error")) {
                error = jo.getJSONObject("error");
            }

            // success must be present and true; a body with success true and an error object still
            // takes this branch.
            if (jo != null && jo.containsKey("success") && jo.getBoolean("success")) {
                if (jo.containsKey("coinNum")) {
                    int coinNum = jo.getIntValue("coinNum");
                    AppPrefs.setDudianbiBalance(coinNum);
                    VipInfo vipInfo = article.getVipInfo();
                    if (vipInfo != null) {
                        vipInfo.coinNum = coinNum;
                    }
                }

                // onSuccess receives the caller's article object, already holding the new balance.
                callback.onSuccess(article);
            } else if (error != null) {
                int code = error.getIntValue("code");
                switch (code) {
                    case 5003:
                        if (context != null) {
                            // Code 5003 only raises the logout alert, with no toast, yet still
                            // reaches onFailure(5003) below.
                            TankeApplication.instance().logoutAlert(CommonUtils.getActivity(context));
                        }
                        break;
                    case 5197:
                        failed = true;
                        showErrorToast(R.string.series_lack_coins);
                        break;
                    case 5199:
                        failed = true;
                        showErrorToast(R.string.series_buy_error);
                        break;
                    default:
                        failed = true;
                        showErrorToast(R.string.network_exception);
                        break;
                }
                if (callback != null) {
                    callback.onFailure(code);
                }
            } else {
                showNetworkError();
                if (callback != null) {
                    callback.onFailure(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
            showErrorToast(R.string.tip_data_error);
            if (callback != null) {
                callback.onFailure(0);
            }
            // The raw result is logged with the exception.
            AppLog.logExceptionCallback(e, result);
        }
    }

    public final void showNetworkError() {
        failed = true;
        showErrorToast(R.string.network_exception);
    }

    public final void showErrorToast(int errorStringResId) {
        // Needs both a context and failed set; failed is not cleared in this class, so it stays
        // true for this instance after the first failure.
        if (context != null && failed) {
            String content = context.getResources().getString(errorStringResId);

            ToastUtils.show(context, content, ToastUtils.Style.Black);
        }
    }

}
