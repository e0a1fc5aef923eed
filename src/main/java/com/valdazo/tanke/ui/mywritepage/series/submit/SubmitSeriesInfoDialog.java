/*
 * Bottom dialog that collects a series' brief, category and topic tags, checks them and passes
 * them to OnSeriesSubmitListener. bindData must run before the dialog is shown, because initViews
 * in onCreate reads the article, selectedTopics and topicList it sets. The host activity must
 * forward its results to handleActivityResult so that picks from TagsActivity (request 10085,
 * category) and SelectTopicActivity (request 10083, topics) reach the dialog. selectedTopics is
 * the main shared state: mergeTopics seeds it, the topic picker result replaces it, and submit
 * validates it and derives tag ids, custom tag names, tag names and the first writing activity
 * from it.
 */
package com.valdazo.tanke.ui.mywritepage.series.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import advert.TagCategory;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicActivity;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicItemView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesAuthorTalkItemView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesItemView;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;

import app.report.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.CommonUtils;

import app.model2.EventTracker;

import app.tags.TagGroup;

/**
 * 连载作品-发布连载壳子弹窗
 *
 */
public class SubmitSeriesInfoDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Category options; openTagSelector turns all non-null entries into one tag group for the
     * picker.
     */
    public ArrayList<TagCategory> tagWrappers = new ArrayList<>();
    // 选择的标签 展示在CategoryItem上
    public ArrayList<TagItemModel> selectedTagItems;
    public ArrayList<TagItemModel> tagItems;
    // 展示已选择的话题标签
    public ArrayList<TopicDetailModel> selectedTopics;
    // 展示待选择的话题标签
    public ArrayList<TopicDetailModel> topicList = new ArrayList<>();
    /**
     * Sent to SelectTopicActivity when non-null.
     */
    public TopicDetailModel activityTopic;
    public String pageTitle;
    // 当前选择的类型id
    public int categoryId = -1;
    public int mode;
    public ActivityBase activity;
    public SeriesArticleModel article;
    public Context context;

    public LinearLayout rootLayout;
    public TextView titleView;
    public TextView saveButton;
    public ImageView closeButton;
    public View dividerLine;

    public EditSeriesAuthorTalkItemView briefItem;
    public EditSeriesItemView categoryItem;
    public SelectTopicItemView topicItem;
    public ImageView touyinImageView;

    public OnSeriesSubmitListener submitListener;

    public SubmitSeriesInfoDialog(Context context) {
        super(context, R.style.sharedialog);
        this.context = context;
    }

    private void initViews(final View dialog) {
        if (dialog == null) {
            return;
        }

        rootLayout = dialog.findViewById(R.id.cl_root_view);
        titleView = dialog.findViewById(R.id.tv_title);
        saveButton = dialog.findViewById(R.id.tv_save_btn);
        closeButton = dialog.findViewById(R.id.iv_close_btn);
        // These lookups use the dialog's own findViewById, which searches the same window content
        // as the passed decor view.
        dividerLine = findViewById(R.id.v_top_divide_line);
        briefItem = findViewById(R.id.item_series_brief);
        categoryItem = findViewById(R.id.item_series_category);
        topicItem = findViewById(R.id.stiv_publish_topic);
        touyinImageView = findViewById(R.id.iv_touyin);

        briefItem.showRequiredMark();
        categoryItem.setItemType(EditSeriesItemView.TYPE_TEXT);
        categoryItem.setTitle(context.getResources().getString(R.string.work_kind));
        categoryItem.showRequiredMark();

        // Without an article, the category text, brief and topic row are left as the layout
        // defines them.
        if (article != null) {
            if (StringUtils.isValidText(article.categoryName)) {
                categoryItem.setContent(article.categoryName);
            } else {
                // The gray placeholder uses the please_choose string, which submit treats as no
                // category chosen.
                categoryItem.updateContent(context.getResources().getString(R.string.please_choose), ThemeManager.getThemeColor("#c7c7c7", "#666666"), 12);
            }

            article.getTagsString();
            briefItem.setContent(article.getBrief());

            // Ensures topicItem always receives a non-null selected list.
            if (selectedTopics == null) {
                selectedTopics = new ArrayList<>();
            }

            // Tapping the topic row opens SelectTopicActivity through openTopicSelector.
            topicItem.setTopicData(null, selectedTopics, topicList)
                    .setSelectListener(this::openTopicSelector)
                    .setDividerVisible(true)
                    .setArticleType("连载壳子")
                    .refresh();
        }
    }

    private void bindListeners() {
        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        categoryItem.setOnClickListener(this);
    }

    private void submit() {
        String briefStr = briefItem.getContent();
        String categoryStr = categoryItem.getContent();

        // Checks run in this order: brief, category, topics. The first failure shows a toast and
        // returns, so the dialog stays open.
        if (StringUtils.isBlank(briefStr)) {
            CommonUtils.showShortToast("简介未填写");
            return;
        }
        // The row text still matching the placeholder counts as unselected, just like blank text.
        if (StringUtils.isBlank(categoryStr) || categoryStr.equals(CommonUtils.getString(R.string.please_choose))) {
            CommonUtils.showShortToast("类型未选择");
            return;
        }
        if (selectedTopics == null || selectedTopics.isEmpty()) {
            CommonUtils.showShortToast("标签未选择");
            return;
        }

        if (submitListener != null) {
            String tagIdsStr = getTagIdsString();
            // categoryId is either the article's id from bindData, the id from the last category
            // pick, or -1 if neither set it.
            submitListener.onSeriesSubmit(briefStr, categoryId, categoryStr, tagIdsStr, getCustomTagsString(), getWritingActivity(), getTagNamesString());
        }

        dismiss();
    }

    private void openTagSelector() {
        // The result returns under request code 10085 and is read in handleActivityResult.
        Intent intent = new Intent(context, TagsActivity.class);

        if (tagWrappers != null && !tagWrappers.isEmpty()) {
            ArrayList<TagGroup> itemModels = new ArrayList<>();
            TagGroup joinTagGroup = new TagGroup();
            for (TagCategory tagWrapper : tagWrappers) {
                if (tagWrapper != null) {
                    TagItemModel joinTagItemModel = tagWrapper.toTagItemModel();
                    joinTagGroup.getItems().add(joinTagItemModel);
                }
            }
            // The single group is passed to TagsActivity already marked selected, with
            // selectedIndex 1.
            joinTagGroup.setSelected(true);
            joinTagGroup.setSelectedIndex(1);
            itemModels.add(joinTagGroup);
            intent.putExtra("TagsItemModels", itemModels);
        }

        // Sends the current category selection, which bindData seeds from the article, so the
        // picker can show it.
        if (selectedTagItems != null && selectedTagItems.size() > 0) {
            intent.putExtra("AlreadySelelctTagsItemModels", selectedTagItems);
        }
        intent.putExtra("TagsPagesTitle", "选择频道");
        activity.startActivityForResult(intent, 10085);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
    }

    private void openTopicTagSelector() {
        // Uses topicList as the candidates and request code 10083, the same code openTopicSelector
        // uses.
        Intent intent = new Intent(context, TagsActivity.class);
        // 添加待选择的标签
        intent.putExtra("TagsItemModels", topicList);
        if (selectedTopics != null && selectedTopics.size() > 0) {
            intent.putExtra("AlreadySelelctTagsItemModels", selectedTopics);
        }
        intent.putExtra("TagsPagesTitle", "选择标签");
        activity.startActivityForResult(intent, 10083);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
    }


    /**
     * 合并待选择的标签和已包含的标签
     */
    public final void mergeTopics(List<TopicDetailModel> normalTopics, List<TopicDetailModel> articleTopic) {
        // The existing list object is reused when present and rebuilt from scratch otherwise.
        if (selectedTopics != null) {
            selectedTopics.clear();
        } else {
            selectedTopics = new ArrayList<>();
        }

        // With no candidates, the article's topics are copied as they are.
        if (normalTopics == null || normalTopics.isEmpty()) {
            if (articleTopic != null) {
                selectedTopics.addAll(articleTopic);
            }
        } else {
            if (articleTopic != null) {
                selectedTopics.addAll(articleTopic);

                // Each candidate whose tagId matches an article topic is marked selected and
                // replaces that entry, so selectedTopics then holds candidate objects. Example:
                // article topics [id 5, id 0 "foo"] and candidates [id 5, id 7] give
                // selectedTopics [candidate 5 (selected), "foo"], with candidate 7 untouched. The
                // break means only the first matching entry is replaced.
                for (int i = 0; i < normalTopics.size(); i++) {
                    TopicDetailModel normal = normalTopics.get(i);
                    if (normal != null) {
                        for (int j = 0; j < selectedTopics.size(); j++) {
                            TopicDetailModel article = selectedTopics.get(j);
                            if (article != null && article.getTagId() == normal.getTagId()) {
                                normal.setSelected(true);
                                selectedTopics.set(j, normal);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 返回已选话题中第一个正在参加的征文活动
     */
    public EditorActivityModel getWritingActivity() {
        // Returns a model built from the first topic with waId, isWritingActivity and inActivity
        // all greater than 0, or null if no topic qualifies.
        EditorActivityModel activityModel = null;
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            for (int i = 0; i < selectedTopics.size(); i++) {
                TopicDetailModel topicDetailModel = selectedTopics.get(i);
                if (topicDetailModel != null && topicDetailModel.getWaId() > 0) {
                    if (topicDetailModel.getIsWritingActivity() > 0 && topicDetailModel.getInActivity() > 0) {
                        activityModel = new EditorActivityModel();
                        activityModel.setTagId(topicDetailModel.getTagId());
                        activityModel.setWaId(topicDetailModel.getWaId());
                        activityModel.setTagName(topicDetailModel.getTagName());
                        return activityModel;
                    }
                }
            }
        }
        return activityModel;
    }

    /**
     * 获取自定义标签字符串
     */
    public String getCustomTagsString() {
        // Only topics with tagId 0, which are custom text tags, are joined by commas. Example: [5,
        // 0 "foo", 0 "bar"] gives "foo,bar". An empty or null list yields "" here, whereas the id
        // and name builders yield null.
        String result = "";

        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectedTopics.size(); i++) {
                TopicDetailModel topicDetailModel = selectedTopics.get(i);
                if (topicDetailModel != null) {
                    // tagId为0的情况 说明是自定义标签文字 跟tagName进行拼接
                    if (topicDetailModel.getTagId() == 0) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(topicDetailModel.getTagName());
                    }
                }
            }
            result = stringBuilder.toString();
            AppLog.error("series_dev", "CustomizeTagString----->submit series dialog--->" + result);
        }

        return result;
    }

    public final String getTagIdsString() {
        // Ids greater than 0 are joined by commas, so custom tags are skipped. Example: [5, 0
        // "foo", 12] gives "5,12". A null or empty list gives null, and a list holding only custom
        // tags gives "".
        StringBuilder stringBuilder = new StringBuilder();
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            for (int i = 0; i < selectedTopics.size(); i++) {
                TopicDetailModel topicDetailModel = selectedTopics.get(i);
                if (topicDetailModel != null && topicDetailModel.getTagId() > 0) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(topicDetailModel.getTagId());
                }
            }

            return stringBuilder.toString();
        }

        return null;
    }

    public final String getTagNamesString() {
        // All non-empty names, custom ones included, are joined by single spaces. Example: [5 "a",
        // 0 "foo"] gives "a foo". A null or empty list gives null.
        StringBuilder stringBuilder = new StringBuilder();
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            for (int i = 0; i < selectedTopics.size(); i++) {
                TopicDetailModel topicDetailModel = selectedTopics.get(i);
                if (topicDetailModel != null && !TextUtils.isEmpty(topicDetailModel.getTagName())) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(topicDetailModel.getTagName());
                }
            }

            return stringBuilder.toString();
        }

        return null;
    }

    public final void openTopicSelector() {
        // The current selection and the activity topic are passed so the picker can start from
        // them. The result returns under request code 10083.
        Intent intent = new Intent(context, SelectTopicActivity.class);
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            intent.putExtra("selected_topic_list", selectedTopics);
        }
        if (activityTopic != null) {
            intent.putExtra("selected_activity_topic", activityTopic);
        }
        intent.putExtra("fromPage", "连载壳子");
        activity.startActivityForResult(intent, 10083);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Without result data, both selections keep their current values.
        if (data == null) {
            return;
        }
        if (requestCode == 10085) {
            // The previous category picks are always discarded. If nothing is returned, the row
            // text and categoryId keep their old values.
            if (selectedTagItems != null) {
                selectedTagItems.clear();
            } else {
                selectedTagItems = new ArrayList<>();
            }

            ArrayList<TagItemModel> selectedItems = (ArrayList<TagItemModel>) data.getSerializableExtra("userSelectTagItems");
            if (selectedItems != null && selectedItems.size() > 0) {
                selectedTagItems.addAll(selectedItems);

                // Only the first returned item becomes the category, setting both the row text and
                // categoryId.
                TagItemModel item = selectedItems.get(0);
                if (item != null) {
                    categoryItem.setContent(item.getTagName());
                    categoryId = item.getTagId();
                }
            }
        } else if (requestCode == 10083) {
            // The returned list becomes selectedTopics and is pushed to topicItem. If the extra is
            // absent, selectedTopics ends up null, and submit then stops with the missing-tag
            // toast.
            if (selectedTopics != null) {
                selectedTopics.clear();
            } else {
                selectedTopics = new ArrayList<>();
            }
            selectedTopics = ((ArrayList<TopicDetailModel>) data.getSerializableExtra("selected_topic_list"));
            topicItem.setRecommendTopics(selectedTopics).refresh();
        }
    }

    public void updateTheme() {
        if (ThemeManager.isNightTheme) {
            rootLayout.setBackgroundResource(R.drawable.shape_send_gifts_back_night);
        } else {
            rootLayout.setBackgroundResource(R.drawable.shape_send_gifts_back);
        }
        titleView.setTextColor(ThemeManager.getThemeColor("#313131", "#a0a0a0"));
        // briefItem restyles itself, and the header image is swapped by the night flag.
        briefItem.applyTheme();
        touyinImageView.setImageResource(ThemeManager.isNightTheme ? R.drawable.all_dialogs_title : R.drawable.img_touying);
    }


    @Override
    public void onClick(View view) {
        // With no submit listener set, every click is ignored, including close.
        if (submitListener == null) {
            return;
        }
        if (view.getId() == R.id.iv_close_btn) {
            EventTracker.logAppEvent("event_2174");
            dismiss();
        } else if (view.getId() == R.id.tv_save_btn) {
            EventTracker.logAppEvent("event_2173");
            submit();
        } else if (view.getId() == R.id.item_series_category) {
            openTagSelector();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submit_series_info);
        // Stretches the dialog to screen width and pins it to the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.width = CommonUtils.getScreenWidth(context);
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);

        if (getWindow() != null) {
            initViews(getWindow().getDecorView());
        }

        // Listeners and theme come after initViews because both use the fields it assigns.
        bindListeners();
        updateTheme();
    }

    public void bindData(ActivityBase activity, SeriesArticleModel article, ArrayList<TagCategory> tagWrappers, ArrayList<TopicDetailModel> topicList) {
        // article must be non-null, since its tag infos and category are read right away.
        this.activity = activity;
        this.article = article;
        this.tagWrappers = tagWrappers;
        this.topicList = topicList;

        // Seeds selectedTopics from the article's tags, swapping in matching candidates.
        mergeTopics(topicList, article.getTagInfos());

        selectedTagItems = new ArrayList<>();
        categoryId = article.categoryId;
        // A categoryId of 0 or less means no category, so the picker starts with nothing
        // preselected.
        if (categoryId > 0) {
            TagItemModel selectItem = new TagItemModel();
            selectItem.setTagName(article.categoryName);
            selectItem.setTagId(categoryId);
            selectedTagItems.add(selectItem);
        }
    }

    public void setSubmitListener(OnSeriesSubmitListener listener) {
        submitListener = listener;
    }

    /**
     * categoryName is the category row's text, and tagIds, customizeTagString and tagNames come
     * from the three string builders above.
     */
    public interface OnSeriesSubmitListener {
        void onSeriesSubmit(String brief, int categoryId, String categoryName, String tagIds, String customizeTagString, EditorActivityModel activityModel, String tagNames);
    }
}
