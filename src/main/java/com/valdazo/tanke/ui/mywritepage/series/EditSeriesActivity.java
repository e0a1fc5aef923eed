/*
 * Edits an existing series' info. initView finds the cover view and items view, initData fills
 * them from the SeriesArticleModel passed in the intent, and refreshTheme colors them. Saving
 * validates the cover URL, name, brief, category and tags read from those two views, then sends
 * them with the series' book id through BookApi.saveBook. On success the screen returns result
 * code 40006 and finishes. On failure it hides the loading toast and shows an error. Every
 * activity result that carries data is forwarded to both child views.
 */
package com.valdazo.tanke.ui.mywritepage.series;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.series.create.CreateSeriesCoverView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesItemsView;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.io.Serializable;
import java.util.Map;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import toast.ToastUtils;

public class EditSeriesActivity extends SwipeBackActivity {

    public ConstraintLayout rootLayout;
    public UINavigationView navigationView;
    public CreateSeriesCoverView coverView;
    public EditSeriesItemsView itemsView;
    /**
     * Read from the intent and defaults to true when the extra is absent; it is passed to the
     * items view when binding.
     */
    public boolean hasChapters;

    public ConstraintLayout errorMsgLayout;
    public SeriesArticleModel seriesArticle; //修改信息时候带进来的数据

    public static final String INTENT_IS_SERIES_HAS_CHAPTERS = "INTENT_IS_SERIES_HAS_CHAPTERS";

    /**
     * Binds into coverView and itemsView, so initView must already have run. If the extra is
     * missing or is not a SeriesArticleModel, seriesArticle stays null and nothing is bound, and a
     * later save shows the generic error toast.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_IS_SERIES_DATA")) {
            Serializable serializable = getIntent().getSerializableExtra("INTENT_IS_SERIES_DATA");
            if (serializable != null && serializable instanceof SeriesArticleModel) {
                seriesArticle = (SeriesArticleModel) serializable;
            }
        }

        hasChapters = intent.getBooleanExtra(INTENT_IS_SERIES_HAS_CHAPTERS, true);

        if (seriesArticle == null) return;

        coverView.bindCover(this, seriesArticle.getPortraitCover().getUrl(), seriesArticle.getSigned());

        itemsView.setSeriesData(this, seriesArticle, hasChapters);

        // status -1: the work info did not pass review
        if (seriesArticle.getStatus() == -1) {
            showErrorState(true);
        }
    }

    private void initView() {
        // Bars follow the night theme: #191919 with light icons at night, #ffffff with dark icons
        // by day.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        navigationView = find(R.id.nv_edit_series);
        navigationView.setTitle(R.string.work_info);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Text-only save action, since getIconDrawable returns null. A click goes through the
        // static onSaveClick into saveSeries.
        navigationView.addAction(new UINavigationView.TextItem(getString(R.string.save_button), false, ThemeManager.darkGreen) {
            @Override
            public void onItemClick(View view) {
                onSaveClick(EditSeriesActivity.this);
            }

            @Override
            public Drawable getIconDrawable() {
                return null;
            }
        });
        CommonUtils.resetElevation(navigationView);

        rootLayout = findViewById(R.id.cl_edit_series_root);
        coverView = findViewById(R.id.edit_series_cover_view);
        itemsView = findViewById(R.id.edit_series_items);
    }

    /**
     * Static forwarder so the anonymous action can call saveSeries on the given activity.
     */
    public static void onSaveClick(EditSeriesActivity editSeriesActivity) {
        editSeriesActivity.saveSeries();
    }


    /**
     * Needs the views from initView; each child view reapplies its own theme colors.
     */
    private void refreshTheme() {
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);

        coverView.applyTheme();

