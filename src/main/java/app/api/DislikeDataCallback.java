/*
 * Receives dislike results as a map; failures arrive through inherited FailureCallback.
 */
package app.api;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import callback.FailureCallback;

public interface DislikeDataCallback extends FailureCallback {
    void onDataSuccessGet(@NotNull Map<Object, Object> data);
}
