/*
 * Runs the screen for creating a new series, where the user sets a cover, enters a name and may
 * attach one writing activity. The publish button first checks protocol agreement, then checks
 * that the account has a phone or email bound, and only then calls BookApi.saveBook. The activity
 * list is loaded once when the screen starts. The chosen activity comes from the picker result
 * (request 10080) or from an "activity" intent extra. When the binding screen returns (request
 * 10089), creation is retried. On success the series page opens after a one-second delay and the
 * current activity is finished.
 */
package com.valdazo.tanke.ui.mywritepage.series;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import advert.ForumInfoLoader;
import advert.TagCategory;
import advert.TopicSubject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.talbezo.tanke.bean.TopicModel;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.loginpage.MobileVerifyActivity;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.publish.PublishProtocolView;
import com.valdazo.tanke.ui.mywritepage.publish.PublishToAdView;
import com.valdazo.tanke.ui.mywritepage.publish.commonlist.CommonListActivity;
import com.valdazo.tanke.ui.mywritepage.series.create.CreateSeriesCoverView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesItemView;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model2.BenefitCounts;
import app.model2.EventTracker;
import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.config4.ActivityStack;
import app.page.type.MobileVerifyType;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import router.SeriesRouter;

import toast.ToastUtils;

public class CreateSeriesActivity extends SwipeBackActivity {

    public UINavigationView navigationView;
    public CreateSeriesCoverView coverView;
    public EditSeriesItemView seriesNameItem;
    public EditSeriesItemView activitiesItem;
    public HappyButton createButton;
    public TextView protocolTitleView;
    public TextView protocolDescView;
    /**
     * Built only when the author agreement check in initView does not pass, so it stays null for
     * users who already agreed; publishSeries must handle that null.
     */
    public PublishProtocolView protocolView;
    // 是否已接受投稿协议
    public boolean protocolAccepted = false;
    public View dividerView;
    public LinearLayout editLayout;
    public PublishToAdView publishToAdView;
    public View topDivideLine;
    public ConstraintLayout rootLayout;
    // 征文活动
    public ArrayList<EditorActivityModel> activityList;
    /**
     * Null means no activity is attached; otherwise its tag id is added to the tag string and it
     * is passed to saveBook.
     */
    public EditorActivityModel selectedActivity = null;
    /**
     * Filled only from the "topic" launch extra; when present, its tag id comes first in the tag
     * string sent by createSeries.
     */
    public TopicModel topicModel;
    // 是否已发起加载
    public boolean dataLoading;

    /**
     * Album picking is handed off to the cover view, which also receives the matching result
     * through onActivityResult.
     */
    @Override
    public void openAlbum() {
        coverView.pickFromAlbum();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_series);

