/*
 * Builds requests for the server's book endpoints and hands each one to the RequestService
 * singleton. RequestService performs the HTTP GET, POST or DELETE and reports back to the given
 * callback. Each URL is API_URL plus a path, often holding a book or chapter id. Parameters go in
 * a string map, with the token or user id read from the UserInfo singleton, or a temporary id from
 * AppPrefs for guests. Most methods pass the raw response string on; loadCarousels and
 * getChapterTickets parse the JSON with fastjson, check it through ResponseErrorHandler and
 * deliver typed results to their own callback types.
 */
package app.api;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import callback.FailureCallback;
import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.user.TicketModel;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ResponseErrorHandler;

import org.apache.http.HttpException;

public class BookApi2 {

    /**
     * Posts only the current token to /books/{id}/tickets. There is no zero-id or login guard
     * here, so bookId 0 still sends a request to /books/0/tickets.
     */
    public static void getBookTickets(int bookId, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/books/" + bookId + "/tickets";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * Subscribes through a POST. When bookId is 0 or UserInfo has no instance, the method returns
     * before any request, and the callback is never called, so a caller waiting on it gets no
     * signal.
     */
    public static void postSubscription(int bookId, int appScene, ResponseCallback<String> callback) {
        if (bookId == 0) {
            return;
        }
        String url = TankeApplication.API_URL + "/books/" + bookId + "/subscriptions";
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        int userId = userInfo.userId;
        String userToken = userInfo.getUserToken();
        // A nonzero id and a non-empty token are both required. For example, a logged-out user
        // whose userId is 0 falls through and the method ends without sending anything.
        if (userId != 0 && !CommonUtils.isEmpty(userToken)) {
            params.put("userId", userId + "");
            params.put("token", userToken + "");
            params.put("appScene", appScene + "");
            RequestService.getInstance().sendPost(url, params, callback);
        }
    }

    /**
     * Issues a DELETE, not a GET, on the same /books/{id}/subscriptions path that postSubscription
     * posts to. It uses the same userId and token guards, and when a guard fails no request is
     * made and the callback is not called.
     */
    public static void getSubscription(int bookId, ResponseCallback<String> callback) {
        if (bookId == 0) {
            return;
        }
        String url = TankeApplication.API_URL + "/books/" + bookId + "/subscriptions";
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo == null) {
            return;
        }
        int userId = userInfo.userId;
        String userToken = userInfo.getUserToken();
        Map<String, String> params = new HashMap<>();
        if (userId != 0 && !CommonUtils.isEmpty(userToken)) {
            params.put("userId", userId + "");
            params.put("token", userToken + "");
            RequestService.getInstance().sendDelete(url, params, callback);
        }
    }

