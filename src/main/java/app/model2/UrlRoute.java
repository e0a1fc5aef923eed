/*
 * Turns an in-app link string into a route type and a map of its query parameters, then starts the
 * matching screen or stores the route for later. The constructor runs parseParams, which picks the
 * first route marker the URL contains, sets routeType as a side effect and returns the map kept in
 * params; any other non-empty URL becomes a web route. navigate switches on routeType and reads
 * ids from params to build an Intent or call Navigator and CommonUtils helpers; article links with
 * a non-numeric id are first resolved through an asynchronous API call. saveStartState writes the
 * same parsed id and route code into the reading-record preferences. setFromPage and setRcmdSource
 * must be called before navigate or openArticleDetail for their values to reach the started
 * screens.
 */
package app.model2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.mypage.hotactivitypage.SmallActivityListPageActivity;
import com.valdazo.tanke.ui.mypage.hotactivitypage.SmallActivityPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.video.VideoPlayerActivity;
import com.valdazo.tanke.ui.vip.VipDiscountWebViewActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import api.ResponseCallback;
import api.Result;
import app.api.ArticleApi3;
import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.util.Navigator;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import toast.ToastUtils;

import org.apache.http.HttpException;

public class UrlRoute {
    /**
     * Route codes kept in routeType. saveStartState also persists them as the "startType"
     * preference, so changing a value changes the meaning of any value already stored. Zero is not
     * a route: parseParams sets it first, and navigate has no case for it, so an unmatched route
     * starts nothing.
     */
    public static final int TYPE_USER = 0x01;

    public static final int TYPE_ARTICLE = 0x02;

    public static final int TYPE_BOOK = 0x03;

    public static final int TYPE_SMALL_ACTIVITY = 0x04;

    public static final int TYPE_SMALL_ACTIVITY_LIST = 0x05;

    public static final int TYPE_SUBJECT = 0x06;

    public static final int TYPE_ARTICLE_TYPE = 0x07;

    public static final int TYPE_DIALOG = 0x08;

    public static final int TYPE_VIDEO = 0x09;

    public static final int TYPE_WX = 0x0A;

    public static final int TYPE_AUDIO = 0x0F;

    public static final int TYPE_TOPIC = 0x10;

    public static final int TYPE_VIP_DISCOUNT = 0x11;

    public static final int TYPE_VIP = 0x12;

    /**
     * Fallback for any non-empty URL that contains none of the markers below and not "mobpush";
     * the whole string is kept under the "url" key.
     */
    public static final int TYPE_URL = 0x63;

    /**
     * Query parameters from the constructor's parse, or null when the URL was empty or contained
     * "mobpush". In both null cases routeType is zero, so navigate, which reads this map without a
     * null check, matches no case.
     */
    public Map<String, String> params;

    /**
     * Route markers matched with String.contains anywhere in the URL, trailing "?" included, so
     * "users?" also matches inside a path or query value. parseParams tests them in its own fixed
     * order, not the order of these fields, and the first hit decides the route.
     */
    public String userPrefix = "users?";

    public String articlePrefix = "articles?";

    public String bookPrefix = "books?";

    public String dialogPrefix = "dialogs?";

    public String videoPrefix = "videos?";

    public String audioPrefix = "audios?";

    public String topicPrefix = "topic?";

    public String vipDiscountPrefix = "vipdiscount?";

    public String smallActivityPrefix = "smallactivies?";

    public String subjectPrefix = "subjects?";

    public String articleTypePrefix = "articleType?";

    public String wxPrefix = "wx?";

    public String vipPrefix = "vip?";

    /**
     * Forwarded as the "fromPage" extra exactly as set, so it may be null.
     */
    public String fromPage;

    /**
     * Set only through setRcmdSource, not from the URL; the VIP route uses its own "rcmdSource"
     * query value instead.
     */
    public String rcmdSource;

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public String getRcmdSource() {
        // navigate and openArticleDetail read through this getter, so extras and the dialog
        // parameter map carry an empty string rather than null.
        if (rcmdSource == null) {
            return "";
        }
        return rcmdSource;
    }

    /**
     * Written only by parseParams; navigate and saveStartState switch on it.
     */
    public int routeType;

    /**
     * Parsing happens once here. A later direct call to parseParams updates routeType but returns
     * its map without storing it in params.
     */
    public UrlRoute(String url) {
        params = parseParams(url);
    }

