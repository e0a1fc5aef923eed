/*
 * Confirmation screen that publishes a series chapter held in a MyDraftDataModel from the intent.
 * initData binds the draft title to the title view. It binds an EditorActivityModel built from the
 * draft's activity fields, plus an optional SeriesArticleModel, to the info and publish-time
 * views, and it loads the cover thumbnail; initView must run first so those views exist.
 * submitSeries sends the draft's book id, article id, prefix, title and content, with the chosen
 * publish time and author talk, through BookApi.saveChapter, guarded by the submitting flag.
 * Success opens SubmitSeriesSuccessActivity with request 10094, and when that screen returns with
 * code 10094 this screen finishes with the same code. Failure offers a retry or an exit.
 */
package com.valdazo.tanke.ui.mywritepage.series;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.series.submit.SubmitSeriesAuthorTalkView;
import com.valdazo.tanke.ui.mywritepage.series.submit.SubmitSeriesInfoView;
import com.valdazo.tanke.ui.mywritepage.series.submit.SubmitSeriesPublishTimeView;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.model2.EventTracker;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;

import dialog.DialogUtil;

import toast.ToastUtils;

/**
 * 投稿确认页面
 */

public class SubmitSeriesActivity extends SwipeBackActivity {

    public ConstraintLayout rootLayout;

    public LinearLayout navBar;

    public ImageView coverImage;

    public TextView titleView;

    public SubmitSeriesInfoView infoView;

    public SubmitSeriesAuthorTalkView authorTalkView;

    public SubmitSeriesPublishTimeView publishTimeView;

    public HappyButton submitButton;

    /**
     * Source of the ids, title and content sent on submit; without it submitSeries sends nothing.
     */
    public MyDraftDataModel draftModel;

    /**
     * Optional series data from "INTENT_IS_EXTRA_SERIES_DATA". When absent it is replaced by a new
     * SeriesArticleModel, so the child views always get an object.
     */
    public SeriesArticleModel seriesArticle;

    /**
     * Set before the request and cleared only in onFailed. While a request is pending or after
     * success, further taps send nothing.
     */
    public boolean submitting = false;

