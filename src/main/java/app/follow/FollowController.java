/*
 * Runs follow and unfollow requests for authors, series and subjects from an Activity, and the
 * prompt that follows a successful add, which asks the user to turn on update notifications. Each
 * request method checks login, shows a loading toast and hands the work to a loader
 * (FollowManager, SeriesPageLoader or SubjectLoader). The loader's callback dismisses the loading,
 * toasts the outcome, sends a local attention-status broadcast and maps error codes to toasts or
 * dialogs. Subscribing to a series or following a subject goes through SeriesSubscribeCallback or
 * SubjectFollowCallback, which may also follow the author and then call showShelfDialog. Choosing
 * to enable notifications calls BookLoader.push with this controller as listener; the shared
 * pendingPush flag decides whether onPushSuccess also claims a coin reward before pushListener
 * gets the result.
 */
package app.follow;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageLoader;
import com.valdazo.tanke.ui.mypage.FollowManager;

import api.ResponseCallback;
import api.Result;

import app.api.SubscriptionApi3;
import app.book.BookLoader;
import app.page.type.FollowStatus;
import app.subject.SubjectLoader;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.StatsReporter;

import attention.AttentionReporter;

import app.model2.EventTracker;

import dialog.ActionSheet;
import dialog.AlertDialogBuilder;

import org.apache.http.HttpException;

import toast.ToastUtils;

import subscription.SubjectActionListener;
import subscription.SubjectCallback;
import subscription.SubscriptionCallback;

import java.util.HashMap;
import com.alibaba.fastjson.JSON;

/**
 * Implements BookLoader.PushListener so that push requests started from the shelf dialog report
 * back here first, where toasts, the reward claim and error handling happen before the result is
 * forwarded to pushListener.
 */
public class FollowController implements BookLoader.PushListener {

    /**
     * KIND values identify the target: 1 for an author, as used by followAuthor, 2 for a series
     * and 3 for a subject. They become the broadcast "type" extra and select the branch in
     * showFollowActionSheet, and the same numbers are passed as push kinds by the shelf dialog.
     */
    public static int KIND_TOP = 1;
    public static int KIND_PUSH = 2;
    public static int KIND_ATTENTION = 3;
    /**
     * STATE values pick which extra sendAttentionBroadcast fills: 1 for isTop, 2 for isPush and 3
     * for isAttention; every call in these files passes STATE_ATTENTION.
     */
    public static int STATE_TOP = 1;
    public static int STATE_PUSH = 2;
    public static int STATE_ATTENTION = 3;

    /**
     * Host used for toasts, dialogs, login navigation and loader construction; the push callbacks
     * and the toast helpers return early when it is null.
     */
    public Activity activity;
    /**
     * These three loaders are created lazily by ensureSeriesPage, ensureSubjectManager and
     * ensurePushManager, then reused for every later request on this controller.
     */
    public SeriesPageLoader seriesPage;
    public SubjectLoader subjectManager;
    public BookLoader pushManager;
    /**
     * Passed to FollowManager.follow and to the series dialog in showSeriesTip; it stays null when
     * the one-argument constructor is used.
     */
    public String source;
    // 推送开启结果与取消时回调的监听器
    public BookLoader.PushListener pushListener;
    /**
     * Stays -1 until setSeriesId is called, and only reaches the loader when ensureSeriesPage
     * creates it.
     */
    public int seriesId = -1;
    // 为 true 时不再弹出加入书架后的通知提示框
    public boolean shelfDialogDisabled = false;

    public FollowController(Activity activity) {
        this.activity = activity;
    }

