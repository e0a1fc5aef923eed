/*
 * Builds, signs and sends HTTP requests to the app's API through one shared Volley queue, and
 * hands string bodies back to a ResponseCallback wrapped in Result. Each send method merges the
 * fields the constructor gathered (through commonParams) with the caller's parameters, signs that
 * map with signParams, stores the signature as rqid and URL-encodes parameters into a query
 * string. GET and DELETE send everything in the query; POST, PUT and multipart send only the
 * common fields there, and send the caller's map, now holding rqid, as the body. Bodies pass
 * checkResponse before reaching the callback, except in sendGetRaw, which also skips signing.
 */
package api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.enums.AppSceneType;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.config4.ActivityStack;
import app.config4.AppConfig2;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.DeviceIdProvider;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.UniqueIdGenerator;

import org.apache.http.HttpException;

/**
 * 接口请求方法主类
 * 
 */
public class RequestService {

	public String tag = "DataService";
	public static RequestService instance;

	/**
	 * Fills the fields that commonParams sends. Any exception, such as a missing metaData bundle,
	 * is swallowed, so every field assigned after the failing step stays null. A non-blank
	 * deviceId saved in the "onlyDeviceId" preferences is used in place of one derived by
	 * DeviceIdProvider.
	 */
	public RequestService() {
		// 设置配置信息
		try {
			Context context = TankeApplication.getInstance();
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			appId = AppConfig2.getInstance().appId + "";
			appKey = AppConfig2.getInstance().appSecret;
			channelId = applicationInfo.metaData.getString("UMENG_CHANNEL");
			if (!StringUtils.isBlank(AppPrefs.getAppPrefs("onlyDeviceId").getString("deviceId", ""))) {
				deviceId = AppPrefs.getAppPrefs("onlyDeviceId").getString("deviceId", "");
			} else {
				deviceId = new DeviceIdProvider(context).getDeviceId();
			}
			systemVersion = android.os.Build.VERSION.SDK;
			platformString = android.os.Build.BRAND + " " + android.os.Build.MODEL;
			// versionCode, the integer build number rather than the display version, becomes the
			// "v" parameter.
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
		} catch (Exception e) {
		}
	}

	/**
	 * The one Volley queue all requests go through, made on first use over HttpsStack.
	 */
	private static RequestQueue requestQueue;

