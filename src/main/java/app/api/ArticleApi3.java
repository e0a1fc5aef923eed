/*
 * Static helpers for article, chapter, share and recommendation requests. Each builds a URL from
 * TankeApplication.API_URL and a map of string parameters, then hands both to the RequestService
 * singleton with the caller's callback, by POST or GET. The user is identified in one of three
 * ways: the logged-in UserInfo.userId with AppPrefs.getTempUserId as fallback,
 * PageActions.getCurrentUserId, or a UserInfo token. Most methods return silently on an article id
 * of zero or less, so the callback never fires. The static searchTraceId is set by
 * setSearchTraceId and used once by the next getArticleDetails call.
 */
package app.api;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.AppPrefs;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.PageActions;
import app.util.StringUtils;

public class ArticleApi3 {
	
	/**
	 * 文章展示上报
	 */
	public static void showArticle(int articleId,String recommendSourceId,String currenetCategoryId,ResponseCallback<String> responseCallback){
		// No request is sent and the callback is not invoked for a non-positive id.
		if (articleId <= 0) {
			return;
		}

		// The id goes into the path, for example 42 gives API_URL + "/articles/42/show".
		String url = String.format("%s/articles/%d/show",TankeApplication.API_URL,articleId);
		Map<String,String> data = new HashMap<String,String>();

		String userId;
		if (UserInfo.getInstance().isLogin()){
			userId = ""+UserInfo.getInstance().userId;
		}else{
			userId = AppPrefs.getTempUserId();
		}

		// String concatenation turns a null temp id into the text "null".
		data.put("userId", ""+userId);
		// currenetCategoryId is put as given, with no null or empty check.
		data.put("categoryId",currenetCategoryId);

		// recommendSource is added only when CommonUtils.isEmpty reports a value, so an empty
		// source leaves the key out of the request.
		if(!CommonUtils.isEmpty(recommendSourceId)){
			data.put("recommendSource",recommendSourceId);
		}

		RequestService.getInstance().sendPost(url,data,responseCallback);
	}

	/**
	 * 分享文章
	 * @param articleId
	 * @param recommendSourceId
	 * @param responseCallback
	 */
	public static void shareArticle(int articleId,String recommendSourceId,ResponseCallback<String> responseCallback){
		if (articleId <= 0) {
			return;
		}

		// Unlike showArticle, the article id travels as a parameter, not in the path.
		String url = TankeApplication.API_URL+"/shares";
		Map<String,String> data = new HashMap<String,String>();

		String userId;
		UserInfo userInfo = UserInfo.getInstance();
		if (userInfo.isLogin()){
			userId = ""+userInfo.userId;
		}else{
			userId = AppPrefs.getTempUserId();
		}

		data.put("userId", ""+userId);
		data.put("articleId", ""+articleId);

		// TextUtils.isEmpty is true for null and for length zero, so both leave recommendSource
		// out.
		if(!TextUtils.isEmpty(recommendSourceId)){
			data.put("recommendSource",recommendSourceId);
		}

		RequestService.getInstance().sendPost(url,data,responseCallback);
	}

	/**
	 * 分享跳转
	 * @param type
	 * @param responseCallback
	 */
	public static void decodeShare(String type, ResponseCallback<String> responseCallback){
		// A null or empty type returns before any request, with no callback.
		if (TextUtils.isEmpty(type)) {
			return;
		}

		String url = TankeApplication.API_URL+"/shares/decode";
		Map<String, String> data = new HashMap<String,String>();
		data.put("token", UserInfo.getInstance().getUserToken());
		// The "type" parameter is always "0"; the caller's type string is sent as "encode".
		data.put("type", "0");
		data.put("encode", type);

		RequestService.getInstance().sendGet(url, data, responseCallback);
	}

