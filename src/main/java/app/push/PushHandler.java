/*
 * Routes a parsed push to the page it names, using the activity on screen when it runs. handlePush
 * waits for TankeApplication.API_URL by registering a receiver that retries once the config
 * broadcast arrives, then switches on data.type. While the current activity is ActLoading, most
 * targets are parked in pendingIntent or pendingComment instead of started, and attachActivity
 * replays them once a MainPageActivity is attached. Comment pushes take an extra network step:
 * fetchReply loads the replies, handleReply parses the JSON into a CommentDataModel, and
 * openMoreReply starts MoreReplyActivity. All of these share the activity and data fields.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActLoading;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.messagepage.MyMessageActivity;
import com.valdazo.tanke.ui.money.AdIncomeActivity;
import com.valdazo.tanke.ui.morereplypage.MoreReplyActivity;
import com.valdazo.tanke.ui.mypage.MyAttentionActivity;
import com.valdazo.tanke.ui.mypage.helppage.HelpAndSuggestActivity;
import com.valdazo.tanke.ui.topic.TopicActivity;
import com.valdazo.tanke.ui.vip.VipDiscountWebViewActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import api.ResponseCallback;
import api.Result;

import app.api.NotificationApi;
import app.push2.PushActions;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.Navigator;
import app.util.StringUtils;

import dialog.DialogUtil;

import java.util.HashMap;

import org.apache.http.HttpException;

/**
 * Description: 后台推送通知栏处理类
 */

public class PushHandler {
    /**
     * The last activity passed to attachActivity or handlePush. The reply callbacks, failure
     * dialogs and the config receiver use whatever is stored here when they run, not the activity
     * current when the request was made.
     */
    public ActivityBase activity;
    /**
     * Must be set by the caller before handlePush. When it is null, both handlePush and
     * attachActivity only store the activity and return.
     */
    public PushData     data;

    public Intent pendingIntent;   // 待跳转的 Intent，如果要打开的某个页面，但是当前是ActLoading页面，直接缓存这个Intent

    /**
     * handlePush sets this to 4 for MessagePage, but attachActivity only compares it with -1 and
     * calls showRedPoint(false), so the stored number itself is never passed on.
     */
    public int     redPointTab = -1;       // 待显示的 TabBar 的红点
    /**
     * handlePush does nothing until this is true. It is cleared once API_URL is available, so a
     * later call returns early even if the switch stored nothing.
     */
    public boolean pendingJump = false;    // 是否有待跳转的页面

    public int     indicatorTab = -1;      // 待切换的 TabBar 的 Tab
    /**
     * Set instead of fetching when a comment push arrives during ActLoading; attachActivity then
     * calls fetchReply with data.parentId and data.objectId.
     */
    public boolean pendingComment = false;

    /**
     * 附加当前的 Activity，添加附加的操作
     */
    public void attachActivity(ActivityBase activity) {
        // Stored before the early return, so callbacks and the receiver use the newest activity
        // even when nothing is replayed here.
        this.activity = activity;
        // Replays happen only on a MainPageActivity; attaching any other activity leaves every
        // pending value in place for a later attach.
        if (this.data == null || !(activity instanceof MainPageActivity)) {
            return;
        }

        MainPageActivity mainActivity = (MainPageActivity) activity;

        // Replay order is red point, tab switch, pending page, then comment fetch. Each value is
        // reset right after use, so the next attach does not repeat it.
        if (redPointTab != -1) {
            AppLog.errorWithCaller("推送消息处理_显示红点");
            mainActivity.showRedPoint(false);
            redPointTab = -1;
        }

        if (indicatorTab != -1) {
            AppLog.errorWithCaller("推送消息处理_切换TabBar");
            mainActivity.setIndicatorViewPagerItem(indicatorTab);
            indicatorTab = -1;
        }

        if (pendingIntent != null) {
            AppLog.errorWithCaller("推送消息处理_显示页面");
            mainActivity.startActivityNoFastClick(pendingIntent);
            pendingIntent = null;
        }

        if (pendingComment) {
            fetchReply(data.parentId, data.objectId);
            pendingComment = false;
        }
    }

