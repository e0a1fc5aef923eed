/*
 * Loads search and discovery data through ClassificationApi and DiscoveryApi, turns the fastjson
 * bodies into model lists and reports them through the listener interfaces declared here. Each
 * load method sends one request, and its callback hands the body string to a parse method that
 * checks a boolean "success" field before building models. Kind loading also keeps the parsed list
 * in the public kinds field, which parseKinds replaces on each call. Hot-subject tag results are
 * parsed by a new HotKeyRepository instead. Several paths, such as a null result or a false
 * "success", end with no callback.
 */
package app.search;

import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;

import api.Result;
import api.ResponseCallback;

import app.api.ClassificationApi;
import app.api.DiscoveryApi;
import app.bookinfo.BookInfo;
import app.feed.SubjectPageInfo;
import app.model.HotKeyRepository;
import app.model.HotKeyRepository.TagResultCallback;
import app.model2.Activity2;
import app.model2.ActivityCard;
import app.util.AppLog;
import app.util.AppPrefs;

import callback.FailureCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class HotKeysModel {
    /**
     * 获取搜索模块主页的回调接口
     */
    public interface HotKeysHomeListener {
        void onGetHotKeysListSuccess(ArrayList<ActivityCard> listsInfos, ArrayList<Activity2> copyrightInfos,
                                     int publishNum_type_1, int publishNum_type_0, int dialogFlag);

        void onGetHotKeysListCancel();

        /**
         * Receives 0 for a transport error, an unsuccessful body without an "error" object, or any
         * exception in parseHomeData; otherwise the server's "error.code".
         */
        void onGetHotKeysListError(int errorCode);
    }

    /**
     * 获取搜索模块主页的回调接口
     */
    public interface HotKeysListener extends FailureCallback {
        /**
         * The Object is a list whose element type depends on the request type: BookInfo for 4,
         * SubjectPageInfo for 2, SubjectModel for 5, and SubjectModel from parseSearchArticles.
         */
        void onGetHotKeysListSuccess(Object object);

        void onGetHotKeysListCancel();

        /**
         * loadTypedList and loadByTags report 1 on a transport error, and the typed parse methods
         * report 1 for bodies they cannot handle.
         */
        void onGetHotKeysListError(int errorCode);
    }

    /**
     * Receives the outcome of loadKinds and parseKinds.
     */
    public interface HotKeysDataListener {
        void onSuccessGetData(ArrayList<KindModel> kind);

        /**
         * Each failure this class reports here carries code 1.
         */
        void onFaildGetData(int errorCode);

        void onCancleGetData();
    }

    public interface Refreshable {
        void refresh();
    }

    /**
     * Replaced with a new empty list at the start of every parseKinds call, before any check, then
     * filled; the same list object is handed to onSuccessGetData, so a change through either
     * reference shows in the other until the next parse.
     */
    public ArrayList<KindModel> kinds;

    /**
     * With a null listener no request is sent. A null result or null data gives no callback; a
     * parse failure or any exception thrown inside parseKinds reports 1.
     */
    public void loadKinds(final HotKeysDataListener listener) {
        if (listener != null)
            ClassificationApi.getKinds(new ResponseCallback() {
                @Override
                public void onResponse(Result result) {
                    if (result != null && result.data != null) {
                        try {
                            // The raw callback types data as Object, so it is turned into a string
                            // before parsing.
                            JSONObject object = JSON.parseObject(result.data.toString());
                            parseKinds(object, listener);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFaildGetData(1);
                            // Inside this anonymous callback getClass() names the callback's
                            // class, not HotKeysModel.
                            AppLog.debug("Jsonerror", getClass().toString() + "Json is wrong");
                        }
                    }

                }

                @Override
                public void onError(HttpException e, String s) {
                    listener.onFaildGetData(1);
                }
            });
    }

    /**
     * Sends type as its decimal string, for example 4 as "4", with id, offset and argType; argType
     * is also kept to choose which array parseTypedList reads. Nothing is sent when the listener
     * is null.
     */
    public void loadTypedList(final int type, long id, int offset, int limit, final int argType, final HotKeysListener listener) {
        if (listener != null) {
            ClassificationApi.searchKindsByType(type + "", id, offset, argType, new ResponseCallback() {
                @Override
                public void onResponse(Result result) {
                    // A null result or null data ends here with no callback to the listener.
                    if (result != null && result.data != null) {
                        parseTypedList(argType, result.data.toString(), listener);
                        return;
                    }
                }

                @Override
                public void onError(HttpException e, String s) {
                    listener.onGetHotKeysListError(1);
                }
            });
        }
    }

    /**
     * The body is parsed by HotKeyRepository through delegateResult; a transport error reports 0.
     */
    public void loadHotSubjects(final TagResultCallback listener, int offset, long id) {
        if (listener != null) {
            ClassificationApi.searchKinds(offset, id, new ResponseCallback() {
                @Override
                public void onResponse(Result result) {
                    if (result != null && result.data != null) {
                        delegateResult(result.data.toString(), listener);
                        return;
                    }
                }

                @Override
                public void onError(HttpException e, String s) {
                    if (listener != null) {
                        listener.onGetHotKeysListError(0);
                    }
                }
            });
        }
    }

    /**
     * The listener must be non-null. A null result gives no callback, while null data reaches
     * parseHomeData, where a null body ends in onGetHotKeysListError(0) either through the null
     * mainObject path or through the catch.
     */
    public void loadHome(final HotKeysHomeListener listener) {
        DiscoveryApi.getContributions(new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                if (result != null) {
                    parseHomeData(result.data, listener);
                }

            }

            @Override
            public void onError(HttpException e, String s) {
                listener.onGetHotKeysListError(0);
            }
        });
    }

    /**
     * Prefixes each tag name with a comma, so tags "a" and "b" give ",a,b" and an empty list gives
     * an empty string. getTagName follows the global language flag, so traditional names are sent
     * while it is on. Nothing is sent when tags or the listener is null.
     */
    public void loadByTags(List<TagItemModel> tags, long id, int offset, int limit, final int argType, final HotKeysListener listener) {
        if (tags != null && listener != null) {
            String tagsString = "";
            for (TagItemModel t : tags) {
                tagsString += "," + t.getTagName();
            }
            ClassificationApi.searchTags(tagsString, id, offset, argType, new ResponseCallback() {
                @Override
                public void onResponse(Result result) {
                    if (result != null && result.data != null) {
                        // Tag results go through parseTypedResults, whose try also covers model
                        // construction, unlike parseTypedList used by loadTypedList.
                        parseTypedResults(argType, result.data.toString(), listener);
                        return;
                    }

                }

                @Override
                public void onError(HttpException e, String s) {
                    listener.onGetHotKeysListError(1);
                }
            });
        }
    }

    /**
     * Handles tag search results. A missing or false "success", an unknown type, or a missing or null
     * array ends with no callback. An exception reports 1 when the listener is non-null. Entries are
     * not null-checked before construction.
     */
    public void parseTypedResults(int type, String result, HotKeysListener listener) {
        try {
            JSONObject mainObject = JSON.parseObject(result);
            if (mainObject == null || !mainObject.containsKey("success") || !mainObject.getBooleanValue("success")) {
                return;
            }
            switch (type) {
                case 4:
                    if (mainObject.containsKey("bookInfos")) {
                        JSONArray array = mainObject.getJSONArray("bookInfos");
                        ArrayList<BookInfo> datas = new ArrayList<>();
                        JSONObject object;
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                object = array.getJSONObject(i);
                                datas.add(new BookInfo(object));
                            }
                            // An empty array still reports success, with an empty list.
                            listener.onGetHotKeysListSuccess(datas);
                        }
                    }
                    break;
                case 2:
                    if (mainObject.containsKey("articleInfos")) {
                        JSONArray array = mainObject.getJSONArray("articleInfos");
                        ArrayList<SubjectPageInfo> datas = new ArrayList<>();
                        JSONObject object;
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                object = array.getJSONObject(i);
                                datas.add(new SubjectPageInfo(object));
                            }
                            listener.onGetHotKeysListSuccess(datas);
                        }
                    }
                    break;
                case 5:
                    if (mainObject.containsKey("subjectInfos")) {
                        JSONArray array = mainObject.getJSONArray("subjectInfos");
                        ArrayList<SubjectModel> datas = new ArrayList<>();
                        JSONObject object;
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                object = array.getJSONObject(i);
                                datas.add(new SubjectModel(object));
                            }
                            listener.onGetHotKeysListSuccess(datas);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onGetHotKeysListError(1);
            }
        }
    }

    /**
     * Reads the "subjects" array into SubjectModel entries, skipping null entries, and passes the
     * list to onGetHotKeysListSuccess, so the listener must be non-null when that array is
     * present. Any exception, including a null "success" value failing to unbox in the check
     * below, is only printed and yields no callback.
     */
    public void parseSearchArticles(String result, final HotKeysListener listener) {
        try {
            JSONObject mainObject = JSON.parseObject(result);
            if (mainObject == null || !mainObject.containsKey("success")
                    || !mainObject.getBoolean("success")) {
                return;
            }
            if (mainObject.containsKey("subjects")) {
                JSONArray array = mainObject.getJSONArray("subjects");
                List<SubjectModel> datas = new ArrayList<>();
                JSONObject object;
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        object = array.getJSONObject(i);
                        if (object != null) {
                            datas.add(new SubjectModel(object));
                        }
                    }
                    listener.onGetHotKeysListSuccess(datas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the discovery home body. On success the whole body is saved with
     * AppPrefs.setContributePageData before any list is built, so it is stored even if building
     * the models later throws.
     */
    public void parseHomeData(String result, final HotKeysHomeListener listener) {
        try {
            JSONObject mainObject = JSON.parseObject(result);
            if (mainObject != null && mainObject.containsKey("success")
                    && mainObject.getBooleanValue("success")) {//成功
                AppPrefs.setContributePageData(mainObject.toJSONString());
                ArrayList<ActivityCard> listsInfos = new ArrayList<>();
                ArrayList<Activity2> copyrightInfos = new ArrayList<>();
                // Missing or null arrays leave their lists empty and null entries are skipped, so
                // the success callback can receive two empty lists.
                if (mainObject.containsKey("hotActivities")) {
                    JSONArray infoArray = mainObject.getJSONArray("hotActivities");
                    if (infoArray != null) {
                        int infoLength = infoArray.size();
                        if (infoLength > 0) {
                            for (int j = 0; j < infoLength; j++) {
                                JSONObject info = infoArray.getJSONObject(j);
                                if (info != null) {
                                    listsInfos.add(new ActivityCard(info));
                                }
                            }
                        }
                    }
                }
                if (mainObject.containsKey("copyRights")) {
                    JSONArray athArray = mainObject.getJSONArray("copyRights");
                    if (athArray != null) {
                        int athLength = athArray.size();
                        if (athLength > 0) {
                            for (int i = 0; i < athLength; i++) {
                                JSONObject ath = athArray.getJSONObject(i);
                                if (ath != null) {
                                    copyrightInfos.add(new Activity2(ath));
                                }
                            }
                        }
                    }
                }
                int dialogsFlag = 0;
                if (mainObject.containsKey("dialogsFlag")) {
                    dialogsFlag = mainObject.getIntValue("dialogsFlag");
                }
                // getIntValue yields 0 for a missing key, so these counts default to 0 without the
                // containsKey guard used for dialogsFlag.
                int publishNum_type_1 = mainObject.getIntValue("publishNum_type_1");
                int publishNum_type_0 = mainObject.getIntValue("publishNum_type_0");
                listener.onGetHotKeysListSuccess(listsInfos, copyrightInfos, publishNum_type_1, publishNum_type_0, dialogsFlag);
            } else if (mainObject.containsKey("error")) {
                JSONObject errorObj = mainObject.getJSONObject("error");
                // An "error" value that is null or has no "code" ends with no callback.
                if (errorObj == null || !errorObj.containsKey("code")) {
                    return;
                }
                int errorNum = errorObj.getIntValue("code");
                listener.onGetHotKeysListError(errorNum);
            } else {
                // A body with neither a true "success" nor an "error" key reports 0.
                listener.onGetHotKeysListError(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onGetHotKeysListError(0);
        }
    }

    /**
     * Like parseTypedResults, an unparsable body reports 1 when the listener is non-null. A
     * false or missing "success" still gives no callback.
     */
    public void parseTypedList(int type, String result, final HotKeysListener listener) {
        JSONObject mainObject;
        try {
            mainObject = JSON.parseObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onGetHotKeysListError(1);
            }
            return;
        }
        // Only the parse sits in the try: a null "success" value failing to unbox here, or an
        // exception from a model constructor below, reaches the calling response callback rather
        // than the listener.
        if (mainObject == null || !mainObject.containsKey("success")
                || !mainObject.getBoolean("success")) {
            return;
        }
        // Same type-to-key mapping as parseTypedResults: 4 reads "bookInfos", 2 "articleInfos", 5
        // "subjectInfos"; any other type makes no callback.
        switch (type) {
            case 4:
                if (mainObject.containsKey("bookInfos")) {
                    JSONArray array = mainObject.getJSONArray("bookInfos");
                    ArrayList<BookInfo> datas = new ArrayList<>();
                    JSONObject object;
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            object = array.getJSONObject(i);
                            datas.add(new BookInfo(object));
                        }
                        listener.onGetHotKeysListSuccess(datas);
                    }
                }
                break;
            case 2:
                if (mainObject.containsKey("articleInfos")) {
                    JSONArray array = mainObject.getJSONArray("articleInfos");
                    ArrayList<SubjectPageInfo> datas = new ArrayList<>();
                    JSONObject object;
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            object = array.getJSONObject(i);
                            datas.add(new SubjectPageInfo(object));
                        }
                        listener.onGetHotKeysListSuccess(datas);
                    }
                }
                break;
            case 5:
                if (mainObject.containsKey("subjectInfos")) {
                    JSONArray array = mainObject.getJSONArray("subjectInfos");
                    ArrayList<SubjectModel> datas = new ArrayList<>();
                    JSONObject object;
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            object = array.getJSONObject(i);
                            datas.add(new SubjectModel(object));
                        }
                        listener.onGetHotKeysListSuccess(datas);
                    }
                }
                break;
        }
    }


    /**
     * Creates a new HotKeyRepository for each result and passes it the body and the listener.
     */
    public void delegateResult(String result, TagResultCallback listener) {
        HotKeyRepository repo = new HotKeyRepository();
        repo.parseTagResult(result, listener);
    }

    /**
     * Builds KindModel entries from the "kinds" array, skipping null entries. A null listener
     * returns after only resetting kinds; a missing or false "success" reports 1; a missing
     * "kinds" key or a null array ends with no callback and kinds left empty.
     */
    public void parseKinds(JSONObject object, HotKeysDataListener listener) {
        kinds = new ArrayList<>();
        if (listener == null) {
            return;
        }
        if (object == null || !object.containsKey("success")
                || !object.getBooleanValue("success")) {
            listener.onFaildGetData(1);
            return;
        }
        if (!object.containsKey("kinds")) {
            return;
        }
        JSONArray array = object.getJSONArray("kinds");
        JSONObject item;
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                item = array.getJSONObject(i);
                if (item != null) {
                    KindModel k = new KindModel(item);
                    kinds.add(k);
                }
            }
            listener.onSuccessGetData(kinds);
        }
    }
}
