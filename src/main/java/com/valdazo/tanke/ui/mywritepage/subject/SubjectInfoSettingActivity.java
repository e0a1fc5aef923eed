/*
 * Shows a series' details (cover, title, brief, category, topics and finished state) and saves
 * them through SubjectApi2. onCreate runs initView, initListener, refreshTheme and initData in
 * that order. Intent extras supply the existing detail, the page type and the activity model. The
 * category and topic pickers are started for a result, and onActivityResult writes their picks
 * into categoryId, selectedTagItems and selectedTopics, which saveSubject then validates and
 * sends. checkEditable locks editing while the series is in a channel or under review, and
 * pageType 1 adds a menu for dissolving the series.
 */
package com.valdazo.tanke.ui.mywritepage.subject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dialog.ActionSheet;

import advert.ForumInfoLoader;
import advert.TagCategory;
import advert.TopicSubject;

import app.api.DislikeDataCallback;
import app.api.SubjectApi2;
import app.holder.AppPaths;
import app.model2.EventTracker;
import app.tags.TagGroup;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.KeyboardHeightHelper;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.SubjectDetailModel;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicActivity;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicItemView;
import com.valdazo.tanke.ui.mywritepage.series.create.CreateSeriesCoverView;
import com.valdazo.tanke.widget.AutoHideKeyboardScrollView;
import com.valdazo.tanke.widget.CommonItemView;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.NiceImageView;
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import toast.ToastUtils;

/**
 * 系列详情
 */
public class SubjectInfoSettingActivity extends SwipeBackActivity {

    /**
     * Request codes that keep the topic picker's and category picker's results apart in
     * onActivityResult; any other code is passed to the cover view.
     */
    private static final int SELECT_TOPIC_REQUEST_CODE = 40000;
    private static final int SELECT_TAG_REQUEST_CODE = 40001;

    private LinearLayout rootLayout;
    private UINavigationView navigationView;
    private CommonItemView titleView, briefView, typeView, endView;
    private HappyButton saveButton;
    private TextView tipsView, wordCountView, resetDefaultView;
    private EditText briefEditText;
    private NiceImageView coverImage;
    private CreateSeriesCoverView coverView;
    private LinearLayout rejectTipsLayout;
    private AutoHideKeyboardScrollView scrollView;
    private SelectTopicItemView selectTopicView;
    private View briefDivider, coverDivider, topicDivider;

    /**
     * Read from the intent in initView. Value 1 adds the more menu with dissolve, and value 0
     * makes the finished switch ignore every touch.
     */
    private int pageType;
    /**
     * Stays -1 until fillFromDetail or the category picker sets it; saveSubject refuses any value
     * of zero or below.
     */
    private int categoryId = -1;// 类型
    /**
     * Sent with the save request. It comes from activityModel, and a selected topic in a running
     * writing activity replaces it in saveSubject.
     */
    private int waId = -1;// 活动id
    /**
     * isEnd starts at 0 and changes only from the detail or the finished-switch dialog. subjectId
     * stays -1 when no detail was passed and is sent that way.
     */
    private int isEnd, subjectId = -1;
    /**
     * Null when the page opens without a detail; checkEditable treats null as editable.
     */
    private SubjectDetailModel subjectDetail;
    private EditorActivityModel activityModel;
    private ArrayList<EditorActivityModel> editorActivityModels;
    /**
     * Category list from ForumInfoLoader; openTagsPage turns it into the picker's single group. It
     * stays null if loading fails.
     */
    private ArrayList<TagCategory> selectedTagList;
    /**
     * selectedTopics holds the chosen topics: entries with a positive tagId are sent as IDs, and
     * entries with tagId 0 are sent as custom names. topicDetails is the full list from the
     * loader.
     */
    private ArrayList<TopicDetailModel> selectedTopics, topicDetails;// 选中的标签
    /**
     * Category picks returned by TagsActivity; only the first one sets categoryId.
     */
    private ArrayList<TagItemModel> selectedTagItems;
    /**
     * Only controls whether the rejection tips are shown.
     */
    private boolean modifyRejected;// 是否已被驳回

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is not resized or panned for the soft keyboard, so the brief field's focus
        // listener scrolls the view to the bottom instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_subject_setting);

