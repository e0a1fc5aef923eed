/*
 * Turns a standard JSON response into a boolean, true only when "success" is true, and reports
 * every other outcome through the FailureCallback. Known error codes first give feedback (a
 * dialog, a toast, a logout alert or a prefs change) through the activity on top of ActivityStack.
 * The do/while(false) block runs once, so a case that breaks falls through to the shared
 * onFailed(code) call after the switch. Cases that return early pass their own value to the
 * callback.
 */
package app.util;

import android.app.Activity;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;

import dialog.DialogUtil;
import app.author.AuthorInfoService;
import app.config4.ActivityStack;
import app.follow.ActivityHelper;
import callback.FailureCallback;
import com.alibaba.fastjson.JSONObject;
import toast.ToastUtils;

/**
 *
 * 服务端响应的错误处理
 */
public class ResponseErrorHandler {
    /**
     * Sent to onFailed when the response is null, has no "error" key, or for code 5202 with an
     * AuthorInfoCallback.
     */
    public static final int FAILURE_CODE = 0;
    public static final int UNKNOWN_CODE = -1;
    /**
     * @param response 标准响应数据
     * @return 请求成功时返回true
     */
    public static boolean handleResponseError(final JSONObject response, final FailureCallback callback) {
        // A null response still notifies the callback when one is given.
        if (response == null) {
            if (callback != null) {
                callback.onFailed(FAILURE_CODE);
            }
            return false;
        }

        do {
            // success
            if (response.containsKey("success") && response.getBoolean("success")) {
                return true;
            }

            // Without a callback no error feedback is shown at all, even for known codes, because
            // this return comes before the error is read.
            if (callback == null) {
                return false;
            }

            // error
            if (!response.containsKey("error")) {
                callback.onFailed(FAILURE_CODE);
                return false;
            }

            JSONObject error = response.getJSONObject("error");
            if (error == null || !error.containsKey("code")) {
                // An error object that is missing or has no code returns false without calling the
                // callback.
                return false;
            }

            int code = error.getIntValue("code");
            // May be null. Cases that check it show nothing when no activity is current.
            final Activity activity = ActivityStack.getCurrentActivity();
            switch (code) {
                case 4094:
                    if (activity != null) {
                        DialogUtil.showDialog(activity, "登录失败", activity.getResources().getString(R.string.error_verify_code_times_limit), "确认", null ,null, null);
                    }
                    break;
                case 4911:
                    if (activity != null) {
                        DialogUtil.showDialog(activity, "登录失败", activity.getResources().getString(R.string.register_login_forbidden), "确认", null ,null, null);
                    }
                    break;
                case 5003:
                    TankeApplication.instance().logoutAlert(activity);
                    break;
                case 5010:
                    if (activity != null) {
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.error_input_verify_code));
                    }
                    break;
                case 5011:
                    if (activity != null) {
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.error_account_had_regist));
                    }
                    break;
                case 5012:
                    if (activity != null) {
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.error_account_no_not_exists));
                    }
                    break;
                case 5013:
                    if (activity != null) {
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.error_input_phone_number));
                    }
                    break;
                case 5194:
                    ActivityHelper.showMessage(activity, error.getString("msg"));
                    break;
                case 5202:
                    // Only an AuthorInfoCallback gets FAILURE_CODE here. Any other callback falls
                    // through to the shared call and receives 5202.
                    if (callback instanceof AuthorInfoService.AuthorInfoCallback) {
                        callback.onFailed(FAILURE_CODE);
                        return false;
                    }
                    break;
                case 5203:
                    CommonUtils.showShortToast("身份证号错误，请重新输入");
                    break;
                case 5220:
                    ToastUtils.showToast(activity, "购买失败");
                    break;
                case 5204:
                    // The code passed on is the top-level "interval" value, not the error code.
                    // With fastjson's getIntValue, a missing key gives 0.
                    callback.onFailed(response.getIntValue("interval"));
                    return false;
                case 5207:
                    if (activity != null) {
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.invite_event_over));
                        // commit writes synchronously, so the flag is cleared before any delayed
                        // finish.
                        AppPrefs.getNamedPrefs("appConfiger").edit().putInt("invitationFlag", 0).commit();
                        if (activity.getClass().getName().contains("InviteActivity")) {
                            // When the current activity's class name contains "InviteActivity",
                            // that activity is finished 1000 ms after the toast is shown.
                            CommonUtils.runDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    activity.finish();
                                }
                            }, 1000);
                        }
                    }
                    break;
                case 5208:
                    if (activity != null) {
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.error_network));
                        if (activity.getClass().getName().contains("InviteActivity")) {
                            CommonUtils.runDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    activity.finish();
                                }
                            }, 1000);
                        }
                    }
                    break;
                case 5209:
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.invite_code_lose));
                    break;
                case 5210:
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.only_new_referrence));
                    break;
                case 5215:
                    ToastUtils.showToast(activity, "连载名称已被占用");
                    break;
                case 5216:
                    ToastUtils.showToast(activity, "章节不允许修改");
                    break;
                case 5223:
                    ToastUtils.showToast(activity, "作者有话说字数超出限制，请重新输入");
                    break;
                case 5144:
                    ToastUtils.showToast(activity, "连载不存在");
                    // The last series edit is cleared only on these two screens. Code 5147 clears
                    // it only on MyWriteActivity. Both pass the raw code and skip the shared call.
                    if (activity instanceof MyWriteActivity || activity instanceof MainPageActivity) {
                        AppPrefs.clearLastSeriesEdit();
                    }
                    callback.onFailed(code);
                    return false;
                case 5147:
                    ToastUtils.showToast(activity, "章节不存在");
                    if (activity instanceof MyWriteActivity) {
                        AppPrefs.clearLastSeriesEdit();
                    }
                    callback.onFailed(code);
                    return false;
                case 5197:
                    ToastUtils.showToast(activity, "余额不足，无法购买");
                    break;
                default:
                    // Unknown codes get no feedback and reach the callback as they are.
                    callback.onFailed(code);
                    return false;
            }
            // Each case that breaks ends here. For example, 5010 shows its toast and then calls
            // onFailed(5010).
            callback.onFailed(code);

        } while (false);

        // Reached only after the shared callback call. Success returns true earlier.
        return false;
    }
}
