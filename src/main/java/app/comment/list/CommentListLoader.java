/*
 * Fetches one page of comments through CommentApi, choosing the endpoint by commentsType. Every
 * response goes through parseComments, which turns the array into CommentDataModel objects and
 * reports through the shared callback field. Each load stores its listener in that field before
 * the request starts, and parseComments reads the field later. If loads overlap with different
 * listeners, every response goes to the listener stored most recently. A type tag travels with
 * each parse: 1 and 2 are comment types, 3 marks hot entries and 4 marks new entries.
 */
package app.comment.list;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.Map;

import app.util.AppLog;
import app.util.ResponseErrorHandler;
import app.api.CommentApi;
import app.api.DislikeDataCallback;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

public class CommentListLoader {

    /**
     * Threshold for hasMore in parseComments: a page with at least this many entries is taken to
     * have a next page.
     */
    public static final int PAGE_SIZE = 20; // 每页数量

    /**
     * Written by each load method and read only by parseComments, which never receives the
     * listener directly.
     */
    public CommentListCallback callback;


    public interface CommentListCallback {
        /**
         * type echoes the tag given to parseComments, and initData carries the response's count
         * value, or 0 when it is missing.
         */
        void onSuccess(ArrayList<CommentDataModel> comments, Boolean hasMore, int type, int initData);
        void onError(int errorCode);
        void onFailure(HttpException e, String s);
    }