    /**
     * 获取书籍的详情
     */
    public static void getBookDetails(int bookId, ResponseCallback<String> callback) {
        // An empty parameter map is sent, so no token or user id goes with this request.
        String url = TankeApplication.API_URL + "/books/" + bookId + "/details";
        HashMap<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取订阅更新的书
     */
    public static void getSubscribingBooks(int offset,
                                           int limit,
                                           ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        // Without a token no request is sent. onStart is called on the callback and nothing else
        // follows from this method.
        if (CommonUtils.isEmpty(userInfo.getUserToken())) {
            callback.onStart();
            return;
        }
        int userId = userInfo.userId;
        String url = TankeApplication.API_URL + "/books/subscribings";
        Map<String, String> params = new HashMap<>();
        params.put("offset", offset + "");
        // limit is omitted when 0 or negative, while offset is always sent. For example, offset 0
        // with limit 0 sends offset=0, token and userId only.
        if (limit > 0) {
            params.put("limit", limit + "");
        }
        params.put("token", userInfo.getUserToken());
        params.put("userId", userId + "");
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取精选推荐数据
     */
    public static void getPicks(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/v3/picks";
        Map<String, String> params = new HashMap<>();

        UserInfo userInfo = UserInfo.getInstance();

        // Logged-in users are sent as their numeric id and guests as the temporary id from
        // AppPrefs, so the request carries a userId either way.
        String userId = userInfo.isLogin() ? userInfo.userId + "" : AppPrefs.getTempUserId();
        params.put("userId", userId);
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取完结推荐数据
     */
    public static void getCompletedBooks(int limit, int offset, int condition, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/completedBooks";
        Map<String, String> params = new HashMap<>();
        params.put("limit", limit + "");
        params.put("offset", offset + "");
        // The condition argument travels under the parameter name categoryId.
        params.put("categoryId", String.valueOf(condition));
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 根据用户偏好推荐的书籍
     */
    public static void getGuessRecommendations(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/v3/recommendations/guesses";
        Map<String, String> params = new HashMap<>();

        UserInfo userInfo = UserInfo.getInstance();
        boolean login = userInfo.isLogin();

        // Starts empty, so a guest whose preferences lack tempUserId sends userId as an empty
        // string rather than leaving it out.
        String userId = "";
        if (login) {
            userId = userInfo.userId + "";
        } else {
            // Reads tempUserId straight from the appConfiger preferences instead of through
            // AppPrefs.getTempUserId as getPicks does.
            SharedPreferences preferences = AppPrefs.getPreferences("appConfiger");
            if (preferences.contains("tempUserId")) {
                userId = preferences.getString("tempUserId", "");
            }
        }
        params.put("userId", userId);
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void getPickBooks(String activityId, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/picks/books";
        Map<String, String> params = new HashMap<>();
        // When CommonUtils.isEmpty reports activityId empty, the map stays empty and all picks are
        // requested without a filter parameter.
        if (!CommonUtils.isEmpty(activityId)) {
            params.put("activityId", activityId);
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void getPickSubjects(String subjectHotId, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/picks/subjects";
        Map<String, String> params = new HashMap<>();
        // Same optional-filter pattern as getPickBooks: subjectHotId is sent only when non-empty.
        if (!CommonUtils.isEmpty(subjectHotId)) {
            params.put("subjectHotId", subjectHotId);
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取最新一次推荐
     */
    public static void getLatestRecommendations(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/picks/latestRecommendations";
        HashMap<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void getCategoryBooks(int offset, int limit, int categoryId, ResponseCallback<String> callback) {
        // The category id is the first path segment, so id 7 requests API_URL + /7/books.
        String url = TankeApplication.API_URL + "/" + categoryId + "/books";
        Map<String, String> params = new HashMap<>();
        // Unlike getSubscribingBooks, offset is also sent only when positive, so offset 0 is
        // simply omitted.
        if (offset > 0) {
            params.put("offset", offset + "");
        }
        if (limit > 0) {
            params.put("limit", limit + "");
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void getRelatedBooks(int bookId, int offset, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/books/homepage/relate";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("offset", String.valueOf(offset));
        // The user id is read without a login check, so a guest sends whatever value userId
        // currently holds.
        params.put("userId", UserInfo.getInstance().userId + "");

        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void getOffshelfReasons(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/book/offshelf/reasons";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void getChapterSummary(int chapterId, int bookId, ResponseCallback<String> callback) {
        // Either id being 0 ends the call with no request and no callback.
        if (chapterId == 0 || bookId == 0) {
            return;
        }

        String url = TankeApplication.API_URL + "/books/" + bookId + "/chapters/" + chapterId + "/summary";
        HashMap<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /*
     * @param recommendSource 推荐源渠道
     */
    public static void getCatalogs(int bookId,
                                   int orderBy,
                                   int limit,
                                   int offset,
                                   String recommendSource,
                                   ResponseCallback<String> callback) {

        if (bookId == 0) {
            return;
        }

        String url = TankeApplication.API_URL + "/v4/books/" + bookId + "/catalogs";

        Map<String, String> params = new HashMap<>();
        // orderBy, limit and offset are always sent, even when 0. The token is added only when
        // CommonUtils.isLoggedIn.
        params.put("orderBy", orderBy + "");
        params.put("limit", limit + "");
        params.put("offset", offset + "");
        if (CommonUtils.isLoggedIn()) {
            params.put("token", UserInfo.getInstance().getUserToken());
        }

        // TextUtils.isEmpty is true for null or a zero-length string, and in both cases
        // recommendSource is left out.
        if (!TextUtils.isEmpty(recommendSource)) {
            params.put("recommendSource", recommendSource);
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 精选导读
     */
    public static void getIntroductions(int bookId, String rcmdSource, ResponseCallback<String> callback) {
        if (bookId == 0) {
            return;
        }

        String url = TankeApplication.API_URL + "/v4/books/" + bookId + "/introductions";
        Map<String, String> params = new HashMap<>();

        UserInfo userInfo = UserInfo.getInstance();
        int userId = userInfo.userId;
        // userId and token are gated by separate tests, userId > 0 and isLoggedIn, so either one
        // can be sent without the other.
        if (userId > 0) {
            params.put("userId", userId + "");
        }

        if (CommonUtils.isLoggedIn()) {
            params.put("token", userInfo.getUserToken());
        }

        if (!TextUtils.isEmpty(rcmdSource)) {
            params.put("rcmdSource", rcmdSource);
        }

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 获取所有书本分类的更新列表
     */
    public static void getUpdatedChapters(int limit,
                                          String finalizedTime,
                                          String dayOffset,
                                          String isHistory,
                                          ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/books/chapters";
        Map<String, String> params = new HashMap<>();

        if (limit > 0) {
            params.put("limit", limit + "");
        }
        // Appending "" turns a null argument into the text "null" instead of dropping the
        // parameter, for all three string arguments.
        params.put("finalizedTime", finalizedTime + "");
        params.put("dayOffset", dayOffset + "");
        params.put("isHistory", isHistory + "");
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void getInterestTags(String user, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/tags/interests";
        Map<String, String> params = new HashMap<>();
        // 获取指定用户的推荐
        if (CommonUtils.isEmpty(user)) {
            if (CommonUtils.isLoggedIn()) {
                user = CommonUtils.getUserId() + "";
            } else {
                user = AppPrefs.getTempUserId();
            }
        }

        params.put("userId", user);

        RequestService.getInstance().sendGet(url, params, callback);
    }

    //当前用户的推荐偏好
    public static void getCurrentUserInterestTags(ResponseCallback<String> callback) {
        String userId = CommonUtils.isLoggedIn() ? CommonUtils.getUserId() + "" : AppPrefs.getTempUserId();
        // The user id goes into the path rather than the query, so a logged-in user 42 requests
        // API_URL + /42/tags/interests with no parameters.
        String url = TankeApplication.API_URL + "/" + userId + "/tags/interests";
        HashMap<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void postInterestTags(String tagIds, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/tags/interests";
        Map<String, String> params = new HashMap<>();

        UserInfo userInfo = UserInfo.getInstance();
        boolean login = userInfo.isLogin();

        // Same id resolution as getGuessRecommendations: a guest without tempUserId in appConfiger
        // sends an empty userId.
        String userId = "";
        if (login) {
            userId = userInfo.userId + "";
        } else {
            SharedPreferences preferences = AppPrefs.getPreferences("appConfiger");
            if (preferences.contains("tempUserId")) {
                userId = preferences.getString("tempUserId", "");
            }
        }
        params.put("userId", userId);
        // tagIds is posted as a single string, and its format is left to the caller.
        params.put("tags", tagIds);

        RequestService.getInstance().sendPost(url, params, callback);
    }

    public static void applyOffshelf(int bookId, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/book/offshelf/apply";
        Map<String, String> params = new HashMap<>();
        // applyOffshelf and cancelOffshelf send the same two fields, bookId and token, and differ
        // only in the path.
        params.put("bookId", String.valueOf(bookId));
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(url, params, callback);
    }

    public static void submitOffshelfReason(Map<String, String> params, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/book/offshelf/reason";
        // A null map is replaced by a new one. A non-null map belongs to the caller and has the
        // token written into it, so the caller sees that entry afterwards.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(url, params, callback);
    }

    public static void cancelOffshelf(int bookId, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/book/offshelf/cancel";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * With a null callback nothing is requested. Otherwise getCarousels performs the request, and
     * a transport error is reported to the callback as -1.
     */
    public static void loadCarousels(final CarouselCallback callback) {
        if (callback != null) {
            getCarousels(new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    callback.onFailed(-1);
                }

                @Override
                public void onResponse(Result<String> result) {
                    // The fields are read only when handleResponseError returns true. A parse
                    // failure is printed and reported to the callback with code 0.
                    try {
                        JSONObject object = JSON.parseObject(result.data);
                        if (ResponseErrorHandler.handleResponseError(object, callback)) {
                            // fastjson's getLong returns a boxed Long. A missing refreshInterval
                            // makes the unboxing throw, which lands in the catch and reports 0.
                            long refreshInterval = object.getLong("refreshInterval");
                            JSONArray carousels = object.getJSONArray("carousels");
                            callback.onCarouselsLoaded(refreshInterval, carousels);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(0);
                    }
                }
            });
        }
    }

    /**
     * 获取轮播请求
     */
    public static void getCarousels(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/v3/carousels";
        Map<String, String> params = new HashMap<>();

        UserInfo userInfo = UserInfo.getInstance();

        // Identifies the user the same way as getPicks: the logged-in id, else the AppPrefs
        // temporary id.
        String userId = userInfo.isLogin() ? userInfo.userId + "" : AppPrefs.getTempUserId();
        params.put("userId", userId);

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * Parses the reply here instead of returning the raw string. Transport errors report -1, parse
     * failures report 0, and success hands over a TicketModel built from ticketInfo and marked
     * enabled.
     */
    public static void getChapterTickets(int bookId, int chapterId, final DislikeDataCallback callback) {
        if (callback == null) {
            return;
        }
        String url = TankeApplication.API_URL + "/books/" + bookId + "/chapters/" + chapterId + "/tickets";
        Map<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {
                callback.onFailed(-1);
            }

            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject object = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(object, callback)) {
                        // A successful response without ticketInfo, or with a null one, ends
                        // quietly, with neither onDataSuccessGet nor onFailed called.
                        if (object.containsKey("ticketInfo")) {
                            JSONObject ticketInfo = object.getJSONObject("ticketInfo");
                            if (ticketInfo != null) {
                                TicketModel info = new TicketModel(ticketInfo);
                                info.setEnabled(true);
                                if (callback != null) {

                                    Map<Object, Object> map = new HashMap<>();
                                    // The single result travels in a map under the key
                                    // getChapterTicketInfo, which the receiver must read by that
                                    // exact key.
                                    map.put("getChapterTicketInfo", info);
                                    callback.onDataSuccessGet(map);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(0);
                }

            }
        });
    }

    /**
     * 书籍目录
     **/
    public static void getBookOutlines(int bookId, ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/v2/books/" + bookId + "/outlines";
        Map<String, String> params = new HashMap<>();

        // The token is added only for logged-in users, so guests request the outline anonymously.
        if (CommonUtils.isLoggedIn()) {
            params.put("token", UserInfo.getInstance().getUserToken());
        }

        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * Receives loadCarousels results: the refresh interval and raw carousel array on success, or a
     * code on failure (-1 transport, 0 parse). The same object is also passed to
     * ResponseErrorHandler.handleResponseError.
     */
    public interface CarouselCallback extends FailureCallback {
        void onCarouselsLoaded(long refreshInterval, JSONArray carousels);

        @Override
        void onFailed(int code);
    }
}
