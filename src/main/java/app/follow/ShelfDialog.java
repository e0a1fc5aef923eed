package app.follow;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdazo.tanke.widget.BottomSheet;

import java.util.ArrayList;
import java.util.List;

import api.ResponseCallback;
import api.Result;

import app.api.SubscriptionApi3;
import app.util.CommonUtils;
import app.util.ContentTextHelper;

import org.apache.http.HttpException;

import subscription.SelectionCallback;
import subscription.ShelfStatusListener;

/**
 * The sheet of a followed or shelved object: its update-notice (push) switch and one action
 * (add to or remove from the shelf, unfollow) that the caller handles. Object types are
 * SubscriptionApi3's: 1 author, 2 book (series), 3 subject. A switch that the server accepts is
 * reported to the listener with the new state, 1 on or 0 off.
 */
public class ShelfDialog {

    /** First argument of updatePush: which switch, as FollowController's KIND_TOP and KIND_PUSH. */
    public static final int SWITCH_TOP = 1;
    public static final int SWITCH_PUSH = 2;

    public final Activity activity;
    public final ShelfStatusListener listener;

    public ShelfDialog(Activity activity, ShelfStatusListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Shows the sheet. The push switch is offered only while the object is followed or on the
     * shelf (subscribed); the action item is always there and reaches callback with its index.
     *
     * @param type       object type: 1 author, 2 book, 3 subject
     * @param isPush     current push state, 1 on
     * @param fromShelf  true from the book and subject pages; the sheet looks the same either way
     * @param subscribed whether the object is followed or on the shelf
     * @param actionText the action item's label
     */
    public void show(final int type, final int objectId, final int isPush, boolean fromShelf,
                     boolean subscribed, String actionText, final SelectionCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final List<String> items = new ArrayList<>();
        final boolean withPush = subscribed;
        if (withPush) {
            items.add(isPush > 0 ? "关闭推送通知" : "开启推送通知");
        }
        items.add(actionText);
        BottomSheet.createWithItems(activity, items)
                .setCornerRadius(8.0f)
                .setFillColor(ContentTextHelper.getWhiteColor())
                .setOnItemClickListener((position, title) -> {
                    if (withPush && position == 0) {
                        updatePush(SWITCH_PUSH, type, objectId, isPush, null);
                    } else if (callback != null) {
                        callback.onIndexSelected(position);
                    }
                })
                .showSheet();
    }

    /**
     * Turns on the update notices of an author, as after the system notification switch was
     * turned on from the author's page.
     */
    public void showPushSetting(int userId) {
        updatePush(SWITCH_PUSH, 1, userId, 0, null);
    }

    /**
     * Flips one switch of an object: current 0 turns it on, anything else off. The push switch's
     * new state goes to the listener; callback, when given, gets the server's answer too.
     *
     * @param which   SWITCH_TOP or SWITCH_PUSH
     * @param type    object type: 1 author, 2 book, 3 subject
     * @param current the switch's state now
     */
    public void updatePush(final int which, int type, int objectId, int current,
                           final ResponseCallback<String> callback) {
        final int value = current > 0 ? 0 : 1;
        ResponseCallback<String> answer = new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                CommonUtils.showShortToast("设置失败，请稍后再试");
                if (callback != null) {
                    callback.onError(error, msg);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject json = result == null || result.data == null ? null : JSON.parseObject(result.data);
                if (json != null && json.getBooleanValue("success")) {
                    if (which == SWITCH_PUSH) {
                        CommonUtils.showShortToast(value > 0 ? "已开启推送通知" : "已关闭推送通知");
                        if (listener != null) {
                            listener.onPushStatusChanged(value);
                        }
                    }
                } else {
                    CommonUtils.showShortToast("设置失败，请稍后再试");
                }
                if (callback != null) {
                    callback.onResponse(result);
                }
            }
        };
        if (which == SWITCH_TOP) {
            SubscriptionApi3.subscribeTop(type, objectId, value, answer);
        } else {
            SubscriptionApi3.subscribePush(type, objectId, value, answer);
        }
    }
}
