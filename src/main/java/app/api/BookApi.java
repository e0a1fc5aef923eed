/*
 * Wraps the creator-side book and chapter endpoints. Each static method builds a URL from
 * TankeApplication.API_URL, puts the token from UserInfo and any optional fields into a string
 * map, and sends it through the RequestService singleton. Most methods return early on a null
 * callback. They then parse response.data with fastjson, let ResponseErrorHandler decide whether
 * the payload is usable, and pass models to DislikeDataCallback.onDataSuccessGet inside a HashMap
 * keyed by fixed strings. onError and any exception while parsing both end in onFailed(0).
 * applyBookSign and closeBook skip this layer and hand the caller's ResponseCallback straight to
 * the request.
 */
package app.api;

import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.WorksCount;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

import app.model2.EventTracker;
import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.util.ResponseErrorHandler;
import app.util.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Holds no state. Every method is static and returns without waiting, so results arrive only
 * through the callbacks.
 */
public class BookApi {

    /**
     * 保存连载
     *
     * @param bookId
     * @param bookName
     * @param cover
     * @param brief
     * @param categoryId
     * @param tags
     * @param tagNames
     * @param chapterStatus
     * @param editorActivityModel
     * @param advertStatus
     * @param resultDataCallback
     */
    public static void saveBook(int bookId, String bookName, String cover,
                                String brief, int categoryId, String tags, String tagNames, int chapterStatus,
                                EditorActivityModel editorActivityModel, final int advertStatus,
                                final DislikeDataCallback resultDataCallback) {

        // Without a callback there is nowhere to deliver the result, so no request is sent at all.
        if (resultDataCallback == null) {
            return;
        }
        String url = TankeApplication.API_URL + "/v3/books";
        Map<String, String> params = new HashMap<>();
        // The token is read when the method is called, so the request carries whichever token
        // UserInfo holds at that moment.
        params.put("token", UserInfo.getInstance().getUserToken());
        // -1 is the absent marker for the int fields here. bookId, categoryId and chapterStatus
        // are only sent when they differ from it, so createBook's -1 leaves bookId out of the
        // request.
        if (bookId != -1) {
            params.put("bookId", String.valueOf(bookId));
        }
        // bookName is put even when it is null, unlike the optional fields around it.
        params.put("bookName", bookName);
        // Any non-negative advertStatus is sent, so 0 reaches the server and a negative value
        // omits the field. For example, 0 sends "0" and -1 sends nothing.
        if (advertStatus >= 0) {
            params.put("advertStatus", String.valueOf(advertStatus));
        }
        if (!StringUtils.isBlank(cover)) {
            params.put("cover", cover);
        }
        if (!StringUtils.isBlank(brief)) {
            params.put("brief", brief);
        }
        if (categoryId != -1) {
            params.put("categoryId", String.valueOf(categoryId));
        }
        // TextUtils.isEmpty skips only null or zero-length strings, so a tags or tagNames value
        // made of spaces is still sent.
        if (!TextUtils.isEmpty(tags)) {
            params.put("tags", tags);
        }
        if (!TextUtils.isEmpty(tagNames)) {
            params.put("tagNames", tagNames);
        }
        // Only the activity's waId is taken from the model, and a null model leaves the field out.
        if (editorActivityModel != null) {
            params.put("waId", String.valueOf(editorActivityModel.getWaId()));
        }

        if (chapterStatus != -1) {
            params.put("chapterStatus", String.valueOf(chapterStatus));
        }

        // saveBook returns at once. The outcome is delivered only through this anonymous callback.
        RequestService.getInstance().sendPost(url, params, new ResponseCallback() {
            @Override
            public void onResponse(Result response) {
                // The ad event is logged before the response is parsed, so it fires for any reply
                // that reaches onResponse, including ones ResponseErrorHandler rejects, but never
                // from onError. It needs advertStatus > 0, so a status of 0 is sent but not
                // logged.
                if (advertStatus > 0) {
                    // This double-brace map is an anonymous HashMap subclass whose name hides the
                    // request params. It only carries the position label for the event.
                    HashMap<String, String> params = new HashMap<String, String>() {
                        {
                            put("position", "创建连载页面");
                        }
                    };
                    EventTracker.logEventWithParams("pageadselect", params);
                }

                try {
                    // response.data is turned into text and parsed again. Null data or non-JSON
                    // text throws here and ends in the catch below.
                    final JSONObject jsonObject = JSON.parseObject(response.data.toString());
                    // Parsing goes on only when handleResponseError returns true. It is handed the
                    // callback too, and on false this method sends nothing more itself.
                    if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {
                        JSONObject bookObj = jsonObject.getJSONObject("book");
                        // The saved book is built with SeriesArticleModel's JSONObject
                        // constructor. getWorkBooks and getWorkBook instead bind book objects with
                        // JSON.parseObject into the class.
                        SeriesArticleModel booksItemModel = new SeriesArticleModel(bookObj);
                        HashMap<Object, Object> resultMap = new HashMap<>();
                        // Callers can only find the saved book under "booksItemModel", the same
                        // key getWorkBook fills.
                        resultMap.put("booksItemModel", booksItemModel);
                        resultDataCallback.onDataSuccessGet(resultMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Every failure in this class is reported with code 0, so a caller cannot tell
                    // a network error from a bad payload by the code.
                    resultDataCallback.onFailed(0);
                }
            }

            @Override
            public void onError(HttpException error, String msg) {
                // The HttpException and its message are dropped; only the fixed code 0 reaches the
                // caller.
                resultDataCallback.onFailed(0);
            }
        });
    }

    /**
     * 创建连载
     *
     * @param bookName
     * @param cover
     * @param resultDataCallback
     */
    public static void createBook(String bookName, String cover,
                                  EditorActivityModel editorActivityModel, int advertStatus, final DislikeDataCallback resultDataCallback) {
        // Passing -1 and null for every optional field leaves bookId, brief, categoryId, tags,
        // tagNames and chapterStatus out of the request. For example, createBook("A", cover, null,
        // 0, cb) sends the token, bookName "A", advertStatus "0" and cover when it is not blank,
        // and no waId.
        saveBook(-1, bookName, cover, null, -1, null, null, -1, editorActivityModel, advertStatus,
                resultDataCallback);
    }

    /**
     * 创建/编辑章节
     *
     * @param articleId
     * @param prefix
     * @param title
     * @param content
     * @param effectTime
     * @param resultDataCallback
     */
    public static void saveChapter(int bookId, int articleId, String prefix,
                                   String title, String content, int postType, String effectTime, String
                                           authorTells, final DislikeDataCallback resultDataCallback) {

        // With a null callback, as in saveBook, nothing is sent.
        if (resultDataCallback == null) {
            return;
        }
        String url = TankeApplication.API_URL + "/chapters";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());
        // bookId and articleId use -1 for absent. A call with articleId -1 carries no articleId,
        // while any other value is sent as the chapter's id.
        if (bookId != -1) {
            params.put("bookId", String.valueOf(bookId));
        }
        if (articleId != -1) {
            params.put("articleId", String.valueOf(articleId));
        }
        // prefix, title, content and authorTells are put even when they are null. effectTime is
        // the only optional string, and postType is always sent as decimal text.
        params.put("prefix", prefix);
        params.put("title", title);
        params.put("postType", String.valueOf(postType));
        params.put("content", content);
        params.put("authorTells", authorTells);
        if (!StringUtils.isBlank(effectTime)) {
            params.put("effectTime", effectTime);
        }

        RequestService.getInstance().sendPost(url, params,
                new ResponseCallback() {
                    @Override
                    public void onError(HttpException error, String msg) {
                        resultDataCallback.onFailed(0);
                    }

                    @Override
                    public void onResponse(Result response) {
                        try {
                            final JSONObject jsonObject = JSON.parseObject(response.data
                                    .toString());
                            if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {
                                JSONObject chapterJson = jsonObject.getJSONObject("chapter");
                                // The chapter object is sent through a JSON string so fastjson can
                                // bind it to MyDraftDataModel field by field. A missing "chapter"
                                // throws here.
                                MyDraftDataModel model = JSON.parseObject(chapterJson.toJSONString(), MyDraftDataModel.class);
                                HashMap<Object, Object> resultMap = new HashMap<Object, Object>();
                                // The saved chapter is delivered under "createOrEditNewChapter".
                                resultMap.put("createOrEditNewChapter",model);
                                resultDataCallback.onDataSuccessGet(resultMap);
                            }
                        } catch (Exception e) {
                            // Exceptions here are printed and reported through onFailed.
                            e.printStackTrace();
                            resultDataCallback.onFailed(0);
                        }
                    }
                });
    }

    /**
     * 删除连载
     *
     * @param bookId
     * @param resultDataCallback
     */
    public static void deleteBook(int bookId, final DislikeDataCallback resultDataCallback) {

        if (resultDataCallback == null) {
            return;
        }
        // Deletion uses "/books" without the "/v3" prefix that saveBook posts to.
        String url = TankeApplication.API_URL + "/books";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());
        // bookId is sent as given, with no -1 check, so the caller must pass a real id.
        params.put("bookId", String.valueOf(bookId));

        // The same token-and-id map the save methods post is sent here with sendDelete.
        RequestService.getInstance().sendDelete(url, params,
                new ResponseCallback() {
                    @Override
                    public void onError(HttpException error, String msg) {
                        resultDataCallback.onFailed(0);
                    }

                    @Override
                    public void onResponse(Result response) {
                        try {
                            final JSONObject jsonObject = JSON.parseObject(response.data
                                    .toString());
                            // A successful delete yields an empty map, so the callback only learns
                            // that the call worked.
                            if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {

                                HashMap<Object, Object> resultMap = new HashMap<Object, Object>();

                                resultDataCallback.onDataSuccessGet(resultMap);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            resultDataCallback.onFailed(0);
                        }
                    }
                });
    }

    /**
     * 删除章节
     *
     * @param articleId
     * @param resultDataCallback
     */
    public static void deleteChapter(int bookId, long articleId, final DislikeDataCallback resultDataCallback) {

        if (resultDataCallback == null) {
            return;
        }

        // This is the same "/chapters" URL that saveChapter posts to. Only the HTTP method
        // differs.
        String url = TankeApplication.API_URL + "/chapters";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());
        // Both ids are sent with no absent check. articleId is a long here, while saveChapter and
        // getChapter take an int.
        params.put("bookId", String.valueOf(bookId));
        params.put("articleId", String.valueOf(articleId));

        RequestService.getInstance().sendDelete(url, params,
                new ResponseCallback() {
                    @Override
                    public void onError(HttpException error, String msg) {
                        resultDataCallback.onFailed(0);
                    }

                    @Override
                    public void onResponse(Result response) {
                        try {
                            final JSONObject jsonObject = JSON.parseObject(response.data
                                    .toString());
                            if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {

                                HashMap<Object, Object> resultMap = new HashMap<Object, Object>();

                                // As in deleteBook, success is signalled with an empty map.
                                resultDataCallback.onDataSuccessGet(resultMap);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            resultDataCallback.onFailed(0);
                        }
                    }
                });
    }


    /**
     * 申请签约
     *
     * @param bookId
     * @param resultDataCallback
     */
    public static void applyBookSign(int bookId, final ResponseCallback<String> resultDataCallback) {
        // The book id is part of the path, so bookId 7 posts to API_URL + "/book/7/applysign",
        // with a singular "book" segment.
        String url = TankeApplication.API_URL + "/book/" + bookId + "/applysign";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());

        // No null check and no parsing happen here. The caller's ResponseCallback<String> is
        // handed to RequestService as is and receives the raw outcome.
        RequestService.getInstance().sendPost(url, params, resultDataCallback);
    }