        itemsView.applyTheme();
    }

    public static SeriesArticleModel getSeriesArticle(EditSeriesActivity editSeriesActivity) {
        return editSeriesActivity.seriesArticle;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data intent is dropped before it reaches super or either child view.
        if (data == null) return;

        super.onActivityResult(requestCode, resultCode, data);
        // Both child views receive every remaining result with the same request and result codes.
        itemsView.handleActivityResult(requestCode, resultCode, data);
        coverView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView finds the views that initData binds and refreshTheme colors.
        setContentView(R.layout.activity_edit_series);
        initView();
        initData();
        refreshTheme();
    }

    /**
     * Album picking is delegated to the cover view.
     */
    @Override
    public void openAlbum() {
        coverView.pickFromAlbum();
    }

    /**
     * Checks run in order and stop at the first failure. If nothing changed in either view, a
     * "please rewrite" toast is shown. A blank cover URL returns silently. A blank name or brief,
     * a category id of 0 or less, or missing tags each show a toast naming the missing field.
     */
    public final void saveSeries() {
        if (!coverView.hasCoverChanged() && !itemsView.hasUnsavedChanges()) {
            ToastUtils.showToast(this, getString(R.string.please_rewrite));
            return;
        }

        String newCoverImageUrl = coverView.getCoverImageUrl();
        if (StringUtils.isBlank(newCoverImageUrl)) {
            return;
        }

        // The cover is sent as a JSON string with fixed width and height, so a URL u gives {"w":
        // 942,"h": 1290,"url":"u"}.
        String signature =
                "{\"w\": " + 942 + "," +
                        "\"h\": " + 1290 + "," +
                        "\"url\":" + '\"' + newCoverImageUrl + '\"' + "}";

        String seriesName = itemsView.getSeriesName();
        if (StringUtils.isBlank(seriesName)) {
            ToastUtils.showToast(this, "名称未填写");
            return;
        }

        String seriesBrief = itemsView.getSeriesBrief();
        if (StringUtils.isBlank(seriesBrief)) {
            ToastUtils.showToast(this, "简介未填写");
            return;
        }

        int categoryId = itemsView.getSeriesCategoryId();
        if (categoryId <= 0) {
            ToastUtils.showToast(this, "类型未选择");
            return;
        }

        String seriesTags = itemsView.getSeriesTagIdsString();

        // Tags pass when either selected tag ids or custom tag text is present.
        if (StringUtils.isBlank(seriesTags)
                && TextUtils.isEmpty(itemsView.getCustomizeTagString())) {
            ToastUtils.showToast(this, "标签未选择");
            return;
        }

        // The completion flag is sent as 1 when the items view marks the series ended, otherwise
        // 0.
        int isDone = itemsView.getIsEnd() ? 1 : 0;

        // The activity defaults to the series' first writing activity; a non-null choice from the
        // items view replaces it.
        EditorActivityModel activityModel = null;
        if (this.seriesArticle != null
                && this.seriesArticle.getWritingActivities() != null
                && this.seriesArticle.getWritingActivities().size() > 0) {
            activityModel = this.seriesArticle.getWritingActivities().get(0);
        }

        EditorActivityModel temp = itemsView.getActivityTopicModel();
        if (temp != null) {
            activityModel = temp;
        }

        // Without seriesArticle there is no book id to save under, so only an error toast is shown
        // and no request is made.
        if (this.seriesArticle != null) {
            ToastUtils.showLoading(this, getString(R.string.wait_msg));

            BookApi.saveBook(this.seriesArticle.getBookId(), seriesName, signature, seriesBrief, categoryId,
                    seriesTags, itemsView.getCustomizeTagString(), isDone, activityModel, -1, new DislikeDataCallback() {
                        @Override
                        public void onDataSuccessGet(Map<Object, Object> dataMap) {
                            ToastUtils.hideLoading(EditSeriesActivity.this);
                            CommonUtils.showShortToast("修改成功");

                            Intent intent = new Intent();
                            intent.putExtra("SeriesArticleModel", seriesArticle);
                            // The caller receives code 40006 with this activity's seriesArticle
                            // under the key "SeriesArticleModel".
                            setResult(40006, intent);
                            finish();
                        }

                        @Override
                        public void onFailed(int status) {
                            ToastUtils.hideLoading(EditSeriesActivity.this);
                            ToastUtils.showTypedToast(EditSeriesActivity.this, getResources().getString(R.string.tip_data_error), ToastUtils.ToastType.Clear);
                        }
                    });
        } else {
            ToastUtils.showToast(this, getString(R.string.error));
        }

    }

    /**
     * A ViewStub can be inflated only once, so the inflated layout is cached in errorMsgLayout and
     * reused on later calls. Passing false hides the layout only if it was inflated before.
     */
    public final void showErrorState(boolean toShow) {
        if (toShow) {
            if (errorMsgLayout == null) {
                ViewStub viewStub = findViewById(R.id.vs_error_msg);
                errorMsgLayout = (ConstraintLayout) viewStub.inflate();
            }

            // An alpha of 20 out of 255 gives a faint red-orange tint behind the message.
            errorMsgLayout.setBackgroundColor(Color.argb(20, 249, 95, 66));

            ImageView iconImageView = errorMsgLayout.findViewById(R.id.iv_error_icon);

            TextView titleTextView = errorMsgLayout.findViewById(R.id.tv_error_msg);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            titleTextView.setText(R.string.work_info_edit_not_pass);
        } else if (errorMsgLayout != null) {
            errorMsgLayout.setVisibility(View.GONE);
        }
    }

}
