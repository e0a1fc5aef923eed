/*
 * Calls the subject endpoints and parses each reply itself into a Map that it hands to a
 * DislikeDataCallback, instead of passing raw strings on. Every method returns at once when the
 * callback is null and sends the stored token with its parameters. On a reply it parses
 * result.data as JSON, lets ResponseErrorHandler.handleResponseError decide whether to continue,
 * fills the map with typed models and calls onDataSuccessGet. Transport errors become onFailed(0).
 * Any exception inside onResponse, including one thrown by the callback's own handler, is only
 * printed, so neither callback method is called from here in that case.
 */
package app.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.StoryDetailModel;
import com.talbezo.tanke.bean.SubjectDetailModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

import api.RequestService;
import api.Result;
import api.ResponseCallback;
import app.util.ResponseErrorHandler;

public class SubjectApi2 {

    //获得专题目录文章列表
    public static void getSubjectDirectory(final int sId, int offset, final DislikeDataCallback callback){
        // Because results arrive only through the callback, a null callback means no request is
        // sent at all.
        if (callback == null){
            return;
        }
        String tempUrl = TankeApplication.API_URL + "/subject/directory";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("sId", String.valueOf(sId));
        params.put("offset", String.valueOf(offset));
        // The ResponseCallback is used without a type argument, so result.data is turned into text
        // with toString() before it is parsed as JSON.
        RequestService.getInstance().sendGet(tempUrl, params, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    // Keys appear in data only when they are present in the reply, so consumers
                    // must check each one; e.g. a reply that has only articleList yields a
                    // one-entry map.
                    Map<Object, Object> data = new HashMap<>();
                    JSONObject jo = JSON.parseObject(result.data.toString());
                    // Only a true return lets the method fill data and call onDataSuccessGet; on
                    // false, this code calls nothing further.
                    if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                        if(jo.containsKey("articleList")){
                            // articleList is serialized back to text and parsed into a List of
                            // StoryDetailModel.
                            data.put("articleList", JSON.parseArray(jo.getJSONArray("articleList").toJSONString(), StoryDetailModel.class));
                        }
                        if(jo.containsKey("articleIds")){
                            // articleIds is read as a string and parsed as a list of Integer; an
                            // empty or null result is left out of data rather than stored.
                            List articleIdList = JSON.parseArray(jo.getString("articleIds"), Integer.class);
                            if(articleIdList != null && !articleIdList.isEmpty()){
                                data.put("articleIdList", articleIdList);
                            }
                        }

                        // Both advert counts go through getIntValue, so a key that is present but
                        // null is stored as 0.
                        if(jo.containsKey("allowOpenAdvertArticleCount")){
                            data.put("allowOpenAdvertArticleCount", jo.getIntValue("allowOpenAdvertArticleCount"));
                        }

                        if(jo.containsKey("alreadyOpenAdvertArticleCount")){
                            data.put("alreadyOpenAdvertArticleCount", jo.getIntValue("alreadyOpenAdvertArticleCount"));
                        }

                        callback.onDataSuccessGet(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpException e, String s) {
                // The HttpException and the message are dropped; callers learn of the failure only
                // through the fixed code 0.
                callback.onFailed(0);
            }
        });
    }

    //专题详情
    public static void getSubjectDetail(final int sId, final DislikeDataCallback callback){
        if (callback == null){
            return;
        }
        String tempUrl = TankeApplication.API_URL + "/v2/subject/detail";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("sId", String.valueOf(sId));
        RequestService.getInstance().sendGet(tempUrl, params, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    Map<Object, Object> data = new HashMap<>();
                    JSONObject jo = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                        // The subject becomes a SubjectDetailModel under subjectDetail and
                        // writingActivities becomes an EditorActivityModel under activityModel.
                        // This endpoint's key is writingActivities, while saveSubject reads
                        // writingActivity from its reply.
                        if(jo.containsKey("subject")){
                            data.put("subjectDetail", JSON.toJavaObject(jo.getJSONObject("subject"), SubjectDetailModel.class));
                        }

                        if(jo.containsKey("writingActivities")){
                            data.put("activityModel", JSON.toJavaObject(jo.getJSONObject("writingActivities"), EditorActivityModel.class));
                        }
                        // The callback runs even when neither key was present, and then it
                        // receives an empty map.
                        callback.onDataSuccessGet(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpException e, String s) {
                callback.onFailed(0);
            }
        });
    }

    //专题列表
    public static void getSubjectList(int offset, final DislikeDataCallback callback){
        if (callback == null){
            return;
        }
        String tempUrl = TankeApplication.API_URL + "/subject/list";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("offset", String.valueOf(offset));
        RequestService.getInstance().sendGet(tempUrl, params, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject jo = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                        // subjects is always put into data and defaults to an empty list when
                        // subjectList is absent or null, so callers can iterate over it directly.
                        List<SubjectDetailModel> subjectDetailModels = new ArrayList<>();
                        if(jo.containsKey("subjectList")){
                            JSON subjects = jo.getJSONArray("subjectList");
                            if(subjects != null){
                                subjectDetailModels = JSON.parseArray(subjects.toJSONString(), SubjectDetailModel.class);
                            }
                        }

                        Map<Object, Object> data = new HashMap<>();
                        // num is copied only when the reply has it, read as an int through
                        // getIntValue.
                        if(jo.containsKey("num")){
                            data.put("num", jo.getIntValue("num"));
                        }
                        data.put("subjects", subjectDetailModels);
                        callback.onDataSuccessGet(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpException e, String s) {
                callback.onFailed(0);
            }
        });
    }

    //保存专题
    public static void saveSubject(int sId, String subjectName, String subName, String src, int categoryId, int waId, String sourceTags, String tagNames, int isEnd, final DislikeDataCallback callback){
        if (callback == null){
            return;
        }
        String tempUrl = TankeApplication.API_URL + "/v2/subject/save";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        // An sId of zero or below is left out, so the request then carries no sId; a positive sId
        // is sent as given.
        if(sId > 0){
            params.put("sId", String.valueOf(sId));
        }
        // subjectName, subName and tags are always put, even when null. src and tagNames are added
        // only when non-empty, and waId only when positive.
        params.put("subjectName", subjectName);
        params.put("subName", subName);
        if(!TextUtils.isEmpty(src)){
            params.put("src", src);
        }

        params.put("categoryId", String.valueOf(categoryId));
        if(waId > 0){
            params.put("waId", String.valueOf(waId));
        }

        params.put("tags", sourceTags);
        params.put("isEnd", String.valueOf(isEnd));
        if(!TextUtils.isEmpty(tagNames)){
            params.put("tagNames", tagNames);
        }

        RequestService.getInstance().sendPost(tempUrl, params, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    Map<Object, Object> data = new HashMap<>();
                    JSONObject jo = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                        // Reply handling matches getSubjectDetail, except that the activity is
                        // read from the key writingActivity.
                        if(jo.containsKey("subject")){
                            data.put("subjectDetail", JSON.toJavaObject(jo.getJSONObject("subject"), SubjectDetailModel.class));
                        }

                        if(jo.containsKey("writingActivity")){
                            data.put("activityModel", JSON.toJavaObject(jo.getJSONObject("writingActivity"), EditorActivityModel.class));
                        }
                        callback.onDataSuccessGet(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpException e, String s) {
                callback.onFailed(0);
            }
        });
    }

    public static void deleteSubject(int sId, final DislikeDataCallback callback) {
        if(callback == null){
            return;
        }

        String tempUrl = TankeApplication.API_URL + "/subject/delete";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("sId", String.valueOf(sId));
        // Sent as DELETE, with the id in the parameters rather than in the path.
        RequestService.getInstance().sendDelete(tempUrl, params, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject jo = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                        // Success carries an empty map, so the callback gets a non-null result
                        // with no content.
                        callback.onDataSuccessGet(new HashMap<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpException e, String s) {
                callback.onFailed(0);
            }
        });
    }

    //专题关联文章
    public static void saveSubjectArticle(int sId, String articleIds, final DislikeDataCallback callback){
        if (callback == null){
            return;
        }
        String tempUrl = TankeApplication.API_URL + "/subject/saveArticle";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("sId", String.valueOf(sId));
        // articleIds is passed through unchanged under the singular key articleId; its format is
        // whatever the caller builds.
        params.put("articleId", articleIds);
        RequestService.getInstance().sendPost(tempUrl, params, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject jo = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                        // Only subjectDetail can be returned here; a reply without subject yields
                        // an empty map.
                        Map<Object, Object> data = new HashMap<>();
                        if(jo.containsKey("subject")){
                            data.put("subjectDetail", JSON.toJavaObject(jo.getJSONObject("subject"), SubjectDetailModel.class));
                        }
                        callback.onDataSuccessGet(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpException e, String s) {
                callback.onFailed(0);
            }
        });
    }
}
