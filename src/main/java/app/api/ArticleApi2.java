/*
 * Builds and sends the article requests: saving drafts, checking articles, loading one article or
 * one of its versions, listing drafts and versions, and fetching contribution settings and an
 * article's dialogs. Each method fills a string-to-string parameter map, adds the logged-in user's
 * token from UserInfo where the endpoint needs it, and appends its path to
 * TankeApplication.API_URL. It then hands the request to the RequestService singleton, so results
 * reach the caller only through the supplied ResponseCallback. The three draft-saving methods form
 * a chain: the shorter overloads pass -1 for the trailing numeric options, and the full method
 * treats -1 as "leave this parameter out".
 */
package app.api;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.AppLog;
import app.util.EventTracker;
import app.util.StringUtils;

public class ArticleApi2 {
	public static String MULTIPART_CONTENT_TYPE = "multipart/form-data";
	public static String BOUNDARY_PREFIX = "--";
	public static String BOUNDARY = "****************fD4fH3gL0hK7aI6";
	public static String LINE_SEPARATOR = System.getProperty("line.separator");
	/**
	 * A non-null map from the caller is used directly, so the token entry is written into that
	 * same map. A null map is replaced by a fresh one that holds only the token.
	 */
	public static void checkArticle(Map<String, String> addParams, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/articles/check";
		// 请求参数
		Map<String, String> params = addParams;
		if (params == null) {
			params = new HashMap<String, String>();
		}
		params.put("token", UserInfo.getInstance().getUserToken());
		RequestService.getInstance().sendPost(url, params, callback);
	}