    public int getRouteType() {
        return routeType;
    }

    public final Map<String, String> parseParams(String url) {
        if (!CommonUtils.isEmpty(url)) {
            Map<String, String> params = new HashMap<>();
            // Reset before matching so the "mobpush" branch, which returns null, leaves routeType
            // at zero.
            routeType = 0x00;
            if (url.contains(userPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_USER;

                        // Copies every query parameter as a decoded string. Names come back once
                        // each and getQueryParameter returns the first value, so "?a=1&a=2" stores
                        // a=1; each consumer later converts only the value it needs.
                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(articlePrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_ARTICLE;

                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(dialogPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_DIALOG;

                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(videoPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_VIDEO;

                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(audioPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_AUDIO;

                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(topicPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_TOPIC;

                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(bookPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_BOOK;

                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(smallActivityPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_SMALL_ACTIVITY;

                        // Without any parameters the list page is opened instead of a single activity
                        Set keys = uri.getQueryParameterNames();
                        if (keys.size() < 1) {
                            routeType = TYPE_SMALL_ACTIVITY_LIST;
                        }

                        Iterator iterator = keys.iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(subjectPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_SUBJECT;

                        // The subject id may follow the prefix as a path ("subjects?/<id>")
                        if (url.contains("?/")) {
                            params.put("sId", url.substring(url.lastIndexOf(subjectPrefix) + subjectPrefix.length() + 1, url.length()));
                        } else {
                            Iterator iterator = uri.getQueryParameterNames().iterator();

                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                params.put(key, uri.getQueryParameter(key));
                                // navigate reads only "sId", which comes from either an "sId"
                                // query parameter or this copy of "subjectId".
                                if (key.equals("subjectId")) {
                                    params.put("sId", uri.getQueryParameter(key));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(articleTypePrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_ARTICLE_TYPE;

                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(wxPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_WX;

                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(vipDiscountPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_VIP_DISCOUNT;

                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains(vipPrefix)) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        routeType = TYPE_VIP;

                        Iterator iterator = uri.getQueryParameterNames().iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.contains("mobpush")) {
                // Returns before anything is put, so navigate and saveStartState do nothing for
                // these links.
                return null;
            } else {
                routeType = TYPE_URL;
                params.put("url", url);
            }
            return params;
        } else {
            return null;
        }
    }

    /**
     * Starts the screen for the parsed route; xAppSceneType reaches only the article detail and
     * video screens. Id-based cases start nothing when their id parses to zero or less, while the
     * small-activity list, VIP and VIP-discount routes start without any check. No new-task flag
     * is set, so the context must be an Activity for startActivity to succeed.
     */
    public void navigate(Context context, int xAppSceneType) {
        Intent intent = new Intent();

        switch (routeType) {
            case TYPE_USER: {
                int userId = CommonUtils.parseIntSafe(params.get("userId"));
                if (userId > 0) {
                    intent.setClass(context, OtherActivity2.class);
                    intent.putExtra("otherUserId", userId);
                    context.startActivity(intent);
                }
                break;
            }
            case TYPE_ARTICLE: {
                // Defaults to 1 when the link has no articleType; when the key is present,
                // whatever parseIntSafe returns replaces the default.
                int articleType = 1;
                if (params.containsKey("articleType")) {
                    articleType = CommonUtils.parseIntSafe(params.get("articleType"));
                }

                String articleId = params.get("articleId");
                // Only a plain digit string is opened directly; a missing, empty or non-numeric id
                // goes to decodeShare. Example: "42" opens detail 42 at once, while "0" passes
                // this test but openArticleDetail then starts nothing.
                if (!TextUtils.isEmpty(articleId) && TextUtils.isDigitsOnly(articleId)) {
                    openArticleDetail(context, CommonUtils.parseIntSafe(params.get("articleId")), articleType, xAppSceneType);
                } else {
                    // The loading toast stays until the callback either dismisses it on success or
                    // replaces it with an error, so every callback path ends in one of those.
                    ToastUtils.showLoading(context, "处理中...", ToastUtils.MaskType.Clear);
                    // Copied to a final local because the anonymous callback cannot capture
                    // articleType, which is reassigned above.
                    final int finalArticleType = articleType;
                    ArticleApi3.decodeShare(articleId, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException error, String msg) {
                            ToastUtils.showError(context, "解析接口请求失败", ToastUtils.MaskType.Clear);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            if (!CommonUtils.isEmpty(result.data)) {
                                JSONObject json = JSON.parseObject(result.data);
                                // Success needs a parsable JSON object with success true and an
                                // "articleId" key; getIntValue converts the id, and a non-positive
                                // result makes openArticleDetail start nothing after the toast is
                                // dismissed.
                                if (json != null && json.getBooleanValue("success") && json.containsKey("articleId")) {
                                    ToastUtils.dismiss(context);
                                    int articleId = json.getIntValue("articleId");
                                    openArticleDetail(context, articleId, finalArticleType, xAppSceneType);
                                } else {
                                    ToastUtils.showError(context, "文章id解析失败", ToastUtils.MaskType.Clear);
                                }
                            } else {
                                ToastUtils.showError(context, "文章id解析失败", ToastUtils.MaskType.Clear);
                            }
                        }
                    });
                }
                break;
            }
            case TYPE_DIALOG: {
                int articleId = CommonUtils.parseIntSafe(params.get("articleId"));
                if (articleId > 0) {
                    // Shadows the params field; this map carries only the recommendation source to
                    // loadAndOpenArticle.
                    Map<String, String> params = new HashMap<>();
                    params.put("recommendSource", getRcmdSource());
                    CommonUtils.loadAndOpenArticle(context, articleId, 0, params);
                }
                break;
            }
            case TYPE_VIDEO: {
                int articleId = CommonUtils.parseIntSafe(params.get("articleId"));
                if (articleId > 0) {
                    intent.setClass(context, VideoPlayerActivity.class);
                    intent.putExtra("articleId", articleId);
                    intent.putExtra("appSceneType", xAppSceneType);
                    intent.putExtra("rcmdSource", getRcmdSource());
                    intent.putExtra("fromPage", fromPage);
                    context.startActivity(intent);
                }
                break;
            }
            case TYPE_AUDIO: {
                int collectionId = CommonUtils.parseIntSafe(params.get("collectionId"));
                if (collectionId > 0) {
                    Navigator.openAudioSet(context, collectionId);
                }
                break;
            }
            case TYPE_TOPIC: {
                int topicId = CommonUtils.parseIntSafe(params.get("topicId"));
                if (topicId > 0) {
                    Navigator.openTopicWithResult(context, topicId);
                }
                break;
            }
            case TYPE_BOOK: {
                int bookId = CommonUtils.parseIntSafe(params.get("bookId"));
                if (bookId > 0) {
                    intent.setClass(context, SeriesPageActivity.class);
                    intent.putExtra("bookId", bookId);
                    intent.putExtra("rcmdSource", getRcmdSource());
                    intent.putExtra("fromPage", fromPage);

                    context.startActivity(intent);
                }
                break;
            }
            case TYPE_SMALL_ACTIVITY: {

                String url = params.get("url");
                String title = params.get("title");

                if (!CommonUtils.isEmpty(url)) {
                    intent.setClass(context, SmallActivityPageActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);

                    context.startActivity(intent);
                }
                break;
            }
            case TYPE_SMALL_ACTIVITY_LIST: {

                intent.setClass(context, SmallActivityListPageActivity.class);

                context.startActivity(intent);
                break;
            }
            case TYPE_SUBJECT: {
                int sId = CommonUtils.parseIntSafe(params.get("sId"));
                if (sId > 0) {
                    intent.setClass(context, SubjectInfoPageActivity.class);
                    intent.putExtra("subjectInfoPageObjectId", sId);
                    intent.putExtra("rcmdSource", getRcmdSource());
                    intent.putExtra("fromPage", fromPage);

                    context.startActivity(intent);
                }
                break;
            }
            case TYPE_URL: {
                String url = params.get("url");
                if(!CommonUtils.isEmpty(url)) {
                    // A link carrying "login=true" needs a signed-in user; otherwise the login
                    // screen opens and break leaves the switch before the web view starts, so the
                    // link is not opened from here after login.
                    if(url.contains("login=true") && !UserInfo.getInstance().isLogin()) {
                        Navigator.openLoginOrOneTap(context);
                        break;
                    }
                    intent.setClass(context, ActivityWebView.class);
                    intent.putExtra("url", url);
                    intent.putExtra("needFinish", true);

                    // Started from the activity ActivityStack reports as current rather than from
                    // context, with request code 3, so the result returns to that activity's
                    // onActivityResult.
                    ActivityStack.getCurrentActivity().startActivityForResult(intent, 3);
                }
                break;
            }
            case TYPE_WX: {
                break;
            }
            case TYPE_VIP_DISCOUNT: {
                // The page URL is built here from the parsed int, so only the "from" value of the
                // link reaches the discount page.
                int from = CommonUtils.parseIntSafe(params.get("from"));
                intent.setClass(context, VipDiscountWebViewActivity.class);
                intent.putExtra("url", "https://app.tales.example/vipdiscount?from=" + from);
                intent.putExtra("needFinish", true);

                context.startActivity(intent);
                break;
            }
            case TYPE_VIP: {
                // "type" becomes an int extra only when present, and "rcmdSource" is taken from
                // the link's query rather than the field set by setRcmdSource.
                String type = params.get("type");
                String rcmdSource = params.get("rcmdSource");
                intent.setClass(context, VipPageActivity.class);
                if (type != null) {
                    intent.putExtra("type", CommonUtils.parseIntSafe(type));
                }
                if (rcmdSource != null) {
                    intent.putExtra("rcmdSource", rcmdSource);
                }

                intent.putExtra("rcmdSource", rcmdSource);

                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Shared by the direct and the decoded article paths; an id of zero or less starts nothing,
     * which also covers a decoded id of zero.
     */
    public final void openArticleDetail(Context context, int articleId, int articleType, int xAppSceneType) {
        if (articleId > 0) {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("articleId", articleId);
            intent.putExtra("articleType", articleType);
            intent.putExtra("rcmdSource", getRcmdSource());
            intent.putExtra("appSceneType", xAppSceneType);
            intent.putExtra("fromPage", fromPage);

            context.startActivity(intent);
        }
    }

    /**
     * Delegates to the given instance, so the extras still come from that route's fromPage and
     * rcmdSource.
     */
    public static void openDetailPage(UrlRoute urlRoute, Context context, int articleId, int articleType, int xAppSceneType) {
        urlRoute.openArticleDetail(context, articleId, articleType, xAppSceneType);
    }

    /**
     * Records the parsed route in the reading-record preferences: the id, stored as a parsed int,
     * under a route-specific key, plus "startType" holding the route code. Subject, web, VIP,
     * VIP-discount and wx routes write nothing. Keys from an earlier save are not removed here, so
     * after a book save and then an article save "bookId" is still stored while startType is 2.
     */
    public void saveStartState() {
        SharedPreferences.Editor ed = TankeApplication.getInstance().readingRecode_sharedPreferences.edit();
        // The editor is obtained even when params is null; with no put and no apply, nothing is
        // written.
        if (params != null) {
            switch (routeType) {
                case TYPE_BOOK: {
                    ed.putInt("bookId", CommonUtils.parseIntSafe(params.get("bookId")));
                    ed.putInt("startType", routeType);
                    ed.apply();
                    break;
                }
                case TYPE_ARTICLE:
                case TYPE_DIALOG:
                case TYPE_VIDEO: {
                    ed.putInt("articleId", CommonUtils.parseIntSafe(params.get("articleId")));
                    ed.putInt("startType", routeType);
                    ed.apply();
                    break;
                }
                case TYPE_AUDIO: {
                    ed.putInt("collectionId", CommonUtils.parseIntSafe(params.get("collectionId")));
                    ed.putInt("startType", routeType);
                    ed.apply();
                    break;
                }
                case TYPE_TOPIC: {
                    ed.putInt("topicId", CommonUtils.parseIntSafe(params.get("topicId")));
                    ed.putInt("startType", routeType);
                    ed.apply();
                    break;
                }
                case TYPE_USER: {
                    ed.putInt("userId", CommonUtils.parseIntSafe(params.get("userId")));
                    ed.putInt("startType", routeType);
                    ed.apply();
                    break;
                }
                case TYPE_SMALL_ACTIVITY: {
                    String url = params.get("url");
                    String title = params.get("title");

                    // In SharedPreferences a null value passed to putString removes the key, so a
                    // link without a title clears any stored title.
                    ed.putString("url", url);
                    ed.putString("title", title);

                    ed.putInt("startType", routeType);
                    ed.apply();
                    break;
                }
                case TYPE_SMALL_ACTIVITY_LIST: {
                    ed.putInt("startType", routeType);
                    // commit writes synchronously on the calling thread, where the other cases use
                    // apply, which writes in the background.
                    ed.commit();
                    break;
                }
            }
        }
    }
}
