/*
 * Used by DislikeApi.submitDislikeText. Only the verdict of ResponseErrorHandler matters; no field
 * of the response body is read.
 */
package app.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import java.util.HashMap;

import org.apache.http.HttpException;
import org.jetbrains.annotations.Nullable;

import api.ResponseCallback;
import api.Result;
import app.util.ResponseErrorHandler;

/**
 * Same contract as DislikeBehaviorCallback: empty map on success, onFailed(0) on transport error
 * and on exceptions.
 */
public final class DislikeTextCallback extends ResponseCallback<String>{

    public final DislikeDataCallback callback;

    public DislikeTextCallback(DislikeDataCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onError(@Nullable HttpException e, @Nullable String errorStr) {
        // The HttpException and message are dropped; only code 0 reaches the caller.
        this.callback.onFailed(0);
    }

    @Override
    public void onResponse(@Nullable Result<String> result) {
        try {
            JSONObject jsonObj = JSON.parseObject(result != null ? result.data : null);
            // A false verdict means this class calls neither success nor onFailed.
            if (ResponseErrorHandler.handleResponseError(jsonObj, this.callback)) {
                this.callback.onDataSuccessGet(new HashMap<>());
            }
        } catch (Exception e) {
            this.callback.onFailed(0);
        }
    }
}
