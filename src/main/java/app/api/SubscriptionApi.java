/*
 * Fetches the logged-in user's subscription feeds: an author's articles, a book's chapters and a
 * subject's articles. Each method answers a non-positive id or a missing token by calling
 * callback.onError(null, message) at once, with no request. Otherwise it sends a GET with the
 * token and paging values.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

/**
 * 我的订阅
 */
public class SubscriptionApi {
	/**
	 * 获取订阅的作者的发表文章列表
	 */
	public static void getAuthorArticles(int authorId, int offset, int limit, ResponseCallback<String> callback) {
		// The id is checked before the token, so a bad id reports its own message even when the
		// user is logged out.
		if (authorId <= 0) {
			callback.onError(null, "error authorId is " + authorId);
			return;
		}
		String url = TankeApplication.API_URL +
				"/subscriptions/authors/" + authorId + "/articles";
		Map<String, String> params = new HashMap<String, String>();
		String token = UserInfo.getInstance().getUserToken();
		// A null, empty or whitespace-only token counts as logged out.
		if (token != null && token.trim().length() != 0) {
			params.put("token", token);
			params.put("offset", offset + "");
			params.put("limit", limit + "");
			RequestService.getInstance().sendGet(url, params, callback);
		} else {
			callback.onError(null, "user is not login");
		}
	}
	
	/**
	 * 获取订阅书籍的章节列表
	 */
	public static void getBookChapters(int bookId, int offset, ResponseCallback<String> callback) {
		if (bookId <= 0) {
			callback.onError(null, "error bookId is " + bookId);
			return;
		}
		String url = TankeApplication.API_URL +
				"/subscriptions/books/" + bookId + "/chapters";
		Map<String, String> params = new HashMap<String, String>();
		String token = UserInfo.getInstance().getUserToken();
		if (token != null && token.trim().length() != 0) {
			params.put("token", token);
			// Only offset is sent here; no limit goes with the request.
			params.put("offset", offset + "");
			RequestService.getInstance().sendGet(url, params, callback);
		} else {
			callback.onError(null, "user is not login");
		}
	}
	
	/**
	 * 获取订阅专题的文章列表
	 */
	public static void getSubjectArticles(int subjectId,int offset, int limit, ResponseCallback<String> callback) {
		if (subjectId <= 0) {
			// The message labels the id as sId.
			callback.onError(null, "error sId is " + subjectId);
			return;
		}
		String url = TankeApplication.API_URL +
				"/subscriptions/subjects/" + subjectId + "/articles";
		Map<String, String> params = new HashMap<String, String>();
		String token = UserInfo.getInstance().getUserToken();
		if (token != null && token.trim().length() != 0) {
			params.put("token", token);
			params.put("offset", offset + "");
			params.put("limit", limit + "");
			RequestService.getInstance().sendGet(url, params, callback);
		} else {
			callback.onError(null, "user is not login");
		}
	}
	
}