    public FollowController(Activity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    private void ensurePushManager() {
        if (pushManager == null) {
            pushManager = new BookLoader();
        }
    }

    /**
     * Follows user uid through FollowManager. Both the loading toast and the success toast depend
     * on showLoading. With false, the callback still dismisses any loading already on screen
     * through showSuccessToast, and the subscription callbacks rely on this when they call it
     * after showing their own loading. The listener gets the new status before the broadcast marks
     * the author (type 1) as followed with 1.
     */
    public void followAuthor(int uid, boolean showLoading, final SubjectActionListener listener) {
        if (!checkLogin())
            return;
        if (showLoading) {
            ToastUtils.showLoading(activity, CommonUtils.getString(R.string.submitting));
        }
        FollowManager manager = new FollowManager(activity);
        manager.follow(uid, source, showLoading, new FollowManager.FollowStatusCallback() {
            @Override
            public void onStatusChanged(FollowStatus st, int followUserId) {
                if (listener != null) {
                    listener.onItemUpdate(st, followUserId);
                }
                sendAttentionBroadcast(KIND_TOP, uid, STATE_ATTENTION, 1);
                showSuccessToast(showLoading, CommonUtils.getString(R.string.tip_addfollow_success));
            }
        });
    }

    /**
     * Unfollows user uid, mirroring followAuthor; the broadcast carries 0, and showSuccessToast,
     * which is also what dismisses the loading, is only called when showLoading is true.
     */
    public void cancelAuthorFollow(int uid, boolean showLoading, final SubjectActionListener listener) {
        if (!checkLogin())
            return;
        if (showLoading) {
            ToastUtils.showLoading(activity, CommonUtils.getString(R.string.submitting));
        }
        FollowManager manager = new FollowManager(activity);
        manager.unfollow(uid, showLoading, new FollowManager.FollowStatusCallback() {
            @Override
            public void onStatusChanged(FollowStatus st, int followUserId) {
                if (listener != null) {
                    listener.onItemUpdate(st, followUserId);
                }
                sendAttentionBroadcast(KIND_TOP, uid, STATE_ATTENTION, 0);
                if (showLoading) {
                    showSuccessToast(true, CommonUtils.getString(R.string.tip_deletefollow_success));
                }
            }
        });
    }

    /**
     * Subscribes with needFollow false, so SeriesSubscribeCallback takes its branch that does not
     * follow the author; showLoading is still passed on and decides whether the shelf prompt
     * appears.
     */
    public void subscribeSeries(final int seriesId, boolean showLoading, final SubscriptionCallback listener) {
        subscribeSeriesRequest(seriesId, showLoading, listener, false, "", 0, "");
    }

    /**
     * The event is logged before the login check, so it is counted even when the user is sent to
     * log in. The loading toast is shown whatever showLoading says. In the callback, showLoading
     * becomes needShelf, and needFollow, uid, nickName and reason become autoFollow, authorId,
     * objectName and subtitle.
     */
    public void subscribeSeriesRequest(final int seriesId, boolean showLoading, final SubscriptionCallback listener, boolean needFollow, String nickName, int uid, String reason) {
        EventTracker.logEvent(activity, "event_972");

        if (!checkLogin())
            return;

        ensureSeriesPage();
        ToastUtils.showLoading(activity, CommonUtils.getString(R.string.submitting));
        seriesPage.subscribe(seriesId, new SeriesSubscribeCallback(this, needFollow, listener, seriesId, uid,nickName,reason, showLoading));
    }

    /**
     * Stores pushListener on the controller before subscribing; nothing here clears it, so it also
     * receives push results from later requests on this controller until it is replaced.
     */
    public void subscribeSeriesWithListener(final int seriesId, boolean showLoading, final SubscriptionCallback listener,
                                            boolean needFollow, String nickName, int authorId, String reason,BookLoader.PushListener pushListener) {
        this.pushListener = pushListener;
        subscribeSeriesRequest(seriesId, showLoading, listener, needFollow, nickName, authorId, reason);
    }

    /**
     * A status above 0 opens the action sheet whose only action unfollows objectId. Otherwise the
     * event is logged and objectId is followed as an author, so both branches treat objectId as an
     * author id.
     */
    public void followBookOrPrompt(int newBookStatus, int objectId, boolean showLoading, SubjectActionListener listener) {
        if (newBookStatus > 0) {
            followBook(objectId, showLoading, listener);
        } else {
            EventTracker.logEvent(activity, "event_973");
            followAuthor(objectId, showLoading, listener);
        }
    }

    public void followBook(int objectId, boolean showLoading, SubjectActionListener listener) {
        showFollowActionSheet(KIND_TOP, objectId, showLoading, listener);
    }

    /**
     * Unsubscribes a series, using only the delete callbacks. On success the listener is told
     * first, then the success toast, a type 2 broadcast with 0 and a report whose key is "2"
     * followed by the id, so seriesId 57 gives "257".
     */
    public void removeSubscription(final int seriesId, final boolean showLoading, final SubscriptionCallback listener) {
        EventTracker.logEvent(activity, "event_970");

        if (!checkLogin())
            return;

        ensureSeriesPage();
        ToastUtils.showLoading(activity, CommonUtils.getString(R.string.submitting));
        seriesPage.delSubscribe(seriesId, new SubscriptionCallback() {

            @Override
            public void onSubscriptionsSuccess(int bookId, int bookAction) {
            }

            @Override
            public void onSubscriptionsError(int bookId, int errorCode) {
            }

            @Override
            public void onDelSubscriptionsSuccess(int bookId, int segmentAction) {
                if (listener != null) {
                    listener.onDelSubscriptionsSuccess(bookId, segmentAction);
                }
                showSuccessToast(true, CommonUtils.getString(R.string.tip_deletefollow_success));
                sendAttentionBroadcast(KIND_PUSH, seriesId, STATE_ATTENTION, 0);
                new AttentionReporter(activity).report("2" + seriesId);
            }

            @Override
            public void onDelSubscriptionsError(int bookId, int errorCode) {
                if (listener != null) {
                    listener.onDelSubscriptionsError(bookId, errorCode);
                }
                // Only ends the loading shown above; the messages are left to the listener and
                // handleErrorCode.
                showErrorToast(false, null);
                handleErrorCode(seriesId, bookId, errorCode);
            }
        });
    }

    /**
     * A status above 0 opens the series removal sheet and always passes showLoading false there;
     * otherwise every argument goes to subscribeSeriesRequest unchanged.
     */
    public void followSeriesOrPrompt(int bookStatus, int seriesId, boolean showLoading, SubscriptionCallback listener,
                                     boolean needFollow, String nickName, int authorId, String reason) {

        if (bookStatus > 0) {
            addSubscription(seriesId, false, listener);
        } else {
            subscribeSeriesRequest(seriesId, showLoading, listener, needFollow, nickName, authorId, reason);
        }
    }

    /**
     * Opens the one-option sheet for a series; choosing it calls removeSubscription with this
     * listener.
     */
    public void addSubscription(int seriesId, boolean showLoading, SubscriptionCallback listener) {
        showFollowActionSheet(KIND_PUSH, seriesId, showLoading, listener);
    }

    /**
     * Removes a subject through SubjectLoader.requestSubjectDetail. On success the broadcast's
     * isAttention follows the callback's finished flag (true gives 1, false gives 0), and the
     * report key is "3" followed by the id, so subjectId 42 gives "342". Errors pass objectId 0 to
     * handleErrorCode, so the 5150 and 5152 branches record nothing.
     */
    public void removeFollow(final int subjectId, final boolean showLoading, final SubjectCallback listener) {
        EventTracker.logEvent(activity, "event_970");

        if (!checkLogin())
            return;

        ToastUtils.showLoading(activity, CommonUtils.getString(R.string.submitting));
        ensureSubjectManager();
        subjectManager.requestSubjectDetail(subjectId, new SubjectCallback() {

            @Override
            public void onSubjectSuccess(boolean finished) {
                if (listener != null) {
                    listener.onSubjectSuccess(finished);
                }
                showSuccessToast(true, CommonUtils.getString(R.string.tip_deletefollow_success));
                sendAttentionBroadcast(KIND_ATTENTION, subjectId, STATE_ATTENTION, finished ? 1 : 0);
                new AttentionReporter(activity).report("3" + subjectId);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSubjectError(boolean cancelled, int errorCode, int appErrorCode) {
                showErrorToast(true, CommonUtils.getString(R.string.tip_deletefollow_fail));
                handleErrorCode(0, errorCode, appErrorCode);
            }
        });
    }

    /**
     * A status above 0 opens the subject removal sheet without a loading toast; otherwise the
     * follow request carries authorId, title and reason on to the shelf prompt.
     */
    public void followSubjectOrPrompt(int bookStatus, int subjectId, int authorId, String title, String reason, boolean needFollow, SubjectCallback listener) {
        if (bookStatus > 0) {
            addFollow(subjectId, false, listener);
        } else {
            followSubjectRequest(subjectId, authorId, title, reason, needFollow,listener);
        }
    }

    /**
     * Follows the same pattern as the series path: the event is logged before the login check, the
     * loading is always shown, and needFollow becomes SubjectFollowCallback's needShelf, which
     * hides the success toast and allows the prompt.
     */
    public void followSubjectRequest(final int subjectId, int uid, String title, String reason, boolean needFollow, SubjectCallback callback) {
        EventTracker.logEvent(activity, "event_972");

        if (!checkLogin())
            return;

        ToastUtils.showLoading(activity, CommonUtils.getString(R.string.submitting));
        ensureSubjectManager();
        subjectManager.requestSubjectAction(subjectId, new SubjectFollowCallback(this, callback, subjectId, needFollow, uid, title, reason));
    }

    /**
     * Stores the listener in pushListener and then follows; as with the series variant, the
     * listener stays set for later requests.
     */
    public void followSubjectWithListener(int subjectId, int authorId, String title, String reason, boolean needFollow, SubjectCallback callback,BookLoader.PushListener listener) {
        pushListener = listener;
        followSubjectRequest(subjectId,  authorId, title, reason, needFollow, callback);
    }

    /**
     * Opens the one-option sheet for a subject; choosing it calls removeFollow with this listener.
     */
    public void addFollow(int subjectId, boolean showLoading, SubjectCallback listener) {
        showFollowActionSheet(KIND_ATTENTION, subjectId, showLoading, listener);
    }

    // 加入书架成功后弹出开启通知的提示框
    public void showAddShelfDialog(final int kind, final int objectId) {
        // shelfDialogDisabled, which is set by disableShelfDialog, suppresses this prompt. The
        // name, author and reason are passed empty, so the kind 2 text is formatted with an empty
        // name.
        if (!shelfDialogDisabled) {
            showShelfDialog(kind, objectId, "", 0, "");
        }
    }

    /**
     * Kind 2 is a series, 3 a subject, and 4 a series whose author is also pushed; any other kind
     * leaves the title, text and buttons empty. The wording and the positive action depend on
     * whether system notifications are enabled. A positive donation stored in AppPrefs replaces
     * the positive button with a reward button. Positive choices request pushes with this
     * controller as listener, while the negative button only reports onCancel(0) to pushListener.
     */
    public void showShelfDialog(final int kind, final int objectId, String nickName, final int authorId, String reason) {
        boolean isEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        String title = "";
        String header = "";
        String okay = "";
        String cancel = "";
        if (isEnabled) { // 打开通知
            if (kind == 2) {
                title = CommonUtils.getString(R.string.add_to_shelf_success);
                header = CommonUtils.getStringFormat(R.string.to_open_book_desc, nickName);
                cancel = CommonUtils.getString(R.string.need_not);
                okay = CommonUtils.getString(R.string.need);
            } else if (kind == 3) {
                title = CommonUtils.getString(R.string.add_to_shelf_success);
                header = CommonUtils.getString(R.string.to_open_subject_desc);
                okay = CommonUtils.getString(R.string.need);
                cancel = CommonUtils.getString(R.string.need_not);
            } else if (kind == 4) {
                title = CommonUtils.getString(R.string.add_to_shelf_success);
                header = String.format(CommonUtils.getString(R.string.to_open_book_desc),nickName, reason);
                okay = CommonUtils.getString(R.string.need);
                cancel = CommonUtils.getString(R.string.need_not);
            }
            // No dialog can be built on a finishing or destroyed Activity, so the prompt is
            // dropped and no listener is called.
            if (activity.isFinishing() || activity.isDestroyed())
                return;
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(header);
            int donation = AppPrefs.getNoticeOpenDonation();
            if (donation > 0) {
                builder.setRewardButton(donation, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Marks this push so that onPushSuccess claims the reward; the flag is set
                        // before the request starts, so it is already in place when the result
                        // arrives.
                        pendingPush = true;
                        // Only kind 3 yields a non-empty source, so only subject prompts log the
                        // push-request event.
                        reportPushSource("", kind == 3 ? "系列文加入书架" : "");
                        // Kind 4 sends two requests, the series as kind 2 and the author as kind
                        // 1. Each result calls onPushSuccess separately, and the first success
                        // clears pendingPush, so only that one claims the reward.
                        if (kind == 4) {
                            requestSubscriptionPush(2, objectId);
                            requestSubscriptionPush(1, authorId);
                        } else {
                            requestSubscriptionPush(kind, objectId);
                        }
                    }
                });
            } else {
                // With no reward offered, the flag is cleared so that a stale true from an earlier
                // dialog cannot claim coins for this push.
                pendingPush = false;
                builder.setPositiveButton(okay, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        reportPushSource("", kind == 3 ? "系列文加入书架" : "");
                        if (kind == 4) {
                            requestSubscriptionPush(2, objectId);
                            requestSubscriptionPush(1, authorId);
                        } else {
                            requestSubscriptionPush(kind, objectId);
                        }
                    }
                });
            }
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    reportPushSource("", kind == 3 ? "系列文加入书架" : "");
                    dialog.dismiss();
                    if (pushListener != null) {
                        pushListener.onCancel(0);
                    }
                }
            });
            builder.create().show();
        } else { // 没有打开通知
            // Notifications are off. pendingPush stays false in this branch, even after the reward
            // button, so onPushSuccess claims no coins here. Both positive buttons call
            // StatsReporter.openNotificationSettings after requesting the pushes.
            pendingPush = false;
            if (kind == 2) {
                title = CommonUtils.getString(R.string.add_to_shelf_success);
                header = CommonUtils.getStringFormat(R.string.to_open_local_book_desc, nickName);
                cancel = CommonUtils.getString(R.string.need_not);
                okay = CommonUtils.getString(R.string.to_open);
            } else if (kind == 3) {
                title = CommonUtils.getString(R.string.add_to_shelf_success);
                header = CommonUtils.getString(R.string.to_open_local_subject_desc);
                cancel = CommonUtils.getString(R.string.need_not);
                okay = CommonUtils.getString(R.string.to_open);
            } else if (kind == 4) {
                title = CommonUtils.getString(R.string.add_to_shelf_success);
                header = String.format(CommonUtils.getString(R.string.to_open_local_book_desc), nickName);
                cancel = CommonUtils.getString(R.string.need_not);
                okay = CommonUtils.getString(R.string.to_open);
            }
            if (activity.isFinishing() || activity.isDestroyed())
                return;
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(header);
            int noticeOpenDonation = AppPrefs.getNoticeOpenDonation();
            if (noticeOpenDonation > 0) {
                builder.setRewardButton(noticeOpenDonation, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        reportPushSource("", kind == 3 ? "系列文加入书架" : "");
                        if (kind == 4) {
                            requestSubscriptionPush(2, objectId);
                            requestSubscriptionPush(1, authorId);
                        } else {
                            requestSubscriptionPush(kind, objectId);
                        }
                        StatsReporter.openNotificationSettings();
                    }
                });
            } else {
                builder.setPositiveButton(okay, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        reportPushSource("", kind == 3 ? "系列文加入书架" : "");
                        dialog.dismiss();
                        if (kind == 4) {
                            requestSubscriptionPush(2, objectId);
                            requestSubscriptionPush(1, authorId);
                        } else {
                            requestSubscriptionPush(kind, objectId);
                        }
                        StatsReporter.openNotificationSettings();
                    }
                });
            }
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    reportPushSource("", kind == 3 ? "系列文加入书架" : "");
                    dialog.dismiss();
                    if (pushListener != null) {
                        pushListener.onCancel(0);
                    }
                }
            });
            builder.create().show();
        }
    }

    /**
     * Shared between showShelfDialog and onPushSuccess. It is only set true by the reward button
     * of the notifications-enabled dialog, and it is cleared before the reward request starts.
     */
    public boolean pendingPush;

    /**
     * Every push uses a fixed third argument of 1 and this controller as listener, so each result
     * passes through onPushSuccess or onPushError.
     */
    public final void requestSubscriptionPush(int kind, int id) {
        ensurePushManager();
        pushManager.push(kind, id, 1, this);
    }

    /**
     * Logs only when source is non-empty; every caller here passes an empty functionName.
     */
    public final void reportPushSource(String functionName, String source) {
        if (!TextUtils.isEmpty(source)) {
            EventTracker.logEventWithParams("pushopenrequest", new HashMap<String, String>() {
                {
                    put("functionname", functionName);
                    put("Source", source);
                }
            });
        }
    }

    /**
     * Returns early when activity is null. Otherwise it shows the generic success toast. When
     * pendingPush is set, it clears the flag and claims the reward before forwarding the result;
     * without it, the result goes straight to pushListener.
     */
    @Override
    public void onPushSuccess(int bookId, int kind, int state) {
        if (activity == null) {
            return;
        }
        showSuccessToast(true, null);
        if (pendingPush) {
            pendingPush = false;
            // 开启通知后领取奖励
            SubscriptionApi3.donateCoins(new ResponseCallback<String>() {

                @Override
                public void onResponse(Result<String> response) {
                    // A true "success" field in the JSON body shows the coin amount and then sets
                    // the stored donation to 0, so later dialogs show the plain positive button.
                    // In either case pushListener gets the original push success after the
                    // response.
                    if (response != null && response.data != null) {
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        if (jsonObject.containsKey("success") && jsonObject.getBooleanValue("success")) {
                            CommonUtils.showShortToast("通知打开成功～\n金币+" + AppPrefs.getNoticeOpenDonation());
                            AppPrefs.setNoticeOpenDonation(0);
                        }
                    }
                    if (pushListener != null) {
                        pushListener.onPushSuccess(bookId, kind, state);
                    }
                }

                @Override
                public void onError(HttpException exception, String msg) {
                    // A failed reward request reaches pushListener as onPushError(-1), not as a
                    // success.
                    if (pushListener != null) {
                        pushListener.onPushError(-1);
                    }
                }
            });
        } else if (pushListener != null) {
            pushListener.onPushSuccess(bookId, kind, state);
        }
    }

    /**
     * pushListener gets -1 whatever errorCode was; the real code only drives handleErrorCode,
     * which is given objectId 0, so 5150 and 5152 record nothing.
     */
    @Override
    public void onPushError(int errorCode) {
        if (activity == null) {
            return;
        }
        if (pushListener != null) {
            pushListener.onPushError(-1);
        }
        showErrorToast(true, null);
        handleErrorCode(0, errorCode, 0);
    }

    /**
     * Cancellations from BookLoader are ignored; pushListener.onCancel is only called from the
     * dialog's negative button.
     */
    @Override
    public void onCancel(int seriesId) {
    }

    public void setSeriesId(int id) {
        seriesId = id;
    }

    /**
     * Shows a single option: the attention label for KIND_TOP and the remove-from-shelf label for
     * other kinds. Only choice index 1 acts. It casts listener to the type that the removal needs
     * (SubjectActionListener for 1, SubscriptionCallback for 2, SubjectCallback for 3), so callers
     * must pass that type or the cast throws; a null listener passes the cast. Any other kind does
     * nothing.
     */
    public final void showFollowActionSheet(final int kind, final int objectId, final boolean showLoading, final Object listener) {
        String typeTitle = kind != KIND_TOP ? CommonUtils.getString(R.string.remove_from_shelf) : "" + CommonUtils.getString(R.string.main_attention);
        ActionSheet.show(activity, new ActionSheet.ChoiceClickListener() {

            @Override
            public void onChoiceClick(int i) {
                if (i == 1) {
                    if (kind == KIND_TOP) {
                        cancelAuthorFollow(objectId, showLoading, (SubjectActionListener) listener);
                    } else if (kind == KIND_PUSH) {
                        removeSubscription(objectId, showLoading, ((SubscriptionCallback) listener));
                    } else if (kind == KIND_ATTENTION) {
                        removeFollow(objectId, showLoading, ((SubjectCallback) listener));
                    }
                }
            }
        }, new String[] {typeTitle});
    }

    /**
     * When logged out, this opens the login screen and returns false; callers then return before
     * showing any loading toast.
     */
    public final boolean checkLogin() {
        UserInfo user = UserInfo.getInstance();
        if (user.isLogin())
            return true;
        Navigator.openLoginOrOneTap(activity);
        return false;
    }

    /**
     * Codes -1 and 0 get fixed toasts. 5150 and 5152 record objectId in application-wide lists,
     * but only when it is above 0. Six codes open the series dialog through showSeriesTip with a
     * kind and flag, using appErrorCode as its id; for example, 5189 gives kind 3 with isAttention
     * true. 5003 shows the logout alert, and any other code shows nothing.
     */
    public final void handleErrorCode(int objectId, int errorCode, int appErrorCode) {
        if (activity == null) {
            return;
        }
        if (errorCode == -1) {
            Toast.makeText(activity, R.string.network_exception, Toast.LENGTH_SHORT).show();
        } else if (errorCode == 0) {
            Toast.makeText(activity, R.string.tip_data_error, Toast.LENGTH_SHORT).show();
        } else if (errorCode == 5150) {
            if (objectId > 0) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                TankeApplication.getInstance().getDeleteSeriesIdList().add(objectId);
            }
        } else if (errorCode == 5152) {
            if (objectId > 0) {
                Toast.makeText(activity, "连载被下架了", Toast.LENGTH_SHORT).show();
                TankeApplication.getInstance().getCancleSeriesIdList().add(objectId);
            }
        } else if (errorCode == 5148) {
            showSeriesTip(2, false, appErrorCode);
        } else if (errorCode == 5187) {
            showSeriesTip(2, true, appErrorCode);
        } else if (errorCode == 5188) {
            showSeriesTip(3, false, appErrorCode);
        } else if (errorCode == 5189) {
            showSeriesTip(3, true, appErrorCode);
        } else if (errorCode == 5190) {
            showSeriesTip(1, false, appErrorCode);
        } else if (errorCode == 5191) {
            showSeriesTip(1, true, appErrorCode);
        } else if (errorCode == 5003) {
            TankeApplication.instance().logoutAlert(activity);
        }
    }

    /**
     * The dialog needs a live Activity, so the call is skipped once the Activity is gone; source
     * is passed along to it.
     */
    public final void showSeriesTip(int kind, boolean isAttention, int id) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ActivityHelper.showSeriesDialog(activity, kind, isAttention, id, source);
        }
    }

    // Dismiss the loading toast and show the error message
    public final void showErrorToast(boolean showLoading, String msg) {
        // The error toast itself only appears when showLoading is true; an empty msg falls back to
        // the generic error text, and any loading is dismissed either way.
        if (activity == null) {
            return;
        }
        if (ToastUtils.isLoading(activity)) {
            ToastUtils.dismissLoading(activity);
        }
        if (CommonUtils.isEmpty(msg))
            msg = CommonUtils.getString(R.string.error);
        if (showLoading) {
            ToastUtils.showErrorToast(activity, msg, ToastUtils.Style.Clear);
        }
    }

    /**
     * Any loading is dismissed regardless of showLoading, so passing false ends a loading without
     * any message. With true, a null or empty msg falls back to the generic success text.
     */
    public final void showSuccessToast(boolean showLoading, String msg) {
        if (activity == null) {
            return;
        }
        if (ToastUtils.isLoading(activity)) {
            ToastUtils.dismissLoading(activity);
        }
        if (showLoading) {
            msg = CommonUtils.isEmpty(msg) ? CommonUtils.getString(R.string.success) : msg;
            ToastUtils.showSuccessToast(activity, msg, ToastUtils.Style.Clear);
        }
    }

    // Broadcast the updated attention status
    public final void sendAttentionBroadcast(int type, int id, int actionType, int isAttention) {
        // The broadcast goes through LocalBroadcastManager on the application context, so only
        // receivers registered in this process see it; objectId carries the author, series or
        // subject id, and type carries the matching KIND value.
        TankeApplication.getInstance();
        Intent intent = new Intent("com.ixberel.attentionstatus.BORDCASTRESIVER");
        intent.putExtra("type", type);
        intent.putExtra("objectId", id);
        if (actionType == 1) {
            intent.putExtra("isTop", isAttention);
        } else if (actionType == 2) {
            intent.putExtra("isPush", isAttention);
        } else if (actionType == 3) {
            intent.putExtra("isAttention", isAttention);
        }
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);

    }

    public final void ensureSubjectManager() {
        if (subjectManager == null) {
            subjectManager = new SubjectLoader();
        }
    }

    /**
     * The current index is only set when the loader is created, so a later setSeriesId does not
     * reach an existing loader.
     */
    public final void ensureSeriesPage() {
        if (seriesPage == null) {
            seriesPage = new SeriesPageLoader(activity);
            seriesPage.setCurrentIndex(seriesId);
        }
    }

    /**
     * Once set, the flag stays on for this controller, since nothing here resets it.
     */
    public void disableShelfDialog() {
        shelfDialogDisabled = true;
    }
}
