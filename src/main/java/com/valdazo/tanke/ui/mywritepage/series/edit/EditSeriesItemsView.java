/*
 * A form view for editing a series: its name, brief, category, topic tags and finished switch,
 * with getters that collect the current values for saving. The constructors inflate and configure
 * the rows and then start an asynchronous forum-info load; when it returns, the tag categories and
 * activity topics are stored and the topic selector is wired up. setSeriesData must then supply
 * the host activity and the series model, because the click handlers, the pickers and the result
 * handling all read those fields. Choices made on the picker pages come back only if the host
 * forwards its results to handleActivityResult: request code 10085 for the category and 10083 for
 * topics. hasUnsavedChanges and the getters read whatever state those steps left behind.
 */
package com.valdazo.tanke.ui.mywritepage.series.edit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import advert.ForumInfoLoader;
import advert.TagCategory;
import advert.TopicSubject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicActivity;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicItemView;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;

import dialog.DialogUtil;

import java.util.ArrayList;

import app.tags.TagGroup;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

public class EditSeriesItemsView extends ConstraintLayout {

    public View topDivideLine;
    public EditSeriesItemView seriesNameItem;
    public EditSeriesAuthorTalkItemView seriesBriefItem;
    public EditSeriesItemView categoryItem;
    public EditSeriesItemView tagsItem;
    public EditSeriesItemView activitiesItem;
    public EditSeriesItemView setEndItem;
    /**
     * Stays -1 until setSeriesData finds a non-blank category name or the category page returns a
     * choice, so getSeriesCategoryId can return -1.
     */
    public int seriesCategoryId = -1;
    public TextView categoryTipView;

    public ArrayList<TagCategory> tagGroups;
    public SelectTopicItemView topicSelectView;
    /**
     * Guards against starting a second load. It is set before the request and reset on failure, so
     * a later call of loadTagData would request again.
     */
    public boolean tagsLoaded;
    public Context context;
    public SeriesArticleModel seriesArticle;
    /**
     * Category items used as the preselection on the category page. They are filled either from
     * the loaded categories matching the series' categoryId or from the category page's result.
     */
    public ArrayList<TagItemModel> selectedTagItems;
    /**
     * Topics attached to the series. A tagId of 0 marks a user-typed tag: getCustomizeTagString
     * collects those by name and getSeriesTagIdsString collects the others by id.
     */
    public ArrayList<TopicDetailModel> selectedTopics;
    public ArrayList<TopicDetailModel> activityTopics;
    public ActivityBase activity;
    public boolean hasPublishedChapters;
    /**
     * Set only from the flag the topic page returns, and read by hasUnsavedChanges.
     */
    public boolean topicListChanged;
    public TopicDetailModel activityTopic;
    public int status;

    public EditSeriesItemsView(Context context) {
        super(context);
        this.context = context;

        // bindViews must run before loadTagData, because the success callback uses
        // topicSelectView.
        bindViews();
        loadTagData();
    }

