/*
 * Requests for dialogs, dialog details, article content type and device fingerprints. Only
 * loadDialogs parses the response itself: it turns the JSON into ArticleSummary items and reports
 * through DialogListCallback. The other methods pass a raw ResponseCallback straight to
 * RequestService.
 */
package app.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import com.talbezo.tanke.app.TankeApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.article.ArticleSummary;
import callback.FailureCallback;
import app.util.AppPrefs;
import app.util.ResponseErrorHandler;

public class DialogApi {

	public interface DetailCallback{
		void onSuccess(String json);
		void onFailed();
	}

	/**
	 * 获取对话列表
	 */
	public static void loadDialogs(int offset, int limit, DialogListCallback cb) {
		// Every outcome below calls cb, so a null cb returns before any request is made.
		if (cb == null) {
			return;
		}

		String url = TankeApplication.API_URL + "/dialogs";
		Map<String, String> map = new HashMap<String, String>();
		map.put("offset", offset + "");
		map.put("limit", limit + "");

		RequestService.getInstance().sendGet(url, map, new ResponseCallback<String>() {

			@Override
			public void onError(HttpException error, String msg) {
				cb.onDialogsFailed();
			}

			@Override
			public void onResponse(Result<String> resp) {
				try {
					Object dataObj = resp.data;

					if (dataObj != null) {
						// The payload is read through toString and parsed with fastjson.
						JSONObject jsonObject = JSON.parseObject(dataObj.toString());
						// 处理通用信息
						if (!ResponseErrorHandler.handleResponseError(jsonObject, cb)) {
							// A false result ends handling here, with no further call to
							// onDialogsLoaded or onDialogsFailed from this method.
							return;
						}

						ArrayList<ArticleSummary> dialogs = new ArrayList<ArticleSummary>();
						// If resp.data is null or the "dialogs" key is absent, onDialogsFailed is
						// called. A present but null array delivers an empty list.
						if (jsonObject.containsKey("dialogs")) {
							JSONArray dialogArray = jsonObject.getJSONArray("dialogs");
							if (dialogArray != null) {
								for (Object o : dialogArray) {
									// Elements that are not objects are skipped, so a mixed array
									// still loads its valid items.
									if (o != null && o instanceof JSONObject) {
										dialogs.add(new ArticleSummary((JSONObject) o));
									}
								}

								cb.onDialogsLoaded(dialogs);
							} else {
								cb.onDialogsLoaded(new ArrayList<ArticleSummary>());
							}
						} else {
							cb.onDialogsFailed();
						}
					} else {
						cb.onDialogsFailed();
					}
				} catch (Exception e) {
					// Parse failures and exceptions thrown by the ArticleSummary constructor all
					// end in onDialogsFailed.
					e.printStackTrace();
					cb.onDialogsFailed();
				}
			}
		});
	}
	
	/**
	 * The id goes only into the path, so an empty parameter map is sent.
	 */
	public static void getArticleContentType(int oid,ResponseCallback callback){
		String url = TankeApplication.API_URL + "/articles/" + oid + "/contenttype";
		HashMap<String,String> map = new HashMap<>();
		RequestService.getInstance().sendGet(url, map, callback);
	}
	
	/**
	 * 获取对话详情
	 */
	public static void getDialogDetails(int oid, ResponseCallback callback) {

		String url = TankeApplication.API_URL + "/dialogs/" + oid +"/details";
		HashMap<String,String> map = new HashMap<>();
		RequestService.getInstance().sendGet(url, map, callback);
	}

	/**
	 * 请求 fingerprints 接口
	 * @param callback
	 */
	public static void reportFingerprints(ResponseCallback callback) {
		String url = TankeApplication.API_URL + "/fingerprints";
		// AppPrefs.getDeviceInfo supplies the parameters; null is replaced by an empty map so the
		// timestamp can still be added.
		Map<String, String> map = AppPrefs.getDeviceInfo();
		if(map==null){
			map = new HashMap<>();
		}
		// The current time in milliseconds is sent as "time".
		map.put("time", System.currentTimeMillis()+ "");
		RequestService.getInstance().sendGet(url, map, callback);
	}

	/**
	 * onDialogsFailed handles transport errors and exceptions; response errors go through
	 * FailureCallback via ResponseErrorHandler.
	 */
	public interface DialogListCallback extends FailureCallback {
		public void onDialogsLoaded(List<ArticleSummary> dialogList);
		void onDialogsFailed();
	}
}