    /**
     * 申请停载
     *
     * @param bookId
     * @param resultDataCallback
     */
    public static void closeBook(int bookId, final ResponseCallback<String> resultDataCallback) {
        // Same shape as applyBookSign: bookId 7 posts the token to API_URL + "/book/7/close".
        String url = TankeApplication.API_URL + "/book/" + bookId + "/close";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserInfo.getInstance().getUserToken());

        RequestService.getInstance().sendPost(url, params, resultDataCallback);
    }


    /**
     * 获取章节
     *
     * @param articleId
     * @param resultDataCallback
     */
    public static void getChapter(int articleId, final DislikeDataCallback resultDataCallback) {

        if (resultDataCallback == null) {
            return;
        }

        // The article id goes in the path, so 42 gives API_URL + "/chapters/42".
        String url = TankeApplication.API_URL + "/chapters/" + articleId;
        // A raw Map is used, so the compiler does not check value types. Only strings are put in
        // it.
        Map map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());

        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {
                resultDataCallback.onFailed(0);
            }

            @Override
            public void onResponse(Result response) {
                try {
                    final JSONObject jsonObject = JSON.parseObject(response.data
                            .toString());
                    if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {
                        JSONObject chapterJson = jsonObject.getJSONObject("chapter");
                        // A missing "chapter" makes toJSONString throw, and the catch reports
                        // onFailed(0).
                        MyDraftDataModel model = JSON.parseObject(chapterJson.toJSONString(), MyDraftDataModel.class);

                        HashMap<Object, Object> resultMap = new HashMap<Object, Object>();
                        // The "chapterJson" entry holds the whole Result object rather than the
                        // parsed chapter, so a caller reading it must go through its data.
                        resultMap.put("chapterJson", response);
                        // The bound chapter is found under "getChapterContent".
                        resultMap.put("getChapterContent", model);
                        resultDataCallback.onDataSuccessGet(resultMap);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultDataCallback.onFailed(0);
                }
            }
        });
    }

    /**
     * 获取创作者的所有文章
     *
     * @param resultDataCallback
     */
    public static void getWorkArticles(int offset, final DislikeDataCallback resultDataCallback) {

        if (resultDataCallback == null) {
            return;
        }

        String url = TankeApplication.API_URL + "/v6/works/articles";
        Map map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        // offset is sent as decimal text with no range check.
        map.put("offset", String.valueOf(offset));

        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {
                resultDataCallback.onFailed(0);
            }

            @Override
            public void onResponse(Result response) {
                try {
                    final JSONObject jsonObject = JSON.parseObject(response.data
                            .toString());
                    if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {

                        List<MyDraftDataModel> list = new ArrayList<>();
                        // A missing or null "articles" array yields an empty list rather than a
                        // failure, so the result always holds an "articles" entry.
                        if (jsonObject.containsKey("articles")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("articles");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject jsonObjectTwo = jsonArray.getJSONObject(i);
                                    // Articles use MyDraftDataModel's JSONObject constructor,
                                    // while getChapter and getBookChapters bind chapters with
                                    // JSON.parseObject.
                                    MyDraftDataModel clientNoticeModel = new MyDraftDataModel(jsonObjectTwo);
                                    list.add(clientNoticeModel);
                                }
                            }
                        }

                        HashMap<Object, Object> resultMap = new HashMap<Object, Object>();
                        // num is added only when present, so a reader must allow for the key being
                        // absent.
                        if (jsonObject.containsKey("num"))
                            resultMap.put("num", jsonObject.getIntValue("num"));
                        resultMap.put("articles", list);
                        // Server keys are renamed for the caller. allowOpenAdvertArticleCount
                        // becomes allowOpenAdvertCount, and alreadyOpenAdvertArticleCount becomes
                        // alreadyOpenAdvertCount. getWorkBooks fills the same two result keys from
                        // its own fields.
                        if (jsonObject.containsKey("allowOpenAdvertArticleCount")) {
                            resultMap.put("allowOpenAdvertCount", jsonObject.getIntValue("allowOpenAdvertArticleCount"));
                        }
                        if (jsonObject.containsKey("alreadyOpenAdvertArticleCount")) {
                            resultMap.put("alreadyOpenAdvertCount", jsonObject.getIntValue("alreadyOpenAdvertArticleCount"));
                        }
                        resultDataCallback.onDataSuccessGet(resultMap);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultDataCallback.onFailed(0);
                }
            }
        });
    }

    /**
     * 获取创作者的所有对话
     *
     * @param resultDataCallback
     */
    public static void getWorkDialogs(int offset, final DislikeDataCallback resultDataCallback) {

        if (resultDataCallback == null) {
            return;
        }

        // Dialogs use the same token and offset parameters as getWorkArticles, on the "/v2" path.
        String url = TankeApplication.API_URL + "/v2/works/dialogs";
        Map map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("offset", String.valueOf(offset));

        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {
                resultDataCallback.onFailed(0);
            }

            @Override
            public void onResponse(Result response) {
                try {
                    final JSONObject jsonObject = JSON.parseObject(response.data
                            .toString());

                    if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {

                        List<MyDraftDataModel> list = new ArrayList<>();
                        if (jsonObject.containsKey("dialogs")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("dialogs");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject jsonObjectTwo = jsonArray.getJSONObject(i);
                                    MyDraftDataModel clientNoticeModel = new MyDraftDataModel(jsonObjectTwo);
                                    // Each dialog model gets articleType 0 after construction,
                                    // replacing whatever the constructor set.
                                    clientNoticeModel.articleType = 0;
                                    list.add(clientNoticeModel);
                                }
                            }
                        }
                        HashMap<Object, Object> resultMap = new HashMap<Object, Object>();
                        if (jsonObject.containsKey("num"))
                            resultMap.put("num", jsonObject.getIntValue("num"));
                        // The list is delivered under "getMineDialogListData", not "articles".
                        resultMap.put("getMineDialogListData", list);
                        resultDataCallback.onDataSuccessGet(resultMap);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultDataCallback.onFailed(0);
                }
            }
        });
    }

    /**
     * 获取创作者的所有连载
     *
     * @param resultDataCallback
     */
    public static void getWorkBooks(int offset, final DislikeDataCallback resultDataCallback) {

        if (resultDataCallback == null) {
            return;
        }

        String url = TankeApplication.API_URL + "/v2/works/books";
        Map map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("offset", String.valueOf(offset));

        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {
                resultDataCallback.onFailed(0);
            }

            @Override
            public void onResponse(Result response) {
                try {
                    final JSONObject jsonObject = JSON.parseObject(response.data
                            .toString());
                    if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {
                        // An absent "books" array gives an empty list, as in the other list
                        // methods.
                        List<SeriesArticleModel> list = new ArrayList<>();
                        if (jsonObject.containsKey("books")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("books");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject jsonObjectTwo = jsonArray.getJSONObject(i);
                                    // Each book is bound through a JSON string into
                                    // SeriesArticleModel with fastjson.
                                    SeriesArticleModel bookData = JSON.parseObject(jsonObjectTwo.toJSONString(), SeriesArticleModel.class);
                                    list.add(bookData);

                                }
                            }
                        }
                        HashMap<Object, Object> resultMap = new HashMap<Object, Object>();
                        if (jsonObject.containsKey("num"))
                            resultMap.put("num", jsonObject.getIntValue("num"));
                        resultMap.put("booksItemModels", list);
                        // allowAdvertBookCount is exposed as allowOpenAdvertCount, the key
                        // getWorkArticles also uses, while alreadyOpenAdvertCount keeps its server
                        // name.
                        if (jsonObject.containsKey("allowAdvertBookCount")) {
                            resultMap.put("allowOpenAdvertCount", jsonObject.getIntValue("allowAdvertBookCount"));
                        }
                        if (jsonObject.containsKey("alreadyOpenAdvertCount")) {
                            resultMap.put("alreadyOpenAdvertCount", jsonObject.getIntValue("alreadyOpenAdvertCount"));
                        }

                        resultDataCallback.onDataSuccessGet(resultMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultDataCallback.onFailed(0);
                }
            }
        });
    }

    /**
     * 获取连载下的所有章节
     *
     * @param resultDataCallback
     */
    public static void getBookChapters(int bookId, int offset, int order, final DislikeDataCallback resultDataCallback) {

        if (resultDataCallback == null) {
            return;
        }

        // The book id sits in the path, so bookId 5 gives API_URL + "/works/books/5/chapters",
        // without the "/v2" that getWorkBook uses.
        String url = TankeApplication.API_URL + "/works/books/" + bookId + "/chapters";
        Map map = new HashMap();
        map.put("offset", String.valueOf(offset));
        // order is sent as decimal text. Its values are read only by the server.
        map.put("order", String.valueOf(order));
        map.put("token", UserInfo.getInstance().getUserToken());

        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {
                resultDataCallback.onFailed(0);
            }

            @Override
            public void onResponse(Result response) {
                try {
                    final JSONObject jsonObject = JSON.parseObject(response.data
                            .toString());

                    if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {
                        List<MyDraftDataModel> list = new ArrayList<>();
                        if (jsonObject.containsKey("chapters")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("chapters");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject jsonObjectTwo = jsonArray.getJSONObject(i);
                                    MyDraftDataModel bookData = JSON.parseObject(jsonObjectTwo.toJSONString(), MyDraftDataModel.class);
                                    list.add(bookData);

                                }
                            }
                        }
                        HashMap<Object, Object> resultMap = new HashMap<Object, Object>();
                        // This method reports no num or advert counts, only the chapter list.
                        resultMap.put("booksItemModelChapter", list);
                        resultDataCallback.onDataSuccessGet(resultMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultDataCallback.onFailed(0);
                }
            }
        });
    }

    /**
     * 获取连载
     *
     * @param bookId
     * @param resultDataCallback
     */
    public static void getWorkBook(int bookId, final DislikeDataCallback resultDataCallback) {
        if (resultDataCallback == null) {
            return;
        }
        // bookId 5 gives API_URL + "/v2/works/books/5".
        String url = TankeApplication.API_URL + "/v2/works/books/" + bookId;
        Map map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());

        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {
                resultDataCallback.onFailed(0);
            }

            @Override
            public void onResponse(Result response) {
                try {


                    final JSONObject jsonObject = JSON.parseObject(response.data
                            .toString());

                    if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {
                        // A response without "book" makes the next line throw. The exception is
                        // printed and reported through onFailed.
                        JSONObject bookJson = jsonObject.getJSONObject("book");

                        SeriesArticleModel booksItemModel = JSON.parseObject(bookJson.toJSONString(), SeriesArticleModel.class);

                        // Top-level fields beside "book" are copied onto the model, each only when
                        // present. An absent key leaves the value bound from the book JSON, or the
                        // model's default.
                        if (jsonObject.containsKey("maxEffectTime")) {
                            // maxEffectTime is read as a long, and the other three as int or
                            // String.
                            booksItemModel.setMaxEffectTime(jsonObject.getLongValue("maxEffectTime"));
                        }
                        if (jsonObject.containsKey("bookApplyDay")) {
                            booksItemModel.setBookApplyDay(jsonObject.getIntValue("bookApplyDay"));
                        }
                        if (jsonObject.containsKey("bookApplySignStatus")) {
                            booksItemModel.setBookApplySignStatus(jsonObject.getIntValue("bookApplySignStatus"));
                        }
                        if (jsonObject.containsKey("applyTips")) {
                            booksItemModel.setApplyTips(jsonObject.getString("applyTips"));
                        }

                        HashMap<Object, Object> resultMap = new HashMap<Object, Object>();
                        // The enriched book is delivered under "booksItemModel", the same key
                        // saveBook uses.
                        resultMap.put("booksItemModel", booksItemModel);

                        resultDataCallback.onDataSuccessGet(resultMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultDataCallback.onFailed(0);
                }
            }
        });
    }

    /**
     * 获取计数
     * @param resultDataCallback
     */
    public static void getWorksCount(final DislikeDataCallback resultDataCallback) {
        if (resultDataCallback == null) {
            return;
        }
        String url = TankeApplication.API_URL + "/works";
        Map map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());

        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {
                resultDataCallback.onFailed(0);
            }

            @Override
            public void onResponse(Result response) {
                try {


                    final JSONObject jsonObject = JSON.parseObject(response.data
                            .toString());

                    if (ResponseErrorHandler.handleResponseError(jsonObject, resultDataCallback)) {
                        // The whole top-level response is bound into WorksCount. Keys it does not
                        // declare are ignored under fastjson's default binding.
                        WorksCount worksCount = JSON.parseObject(jsonObject.toJSONString(), WorksCount.class);

                        HashMap<Object, Object> resultMap = new HashMap<Object, Object>();
                        // The counts are delivered under "worksCount".
                        resultMap.put("worksCount", worksCount);

                        resultDataCallback.onDataSuccessGet(resultMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultDataCallback.onFailed(0);
                }
            }
        });
    }

}
