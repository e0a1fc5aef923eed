/*
 * Wraps the two agreement requests for a caller that implements AgreementListener: getAgreement
 * reads the flag and updateAgreement changes it. Each method returns at once on a null listener,
 * then routes a transport error, a null result, null data or a parse exception to onFailed(0). A
 * parsed body goes through ResponseErrorHandler.handleResponseError first, and the matching
 * success callback fires only when that returns true. Neither success callback receives the parsed
 * data.
 */
package app.donation;

import api.Result;
import api.ResponseCallback;

import app.util.ResponseErrorHandler;

import callback.FailureCallback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import org.apache.http.HttpException;

/**
 * 打赏协议 Presenter
 */
public class DonationAgreementPresenter {

    /**
     * 接口回调
     */
    public interface AgreementListener extends FailureCallback {
        /**
         * Called after a successful read; it takes no arguments, so the agreement value in the
         * body is not passed on.
         */
        void onGetAppreciateSuccess();

        /**
         * Called after a successful update request.
         */
        void onGetChangeAppreciateSuccess();
    }

    public void getAgreement(final AgreementListener listener) {
        if (listener == null) {
            return;
        }

        DonationAgreementApi.fetchAgreement(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                listener.onFailed(0);
            }

            @Override
            public void onResponse(Result<String> result) {
                // A null result or null data is reported as failure code 0.
                if (result == null || result.data == null) {
                    listener.onFailed(0);
                    return;
                }
                if (result != null) {
                    try {
                        if (result.data != null) {
                            String jsonstr = result.data;
                            JSONObject objectArticle = JSON.parseObject(jsonstr);
                            // On false this method makes no further call of its own; the listener
                            // is handed to the handler.
                            if (ResponseErrorHandler.handleResponseError(objectArticle, listener)) {
                                listener.onGetAppreciateSuccess();
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON or any other exception from parsing or the handler ends
                        // here with failure code 0.
                        e.printStackTrace();
                        listener.onFailed(0);
                    }
                }
            }
        });
    }

    public void updateAgreement(boolean agree, final AgreementListener listener) {
        if (listener == null) {
            return;
        }

        DonationAgreementApi.postAgreement(agree, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                listener.onFailed(0);
            }

            @Override
            public void onResponse(Result<String> result) {
                // Same rule as getAgreement: a missing result or missing data gives onFailed(0).
                if (result == null || result.data == null) {
                    listener.onFailed(0);
                    return;
                }
                if (result != null) {
                    try {
                        if (result.data != null) {
                            String jsonstr = result.data;
                            JSONObject objectArticle = JSON.parseObject(jsonstr);
                            // The change is reported only after the handler accepts the parsed
                            // body.
                            if (ResponseErrorHandler.handleResponseError(objectArticle, listener)) {
                                listener.onGetChangeAppreciateSuccess();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFailed(0);
                    }
                }
            }
        });
    }
}
