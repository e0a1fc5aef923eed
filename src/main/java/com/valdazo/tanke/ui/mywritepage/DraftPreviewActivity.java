/*
 * Shows a read-only preview of one saved draft version and lets the user restore it. readIntent
 * takes a DraftHistoryListModel and optional series extras from the launching Intent. initData
 * then either renders that model at once or first fetches the version from the server and replaces
 * the model with the response. showDraft fills the header on the calling thread and parses the
 * HTML body on a new thread, whose result comes back through contentHandler to handleMessage.
 * Confirming a restore logs an event, broadcasts the model locally under "RESTORE_DRAFT" and
 * closes the screen.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.DraftHistoryListModel;
import com.valdazo.tanke.ui.money.MyIncomeActivity;
import com.valdazo.tanke.ui.vipArea.WeakHandler;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.view2.CenteredImageSpan;

import java.util.HashMap;
import java.util.Locale;

import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.util.ViewUtils;

import org.apache.http.HttpException;

import app.model2.EventTracker;

import app.api.ArticleApi2;

import dialog.DialogUtil;

import api.ResponseCallback;
import api.Result;

import toast.ToastUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public class DraftPreviewActivity extends SwipeBackActivity implements WeakHandler.MessageListener {

    /**
     * What code for messages that carry rendered content; handleMessage ignores any other code.
     */
    public static final int MSG_CONTENT = 0;
    /**
     * Built with this activity as its MessageListener, so sendContent can hand the worker thread's
     * result over to handleMessage instead of touching tvContent from that thread.
     */
    public final WeakHandler        contentHandler = new WeakHandler(this);

    @BindView(R.id.rl_top_bar)
    RelativeLayout     rlTopBar;
    @BindView(R.id.iv_finish)
    ImageView          ivBack;
    @BindView(R.id.tv_save_time)
    TextView           tvSaveTime;
    @BindView(R.id.tv_word_count)
    TextView           tvWordCount;
    @BindView(R.id.tv_restore)
    TextView           tvRestore;
    @BindView(R.id.tv_title)
    TextView           tvTitle;
    @BindView(R.id.tv_content)
    TextView           tvContent;
    @BindView(R.id.ll_draft_preview_root)
    LinearLayout       llRoot;
    @BindView(R.id.rl_series_name)
    RelativeLayout     rlSeriesName;//连载名称栏
    @BindView(R.id.tv_select_series)
    TextView           tvSeriesName;//连载名称
    @BindView(R.id.tv_select_series_chapter)
    TextView           tvSeriesChapter;//连载章节名
    @BindView(R.id.divider_series)
    View               dividerSeries;//分隔线

    /**
     * Copied from draftModel in readIntent and passed to the version-content request; the later
     * model replacement does not update them.
     */
    public int articleId;
    public int vid;
    public String seriesName;//连载名称

    /**
     * Only forwarded as the "restoretype" event parameter when a restore is confirmed.
     */
    public String restoreType;//还原类型

    public String seriesChapter;//连载章节名
    /**
     * Set from the Intent, then possibly replaced by the server's versionInfo; it is also the
     * object sent in the restore broadcast.
     */
    public DraftHistoryListModel draftModel;

    private void showDraft() {
        if (draftModel == null) {
            return;
        }
        tvTitle.setText(draftModel.getTitle());
        // Locale.CHINA fixes how the number is formatted; for example, a count of 1200 yields
        // "1200字".
        tvWordCount.setText(String.format(Locale.CHINA, "%d字", draftModel.getWordCount()));
        tvSaveTime.setText(String.format("保存时间：%s", TimeUtils.formatFullDateTime(draftModel.getUpdateTime())));
        // Parsing the HTML body may be slow, so it runs off the calling thread; renderContent
        // reports back through sendContent.
        new Thread(this::renderContent).start();
    }

    private void initData() {
        if (draftModel == null) {
            return;
        }
        // With a vid of 0 the model from the Intent is rendered directly and no request is made.
        if (draftModel.getVid() == 0) {
            showDraft();
            return;
        }

        // The loading indicator is hidden in both onError and onResponse.
        ToastUtils.showLoading(this);
        ArticleApi2.getArticleVersionContent(articleId, vid, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                ToastUtils.hideLoading(DraftPreviewActivity.this);
                ToastUtils.showToast(DraftPreviewActivity.this, "加载失败，请稍后重试");
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.hideLoading(DraftPreviewActivity.this);
                JSONObject jsonObject = JSON.parseObject(result.data);
                // Only a parsed object with a true "success" flag and a "versionInfo" key is
                // shown; any other body just hides the loading indicator, with no toast.
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success") && jsonObject.containsKey("versionInfo")) {
                    draftModel = JSON.parseObject(jsonObject.getString("versionInfo"), DraftHistoryListModel.class);
                    showDraft();
                }
            }
        });


    }

    /**
     * Reads the current ThemeManager colors; called once in onCreate, after the views are bound.
     */
    private void refreshTheme() {
        tvSaveTime.setTextColor(ThemeManager.getPlaceholderColor());
        tvWordCount.setTextColor(ThemeManager.getPlaceholderColor());

        llRoot.setBackgroundColor(ThemeManager.getInputBgColor());

        tvTitle.setTextColor(ThemeManager.getSecondaryTextColor());

        tvContent.setTextColor(ThemeManager.getHintColor());

        tvSeriesName.setTextColor(ThemeManager.getSecondaryTextColor());
        tvSeriesChapter.setTextColor(ThemeManager.getSecondaryTextColor());


        rlTopBar.setBackgroundColor(ThemeManager.getNightBgColor());

        dividerSeries.setBackgroundColor(ThemeManager.getNightSurfaceColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_preview);
        // Must run before readIntent, which sets layout params and text on bound views.
        ButterKnife.bind(this);

        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);

        // Runs before initData because initData depends on draftModel, vid and articleId set here.
        readIntent(getIntent());
        ViewUtils.raiseElevation(rlTopBar);
        refreshTheme();
        initData();
    }

    private void readIntent(Intent intent) {
        // Without the "draftModel" extra the activity calls finish().
        if (intent == null || !intent.hasExtra("draftModel")) {
            finish();
            return;
        }
        draftModel = (DraftHistoryListModel) intent.getSerializableExtra("draftModel");

        // A null model or a non-positive article id also calls finish().
        if (draftModel == null || draftModel.getArticleId() <= 0) {
            finish();
            return;
        }

        vid = draftModel.getVid();
        articleId = draftModel.getArticleId();
        seriesChapter = intent.getStringExtra("seriesChapter");
        seriesName = intent.getStringExtra("seriesName");
        restoreType = intent.getStringExtra("restoreType");

        // The cast assumes tvTitle sits in a LinearLayout; the title's top margin is 20dp when the
        // series bar is hidden and 16dp when it is shown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        if (TextUtils.isEmpty(seriesName)) {
            rlSeriesName.setVisibility(View.GONE);
            layoutParams.topMargin = ViewUtils.dpToPx(20);
        } else {
            showSeriesInfo();
            rlSeriesName.setVisibility(View.VISIBLE);
            layoutParams.topMargin = ViewUtils.dpToPx(16);
        }
        tvTitle.setLayoutParams(layoutParams);
    }

    /**
     * 显示连载信息
     */
    public final void showSeriesInfo() {
        // The chapter text gets two trailing spaces before the title span is built.
        if (!StringUtils.isBlank(seriesChapter)) {
            tvSeriesChapter.setText(MyIncomeActivity.initTitleSpan(seriesChapter + "  "));
        }

        if (!StringUtils.isBlank(seriesName)) {
            // The two leading spaces reserve character 0, which the icon span below covers (range
            // 0 to 1).
            SpannableString span = MyIncomeActivity.initTitleSpan("  " + seriesName + " ");
            Drawable drawable = ContextCompat.getDrawable(this, ThemeManager.isNightTheme ? R.drawable.icon_lianzai_night : R.drawable.icon_lianzai);
            if (drawable != null) {
                // The icon is drawn as a 20dp square.
                drawable.setBounds(0, 0, ViewUtils.dpToPx(20), ViewUtils.dpToPx(20));
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                span.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvSeriesName.setText(span);
        }
    }


    public final void sendContent(SpannableStringBuilder content) {
        Message message = contentHandler.obtainMessage(MSG_CONTENT);
        message.obj = content;
        message.sendToTarget();
    }

    /**
     * Runs on the thread started in showDraft; passes the body, the fixed value 320, the update
     * time and sendContent as the callback.
     */
    public final void renderContent() {
        HtmlParser.parseHtml(this, draftModel.getContent(), 320, draftModel.getUpdateTime(), this::sendContent);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_CONTENT) {
            SpannableStringBuilder content = (SpannableStringBuilder) msg.obj;
            tvContent.setText(content);
        }
    }

    @OnClick({R.id.iv_finish, R.id.tv_restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_restore:

                // The dialog has a single confirm action; "取消" only dismisses it.
                DialogUtil.showDialog(this, null, "确认还原到这个版本吗", "取消", null, new String[]{"确定"}, new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
                    @Override
                    public void onClick() {
                        // The article type is "连载" when a series name was given, otherwise "短篇".
                        EventTracker.logEventWithParams("article_restore", new HashMap<String, String>() {
                            {
                                put("articletype", TextUtils.isEmpty(seriesName) ? "短篇" : "连载");
                                put("restoretype", restoreType);
                            }
                        });
                        Intent intent = new Intent();
                        intent.setAction("RESTORE_DRAFT");
                        intent.putExtra("draftModel", draftModel);
                        // Uses the application-wide LocalBroadcastManager, so any receiver
                        // registered for "RESTORE_DRAFT" gets the model before this screen
                        // finishes.
                        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                        DraftPreviewActivity.this.finish();
                    }
                }});
                break;
        }

    }
}
