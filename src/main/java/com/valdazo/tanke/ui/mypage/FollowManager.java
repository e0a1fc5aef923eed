/*
 * Sends follow and unfollow requests for a target user and loads paged follow and follower lists,
 * turning the JSON replies into callbacks for the caller. Each request method stores its callback
 * in an instance field before the network call, and the reply handler reads that field later. A
 * newer call therefore replaces the callback that an older, still pending reply will reach.
 * Replies from follow and unfollow both go through parseFollowResponse, which updates the relation
 * cache, the signed-in user's counts and the UI. The list loaders feed parseFollowListResponse or
 * parseUserListResponse.
 */
package com.valdazo.tanke.ui.mypage;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.UserInfoDataModel;

import api.ResponseCallback;
import api.Result;

import app.api.FollowApi;
import app.database.migration.AccountManager;
import app.follow.ActivityHelper;
import app.group.AttentionDataSource;
import app.group.AttentionUserInfo;
import app.group.UserProfileLoader;
import app.model2.ItemCache;
import app.page.type.FollowStatus;
import app.page.type.SortOrder;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ListUtils;
import app.util.Navigator;

import dialog.DialogUtil;

import org.apache.http.HttpException;

import toast.ToastUtils;

import java.util.ArrayList;

/**
 * 关注、取消关注管理
 */
public class FollowManager {

    /**
     * Used for resources, toasts, dialogs and navigation; when a reply is handled,
     * CommonUtils.getActivity derives the activity from it.
     */
    public Context context;
    /**
     * Set by follow and unfollow before the request; parseFollowResponse keys the ItemCache entry
     * by this value, not by the user id in the reply.
     */
    public int targetUserId;
    public String targetUserName;
    /**
     * Shared by follow and unfollow, so a follow and an unfollow in flight together both report to
     * whichever callback was stored last.
     */
    public FollowStatusCallback statusCallback;
    public FollowListCallback listCallback;
    public UserListCallback userListCallback;

    /**
     * Page size sent by loadFollowersPage and loadFollowListByType, and the threshold
     * parseFollowListResponse uses for hasMore.
     */
    public final int defaultPageSize = 20;
    /**
     * Set only by loadUsersPage, before its request is sent, so parseUserListResponse compares the
     * reply size against the limit of the latest such call.
     */
    public int requestPageSize;//每次请求页面大小

    public interface FollowStatusCallback {
        /**
         * Called after a successful reply with the parsed relation, or for error codes 5120 and
         * 5121; pushFlag is the isPush value from followInfo, 0 when absent.
         */
        void onStatusChanged(FollowStatus status, int pushFlag);
    }

    public interface FollowListCallback {
        /**
         * count is clamped to zero or more, newFollowCount is 0 when the key is absent, and
         * hasMore compares the raw user count with defaultPageSize.
         */
        void onSuccess(ArrayList<UserInfoDataModel> list, boolean hasMore, int count, int newFollowCount);
        void onFailure();
    }

    public interface UserListCallback {
        /**
         * onSuccess runs on a worker thread started by parseUserListResponse, not on the thread
         * that delivered the reply.
         */
        void onSuccess(ArrayList<AttentionUserInfo> list, boolean hasMore);
        void onFailure();
    }

    public FollowManager(Context context){
        this.context = context;
    }

    //follow
    public void follow(int userId, String source, final boolean showToast,
                       FollowStatusCallback callback){
        // Both fields are written before the login check, so targetUserId changes even when no
        // request is sent.
        this.targetUserId = userId;
        this.targetUserName = source;
        UserInfo u = UserInfo.getInstance();
        // When not logged in, the login screen opens and the method returns without a request, so
        // the callback is not called.
        if (!u.isLogin()) {
            // Go To Login
            Navigator.openLoginOrOneTap(context);
            return;
        }

        // Following oneself is refused locally with the same toast and dialog that
        // parseFollowResponse shows for error code 5103.
        if(u.userId == userId){
            ToastUtils.showError(context, context.getResources().getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
            DialogUtil.showDialog(context, R.string.tip, R.string.message_cant_attention_yourself, R.string.confirm, null, null, null);
            return;
        }

        // The callback is stored only once the checks pass, so a refused call leaves the previous
        // callback in place.
        statusCallback = callback;
        FollowApi.follow(userId, source, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
                // A network failure shows a toast only; statusCallback is not called, so the
                // caller's displayed state stays as it was.
                ToastUtils.showError(context, context.getResources().getString(R.string.tip_addfollow_fail), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                parseFollowResponse(result, showToast, true);
            }
        });
    }