	/**
	 * @param articleTitle		标题
	 * @param brief             简介
	 * @param articleContent	内容
	 * @param articleImages		图片ID集合
	 * @param homePageImage   首页推荐显示图
	 * @param articleId			草稿id，新增文章传0
	 */
	public static void saveArticleDraft(String articleTitle, String brief, String articleContent, boolean isPost,
	                                    String articleImages, String homePageImage, int articleId,
	                                    boolean canEditTitle, boolean canEditPhoto, boolean canEditContent,
	                                    boolean canEditJoinDialog, double longitude, double latitude, double altitude,
	                                    int authType, int categoryId, int subjectId, String tags, String tagNames,
										boolean isVip, boolean acceptNotVip, String authorTells, int writingActivityId, int type, int advertStatus, boolean isClassicsVip, int coinNum,
										int noAiAssist, ResponseCallback<String> callback) {
		// Optional values are sent only when they carry meaning: positive ids, non-blank text and
		// non-negative numeric options. Booleans are always sent as "1" or "0".
		String url = TankeApplication.API_URL + "/v4/articles";
		Map<String, String> params = new HashMap<String, String>();
		// Zero and negative ids both leave articleId out, so both take the path the javadoc gives
		// for a new article.
		if (articleId > 0) {
			params.put("articleId", "" + articleId);
		}
		params.put("token", UserInfo.getInstance().getUserToken());
		params.put("title", articleTitle);
		if (!StringUtils.isBlank(brief)) {
			params.put("brief", brief);
		}

		// A negative advertStatus omits the key, while zero is still sent.
		if (advertStatus >= 0) {
			params.put("advertStatus", String.valueOf(advertStatus));
		}

		params.put("content", articleContent);
		// The mapping is inverted: isPost true sends postType "0", and false sends "1".
		params.put("postType", isPost ? "0" : "1");
		if(StringUtils.isValidText(authorTells)){
			params.put("authorTells", authorTells);
			// The tracking event fires for each save request that carries authorTells. It fires
			// before the request goes out, so it counts attempts whatever the server answers.
			EventTracker.trackAuthorTells();
		}
		// Permission flags and the category are sent only for non-post drafts. canEditJoinDialog
		// sets both canAddAudio and canAdaptDialog to the same value.
		if (!isPost) {
			params.put("canEditTitle", canEditTitle ? "1" : "0");
			params.put("canEditPhoto", canEditPhoto ? "1" : "0");
			params.put("canEditContent", canEditContent ? "1" : "0");
			params.put("canAddAudio", canEditJoinDialog ? "1" : "0");
			params.put("canAdaptDialog", canEditJoinDialog ? "1" : "0");
			// This value can be replaced later, because the categoryId block below always runs.
			// For example, isPost false with categoryId 0 first puts "0" here and ends with
			// categoryId set to "".
			params.put("categoryId", "" + categoryId);
		}
		// The three coordinates are sent together, only for non-post drafts and only when at least
		// one is positive. All three at 0.0 leaves every coordinate key out.
		if (!isPost && (longitude > 0 || latitude > 0 || altitude > 0)) {
			params.put("longitude", "" + longitude);
			params.put("latitude", "" + latitude);
			params.put("altitude", "" + altitude);
		}
		if (authType > 0) {
			params.put("authType", "" + authType);
		}
		params.put("isVip", isVip ? "1" : "0");
		params.put("acceptNotVip", acceptNotVip ? "1" : "0");
		params.put("isClassicsVip", isClassicsVip ? "1" : "0");
		if (subjectId > 0) {
			params.put("subjectId", "" + subjectId);
		}
		// This block runs for posts and non-posts alike, so categoryId is always present: the
		// number when positive, otherwise an empty string.
		if (categoryId > 0) {
			params.put("categoryId", "" + categoryId);
		} else {
			params.put("categoryId", "");
		}

		// tags is also always sent, as an empty string when it is not valid text. tagNames below
		// is left out entirely when empty.
		if(StringUtils.isValidText(tags)){
			params.put("tags", tags);
		} else {
			params.put("tags", "");
		}

		if (writingActivityId > 0) {
			params.put("waId", "" + writingActivityId);
		}

		if(!TextUtils.isEmpty(tagNames)){
			params.put("tagNames", tagNames);
		}

        // 图片
		if (!StringUtils.isBlank(articleImages)) {
			params.put("pics", articleImages);
		}
		// 首页推荐图参数
		if (!StringUtils.isBlank(homePageImage)) {
			params.put("homePageImage", homePageImage);
		}
		// type is sent unconditionally, including zero or negative values.
		params.put("type", String.valueOf(type));

		// The -1 passed by saveArticleDraftWithCoin and saveArticleDraftSimple drops coinNum,
		// while 0 is still sent. noAiAssist follows the same rule.
		if (coinNum >= 0) {
			params.put("coinNum", String.valueOf(coinNum));
		}
		if (noAiAssist >= 0) {
			params.put("noAiAssist", String.valueOf(noAiAssist));
		}

		// 日志中不输出token
		Map<String, String> logParams = new HashMap<String, String>(params);
		// The token is removed from a copy, so the logged map lacks it while params, which is sent
		// below, keeps it.
		logParams.remove("token");
		AppLog.info("draft", logParams.toString());

		RequestService.getInstance().sendPost(url, params, callback);
	}
	public static void saveArticleDraftWithCoin(String articleTitle, String brief, String articleContent, boolean isPost,
												String articleImages, String homePageImage, int articleId,
												boolean canEditTitle, boolean canEditPhoto, boolean canEditContent,
												boolean canEditJoinDialog, double longitude, double latitude, double altitude,
												int authType, int categoryId, int subjectId, String tags, String tagNames,
												boolean isVip, boolean acceptNotVip, String authorTells, int writingActivityId, int type, int advertStatus, boolean isClassicsVip, int coinNum,
												ResponseCallback<String> callback) {
		// Passes -1 for noAiAssist, so requests made through this overload never carry that key.
		saveArticleDraft(articleTitle, brief, articleContent, isPost, articleImages, homePageImage, articleId,
				canEditTitle, canEditPhoto, canEditContent, canEditJoinDialog, longitude, latitude, altitude,
				authType, categoryId, subjectId, tags, tagNames, isVip, acceptNotVip, authorTells, writingActivityId, type, advertStatus, isClassicsVip, coinNum, -1, callback);
	}
	public static void saveArticleDraftSimple(String articleTitle, String brief, String articleContent, boolean isPost,
											  String articleImages, String homePageImage, int articleId,
											  boolean canEditTitle, boolean canEditPhoto, boolean canEditContent,
											  boolean canEditJoinDialog, double longitude, double latitude, double altitude,
											  int authType, int categoryId, int subjectId, String tags, String tagNames,
											  boolean isVip, boolean acceptNotVip, String authorTells, int waId, int type, int advertStatus, boolean isClassicsVip,
											  ResponseCallback<String> callback) {
		// Passes -1 as coinNum, so the chain produces a request with neither coinNum nor
		// noAiAssist.
		saveArticleDraftWithCoin(articleTitle, brief, articleContent, isPost, articleImages, homePageImage, articleId,
				canEditTitle, canEditPhoto, canEditContent, canEditJoinDialog, longitude, latitude, altitude,
				authType, categoryId, subjectId, tags, tagNames, isVip, acceptNotVip, authorTells, waId, type, advertStatus, isClassicsVip, -1, callback);
	}