    /**
     * 开始处理跳转页面逻辑；从外到内设置了好几个 if 判断，不符合要求的则不再执行后续的代码
     *
     * @param activity 启动页面时需要传入的参数，当前的Activity
     */
    public void handlePush(ActivityBase activity) {
        // Stored before the checks because the receiver retries with handlePush(activity), which
        // reads this same field.
        this.activity = activity;

        if (data == null || !pendingJump) {
            return;
        }

        // While API_URL is blank no jump is made and pendingJump stays true, so the retry from
        // onReceive passes the pendingJump check again.
        if (StringUtils.isBlank(TankeApplication.API_URL)) {
            // 域名数据还没请求回来
            // 监听域名配置回来的广播
            IntentFilter filter = new IntentFilter();
            filter.addAction(PushActions.serverConfigAction);
            // 注册广播接收域名配置消息
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
            return;
        }

        AppLog.errorWithCaller("推送消息处理_跳转页面");
        // Cleared before the switch so the push is handled once. A null type then returns without
        // sending the completion broadcast at the end.
        pendingJump = false;

        if (data.type == null) {
            return;
        }

        // Most cases build an Intent and either park it in pendingIntent when the screen is
        // ActLoading or start it at once. Dialogs and AudioSet act directly, comment types defer
        // through pendingComment, AuthorAreaPage selects a tab, and Videos does nothing.
        switch (data.type) {
            case Topic: {
                int topicId   = data.objectId;
                int pageIndex = data.tagScene;
                // A topicId of 0 or less opens nothing, but the completion broadcast is still
                // sent.
                if (topicId > 0) {
                    if (activity instanceof ActLoading) {
                        Intent intent = new Intent(activity, TopicActivity.class);
                        intent.putExtra("topicId", topicId);
                        intent.putExtra("pageIndex", pageIndex);
                        pendingIntent = intent;
                    } else {
                        Navigator.openTopicPage(activity, topicId, pageIndex);
                    }
                }
                break;
            }
            case Dialogs: {
                if (activity == null || data == null) {
                    break;
                }

                try {
                    // Extras for loadAndOpenArticle: the article id comes from objectId, isDraft
                    // is false, type is 0, and jumpToBreakPoint is copied from the push.
                    HashMap map = new HashMap();
                    map.put("jumpToBreakPoint", data.jumpToBreakPoint);

                    map.put("articleId", data.objectId);
                    map.put("isDraft", false);
                    map.put("type", 0);
                    if (activity instanceof ActLoading) {
                        CommonUtils.loadAndOpenArticle(activity, data.objectId, 0, map);
                    } else {
                        CommonUtils.loadAndOpenArticle(activity, data.objectId, 0, map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case Videos:
                break;
            case AudioSet: {
                int detailId = data.objectId;
                // This case has no pending path, so the audio set opens immediately even while the
                // screen is ActLoading.
                if (detailId > 0) {
                    Navigator.openAudioSet(activity, detailId);
                }
                break;
            }

            case Detail: {
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("articleId", data.objectId);
                intent.putExtra("articleType", 1);
                intent.putExtra("needShowMediaView", data.needShowMediaView);
                intent.putExtra("appSceneType", 241);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case Chapter: {
                boolean isAlreadyInMainPage = (activity instanceof MainPageActivity);
                Intent intent             = new Intent(activity, DetailActivity.class);
                intent.putExtra("articleId", data.objectId);
                intent.putExtra("articleType", 2);
                intent.putExtra("appSceneType", 241);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case BookIndex: {
                Intent intent = new Intent(activity, SeriesPageActivity.class);
                intent.putExtra("bookId", data.objectId);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            // ArticleComment and CommentMoreReply behave the same way: they fetch replies now, or
            // while on ActLoading defer the fetch to attachActivity.
            case ArticleComment: {
                if (activity instanceof ActLoading) {
                    this.pendingComment = true;
                } else {
                    fetchReply(data.parentId, data.objectId);
                }
                break;
            }
            case CommentMoreReply: {
                if (activity instanceof ActLoading) {
                    this.pendingComment = true;
                } else {
                    fetchReply(data.parentId, data.objectId);
                }
                break;
            }

            case AdvertisementProfit: {
                Intent intent = new Intent(activity, AdIncomeActivity.class);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case FeedBack: {
                Intent intent = new Intent(activity, HelpAndSuggestActivity.class);
                intent.putExtra("needFirstShowSuggest", true);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }

            case AuthorAreaPage: {
                try {
                    if (activity instanceof ActLoading) {
                        // While ActLoading is showing, index 2 is recorded through the static
                        // setEnterIndex. On MainPageActivity the fragment is selected directly,
                        // and on any other activity nothing happens.
                        MainPageActivity.setEnterIndex(2);
                    } else {
                        if (activity instanceof MainPageActivity) {
                            ((MainPageActivity) activity).onFragmentSelect(2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case MessagePage: {
                // Set even when the page opens immediately; it is consumed on the next
                // attachActivity with a MainPageActivity.
                this.redPointTab = 4;
                Intent intent = new Intent(activity, MyMessageActivity.class);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case VipCode: {
                Intent intent = new Intent(activity, ActivityWebView.class);
                intent.putExtra("url", "https://app.reader.example/vipcode");
                intent.putExtra("needFinish", true);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case VipDiscount: {
                Intent intent = new Intent(activity, VipDiscountWebViewActivity.class);
                // objectId becomes the from query value; for example, objectId 12 ends the URL
                // with from=12.
                intent.putExtra("url", "https://app.reader.example/vipdiscount?from=" + data.objectId);
                intent.putExtra("needFinish", true);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case Vip: {
                Intent intent = new Intent(activity, VipPageActivity.class);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case VipFeedBack: {
                Intent intent = new Intent(activity, HelpAndSuggestActivity.class);
                intent.putExtra("needFirstShowSuggest", true);
                intent.putExtra("isFromVip", true);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case NewMessageNoticeList: {
                Intent intent = new Intent(activity, MyMessageActivity.class);
                // Differs from the announcements case only in the fisrtShowTip value: 1 here, 2
                // there.
                intent.putExtra("fisrtShowTip", 1);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case NewMessageAnnouncementsList: { // 官方消息
                Intent intent = new Intent(activity, MyMessageActivity.class);
                intent.putExtra("fisrtShowTip", 2);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case FansList: { // 进入粉丝列表页面
                Intent intent = new Intent();
                intent.putExtra("isFromMyPageAttention", false);
                intent.putExtra("isFromMyPageFrans", true);
                intent.putExtra("isFromAt", false);
                intent.setClass(activity, MyAttentionActivity.class);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }
            case SubjectPage: {
                Intent intent = new Intent(activity, SubjectInfoPageActivity.class);
                intent.putExtra("subjectInfoPageObjectId", data.objectId);
                if (activity instanceof ActLoading) {
                    pendingIntent = intent;
                } else {
                    activity.startActivity(intent);
                }
                break;
            }

            // A type without its own case only logs here, then falls through to the completion
            // broadcast.
            default:
                AppLog.errorWithCaller("___________________警告!!未获取到推送tag值");
                break;
        }
        // 通知推送处理已完成
        Intent intent = new Intent(PushActions.backgroundPushOverAction);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Asks NotificationApi for the replies of commentId under parentId. An error shows a failure
     * dialog on the stored activity. A response goes to handleReply with the same parentId, which
     * CommentDataModel is built with.
     */
    public final void fetchReply(final int parentId, int commentId) {
        NotificationApi.listReplies(parentId, commentId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                DialogUtil.createAlertDialog(activity, R.string.tip, R.string.push_load_data_fail, R.string.confirm, null, null, null).show();
            }

            @Override
            public void onResponse(Result<String> result) {
                handleReply(parentId, result);
            }
        });
    }

    /**
     * Proceeds only when the JSON has "success" true. articleUserId defaults to 0, and the title
     * stays null when absent. A CommentDataModel exists only if a "comment" object is present, so
     * authorType and vip are applied only to that model. Without it, the same failure dialog as
     * for success false is shown.
     */
    public final void handleReply(int parentId, Result<String> result) {
        AppLog.errorWithCaller("推送返回评论数据成功:" + result.data);
        try {
            JSONObject json = JSON.parseObject(result.data);
            if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                int articleUserId = 0;
                if (json.containsKey("articleUserId")) {
                    articleUserId = json.getInteger("articleUserId");
                }
                CommentDataModel model = null;
                if (json.containsKey("comment")) {
                    model = new CommentDataModel(json.getJSONObject("comment"), "nickname", parentId);
                }
                String articleTitle = null;
                if (json.containsKey("articleTitle")) {
                    articleTitle = StringUtils.getStringOrEmpty(json, "articleTitle");
                }
                if (model != null && json.containsKey("authorType")) {
                    model.authorType = json.getIntValue("authorType");
                }
                if (model != null && json.containsKey("vip")) {
                    // A vip value of 1 maps to true; any other number, including 0, maps to false.
                    model.userIsVip = (json.getIntValue("vip") == 1);
                }
                if (model == null) {
                    DialogUtil.createAlertDialog(activity, R.string.tip, R.string.push_load_data_fail, R.string.confirm, null, null, null).show();
                } else {
                    openMoreReply(articleUserId, model, articleTitle);
                }
            } else {
                DialogUtil.createAlertDialog(activity, R.string.tip, R.string.push_load_data_fail, R.string.confirm, null, null, null).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.errorWithCaller(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorWithCaller(e.getMessage());
        }
    }

    /**
     * Serializes the comment and its replies into the JSON extras MoreReplyActivity reads.
     * replyListDataJson stays an empty string when there are no replies or their serialization
     * throws. The activity starts only when the comment JSON is non-blank, and any exception
     * quietly skips the jump.
     */
    public final void openMoreReply(int authorId, CommentDataModel model, String articleTitle) {
        if (model != null) {
            String replyListDataJson = "";
            if (model.replyInfos != null && model.replyInfos.size() > 0) {
                try {
                    replyListDataJson = JSON.toJSONString(model.replyInfos);
                } catch (Exception e) {
                }
            }

            try {
                String comDataJson = JSON.toJSONString(model);
                if (!StringUtils.isBlank(comDataJson)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, MoreReplyActivity.class);
                    intent.putExtra("comDataJson", comDataJson);
                    intent.putExtra("authorId", authorId);
                    intent.putExtra("replyListDataJson", replyListDataJson);
                    intent.putExtra("title", articleTitle);
                    intent.putExtra("hiddenTitle", false);
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Registered by handlePush while API_URL is blank. On the config broadcast it reruns
     * handlePush with the stored activity, then unregisters itself, so one broadcast triggers one
     * retry.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到域名数据回调通知处理方法
            handlePush(activity);
            if (receiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
            }
        }
    };
}
