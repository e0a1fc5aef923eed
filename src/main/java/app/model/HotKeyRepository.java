/*
 * Loads discovery data from DiscoveryApi and turns the JSON replies into model objects handed to
 * listener interfaces. Hot keys and hot tags come from fetchHotKeys. It serves both lists from
 * UserSession when they were stored within the last ten minutes; otherwise it requests them and
 * parseHotKeys caches the fresh lists there. Tag groups come from fetchTags through
 * parseTagsResponse. Tag searches come from searchByTags through parseTagResult, which splits one
 * results object into article, book and subject pages with the three parseSearch methods. Each
 * request reports only through the callback it was given, and the public loading flag guards only
 * hot key requests.
 */
package app.model;

import app.api.DiscoveryApi;
import app.bookinfo.BookInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import app.config4.UserSession;
import app.feed.SubjectPageInfo;
import api.ResponseCallback;
import api.Result;
import app.paging.ItemPage;
import app.paging.PageHolder;
import app.paging.RecordPage;
import app.paging.SubjectPage;
import app.tags.TagGroup;
import app.util.AppLog;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class HotKeyRepository {

    /**
     * Receives hot keys and hot tags from fetchHotKeys, either from the UserSession cache or from
     * parseHotKeys; every error on that path is reported with code 1.
     */
    public interface HotKeysCallback {
        void onHotKeysLoaded(ArrayList<HotKeyModel> hotKeys, ArrayList<TopicDetailModel> tags);

        void onHotTags(ArrayList<HotTag> hotTags);
        
        // 获取失败
        void onGetHotKeysListError(int errCode);
        
        void onGetHotKeysListCancel();
    }

    /**
     * Receives the combined search pages built by parseTagResult; every error on the search path,
     * network or parsing, is reported with code 0.
     */
    public interface TagResultCallback {
        void onTagResult(PageHolder t);

        void onGetHotKeysListCancel();

        void onGetHotKeysListError(int errCode);
    }

    /**
     * Receives the tag groups built by parseTagsResponse; network failures, empty replies and
     * parse failures all use code 1.
     */
    public interface TagsCallback {
        void onGetHotKeysListSuccess(ArrayList<TagGroup> tagGroupEntities);

        void onGetHotKeysListCancel();

        void onGetHotKeysListError(int errCode);
    }

    public interface TopicCallback {
        void onTopicsLoaded(List<TopicDetailModel> tags);
        void onGetHotKeysListCancel();
        void onGetHotKeysListError(int errCode);
    }

    /**
     * True while a hot key request is in flight; fetchHotKeys sets it and both network callbacks
     * clear it, so a second fetchHotKeys call made meanwhile returns without calling its callback.
     */
    public boolean loading = false;

    /**
     * Sends the chosen tags and log id to DiscoveryApi and routes the reply to parseTagResult; an
     * empty reply or a network error becomes onGetHotKeysListError(0).
     */
    public void searchByTags(final ArrayList<TagItemModel> tagItems, long logId,
            final TagResultCallback callback) {

        // With no tags or no callback nothing is sent and no callback is called.
        if (tagItems == null || callback == null) {
            return;
        }

        DiscoveryApi.searchByTags(tagItems, logId, new ResponseCallback() {

            @Override
            public void onResponse(Result response) {

                if (response == null || response.data == null) {
                    callback.onGetHotKeysListError(0);
                    return;
                }
                // The data is turned back into a string so parseTagResult can parse it as a fresh
                // JSON object.
                parseTagResult(response.data.toString(), callback);
            }

            @Override
            public void onError(HttpException error, String msg) {

                callback.onGetHotKeysListError(0);
            }
        });
    }

    /**
     * Builds one TagGroup per entry of the tags array, each holding the TagItemModel objects from
     * its tagInfos. Only an exception while parsing reports an error (code 1); a reply whose
     * success flag is missing or false still reaches onGetHotKeysListSuccess, with an empty list.
     */
    public final void parseTagsResponse(String jsonStr, TagsCallback callback) {
        ArrayList<TagGroup> resultList = new ArrayList<>();

        // A null string or a null callback returns at once, and no callback is called.
        if (jsonStr == null || callback == null)
            return;

        JSONObject json;
        try {
            json = JSON.parseObject(jsonStr);
            if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                if (json.containsKey("tags")) {
                    JSONArray array = json.getJSONArray("tags");
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject e = array.getJSONObject(i);
                            if (e != null) {
                                // 标签类型实体（一系列的标签分类）
                                TagGroup entity = new TagGroup();
                                // fastjson getIntValue yields 0 when tkId is absent, so such a
                                // group gets id 0.
                                entity.setId(e.getIntValue("tkId"));
                                entity.setName(StringUtils.getStringOrEmpty(e, "tkName"));
                                // A group is added only when its tagInfos array exists, so a group
                                // without it is dropped, while an empty array still adds the group
                                // with no items.
                                if (e.containsKey("tagInfos")) {
                                    JSONArray tagArray = e.getJSONArray("tagInfos");
                                    if (tagArray != null) {
                                        List<TagItemModel> tagItemEntityList = new ArrayList<>();
                                        for (int j = 0; j < tagArray.size(); j++) {
                                            JSONObject jobject = tagArray.getJSONObject(j);
                                            if (jobject != null) {
                                                TagItemModel tagItemEntity = new TagItemModel(jobject);
                                                tagItemEntityList.add(tagItemEntity);
                                            }
                                        }
                                        entity.setItems(tagItemEntityList);
                                        resultList.add(entity);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            callback.onGetHotKeysListSuccess(resultList);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onGetHotKeysListError(1);
            AppLog.debug("error json", "error page in tags page");
        }
    }

    /**
     * Parses a search reply into one PageHolder holding article, book and subject pages and passes
     * it to onTagResult. A blank string, a missing or false success flag, or any parse exception
     * reports code 0; with a null callback it returns silently.
     */
    public void parseTagResult(String jsonStr, TagResultCallback callback) {
        PageHolder pageHolder = new PageHolder();
        if (StringUtils.isBlank(jsonStr) || callback == null) {
            if (callback != null) {
                callback.onGetHotKeysListError(0);
            }
            return;
        }
        try {
            JSONObject json = JSON.parseObject(jsonStr);
            if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                if (json.containsKey("results")) {
                    // All three parsers read the same root object, each taking its own section
                    // under results, so a missing section leaves only that page empty.
                    ItemPage list = parseSearchArticles(json);
                    pageHolder.setItemPage(list);
                    RecordPage bookList = parseSearchBooks(json);
                    pageHolder.setRecordPage(bookList);
                    SubjectPage subjectList = parseSearchSubjects(json);
                    pageHolder.setSubjectPage(subjectList);
                }
                // Reached whenever success is true, so a reply without results still yields a
                // PageHolder whose pages were never set.
                callback.onTagResult(pageHolder);
            } else {
                callback.onGetHotKeysListError(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onGetHotKeysListError(0);
            AppLog.debug("error json", "error page in tags result page");
        }
    }

    /**
     * Delivers hot keys and hot tags, from the UserSession cache when possible and otherwise from
     * a DiscoveryApi request whose reply parseHotKeys parses and caches.
     */
    public void fetchHotKeys(final HotKeysCallback callback) {
        if (loading) {
            return;
        }

        // The cache is fresh for 10 * 60 * 1000 = 600000 ms. A topic time stored 9 minutes (540000
        // ms) ago is reused, while one stored 11 minutes (660000 ms) ago triggers a request.
        if (System.currentTimeMillis()
                - UserSession.getInstance().getTopicTime() < 10 * 60 * 1000) {
            ArrayList<HotKeyModel> topics = UserSession.getInstance().getTopics();
            ArrayList<TopicDetailModel> topicDetails = UserSession.getInstance()
                    .getTopicDetails();
            // The cache is used only when both lists are non-empty and a callback exists;
            // otherwise the code falls through and requests fresh data even inside the ten-minute
            // window.
            if (topics != null && topics.size() > 0
                    && topicDetails != null
                    && topicDetails.size() > 0
                    && callback != null) {
                // 缓存加载时间在10分钟内的独立出缓存加载
                callback.onHotKeysLoaded(topics, topicDetails);
                return;
            }
        }
        // 获取热点话题
        loading = true;

        DiscoveryApi.getHotkeys(new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                // Cleared before parsing, so a callback that starts another fetchHotKeys is not
                // blocked by this finished request.
                loading = false;
                parseHotKeys(result.data, callback);
            }

            @Override
            public void onError(HttpException error, String msg) {
                loading = false;
                if (callback != null) {
                    callback.onGetHotKeysListError(1);
                }

            }
        });
    }

    /**
     * Requests the tag groups and hands the reply text to parseTagsResponse; without a callback no
     * request is sent, and an empty reply or network error reports code 1.
     */
    public void fetchTags(final TagsCallback callback) {
        if (callback != null) {
            DiscoveryApi.getTags(new ResponseCallback() {
                @Override
                public void onResponse(Result response) {
                    if (response != null && response.data != null) {
                        parseTagsResponse(response.data.toString(), callback);
                    } else {
                        callback.onGetHotKeysListError(1);
                    }
                }

                @Override
                public void onError(HttpException error, String msg) {
                    callback.onGetHotKeysListError(1);
                }
            });
        }
    }

    /**
     * Reads results.articleInfos.infos into SubjectPageInfo items. Whenever a level on that path
     * is missing or null, the fresh empty ItemPage is returned, so callers never get null.
     */
    public ItemPage parseSearchArticles(JSONObject json) {

        ItemPage articleList = new ItemPage();

        if (json == null) {
            return articleList;
        }

        if (!json.containsKey("results")) {
            return articleList;
        }

        JSONObject object = json.getJSONObject("results");
        if (object == null) {
            return articleList;
        }

        if (!object.containsKey("articleInfos")) {
            return articleList;
        }
        JSONObject articleInfos = object.getJSONObject("articleInfos");
        if (articleInfos == null) {
            return articleList;
        }
        if (!articleInfos.containsKey("infos")) {
            return articleList;
        }

        JSONArray array = articleInfos.getJSONArray("infos");
        ArrayList<SubjectPageInfo> articles = new ArrayList<>();

        if (array == null) {
            return articleList;
        }

        // Null entries are skipped, so the item list can be shorter than the array: infos of [a,
        // null, b] gives two items.
        for (int i = 0; i < array.size(); i++) {
            JSONObject subjectJsonObject = array.getJSONObject(i);
            if (subjectJsonObject == null)
                continue;
            SubjectPageInfo info = new SubjectPageInfo(subjectJsonObject);
            articles.add(info);
        }
        articleList.setItems(articles);

        // Total and page number are copied only when their keys exist; otherwise the ItemPage
        // keeps its own defaults.
        if (articleInfos.containsKey("orderNum")) {
            articleList.setTotal(articleInfos.getIntValue("orderNum"));
        }

        if (articleInfos.containsKey("isEnd")) {
            articleList.setPageNo(articleInfos.getIntValue("isEnd"));
        }
        return articleList;
    }

    /**
     * Walks results.bookInfos.infos the same way as parseSearchArticles and builds BookInfo
     * records into a RecordPage. It has the same empty-page returns, null skipping and optional
     * orderNum and isEnd fields.
     */
    public RecordPage parseSearchBooks(JSONObject json) {
        RecordPage bookList = new RecordPage();
        if (json == null) {
            return bookList;
        }

        if (!json.containsKey("results")) {
            return bookList;
        }

        JSONObject object = json.getJSONObject("results");
        if (object == null) {
            return bookList;
        }

        if (!object.containsKey("bookInfos")) {
            return bookList;
        }
        JSONObject bookInfos = object.getJSONObject("bookInfos");
        if (bookInfos == null) {
            return bookList;
        }
        if (!bookInfos.containsKey("infos")) {
            return bookList;
        }

        JSONArray array = bookInfos.getJSONArray("infos");
        ArrayList<BookInfo> articles = new ArrayList<>();

        if (array == null) {
            return bookList;
        }

        for (int i = 0; i < array.size(); i++) {
            JSONObject subjectJsonObject = array.getJSONObject(i);
            if (subjectJsonObject == null) {
                continue;
            }
            BookInfo info = new BookInfo(subjectJsonObject);
            articles.add(info);
        }
        bookList.setRecords(articles);

        if (bookInfos.containsKey("orderNum")) {
            bookList.setTotal(bookInfos.getIntValue("orderNum"));
        }

        if (bookInfos.containsKey("isEnd")) {
            bookList.setPageNo(bookInfos.getIntValue("isEnd"));
        }

        return bookList;
    }

    /**
     * Walks results.subjectInfos.infos the same way and builds SubjectModel entries into a
     * SubjectPage, with the same empty-page returns and optional fields.
     */
    public SubjectPage parseSearchSubjects(JSONObject json) {
        SubjectPage subjectList = new SubjectPage();
        if (json == null) {
            return subjectList;
        }

        if (!json.containsKey("results")) {
            return subjectList;
        }

        JSONObject object = json.getJSONObject("results");
        if (object == null) {
            return subjectList;
        }

        if (!object.containsKey("subjectInfos")) {
            return subjectList;
        }
        JSONObject subjectInfos = object.getJSONObject("subjectInfos");
        if (subjectInfos == null) {
            return subjectList;
        }
        if (!subjectInfos.containsKey("infos")) {
            return subjectList;
        }

        JSONArray array = subjectInfos.getJSONArray("infos");
        ArrayList<SubjectModel> subjects = new ArrayList<>();

        if (array == null) {
            return subjectList;
        }

        for (int i = 0; i < array.size(); i++) {
            JSONObject subjectJsonObject = array.getJSONObject(i);
            if (subjectJsonObject == null) {
                continue;
            }

            SubjectModel info = new SubjectModel(subjectJsonObject);

            subjects.add(info);
        }
        subjectList.setSubjects(subjects);

        if (subjectInfos.containsKey("orderNum")) {
            subjectList.setTotal(subjectInfos.getIntValue("orderNum"));
        }

        if (subjectInfos.containsKey("isEnd")) {
            subjectList.setPageNo(subjectInfos.getIntValue("isEnd"));
        }

        return subjectList;
    }

    /**
     * Parses the hot key reply, caches each non-empty list in UserSession with the current time,
     * and calls onHotKeysLoaded with both lists. A null response, a missing or false success flag,
     * or a parse exception reports code 1 instead.
     */
    public final void parseHotKeys(String response, HotKeysCallback callback) {
        AppLog.info("success", response);
        if (response == null) {
            if (callback != null) {
                callback.onGetHotKeysListError(1);
            }
            return;
        }
        JSONObject json;
        boolean success = false;
        try {
            json = JSON.parseObject(response);
            if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                ArrayList<HotKeyModel> hotkeys = new ArrayList<>();
                // A missing hotkeys key leaves the hotkeys list empty but still lets hot tags
                // load.
                if (json.containsKey("hotkeys")) {
                    // 所有的热点词条
                    JSONArray array = json.getJSONArray("hotkeys");
                    if (array != null && array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject e = array.getJSONObject(i);

                            if (e != null) {
                                HotKeyModel entity = new HotKeyModel(e);
                                // Order is the index in the reply, not in the list: with [a, null,
                                // b] the two entries get orders 0 and 2.
                                entity.setOrder(i);
                                hotkeys.add(entity);
                            }
                        }
                        // Only a non-empty array replaces the cached topics. The topic time is
                        // stamped here and again after hot tags, so a reply with only hot tags
                        // refreshes the time while the cached topics stay as they were.
                        UserSession.getInstance().setTopics(hotkeys);
                        UserSession.getInstance().setTopicTime(
                                System.currentTimeMillis());
                    }
                }
                ArrayList<TopicDetailModel> hotTags = new ArrayList<>();
                if (json.containsKey("hottags")) {
                    // 热门标签
                    JSONArray array = json.getJSONArray("hottags");
                    if (array != null && array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject e = array.getJSONObject(i);
                            if (e != null) {
                                TopicDetailModel entity = new TopicDetailModel();
                                // Each field is set only when its key is present, so absent fields
                                // keep whatever TopicDetailModel holds after construction.
                                if (e.containsKey("tagId")) {
                                    entity.setTagId(e.getIntValue("tagId"));
                                }
                                if (e.containsKey("tagName")) {
                                    entity.setTagName(e.getString("tagName"));
                                }
                                if (e.containsKey("createAt")) {
                                    entity.setCreateAt(e.getLong("createAt"));
                                }
                                if (e.containsKey("brief")) {
                                    entity.setBrief(e.getString("brief"));
                                }
                                if (e.containsKey("viewsCount")) {
                                    entity.setViewsCount(e.getIntValue("viewsCount"));
                                }
                                if (e.containsKey("storyCount")) {
                                    entity.setStoryCount(e.getIntValue("storyCount"));
                                }
                                if (e.containsKey("waStartTime")) {
                                    entity.setWaStartTime(e.getLong("waStartTime"));
                                }
                                if (e.containsKey("waEndTime")) {
                                    entity.setWaEndTime(e.getLong("waEndTime"));
                                }
                                if (e.containsKey("tagName")) {
                                    entity.setTagName(e.getString("tagName"));
                                }
                                if (e.containsKey("isWritingActivity")) {
                                    entity.setIsWritingActivity(e.getIntValue("isWritingActivity"));
                                }
                                if (e.containsKey("inActivity")) {
                                    entity.setInActivity(e.getIntValue("inActivity"));
                                }
                                if (e.containsKey("followed")) {
                                    entity.setFollowed(e.getBooleanValue("followed"));
                                }
                                hotTags.add(entity);
                            }
                        }
                        UserSession.getInstance().setTopicDetails(hotTags);
                        UserSession.getInstance().setTopicTime(
                                System.currentTimeMillis());
                    }
                }
                // Set before the callback, so an exception thrown inside onHotKeysLoaded is caught
                // and logged below without also reporting an error.
                success = true;
                if (callback != null) {
                    callback.onHotKeysLoaded(hotkeys, hotTags);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.debug("json errer", getClass().getName());
        }
        // Covers a false or missing success flag as well as a parse exception raised before
        // success was set.
        if (!success) {
            if (callback != null) {
                callback.onGetHotKeysListError(1);
            }
        }
    }

}
