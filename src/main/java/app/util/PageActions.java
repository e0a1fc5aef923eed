/*
 * Static helpers that decide whether articles and series chapters may be read, open the VIP,
 * phone-binding and author pages, and show VIP and error dialogs. Read permission depends on the
 * shared UserInfo singleton (VIP state, user id), on item purchase and free-time fields, and on
 * the series free type. applyFreeType hands the non-VIP case of free type 3 to updateEnableState.
 * Other helpers read and write AppPrefs values, the static EventTracker.soundType,
 * DetailActivity.articleId and the activities on ActivityStack. Each launcher puts its page's
 * extras on an Intent and starts it from the given activity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.AuthorArea.AuthorBrainPowerActivity;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.loginpage.MobileVerifyActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageItemModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.publish.commonlist.CommonListActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import app.callback.AdCallback;
import app.config4.ActivityStack;
import app.holder.ModelHolder;
import app.page.type.MobileVerifyType;
import dialog.AlertDialogBuilder;
import dialog.ErrorDialogBuilder;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * 页面跳转的公用方法
 */
public class PageActions {

    /**
     * 跳转到VIP页面
     */
    public static void startVipPage(Activity activity, int articleId, String rcmdSource) {
        // Delegates with the same arguments, so the VIP page opens for a result under
        // launchVipPage's request code.
        launchVipPage(activity, articleId, rcmdSource);
    }