    public void unfollow(int userId, final boolean showToast,
                         FollowStatusCallback callback){
        this.targetUserId = userId;

        // Login is read through AccountManager here, whereas follow reads UserInfo.getInstance().
        boolean isLogin = AccountManager.getInstance().getUserInfo().isLogin();
        if (!isLogin) {
            // Go To Login
            Navigator.openLoginOrOneTap(context);
            return;
        }

        statusCallback = callback;
        // No self check here; the reply is parsed with isFollow false, which selects the unfollow
        // toast and follow-up.
        FollowApi.unfollow(userId, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showError(context, context.getResources().getString(R.string.tip_deletefollow_fail), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                parseFollowResponse(result, showToast, false);
            }
        });
    }

    public void loadFollowersPage(int userId, int limit, int page, FollowListCallback cb){
        UserInfo u = AccountManager.getInstance().getUserInfo();

        listCallback = cb;
        // Passes defaultPageSize, limit and page; replies share listCallback with
        // loadFollowListByType, so interleaved loads both report to the last callback stored.
        FollowApi.getFollowing(userId, defaultPageSize, limit, page, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showError(context, context.getResources().getString(R.string.tip_getfollowlist_fail), ToastUtils.ToastType.Clear);
                if(listCallback != null){
                    listCallback.onFailure();
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                parseFollowListResponse(result, true);
            }
        });
    }

    public void loadUsersPage(int userId, int limit, int page, UserListCallback cb){
        // Stored before the request so the reply's hasMore is measured against this limit.
        this.requestPageSize = limit;
        UserInfo u = AccountManager.getInstance().getUserInfo();

        userListCallback = cb;
        // Unlike the other loaders, a network error here calls onFailure without showing a toast.
        FollowApi.getFollowing(userId, limit, page, 1, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
                if(userListCallback != null){
                    userListCallback.onFailure();
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                parseUserListResponse(result, true);
            }
        });
    }

    public void loadFollowList(int userId, final int page, FollowListCallback cb){
        // Same as loadFollowListByType with SortOrder.None.
        loadFollowListByType(userId, page, SortOrder.None ,cb);
    }

    public void loadFollowListByType(int userId, final int page, SortOrder type, FollowListCallback cb){

        UserInfo u = AccountManager.getInstance().getUserInfo();
        listCallback = cb;
        // The reply is parsed with refresh false, and hasMore is computed against defaultPageSize.
        FollowApi.getFollowers(type, userId, defaultPageSize, page, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showError(context, context.getResources().getString(R.string.tip_getfollowlist_fail), ToastUtils.ToastType.Clear);
                if(listCallback != null){
                    listCallback.onFailure();
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                parseFollowListResponse(result, false);
            }
        });
    }

    public final void parseFollowResponse(Result<String> result, final boolean showToast, final boolean isFollow){
        // Logs the raw body before parsing, so malformed replies are still recorded.
        AppLog.info("关注接口返回成功:" + result.data);

        try {

            JSONObject jsonResult = JSON.parseObject(result.data);
            // Only an explicit success value of true takes this branch; anything else falls to the
            // error handling below.
            if(jsonResult != null && jsonResult.containsKey("success") && jsonResult.getBoolean("success")){
                int pushFlag = 0;
                int userId = 0;

                // followInfo is optional; when it or its keys are missing, userId and pushFlag
                // stay 0, which skips the follow-up request below.
                if(jsonResult.containsKey("followInfo")){
                    JSONObject followInfoJson = jsonResult.getJSONObject("followInfo");
                    if(followInfoJson.containsKey("followUserId")){
                        userId = followInfoJson.getInteger("followUserId");
                    }
                    if(followInfoJson.containsKey("isPush")){
                        pushFlag = followInfoJson.getInteger("isPush");
                    }
                }

                // A missing followStatus key yields FollowStatus.fromValue(0).
                int relation = 0;
                if(jsonResult.containsKey("followStatus")){
                    relation = jsonResult.getInteger("followStatus");
                }
                FollowStatus status = FollowStatus.fromValue(relation);
                // The cache is updated before any UI work, so it changes even when no activity is
                // found below.
                ItemCache.getInstance().putItem(targetUserId, status);

                // Toasts and follow-up requests run only when an activity can be derived from
                // context; count updates and the callback run either way.
                Context activity = CommonUtils.getActivity(context);
                if(activity != null){
                    if(isFollow){
                        if(showToast){
                            String text = activity.getResources().getString(R.string.tip_addfollow_success);
                            ToastUtils.showSuccess(activity, text, ToastUtils.ToastType.Clear);
                        }

                        if(userId > 0){
                            // After a follow, requests and shows the profile of the user id the
                            // server returned, when positive.
                            new UserProfileLoader(context).requestAndShow(userId, false);
                        }
                    } else{
                        if(showToast){
                            String text = activity.getResources().getString(R.string.tip_deletefollow_success);
                            ToastUtils.showSuccess(activity, text, ToastUtils.ToastType.Clear);
                        }

                        if(userId > 0){
                            // After an unfollow, passes the returned user id to
                            // AttentionDataSource.isAttentionUser.
                            new AttentionDataSource(context).isAttentionUser(userId);
                        }

                    }
                }

                // Negative counts are clamped, e.g. attentionCount -1 is stored as 0; a missing
                // key leaves that field unchanged, and saveToDB runs whenever followCount is
                // present.
                if(jsonResult.containsKey("followCount")){
                    JSONObject countJson = jsonResult.getJSONObject("followCount");
                    int followCount= 0;
                    int fansCount = 0;
                    UserInfo u = UserInfo.getInstance();

                    if(countJson.containsKey("attentionCount")){
                        followCount = countJson.getInteger("attentionCount");
                        if(followCount < 0){
                            followCount = 0;
                        }
                        u.attentioncount = followCount;
                    }
                    if(countJson.containsKey("fansCount")){
                        fansCount = countJson.getInteger("fansCount");
                        if(fansCount < 0){
                            fansCount = 0;
                        }
                        u.fanscount = fansCount;
                    }
                    u.saveToDB();
                }

                // Called last, after the cache and the stored counts are updated, so a listener
                // reading them sees the new values.
                if(statusCallback != null){
                    statusCallback.onStatusChanged(status, pushFlag);
                }
            }
            else if(jsonResult.containsKey("error")){
                int code = 0;
                JSONObject errorJson = jsonResult.getJSONObject("error");
                if(errorJson != null){
                    code = errorJson.getIntValue("code");
                }
                // getIntValue gives 0 when max is absent; the value is only used by the limit
                // dialogs below.
                int max = jsonResult.getIntValue("max");

                if(code == 5003){
                    // Logout
                    Activity activity = CommonUtils.getActivity(context);
                    if(activity != null){
                        TankeApplication.instance().logoutAlert(activity);
                    }
                }
                else if(code == 5103){ //不能关注自己
                    ToastUtils.showError(context, context.getResources().getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
                    DialogUtil.showDialog(context, R.string.tip, R.string.message_cant_attention_yourself, R.string.confirm, null, null, null);
                }
                else if(code == 5120){
                    // Codes 5120 and 5121 report On with push 1 and None with 0 respectively,
                    // without touching the cache or the user's counts.
                    if(statusCallback != null){
                        statusCallback.onStatusChanged(FollowStatus.On, 1);
                    }
                }
                else if(code == 5121){
                    if(statusCallback != null){
                        statusCallback.onStatusChanged(FollowStatus.None, 0);
                    }
                }
                else if(code == 5190){
                    ToastUtils.showError(context, context.getResources().getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
                    // Codes 5190 and 5191 show the same limit dialog type 1 with max, differing
                    // only in the boolean argument.
                    ActivityHelper.showLimitDialog(context, 1, false, max, null);
                }
                else if(code == 5191){
                    ToastUtils.showError(context, context.getResources().getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
                    ActivityHelper.showLimitDialog(context, 1, true, max, null);
                }
                else{
                    ToastUtils.showError(context, context.getResources().getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
                }
            }
            else{
                // A failed reply with no error key gets a generic toast and no callback.
                ToastUtils.showError(context, context.getResources().getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
            }

        }catch (Exception e) {
            // On a parse exception the error is logged with the result, and no toast or callback
            // follows.
            e.printStackTrace();

            AppLog.error("关注接口解析失败:" + e.getMessage());
            AppLog.logExceptionCallback(e, result);
        }

    }

    public void parseUserListResponse(final Result<String> result,
                                      final boolean refresh){
        AppLog.info("关注(粉丝)列表,大量，返回成功:"
                + result.data);

        try {
            JSONObject jsonResult = JSON.parseObject(result.data);
            if(jsonResult != null && jsonResult.containsKey("success") && jsonResult.getBoolean("success")){
                int count = 0;
                if(jsonResult.containsKey("count")){
                    count = jsonResult.getInteger("count");
                }

                boolean hasMore = false;
                // When the users key is missing, neither onSuccess nor onFailure is called, so the
                // caller gets no answer.
                if(jsonResult.containsKey("users")){
                    JSONArray array = jsonResult.getJSONArray("users");
                    // Measured on the raw array before nulls are removed: with limit 20 and 20
                    // entries of which 2 are null, hasMore is true and 18 users are delivered.
                    hasMore = array.size() >= requestPageSize;
                    AppLog.error("Follow", "size:" + array.size());
                    // If ListUtils.removeNullItems returns null, no callback is called.
                    final JSONArray validUsers = ListUtils.removeNullItems(array);
                    if(validUsers != null){
                        final boolean more = hasMore;

                        // Conversion runs on a new thread; onSuccess is called there, so callers
                        // must switch threads before touching views.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                ArrayList<AttentionUserInfo> mList = new ArrayList<AttentionUserInfo>();
                                for(int i = 0; i < validUsers.size(); i++){
                                    JSONObject userJson = validUsers.getJSONObject(i);
                                    AttentionUserInfo attentionUserInfo = new AttentionUserInfo(userJson, false);
                                    mList.add(attentionUserInfo);
                                }

                                if(userListCallback != null){
                                    userListCallback.onSuccess(mList, more);
                                }
                            }
                        }).start();
                    }
                }
            } else{
                // An unsuccessful reply shows a toast and then calls onFailure.
                ToastUtils.showError(context, context.getResources().getString(R.string.tip_getfollowlist_fail), ToastUtils.ToastType.Clear);
                if(userListCallback != null){
                    userListCallback.onFailure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            AppLog.error(e.getMessage());
            // Only exceptions thrown before the worker thread starts reach here; failures inside
            // the thread are not caught by this block.
            if(userListCallback != null){
                userListCallback.onFailure();
            }
        }
    }

    public void parseFollowListResponse(Result<String> result,
                                        final boolean refresh){
        AppLog.info("关注(粉丝)列表返回成功:"
                + result.data);

        try {
            JSONObject jsonResult = JSON.parseObject(result.data);
            if(jsonResult != null && jsonResult.containsKey("success") && jsonResult.getBoolean("success")){

                // The list is still delivered, possibly empty, when the users key is missing.
                ArrayList<UserInfoDataModel> mDataArr = new ArrayList<UserInfoDataModel>();
                int count = 0;
                int newFlag = 0;

                if(jsonResult.containsKey("count")){
                    count = jsonResult.getInteger("count");
                    if(count < 0){
                        count = 0;
                    }
                }

                if(jsonResult.containsKey("newFollowCount")){
                    // getIntValue gives 0 when the value is null.
                    newFlag = jsonResult.getIntValue("newFollowCount");
                }

                boolean hasMore = false;
                if(jsonResult.containsKey("users")){
                    JSONArray array = jsonResult.getJSONArray("users");
                    // With defaultPageSize 20, a page of 20 entries sets hasMore true and one of
                    // 19 sets it false, counted before null entries are dropped.
                    hasMore = array.size() >= defaultPageSize;
                    final JSONArray validUsers = ListUtils.removeNullItems(array);
                    if(validUsers != null){
                        for(int i = 0; i < validUsers.size(); i++){
                            JSONObject userJson = validUsers.getJSONObject(i);
                            UserInfoDataModel model = new UserInfoDataModel(userJson);
                            mDataArr.add(model);
                        }
                    }
                }

                // Delivered on the thread that ran the response handler, unlike
                // parseUserListResponse.
                if(listCallback != null){
                    listCallback.onSuccess(mDataArr, hasMore, count, newFlag);
                }
            } else{
                ToastUtils.showError(context, context.getResources().getString(R.string.tip_getfollowlist_fail), ToastUtils.ToastType.Clear);
                if(listCallback != null){
                    listCallback.onFailure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            AppLog.error(e.getMessage());
            AppLog.logExceptionCallback(e, result);
            // Parse failures call onFailure after logging, so callers can stop a loading state.
            if(listCallback != null){
                listCallback.onFailure();
            }
        }
    }
}