	/**
	 * Builds the queue lazily on the first call. The method is synchronized, so concurrent first
	 * calls create only one queue.
	 */
	public static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(TankeApplication.getInstance(), new HttpsStack());
		}
		return requestQueue;
	}

	/**
	 * Creates the shared service on the first call. Its fields are read only once, so later
	 * changes to config or the stored device id do not reach this instance.
	 */
	public static RequestService getInstance() {
		if (instance == null) {
			instance = new RequestService();
		}
		return instance;
	}

	/**
	 * Static bridge that the anonymous Volley listeners use to run checkResponse on the enclosing
	 * service.
	 */
	public static boolean validateResponse(RequestService service, String url, String response) {
		return service.checkResponse(url, response);
	}

	/**
	 * 接口响应处理
	 * 
	 * @param url
	 * @param response
	 * @return
	 */
	public final boolean checkResponse(final String url, String response) {
		// 校验是否为我们的接口地址
		if (!TextUtils.isEmpty(url) && url.startsWith(TankeApplication.API_URL)) {
			// Only URLs under API_URL are inspected at all; within them, a null or empty body goes
			// to the caller unchecked.
			if (TextUtils.isEmpty(response)) {
				return true;
			}
			// The result is false, so the caller's callback is skipped, only when the body is JSON
			// with error.code 5003 and either no activity is on top or logoutAlert returns true.
			// A body that fails to parse passes through as well.
			try {
				JSONObject responseObject = JSON.parseObject(response);
				if (responseObject == null || !responseObject.containsKey("error")) {
					return true;
				}
				JSONObject errorJson = responseObject.getJSONObject("error");
				if (errorJson == null || errorJson.getIntValue("code") != 5003) {
					return true;
				}
				Activity activity = ActivityStack.getTopActivity();
				// logoutAlert runs here as a side effect, so each 5003 response that arrives while
				// an activity is on top triggers it.
				if (activity != null && !TankeApplication.getInstance().logoutAlert(activity)) {
					return true;
				}
			} catch (Exception e) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Per-install values set once by the constructor and copied into every commonParams map; any
	 * of them may be null if the constructor failed early.
	 */
	public String appId;
	public String appKey;
	public String deviceId;
	public String systemVersion;
	public String platformString;
	public String channelId;
	public String appVersion;

	/**
	 * 请求参数编码
	 * 
	 * @param params
	 * @return
	 */
	public Map<String, String> encodeParams(Map<String, String> params) {
		// Returns a new map in which each value is run through URLEncoder.encode with the platform
		// default charset; keys are not encoded. For example, {name:"a b"} gives {name:"a+b"}. A
		// null value becomes the text "null" through String.valueOf, and the non-String branch
		// handles raw maps passed in by sendGet.
		Map<String, String> destParams = new HashMap<String, String>();
		Set<Entry<String, String>> sourceParams = params.entrySet();
		for (Entry<String, String> param : sourceParams) {
			if (param != null) {
				if (param.getValue() instanceof String) {
					destParams.put(param.getKey(), URLEncoder.encode(param.getValue()));
				} else {
					destParams.put(param.getKey(), URLEncoder.encode(String.valueOf(param.getValue())));
				}
			}
		}
		return destParams;
	}

	/**
	 * Encodes values exactly as encodeParams does, whatever usePath is.
	 */
	public Map<String, String> encodeParamsWithFlag(Map<String, String> params, boolean usePath) {
		Map<String, String> destParams = new HashMap<String, String>();
		Set<Entry<String, String>> sourceParams = params.entrySet();
		for (Entry<String, String> param : sourceParams) {
			if (param != null) {
				if (param.getValue() instanceof String) {
					destParams.put(param.getKey(), URLEncoder.encode(param.getValue()));
				} else {
					destParams.put(param.getKey(), URLEncoder.encode(String.valueOf(param.getValue())));
				}
			}
		}
		return destParams;
	}

	/**
	 * 组装网络状态描述
	 * 
	 * @return
	 */
	public final String networkState() {
		// Describes connectivity as "wifi:<bool> 4G:<bool>", with the second value taken from
		// enabled3G.
		return "wifi:" + TankeApplication.getInstance().enabledWifi() + " 4G:" + TankeApplication.getInstance().enabled3G();
	}

	/**
	 * signPrams:请求参数签名. <br/>
	 * 
	 * @param params
	 * @return
	 */
	public String signParams(Map<String, String> params) {

		// The result is getShortMd5(md5(secret1 + k1 + v1 + k2 + v2 ...) + secret2), with keys in
		// ascending String order; for example, {b:"2", a:"1"} hashes secret1 + "a1b2". Changing
		// any key or value changes the result, so callers add rqid only after signing. A null key
		// makes TreeMap.putAll throw.
		String secret1 = AppConfig2.getInstance().secret1;

		// 讲参数按照前面后台的计算方法，计算成第一重加密
		TreeMap<String, String> treeMap = new TreeMap<String, String>();// 使键名按照字典顺序排序.
		treeMap.putAll(params);

		StringBuffer biaoshi = new StringBuffer();
		StringBuffer sbvalue = new StringBuffer();

		sbvalue.append(secret1);
		Set<String> keySet = treeMap.keySet();
		if (keySet != null) {
			Iterator<String> it = keySet.iterator();
			if (it != null) {
				while (it.hasNext()) {
					String key = it.next();
					// The value is looked up in params; a null value falls through to
					// String.valueOf and is signed as the text "null".
					Object value = params.get(key);
					String valueString;

					if (value instanceof String) {
						valueString = (String) value;
					} else if (value instanceof Double) {
						// A Double is signed as its plain decimal text, for example 1.0E7 becomes
						// "10000000". params is updated too, so encoding the same map later sends
						// that same text.
						BigDecimal bd = new BigDecimal("" + value);
						params.put(key, bd.toPlainString());
						valueString = bd.toPlainString();
					} else {
						valueString = String.valueOf(value);
					}

					if (AppLog.enabled) {
						if (valueString == null) {
							String errorMsg = "key:" + key + " value:null";
							AppLog.error("signError", errorMsg);
							CommonUtils.showShortToast(errorMsg);
						}
					}

					// biaoshi collects only the key names, separated by spaces, for the log line
					// below; it has no effect on the signature.
					biaoshi.append(key);
					biaoshi.append(" ");

					sbvalue.append(key);
					sbvalue.append(valueString);
				}
			}
		}

		AppLog.info("ndk", "key:" + biaoshi.toString());
		// 再取另一个参数，加在第一重加密结果的后面，再加密一次
		String secret2 = AppConfig2.getInstance().secret2;

		String mdString = CommonUtils.getShortMd5(CommonUtils.md5(sbvalue.toString()) + secret2);

		return mdString;
	}

	/**
	 * 请求参数签名 <br/>
	 * 
	 * @param params
	 * @param usePath
	 * @return
	 */
	public String signParamsWithFlag(Map<String, String> params, boolean usePath) {

		// Uses the same signature scheme as signParams and differs only in how Double values are
		// turned into text.
		String secret1 = AppConfig2.getInstance().secret1;

		// 讲参数按照前面后台的计算方法，计算成第一重加密
		TreeMap<String, String> treeMap = new TreeMap<String, String>();// 使键名按照字典顺序排序.
		treeMap.putAll(params);

		StringBuffer biaoshi = new StringBuffer();
		StringBuffer sbvalue = new StringBuffer();

		sbvalue.append(secret1);
		Set<String> keySet = treeMap.keySet();
		if (keySet != null) {
			Iterator<String> it = keySet.iterator();
			if (it != null) {
				while (it.hasNext()) {
					String key = it.next();
					Object value = params.get(key);
					String valueString;

					if (value instanceof String) {
						valueString = (String) value;
					} else if (value instanceof Double) {
						BigDecimal bd = new BigDecimal("" + value);
						// A Double strictly inside the int range is truncated toward zero, so 3.7
						// is signed and stored as "3" and -2.9 as "-2". Values at or beyond the
						// int limits keep their plain decimal text.
						if (bd.doubleValue() < Integer.MAX_VALUE && bd.doubleValue() > Integer.MIN_VALUE) {
							params.put(key, String.valueOf(bd.intValue()));
							valueString = String.valueOf(bd.intValue());
						} else {
							params.put(key, bd.toPlainString());
							valueString = bd.toPlainString();
						}
					} else {
						valueString = String.valueOf(value);
					}

					if (AppLog.enabled) {
						if (valueString == null) {
							String errorMsg = "key:" + key + " value:null";
							AppLog.error("signError", errorMsg);
							CommonUtils.showShortToast(errorMsg);
						}
					}

					biaoshi.append(key);
					biaoshi.append(" ");

					sbvalue.append(key);
					sbvalue.append(valueString);
				}
			}
		}

		AppLog.info("ndk", "key:" + biaoshi.toString());
		// 再取另一个参数，加在第一重加密结果的后面，再加密一次
		String secret2 = AppConfig2.getInstance().secret2;

		String mdString = CommonUtils.getShortMd5(CommonUtils.md5(sbvalue.toString()) + secret2);

		return mdString;
	}

	/**
	 * 根据当前用户缓存key
	 * @param origKey
	 * @param separator
	 * @return
	 */
	public final String buildCacheKey(String origKey, String separator) {
		// Prefixes the key with the current user id so each user gets a distinct key; for example,
		// user 42, separator "_" and key "list" give "42///_list".
		return PageActions.getCurrentUserId() + "///" + separator + origKey;
	}

	public Map<String, String> commonParams() {
		// Returns a fresh map on every call, so callers may add to it freely; requestId is drawn
		// from UniqueIdGenerator each time.
		Map<String, String> commonParams = new HashMap<String, String>();

		commonParams.put("appId", appId);
		commonParams.put("appKey", appKey);
		commonParams.put("requestId", UniqueIdGenerator.nextId());
		commonParams.put("deviceId", deviceId);
		commonParams.put("systemVersion", systemVersion);
		commonParams.put("platformString", platformString);
		commonParams.put("channelId", channelId);
		commonParams.put("v", appVersion);
		commonParams.put("platformType", "2");

		// u is the logged-in user id; otherwise it is a non-empty stored temporary id; otherwise
		// the key is left out entirely.
		if (UserInfo.getInstance().isLogin()) {
			commonParams.put("u", UserInfo.getInstance().userId + "");
		} else {
			String tempUserId = AppPrefs.getTempUserId();
			if (!TextUtils.isEmpty(tempUserId)) {
				commonParams.put("u", tempUserId);
			}
		}

		// The scene type depends on whichever activity is on top when the map is built.
		commonParams.put("appSceneType", "" + AppSceneType.getSceneType(ActivityStack.getTopActivity()));

		return commonParams;
	}

	public void sendDelete(final String url, Map<String, String> mapParams, final ResponseCallback callback) {
		// A random tag from 0 to 999, used only to pair request and response log lines; it can
		// repeat across requests and is never sent.
		final int requestId = new Random().nextInt(1000);
		Map<String, String> commons = commonParams();
		// Caller values overwrite common values that share the same key before signing.
		commons.putAll(mapParams);
		// rqid is added after signing, so it is not part of its own input, and before encoding, so
		// it ends up in the query string.
		commons.put("rqid", signParams(commons));

		final Map<String, String> params = encodeParams(commons);

		StringBuffer sb = new StringBuffer();
		sb.append(url);
		if (params != null) {
			sb.append("?");
			// Pairs appear in HashMap iteration order, which has no relation to the sorted order
			// used for signing.
			for (Entry<String, String> param : params.entrySet()) {
				sb.append(param.getKey());
				sb.append("=");
				sb.append(param.getValue());
				sb.append("&");
			}

			// Removes the trailing '&'. commons always holds the fixed common keys, so the map is
			// never empty and the last character here is always '&'.
			sb.deleteCharAt(sb.length() - 1);
		}
		final String fullUrl = sb.toString();

		AppLog.info("RequestNet", requestId + ".sendDelete:URL:" + fullUrl);
		// 3 is Volley's Request.Method.DELETE; every parameter travels in the URL.
		Request<String> stringRequest = new StringRequest(3, fullUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						AppLog.info("RequestNet", requestId + ".onResponse:result:" + result);
						if (AppLog.enabled) {
							// In logging builds, a fixed marker pair in the body shows a debug
							// toast, and the response still goes on to checkResponse.
							if (result != null && result.contains("\"你好\":\"再见\"")) {
								CommonUtils.showDebugToast("接口调用异常：签名未通过");
							}
						}
						// The callback runs only when checkResponse lets the body through;
						// otherwise the caller receives neither onResponse nor onError.
						if (validateResponse(RequestService.this, fullUrl, result)) {
							if (callback != null) {
								callback.onResponse(new Result<String>(result));
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						AppLog.error("RequestNet", requestId + ".onErrorResponse:result:" + error.getMessage());
						if (AppLog.enabled) {
							CommonUtils.showDebugToast("接口调用异常：失败。");
						}
						if (callback != null) {
							// error.getMessage() is passed on as is and may be null, unlike in
							// sendGet, which substitutes an empty string.
							callback.onError(new HttpException(), error.getMessage());
						}
					}
				});

		// Allows 20 s per attempt with zero retries, so a timeout goes straight to
		// onErrorResponse.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
		getRequestQueue().add(stringRequest);
	}

	/**
	 * mapParams is a raw Map, so its values need not be Strings, which is why encodeParams and
	 * signParams handle Double and other types.
	 */
	public void sendGet(final String url, Map mapParams, final ResponseCallback callback) {

		final int requestId = new Random().nextInt(1000);

		Map<String, String> commons = commonParams();
		commons.putAll(mapParams);
		commons.put("rqid", signParams(commons));

		StringBuffer sb = new StringBuffer();
		sb.append(url);

		final Map<String, String> params = encodeParams(commons);

		if (params != null) {
			sb.append("?");
			for (Entry<String, String> param : params.entrySet()) {
				sb.append(param.getKey());
				sb.append("=");
				sb.append(param.getValue());
				sb.append("&");
			}

			sb.deleteCharAt(sb.length() - 1);
		}
		final String fullUrl = sb.toString();

		AppLog.info("RequestNet", requestId + ".sendGet:URL:" + fullUrl);
		Request<String> stringRequest = new StringRequest(0, fullUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						if (result == null) {
							// After the toast, a null body still goes on to logging, checkResponse
							// and possibly the callback.
							CommonUtils.showDebugToast(CommonUtils.getServerName() + fullUrl.substring(0, 50) + "接口调用异常：失败 返回数据为null");
						}
						AppLog.infoLong("RequestNet", requestId + ".onResponse:result:" + result);
						if (AppLog.enabled) {
							if (result != null && result.contains("\"你好\":\"再见\"")) {
								CommonUtils.showDebugToast("接口调用异常：签名未通过");
							}
						}
						if (validateResponse(RequestService.this, fullUrl, result)) {
							if (callback != null) {
								callback.onResponse(new Result<String>(result));
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						String errorMsg = volleyError.getMessage();
						// The message is made non-null so the status code can be appended and the
						// contains check below cannot throw; for example, a null message with HTTP
						// 404 gives "404".
						errorMsg = (errorMsg != null) ? errorMsg : "";
						AppLog.error("RequestNet", requestId + ".onErrorResponse:result:" + volleyError.getMessage());
						if (callback != null) {
							if (volleyError.networkResponse != null) {
								errorMsg += volleyError.networkResponse.statusCode;
							}
							callback.onError(new HttpException(), errorMsg);
						}
						// An error whose message names InterruptedIOException is still reported to
						// the callback but shows no toast.
						if (errorMsg.contains("java.io.InterruptedIOException")) {
							return;
						}
						// Both branches show a toast; only logging builds include the HTTP status
						// code in it.
						if (AppLog.enabled) {
							if (volleyError.networkResponse != null) {
								CommonUtils.showDebugToast(CommonUtils.getServerName() + fullUrl.substring(0, 50) + "接口调用异常：失败。http错误码"
										+ volleyError.networkResponse.statusCode);
							} else {
								CommonUtils.showDebugToast(CommonUtils.getServerName() + fullUrl.substring(0, 50) + "接口调用异常：失败。");
							}
						} else {
							CommonUtils.showDebugToast(CommonUtils.getServerName() + fullUrl.substring(0, 50) + "接口调用异常：失败。");
						}
					}
				});

		stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
		getRequestQueue().add(stringRequest);
	}

	public void sendGetRaw(final String url, final ResponseCallback callback) {
		// Sends url exactly as given, with no common fields, no signature and no checkResponse
		// gate, so any body, even null, reaches the callback.
		final int requestId = new Random().nextInt(1000);
		AppLog.info("RequestNet", requestId + ".sendGet:URL:" + url);
		Request<String> stringRequest = new StringRequest(0, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (response == null) {
							// Math.min keeps substring in range for URLs shorter than 50
							// characters.
							CommonUtils.showDebugToast(CommonUtils.getServerName() + url.substring(0, Math.min(50, url.length())) + "接口调用异常：失败 返回数据为null");
						}
						AppLog.infoLong("RequestNet", requestId + ".onResponse:result:" + response);
						if (callback != null) {
							callback.onResponse(new Result<String>(response));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						String errorMsg = volleyError.getMessage();
						errorMsg = (errorMsg != null) ? errorMsg : "";
						AppLog.error("RequestNet", requestId + ".onErrorResponse:result:" + volleyError.getMessage());
						if (callback != null) {
							if (volleyError.networkResponse != null) {
								errorMsg = errorMsg + volleyError.networkResponse.statusCode;
							}
							callback.onError(new HttpException(), errorMsg);
						}
						if (errorMsg.contains("java.io.InterruptedIOException")) {
							return;
						}
						if (AppLog.enabled) {
							if (volleyError.networkResponse != null) {
								CommonUtils.showDebugToast(CommonUtils.getServerName() + url.substring(0, Math.min(50, url.length())) + "接口调用异常：失败。http错误码"
										+ volleyError.networkResponse.statusCode);
							} else {
								CommonUtils.showDebugToast(CommonUtils.getServerName() + url.substring(0, Math.min(50, url.length())) + "接口调用异常：失败。");
							}
						} else {
							CommonUtils.showDebugToast(CommonUtils.getServerName() + url.substring(0, Math.min(50, url.length())) + "接口调用异常：失败。");
						}
					}
				});
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
		getRequestQueue().add(stringRequest);
	}

	public void sendPost(final String url, Map<String, String> mapParams, final ResponseCallback callback) {

		final int requestId = new Random().nextInt(1000);

		Map<String, String> commons = commonParams();
		// This merged copy exists only to be signed; the signature covers the common and caller
		// fields together.
		Map<String, String> commonParams = new HashMap<String, String>();
		commonParams.putAll(commons);
		commonParams.putAll(mapParams);
		// rqid is written into the caller's own map, so that map is changed and must be mutable.
		mapParams.put("rqid", signParams(commonParams));

		// Only the common fields are URL-encoded into the query string; the caller's fields, with
		// rqid, travel in the body.
		final Map<String, String> params = encodeParams(commons);

		StringBuffer sb = new StringBuffer();
		sb.append(url);
		if (params != null) {
			sb.append("?");
			for (Entry<String, String> param : params.entrySet()) {
				sb.append(param.getKey());
				sb.append("=");
				sb.append(param.getValue());
				sb.append("&");
			}

			sb.deleteCharAt(sb.length() - 1);
		}
		final String fullUrl = sb.toString();

		AppLog.info("RequestNet", requestId + ".sendPost:URL:" + fullUrl);
		// 1 is Volley's Request.Method.POST.
		Request<String> stringRequest = new StringRequest(1, fullUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						AppLog.info("RequestNet", requestId + ".onResponse:result:" + result);
						if (AppLog.enabled) {
							if (result != null && result.contains("\"你好\":\"再见\"")) {
								CommonUtils.showDebugToast("接口调用异常：签名未通过");
							}
						}
						if (validateResponse(RequestService.this, fullUrl, result)) {
							if (callback != null) {
								callback.onResponse(new Result<String>(result));
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						AppLog.error("RequestNet", requestId + ".onErrorResponse:result:" + error.getMessage());
						if (AppLog.enabled) {
							CommonUtils.showDebugToast("接口调用异常：失败。");
						}
						if (callback != null) {
							callback.onError(new HttpException(), error.getMessage());
						}
					}
				}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Sends an empty map, so no extra headers are added.
				return new HashMap<String, String>();
			}

			@Override
			public Map<String, String> getParams() throws AuthFailureError {
				// Volley form-encodes this map, including rqid, into the body using
				// getParamsEncoding, which matches the charset named in the content type below.
				return mapParams;
			}

			@Override
			public String getBodyContentType() {
				return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
			}

		};

		stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
		getRequestQueue().add(stringRequest);
	}

	public void sendPostMultipart(final String url, final String fileParamName, List<File> files,
			Map<String, String> mapParams, final ResponseCallback callback) {

		final int requestId = new Random().nextInt(1000);

		Map<String, String> commons = commonParams();
		Map<String, String> commonParams = new HashMap<String, String>();
		commonParams.putAll(commons);
		commonParams.putAll(mapParams);
		// As in sendPost, the signature covers the common and caller fields together, and rqid is
		// written into the caller's map, which becomes the multipart fields.
		mapParams.put("rqid", signParams(commonParams));

		final Map<String, String> params = encodeParams(commons);

		StringBuffer sb = new StringBuffer();
		sb.append(url);
		if (params != null) {
			sb.append("?");
			for (Entry<String, String> param : params.entrySet()) {
				sb.append(param.getKey());
				sb.append("=");
				sb.append(param.getValue());
				sb.append("&");
			}

			sb.deleteCharAt(sb.length() - 1);
		}
		final String fullUrl = sb.toString();

		AppLog.info("RequestNet", requestId + ".sendPostMultiPartFile:URL:" + fullUrl);

		// MultipartRequest takes the error listener first, then the success listener, the file
		// field name, the files and the caller's fields with rqid.
		MultipartRequest stringRequest = new MultipartRequest(fullUrl, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				AppLog.error("RequestNet", requestId + ".onErrorResponse:result:" + error.getMessage());
				if (AppLog.enabled) {
					CommonUtils.showDebugToast("接口调用异常：失败。");
				}
				if (callback != null) {
					callback.onError(new HttpException(), error.getMessage());
				}
			}
		}, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {
				AppLog.info("RequestNet", requestId + ".onResponse:result:" + result);
				if (AppLog.enabled) {
					if (result != null && result.contains("\"你好\":\"再见\"")) {
						CommonUtils.showDebugToast("接口调用异常：签名未通过");
					}
				}
				if (validateResponse(RequestService.this, fullUrl, result)) {
					if (callback != null) {
						callback.onResponse(new Result<String>(result));
					}
				}
			}
		}, fileParamName, files, mapParams);

		// Allows 50 s per attempt, longer than the 20 s of the other send methods, again with no
		// retries.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 1000, 0, 1.0f));
		getRequestQueue().add(stringRequest);
	}

	public void sendPut(final String url, Map<String, String> mapParams, final ResponseCallback callback) {

		// Builds the request the same way as sendPost; only the HTTP method and the log label
		// differ.
		final int requestId = new Random().nextInt(1000);

		Map<String, String> commons = commonParams();
		Map<String, String> commonParams = new HashMap<String, String>();
		commonParams.putAll(commons);
		commonParams.putAll(mapParams);
		mapParams.put("rqid", signParams(commonParams));

		final Map<String, String> params = encodeParams(commons);

		StringBuffer sb = new StringBuffer();
		sb.append(url);
		if (params != null) {
			sb.append("?");
			for (Entry<String, String> param : params.entrySet()) {
				sb.append(param.getKey());
				sb.append("=");
				sb.append(param.getValue());
				sb.append("&");
			}

			sb.deleteCharAt(sb.length() - 1);
		}
		final String fullUrl = sb.toString();

		AppLog.info("RequestNet", requestId + ".sendPut:URL:" + fullUrl);
		// 2 is Volley's Request.Method.PUT; the query string and body are split as in sendPost.
		Request<String> stringRequest = new StringRequest(2, fullUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						AppLog.info("RequestNet", requestId + ".onResponse:result:" + result);
						if (AppLog.enabled) {
							if (result != null && result.contains("\"你好\":\"再见\"")) {
								CommonUtils.showDebugToast("接口调用异常：签名未通过");
							}
						}
						if (validateResponse(RequestService.this, fullUrl, result)) {
							if (callback != null) {
								callback.onResponse(new Result<String>(result));
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						AppLog.error("RequestNet",
								requestId + ".onErrorResponse:result:" + volleyError.getMessage());
						if (AppLog.enabled) {
							CommonUtils.showDebugToast("接口调用异常：失败。");
						}
						if (callback != null) {
							callback.onError(new HttpException(), volleyError.getMessage());
						}
					}
				}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return new HashMap<String, String>();
			}

			@Override
			public Map<String, String> getParams() throws AuthFailureError {
				return mapParams;
			}

			@Override
			public String getBodyContentType() {
				return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
			}

		};

		stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
		getRequestQueue().add(stringRequest);
	}
}