	public static void getArticle(int articleId, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/article/" + articleId;
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", UserInfo.getInstance().getUserToken());
		RequestService.getInstance().sendDelete(url, params, callback);
	}

	/**
	 * 查询话题下的所有发言
	 */
	public static void getArticleDialogs(int articleId, int artiCV, ResponseCallback callback) {
		// The artiCV argument is sent under the key articleCV, next to the token.
		String url = TankeApplication.API_URL + "/dialogs/" + articleId;
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", UserInfo.getInstance().getUserToken());
		params.put("articleCV", String.valueOf(artiCV));
		RequestService.getInstance().sendGet(url, params, callback);
	}

	/**
	 * 加载文章
	 */
	public static void loadArticle(int articleId, ResponseCallback<String> callback) {
		// A non-positive id returns at once, with no request and no callback call, so the caller
		// never receives a response for it.
		if (articleId <= 0) {
			return;
		}
		String url = TankeApplication.API_URL + "/article/" + articleId;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", UserInfo.getInstance().getUserToken());
		RequestService.getInstance().sendGet(url, params, callback);
	}

	/**
	 * 查询文章某个版本内容
	 */
	public static void getArticleVersionContent(int articleId, int version ,ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/articles/versions/content";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", UserInfo.getInstance().getUserToken());
		params.put("articleId", String.valueOf(articleId));
		// The version number is sent under the key vId.
		params.put("vId", String.valueOf(version));
		RequestService.getInstance().sendGet(url, params, callback);
	}



	/**
	 * 获取文章草稿列表
	 */

	public static void getArticles(int type, int offset, int limit, ResponseCallback<String> callback) {
		// Type -1 is delegated to getArticlesPage, which builds the same four parameters for the
		// same endpoint, so both branches send equivalent requests.
		if(type == -1){
			getArticlesPage(-1, offset, limit, callback);
		}else {
			String url = TankeApplication.API_URL + "/v5/articles";
			// 请求参数
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", UserInfo.getInstance().getUserToken());
			params.put("offset", Integer.toString(offset));
			params.put("limit", Integer.toString(limit));
			params.put("type", String.valueOf(type));
			RequestService.getInstance().sendGet(url, params, callback);
		}
	}

	/**
	 * 获取文章的版本列表
	 */
	public static void getArticleVersions(int articleId, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/articles/versions";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", UserInfo.getInstance().getUserToken());
		params.put("articleId", String.valueOf(articleId));
		RequestService.getInstance().sendGet(url, params, callback);
	}

	/**
	 * 获取投稿设置
	 */
	public static void getContributeSettings(int articleId, int authorType, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/v5/articles/contributes/settings";
		Map<String, String> params = new HashMap<String, String>();
		// articleId is optional here, but type is always sent, taken from authorType.
		if (articleId > 0) {
			params.put("articleId", "" + articleId);
		}
		params.put("type", "" + authorType);
		params.put("token", UserInfo.getInstance().getUserToken());
		RequestService.getInstance().sendGet(url, params, callback);
	}

	/**
	 * 获取文章草稿列表
	 */

	public static void getArticlesPage(int type, int offset, int limit, ResponseCallback<String> callback) {
		// offset and limit are passed through unchecked. type may be -1, as getArticles passes it.
		String url = TankeApplication.API_URL + "/v5/articles";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", UserInfo.getInstance().getUserToken());
		params.put("offset", Integer.toString(offset));
		params.put("limit", Integer.toString(limit));
		params.put("type", String.valueOf(type));
		RequestService.getInstance().sendGet(url, params, callback);
	}

}
