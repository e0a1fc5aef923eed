/*
 * Shows the confirmation screen after a series is submitted: it reads the submitted
 * SeriesArticleModel from the launching intent, shows its cover and book name, and offers three
 * follow-ups. Those are opening the series after reloading it from the server, opening works
 * management, or editing the series. onCreate calls initView, then initData, then refreshTheme,
 * and the two later steps depend on the views found in initView. Both the back key and the
 * navigation bar's left button leave through finishWithResult, so the caller always gets the same
 * result code. An extra navigation action opens a detail page for a welfare article.
 */
package com.valdazo.tanke.ui.mywritepage.series;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mywritepage.WorksManagerActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.NiceImageView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.model2.BenefitCounts;
import app.model2.EventTracker;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import java.io.Serializable;
import java.util.Map;

import router.SeriesRouter;

public class SubmitSeriesSuccessActivity extends SwipeBackActivity {
    public UINavigationView navigationView;
    public NiceImageView coverImage;
    public TextView titleText;
    public HappyButton createMoreButton;
    public HappyButton lookDetailButton;
    public TextView tipText;
    public TextView editText;
    public ConstraintLayout rootLayout;
    /**
     * Stays null when the intent lacks the extra or holds another type; initData then returns
     * before any click listener is set, so the three open methods are not reachable from the
     * buttons.
     */
    public SeriesArticleModel seriesArticle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_series_success);
        // Must run first: initData and refreshTheme both dereference the views assigned here.
        initView();

        initData();
        refreshTheme();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a press acts. Repeats from a held key are swallowed, and
            // true is returned either way, so the default back handling, a plain finish without a
            // result, never runs.
            if (event.getRepeatCount() == 0) {
                finishWithResult();
            }
            return true;
        }
        // Other key codes reach the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        // Bar colors and icon darkness are read from ThemeManager.isNightTheme once, at creation;
        // dark icons are used only in the day theme.
        ImmersionBar.with(this).fitsSystemWindows(true).
                statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont((!ThemeManager.isNightTheme), 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        navigationView = (UINavigationView) find(R.id.nv_submit_series);
        navigationView.setTitle(R.string.mywrite_publish_success_title);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(v -> finishWithResult());
        UINavigationView.IconItem searchItem = new UINavigationView.IconItem(getResources().getDrawable(R.drawable.icon_lianzaifuli)) {
            @Override
            public void onItemClick(View v) {
                Intent intent = new Intent(SubmitSeriesSuccessActivity.this, DetailActivity.class);
                int articleId = AppPrefs.getBookWelfareArticleId();
                // A stored id is used only when positive; zero or a negative value falls back to
                // the fixed id 9603203.
                articleId = articleId > 0 ? articleId : 9603203;
                intent.putExtra("articleId", articleId);
                intent.putExtra("articleType", 1);
                intent.putExtra("rcmdSource", "rcmd_source_buildin_5");
                intent.putExtra("appSceneType", 279);
                startActivity(intent);
            }
        };
        navigationView.addAction(searchItem);
        CommonUtils.resetElevation(navigationView);

        rootLayout = (ConstraintLayout) find(R.id.cl_submit_series_root);

        coverImage = (NiceImageView) find(R.id.niv_series_cover);

        createMoreButton = (HappyButton) find(R.id.btn_create_more);

        lookDetailButton = (HappyButton) find(R.id.btn_look_detail);

        titleText = (TextView) find(R.id.tv_series_title);

        tipText = (TextView) find(R.id.tv_series_tip);

        editText = (TextView) find(R.id.tv_edit_series);

        // The create button gets a left-to-right gradient with 20dp corners, and the detail button
        // gets a stroked outline with the same radius.
        createMoreButton.setBackgroundDrawable(ThemeManager.createGradientDrawable(
                Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"),
                CommonUtils.dpToPx(20), GradientDrawable.Orientation.LEFT_RIGHT));
        lookDetailButton.setBackgroundDrawable(ThemeManager.createStrokeCircleDrawable(CommonUtils.dpToPx(20)));
    }

    private void refreshTheme() {
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        titleText.setTextColor(ThemeManager.getThemeColor("#313131", "#a0a0a0"));
        editText.setTextColor(ThemeManager.getThemeColor("#959595", "#666666"));
        createMoreButton.setTextColor(ThemeManager.white);
        StringBuilder tip = new StringBuilder();
        tip.append("审核时间为工作日9:00-18:00");
        tip.append("\n");
        tip.append("审核结果会发送到【消息】");
        tip.append("\n");
        tip.append("也可在【作品管理】查看章节审核状态");
        // Each BenefitCounts holds start and end offsets computed as lengths of prefixes of the
        // tip text. They line up only while these literals, including the "\n", match what was
        // appended above. The first range spans the whole first line, starting at 0. The second
        // spans the bracketed word ending line two, and the third the bracketed word in line
        // three.
        SpannableString spannableString = SpanUtils.applyColorSpans(tip.toString(),
                new BenefitCounts(0, "审核时间为工作日9:00-18:00".length(), ThemeManager.getThemeColor("#959595", "#666666")),
                new BenefitCounts("审核时间为工作日9:00-18:00\n审核结果会发送到".length(), "审核时间为工作日9:00-18:00\n审核结果会发送到【消息】".length(), ThemeManager.getThemeColor("#959595", "#666666")),
                new BenefitCounts("审核时间为工作日9:00-18:00\n审核结果会发送到【消息】\n也可在".length(), "审核时间为工作日9:00-18:00\n审核结果会发送到【消息】\n也可在【作品管理】".length(), ThemeManager.getThemeColor("#959595", "#666666")));
        // This lighter base color applies only to text outside the three spans, which keep the
        // darker grey.
        tipText.setTextColor(ThemeManager.getThemeColor("#C7C7C7", "#666666"));
        tipText.setText(spannableString);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_IS_SERIES_DATA")) {
            Serializable serializableExtra = intent.getSerializableExtra("INTENT_IS_SERIES_DATA");
            // instanceof is already false for null, so the test only requires a
            // SeriesArticleModel.
            if (serializableExtra != null && serializableExtra instanceof SeriesArticleModel) {
                seriesArticle = (SeriesArticleModel) serializableExtra;
            }
        }
        if (seriesArticle == null) {
            return;
        }

        ImageAttach imageSrc = new ImageAttach();
        // When the portrait cover URL is not valid text, an empty ImageAttach goes through
        // CommonUtils.fixAttachUrl, and whatever URL it then holds is used.
        String coverUrl = seriesArticle.getPortraitCover().getUrl();
        if (StringUtils.isValidText(coverUrl)) {
            imageSrc.setUrl(coverUrl);
        } else {
            CommonUtils.fixAttachUrl(imageSrc);
        }
        // Requests a thumbnail 112dp wide, converted to pixels for the current density.
        coverUrl = ImageUrls.thumbnailWidthUrl(imageSrc.getUrl(), CommonUtils.dpToPx(112));
        Glide.with(this).load(coverUrl).into(coverImage);
        titleText.setText(seriesArticle.getBookName());
        createMoreButton.setOnClickListener(v -> {
            openSeriesDetail();
        });

        lookDetailButton.setOnClickListener(v -> {
            openWorksManager();
        });

        editText.setOnClickListener(v -> {
            openEditSeries();
        });
    }

    public final void openSeriesDetail() {
        EventTracker.logAppEvent("event_2177");
        // The series is fetched again by bookId, and the model under "booksItemModel" is handed to
        // the router. onFailed is empty, so a failed fetch leaves the screen unchanged.
        BookApi.getWorkBook(seriesArticle.bookId, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(Map<Object, Object> objectObjectMap) {
                SeriesArticleModel  model = (SeriesArticleModel) objectObjectMap.get("booksItemModel");
                SeriesRouter.openSeries(SubmitSeriesSuccessActivity.this, model);
            }
            @Override
            public void onFailed(int errno) {}
        });
    }

    public final void openWorksManager() {
        EventTracker.logAppEvent("event_2178");
        Intent worksManager = new Intent(this, WorksManagerActivity.class);
        worksManager.putExtra("INTENT_ENTER_INDEX_INT", 2);
        startActivity(worksManager);
        // A second event is logged through the application instance after the activity has
        // started.
        EventTracker.logEvent(TankeApplication.getInstance(), "event_2093");
    }

    public final void openEditSeries() {
        EventTracker.logAppEvent("event_2179");
        Intent intent = new Intent(this, EditSeriesActivity.class);
        // Passes the model under the same extra key this screen reads, so the edit screen receives
        // the object this screen was given.
        intent.putExtra("INTENT_IS_SERIES_DATA", seriesArticle);
        startActivity(intent);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // An empty intent is sent with code 10094, so the caller's onActivityResult can tell that
        // this screen was closed.
        setResult(10094, intent);
        finish();
    }
}
