/*
 * Sends the comment-related network requests. Each static method builds an endpoint from
 * TankeApplication.API_URL, fills a parameter map, and hands both, together with the caller's
 * callback, to the RequestService singleton, which delivers the response. Most methods add the
 * current userId from PageActions, and every method adds the user's token only when it is not
 * blank. Methods that take a params map write into the caller's map, so that map must be mutable
 * and holds the added keys afterwards.
 */
package comment;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.CommonUtils;
import app.util.PageActions;
import app.util.StringUtils;

/**
 * Description:   This class supports for operation related with comment. <br/>
 */
public class CommentApi {

	public static void postComment(Map<String, String> params,
			ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL;
		// Only the presence of the "replyId" key chooses the endpoint, whatever its value. This
		// method adds the token but no userId.
		if (params.containsKey("replyId")) {
			url = url.concat("/paragraph/comment/reply");
		} else {
			url = url.concat("/paragraph/article/comment");
		}

		if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
			params.put("token", UserInfo.getInstance().getUserToken());
		}

		RequestService.getInstance().sendDelete(url, params, callback);
	}

	public static void submitCommentAction(int articleId, int commentId,
			int author, int kind, ResponseCallback<String> callback) {

		// If either id is 0 the request is skipped and only a toast is shown, so the callback is
		// never invoked in that case.
		if (articleId != 0 && commentId != 0) {
			String url = "";

			// For example, articleId 12, commentId 34 and author 5 give API_URL +
			// "/article/12/comment/34/reply/5". An author of 0 or less gives API_URL +
			// "/v2/article/12/comment/34".
			if (author > 0) {
				url = TankeApplication.API_URL + "/article/" + articleId
						+ "/comment/" + commentId + "/reply/" + author;
			} else {
				url = TankeApplication.API_URL + "/v2/article/" + articleId
						+ "/comment/" + commentId;
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("userId",
					String.valueOf(PageActions.getCurrentUserId()));

			if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
				params.put("token", UserInfo.getInstance().getUserToken());
			}

			// kind is sent under the key "scene".
			params.put("scene", String.valueOf(kind));

			RequestService.getInstance().sendDelete(url, params, callback);
		} else {
			CommonUtils.showShortToast("参数异常！");
		}
	}

	/**
	 * 点赞
	 */
	public static void likeComment(int articleId, int commentId, int replyId,
			boolean isLike, ResponseCallback<String> callback) {

		String url = "";
		Map<String, String> params = new HashMap<String, String>();

		// With a replyId above 0, the ids go into the parameters and commentId is not sent at all.
		// Otherwise articleId and commentId are placed in the path.
		if (replyId > 0) {
			url = TankeApplication.API_URL + "/comment/reply/like";
			params.put("articleId", String.valueOf(articleId));
			params.put("replyId", String.valueOf(replyId));
		} else {
			url = TankeApplication.API_URL + "/v2/article/" + articleId
					+ "/comment/" + commentId + "/like";

		}

		params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
		if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
			params.put("token", UserInfo.getInstance().getUserToken());
		}

		// Liking and unliking use the same URL, and isLike chooses between POST and DELETE.
		if (isLike) {
			RequestService.getInstance().sendPost(url, params, callback);
		} else {
			RequestService.getInstance().sendDelete(url, params, callback);
		}
	}

	/**
	 * 获取回复
	 */
	public static void fetchReplyNotifications(int notificationId,
			int commentId, ResponseCallback<String> callback) {

		String url = TankeApplication.API_URL + "/v3/notification/"
				+ notificationId + "/comment/" + commentId + "/replies";

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
		if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
			params.put("token", UserInfo.getInstance().getUserToken());
		}

		RequestService.getInstance().sendGet(url, params, callback);
	}

	@SuppressWarnings("unused")
	public static void fetchCommentDetail(Map<String, String> params,
			ResponseCallback<String> callback) {

		String url = TankeApplication.API_URL + "/v3/paragraph/comments/detail";

		// The "v" value is a fixed constant that several methods here send unchanged.
		params.put("v", String.valueOf(80150));
		params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
		if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
			params.put("token", UserInfo.getInstance().getUserToken());
		}

		RequestService.getInstance().sendGet(url, params, callback);
	}

	/**
	 * 段落评论
	 */
	public static void fetchParagraphComments(Map<String, String> params,
			ResponseCallback<String> callback) {

		String url = TankeApplication.API_URL + "/articles/paragraph/comments";
		params.put("v", String.valueOf(80150));
		params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
		if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
			params.put("token", UserInfo.getInstance().getUserToken());
		}

		RequestService.getInstance().sendGet(url, params, callback);
	}

	public static void fetchCommentReactions(int commentId, int replyId,
			int type, int offset, int limit, ResponseCallback<String> callback) {

		String url = TankeApplication.API_URL + "/comment/reactions";
		Map<String, String> params = new HashMap<String, String>();
		params.put("commentId", String.valueOf(commentId));
		// replyId is always sent, even when it is 0.
		params.put("replyId", String.valueOf(replyId));
		params.put("type", String.valueOf(type));
		params.put("offset", String.valueOf(offset));
		params.put("limit", String.valueOf(limit));
		params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
		if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
			params.put("token", UserInfo.getInstance().getUserToken());
		}
		RequestService.getInstance().sendGet(url, params, callback);
	}

	public static void fetchReplies(int articleId, int commentId, int offset,
			int limit, String rcmdSource, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/v2/articles/" + articleId
				+ "/comments/" + commentId + "/replies";

		Map<String, String> params = new HashMap<String, String>();
		params.put("offset", String.valueOf(offset));
		params.put("limit", String.valueOf(limit));
		params.put("v", String.valueOf(80150));

		params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
		if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
			params.put("token", UserInfo.getInstance().getUserToken());
		}

		// rcmdSource is left out when it is null or empty.
		if (!TextUtils.isEmpty(rcmdSource)) {
			params.put("rcmdSource", rcmdSource);
		}
		
		RequestService.getInstance().sendGet(url, params, callback);
	}

	public static void postParagraphComment(Map<String, String> params,
			ResponseCallback<String> callback) {

		String url = TankeApplication.API_URL + "/paragraph/article/comment";

		params.put("v", String.valueOf(80150));
		params.put("userId", String.valueOf(PageActions.getCurrentUserId()));
		if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
			params.put("token", UserInfo.getInstance().getUserToken());
		}

		RequestService.getInstance().sendPost(url, params, callback);
	}

	public static void postReply(Map<String, String> params,
			ResponseCallback<String> callback) {
		// Like postComment, this adds the token but no userId, and writes the token into the
		// caller's map.
		String url = TankeApplication.API_URL + "/paragraph/comment/reply";

		if (!StringUtils.isBlank(UserInfo.getInstance().getUserToken())) {
			params.put("token", UserInfo.getInstance().getUserToken());
		}
		RequestService.getInstance().sendPost(url, params, callback);
	}

}