    /**
     * Only commentsType values 0 to 3 start a request; any other value returns without calling the
     * listener.
     */
    public void loadComments(int commentsType,int replyRelateType, int page, int upid, int receiverId, String topStatus, CommentListCallback listener) {
        callback = listener;

        switch (commentsType)
        {
            case 3:
                // Passes -1 as the sum, so hasMore depends only on this page's list size.
                CommentApi.getHotComments(upid,20,page, new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> data) {
                        parseComments(page,3,-1,data);
                    }

                    @Override
                    public void onError(HttpException e, String s) {
                        listener.onFailure(e,s);
                    }
                });
                break;
            case 1:
            case 2:
                    CommentApi.getComments(commentsType,replyRelateType,upid,20,page,topStatus, new ResponseCallback<String>() {
                        @Override
                        public void onResponse(Result<String> data) {

                            // The commentsType value becomes the tag, so each model's commentType
                            // is set to 1 or 2.
                            parseComments(page,commentsType,-1,data);
                        }

                        @Override
                        public void onError(HttpException e, String s) {
                            listener.onFailure(e,s);
                        }
                    });
                break;
            case 0:
                // This endpoint returns hot and new comments in one payload, and the code below
                // splits it into two parses.
                CommentApi.getCommentsV5(upid, receiverId, page, 0, topStatus, new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> data) {
                        try{
                            JSONObject datajson = JSON.parseObject(data.data.toString());
                            // Returns false when the payload carries an error. The onFailed code
                            // is then passed to onFailure as a string, together with a freshly
                            // created HttpException.
                            boolean responseOk = ResponseErrorHandler.handleResponseError(datajson, new DislikeDataCallback() {
                                @Override
                                public void onDataSuccessGet(@NotNull Map<Object, Object> data) {

                                }

                                @Override
                                public void onFailed(int code) {
                                    if (listener!= null){
                                        listener.onFailure(new HttpException(),String.valueOf(code));
                                    }
                                }
                            });
                            if(responseOk) {
                                try {
                                    JSONArray topArr = datajson.getJSONArray("hotComments");


                                    JSONArray commentsArr = datajson.getJSONArray("newComments");

                                    // Both halves use the combined total for hasMore. For example,
                                    // 5 hot plus 15 new gives 20, so both report hasMore true even
                                    // though neither list reaches 20.
                                    int sum = topArr.size() + commentsArr.size();

                                    // Repackages each array into the comments, count and success
                                    // shape that parseComments expects. A page with both kinds
                                    // therefore calls onSuccess twice, first with tag 3 and then
                                    // with tag 4.
                                    if (topArr.size() > 0) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("comments", topArr);
                                        jsonObject.put("count", topArr.size());
                                        jsonObject.put("success", true);
                                        parseComments(page, 3, sum, new Result<String>(JSON.toJSONString(jsonObject)));
                                    }
                                    if (commentsArr.size() > 0) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("comments", commentsArr);
                                        jsonObject.put("count", commentsArr.size());
                                        jsonObject.put("success", true);
                                        parseComments(page, 4, sum, new Result<String>(JSON.toJSONString(jsonObject)));
                                    }
                                    // With no hot and no new entries, the listener still gets one
                                    // empty success with hasMore false, tag 1 and count 0.
                                    if (topArr.size() == 0 && commentsArr.size() == 0) {
                                        listener.onSuccess(new ArrayList<CommentDataModel>(), false, 1, 0);
                                    }


                                } catch (Exception e) {
                                    // Any exception here, including one from a missing array, is
                                    // only printed, and no listener method is called.
                                    e.printStackTrace();
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(HttpException e, String s) {
                        listener.onFailure(e,s);
                    }
                });
                break;
        }
    }

    public void loadNewComments(int commentsType, int replyRelateType, int page, int upid, CommentListCallback listener) {
        callback = listener;
        // Sends the same hot-comment request as case 3 of loadComments and also tags the results
        // 3.
        CommentApi.getHotComments(upid,20,page, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> data) {
                parseComments(page,3,-1, data);
            }

            @Override
            public void onError(HttpException e, String s) {
                listener.onFailure(e,s);
            }
        });
    }

    // 解析评论列表数据并回调结果
    public final void parseComments(int page, int type, int commentsSum, Result<String> data) {
        // The raw payload is logged on every parse before any checks.
        AppLog.infoStack("评论列表数据返回成功:"+data.data);
        try {
            JSONObject dataJson = JSON.parseObject(data.data);

            // A missing success key counts as failure. onError fires only when an error object is
            // present, so a failure without one produces no callback.
            if (dataJson== null || (!dataJson.containsKey("success")|| !dataJson.getBoolean("success"))) {

                if (dataJson!= null && dataJson.containsKey("error")) {
                    int code = dataJson.getJSONObject("error").getInteger("code");
                    callback.onError(code);
                }

            } else {

                ArrayList<CommentDataModel> list = new ArrayList<>();

                boolean hasMore = false;
                int count = 0;

                if (dataJson.containsKey("comments")) {

                    JSONArray commentsArr = dataJson.getJSONArray("comments");
                    if (commentsArr != null) {
                        for (int i = 0; i < commentsArr.size(); i++) {
                            JSONObject commentJson = commentsArr.getJSONObject(i);
                            if (commentJson != null) {
                                // Each model is built with the key name postusername and the page
                                // number.
                                CommentDataModel commentDataModel = new CommentDataModel(commentJson, "postusername",page);
                                // Tags 1 and 2 become the model's commentType. Every other tag
                                // sets commentType 0 and raises isHot for 3 or isNew for 4.
                                if (type == 1 || type == 2) {
                                    commentDataModel.commentType = type;
                                } else {
                                    commentDataModel.commentType = 0;
                                    if(type == 3){
                                        commentDataModel.isHot = 1;
                                    }else if(type == 4){
                                        commentDataModel.isNew = 1;
                                    }
                                }
                                list.add(commentDataModel);
                            }
                        }
                    }
                }

                if (dataJson.containsKey("count")) {
                    count = dataJson.getIntValue("count");
                }

                // The V5 split path passes a positive combined sum, and direct calls pass -1. In
                // the -1 case, a list of 20 gives true and a list of 19 gives false.
                if(commentsSum>0){
                    hasMore = commentsSum >= PAGE_SIZE;
                }else{
                    hasMore = list.size() >= PAGE_SIZE;
                }

                callback.onSuccess(list, hasMore, type,count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorWithCaller("评论列表解析错误:"+e.getMessage());
        }

    }

}