	/**
	 * 修改v2
	 * @param responseCallback
	 */
	public static void modifyArticleV2(Map<String, String> data, ResponseCallback<String> responseCallback){
		String url = String.format("%s/articles/modify/v2",TankeApplication.API_URL);

		// A null map is replaced so the token can still be sent.
		if (data == null) {
			data = new HashMap<String,String>();
		}
		// The token is written into the caller's own map, overwriting any existing "token" key; an
		// unmodifiable map makes put throw.
		data.put("token", UserInfo.getInstance().getUserToken());

		RequestService.getInstance().sendPost(url,data,responseCallback);
	}

	//转发作品集
	public static void forwardSubscription(Map<String, String> map, ResponseCallback<String> responseCallback) {
		String url = TankeApplication.API_URL + "/v3/subscriptions/forward";
		// The map goes out unchanged: no token or user id is added, and there is no guard.
		RequestService.getInstance().sendPost(url, map, responseCallback);
	}

	// 解锁会员阅读权益接口
	public static void claimVipExperience(int articleId, ResponseCallback<String> responseCallback) {
		// Unlike the other guards, this one shows a toast before returning; the callback is still
		// not invoked.
		if (articleId <= 0) {
			CommonUtils.showShortToast("参数错误");
			return;
		}
		String url = TankeApplication.API_URL + "/experience/vip";
		Map<String, String> map = new HashMap<>();
		map.put("articleId", String.valueOf(articleId));
		map.put("token", UserInfo.getInstance().getUserToken());
		RequestService.getInstance().sendPost(url, map, responseCallback);
	}

	// 获取文章详细、正文
	public static void getArticleInfo(int articleId, ResponseCallback<String> responseCallback) {
		if (articleId <= 0) {
			return;
		}
		String url = TankeApplication.API_URL + "/article/info";
		Map<String, String> map = new HashMap<>();
		map.put("articleId", String.valueOf(articleId));
		map.put("token", UserInfo.getInstance().getUserToken());
		RequestService.getInstance().sendGet(url, map, responseCallback);
	}

	// 为你推荐
	public static void getRelatedReads(int articleId, int offset, ResponseCallback<String> responseCallback) {
		if (articleId <= 0) {
			return;
		}
		String url = TankeApplication.API_URL + "/v2/recommendations/relatedreads";
		Map<String, String> map = new HashMap<>();
		// Here the user id comes from PageActions.getCurrentUserId, not from the login check used
		// in showArticle.
		map.put("userId", String.valueOf(PageActions.getCurrentUserId()));
		map.put("articleId", Integer.toString(articleId));
		map.put("offset", Integer.toString(offset));
		RequestService.getInstance().sendGet(url, map, responseCallback);
	}

	// 为你推荐-书籍
	public static void getBookRelated(int articleId, int offset, ResponseCallback<String> responseCallback) {
		if (articleId <= 0) {
			return;
		}
		// The id is in the path and offset is a parameter, for example id 9 gives
		// "/v2/books/relate/9".
		String url = TankeApplication.API_URL + "/v2/books/relate/" + articleId;
		Map<String, String> map = new HashMap<>();
		map.put("userId", String.valueOf(PageActions.getCurrentUserId()));
		map.put("offset", String.valueOf(offset));
		RequestService.getInstance().sendGet(url, map, responseCallback);
	}

	/**
	 * Public and static, so any caller can also write it directly; a value set here is attached to
	 * the next article-type detail request and then cleared.
	 */
	public static String searchTraceId;
	public static void setSearchTraceId (String traceId) {
		searchTraceId = traceId;
	}

