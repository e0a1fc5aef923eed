package api;

import org.apache.http.HttpException;

/**
 * 接口请求回调
 * <p>
 * RequestService hands the response text to onResponse, or the transport error to onError. The
 * API classes also call onError themselves (with a null exception) when they send no request.
 * onStart, onFinish and onCancelled are hooks a caller may override; they do nothing here.
 */
public abstract class ResponseCallback<T> {

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onCancelled() {
	}

	public abstract void onResponse(Result<T> result);

	public abstract void onError(HttpException error, String msg);
}
