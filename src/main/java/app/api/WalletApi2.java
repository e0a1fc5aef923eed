/*
 * Fetches wallet records and wallet types. getWalletDetail and getWalletRecords build
 * token-bearing GETs and pass the raw callback through. getIncomeDetail and getIncome wrap those
 * calls: they check the body with ResponseErrorHandler, deserialize it into a model with fastjson,
 * and deliver the model under incomeListData in a Map payload. getWalletTypes turns the
 * productType array into a list of WalletRecordExtra. Transport errors and parse failures in the
 * wrapping methods report code 0 to the DislikeDataCallback.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.money.IncomeDetailItemOuterModel;
import com.valdazo.tanke.ui.money.IncomeItemOuterModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.util.ResponseErrorHandler;
import app.wallet.WalletRecordExtra;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public class WalletApi2 {

    // GET /{env}/classic/walletrecords/detail
    public static void getWalletDetail(int month, int offset, int limit, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/classic/walletrecords/detail";
        HashMap<String, String> parmas = new HashMap<>();
        // A month of 0 leaves the filter out; any other value is sent as given.
        if (month != 0)
            parmas.put("month", String.valueOf(month));
        parmas.put("token", UserInfo.getInstance().getUserToken());
        parmas.put("offset", String.valueOf(offset));
        parmas.put("limit", String.valueOf(limit));
        RequestService.getInstance().sendGet(url, parmas, callback);
    }

    public static void getIncomeDetail(int month, int offset, int limit, final DislikeDataCallback callback) {
        // A null callback sends no request, because the wrapper would have nowhere to deliver the
        // model.
        if (callback != null) {
            getWalletDetail(month, offset, limit, new ResponseCallback() {
                @Override
                public void onError(HttpException e, String msg) {
                    callback.onFailed(0);
                }

                @Override
                public void onResponse(Result response) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response.data.toString());
                        if (ResponseErrorHandler.handleResponseError(jsonObject, callback)) {
                            // The body is parsed twice: first as a generic object for the error
                            // check, then into IncomeDetailItemOuterModel for the payload.
                            IncomeDetailItemOuterModel incomeDetailItemOuterModel = JSON.parseObject(response.data.toString(), IncomeDetailItemOuterModel.class);
                            Map<Object, Object> payload = new HashMap<>();
                            payload.put("incomeListData", incomeDetailItemOuterModel);
                            callback.onDataSuccessGet(payload);
                        }
                    } catch (Exception e) {
                        // Any failure in parsing or building the payload reports 0 without
                        // printing a stack trace, unlike getIncome.
                        callback.onFailed(0);
                    }
                }
            });
        }
    }

    // GET /{env}/v6/{userId}/walletrecords
    public static void getWalletRecords(int wpId, int month, int offset, ResponseCallback callback) {
        // The current user's id goes into the path rather than the query, and limit is fixed at 10
        // per page.
        String url = TankeApplication.API_URL + "/v6/" + UserInfo.getInstance().userId + "/walletrecords";
        HashMap<String, String> parmas = new HashMap<>();
        // wpId is always sent, while month follows the same rule as in getWalletDetail.
        parmas.put("wpId", String.valueOf(wpId));
        if (month != 0)
            parmas.put("month", String.valueOf(month));
        parmas.put("token", UserInfo.getInstance().getUserToken());
        parmas.put("offset", String.valueOf(offset));
        parmas.put("limit", String.valueOf(10));
        RequestService.getInstance().sendGet(url, parmas, callback);
    }

    public static void getIncome(int wpId, int month, int offset,
                                 final DislikeDataCallback callback) {
        if (callback != null) {
            getWalletRecords(wpId, month, offset, new ResponseCallback() {
                @Override
                public void onError(HttpException e, String msg) {
                    callback.onFailed(0);
                }

                @Override
                public void onResponse(Result response) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response.data.toString());
                        if (ResponseErrorHandler.handleResponseError(jsonObject, callback)) {
                            // As in getIncomeDetail, the checked body is parsed again, this time
                            // into IncomeItemOuterModel.
                            IncomeItemOuterModel incomeItemOuterModel = JSON.parseObject(response.data.toString(), IncomeItemOuterModel.class);
                            Map<Object, Object> payload = new HashMap<>();
                            payload.put("incomeListData", incomeItemOuterModel);
                            callback.onDataSuccessGet(payload);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(0);
                    }
                }
            });
        }
    }

    // GET /{env}/v2/wallet/type
    public static void getWalletTypes(final DislikeDataCallback callback) {
        if (callback != null) {
            String url = TankeApplication.API_URL + "/v2/wallet/type";
            HashMap<String, String> parmas = new HashMap<>();
            parmas.put("token", UserInfo.getInstance().getUserToken());
            RequestService.getInstance().sendGet(url, parmas, new ResponseCallback() {
                @Override
                public void onError(HttpException e, String msg) {
                    callback.onFailed(0);
                }

                @Override
                public void onResponse(Result response) {
                    // A body that cannot be parsed reports code 0.
                    JSONObject jsObj;
                    try {
                        jsObj = JSON.parseObject(response.data.toString());
                    } catch (Exception e) {
                        callback.onFailed(0);
                        return;
                    }
                    // The list is created before the check, so a response without a productType
                    // array still delivers an empty list.
                    List<WalletRecordExtra> walletRecordExtraList = new ArrayList<>();
                    // onDataSuccessGet is not called when handleResponseError returns false.
                    if (ResponseErrorHandler.handleResponseError(jsObj, callback)) {
                        JSONArray jArray = jsObj.getJSONArray("productType");
                        if (jArray != null) {
                            // The double cast treats each element as a JSONObject. An element of
                            // any other type throws ClassCastException.
                            for (JSONObject recordJson : (Iterable<JSONObject>) (Iterable) jArray) {
                                walletRecordExtraList.add(new WalletRecordExtra(recordJson));
                            }
                        }
                    } else {
                        return;
                    }
                    // The payload is built only on the success path, because the else branch
                    // returns before reaching it.
                    Map<Object, Object> payload = new HashMap<>();
                    payload.put("productTypeList", walletRecordExtraList);
                    callback.onDataSuccessGet(payload);
                }
            });
        }
    }
}