    /**
     * 判断文章是否可以直接阅读
     */
    public static boolean checkAudioPermission(ArticleDetailData articleData) {
        // The pay-button event is tracked on every call, even for null data. Audio (type 2) is
        // gated only when its media is VIP-only, and VIP users pass. Other types are refused
        // whenever vipState is 1, without a VIP check. Each refusal sets soundType first. For
        // example, type 2, media isVip 1 and a non-VIP user gives soundType 5 and false. For type
        // 2 the method reads mediaFileInfo, so that field must be set.
        EventTracker.trackPayButtonShow();
        if (articleData != null) {
            if (articleData.getArticleType() == 2) {
                int audioVip = articleData.mediaFileInfo.getIsVip();
                if (audioVip == 1) {
                    if (UserInfo.getInstance().checkIsVip()) {
                        return true;
                    } else {
                        EventTracker.soundType = 5;
                        return false;
                    }
                }
            } else {
                if (articleData.getVipState() == 1) {
                    EventTracker.soundType = 1;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Bought items are always enabled. Unbought items are enabled for type 0, for type 1 once
     * freeTime is at or before now, and disabled for type 2. Any other type keeps its current
     * flag, and null entries are skipped. Example: an unbought type 1 item whose freeTime is one
     * hour ahead is disabled.
     */
    public static void updateEnableState(List<SeriesPageItemModel> modelList) {
        SeriesPageItemModel itemModel;
        Iterator<SeriesPageItemModel> iterator = modelList.iterator();
        while (iterator.hasNext()) {
            itemModel = iterator.next();
            if (itemModel != null) {
                if (itemModel.isBuy()) {
                    // 已购买 可读
                    itemModel.setEnable(true);
                } else {
                    // 未购买
                    if (itemModel.getType() == 0) {
                        itemModel.setEnable(true);
                    } else if (itemModel.getType() == 1) {
                        // 限时  可按时间设置freetime
                        if (itemModel.getFreeTime() <= System.currentTimeMillis()) {
                            itemModel.setEnable(true);
                        } else {
                            itemModel.setEnable(false);
                        }
                    } else if (itemModel.getType() == 2) {
                        itemModel.setEnable(false);
                    }
                }
            }
        }
    }

    /**
     * 检查绑定手机号,返回true表示已绑定手机号
     */
    public static boolean checkBindPhone(Activity activity, boolean isNeedShowVerify) {
        // A null activity is replaced with the current one from ActivityStack, which must then
        // exist, because it starts the intent and supplies the strings.
        if (activity == null) {
            activity = ActivityStack.getCurrentActivity();
        }
        if (StringUtils.isEmptyText(UserInfo.getInstance().getMobilePhone())) {
            if (isNeedShowVerify) {
                Intent intent = new Intent();
                intent.setClass(activity, MobileVerifyActivity.class);
                intent.putExtra("mobileVerifyFor", MobileVerifyType.ForBindingMobilePhoneViewController.getValue());
                intent.putExtra("isOnlyBindPhone", true);
                intent.putExtra("title", activity.getResources().getString(R.string.band_phone));
                intent.putExtra("isPhoneEmpty", true);
                intent.putExtra("nextStepBtnTitle", activity.getResources().getString(R.string.confirm));
                activity.startActivity(intent);
            }
            // False is returned whether or not the verify page was launched.
            return false;
        }
        return true;
    }

    /**
     * Returns true only the first time a series id is recorded, for example 42 is stored as "42"
     * and a second call for 42 returns false. The set returned by AppPrefs is changed and saved
     * back. If AppPrefs returns null, the method returns false and records nothing.
     */
    public static boolean markOnce(int seriesId) {
        // 记录此连载id
        Set<String> newStringSet = AppPrefs.getSeriesAlreadyShowVipTips();
        if (newStringSet != null) {
            if (newStringSet.contains(String.valueOf(seriesId))) {
                return false;
            }

            newStringSet.add(String.valueOf(seriesId));
            AppPrefs.setSeriesAlreadyShowVipTips(newStringSet);
            return true;
        }

        return false;
    }

    public static void putArticleExtras(boolean isSerialChapter, int serialChapterId, int origin, Intent intent) {

        // A null intent gets no extras and no payment tracking.
        if (intent == null) {
            return;
        }

        if (isSerialChapter) {
            intent.putExtra("articleId", serialChapterId);
            intent.putExtra("type", 2);

            EventTracker.trackVipPaySuccess(isSerialChapter, serialChapterId, -1);
        } else {
            // Non-serial articles take their id from the static DetailActivity.articleId, so it
            // must hold the article being paid for. Type 1 marks this path, type 2 the serial one.
            intent.putExtra("articleId", DetailActivity.articleId);
            intent.putExtra("type", 1);

            EventTracker.trackVipPaySuccess(isSerialChapter, DetailActivity.articleId, origin);
        }

    }

    /**
     * The logged-in user id wins. When it is 0, a digits-only temporary id from AppPrefs is parsed
     * instead. If parsing throws NumberFormatException, the result stays 0.
     */
    public static int getCurrentUserId() {
        int userId = 0;
        try {
            userId = UserInfo.getInstance().userId;
            if (userId == 0) {
                String id = AppPrefs.getTempUserId();
                if (TextUtils.isDigitsOnly(id)) {
                    userId = StringUtils.parseInt(id);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return userId;
    }

    @Nullable
    public static EditorActivityModel getEditorModel() {

        // The shared editor model is returned only while ActivityWebView or CommonListActivity is
        // on the activity stack, otherwise null.
        if (ActivityStack.getActivity(ActivityWebView.class) == null && ActivityStack.getActivity(CommonListActivity.class) == null) {
            return null;
        }

        return ModelHolder.editorModel;
    }


    /**
     * 跳转到VIP页面
     */
    public static void launchVipPage(Activity activity, int vArticleId, String vRmdSource) {
        Intent intent = new Intent();
        intent.setClass(activity, VipPageActivity.class);

        intent.putExtra("articleId", vArticleId);

        intent.putExtra("type", 2);

        intent.putExtra("rcmdSource", vRmdSource);

        // The result comes back to the caller's onActivityResult under request code 10037, so the
        // receiving code must match that value.
        activity.startActivityForResult(intent, 10037);
    }

    public static boolean containsAny(String text, List<String> containsList) {
        // Substring match: the first list entry found inside text returns true. For example,
        // "hello world" with ["xyz", "wor"] is true at the second entry. Invalid text or an empty
        // list gives false.
        if(StringUtils.isValidText(text) && StringListUtils.isNotEmpty(containsList)){
            for (String temp :
                    containsList) {
                if (text.contains(temp)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 彈出開通 VIP 的彈窗
     */
    public static void showVipDialog(Activity activity, String eventName, int vArticleId, String vRmdSource) {
        // Returns before analytics or building the dialog when the activity is null, finishing or
        // destroyed, so no dialog is attached to a dying window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        Analytics.recordVipDialog(eventName, vArticleId);

        String title = CommonUtils.getString(R.string.vip_tip_media);
        String confirm = CommonUtils.getString(R.string.vip_to_open);

        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
        builder.setCancelable(true);
        builder.applyDefaultStyle();
        builder.setTitle(title);
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The same article id and source are passed on, so the VIP page gets the context
                // that opened the dialog.
                PageActions.startVipPage(activity, vArticleId, vRmdSource);
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialogBuilder alertDialog = builder.create();
        alertDialog.show();
    }

    public static void openAuthorBrain(Activity activity) {
        openAuthorBrainWithPay(activity, 0);
    }

    public static void openAuthorBrainWithPay(Activity activity, long articlePayId) {
        if (activity == null) return;
        // The subject page opens only when there is no pay id (0 or below) and the stored
        // author-brain status is 0. Otherwise AuthorBrainPowerActivity opens. For example, pay id
        // 0 with status 1 opens AuthorBrainPowerActivity with no extra.
        if (articlePayId <= 0 && AppPrefs.getSeriesDataInt("SP_INT_AUTHOR_BRAIN_STATUS") == 0) {
            Intent intent = new Intent(activity, SubjectInfoPageActivity.class);
            intent.putExtra("subjectInfoPageObjectId", AppPrefs.getSeriesDataInt("SP_INT_AUTHOR_BRAIN_ARTICLE_ID"));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, AuthorBrainPowerActivity.class);
            // The pay id extra is added only when positive, so openAuthorBrain, which passes 0,
            // never sends one.
            if (articlePayId > 0) {
                intent.putExtra("articlePayId", articlePayId);
            }
            activity.startActivity(intent);
        }
    }

    public static void saveNewToken(JSONObject data){
        // Acts only when "newToken" is present and valid text. The token is set on the singleton
        // before saveToDB, so the database write includes it, and prefs store it under the current
        // userId.
        if (data != null && data.containsKey("newToken")) {
            String newToken = data.getString("newToken");
            if (StringUtils.isValidText(newToken)) {
                UserInfo userInfo = UserInfo.getInstance();
                userInfo.setUserToken(newToken);
                AppPrefs.setLoginToken(userInfo.userId, newToken);
                userInfo.saveToDB();
            }
        }
    }

    public static void applyFreeType(SeriesPageModel seriesPageModel, List<SeriesPageItemModel> modelArrayList){
        if (seriesPageModel == null || modelArrayList == null || modelArrayList.size() <= 0) {
            return;
        }

        // Free type 3: VIPs and the series author get every non-free item (type not 0) enabled and
        // marked bought. Others fall back to the per-item rules. Free type 0 enables all items.
        // Free type 1 compares each freeTime with a single timestamp and ignores purchase and item
        // type. Other free types leave the items unchanged. A null model or a null or empty list
        // returns at once.
        if (seriesPageModel.getFreeType() == 3) {
            // vip可读所有付费
            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo.checkIsVip() || userInfo.userId == seriesPageModel.getUserId()) {
                // 是vip或者是作者本人
                for (SeriesPageItemModel temp : modelArrayList) {
                    if (temp != null && temp.getType() != 0) {
                        temp.setEnable(true);
                        temp.setBuy(true);
                    }
                }
            } else {
                updateEnableState(modelArrayList);
            }

        } else if (seriesPageModel.getFreeType() == 0) {
            // 所有可读
            for (SeriesPageItemModel temp : modelArrayList) {
                if (temp != null) {
                    temp.setEnable(true);
                }
            }

        } else if (seriesPageModel.getFreeType() == 1) {
            // 按时间可读
            long currentTime = System.currentTimeMillis();
            for (SeriesPageItemModel temp : modelArrayList) {
                if (temp != null) {
                    if (temp.getFreeTime() > currentTime) {
                        temp.setEnable(false);
                    } else {
                        temp.setEnable(true);
                    }
                }
            }

        }
    }

    /**
     * callback.onComplete runs only when the context is null or the activity is finishing or
     * destroyed, so the callback must be non-null there. When the error dialog is shown, this
     * method does not call the callback.
     */
    public static void showAlertIfAlive(Context context, final AdCallback callback) {
        if (context == null) {
            callback.onComplete();
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                callback.onComplete();
                return;
            }
        }

        new ErrorDialogBuilder.Builder(context, null).build().show();
    }
}
