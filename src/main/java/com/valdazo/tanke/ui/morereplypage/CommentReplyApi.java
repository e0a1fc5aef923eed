/*
 * Wraps the reply endpoints of ReplyApi for loading, posting and deleting replies under a comment,
 * and turns each raw string response into a typed callback. Each public request method hands
 * ReplyApi an anonymous ResponseCallback. Transport errors go straight to the caller's onFailure
 * with code 0, while received responses go to the matching parse method. The parse methods read
 * the JSON with fastjson and treat a response as successful only when it carries a true "success"
 * flag; otherwise they take a numeric code from the "error" object. An exception during parsing is
 * caught and reported as failure code 0, and every callback argument may be null.
 */
package com.valdazo.tanke.ui.morereplypage;

import com.talbezo.tanke.bean.UserInfo;

import java.util.ArrayList;

import api.Result;
import api.ResponseCallback;

import app.comment.list.CommentItem;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import org.apache.http.HttpException;

import app.api.ReplyApi;

import app.util.AppLog;
import app.util.EventTracker;

public class CommentReplyApi {
    public interface ListCallback {
        void onSuccess(ArrayList<CommentItem> items);

        void onFailure(int code);
    }

    public interface AddReplyCallback {
        void onSuccess(CommentItem item);

        void onFailure(int code, String message);
    }

    public interface DeleteCallback {
        void onSuccess();

        void onFailure(int code, String message);
    }

    /**
     * Requests a page of replies starting at offset with size items; both values go to ReplyApi
     * unchanged, and the callback gets the CommentItem list or an error code.
     */
    public void loadReplies(int objectType, int objectId, int commentId, int offset, int size, final ListCallback callback) {
        ReplyApi.getReplies(objectType, objectId, commentId, offset, size, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                if (callback != null) {
                    // A transport error carries no server code, so 0 is reported.
                    callback.onFailure(0);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                // The qualified this is needed because, inside the anonymous callback, plain this
                // is the ResponseCallback and not the enclosing api object.
                CommentReplyApi replyApi = CommentReplyApi.this;
                replyApi.parseListResult(result,callback);
            }
        });
    }

    /**
     * Posts a reply with its content and quoted text; replyId and quoteContent are passed to
     * ReplyApi as given.
     */
    public void addReply(int objectType, int objectId, int commentId, int replyId, String content, String quoteContent, final AddReplyCallback callback) {
        ReplyApi.postReply(objectType, objectId, commentId, replyId, content, quoteContent, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                if (callback != null) {
                    callback.onFailure(0, "");
                }

            }

            @Override
            public void onResponse(Result<String> result) {
                CommentReplyApi replyApi = CommentReplyApi.this;
                replyApi.parseAddResult(result,callback);
                // Tracking runs after parsing on every received response, including responses
                // whose JSON reports failure, but not on transport errors.
                EventTracker.trackComment();
            }
        });
    }

    public void deleteReply(int source, int objectId, int commentId, int replyId, final DeleteCallback callback) {
        ReplyApi.deleteReply(source, objectId, commentId, replyId, 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                if (callback != null) {
                    callback.onFailure(0, "");
                }

            }

            @Override
            public void onResponse(Result<String> result) {
                CommentReplyApi replyApi = CommentReplyApi.this;
                replyApi.parseDeleteResult(result,callback);
            }
        });
    }

    /**
     * Example: {"success":true,"replies":[{...},{...}]} yields a two-item list;
     * {"success":false,"error":{"code":5}} reports 5; {"success":false} reports 0.
     */
    public final void parseListResult(Result<String> result,ListCallback callback) {
        AppLog.info("comment", "回复列表成功:" + result.data);

        try {
            JSONObject json = JSON.parseObject(result.data);
            if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                ArrayList<CommentItem> comments = new ArrayList<>();
                CommentItem item;
                // If success is true but "replies" is absent, onSuccess receives an empty list.
                if (json.containsKey("replies")) {
                    for (Object reply : json.getJSONArray("replies")) {
                        // Each array element is cast to JSONObject; a non-object element throws,
                        // and the catch below turns the whole call into failure 0, discarding any
                        // items already built.
                        item = new CommentItem((JSONObject) reply);
                        comments.add(item);
                    }
                }

                if (callback != null) {
                    callback.onSuccess(comments);
                }
            } else {
                int errorCode = 0;
                JSONObject errorObj;
                if (json != null && json.containsKey("error")) {
                    errorObj = json.getJSONObject("error");
                    if (errorObj != null) {
                        // getIntValue yields 0 when "code" is missing, so a failure without a code
                        // still reports 0.
                        errorCode = errorObj.getIntValue("code");
                    }
                }

                if (callback != null) {
                    callback.onFailure(errorCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(0);
            }

        }
    }

    /**
     * Reports failure with the error code and the top-level "msg" string, or reports success with
     * one CommentItem built from the response.
     */
    public final void parseAddResult(Result<String> result,AddReplyCallback callback) {
        AppLog.infoStack("回复成功:" + result.data);
        try {
            JSONObject root = JSON.parseObject(result.data);
            if (root == null || !root.containsKey("success") || !root.getBoolean("success")) {
                int code = 0;
                String msg = "";
                if (root != null && root.containsKey("error")) {
                    JSONObject errorObj = root.getJSONObject("error");
                    // getInteger returns a boxed value; a missing code or a null "error" object
                    // makes this line throw, and the catch turns that into failure 0 with an empty
                    // message.
                    code = errorObj.getInteger("code");
                    // The message is read from the root object, not from inside "error".
                    msg = root.getString("msg");
                }
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
                return;
            }
            CommentItem replyItem = null;
            // "commentReplyModel" takes precedence; "comment" is used only when it is absent.
            if (root.containsKey("commentReplyModel")) {
                JSONObject replyJson = root.getJSONObject("commentReplyModel");
                replyItem = new CommentItem(replyJson);
            } else if (root.containsKey("comment")) {
                replyItem = new CommentItem(root.getJSONObject("comment"));
            }

            // When success is true but neither key is present, no callback is invoked at all.
            if (replyItem != null) {
                // The item's username is replaced with the signed-in user's nickname before the
                // item is handed to the caller.
                replyItem.username = UserInfo.getInstance().getNickname();
                if (callback != null) {
                    callback.onSuccess(replyItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorWithCaller("添加回复,解析错误!" + e.getMessage());
            AppLog.logExceptionCallback(e, result);
            if (callback != null) {
                callback.onFailure(0, "");
            }
        }

    }

    /**
     * Success carries no data; failure uses the same code and message extraction as
     * parseAddResult.
     */
    public final void parseDeleteResult(Result<String> result, DeleteCallback callback) {
        AppLog.info("comment", "删除成功:" + result.data);


        try {
            JSONObject root = JSON.parseObject(result.data);
            if (root == null || !root.containsKey("success") || !root.getBoolean("success")) {
                int errorCode = 0;
                String msg = "";
                if (root != null && root.containsKey("error")) {
                    JSONObject errorObj = root.getJSONObject("error");
                    errorCode = errorObj.getInteger("code");
                    msg = root.getString("msg");
                }

                if (callback != null) {
                    callback.onFailure(errorCode, msg);
                }
                return;
            }

            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            // As with adding a reply, a parse exception here reports failure code 0.
            e.printStackTrace();
            AppLog.logExceptionCallback(e, result);
            if (callback != null) {
                callback.onFailure(0, "");
            }
        }

    }


}