	// 文章详情
	public static void getArticleDetails(int articleId, int articleV, int articleCV, int articleType, String rcmdSource, int code, String categoryId, ResponseCallback<String> responseCallback) {
		if (articleId <= 0) {
			return;
		}

		Map<String,String> data = new HashMap<>();

		String userId;
		UserInfo userInfo = UserInfo.getInstance();
		if (userInfo.isLogin()){
			userId = "" + userInfo.userId;
		} else {
			userId = AppPrefs.getTempUserId();
		}

		data.put("userId", "" + userId);
		String token = userInfo.getUserToken();
		// A null token is sent as the text "null".
		data.put("token", "" + token);
		// Zero or negative versions are left out, so only a positive articleV or articleCV reaches
		// the server.
		if (articleV > 0) {
			data.put("articleV", "" + articleV);
		}
		if (articleCV > 0) {
			data.put("articleCV", "" + articleCV);
		}
		if (StringUtils.isValidText(rcmdSource)) {
			data.put("recommendSource", rcmdSource);
			// The same source is sent under both keys.
			data.put("rcmdSource", rcmdSource);
		} else { // Debug记录
			// A missing source is only logged; the request still goes out without either source
			// key.
			AppLog.errorWithCaller("RcmdSource Error! url=");
		}
		data.put("action", "" + code);
		String url = "";
		// Only type 2 takes the chapter endpoint, for example id 7 gives "/v6/chapters/7/details".
		// Any other value uses the v9 article endpoint, which alone carries searchTraceId and
		// categoryId.
		if (articleType == 2) {
			url = TankeApplication.API_URL + String.format("/v6/chapters/%d/details", articleId);
		} else {
			url = TankeApplication.API_URL + String.format("/v9/articles/%d/details", articleId);
			AppLog.info("saveTime","正文接口请求网络");
			if (!StringUtils.isBlank(searchTraceId)) {
				data.put("searchTraceId", searchTraceId);
			}
			data.put("categoryId",""+categoryId);
		}

		RequestService.getInstance().sendGet(url, data, responseCallback);

		// The trace id is cleared after any send, including a chapter request that never carried
		// it.
		if (!StringUtils.isBlank(searchTraceId)) {
			searchTraceId = "";
		}
	}

	// 文章详情(v9)
	public static void getArticleDetail(int articleId, int articleV, int articleCV, String rcmdSource, int code, String categoryId, ResponseCallback<String> responseCallback) {
		// Type 1 falls into the non-chapter branch, so this always calls the v9 article endpoint.
		getArticleDetails(articleId,articleV,articleCV,1,rcmdSource,code,categoryId,responseCallback);
	}


	/**
	 *	修改文章
	 *	@param articleType 	为1时修改章节
	 *	@param articleId	操作的文章或章节ID
	 *	@param contentHtml	文章或章节的内容
	 *	@param title		文章或章节的标题
	 *	@param authorId		作者ID
	 *	@param status		rcmdFlag
	 */
	public static void modifyArticle(int articleType, long articleId,String contentHtml,String title,long authorId,int status,ResponseCallback<String> responseCallback){
		if(articleId <= 0 ){
			return;
		}
		String url;
		// Here type 1 selects the chapter endpoint, while getArticleDetails uses 2 for chapters.
		if(articleType==1){
			url=String.format("%s/chapter/modify",TankeApplication.API_URL);
		}
		else{
			url=String.format("%s/articles/modify",TankeApplication.API_URL);
		}
		Map<String,String> data = new HashMap<String,String>();
		data.put("token", UserInfo.getInstance().getUserToken());
		data.put("articleId","" + articleId);
		// Content and title are left out when empty, but authorId and rcmdFlag are always sent.
		if (!TextUtils.isEmpty(contentHtml)) {
			data.put("content", contentHtml);
		}
		data.put("authorId","" + authorId);
		data.put("rcmdFlag", "" + status);
		if (!TextUtils.isEmpty(title)) {
			data.put("title",title);
		}
		RequestService.getInstance().sendPost(url, data, responseCallback);
	}


	/**
	 * 修改章节
	 */
	public static void modifyChapter(Map<String, String> data, ResponseCallback<String> responseCallback) {
		// A null or empty map returns silently, before the token is added.
		if (data == null || data.isEmpty()) {
			return;
		}

		/*modify chapter*/
		String url=String.format("%s/chapter/modify",TankeApplication.API_URL);

		// As in modifyArticleV2, the caller's map is mutated.
		data.put("token", UserInfo.getInstance().getUserToken());

		RequestService.getInstance().sendPost(url, data, responseCallback);
	}
}
