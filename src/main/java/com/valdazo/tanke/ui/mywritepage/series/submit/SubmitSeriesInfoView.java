/*
 * Shows a series' category, topics and brief as a summary row, and opens SubmitSeriesInfoDialog to
 * edit them. bindData fills the row from a SeriesArticleModel and then calls requestForumInfo,
 * which loads the category and topic lists through ForumInfoLoader; when all three fields are
 * empty, the dialog opens by itself once that load succeeds. The dialog reports back through
 * onSeriesSubmit, which updates the labels at once and saves with BookApi.saveBook. On success the
 * server's values are copied into article; on failure bindData redraws the row from article.
 * isInfoComplete checks the article fields rather than the labels, and the host must pass activity
 * results in through handleActivityResult so that they reach the dialog.
 */
package com.valdazo.tanke.ui.mywritepage.series.submit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import advert.ForumInfoLoader;
import advert.TagCategory;
import advert.TopicSubject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;

import java.util.ArrayList;
import java.util.Map;

import app.api.BookApi;
import app.api.DislikeDataCallback;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import toast.ToastUtils;

// 作品信息
public class SubmitSeriesInfoView extends ConstraintLayout implements SubmitSeriesInfoDialog.OnSeriesSubmitListener {
    public Context context;
    public ActivityBase activity;

    public ConstraintLayout briefLayout; // 跳转到信息编辑
    public ImageView categoryIcon; // 连载频道
    public TextView categoryText;
    public ImageView tagsIcon; // 连载话题
    public TextView tagsText;
    public ImageView briefIcon; // 写简介
    public TextView briefContentText;
    public TextView briefTitleText;
    public ImageView addIcon; // 补全信息
    public TextView addText;

    public ArrayList<TagCategory> categories;
    public ArrayList<TopicDetailModel> topicDetails;
    public EditorActivityModel editorModel;
    public SeriesArticleModel article;
    /**
     * True once the forum lists have loaded, which stops later calls from loading again; a failed
     * load leaves it false, so the next call tries again.
     */
    public boolean dataLoaded;

    public SubmitSeriesInfoDialog infoDialog;

