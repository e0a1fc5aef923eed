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
 * Adapts a raw response to DislikeDataCallback. Success yields an empty map, and exceptions are
 * reported to the caller as a failure with code 0.
 */
public final class DislikeBehaviorCallback extends ResponseCallback<String> {

    public final DislikeDataCallback callback;

    public DislikeBehaviorCallback(DislikeDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(@Nullable HttpException e, @Nullable String errorStr) {
        // Always reports 0 regardless of the HttpException or message.
        callback.onFailed(0);
    }

    @Override
    public void onResponse(@Nullable Result<String> result) {
        try {
            JSONObject jsonObj = JSON.parseObject(result != null ? result.data : null);
            // onDataSuccessGet runs only when the handler returns true.
            if (ResponseErrorHandler.handleResponseError(jsonObj, callback)) {
                callback.onDataSuccessGet(new HashMap<>());
            }
        } catch (Exception exception) {
            // 捕获异常并报告失败
            callback.onFailed(0);
        }
    }
}