    private void initData() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick(SubmitSeriesActivity.this);
            }
        });

        Intent intent = getIntent();

        if (intent.hasExtra("INTENT_IS_SERIES_DATA")) {
            Serializable serializable = intent.getSerializableExtra("INTENT_IS_SERIES_DATA");
            if (serializable != null && serializable instanceof MyDraftDataModel) {
                draftModel = (MyDraftDataModel) serializable;
            }
        }

        // Built even without a draft so bindData always receives a model. Its wa id, tag id and
        // tag name come from the draft's activity fields.
        EditorActivityModel activityModel = new EditorActivityModel();
        if (draftModel != null) {
            titleView.setText(draftModel.getSeriesName());
            activityModel.setWaId(draftModel.activityWaId);
            activityModel.setTagId(draftModel.activityTagId);
            activityModel.setTagName(draftModel.activityName);
        }

        if (intent.hasExtra("INTENT_IS_EXTRA_SERIES_DATA")) {
            Serializable serializable = intent.getSerializableExtra("INTENT_IS_EXTRA_SERIES_DATA");
            if (serializable != null && serializable instanceof SeriesArticleModel) {
                seriesArticle = (SeriesArticleModel) serializable;
                activityModel.setWaId(draftModel.activityWaId);
                activityModel.setTagId(draftModel.activityTagId);
                activityModel.setTagName(draftModel.activityName);
            }
        }

        if (seriesArticle == null) {
            seriesArticle = new SeriesArticleModel();
        }

        infoView.bindData(this, seriesArticle, activityModel);

        publishTimeView.setData(seriesArticle);

        // prefer the draft's cover, else the series' portrait cover
        ImageAttach imageAttach = new ImageAttach();
        // The draft cover wins when StringUtils.isValidText accepts it; otherwise the series'
        // portrait cover attachment is used.
        if (draftModel != null && StringUtils.isValidText(draftModel.getCover())) {
            imageAttach.setUrl(draftModel.getCover());
        } else if (seriesArticle != null) {
            imageAttach = seriesArticle.getPortraitCover();
        }

        // A blank URL goes through CommonUtils.fixAttachUrl before the thumbnail URL is built from
        // it.
        if (StringUtils.isBlank(imageAttach.getUrl())) {
            CommonUtils.fixAttachUrl(imageAttach);
        }

        // The thumbnail width is 112dp, converted to pixels by CommonUtils.dpToPx.
        String url = ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(),
                CommonUtils.dpToPx(112));

        Glide.with(this)
                .load(url)
                .into(coverImage);

    }

    private void initView() {
        rootLayout = find(R.id.cl_submit_series_root);

        navBar = find(R.id.nv_submit_series);
        // The whole top bar acts as back: a tap anywhere on it finishes the screen.
        navBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        coverImage = findViewById(R.id.iv_series_cover);

        titleView = findViewById(R.id.tv_series_title);

        infoView = findViewById(R.id.submit_series_info);

        authorTalkView = findViewById(R.id.submit_series_author_talk);

        publishTimeView = findViewById(R.id.submit_series_publish_time);


        submitButton = find(R.id.btn_submit);
        // Gradient background running from #00E3C1 on the left to #00C2D6 on the right.
        submitButton.setBackgroundDrawable(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"),
                CommonUtils.dpToPx(20), GradientDrawable.Orientation.LEFT_RIGHT));

        //底部安全区适配
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // Only the bottom padding is set, to the system bars' bottom inset, so the submit
                // button sits above the navigation bar. The insets are then consumed so child
                // views do not apply them again.
                Insets androidXInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(0, 0, 0, androidXInsets.bottom);

                return insets.consumeSystemWindowInsets();
            }
        });
        // From API 29 the system may draw a contrast scrim behind the navigation bar; turning it
        // off keeps the color that ImmersionBar sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
    }

    /**
     * Static forwarder used by the submit button and by the retry action in the failure dialog.
     */
    public static void onSubmitClick(SubmitSeriesActivity submitSeriesActivity) {
        submitSeriesActivity.submitSeries();
    }

    /**
     * At night the bars are #191919 with light icons, and by day #ffffff with dark icons. The rest
     * reapplies ThemeManager colors to this screen and its three child views.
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
        titleView.setTextColor(ThemeManager.getThemeColor("#313131", "#666666"));
        submitButton.setTextColor(ThemeManager.white);

        infoView.applyTheme();
        authorTalkView.updateTheme();
        publishTimeView.applyTheme();

    }

    public static SeriesArticleModel getSeriesArticle(SubmitSeriesActivity submitSeriesActivity) {
        return submitSeriesActivity.seriesArticle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored, including a 10094 from the success screen, so that
        // screen has to return an intent for this one to close.
        if (data == null) return;

        super.onActivityResult(requestCode, resultCode, data);

        // 10094 comes from the success screen started after a successful submit. Passing the code
        // up and finishing closes this screen as well.
        if (requestCode == 10094) {
            setResult(10094, new Intent());
            finish();
        } else {
            infoView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_series);
        initView();
        initData();
        refreshTheme();
    }

    /**
     * Does nothing when infoView reports incomplete info, when there is no draft, or while
     * submitting is true.
     */
    public final void submitSeries() {
        if (!infoView.isInfoComplete()) {
            return;
        }

        if (draftModel != null && !submitting) {
            submitting = true;
            ToastUtils.showLoading(this, "提交中");

            final int bookId = draftModel.bookId;
            final int articleId = draftModel.articleid;
            final String prefix = draftModel.getPrefix();
            final String title = draftModel.title;
            final String content = draftModel.getContent();
            final String publishTime = publishTimeView.getPublishTime();
            // Author talk is sent only when the view reports valid content; otherwise an empty
            // string is sent.
            final String authorTalk = authorTalkView.hasValidContent() ? authorTalkView.getContent() : "";

            BookApi.saveChapter(bookId, articleId, prefix, title, content, 1, publishTime, authorTalk, new DislikeDataCallback() {
                @Override
                public void onDataSuccessGet(Map<Object, Object> dataMap) {
                    // On success the stored last-series-edit state is cleared and
                    // MyWriteActivity's auto-save-before-finish flag is turned off. submitting
                    // stays true, so this screen cannot submit again.
                    AppPrefs.clearLastSeriesEdit();
                    MyWriteActivity.needAutoSaveBeforeFinish = false;

                    ToastUtils.hideLoading(SubmitSeriesActivity.this);

                    // An anonymous HashMap subclass with an instance initializer fills the event
                    // parameters inline.
                    EventTracker.logEventWithParams("editorclick", new HashMap<String, String>() {
                        {
                            put("functionname", "投稿成功");
                            put("articleType", "连载");
                        }
                    });

                    Intent intent = new Intent(SubmitSeriesActivity.this, SubmitSeriesSuccessActivity.class);
                    intent.putExtra("INTENT_IS_SERIES_DATA", getSeriesArticle(SubmitSeriesActivity.this));
                    // Started for a result so that its return with 10094 reaches onActivityResult.
                    startActivityForResult(intent, 10094);
                }

                @Override
                public void onFailed(int status) {
                    // Reset so that the dialog's retry can pass the guard in submitSeries.
                    submitting = false;

                    ToastUtils.hideLoading(SubmitSeriesActivity.this);

                    // The title shows the failure status, so status 500 gives "发布失败[500]". "继续编辑"
                    // closes this screen, and "再试一次" runs submitSeries again through
                    // onSubmitClick.
                    DialogUtil.showDialog(
                            SubmitSeriesActivity.this,
                            "发布失败[" + status + "]",
                            "发布失败了，已为你保存为草稿。",
                            "继续编辑",
                            new DialogUtil.DialogAction() {
                                @Override
                                public void onAction() {
                                    finish();
                                }
                            },
                            new String[]{"再试一次"},
                            new DialogUtil.DialogAction[]{
                                    new DialogUtil.DialogAction() {
                                        @Override
                                        public void onAction() {
                                            onSubmitClick(SubmitSeriesActivity.this);
                                        }
                                    }
                            }
                    );
                }
            });
        }
    }



}