    public SubmitSeriesInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        applyTheme();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_submit_series_info, this);
        categoryIcon = findViewById(R.id.iv_info_category);
        categoryText = findViewById(R.id.tv_info_category);
        tagsIcon = findViewById(R.id.iv_info_tags);
        tagsText =  findViewById(R.id.tv_info_tags);
        briefIcon = findViewById(R.id.iv_info_brief);
        briefTitleText = findViewById(R.id.tv_info_brief);
        briefContentText = findViewById(R.id.tv_brief_content);
        addIcon = findViewById(R.id.iv_info_add);
        addText = findViewById(R.id.tv_info_add);

        briefLayout = findViewById(R.id.cl_info_btn);
        briefLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog();
            }
        });

    }

    private void showInfoDialog() {
        // The dialog edits article, so nothing opens until bindData has supplied a non-null
        // article.
        if (article == null) {
            return;
        }

        if (infoDialog == null) {
            infoDialog = new SubmitSeriesInfoDialog(context);
        }

        // The dialog may be new after resetInfoState, so its listener and data are set again
        // before every show.
        infoDialog.setSubmitListener(this);

        // 已创建dialog，重新绑定数据
        infoDialog.bindData(activity, article, categories, topicDetails);

        infoDialog.show();
    }

    @Override
    public void onSeriesSubmit(String brief, int categoryId, String categoryName, String tag1Id, String tag2Id, EditorActivityModel tagModel, String tagString) {
        // Switches the row to its filled style and drops the cached dialog, so the next tap builds
        // a fresh one.
        resetInfoState();

        updateBrief(brief);

        categoryText.setText(categoryName);

        // 话题
        tagsText.setText(tagString);

        // 更新到作品
        if (tagModel != null) {
            // A null tagModel keeps the previous editorModel. The save below still receives the
            // value that was passed in, even when it is null.
            editorModel = tagModel;
        }

        // A JSON description with fixed w and h values and the URL of the article's portrait
        // cover; this needs getPortraitCover to return a cover.
        String bookDesc = "{\"w\": 942,\"h\": 1290,\"url\":\"" + article.getPortraitCover().getUrl() + "\"}";

        // 上传作品信息
        BookApi.saveBook(article.getBookId(), article.getBookName(), bookDesc, brief, categoryId, tag1Id, tag2Id, 0, tagModel, -1, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(Map<Object, Object> map) {
                // The saved book comes back under the "booksItemModel" key. Its category, tags and
                // brief replace those in article, which isInfoComplete later reads.
                SeriesArticleModel itemModel = (SeriesArticleModel) map.get("booksItemModel");
                article.setCategoryId(itemModel.categoryId);
                article.setCategoryName(itemModel.categoryName);
                article.setTagInfos(itemModel.getTagInfos());
                article.setBrief(itemModel.brief);
                CommonUtils.showShortToast("修改成功");
            }

            @Override
            public void onFailed(int iStatusCode) {
                CommonUtils.showShortToast("修改失败");
                // Because article still holds its values from before the edit, rebinding restores
                // the labels to those values. It can also reopen the dialog if all three fields
                // are still empty.
                SubmitSeriesInfoView.this.bindData(SubmitSeriesInfoView.this.activity, SubmitSeriesInfoView.this.article, SubmitSeriesInfoView.this.editorModel);
            }
        });
    }

    /**
     * Returns false without a toast when no article is bound. Otherwise it checks category, tags
     * and brief in that order, stops at the first one missing, and shows the same toast for each.
     */
    public boolean isInfoComplete() {
        if (article == null) {
            return false;
        }

        // A categoryId of zero or below counts as no category chosen.
        if (article.categoryId <= 0) {
            ToastUtils.showToast(context, getResources().getString(R.string.prease_input_work_info));
            return false;
        }

        if (article.getTagInfos() == null || article.getTagInfos().isEmpty()) {
            ToastUtils.showToast(context, getResources().getString(R.string.prease_input_work_info));
            return false;
        }

        if (StringUtils.isBlank(article.getBrief())) {
            ToastUtils.showToast(context, getResources().getString(R.string.prease_input_work_info));
            return false;
        }
        return true;
    }

    public final void requestForumInfo(boolean showDialog) {
        // After a successful load this call does nothing, so a showDialog of true is ignored and
        // the dialog does not open automatically.
        if (!dataLoaded) {
            dataLoaded = false;
            new ForumInfoLoader().loadForumInfo(0, 1, new ForumInfoLoader.ForumInfoCallback() {
                @Override
                public void onSuccess(ArrayList<TagCategory> tagCategories, ArrayList<TopicSubject> topicSubjects,
                                      ArrayList<EditorActivityModel> editorActivityModels, ArrayList<TopicDetailModel> topicDetailsList,
                                      int totalCount, int readCount, int pageCount, int pageIndex, int pageNum,
                                      int user, int todaySign, String BookId, String sign, int signState) {
                    // The flag and both lists are set before showInfoDialog runs, so the dialog
                    // gets the loaded categories and topics.
                    dataLoaded = true;

                    categories = tagCategories;
                    topicDetails = topicDetailsList;

                    if (showDialog) {
                        showInfoDialog();
                    }
                }

                @Override
                public void onFailed(int statusCode) {
                    // 获取频道及话题失败
                    dataLoaded = false;
                }
            });
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // When no dialog exists yet, or resetInfoState has cleared it, the result is dropped.
        if (infoDialog != null) {
            infoDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void applyTheme() {
        categoryIcon.setImageResource(ThemeManager.pickByTheme(R.drawable.icon_lianzai_pindao, R.drawable.icon_lianzai_pindao_night));

        tagsIcon.setImageResource(ThemeManager.pickByTheme(R.drawable.icon_lianzai_huati, R.drawable.icon_lianzai_huati_night));

        briefIcon.setImageResource(ThemeManager.pickByTheme(R.drawable.icon_lianzai_jianjie, R.drawable.icon_lianzai_jianjie_night));

        briefContentText.setTextColor(ThemeManager.getThemeColor("#DADADA", "#666666"));

        // This tinted, 12dp-rounded background marks the prompt state; resetInfoState replaces it
        // with a different tint.
        briefLayout.setBackground(ThemeManager.createSolidStrokeDrawable(
                Color.parseColor("#0d0EC2A7"), 0, 0, CommonUtils.dpToPx(12.0F)));
    }

    /**
     * A blank brief shows the have_no_brief title and its icon and hides the content text. A
     * non-blank brief hides both of those and shows only the content.
     */
    public final void updateBrief(String brief) {
        if (StringUtils.isBlank(brief)) {
            briefTitleText.setVisibility(VISIBLE);
            briefIcon.setVisibility(VISIBLE);
            briefTitleText.setText(R.string.have_no_brief);
            briefTitleText.setTextColor(ThemeManager.getThemeColor("#DADADA", "#666666"));

            briefContentText.setVisibility(GONE);
        } else {
            briefTitleText.setVisibility(GONE);
            briefIcon.setVisibility(GONE);
            briefContentText.setVisibility(VISIBLE);
            briefContentText.setTextColor(ThemeManager.getThemeColor("#959595", "#666666"));
            briefContentText.setText(brief);
        }
    }

    /**
     * Moves the row out of its prompt state: the add icon is hidden and the add text changes to
     * work_info_check_edit. infoDialog is set to null, so showInfoDialog creates a new dialog next
     * time.
     */
    public final void resetInfoState() {
        briefLayout.setBackground(ThemeManager.createSolidStrokeDrawable(
                Color.parseColor("#0a000000"), 0, 0, CommonUtils.dpToPx(12.0F)));
        addIcon.setVisibility(GONE);
        addText.setTextColor(ThemeManager.getThemeColor("#636363", "#a0a0a0"));
        addText.setText(R.string.work_info_check_edit);
        infoDialog = null;
    }

    /**
     * activity is stored even when article is null, but a null article leaves the labels and the
     * loaded data untouched.
     */
    public void bindData(ActivityBase activity, SeriesArticleModel article, EditorActivityModel editorModel) {
        this.activity = activity;
        if (article == null) {
            return;
        }
        this.article = article;
        this.editorModel = editorModel;

        // Despite its name, this variable holds the category name, which the empty-info check
        // below reuses.
        String categoryId = article.categoryName;
        if (StringUtils.isValidText(categoryId)) {
            categoryText.setTextColor(ThemeManager.getThemeColor("#959595", "#666666"));
            categoryText.setText(article.categoryName);
        } else {
            categoryText.setTextColor(ThemeManager.getThemeColor("#DADADA", "#666666"));
            categoryText.setText(R.string.have_no_category);
        }

        String tagString = article.getTagsString();
        if (StringUtils.isValidText(tagString)) {
            tagsText.setTextColor(ThemeManager.getThemeColor("#959595", "#666666"));
            tagsText.setText(tagString);
        } else {
            tagsText.setTextColor(ThemeManager.getThemeColor("#DADADA", "#666666"));
            tagsText.setText(R.string.have_no_tags);
        }

        String brief = article.brief;
        updateBrief(brief);

        // 信息全空时自动弹出对话框
        boolean showDialog = false;
        // Only when category, tags and brief are all empty does the row stay in its prompt state
        // and ask the load to open the dialog. If any one is filled, the row switches to the edit
        // state.
        if (!StringUtils.isValidText(categoryId) &&
                !StringUtils.isValidText(tagString) &&
                !StringUtils.isValidText(brief)) {
            showDialog = true;
        } else {
            resetInfoState();
        }

        requestForumInfo(showDialog);
    }
}
