/*
 * Builds explicit intents to open the app's screens, and runs the author-application gate and the
 * one-tap login flow. Most methods start their screen directly from the given context. Some cast
 * it to Activity first, so for those the caller must pass an Activity. The login path starts in
 * openLoginOrOneTap and goes to FlyVerify.verify, then OneTapLoginCallback.onComplete and
 * LoginApi.authenticateSession. From there it reaches LoginResponseCallback.onResponse, which
 * saves the result and calls initLoginSdk. That syncs the user config, then broadcasts the login,
 * clears the screens above login and closes the authorization page. The only state shared between
 * calls is the UserInfo singleton, which supplies the user id, the approval status and the
 * cooldown.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.VerifyCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.UserConfigSync;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.DraftHistoryListModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.audio.AudioSetActivity;
import com.valdazo.tanke.ui.detailpage.comment.CommentBar;
import com.valdazo.tanke.ui.detailpage1.DetailCommentFragment;
import com.valdazo.tanke.ui.detailpage1.VoteEditActivity;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.messagepage.ArticleLikesActivity;
import com.valdazo.tanke.ui.messagepage.MessageCommentActivity;
import com.valdazo.tanke.ui.money.AdBenefitActivity;
import com.valdazo.tanke.ui.money.AdIncomeActivity;
import com.valdazo.tanke.ui.money.MyIncomeActivity;
import com.valdazo.tanke.ui.money.WalletActivity;
import com.valdazo.tanke.ui.mypage.EditNicknameActivity;
import com.valdazo.tanke.ui.mywritepage.DraftHistoryListActivity;
import com.valdazo.tanke.ui.mywritepage.DraftPreviewActivity;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.paragraphBarrage.CommentDetailActivity;
import com.valdazo.tanke.ui.paragraphBarrage.ParagraphCommentActivity;
import com.valdazo.tanke.ui.paragraphBarrage.PublishCommentActivity;
import com.valdazo.tanke.ui.rnpage.TankeMojuActivity;
import com.valdazo.tanke.ui.search.SearchLinkActivity;
import com.valdazo.tanke.ui.story.DynamicDetailActivity;
import com.valdazo.tanke.ui.story.DynamicListActivity;
import com.valdazo.tanke.ui.story.PublishDynamicActivity;
import com.valdazo.tanke.ui.story.PublishDynamicCommentActivity;
import com.valdazo.tanke.ui.topic.MyFollowActivity;
import com.valdazo.tanke.ui.topic.TopicActivity;
import com.valdazo.tanke.ui.vipArea.VipAreaActivity;
import com.mob.pushsdk.MobPush;
import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import api.ResponseCallback;
import api.Result;
import app.account.LoginResultSaver;
import app.api.AuthorApi;
import app.api.DislikeDataCallback;
import app.api.LoginApi;
import app.config4.ActivityStack;
import app.model2.EventTracker;
import app.model2.UrlRoute;
import dialog.DialogUtil;
import dialog.DialogUtil.DialogAction;
import toast.ToastUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public class Navigator {

    /**
     * The defaultTab value travels under the extra key "pageIndex", not "defaultTab".
     */
    public static void openTopicPage(Context context, int topicId, int defaultTab) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("pageIndex", defaultTab);
        context.startActivity(intent);
    }

    /**
     * pageName is passed under "fromPage", so the other-user screen can tell which page opened it.
     */
    public static void openOtherUserPage(Context context, int userId, String pageName) {
        Intent intent = new Intent(context, OtherActivity2.class);
        intent.putExtra("otherUserId", userId);
        intent.putExtra("fromPage", pageName);
        context.startActivity(intent);
    }

    public static void openVipArea(Context context) {
        Intent intent = new Intent(context, VipAreaActivity.class);
        context.startActivity(intent);
    }

    /**
     * The VIP help (bring-new) page of the signed-in user, as the detail page's bring-new entry
     * opens it.
     */
    public static void openVipHelpInvite(Activity activity) {
        openVipHelp(activity, 0, "");
    }

    /**
     * The VIP help page, for the help helpId when it is given (a VipHelpCompleted message) and
     * with the source when it is not empty.
     */
    public static void openVipHelp(Activity activity, int helpId, String source) {
        // The URL is built by string concatenation. For example, userId 42, helpId 7 and source
        // "detail" give "...viphelp?u=42&helpId=7&source=detail", while helpId 0 and an empty
        // source give only "...viphelp?u=42".
        String url = "https://app.reading.example/viphelp?u=" + UserInfo.getInstance().userId;
        // A helpId of zero or below leaves the helpId parameter out. This is how openVipHelpInvite
        // opens the page without one.
        if (helpId > 0) {
            url += "&helpId=" + helpId;
        }
        if (!TextUtils.isEmpty(source)) {
            url += "&source=" + source;
        }
        Intent intent = new Intent(activity, ActivityWebView.class);
        intent.putExtra("url", url);
        // The same "needFinish" flag is set on every ActivityWebView launch in this class.
        intent.putExtra("needFinish", true);
        activity.startActivity(intent);
    }

    public static void openVoteEdit(Activity activity, int topicId) {
        Intent intent = new Intent(activity, VoteEditActivity.class);
        intent.putExtra("articleId", topicId);
        // The result comes back to this activity's onActivityResult under
        // CommentBar.REQUEST_CODE_VOTE, so the caller must handle that code.
        activity.startActivityForResult(intent, CommentBar.REQUEST_CODE_VOTE);
        // The second argument of 0 gives the screen being left no exit animation, so only the new
        // screen slides in from the right.
        activity.overridePendingTransition(R.anim.slide_right_in, 0);
    }

    public static void openWallet(Context context) {
        // The tracking event is logged before the screen starts, so it is recorded even if the
        // start fails.
        EventTracker.logEventWithParams("walletclick", null);
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    public static void openArticleLikes(Context context, int articleId, int commentId, int zanType) {
        Intent intent = new Intent(context, ArticleLikesActivity.class);
        intent.putExtra("commentId", articleId);
        intent.putExtra("replyId", commentId);
        // zanType is passed through unchanged, next to the two ids.
        intent.putExtra("zanType", zanType);
        context.startActivity(intent);
    }


    /**
     * Only delegates to initLoginSdkCallbacks. LoginResponseCallback.onResponse calls it after a
     * successful one-tap login.
     */
    public static void initLoginSdk() {
        initLoginSdkCallbacks();
    }

    public static void initLoginSdkCallbacks() {
        // Gets the push registration id and passes it to LoginApi.uploadDeviceToken. This runs
        // separately from the config sync below.
        MobPush.getRegistrationId(LoginApi::uploadDeviceToken);
        UserConfigSync userConfigSync = new UserConfigSync();
        userConfigSync.fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
            @Override
            public void onFailure() {
                // When the config sync fails, the authorization page is closed, but no login
                // broadcast is sent and no screens are cleared.
                FlyVerify.finishOAuthPage();
            }

            @Override
            public void onLoaded(ArrayList<ChannelItem> userChannelList, ArrayList<ChannelItem> otherChannelList) {
                Intent intent = new Intent();
                // Sent through LocalBroadcastManager, so only receivers registered in this app's
                // process for the "com.ixberel.login" action see it. The isLoginOut false extra
                // marks it as a login.
                intent.setAction("com.ixberel.login");
                intent.putExtra("isLoginOut", false);

                LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);

                // Screens above login are finished only after the broadcast has been sent. The
                // authorization page is closed last.
                ActivityStack.finishAboveLogin();
                FlyVerify.finishOAuthPage();
            }
        });
    }

    public static boolean handleAuthorApply(Context context) {
        // The return value tells the caller whether this method has handled the tap. false (status
        // 1 or 5) means the caller goes ahead with its own action. true means a dialog, a refresh
        // or the application page has taken over.
        final int state = UserInfo.getInstance().authorApproveStatus;
        if (state == 1 || state == 5) {
            return false;

        } else if (state == 3) {
            DialogUtil.showDialog(context, "提示", "您的作者认证申请已提交，您会在48小时内收到结果通知。",
                    "知道了", null,
                    null, null);
            return true;

        } else if (state == 4) {
            // The cooldown value picks the dialog. At 0 the dialog has a re-apply button. Above 0
            // it also shows the next application time from TimeUtils.formatSecondsLater. Below 0
            // it shows only the text.
            int cooldown = UserInfo.getInstance().authorApproveCooldown;
            if (cooldown == 0) {
                DialogUtil.showDialog(context, "提示", "您的作者认证申请未通过，感谢您的支持。\n"
                                + "如需再次认证申请，请务必在申请页面填写过往作品，并附其发布网址链接，帮助快速评估。",
                        "知道了", null,
                        new String[]{"重新申请"},
                        new DialogAction[]{new DialogAction() {
                            @Override
                            public void onClick() {
                                // The re-apply button opens the same introduction page as the
                                // default branch at the bottom of this method.
                                Intent intent = new Intent(context, ActivityWebView.class);
                                intent.putExtra("title", "成为作者");
                                intent.putExtra("url", "https://app.company.example/introduction");
                                intent.putExtra("needFinish", true);
                                context.startActivity(intent);
                            }
                        }});
            } else {
                DialogUtil.showDialog(context, "提示", "您的作者认证申请未通过，感谢您的支持。\n"
                                + (cooldown > 0 ? "如需再次认证申请，请务必在申请页面填写过往作品，并附其发布网址链接，帮助快速评估。" +
                                "\n\n下次申请时间：" + TimeUtils.formatSecondsLater(cooldown)
                                : "如需再次认证申请，请务必在申请页面填写过往作品，并附其发布网址链接，帮助快速评估。"),
                        "知道了", null,
                        null, null);
            }
            return true;

        } else if (state == -1) {
            // 主动刷新一次认证状态
            CommonUtils.showShortToast("作者认证状态更新中，请稍后");
            // The refresh is asynchronous and the method returns true at once. The updated status
            // only takes effect the next time this method is called.
            AuthorApi.fetchApproveStatus(new DislikeDataCallback() {
                @Override
                public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
                    try {
                        if (data.containsKey("author_approve_status")) {
                            // The (Integer) casts throw if the server sends another type. The
                            // catch below turns that into the error toast.
                            int newState = (Integer) data.get("author_approve_status");
                            UserInfo ui = UserInfo.getInstance();
                            ui.setAuthorApproveStatus(newState);
                            // cooldown is optional in the response. Without it, the stored
                            // cooldown keeps its old value.
                            if (data.containsKey("cooldown")) {
                                int cooldown = (Integer) data.get("cooldown");
                                ui.setAuthorApproveCooldown(cooldown);
                            }
                            // Both new values are set on the singleton before this single save, so
                            // they are persisted together.
                            ui.saveToDB();

                        } else {
                            CommonUtils.showShortToast("作者认证状态更新失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showShortToast("作者认证状态更新异常");
                    }
                }

                @Override
                public void onFailed(int statusCode) {
                    CommonUtils.showShortToast("作者认证状态更新异常");
                }
            });
            return true;

        } else {
            // 跳转正常申请流程
            Intent intent = new Intent(context, ActivityWebView.class);
            intent.putExtra("title", "成为作者");
            intent.putExtra("url", "https://app.company.example/introduction");
            intent.putExtra("needFinish", true);
            context.startActivity(intent);
            return true;
        }
    }

    public static void openLink(Context context, String url) {
        // Delegates parsing and routing of the link to UrlRoute and passes it a fixed number as
        // is.
        new UrlRoute(url).navigate(context, 213);
    }

    public static void openMojuArticle(Context context, int articleId, int isTanke, HashMap params) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, TankeMojuActivity.class);
            intent.putExtra("enterType", 0);
            // enterType is written as 0 above, and this overwrites it with 1 only when params
            // holds "isPlus" set to true.
            if (params.containsKey("isPlus") && (Boolean) params.get("isPlus")) {
                intent.putExtra("enterType", 1);
            }
            intent.putExtra("articleId", articleId);
            intent.putExtra("offlineType", isTanke);
            if (params.containsKey("recommendSource")) {
                intent.putExtra("recommendSource", (String) params.get("recommendSource"));
            }
            // The whole params map also travels as one extra, beside the separate values taken out
            // of it.
            intent.putExtra("params", params);

            int requestCode = 0;
            boolean needForResult = false;
            // The presence of the "requestCode" key, not its value, decides the launch mode. Any
            // value, including 0, goes to startActivityForResult.
            if (params.containsKey("requestCode")) {
                needForResult = true;
                requestCode = (Integer) params.get("requestCode");
            }

            if(params.containsKey("rcmdSource")) {
                intent.putExtra("rcmdSource", (String) params.get("rcmdSource"));
            }

            // A context that is not an Activity has no task of its own, so the new screen must be
            // started in a new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // When a request code is given but the context is not an Activity, no screen is
            // started at all.
            if (needForResult) {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            } else {
                context.startActivity(intent);
            }
        }
    }

    public static void openAdBenefit(Context context) {
        // Logs the ad-intro event first, then opens the ad benefit screen.
        EventTracker.logEventWithParams("pageadintroshow", null);
        Intent intent = new Intent(context, AdBenefitActivity.class);
        context.startActivity(intent);
    }

    public static void openAdIncome(Context context) {
        Intent intent = new Intent(context, AdIncomeActivity.class);
        context.startActivity(intent);
    }

    public static void openSearchLink(Activity activity) {
        Intent intent = new Intent(activity, SearchLinkActivity.class);
        // As with openVoteEdit, the chosen link comes back under CommentBar.REQUEST_CODE_LINK, and
        // the new screen slides in from the right.
        activity.startActivityForResult(intent, CommentBar.REQUEST_CODE_LINK);
        activity.overridePendingTransition(R.anim.slide_right_in, 0);
    }

    public static void openAudioSet(Context context, int collectionId) {
        Intent intent = new Intent(context, AudioSetActivity.class);
        intent.putExtra("collectionId", collectionId);
        context.startActivity(intent);
    }

    public static void openDetailComment(Context context) {
        Intent intent = new Intent(context, DetailCommentFragment.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(com.ixberel.ixberel.R.anim.push_up_in, 0);
    }

    public static void openCommentDetail(Context context, Bundle detailBundle) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        // Every entry of detailBundle is copied into the intent as an extra, so the caller decides
        // which keys the detail screen receives.
        intent.putExtras(detailBundle);
        context.startActivity(intent);
    }

    public static void openDraftHistoryList(Context context, MyDraftDataModel model,
                                            String seriesName, String seriesChapter, String restoreType) {
        Intent intent = new Intent(context, DraftHistoryListActivity.class);
        intent.putExtra("draftModel", model);
        // restoreType is always put, even when it is null or empty. The series extras are only
        // added when they are non-empty.
        intent.putExtra("restoreType", restoreType);
        // An empty series name is left out rather than sent as "", so the receiving screen sees
        // the extra as missing.
        if (!TextUtils.isEmpty(seriesName)) {
            intent.putExtra("seriesName", seriesName);
        }
        if (!TextUtils.isEmpty(seriesChapter)) {
            intent.putExtra("seriesChapter", seriesChapter);
        }
        context.startActivity(intent);

    }

    public static void openDraftPreview(Context context, DraftHistoryListModel model,
                                        String seriesName, String seriesChapter, String restoreType) {
        Intent intent = new Intent(context, DraftPreviewActivity.class);
        // Same extras layout as openDraftHistoryList, but with a DraftHistoryListModel under
        // "draftModel".
        intent.putExtra("draftModel", model);
        intent.putExtra("restoreType", restoreType);
        if (!TextUtils.isEmpty(seriesName)) {
            intent.putExtra("seriesName", seriesName);
        }
        if (!TextUtils.isEmpty(seriesChapter)) {
            intent.putExtra("seriesChapter", seriesChapter);
        }
        context.startActivity(intent);
    }

    public static void openDynamicDetail(Context context, String physicalId, boolean gotoComment) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        // physicalId is sent under "dynamic_detail". gotoComment asks the detail screen to go
        // straight to its comments.
        intent.putExtra("dynamic_detail", physicalId);
        intent.putExtra("goto_comment", gotoComment);
        context.startActivity(intent);
    }

    public static void openDynamicList(Context context) {
        Intent intent = new Intent(context, DynamicListActivity.class);
        context.startActivity(intent);
    }

    public static void openEditNickname(Context context) {
        Intent intent = new Intent(context, EditNicknameActivity.class);
        context.startActivity(intent);
    }

    public static void openMyIncome(Context context, int userId) {
        Intent intent = new Intent(context, MyIncomeActivity.class);
        // The user id is sent under the key "wpId".
        intent.putExtra("wpId", userId);
        context.startActivity(intent);
    }

    public static void openLoginOrOneTap(Context context) {
        // One-tap login is tried only when AppPrefs allows it. Otherwise the normal login screen
        // opens.
        if (AppPrefs.isSimplyLoginUsable()) {
            // The adapter class has to be set before verify is called, so that the authorization
            // page uses AutoLoginView.
            FlyVerify.setAdapterClass(AutoLoginView.class);
            // All further results of the one-tap attempt arrive in OneTapLoginCallback, which
            // keeps this context so it can show dialogs and start screens.
            FlyVerify.verify(new OneTapLoginCallback(context));
        } else {
            Intent intent = new Intent(context, MyLoginActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openMessageComments(Context context, int messageType) {
        Intent intent = new Intent(context, MessageCommentActivity.class);
        // The messageType value is passed under "scene".
        intent.putExtra("scene", messageType);
        context.startActivity(intent);
    }

    public static void openMyFollow(Context context) {
        Intent intent = new Intent(context, MyFollowActivity.class);
        context.startActivity(intent);
    }

    public static void openParagraphComments(Context context, Bundle commentBundle) {
        Intent intent = new Intent(context, ParagraphCommentActivity.class);
        intent.putExtras(commentBundle);
        // The context must be an Activity, because the next line casts it to apply the push-up
        // animation. Any other context makes the cast throw after the screen has started.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(com.ixberel.ixberel.R.anim.push_up_in, 0);
    }

    public static void openPublishDynamic(Context context) {
        // The cast means only an Activity context works here. The result returns to that Activity
        // under request code 30001.
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        ((Activity)context).startActivityForResult(intent, 30001);
    }

    public static void openPublishDynamicComment(Context context, Bundle commentBundle) {
        Intent intent = new Intent(context, PublishDynamicCommentActivity.class);
        intent.putExtras(commentBundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(com.ixberel.ixberel.R.anim.push_up_in, 0);
    }

    public static void openPublishComment(Context context, Bundle commentBundle) {
        Intent intent = new Intent(context, PublishCommentActivity.class);
        intent.putExtras(commentBundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(com.ixberel.ixberel.R.anim.push_up_in, 0);
    }

    public static void openMediaVip(Context context, int typeId) {
        Intent intentWord = new Intent(context, MediaVipActivity.class);
        // fgmType is always 1 here. The typeId argument becomes "chooseRankId".
        intentWord.putExtra("fgmType", 1);
        intentWord.putExtra("chooseRankId", typeId);
        context.startActivity(intentWord);
    }

    public static void openTopicWithResult(Context context, int topicId) {
        final Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("topicId", topicId);
        boolean delayForRes = false;
        // The topmost activity on the app's stack is preferred over the given context, so the
        // result comes back to whatever screen is showing, under request code 20006.
        Activity currentActivity = ActivityStack.getCurrentActivity();
        if (currentActivity != null) {
            delayForRes = true;
            currentActivity.startActivityForResult(intent, 20006);
        }
        // With no current activity, the given context starts the screen without expecting a
        // result. The new-task flag covers a context that is not an Activity.
        if (!delayForRes) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Receives the outcome of FlyVerify.verify. A success goes on to server authentication, and
     * every other outcome closes the authorization page.
     */
    public static class OneTapLoginCallback extends VerifyCallback {

        /**
         * Kept for LoginResponseCallback, which reads it to show the ban dialog, the failure toast
         * and LoginResultSaver.
         */
        private final Context context;

        public OneTapLoginCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onComplete(VerifyResult data) {
            String opToken = data.getOpToken();
            // The token, operator token and operator from the verify result are sent to the
            // server. The reply is handled by LoginResponseCallback, which is given this callback
            // so it can reach the context.
            LoginApi.authenticateSession(data.getToken(), opToken, data.getOperator(),
                    new LoginResponseCallback(this));
        }

        @Override
        public void onFailure(VerifyException e) {
            // 关闭授权页，转到普通登录页
            FlyVerify.finishOAuthPage();
            // After a failed one-tap verification, the user falls back to the normal login screen,
            // opened from the same context.
            Intent intent = new Intent(context, MyLoginActivity.class);
            context.startActivity(intent);
        }

        @Override
        public void onOtherLogin() {
            // Choosing another login method only closes the authorization page. No screen is
            // opened from here.
            FlyVerify.finishOAuthPage();
        }

        @Override
        public void onUserCanceled() {
            FlyVerify.finishOAuthPage();
        }

        public static class LoginResponseCallback extends ResponseCallback<String> {

            private final OneTapLoginCallback callback;

            public LoginResponseCallback(OneTapLoginCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onError(HttpException exception, String errorMsg) {
                // A network error closes the authorization page without showing any message.
                FlyVerify.finishOAuthPage();
            }

            @Override
            public void onResponse(Result<String> resultData) {
                // The reply body is parsed as JSON. A null parse result or a missing or false
                // "success" goes to the failure branch.
                JSONObject resBody = JSON.parseObject(resultData.data);
                if (resBody != null && resBody.getBooleanValue("success")) {
                    // The arguments 6 and true are passed to LoginResultSaver as they are. The
                    // following initLoginSdk call then syncs the config, sends the login broadcast
                    // and closes the authorization page.
                    new LoginResultSaver(resBody, callback.context, 6, true);
                    Navigator.initLoginSdk();

                } else {
                    if (resBody != null) {
                        // A missing "error" object or any other error code goes on to the generic
                        // toast below.
                        JSONObject err = resBody.getJSONObject("error");
                        // 4911：禁止登录
                        if (err != null && err.getIntValue("code") == 4911) {
                            DialogUtil.showDialog(callback.context, "登录失败",
                                    callback.context.getResources().getString(com.ixberel.ixberel.R.string.register_login_forbidden),
                                    "确认", null,
                                    null, null);
                            // This return skips the toast and leaves the authorization page open
                            // under the dialog.
                            return;
                        }
                    }
                    ToastUtils.showToast(
                            callback.context, "一键登录失败，请重试");
                    // The generic failure path shows the retry toast and then closes the
                    // authorization page.
                    FlyVerify.finishOAuthPage();
                }
            }
        }
    }
}