        initView();
        initData();
        refreshTheme();
    }

    /**
     * Results that carry no data Intent return before super is called, so cancelled pickers change
     * nothing, including for the cover view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10080) {
            applyActivityFromIntent(data);
        } else if (requestCode == 10089) {
            // The user info is read again after verification, so a phone or email bound on that
            // screen counts right away and creation goes ahead without another tap.
            UserInfo userInfo = UserInfo.getInstance();
            if (!StringUtils.isBlank(userInfo.getMobilePhone().trim())
                    || !StringUtils.isBlank(userInfo.getEmail().trim())) {
                createSeries();
            }
        } else {
            // Any request code other than 10080 and 10089 is treated as a cover image result.
            coverView.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ==================== View Initialization ====================

    private void initView() {
        // Set before the views are looked up so that tapping empty space hides the keyboard while
        // the name is being typed.
        super.openTouchSpaceToCloseKeyboard = true;

        rootLayout = find(R.id.cl_create_seires_root);
        navigationView = find(R.id.nv_create_series);
        navigationView.setTitle(R.string.build_new_series);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationView.addAction(new UINavigationView.IconItem(getResources().getDrawable(R.drawable.icon_lianzaifuli)) {
            @Override
            public void onItemClick(View view) {
                EventTracker.logAppEvent("event_2171");
                Intent intent = new Intent(CreateSeriesActivity.this, DetailActivity.class);
                int bookWelfareArticleId = AppPrefs.getBookWelfareArticleId();
                // A stored welfare article id of zero or less falls back to the built-in id, so
                // the icon always opens an article.
                intent.putExtra("articleId", bookWelfareArticleId <= 0 ? 9603203 : bookWelfareArticleId);
                intent.putExtra("articleType", 1);
                intent.putExtra("rcmdSource", "rcmd_source_buildin_3");
                intent.putExtra("appSceneType", 279);
                startActivity(intent);
            }
        });
        CommonUtils.resetElevation(navigationView);
        coverView = find(R.id.create_series_cover_view);
        editLayout = find(R.id.ll_edit_series);
        topDivideLine = find(R.id.v_top_divide_line);
        seriesNameItem = find(R.id.item_series_name);
        activitiesItem = find(R.id.item_series_activities);
        createButton = find(R.id.btn_create);
        protocolTitleView = find(R.id.tv_tougaoxuzhi_title);
        protocolDescView = find(R.id.tv_tougaoxuzhi_desc);
        publishToAdView = find(R.id.view_publish_to_ad);
        dividerView = find(R.id.item_divider);

        // The agreement check is asynchronous; if it fails, the checkbox view is added at child
        // index 4 of the edit layout, and that position depends on the layout file's child order.
        PublishProtocolView.checkAuthorAgreement(new PublishProtocolView.AgreementCallback() {
            @Override
            public void onResult(boolean passed) {
                protocolAccepted = passed;
                if (!protocolAccepted) {
                    protocolView = new PublishProtocolView(CreateSeriesActivity.this);
                    protocolView.setPadding(0, CommonUtils.dpToPx(10.0F), 0, 0);
                    editLayout.addView(protocolView, 4);
                }
            }
        });
    }

    // ==================== Data Initialization ====================

    private void initData() {
        // Starts the cover picker with no existing cover, as this screen always creates a new
        // series.
        coverView.bindCover(this, null, false);

        // 系列名称
        seriesNameItem.setItemType(EditSeriesItemView.TYPE_EDIT);
        seriesNameItem.setTitle(getResources().getString(R.string.series_title));
        seriesNameItem.showRequiredMark();
        // The hint shows a 0/10 counter, and the last argument 10 matches that counter.
        seriesNameItem.setEditHint("0/10",
                ThemeManager.getThemeColor("#c7c7c7", "#666666"), 10);

        // 附带活动
        activitiesItem.setItemType(EditSeriesItemView.TYPE_TEXT);
        activitiesItem.setTitle(getResources().getString(R.string.ask_article_activity));
        activitiesItem.showOptionalMark();

        // 创建按钮渐变
        int[] gradientColors = {Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6")};
        createButton.setBackgroundDrawable(ThemeManager.createGradientDrawable(
                gradientColors[0], gradientColors[1],
                CommonUtils.dpToPx(20.0F), GradientDrawable.Orientation.LEFT_RIGHT));

        // 投稿须知描述文本
        String fullDesc = "1.投稿内容需严格遵守《示例应用作者投稿协议》，不得发布违反国家法律法规和投稿协议的内容，" +
                "一经发现，平台将根据相关条款对违规作品进行严肃处理并采取相应处罚。\n" +
                "2.创建后可以在我的-作品管理中编辑连载信息";
        // The search starts at index 11, which holds the opening title bracket. The closing
        // bracket is at 22, so highlightEnd is 23 and the range covers the whole bracketed title.
        // If no bracket is found, indexOf returns -1, highlightEnd becomes 0, and the guard below
        // skips the link.
        int highlightEnd = fullDesc.indexOf("》", 11) + 1;
        // Colors the same 11..highlightEnd range blue, so the colored text and the clickable text
        // line up.
        SpannableString spannableDesc = SpanUtils.applyColorSpans(
                fullDesc, new BenefitCounts(11, highlightEnd, Color.parseColor("#5286E5")));
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(CreateSeriesActivity.this, UserProtocolActivity.class);
                intent.putExtra("title", R.string.writer_service_protocols);
                intent.putExtra("url", getString(R.string.settings_author_protocol_url));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Uses the paint's link color and drops the default underline so the link looks
                // like the colored span.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        if (highlightEnd > 11) {
            spannableDesc.setSpan(linkSpan, 11, highlightEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Without LinkMovementMethod the ClickableSpan gets no taps, so the protocol link would
        // not open.
        protocolDescView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolDescView.setText(spannableDesc);

        // 事件监听
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishSeries();
            }
        });
        activitiesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityPicker();
            }
        });

        // 处理外部传入的 topic 和 activity
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("topic")) {
                topicModel = getIntent().getParcelableExtra("topic");
            }
            if (intent.hasExtra("activity")) {
                applyActivityFromIntent(intent);
            }
        }

        // Runs last so that selectedActivity is already set from the launch intent when the load
        // callback checks it.
        loadWritingActivities();
    }

    /**
     * Status and navigation bar colors follow the night theme flag, with dark icons used only in
     * the day theme.
     */
    private void refreshTheme() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        rootLayout.setBackgroundColor(ThemeManager.textColorFFto2B);
        coverView.applyTheme();
        topDivideLine.setBackgroundColor(ThemeManager.dividingLine);
        protocolTitleView.setTextColor(ThemeManager.textBlack);
        protocolDescView.setTextColor(ThemeManager.subTextLightGray);
        publishToAdView.applyTheme();
        dividerView.setBackgroundColor(ContentTextHelper.getImageBgColor());
    }

    // ==================== Business Logic ====================

    public final void createSeries() {
        // A missing cover stops creation silently, with no toast, unlike a missing name.
        String coverImageUrl = coverView.getCoverImageUrl();
        if (StringUtils.isBlank(coverImageUrl)) {
            return;
        }
        EventTracker.logAppEvent("event_2170");
        // The cover JSON always sends fixed width and height values, whatever image was picked.
        String coverJson = "{\"w\": 942,\"h\": 1290,\"url\":\"" + coverImageUrl + "\"}";
        String seriesName = seriesNameItem.getContent();
        if (StringUtils.isBlank(seriesName)) {
            CommonUtils.showShortToast("请输入连载名称");
            return;
        }
        // Builds a comma-separated tag list with the topic first. Topic 12 plus activity 34 gives
        // "12,34", activity alone gives "34", and neither gives an empty string.
        String tagId = "";
        if (topicModel != null) {
            tagId = String.valueOf(topicModel.getTagId());
        }
        if (selectedActivity != null) {
            if (!TextUtils.isEmpty(tagId)) {
                tagId += ",";
            }
            tagId += String.valueOf(selectedActivity.getTagId());
        }

        EventTracker.logEvent(TankeApplication.getInstance(), "event_2112");
        // The ad switch state is sent as 1 when open and 0 when closed; the selected activity
        // object is also passed along with its tag id.
        BookApi.saveBook(-1, seriesName, coverJson, null, -1, tagId, null, -1,
                selectedActivity, publishToAdView.getIsOpen() ? 1 : 0, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(Map<Object, Object> dataSets) {
                // The created series comes back under the "booksItemModel" key; the chosen
                // activity is attached as a one-element list so the series page can show it.
                final SeriesArticleModel booksItemModel = (SeriesArticleModel) dataSets.get("booksItemModel");
                if (selectedActivity != null) {
                    List<EditorActivityModel> activityList = new ArrayList<>();
                    activityList.add(selectedActivity);
                    booksItemModel.setWritingActivities(activityList);
                }

                ToastUtils.showSuccess(ActivityStack.getCurrentActivity(), "成功");
                // After one second, the series is opened from whatever activity is then on top,
                // and that activity is finished rather than this one by reference.
                CommonUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = ActivityStack.getCurrentActivity();
                        SeriesRouter.openSeries(activity, booksItemModel);
                        activity.finish();
                    }
                }, 1000L);
            }

            @Override
            public void onFailed(int errorcode) {
                // Error 5215 gets its own message saying the name is taken; every other code is
                // shown with its number.
                if (errorcode == 5215) {
                    ToastUtils.showFailure(CreateSeriesActivity.this, "连载名称已被占用");
                } else {
                    ToastUtils.showFailure(CreateSeriesActivity.this, "创建失败[" + errorcode + "]");
                }
            }
        });
    }

    /**
     * dataLoading is reset only on failure, so a successful load is never repeated while a failed
     * one can be retried.
     */
    public final void loadWritingActivities() {
        if (dataLoading) {
            return;
        }
        dataLoading = true;
        new ForumInfoLoader().loadForumInfo(0, 1, new ForumInfoLoader.ForumInfoCallback() {
            @Override
            public void onSuccess(ArrayList<TagCategory> tagCategories, ArrayList<TopicSubject> topicSubjects,
                                  ArrayList<EditorActivityModel> writingActivities,
                                  ArrayList<TopicDetailModel> topicDetails, int includeActivity,
                                  int includeTopicSubject, int includeTagCategory, int includeColumn,
                                  int includeTagSearch, int includeForumEdit, int includeTopicDetail,
                                  String forumEditSwitchText, String forumEditSwitchTextIcon,
                                  int includeWritingActivity) {
                // Replaces the list wholesale; if an activity was preset from the launch intent,
                // its name is shown again now that the data has arrived.
                activityList = writingActivities;
                if (selectedActivity != null) {
                    activitiesItem.setContent(selectedActivity.getTagName());
                }
            }

            @Override
            public void onFailed(int errcode) {
                dataLoading = false;
            }
        });
    }

    /**
     * The current list is passed even if loading has not finished and it is still null. The
     * selected activity's waId lets the picker mark it, and the result comes back under request
     * 10080.
     */
    public final void openActivityPicker() {
        Intent intent = new Intent(this, CommonListActivity.class);
        intent.putExtra("content_type", 1);
        intent.putExtra("activity_info", activityList);
        intent.putExtra("submitType", 0);
        if (selectedActivity != null) {
            intent.putExtra("select_activity_wa_id", selectedActivity.getWaId());
        }
        startActivityForResult(intent, 10080);
        overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
    }

    /**
     * When the author agreement has not been recorded, the on-screen checkbox must be ticked. A
     * null protocolView (check not yet returned) is also rejected.
     */
    public final void publishSeries() {
        if (!protocolAccepted) {
            if (protocolView == null || !protocolView.isAgreedState()) {
                CommonUtils.showToastRes(R.string.publish_need_choose_protocol);
                return;
            }
        }

        if (protocolAccepted) {
            checkBindingThenPublish();
        } else {
            // The agreement is then confirmed through PublishProtocolView. Only a passing result
            // moves on to the binding check, and it also sets protocolAccepted so later taps skip
            // this step.
            PublishProtocolView.requestAgreement(new PublishProtocolView.AgreementCallback() {
                @Override
                public void onResult(boolean passed) {
                    protocolAccepted = passed;
                    if (passed) {
                        checkBindingThenPublish();
                    } else {
                        CommonUtils.showToastRes(R.string.publish_need_choose_protocol);
                    }
                }
            });
        }
    }

    /**
     * Creation needs either a phone number or an email; only when both are blank does the user go
     * to verification first.
     */
    private void checkBindingThenPublish() {
        UserInfo userInfo = UserInfo.getInstance();
        if (StringUtils.isBlank(userInfo.getMobilePhone().trim())
                && StringUtils.isBlank(userInfo.getEmail().trim())) {
            gotoMobileVerify();
        } else {
            createSeries();
        }
    }

    /**
     * Opens the verify screen in bind-phone-or-email mode; its result under 10089 brings the flow
     * back to createSeries.
     */
    private void gotoMobileVerify() {
        Intent intent = new Intent();
        intent.setClass(CreateSeriesActivity.this, MobileVerifyActivity.class);
        intent.putExtra("title", getResources().getString(R.string.mywrite_binding_title));
        intent.putExtra("mobileVerifyFor", MobileVerifyType.ForBindingMobilePhoneOrEmailViewController.getValue());
        intent.putExtra("nextStepBtnTitle", getResources().getString(R.string.confirm));
        intent.putExtra("isForPublishDraft", true);
        intent.putExtra("isFromChangePhoneEmail", true);
        startActivityForResult(intent, 10089);
    }

    /**
     * An Intent without an "activity" extra clears the selection and shows the number of running
     * activities. With three loaded this reads 共3个征文活动火热进行中, and it reads 0 if the list has not
     * loaded yet.
     */
    public final void applyActivityFromIntent(Intent data) {
        if (!data.hasExtra("activity")) {
            selectedActivity = null;
            activitiesItem.updateContent(
                    "共" + (activityList == null ? 0 : activityList.size()) + "个征文活动火热进行中",
                    ThemeManager.getThemeColor("#c7c7c7", "#666666"), 12);
        } else {
            selectedActivity = (EditorActivityModel) data.getSerializableExtra("activity");
            activitiesItem.setContent(selectedActivity.getTagName());
        }
    }
}
