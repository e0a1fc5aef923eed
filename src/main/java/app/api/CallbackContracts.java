package app.api;

import org.apache.http.HttpException;

import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

/**
 * Shared callback interfaces.
 */
public class CallbackContracts {

    /**
     * Single-result callback
     */
    public interface SingleResultCallback<T> {
        /**
         * onPageReady has fixed parameter types regardless of T. Implementers must supply all
         * three methods, since none has a default.
         */
        void onPageReady(int code, ArticleDetailData detailData);
        void onSuccess(T result);
        void onFailure(int errorCode);
    }

    /**
     * Pair-result callback
     */
    public interface PairResultCallback<T1, T2> {
        /**
         * Both failure paths are separate: onFailure carries the exception and message, onError
         * only an int code.
         */
        void onResult(T1 first, T2 second);
        void onFailure(HttpException ex, String message);
        void onError(int errorCode);
    }

    /**
     * Triple-result callback
     */
    public interface TripleResultCallback<T1, T2, T3> {
        void onSuccess(T1 first, T2 second, T3 third);
        void onFailure(HttpException ex, String message);
        void onError(int errorCode);
    }

    /**
     * Success callback without data
     */
    public interface SuccessCallback {
        void onSuccess();
    }

}
