/*
 * Requests the contribution settings for a type and class and decodes the reply into the lists and
 * flags an article editor needs. loadForumInfo sends the request; handleResponse parses subjects,
 * categories, activities and tags into model lists and reads a set of integer and string settings,
 * each with a default when its key is absent. A successful reply ends in onSuccess with all
 * values; failures end in onFailed with code 1.
 */
package advert;

import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;

import app.api.ArticleApi2;
import app.util.AppLog;
import app.util.StringUtils;

import org.apache.http.HttpException;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public class ForumInfoLoader {

    public boolean requesting;

    /**
     * The parameter order of onSuccess is fixed by handleResponse's call: categories come before
     * subjects, and the flag argument carries the reply's flag value.
     */
    public interface ForumInfoCallback {
        public void onSuccess(ArrayList<TagCategory> tagCategoryList, ArrayList<TopicSubject> topicSubjectList,
                              ArrayList<EditorActivityModel> activityList, ArrayList<TopicDetailModel> topicDetailList, int flag,
                              int vipLimit, int dialogsFlag, int vipPostFlag, int postFansLimitCount,
                              int vipPostAdminCtrl, int isCountractAuthor, String vipDescribe, String classicsVipDescribe,
                              int vipWelfareArticle);
        public void onFailed(int errorCode);
    }

    public ForumInfoLoader() {
        requesting = false;
    }

    /**
     * On a network error, the callback receives onFailed(1).
     */
    public void loadForumInfo(int type, int nclass, final ForumInfoCallback callback) {
        // Returns at once; the callback runs when ArticleApi2 calls back. Network errors use the
        // same code 1 as parse failures, so a caller cannot tell them apart by code.
        ArticleApi2.getContributeSettings(type, nclass, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                if (callback != null) {
                    callback.onFailed(1);
                }
            }

            @Override
            public void onResponse(Result<String> response) {
                handleResponse(response.data, callback);
            }
        });
    }

    /**
     * Only a non-null body whose success is true reaches onSuccess; a null body, an unparsable
     * body, success false or missing, or any exception falls through to onFailed(1). Because the
     * whole block sits in one try, an exception thrown by the callback's onSuccess is also caught,
     * logged with the body, and followed by onFailed(1).
     */
    public final void handleResponse(String data, ForumInfoCallback callback) {
        JSONObject object = null;
        if (data != null) {
            try {
                object = JSON.parseObject(data);

                if (object != null && object.containsKey("success") && object.getBooleanValue("success")) {
                    ArrayList<TopicSubject> subjectArray = new ArrayList<>();
                    // Each list starts empty and stays empty when its key is absent or its array
                    // is empty; null entries inside an array are skipped.
                    if (object.containsKey("subjects")) {
                        JSONArray subjectJson = object.getJSONArray("subjects");
                        if (subjectJson != null && subjectJson.size() > 0) {
                            for (int i = 0; i < subjectJson.size(); i++) {
                                JSONObject itemObject = subjectJson.getJSONObject(i);
                                if (itemObject != null) {
                                    TopicSubject subject = new TopicSubject(itemObject);
                                    subjectArray.add(subject);
                                }
                            }
                        }
                    }

                    ArrayList<TagCategory> categoryArray = new ArrayList<>();
                    if (object.containsKey("categories")) {
                        JSONArray categoryJson = object.getJSONArray("categories");
                        if (categoryJson != null && categoryJson.size() > 0) {
                            for (int i = 0; i < categoryJson.size(); i++) {
                                JSONObject itemJson = categoryJson.getJSONObject(i);
                                if (itemJson != null) {
                                    TagCategory category = new TagCategory(itemJson);
                                    categoryArray.add(category);
                                }
                            }
                        }
                    }

                    ArrayList<EditorActivityModel> activityArray = new ArrayList<>();
                    if (object.containsKey("activities")) {
                        JSONArray activityJson = object.getJSONArray("activities");
                        if (activityJson != null && activityJson.size() > 0) {
                            for (int i = 0; i < activityJson.size(); i++) {
                                // Each activity object is serialized back to text and bound to
                                // EditorActivityModel by fastjson; null results are skipped.
                                JSON objectJson = activityJson.getJSONObject(i);
                                if (objectJson != null) {
                                    EditorActivityModel activityModel = JSON.parseObject(objectJson.toString(), EditorActivityModel.class);
                                    if (activityModel != null) {
                                        activityArray.add(activityModel);
                                    }
                                }
                            }
                        }
                    }

                    ArrayList<TopicDetailModel> topicDetailArray = new ArrayList<>();
                    if (object.containsKey("tags")) {
                        JSONArray tagJson = object.getJSONArray("tags");
                        if (tagJson != null && !tagJson.isEmpty()) {
                            // Tags are bound to TopicDetailModel in one call over the whole array,
                            // replacing the empty list.
                            topicDetailArray = (ArrayList<TopicDetailModel>) JSON.parseArray(tagJson.toJSONString(), TopicDetailModel.class);
                        }
                    }

                    // Integer settings default to 0 when their key is absent, except
                    // vipPostAdminCtrl, which defaults to -1.
                    int vipLimit = 0;
                    if (object.containsKey("vipLimit")) {
                        vipLimit = object.getIntValue("vipLimit");
                    }

                    int isForbidCanPostArticle = 0;
                    // The reply's flag key is stored as isForbidCanPostArticle and passed as the
                    // flag argument.
                    if (object.containsKey("flag")) {
                        isForbidCanPostArticle = object.getIntValue("flag");
                    }

                    int vipPostFlag = 0;
                    if (object.containsKey("vipPostFlag")) {
                        vipPostFlag = object.getIntValue("vipPostFlag");
                    }

                    int postFansLimitCount = 0;
                    if (object.containsKey("vipPostFansLimitCount")) {
                        postFansLimitCount = object.getIntValue("vipPostFansLimitCount");
                    }

                    int vipPostAdminCtrl = -1;
                    if (object.containsKey("vipPostAdminCtrl")) {
                        vipPostAdminCtrl = object.getIntValue("vipPostAdminCtrl");
                    }

                    int dialogFlag = 0;
                    if (object.containsKey("dialogsFlag")) {
                        dialogFlag = object.getIntValue("dialogsFlag");
                    }

                    int isCountractAuthor = 0;
                    if (object.containsKey("isCountractAuthor")) {
                        isCountractAuthor = object.getIntValue("isCountractAuthor");
                    }

                    // The two description strings default to empty strings when absent.
                    String vipDescribe = "";
                    if (object.containsKey("vipDescribe")) {
                        vipDescribe = StringUtils.getStringOrEmpty(object, "vipDescribe");
                    }

                    String classicsVipDescribe = "";
                    if (object.containsKey("classicsVipDescribe")) {
                        classicsVipDescribe = StringUtils.getStringOrEmpty(object, "classicsVipDescribe");
                    }

                    int vipWelfareArticle = 0;
                    if (object.containsKey("vipWelfareArticle")) {
                        vipWelfareArticle = object.getIntValue("vipWelfareArticle");
                    }

                    if (callback != null) {
                        callback.onSuccess(categoryArray, subjectArray, activityArray, topicDetailArray, isForbidCanPostArticle,
                                vipLimit, dialogFlag, vipPostFlag, postFansLimitCount, vipPostAdminCtrl, isCountractAuthor,
                                vipDescribe, classicsVipDescribe, vipWelfareArticle);
                    }
                    // Returning here keeps the failure call below from running after a successful
                    // parse.
                    return;
                }
            } catch (Exception ex) {
                AppLog.logException(ex, data);
            }
        }

        // 出错
        if (callback != null) {
            callback.onFailed(1);
        }
    }
}
