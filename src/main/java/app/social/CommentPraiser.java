/*
 * Likes or unlikes a comment through CommentLikeApi and reports the result. Both calls store the
 * given callback in a shared field, then hand the server reply to handleResponse. That method runs
 * the callback only when the reply body parses to JSON containing success set to true. Network
 * errors and a failing success value show a failure toast. Parse exceptions are only logged.
 */
package app.social;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;

import app.api.CallbackContracts.SuccessCallback;
import app.api.CommentLikeApi;
import api.ResponseCallback;
import api.Result;

import app.util.AppLog;
import toast.ToastUtils;

import org.apache.http.HttpException;

public class CommentPraiser {
    public Context context;
    /**
     * Shared by praise and unpraise; a second call made before the first reply arrives overwrites
     * it, so both replies run the newer callback.
     */
    public SuccessCallback callback;
    public CommentPraiser(Context context) {
        this.context = context;
    }
    public void praise(int s_id, int item_id, int comment_id,SuccessCallback callback) {
        this.callback=callback;
        CommentLikeApi.likeComment(s_id, item_id, comment_id, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                // On a network error only the toast is shown; the callback is not run.
                ToastUtils.show(context,context.getResources().getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> s) {
               handleResponse(s,true);
            }
        });
    }
    public void unpraise(int s_id, int item_id, int comment_id,SuccessCallback callback){
        this.callback=callback;
        CommentLikeApi.cancelCommentLike(s_id, item_id, comment_id, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                ToastUtils.show(context,context.getResources().getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> s) {
                handleResponse(s,false);
            }
        });
    }

    /**
     * The isPraise flag is accepted but not read, so likes and unlikes are handled the same way.
     */
    public final void handleResponse(Result<String> data,boolean isPraise) {
        AppLog.infoStack("评论点赞接口返回成功:" + data.data);
        try {
            JSONObject json = JSON.parseObject(data.data);
            // A null parse result, a missing success key or success set to false all show the same
            // failure toast as a network error and return before the callback.
            if (json == null || !json.containsKey("success") || !json.getBoolean("success")) {
                ToastUtils.show(context,context.getResources().getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
                return;
            }

            // 操作成功
            if(callback!=null){
                callback.onSuccess();
            }
        } catch (Exception e) {
            // On a parse exception no toast is shown and the callback is not run; the raw result
            // is logged with the exception.
            e.printStackTrace();
            AppLog.errorWithCaller("评论点赞接口解析失败:" + e.getMessage());
            AppLog.logExceptionCallback(e, data);
        }
    }
}
