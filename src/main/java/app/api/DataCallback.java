package app.api;

import java.util.Map;

import callback.FailureCallback;

/**
 * Callback of the API wrappers that parse an answer themselves: the parsed values arrive in a
 * map under keys each wrapper names, failures through onFailed.
 */
public interface DataCallback extends FailureCallback {

    void onDataSuccessGet(Map<Object, Object> data);
}
