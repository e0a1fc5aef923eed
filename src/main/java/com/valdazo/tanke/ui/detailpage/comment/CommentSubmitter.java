/*
 * Posts comments, replies and forwards, and deletes comments, through CommentApi, then turns the
 * JSON reply into toasts, dialogs and listener calls. postComment stores the activity and reply id
 * in fields, shows a loading toast and hands the API result to onSubmitSuccess or onSubmitError,
 * which read those fields. A second post before the first returns therefore overwrites them. A
 * successful body yields a CommentDataModel stamped with the current user's profile; a failed one
 * is mapped by error code to a prompt and reported with that code. deleteComment parses its reply
 * the same way in onDeleteSuccess but shows nothing itself and reports only through
 * DeleteCallback.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import api.Result;
import api.ResponseCallback;

import app.api.CommentApi;
import app.config4.ActivityStack;
import app.follow.ActivityHelper;
import app.util.AppLog;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

import toast.ToastUtils;

public class CommentSubmitter {
    /**
     * Reply target of the latest postComment; onSubmitSuccess only writes it into the analytics
     * value.
     */
    public String commentId = "";

    /**
     * Set on every postComment and used by both result handlers for toasts, dialogs and resources.
     */
    public Activity activity;

    public CommentSubmitter() {

    }

    /**
     * A top-level comment: an empty reply id and an empty params map, so the result counts as a
     * comment, never a forward.
     */
    public void submitComment(int articleId, Activity activity, int transforTrend,
            String content,
            FgmCommentBar.CommentBarListener listener) {
        postComment(articleId, activity, transforTrend, content, "",
                new HashMap<String, String>(), listener);
    }

    public void postComment(int articleId, Activity activity, int transforTrend, String content,
            String replyToId, final Map<String, String> params, final FgmCommentBar.CommentBarListener listener) {
        this.activity = activity;
        // Without a caller activity, the one on top of ActivityStack is used for the loading toast
        // and all later prompts.
        if (activity == null) {
            this.activity = ActivityStack.getCurrentActivity();
        }

        commentId = replyToId;

        // onSubmitSuccess dismisses this toast before showing its own result.
        ToastUtils.showLoading(this.activity, this.activity.getResources().getString(
                R.string.submitting), ToastUtils.ToastType.Clear);

        CommentApi.postComment(articleId, transforTrend, content, replyToId, params,
                new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException exception, String errMsg) {
                        onSubmitError(exception, errMsg, listener);
                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        // A forward is told apart by a "transforTrend" key in params, not by the
                        // transforTrend argument; submitComment's empty map always gives false.
                        boolean isForward = params.containsKey("transforTrend");
                        onSubmitSuccess(result, listener, transforTrend, isForward);
                        // Tracked after every server response, including ones that report failure
                        // or fail to parse, because onSubmitSuccess catches its own exceptions.
                        EventTracker.trackComment();
                    }
                });
    }

    public void deleteComment(int articleId, int commentId, int sourcePage,
            final DeleteCallback callback) {

        CommentApi.deleteComment(articleId, commentId, sourcePage, 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String errMsg) {
                // Transport failures reach the callback with code 0 and the library's message.
                if (callback != null) {
                    callback.onError(0, errMsg);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                onDeleteSuccess(result, callback);
            }
        });
    }

    //提交评论失败  ，弹出提示
    public final void onSubmitError(HttpException exception, String errMsg, FgmCommentBar.CommentBarListener listener) {
        // The listener gets code 0 and the transport message, unlike server-side failures, which
        // carry the server's code.
        ToastUtils.showWarning(activity,
                CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
        if (listener != null) {
            listener.commentBarCommentOnError(0, errMsg);
        }
    }

    public final void onSubmitSuccess(final Result<String> result, final FgmCommentBar.CommentBarListener listener,
            int transforTrend, boolean isForward) {
        ToastUtils.dismiss(activity);
        AppLog.infoStack("评论成功:" + result.data);

        app.model2.EventTracker.logEvent(activity, "event_125");

        // For transforTrend 1 and reply id "42" the value is "/null,1,commentId,42"; an empty
        // reply id leaves it ending in "commentId,".
        String value = "/null," + transforTrend + ",commentId," + commentId;
        Analytics.reportEvent("1148", value);

        try {
            JSONObject job = JSON.parseObject(result.data);
            CommentDataModel commentModel = null;
            // Success needs the "success" key to be present and true; a missing key falls into the
            // error branch just like an explicit false.
            if (job != null && job.containsKey("success") && job.getBooleanValue("success")) {
                // Two reply shapes are read: "CommentInfo" with the author under "postusername",
                // or "comment" with "nickName", marked commentType 1. With neither, commentModel
                // stays null and the listener is still called with null.
                if (job.containsKey("CommentInfo")) {
                    commentModel = new CommentDataModel(
                            job.getJSONObject("CommentInfo"),
                            "postusername",
                            transforTrend
                    );
                } else if (job.containsKey("comment")) {
                    commentModel = new CommentDataModel(
                            job.getJSONObject("comment"),
                            "nickName",
                            transforTrend
                    );
                    commentModel.commentType = 1;
                }

                // Author name, avatar, author type and VIP flag are overwritten with the logged-in
                // user's profile, whatever the server sent.
                if (commentModel != null) {
                    UserInfo userInfo = UserInfo.getInstance();
                    commentModel.postusername = userInfo.getNickname();
                    commentModel.head = userInfo.getHead();
                    commentModel.authorType = userInfo.authorType;
                    commentModel.userIsVip = userInfo.getVip() == 1;
                }

                String toastMsg = isForward ? "转发成功" : "评论成功";
                ToastUtils.showSuccess(activity, toastMsg, ToastUtils.ToastType.Clear);

                if (listener != null) {
                    listener.commentBarCommentOnSuccess(commentModel);
                }
            } else {
                int error = 0;
                String errormsg = "";
                // The code comes from the nested "error" object, but the message comes from the
                // top-level "msg".
                if (job != null && job.containsKey("error")) {
                    JSONObject errorjob = job.getJSONObject("error");
                    error = errorjob.getIntValue("code");
                    errormsg = job.getString("msg");
                    // Whichever branch runs, commentBarCommentOnError follows with the parsed code
                    // and message.
                    switch (error) {
                        case 5003:// 未登录
                            TankeApplication.instance().logoutAlert(activity);
                            break;
                        case 5072:
                            ToastUtils.showWarning(activity,
                                    "转发失败，请再试一次", ToastUtils.ToastType.Clear);
                            break;
                        case 5127:// 含有禁用词汇
                            ToastUtils.showWarning(activity,
                                    activity.getResources().getString(
                                            R.string.detail_comment_forbidden_word), ToastUtils.ToastType.Clear);
                            break;
                        // 5192 and 5194 show the server's own message in a notice dialog, with
                        // null replaced by an empty string.
                        case 5192:
                            if (errormsg == null) {
                                errormsg = "";
                            }
                            ActivityHelper.showNotice(
                                    activity,
                                    errormsg);
                            break;
                        case 5194:
                            if (errormsg == null) {
                                errormsg = "";
                            }
                            ActivityHelper.showNotice(
                                    activity,
                                    errormsg);
                            break;
                        default:
                            ToastUtils.showWarning(activity,
                                    activity.getResources().getString(
                                            R.string.network_exception), ToastUtils.ToastType.Clear);
                            break;
                    }

                    if (listener != null) {
                        listener.commentBarCommentOnError(error, errormsg);
                    }
                } else {
                    // Reached when the body parses to null or lacks an "error" object: a generic
                    // warning, then code 0 with an empty message.
                    ToastUtils
                            .showWarning(activity,
                                    activity.getResources().getString(
                                            R.string.network_exception), ToastUtils.ToastType.Clear);

                    if (listener != null) {
                        listener.commentBarCommentOnError(0, "");
                    }
                }
            }
        } catch (Exception e) {
            // On a parse failure it logs and reports code 0 and "" to the listener; the loading
            // toast is already gone.
            e.printStackTrace();
            AppLog.errorWithCaller("添加评论,解析错误!" + e.getMessage());
            AppLog.logExceptionCallback(e, result);
            if (listener != null) {
                listener.commentBarCommentOnError(0, "");
            }
        }
    }

    /**
     * Unlike onSubmitSuccess it shows no toast. The callback gets onSuccess, or the server's code
     * and "msg", or 0 and "" when the body cannot be parsed.
     */
    public final void onDeleteSuccess(final Result<String> result, DeleteCallback callback) {
        AppLog.info("comment", "删除回复成功:" + result.data);
        try {
            JSONObject job = JSON.parseObject(result.data);
            if (job != null && job.containsKey("success") && job.getBooleanValue("success")) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                int error = 0;
                String errormsg = "";
                if (job != null && job.containsKey("error")) {
                    JSONObject errorjob = job.getJSONObject("error");
                    error = errorjob.getIntValue("code");
                    errormsg = job.getString("msg");
                }

                if (callback != null) {
                    callback.onError(error, errormsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logExceptionCallback(e, result);
            if (callback != null) {
                callback.onError(0, "");
            }
        }
    }

    /**
     * onError's errorCode is 0 for transport and parse failures, and for failed replies without an
     * "error" object.
     */
    public interface DeleteCallback {

        void onSuccess();

        void onError(int errorCode, String reason);
    }
}