    public EditSeriesItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        bindViews();
        loadTagData();
    }

    private void loadTagData() {
        if (!tagsLoaded) {
            tagsLoaded = true;

            ForumInfoLoader forumInfoLoader = new ForumInfoLoader();
            forumInfoLoader.loadForumInfo(0, 1, new ForumInfoLoader.ForumInfoCallback() {
                @Override
                public void onFailed(int status) {
                    tagsLoaded = false;
                }

                @Override
                public void onSuccess(ArrayList<TagCategory> tagGroups,
                                      ArrayList<TopicSubject> topicSubjects,
                                      ArrayList<EditorActivityModel> activityInfoList,
                                      ArrayList<TopicDetailModel> activityTopicInfoList,
                                      int isShowLabel, int isShowPost, int isShowRecommenPost, int isShowAuthorTopic2,
                                      int popularPostCount, int discoverySquareUpdate, int dayNightStatus,
                                      String initDialog, String initToast, int getEducation) {
                    // seriesArticle is null here if the response arrives before setSeriesData. In
                    // that case no category preselection is built.
                    tagsLoaded = true;
                    EditSeriesItemsView.this.tagGroups = tagGroups;
                    activityTopics = activityTopicInfoList;
                    if (tagGroups != null && !tagGroups.isEmpty()
                            && seriesArticle != null && seriesArticle.categoryId > 0) {
                        // Keeps only the categories whose id equals the series' categoryId. For
                        // example, categoryId 3 yields a single item, converted from the category
                        // with id 3.
                        selectedTagItems = new ArrayList<>();
                        for (TagCategory category : tagGroups) {
                            if (category == null || seriesArticle.categoryId != category.getCategoryId()) {
                                continue;
                            }
                            TagItemModel tagItemModel = category.toTagItemModel();
                            selectedTagItems.add(tagItemModel);
                        }
                    }

                    // Makes sure the selector gets a non-null list when the series has no topics
                    // yet.
                    if (selectedTopics == null) {
                        selectedTopics = new ArrayList<>();
                    }
                    // The selector receives whatever list selectedTopics refers to at this moment.
                    // Tapping it opens the topic page through the listener below.
                    topicSelectView.setTopicData(null, selectedTopics, activityTopics)
                            .setSelectListener(() -> openSelectTopicPage())
                            .setArticleType("连载壳子").refresh();
                }

                // Passes the current selections so the topic page can show them. Its result
                // returns under request code 10083, and activity must already have been set by
                // setSeriesData.
                public final void openSelectTopicPage() {
                    Intent intent = new Intent(context, SelectTopicActivity.class);

                    if (selectedTopics != null && !selectedTopics.isEmpty()) intent.putExtra("selected_topic_list", selectedTopics);
                    if (activityTopic != null) intent.putExtra("selected_activity_topic", activityTopic);
                    intent.putExtra("fromPage", "连载壳子");
                    activity.startActivityForResult(intent, 10083);
                }
            });

        }
    }

    private void bindViews() {
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_edit_series_items, this);

        topDivideLine = findViewById(R.id.v_top_divide_line);
        seriesNameItem = findViewById(R.id.item_series_name);
        seriesBriefItem = findViewById(R.id.item_series_brief);
        categoryItem = findViewById(R.id.item_series_category);
        tagsItem = findViewById(R.id.item_series_tags);
        activitiesItem = findViewById(R.id.item_series_activities);
        setEndItem = findViewById(R.id.item_series_set_end);
        categoryTipView = findViewById(R.id.item_series_category_tip);
        topicSelectView = findViewById(R.id.stiv_select_topic);

        seriesNameItem.setItemType(EditSeriesItemView.TYPE_EDIT);
        seriesNameItem.setTitle(getResources().getString(R.string.series_title));
        seriesNameItem.showRequiredMark();
        // The hint shows a counter starting at 0/10, and 10 is passed as the last argument
        // alongside it.
        seriesNameItem.setEditHint("0/10", ThemeManager.getThemeColor("#c7c7c7", "#666666"), 10);

        seriesBriefItem.showRequiredMark();
        seriesBriefItem.hideDivider();

        categoryItem.setItemType(EditSeriesItemView.TYPE_TEXT);
        categoryItem.setTitle(getResources().getString(R.string.work_kind));
        categoryItem.showRequiredMark();

        tagsItem.setItemType(EditSeriesItemView.TYPE_TEXT);
        tagsItem.setTitle(getResources().getString(R.string.work_tags));
        tagsItem.showRequiredMark();
        tagsItem.setDividerLayout(0, 0, CommonUtils.dpToPx(8.0F), ThemeManager.getThemeColor("#f8f8f8", "#333333"));

        activitiesItem.setItemType(EditSeriesItemView.TYPE_TEXT);
        activitiesItem.setTitle(getResources().getString(R.string.ask_article_activity));
        // The activities row is shown as read-only: it gets a subtitle, no arrow and no click
        // listener anywhere in this class.
        activitiesItem.setSubTitle("(" + getResources().getString(R.string.can_not_edit) + ")");
        activitiesItem.hideArrow();
        activitiesItem.setDividerLayout(0, 0, CommonUtils.dpToPx(8.0F), ThemeManager.getThemeColor("#f8f8f8", "#333333"));

        setEndItem.setItemType(EditSeriesItemView.TYPE_SWITCH);
        setEndItem.setTitle(getResources().getString(R.string.work_set_end));
        setEndItem.setDividerLayout(0, 0, CommonUtils.dpToPx(48.0F), ThemeManager.getThemeColor("#f8f8f8", "#333333"));
    }

    public void setSeriesData(ActivityBase activity,
                              SeriesArticleModel seriesArticle,
                              boolean hasPublishedChapters) {
        this.activity = activity;
        this.seriesArticle = seriesArticle;
        this.hasPublishedChapters = hasPublishedChapters;

        // The references are stored even for a null model. In that case the rows keep their
        // defaults and no click listeners are installed.
        if (seriesArticle == null) return;

        String bookName = seriesArticle.getBookName();
        if (!StringUtils.isBlank(bookName)) {
            seriesNameItem.setContent(bookName);
        }

        seriesBriefItem.setContent(seriesArticle.getBrief());

        categoryItem.setContent(seriesArticle.getCategoryName());
        String categoryName = seriesArticle.getCategoryName();
        // A blank name shows a placeholder and leaves seriesCategoryId unchanged, which is -1 on
        // first use.
        if (!StringUtils.isBlank(categoryName)) {
            categoryItem.setContent(categoryName);
            seriesCategoryId = seriesArticle.categoryId;

        } else {
            categoryItem.updateContent(getResources().getString(R.string.please_choose), ThemeManager.getThemeColor("#c7c7c7", "#666666"), 12);
        }

        // The cast requires getTagInfos to return an ArrayList; any other List type throws
        // ClassCastException here.
        selectedTopics = (ArrayList<TopicDetailModel>) seriesArticle.getTagInfos();

        // The switch is checked before its listener is registered below, so restoring an
        // already-finished series does not open the confirmation dialog.
        if (seriesArticle.getIsEnd() == 1) {
            setEndItem.setChecked(true);
        }

        // Signed series lock the name and brief here. The category and tag rows instead check the
        // signed flag on each click, using the stored model.
        if (seriesArticle.getSigned()) {
            seriesNameItem.setEditable(false, getResources().getString(R.string.work_sign_cannot_edit));
            seriesBriefItem.setEditable(false, getResources().getString(R.string.work_sign_cannot_edit));
        }

        categoryItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EditSeriesItemsView.this.seriesArticle.getSigned()) {
                    CommonUtils.showShortToast(getResources().getString(R.string.work_sign_cannot_edit));
                } else {
                    openCategoryPage();
                }
            }
        });

        tagsItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EditSeriesItemsView.this.seriesArticle.getSigned()) {
                    CommonUtils.showShortToast(getResources().getString(R.string.work_sign_cannot_edit));
                } else {
                    openTagPage();
                }
            }
        });

        // Only checking the switch triggers the dialog; unchecking passes silently. The dialog
        // callbacks undo the check where the switch should stay off.
        setEndItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                showSetEndDialog();
            }
        });
    }

    /**
     * With published chapters, Cancel unchecks the switch and Confirm does nothing, so the switch
     * stays checked. Without published chapters, the only button unchecks it. In both dialogs,
     * Back unchecks the switch and dismisses.
     */
    public final void showSetEndDialog() {
        if (hasPublishedChapters) {
            Dialog dialog = DialogUtil.showDialog(context, CommonUtils.getString(R.string.tip), "连载设置为已完结后，将无法变更\n确定设置为已完结么？",
                    CommonUtils.getString(R.string.cancel), new DialogUtil.DialogAction() {
                @Override
                public void onAction() {
                    setEndItem.setChecked(false);
                }
            },
                    new String[]{ getResources().getString(R.string.confirm)},
                    new DialogUtil.DialogAction[]{
                            new DialogUtil.DialogAction() {
                                @Override
                                public void onAction() {

                                }
                            }
                    }
            );
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // onKey returns true for every key, so the dialog's default key handling never
                    // runs and Back is handled only here.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        setEndItem.setChecked(false);
                        dialog.dismiss();
                    }
                    return true;
                }
            });
        } else {
            Dialog dialog = DialogUtil.showDialog(context, CommonUtils.getString(R.string.tip), "无已发布章节，不可设置为完结",
                    CommonUtils.getString(R.string.confirm), new DialogUtil.DialogAction() {
                @Override
                public void onAction() {
                    setEndItem.setChecked(false);
                }
            },
                   null,
                    null
            );
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        setEndItem.setChecked(false);
                        dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Returns a new model built from the first topic whose waId, isWritingActivity and inActivity
     * are all positive. It returns null when the list is null or empty or no topic qualifies.
     */
    public EditorActivityModel getActivityTopicModel() {
        EditorActivityModel selectActivity = null;
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            for (int i = 0; i < selectedTopics.size(); i++) {
                TopicDetailModel topicDetailModel = selectedTopics.get(i);
                if (topicDetailModel != null
                        && topicDetailModel.getWaId() > 0
                        && topicDetailModel.getIsWritingActivity() > 0
                        && topicDetailModel.getInActivity() > 0) {
                    selectActivity = new EditorActivityModel();
                    selectActivity.setTagId(topicDetailModel.getTagId());
                    selectActivity.setWaId(topicDetailModel.getWaId());
                    selectActivity.setTagName(topicDetailModel.getTagName());
                    break;
                }
            }
        }
        return selectActivity;
    }

    /**
     * Joins the names of topics with tagId 0, separated by commas. For example, the topics a(0),
     * b(5), c(0) give "a,c". It returns an empty string when there are no topics or none has tagId
     * 0.
     */
    public String getCustomizeTagString() {
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedTopics.size(); i++) {
                TopicDetailModel topicDetailModel = selectedTopics.get(i);
                if (topicDetailModel != null && topicDetailModel.getTagId() == 0) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(topicDetailModel.getTagName());
                }
            }
            AppLog.error("devuser", "CustomizeTagString----->edit series dialog--->" + builder.toString());
            return builder.toString();
        }
        return "";
    }

    /**
     * Reads the switch directly, so a check the user cancelled in the dialog has already been
     * reverted.
     */
    public boolean getIsEnd() {
        return setEndItem.getSwitchValue();
    }

    public String getSeriesBrief() {
        return seriesBriefItem.getContent();
    }

    public int getSeriesCategoryId() {
        return seriesCategoryId;
    }

    public String getSeriesName() {
        return seriesNameItem.getContent();
    }

    /**
     * Joins the positive tag ids with commas, so the ids 5, 0, 7 give "5,7". It returns null when
     * the list is null or empty, but an empty string when every topic has tagId 0 or is null.
     */
    public String getSeriesTagIdsString() {
        if (selectedTopics == null || selectedTopics.size() == 0) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedTopics.size(); i++) {
            TopicDetailModel topicDetailModel = selectedTopics.get(i);
            if (topicDetailModel != null && topicDetailModel.getTagId() > 0) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(topicDetailModel.getTagId());
            }
        }
        return builder.toString();
    }

    /**
     * True if any editable row reports changed content, the selector reports a selected topic, or
     * the topic page flagged a change.
     */
    public boolean hasUnsavedChanges() {
        return seriesNameItem.isContentChanged()
                || seriesBriefItem.isContentChanged()
                || categoryItem.isContentChanged()
                || topicSelectView.isTopicSelected()
                || topicListChanged
                || setEndItem.isContentChanged();
    }

    /**
     * resultCode is not consulted, and data is read without a null check for both request codes,
     * so callers must pass a non-null Intent.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10085) {
            // The previous category selection is discarded even when the page returns nothing. In
            // that case the row text and seriesCategoryId keep their old values.
            if (selectedTagItems != null) {
                selectedTagItems.clear();
            } else {
                selectedTagItems = new ArrayList<>();
            }
            ArrayList<TagItemModel> tagItemModels = (ArrayList<TagItemModel>) data.getSerializableExtra("userSelectTagItems");
            if (tagItemModels != null && tagItemModels.size() > 0) {
                selectedTagItems.addAll(tagItemModels);
                // The first returned item becomes the category. For example, a result of [id 12,
                // then id 4] sets seriesCategoryId to 12 and ignores the id 4 item for the row.
                TagItemModel tagItemModel = tagItemModels.get(0);
                if (tagItemModel != null) {
                    categoryItem.setContent(tagItemModel.getTagName());
                    seriesCategoryId = tagItemModel.getTagId();
                }
            }
        } else if (requestCode == 10083) {
           // Clearing empties the old list object itself, which also affects any other holder of
           // that reference, before selectedTopics is pointed at the returned list. If the extra
           // is absent, selectedTopics becomes null.
           if (selectedTopics != null) {
               selectedTopics.clear();
           } else {
               selectedTopics = new ArrayList<>();
           }
           selectedTopics = (ArrayList<TopicDetailModel>) data.getSerializableExtra("selected_topic_list");
           topicListChanged = data.getBooleanExtra("selected_topic_list_changed", false);
           // The selector is refreshed with the new list so its display matches selectedTopics.
           topicSelectView.setRecommendTopics(selectedTopics).refresh();
        }
    }

    /**
     * Wraps every loaded category into one selected TagGroup for the page. If the load has not
     * finished, only the preselection and title are sent. The result returns under 10085.
     */
    public final void openCategoryPage() {
        Intent intent = new Intent(context, TagsActivity.class);
        if (tagGroups != null && !tagGroups.isEmpty()) {
            ArrayList<TagGroup> tagsGroups = new ArrayList<>();
            TagGroup tagGroup = new TagGroup();
            for (TagCategory category : tagGroups) {
                if (category == null) continue;
                TagItemModel tagItemModel = category.toTagItemModel();
                tagGroup.getItems().add(tagItemModel);
            }
            tagGroup.setSelected(true);
            tagGroup.setSelectedIndex(1);
            tagsGroups.add(tagGroup);
            intent.putExtra("TagsItemModels", tagsGroups);
        }
        if (selectedTagItems != null && selectedTagItems.size() > 0) {
            intent.putExtra("AlreadySelelctTagsItemModels", selectedTagItems);
        }
        intent.putExtra("TagsPagesTitle", "选择频道");
        activity.startActivityForResult(intent, 10085);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
    }

    /**
     * Sends activityTopics as the items to choose from; it is null until the forum-info load
     * succeeds. The result uses 10083, the same code as the topic selector, so both routes share
     * one branch in handleActivityResult.
     */
    public final void openTagPage() {
        Intent intent = new Intent(context, TagsActivity.class);
        intent.putExtra("TagsItemModels", activityTopics);
        if (selectedTopics != null && selectedTopics.size() > 0) {
            intent.putExtra("AlreadySelelctTagsItemModels", selectedTopics);
        }
        intent.putExtra("TagsPagesTitle", "选择标签");
        activity.startActivityForResult(intent, 10083);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
    }

    /**
     * Re-reads the current theme colors for the divider, the category tip and the brief row only;
     * the other rows are not restyled here.
     */
    public void applyTheme() {
        topDivideLine.setBackgroundColor(ThemeManager.dividingLine);
        categoryTipView.setBackgroundColor(ThemeManager.getThemeColor("#f8f8f8", "#333333"));
        categoryTipView.setTextColor(ThemeManager.getThemeColor("#C7C7C7", "#666666"));
        seriesBriefItem.applyTheme();
    }
}