        // Views must be found before listeners and theme colors use them. initData runs last
        // because fillFromDetail writes into those views and checkEditable needs subjectDetail.
        initView();
        initListener();
        refreshTheme();
        initData();
    }

    private void initView() {
        rootLayout = (LinearLayout) find(R.id.subject_setting_root_view);
        titleView = (CommonItemView) find(R.id.civ_title);
        briefView = (CommonItemView) find(R.id.civ_brief);
        typeView = (CommonItemView) find(R.id.civ_type);
        endView = (CommonItemView) find(R.id.civ_end);
        saveButton = (HappyButton) find(R.id.btn_save);
        tipsView = (TextView) find(R.id.tv_tips);
        briefEditText = (EditText) find(R.id.et_brief);
        wordCountView = (TextView) find(R.id.tv_word_count);
        briefDivider = find(R.id.brief_divider);
        coverDivider = find(R.id.divider_cover);
        topicDivider = find(R.id.topic_divider);

        navigationView = (UINavigationView) find(R.id.nv_subject_setting);
        navigationView.setTitle("系列详情");
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(v -> onBackClick(v));
        coverImage = (NiceImageView) find(R.id.iv_add_cover);
        resetDefaultView = (TextView) find(R.id.tv_reset_default);
        coverView = (CreateSeriesCoverView) findViewById(R.id.edit_series_cover_view);
        rejectTipsLayout = (LinearLayout) find(R.id.ll_reject_tips);
        selectTopicView = (SelectTopicItemView) findViewById(R.id.stiv_select_topic);
        scrollView = (AutoHideKeyboardScrollView) findViewById(R.id.scroll_view);

        pageType = getIntent().getIntExtra("pageType", 0);
        modifyRejected = getIntent().getBooleanExtra("modifyRejected", false);
        // The tips block is shown only when the caller passes modifyRejected=true.
        rejectTipsLayout.setVisibility(modifyRejected ? View.VISIBLE : View.GONE);

        // Bar colors follow ThemeManager.isNightTheme at this moment; refreshTheme applies the
        // same settings again.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        // Only pageType 1 gets the more action, so only that mode can reach showDeleteDialog.
        if (pageType == 1) {
            UINavigationView.IconItem navigationIconAction = new UINavigationView.
                    IconItem(getResources().getDrawable(R.drawable.icon_more)) {
                @Override
                public void onItemClick(View v) {
                    // 更多菜单
                    EventTracker.logEventWithParams("SeriesAdminClick", new HashMap<String, String>() {{
                        put("functionname", "解散");
                    }});
                    // The activity theme is switched to the action-sheet style before the sheet is
                    // built.
                    SubjectInfoSettingActivity.this.setTheme(R.style.ActionSheetStyleIOS7);
                    ActionSheet actionSheetDialog = new ActionSheet(SubjectInfoSettingActivity.this);
                    actionSheetDialog.setCancelButtonTitle(R.string.cache);
                    actionSheetDialog.addItems(R.string.subject_delete);

                    // The listener ignores the index, so clicking any item leads to the dissolve
                    // path.
                    actionSheetDialog.setItemClickListener(new ActionSheet.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            // A series whose isChannel is "1" cannot be dissolved; the check runs
                            // at click time against the current detail.
                            if (subjectDetail != null && TextUtils.equals("1", subjectDetail.getIsChannel())) {
                                CommonUtils.showShortToast("该系列不可解散");
                                return;
                            }

                            showDeleteDialog();
                        }
                    });
                    actionSheetDialog.setCancelable(true);
                    actionSheetDialog.show();
                }
            };
            navigationView.addAction(navigationIconAction);
        }

        // Gives the save button a left-to-right gradient between two fixed colors.
        saveButton.setBackgroundDrawable(ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"), Color.parseColor("#00C2D6"), CommonUtils.dpToPx(20.0f), GradientDrawable.Orientation.LEFT_RIGHT));
        tipsView.setTextColor(ThemeManager.subTextDarkGray);
        // Marks the protocol title inside the tips text as clickable; a tap opens
        // UserProtocolActivity with the protocol URL from resources.
        ContentTextHelper.setClickableKeywords(this, getResources().getString(R.string.subject_setting_tips), tipsView, new ContentTextHelper.OnTagSelectListener() {
            @Override
            public void onTagSelected(String tag) {
                Intent intent = new Intent(SubjectInfoSettingActivity.this, UserProtocolActivity.class);
                // The title extra is put as a string resource ID (an int), not as text.
                intent.putExtra("title", R.string.writer_service_protocols);
                intent.putExtra("url", SubjectInfoSettingActivity.this.getString(R.string.settings_author_protocol_url));
                CommonUtils.startActivitySafely(intent);
            }
        }, Color.parseColor("#5286E5"), "《读点故事作者投稿协议》");

        briefEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Needed because of SOFT_INPUT_ADJUST_NOTHING: scrolling to the bottom keeps
                    // the brief field in view when it gains focus.
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
        KeyboardHeightHelper.attach(this);
        // Scrolling up hides the keyboard and clears the brief's focus, so focusing it again
        // triggers the scroll-down once more.
        scrollView.setOnScrollChangeListener(new AutoHideKeyboardScrollView.ScrollChangeListener() {
            @Override
            public void onScrolled(boolean isUp, int dx, int dy, int x, int y) {
                if (isUp) {
                    CommonUtils.hideSoftInput(SubjectInfoSettingActivity.this);
                    if (briefEditText != null) {
                        briefEditText.clearFocus();
                    }
                }
            }
        });
    }

    /**
     * Applies the current day or night colors to the bars, the cover view, each item view, the
     * brief field and the three dividers; call it again after the theme changes.
     */
    private void refreshTheme() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f).navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff").navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).init();
        coverView.applyTheme();
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        titleView.refreshTheme();
        typeView.refreshTheme();
        endView.refreshTheme();
        briefView.refreshTheme();
        briefEditText.setHintTextColor(ContentTextHelper.getHintColor());
        briefEditText.setTextColor(ContentTextHelper.getTextColor());
        wordCountView.setTextColor(ContentTextHelper.getSubTextColor());
        briefDivider.setBackgroundColor(ThemeManager.dividingLine);
        coverDivider.setBackgroundColor(ThemeManager.dividingLine);
        topicDivider.setBackgroundColor(ThemeManager.dividingLine);
    }

    private void initListener() {
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        resetDefaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title only runs the lock check, which shows a toast when the series
                // is locked.
                if (checkEditable(true)) {
                    return;
                }
            }
        });
        briefEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character of the raw text, spaces included, which saveSubject trims
                // later. For example, 37 characters show "37/100".
                wordCountView.setText(s.length() + "/100");
            }
        });

        briefEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEditable(true)) {
                    return;
                }
            }
        });

        // The type row opens the category picker; openTagsPage does its own lock check.
        typeView.setItemClickListener(() -> openTagsPage());

        // 切换完结开关
        SwitchButton switchButton = endView.getSwitchButton();
        if (switchButton != null) {
            // Every touch is consumed (true is returned on all paths), so the switch never toggles
            // itself; only the confirm dialog below changes it.
            switchButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // In pageType 0 the finished flag cannot be changed from this page.
                        if (pageType == 0) {
                            return true;
                        }
                        // Only the change from off to on is handled; touching a checked switch is
                        // swallowed, so this page cannot clear the finished state.
                        if (!switchButton.isChecked()) {// 仅在从关闭切换到开启时弹出确认
                            // Finishing needs at least one work; a null detail counts as zero
                            // works.
                            if (subjectDetail == null || subjectDetail.getCount() < 1) {
                                CommonUtils.showShortToast("暂无作品，不可设置为完结");
                                return true;
                            }

                            DialogUtil.showDialog(SubjectInfoSettingActivity.this, "是否设置为完结？", null,
                                    "再想想", null, new String[]{"确认"}, new DialogUtil.DialogAction[]{
                                            new DialogUtil.DialogAction() {
                                                @Override
                                                public void onClick() {
                                                    // subjectDetail is non-null here because of the
                                                    // count check above. Confirming updates the switch,
                                                    // the field and the detail, then saves at once;
                                                    // saveSubject still checks every field and may stop
                                                    // with a toast.
                                                    switchButton.setChecked(true);
                                                    isEnd = 1;// 设置完结状态
                                                    subjectDetail.setIsEnd(1);
                                                    saveSubject();// 可直接保存
                                                }
                                            }
                                    });
                            return true;
                        } else {
                            return true;
                        }
                    }
                    return true;
                }
            });
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is blocked with a toast while the series is locked.
                if (checkEditable(true)) {
                    return;
                }

                saveSubject();
            }
        });
    }

    private void initData() {
        SubjectDetailModel detailModel = (SubjectDetailModel) getIntent().getSerializableExtra("subjectDetail");
        activityModel = (EditorActivityModel) getIntent().getSerializableExtra("activityModel");

        // Uses the default cover unless the detail has at least one cover, in which case the first
        // cover's URL is used.
        String coverUrl = AppPaths.defaultCoverUrl;
        if (detailModel != null) {
            this.subjectDetail = detailModel;
            List<ImageAttach> covers = detailModel.getCover();
            if (covers != null && !covers.isEmpty()) {
                coverUrl = covers.get(0).getUrl();
            }
            fillFromDetail();
        } else {
            // No detail means a new series, so the finished row is hidden.
            endView.setVisibility(View.GONE);
        }
        // The lock state is passed without a toast so the cover view can match it.
        coverView.bindCover(this, coverUrl, checkEditable(false));
        coverView.setType(1);
        // On success the callback stores the category and topic lists; the failure callback does
        // nothing, so selectedTagList and topicDetails stay null.
        new ForumInfoLoader().loadForumInfo(0, 1, new ForumInfoLoader.ForumInfoCallback() {

            @Override
            public void onFailed(int errCode) {
            }

            @Override
            public void onSuccess(ArrayList<TagCategory> tagList, ArrayList<TopicSubject> subjectList,
                                  ArrayList<EditorActivityModel> boughtInList,
                                  ArrayList<TopicDetailModel> tagItems,
                                  int maxTagsCount, int tagIconWidth,
                                  int tagIconHeight, int tagIconPaddingLeft,
                                  int tagIconPaddingRight, int maxTagsCountInActivity,
                                  int maxHashTagCountInActivity,
                                  String activityCountTipsStr, String activityBoughtInText,
                                  int maxLabelCount) {
                // Sets waId from activityModel again, the same way fillFromDetail does.
                if (activityModel != null) {
                    waId = activityModel.getWaId();
                }
                selectedTagList = tagList;
                topicDetails = tagItems;
                // Keeps topics that fillFromDetail has already loaded and only creates an empty
                // list when there are none.
                if (selectedTopics == null) {
                    selectedTopics = new ArrayList<>();
                }
                // Binds the topic row to the current selection and the full list; tapping it opens
                // SelectTopicActivity through openSelectTopic.
                selectTopicView.setTopicData(null, selectedTopics, topicDetails)
                        .setSelectListener(() -> openSelectTopic()).setDividerVisible(true)
                        .setArticleType("系列壳子").refresh();
            }
        });
    }

    /**
     * 是否不可编辑
     */
    private boolean checkEditable(boolean toast) {
        // Returns true when editing is locked and shows a toast only if asked. The lock applies to
        // a channel series, and to a detail under review: status 1 with examineStatus 3, or status
        // 0 with examineStatus 2. For example, status 1 with examineStatus 2 stays editable. A
        // null detail is always editable.
        if (subjectDetail != null && TextUtils.equals("1", subjectDetail.getIsChannel())) {
            if (toast) {
                CommonUtils.showShortToast("已加入系列频道的作品不可修改");
            }
            return true;
        }
        // 状态是待审核不可编辑
        if (subjectDetail != null &&
                ((subjectDetail.getStatus() == 1 && subjectDetail.getExamineStatus() == 3)
                        || (subjectDetail.getStatus() == 0 && subjectDetail.getExamineStatus() == 2))) {
            if (toast) {
                CommonUtils.showShortToast("系列详情审核中，不可修改");
            }
            return true;
        }
        return false;
    }

    @Override
    public void openAlbum() {
        // Album picking is handled by the cover view.
        coverView.pickFromAlbum();
    }

    private void showDeleteDialog() {
        // Confirming calls deleteSubject; "再想想" closes the dialog and does nothing else.
        DialogUtil.showDialog(SubjectInfoSettingActivity.this,
                "解散系列后，原收录的短篇可在短篇作品列表中查看。\n本操作不可逆，确定解散吗？", null,
                "再想想", null, new String[]{"确认"}, new DialogUtil.DialogAction[]{
                        new DialogUtil.DialogAction() {
                            @Override
                            public void onClick() {
                                deleteSubject();
                            }
                        }
                });
    }

    private void deleteSubject() {
        if (subjectDetail != null) {
            // Runs only with a detail. Success returns subjectDeleted=true with RESULT_OK; failure
            // stays on the page with a toast.
            SubjectApi2.deleteSubject(subjectDetail.getSId(),
                    new DislikeDataCallback() {
                        @Override
                        public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
                            CommonUtils.showShortToast("系列已解散");
                            Intent intent = new Intent();
                            intent.putExtra("subjectDeleted", true);
                            SubjectInfoSettingActivity.this.setResult(Activity.RESULT_OK, intent);
                            SubjectInfoSettingActivity.this.finish();
                        }

                        @Override
                        public void onFailed(int errCode) {
                            CommonUtils.showShortToast("系列解散失败");
                        }
                    });
        }
    }

    /**
     * 保存信息
     */
    private void saveSubject() {
        // The checks run in order (cover, title, brief, category, topics) and the first failure
        // stops the save. An empty cover URL returns without a toast.
        String cover = coverView.getCoverImageUrl();
        if (TextUtils.isEmpty(cover)) {
            return;
        }
        // Builds the cover JSON with a fixed 450 by 450 size and puts the URL in as it is.
        String coverImageBg = "{\"w\": 450,\"h\": 450,\"url\":\"" + cover + "\"}";

        String title = titleView.getContent();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, "标题未填写");
            return;
        }

        // The brief is trimmed first, so a brief of only whitespace counts as missing.
        String brief = briefEditText.getText().toString().trim();
        if (TextUtils.isEmpty(brief)) {
            ToastUtils.showToast(this, "简介未填写");
            return;
        }

        if (categoryId <= 0) {
            ToastUtils.showToast(this, "类型未选择");
            return;
        }

        String topicIds = getTopicIdsString();
        // Needs either a topic ID or a custom topic name. For example, a single topic with tagId 0
        // named "a" gives topicIds "" and custom "a", and the check passes.
        if (!TextUtils.isEmpty(topicIds) || !TextUtils.isEmpty(getCustomizeTagString())) {
        } else {
            ToastUtils.showToast(this, "标签未选择");
            return;
        }

        // The first selected topic that belongs to an active writing activity decides waId; if
        // there is none, the earlier value is kept.
        int waIdFromSelectedTag = getWaIdFromTopics();
        if (waIdFromSelectedTag > 0) {
            waId = waIdFromSelectedTag;
        }
        // Both callbacks hide this loading indicator.
        ToastUtils.showLoading(this, getString(R.string.wait_msg));
        // getCustomizeTagString is worked out again here from the same selectedTopics, so it
        // equals the value checked above.
        SubjectApi2.saveSubject(subjectId, title, brief, coverImageBg, categoryId, waId, topicIds, getCustomizeTagString(), isEnd,
                new DislikeDataCallback() {
                    @Override
                    public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
                        EventTracker.logEventWithParams("SeriesAdminClick", new HashMap<String, String>() {{
                            put("functionname", "详情修改");
                        }});
                        ToastUtils.hideLoading(SubjectInfoSettingActivity.this);
                        Toast.makeText(SubjectInfoSettingActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();

                        // A result is set only when the response carries subjectDetail; otherwise
                        // the page finishes with the default canceled result.
                        if (data.containsKey("subjectDetail")) {
                            Intent intent = new Intent();
                            subjectDetail = (SubjectDetailModel) data.get("subjectDetail");
                            if (subjectDetail != null) {
                                intent.putExtra("subjectDetail", subjectDetail);
                            }
                            // The activityModel extra is put even when the response has none.
                            intent.putExtra("activityModel", (EditorActivityModel) data.get("activityModel"));
                            setResult(Activity.RESULT_OK, intent);
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(int errCode) {
                        // Only error code 5049 gets its own toast; other failures just hide the
                        // loading indicator and stay on the page.
                        if(errCode == 5049){
                            CommonUtils.showShortToast("系列名称已存在！");
                        }
                        ToastUtils.hideLoading(SubjectInfoSettingActivity.this);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data is ignored for every request code, cover results included.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case SELECT_TOPIC_REQUEST_CODE:
                // Replaces the list with the one returned by the picker, which is null if the
                // extra is missing, and refreshes the topic row.
                selectedTopics = (ArrayList<TopicDetailModel>) data.getSerializableExtra("selected_topic_list");
                selectTopicView.setRecommendTopics(selectedTopics)
                        .refresh();
                break;
            case SELECT_TAG_REQUEST_CODE:
                onTagsSelected(data);
                break;
            default:
                // All other request codes go to the cover view.
                coverView.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * A null or empty input leaves the current selection as it is; otherwise the existing list is
     * cleared and refilled, so the reference the topic row holds stays the same.
     */
    private void applySelectedTopics(ArrayList<TopicDetailModel> topicDetailModels) {
        if (topicDetailModels != null && !topicDetailModels.isEmpty()) {
            if (selectedTopics != null) {
                selectedTopics.clear();
            } else {
                selectedTopics = new ArrayList<>();
            }
            selectedTopics.addAll(topicDetailModels);
        }
    }

    private void openSelectTopic() {
        Intent intent = new Intent(SubjectInfoSettingActivity.this, SelectTopicActivity.class);
        // Passes the current topics so the picker opens with them preselected.
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            intent.putExtra("selected_topic_list", selectedTopics);
        }
        intent.putExtra("fromPage", "系列壳子");
        startActivityForResult(intent, SELECT_TOPIC_REQUEST_CODE);
    }

    /**
     * Earlier picks are always cleared. If the picker returns nothing, categoryId and the type
     * label keep their old values while selectedTagItems ends up empty.
     */
    private void onTagsSelected(Intent data) {
        if (selectedTagItems != null) {
            selectedTagItems.clear();
        } else {
            selectedTagItems = new ArrayList<>();
        }
        ArrayList<TagItemModel> tagItems =
                (ArrayList<TagItemModel>) data.getSerializableExtra("userSelectTagItems");
        if (tagItems != null && tagItems.size() > 0) {
            selectedTagItems.addAll(tagItems);
            // Only the first returned item sets the type label and categoryId.
            TagItemModel tagItemModel = tagItems.get(0);
            if (tagItemModel != null) {
                typeView.setContentWithColor(tagItemModel.getTagName(), "#636363");
                categoryId = tagItemModel.getTagId();
            }
        }
    }

    /**
     * Builds one group from all loaded categories, marked as selected, and passes the earlier
     * picks so the picker shows them. When the categories failed to load, no group is sent.
     */
    private void openTagsPage() {
        if (checkEditable(true)) {
            return;
        }
        Intent intent = new Intent(SubjectInfoSettingActivity.this, TagsActivity.class);
        if (selectedTagList != null && !selectedTagList.isEmpty()) {
            ArrayList<TagGroup> tagsItemModel = new ArrayList<>();
            TagGroup tagGroup = new TagGroup();
            for (TagCategory category : selectedTagList) {
                if (category != null) {
                    TagItemModel itemModel = category.toTagItemModel();
                    tagGroup.getItems().add(itemModel);
                }
            }
            tagGroup.setSelected(true);
            tagGroup.setSelectedIndex(1);
            tagsItemModel.add(tagGroup);
            intent.putExtra("TagsItemModels", tagsItemModel);
        }
        if (selectedTagItems != null && !selectedTagItems.isEmpty()) {
            intent.putExtra("AlreadySelelctTagsItemModels", selectedTagItems);
        }
        intent.putExtra("TagsPagesTitle", "选择类型"); // 分类
        startActivityForResult(intent, SELECT_TAG_REQUEST_CODE);
    }

    /**
     * Joins the names of topics whose tagId is 0 with commas. For example, topics with tagIds 12,
     * 0 ("a") and 0 ("b") give "a,b". A null or empty list gives "".
     */
    public String getCustomizeTagString() {
        if (selectedTopics == null || selectedTopics.isEmpty()) {
            return "";
        }
        StringBuilder customizeTagString = new StringBuilder();
        for (int i = 0; i < selectedTopics.size(); i++) {
            TopicDetailModel topicDetailModel = selectedTopics.get(i);
            if (topicDetailModel != null && topicDetailModel.getTagId() == 0) {
                if (customizeTagString.length() > 0) {
                    customizeTagString.append(",");
                }
                customizeTagString.append(topicDetailModel.getTagName());
            }
        }

        // Logs the result through AppLog.error on every call.
        AppLog.error("devuser", "CustomizeTagString----->系列--->" + customizeTagString.toString());
        return customizeTagString.toString();
    }

    /**
     * Joins positive tagIds with commas, so the example above gives "12". Returns null for a null
     * or empty list and "" when no ID is positive; saveSubject's isEmpty treats both as missing.
     */
    private String getTopicIdsString() {
        if (selectedTopics == null || selectedTopics.size() == 0) {
            return null;
        }
        StringBuilder tagIdsString = new StringBuilder();
        for (int i = 0; i < selectedTopics.size(); i++) {
            TopicDetailModel topicDetailModel = selectedTopics.get(i);
            if (topicDetailModel != null && topicDetailModel.getTagId() > 0) {
                if (tagIdsString.length() > 0) {
                    tagIdsString.append(",");
                }
                tagIdsString.append(topicDetailModel.getTagId());
            }
        }
        return tagIdsString.toString();
    }

    /**
     * Returns the waId of the first topic whose waId, isWritingActivity and inActivity are all
     * positive, or -1 if there is none. The local variable hides the field of the same name.
     */
    private int getWaIdFromTopics() {
        int waId = -1;
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            for (int i = 0; i < selectedTopics.size(); i++) {
                TopicDetailModel topicDetailModel = selectedTopics.get(i);
                if (topicDetailModel != null && topicDetailModel.getWaId() > 0 && topicDetailModel.getIsWritingActivity() > 0 && topicDetailModel.getInActivity() > 0) {
                    waId = topicDetailModel.getWaId();
                    break;
                }
            }
        }
        return waId;
    }

    private void onBackClick(View v) {
        // Back finishes without setting a result.
        finish();
    }

    /**
     * Needs a non-null subjectDetail; initData calls it only after setting one. It fills the
     * fields and sets editability from checkEditable.
     */
    private void fillFromDetail() {
        subjectId = subjectDetail.getSId();
        isEnd = subjectDetail.getIsEnd();// 是否结束
        // The type row's arrow is shown only when editing is allowed.
        typeView.setArrowEnabled(!checkEditable(false));
        titleView.setContentWithColor(subjectDetail.getSubjectName(), "#313131");
        briefEditText.setText(subjectDetail.getSubName());

        // When locked, the brief cannot take focus, so the keyboard and the scroll-to-bottom never
        // start from it.
        if (checkEditable(false)) {
            briefEditText.setFocusable(false);
            briefEditText.setFocusableInTouchMode(false);
            titleView.setArrowEnabled(false);
        } else {
            briefEditText.setFocusable(true);
            briefEditText.setFocusableInTouchMode(true);
            titleView.setArrowEnabled(true);
        }

        // The detail's tag infos become the starting topic selection.
        ArrayList<TopicDetailModel> selectedTopicList = (ArrayList<TopicDetailModel>) subjectDetail.getTagInfos();
        if (selectedTopicList != null && !selectedTopicList.isEmpty()) {
            applySelectedTopics(selectedTopicList);
        }

        // Taking the category from the detail lets a save pass the category check without a new
        // pick, as long as the stored ID is positive.
        categoryId = subjectDetail.getCategoryId();
        typeView.setContentWithColor(subjectDetail.getCategoryName(), "#636363");

        if (activityModel != null) {
            waId = activityModel.getWaId();
        }
        // The finished row appears only for a series with at least one work, and its switch shows
        // isEnd == 1.
        if (subjectDetail.getCount() >= 1) {
            endView.setVisibility(View.VISIBLE);
            endView.setSwitchChecked(subjectDetail.getIsEnd() == 1);
        } else {
            endView.setVisibility(View.GONE);
        }
    }
}
