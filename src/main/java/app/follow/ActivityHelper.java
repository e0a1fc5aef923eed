package app.follow;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

import dialog.DialogUtil;

/**
 * Messages a screen shows about the outcome of an action: plain notices in a one-button dialog,
 * the "limit reached" dialogs of following and the shelf, and the common error codes.
 */
public class ActivityHelper {

    public static final String OK_TEXT = "知道了";

    /**
     * A notice in a dialog with a single "知道了" button; nothing for empty text or a closing
     * screen.
     */
    public static void showNotice(Context context, String message) {
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        DialogUtil.showDialog(context, null, message, OK_TEXT, null, null, null);
    }

    public static void showMessage(Context context, String message) {
        showNotice(context, message);
    }

    public static void showTip(Context context, String message) {
        showNotice(context, message);
    }

    public static void showInfo(Context context, String message) {
        showNotice(context, message);
    }

    public static void showPrompt(Context context, String message) {
        showNotice(context, message);
    }

    /**
     * What a limit is about: 1 authors, 2 series, 3 subjects.
     */
    public static String kindName(int kind) {
        switch (kind) {
            case 2:
                return "连载";
            case 3:
                return "专题";
            default:
                return "作者";
        }
    }

    /**
     * Tells that no more of kind can be followed (isAttention) or put on the shelf; max, when
     * above 0, is named as the limit.
     */
    public static void showLimitDialog(Context context, int kind, boolean isAttention, int max, String source) {
        String message = (isAttention ? "你关注的" : "你书架上的") + kindName(kind) + "数量已达上限";
        if (max > 0) {
            message += "（" + max + "）";
        }
        message += "，请整理后再试。";
        showNotice(context, message);
    }

    public static void showSeriesDialog(Context context, int kind, boolean isAttention, int max, String source) {
        showLimitDialog(context, kind, isAttention, max, source);
    }

    /**
     * The common error codes of a request: -1 no network, 0 bad data, 5003 the login has
     * expired, 5148/5187 (series), 5188/5189 (subjects) and 5190/5191 (authors) the follow or
     * shelf limit; the second of each pair is about following. Other codes show nothing.
     */
    public static void handleError(Activity activity, int objectId, int errorCode, int appErrorCode) {
        if (activity == null) {
            return;
        }
        switch (errorCode) {
            case -1:
                Toast.makeText(activity, R.string.network_exception, Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(activity, R.string.tip_data_error, Toast.LENGTH_SHORT).show();
                break;
            case 5003:
                TankeApplication.instance().logoutAlert(activity);
                break;
            case 5148:
                showLimitDialog(activity, 2, false, appErrorCode, null);
                break;
            case 5187:
                showLimitDialog(activity, 2, true, appErrorCode, null);
                break;
            case 5188:
                showLimitDialog(activity, 3, false, appErrorCode, null);
                break;
            case 5189:
                showLimitDialog(activity, 3, true, appErrorCode, null);
                break;
            case 5190:
                showLimitDialog(activity, 1, false, appErrorCode, null);
                break;
            case 5191:
                showLimitDialog(activity, 1, true, appErrorCode, null);
                break;
            default:
                break;
        }
    }
}
