/*
 * Builds a form for creating or editing a serialized work from the PublishPageData passed in the
 * launching intent. It renders one row per FormItem into a vertical container, then a submit
 * button and fixed notice text. The cover row opens a camera or album sheet; the chosen image is
 * cropped, shown, scaled, uploaded, and the returned URL is kept in coverUrl. Tag and channel rows
 * load their options through WriteEntranceLoader and open TagsActivity, whose results return
 * through onActivityResult into selectedTags, selectedChannels and categoryId. On submit the
 * values are read back from the rows in container order, the author agreement status is checked,
 * and the list, with two extra trailing fields, goes to pageData.submit.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import app.config4.ActivityStack;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.TextStyleSpan;
import com.talbezo.tanke.bean.UserSession;
import app.util.AppPrefs;
import com.talbezo.tanke.util.BitmapUtils;
import com.talbezo.tanke.util.FileUtils;
import com.talbezo.tanke.util.ImageLoader;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.valdazo.tanke.enums.SeriesStatus;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.searchview.tags.TagItemModel2;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.mywritepage.AuthorAgreementActivity;
import com.valdazo.tanke.ui.mywritepage.ChannelItem;
import com.valdazo.tanke.ui.mywritepage.PhotoFiles;
import com.valdazo.tanke.ui.mywritepage.UseCameraActivity;
import com.valdazo.tanke.ui.mywritepage.WorkEntry;
import com.valdazo.tanke.ui.mywritepage.WorksManagerActivity;
import com.valdazo.tanke.ui.mywritepage.WriteEntranceLoader;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.publish.QiniuImageUploader;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.clipimage.ClipImageActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.api.AgreementApi;
import app.api.BookApi;
import app.api.DislikeDataCallback;
import api.ResponseCallback;
import api.Result;
import logging.ErrorLogger;
import dialog.ActionSheet;
import com.valdazo.tanke.widget.dialog.DialogHelper;
import toast.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

/**
 * Activity that also receives the uploader's success callback, which delivers the cover URL, and
 * the cover ActionSheet's item clicks, where index 0 is camera and 1 is album.
 */
public class MessageInputActivity extends SwipeBackActivity implements QiniuImageUploader.UploadListener, ActionSheet.OnItemClickListener {

    /**
     * 基本输入框类型
     */
    public static final int EDIT_VIEW_ONE_LINE_INPUT_TYPE = 0;
    /**
     * The cover row type. collectFormValues switches on the literals 0 to 3, so these constants
     * must keep their current values.
     */
    public static final int IMAGE_PICKER_INPUT_TYPE = 1;

    /**
     * 多行输入框类型
     * FormItem 中的最大值用作最大行数
     */
    public static final int EDIT_VIEW_MUTI_LINE_INPUT_TYPE = 3;

    /**
     * 选择类输入框类型（标签、频道）
     */
    @Deprecated
    public static final int START_RESULT_INPUT_TYPE = 2;

    /**
     * 提交按钮类型
     */
    public static final int SUBMIT_TYPE = 4;

    /**
     * 用于文本
     */
    public static final int TEXT_TYPE = 5;

    /**
     * 此页面的全部数据
     */
    public static final String INTENT_ESSENTIAL_ALL_PAGE_DATA = "INTENT_ESSENTIAL_ALL_PAGE_DATA";

    /**
     * 是否允许编辑
     */
    public static final String INTENT_IS_CAN_EDIT_BOOLEAN = "INTENT_IS_CAN_EDIT_BOOLEAN";

    /**
     * 基本UI的布局
     */
    private UINavigationView titleBar;
    private ScrollView scrollView;
    /**
     * Holds the form rows in pageData item order, then the submit button, then the notice lines.
     * collectFormValues walks these children and recognizes form rows only by the view tags set in
     * fillItemViews.
     */
    private LinearLayout itemContainer;

    /**
     * 内部 Activity 以及拍摄图片需要的对象
     */
    private int requestPick = 1;
    /**
     * Request codes compared in onActivityResult. Tags (10083), channels (10085) and agreement
     * (10090) use literals elsewhere, so these three values must stay distinct from them.
     */
    private int requestCamera = 2;
    private int requestCrop = 3;
    private ConstraintLayout rootLayout;
    /**
     * Read from the intent and defaults to true. When false, the submit button is built disabled
     * and a toast is shown on start.
     */
    public boolean isCanEdit = true;
    private View cannotEditCover;


    /**
     * 创建封面的一些信息
     */
    private ImageView coverPlaceholder;
    private ImageView coverImage;
    /**
     * Set to true as soon as a cropped bitmap is sent for upload. While it is true and coverUrl is
     * still empty, collectFormValues refuses to return values.
     */
    private boolean coverUploaded;
    /**
     * Filled from an existing series' portrait cover, replaced by onUploadSuccess, or set to a
     * default cover address by collectFormValues when nothing was uploaded.
     */
    private String coverUrl = "";

    /**
     * 此页面全部的 数据
     */
    private PublishPageData pageData;

    /**
     * 频道部分内容
     */
    private ActionSheet actionSheet;
    /**
     * Keeps loadTagsThenOpen to a single loader request. It is reset only in the failure callback,
     * so after a successful load later calls go straight to the picker with the options already
     * held.
     */
    private boolean tagsLoading;
    /**
     * Option groups passed to TagsActivity for the channel row. Each successful load appends one
     * single-choice group built from the loader's work entries.
     */
    private ArrayList<TagItemModel2> channelOptions;
    private ArrayList<TagItemModel2> tagOptions;
    /**
     * Tags picked in TagsActivity or matched by name from an existing series. joinTagIds turns
     * them into the submitted comma list.
     */
    private ArrayList<TagItemModel> selectedTags;
    private ArrayList<TagItemModel> selectedChannels;
    private TextView tagsTextView;
    private String tagsText;
    private TextView channelTextView;

    /**
     * 被识别的频道ID
     */
    private int categoryId = -1;

    /**
     * Holds the id passed to checkAgreementThenSubmit, which is the page's series id. submitWork
     * appends it as the second-to-last value.
     */
    private int agreeStatus;

    /**
     * 是否已有频道id
     */
    private boolean categoryChosen;


    /**
     * Sets the layout and base template, then builds the rows. fillItemViews needs itemContainer
     * bound and pageData set before it runs, and returns early if pageData is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_input);
        useDefaultMasterPlate();
        fillItemViews();
    }

    /**
     * For each non-null FormItem, creates a FormItemView for its input type, configures it by
     * type, tags the row with its FormItem and FormItemView, and appends it. It then adds the
     * submit button and, if pageData has a notice, the fixed notice lines.
     */
    private void fillItemViews() {
        if (pageData == null)
            return;
        for (int i = 0; i < pageData.getItems().size(); i++) {
            FormItem formItem = (FormItem) pageData.getItems().get(i);
            if (formItem == null) {
                continue;
            }
            FormItemView itemView = new FormItemView(formItem.getInputType(), this);
            itemView.getTitleView().setText(formItem.getTitle());
            switch (formItem.getInputType()) {
                case EDIT_VIEW_ONE_LINE_INPUT_TYPE: { //输入单行文本时
                    // The length limit is enforced by a LengthFilter and echoed in the hint. For
                    // example, a max of 20 gives the hint "20字以内" and blocks a 21st character.
                    itemView.maxLength = formItem.getMaxLength();

                    itemView.getSingleLineInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(formItem.getMaxLength())});
                    itemView.getSingleLineInput().setHint(formItem.getMaxLength() +"字以内");
                    itemView.getSingleLineInput().setTextColor(ThemeManager.textColorPrimary);
                    if (!StringUtils.isEmpty(formItem.getValue())) {
                        itemView.getSingleLineInput().setText(formItem.getValue());
                    }
                    break;
                }

                case IMAGE_PICKER_INPUT_TYPE: { //封面
                    // The placeholder and image views are kept in fields because onActivityResult
                    // updates them after cropping. If several cover rows existed, only the last
                    // one would be kept.
                    this.coverPlaceholder = itemView.getCoverPlaceholder();
                    this.coverImage = itemView.getCoverImage();
                    itemView.getCoverHintText().setVisibility(View.VISIBLE);
                    itemView.getCoverHintView().setVisibility(View.VISIBLE);
                    itemView.getCoverHintText().setText("如涉及版权问题将删除");
                    itemView.getCoverImage().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCoverSheet();
                        }
                    });
                    // For an existing work, shows the stored cover image until a new one is
                    // chosen.
                    if (!StringUtils.isEmpty(formItem.getImageUrl())) {
                        new ImageLoader.Builder(MessageInputActivity.this, formItem.getImageUrl())
                                .into(itemView.getCoverImage())
                                .load();
                    }
                    break;
                }

                case START_RESULT_INPUT_TYPE: {

                    // The subtitle is hidden only when it is non-null with empty text. A null
                    // subtitle goes to the else branch and is shown.
                    if (formItem.getSubtitle()!=null&& StringUtils.isEmpty(formItem.getSubtitle().toString())){
                        itemView.getSubtitleView().setVisibility(View.GONE);
                    }else {
                        itemView.getSubtitleView().setVisibility(View.VISIBLE);
                        itemView.getSubtitleView().setText(formItem.getSubtitle());
                    }


                    // The row at item index 2 is treated as the tag row and any other row of this
                    // type as the channel row. Tag names are joined with two trailing spaces each,
                    // e.g. ["A","B"] gives "A  B  ". getTagNames must be non-null here because it
                    // is iterated directly.
                    if (i==2){
                        tagsTextView = itemView.getValueText();
                        for (String item : formItem.getTagNames()) {
                            if (item != null) {
                                tagsText += item + "  ";
                            }
                        }
                        if (!StringUtils.isEmpty(tagsText)) {
                            tagsTextView.setText(tagsText);
                        }
                    } else {
                        channelTextView = itemView.getValueText();
                        if (!StringUtils.isEmpty(formItem.getValue())) {
                            channelTextView.setText(formItem.getValue());
                        }

                    }
                    itemView.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Whether the tag or channel picker opens depends on the row title
                            // matching "作品标签", not on the row index. Passing true asks for the
                            // picker to open once loading finishes.
                            loadTagsThenOpen("作品标签".equals(formItem.getTitle()), true);
                        }
                    });

                    break;
                }

                case EDIT_VIEW_MUTI_LINE_INPUT_TYPE: {
                    // The FormItem's max length is used both as the line limit and as the
                    // counter's denominator. The counter is rewritten on every change, so 35
                    // characters with a max of 200 shows "35/200字".
                    itemView.maxLines = formItem.getMaxLength();
                    itemView.getMultiLineInput().setMaxLines(itemView.maxLines);
                    itemView.getMultiLineInput().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (itemView != null){
                                itemView.getCounterView().setText(s.length() + "/" + itemView.maxLines + "字");
                            }


                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // The counter starts at 0/max and is overwritten with the preset value's
                    // length when one exists.
                    itemView.getCounterView().setText("0/" + itemView.maxLines +"字");
                    if (!StringUtils.isEmpty(formItem.getValue())) {
                        itemView.getMultiLineInput().setText(formItem.getValue());
                        itemView.getCounterView().setText(formItem.getValue().length() + "/" + itemView.maxLines +"字");
                    }
                }
                default:
                    break;
            }
            // These two tags are how collectFormValues tells form rows apart from the button and
            // notice views, and how it gets back the item and its view.
            itemView.getItemView().setTag(R.id.item_view_data, formItem);
            itemView.getItemView().setTag(R.id.item_view_parent, itemView);
            itemContainer.addView(itemView.getItemView());
        }
        /**
         * 底部提交按钮
         */
        CharSequence title = getString(R.string.submit);
        if (pageData.getSubmitTitle() != null) {
            title = pageData.getSubmitTitle();
        }
        TextView textView = new TextView(this);
        // -1 is MATCH_PARENT width. The button is 40dp tall with 16dp side margins and a 21dp
        // corner radius.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, CommonUtils.dp2px(40f));
        layoutParams.topMargin = CommonUtils.dp2px(10f);
        layoutParams.bottomMargin = CommonUtils.dp2px(10.0f);
        layoutParams.leftMargin = CommonUtils.dp2px(16f);
        layoutParams.rightMargin = CommonUtils.dp2px(16f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        // When editing is not allowed, the button is disabled and drawn with the disabled color.
        if (isCanEdit){
            textView.setBackground(ThemeManager.createRoundDrawable(ThemeManager.buttonColor, ThemeManager.strokeColor, 0, (float) CommonUtils.dp2px(21f)));
        }else {
            textView.setEnabled(false);
            textView.setBackground(ThemeManager.createRoundDrawable(ThemeManager.buttonDisabledColor, ThemeManager.strokeColor, 0, (float) CommonUtils.dp2px(21f)));
        }

        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A first collection validates the form. It returns null after showing a toast
                // when something is missing, so the agreement check runs only for a complete form.
                // submitWork collects again later.
                if (MessageInputActivity.this.collectFormValues() != null) {
                    MessageInputActivity.this.checkAgreementThenSubmit(MessageInputActivity.this.pageData.getSeriesId());
                }
            }
        });
        itemContainer.addView(textView);

        // The notice's presence only switches the block on. The three lines shown, a heading, the
        // agreement line and an editing note, are fixed here and do not come from the notice.
        if (pageData.getNotice() != null) {
            List<String> hintList = new ArrayList<>();
            hintList.add("投稿须知");
            hintList.add("1. 投稿内容需严格遵守《晨光文学小站作者投稿协议》，不得发布违反国家法律法规和投稿协议的内容，一经发现，平台将根据相关条款对违规作品进行严肃处理并采取相应处罚。");
            hintList.add("2. 创建后可以在我的-作品管理中编辑连载信息");
            for (int i = 0; i < hintList.size(); i++) {
                String text = hintList.get(i);
                TextView note = new TextView(this);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textViewParams.bottomMargin = CommonUtils.dp2px(40f);
                note.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_left_right_in_root),0,getResources().getDimensionPixelSize(R.dimen.margin_left_right_in_root),0);
                note.setText(text);
                switch (i) {
                    case 0: {
                        note.setTextColor(ThemeManager.textColorPrimary);
                        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                        break;
                    }
                    case 1: {
                        note.setTextColor(ThemeManager.textColorSecondary);

                        // Characters 12 to 26 of the agreement line get the link color and a
                        // ClickableSpan. The span opens UserProtocolActivity with a title resource
                        // and a fixed agreement page address.
                        SpannableString spannableString = CommonUtils.buildSpannable(text, new TextStyleSpan[]{new TextStyleSpan(12, 26, Color.parseColor("#4169ce"))});
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent0 = new Intent(MessageInputActivity.this, UserProtocolActivity.class);
                                intent0.putExtra("title", R.string.writer_service_protocols);
                                intent0.putExtra("url", "https://m.publisher.example/author_agreement_53500.html");
                                MessageInputActivity.this.startActivity(intent0);
                            }
                        }, 12, 26, 34);
                        // Without LinkMovementMethod, taps on the ClickableSpan would not be
                        // delivered.
                        note.setMovementMethod(LinkMovementMethod.getInstance());
                        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                        note.setText(spannableString);
                        break;
                    }
                    case 2: {
                        note.setTextColor(ThemeManager.textColorSecondary);
                        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                        break;
                    }
                }
                // The same bottom padding is reapplied on each pass, so the result does not depend
                // on the number of lines.
                itemContainer.setPadding(0,0,0, CommonUtils.dp2px(10f));
                itemContainer.addView(note);
            }
        }
    }

    /**
     * Builds a new ActionSheet on every tap before showing it.
     */
    private void showCoverSheet() {
        createActionSheet();
        actionSheet.show();
    }

    /**
     * isTag picks the tag or channel picker. enableOpen false is used by loadExistingWork to only
     * mark an existing series' tags after loading. On success the loader's tags become tagOptions,
     * and each non-null work entry's tag item joins one new single-choice group (group type 1)
     * appended to channelOptions. While a load is pending or has already succeeded, the call opens
     * the picker at once with the options currently held.
     */
    private void loadTagsThenOpen(final boolean isTag, final boolean enableOpen) {
        if (!this.tagsLoading) {
            this.tagsLoading = true;
            new WriteEntranceLoader().load(0, new WriteEntranceLoader.LoadCallback() {
                public void onLoaded(ArrayList<WorkEntry> workEntries, ArrayList<ChannelItem> channelItems, ArrayList<EditorActivityModel> articles, ArrayList<TagItemModel2> tags, int tagPinnedIndex, int authorStatus, int seriesLimit) {
                    MessageInputActivity.this.tagOptions = tags;
                    if (workEntries != null && workEntries.size() != 0) {
                        TagItemModel2 channelGroup = new TagItemModel2();
                        for (WorkEntry work : workEntries) {
                            if (work != null) {
                                TagItemModel currentItem = work.getTagItem();
                                channelGroup.getTagItems().add(currentItem);
                            }
                        }
                        channelGroup.setSingleChoice(true);
                        channelGroup.setGroupType(1);
                        MessageInputActivity.this.channelOptions.add(channelGroup);
                    }
                    if (enableOpen) {
                        MessageInputActivity.this.openTagsPicker(isTag);
                    } else if (!(MessageInputActivity.this.pageData == null || MessageInputActivity.this.pageData.getSeries() == null)) {
                        MessageInputActivity.this.markPreselectedTags(MessageInputActivity.this.tagOptions, MessageInputActivity.this.pageData.getSeries().getTags());
                    }
                }

                public void onFailed(int code) {
                    MessageInputActivity.this.tagsLoading = false;
                }
            });
        } else if (enableOpen) {
            openTagsPicker(isTag);
        }
    }

    /**
     * Returns one string per tagged form row in container order, or null after a toast if the
     * cover is still uploading or a required value is empty. Per type: single-line text, cover
     * JSON, the channel id or joined tag ids, and multi-line text.
     */
    private List<String> collectFormValues() {
        List<String> values = new ArrayList<>();
        for (int k = 0; k < itemContainer.getChildCount(); k++) {
            View child = itemContainer.getChildAt(k);
            if (child != null && (child.getTag(R.id.item_view_parent) instanceof FormItemView)) {
                FormItem item = (FormItem) child.getTag(R.id.item_view_data);
                FormItemView formItemView = (FormItemView) child.getTag(R.id.item_view_parent);
                if (!(item == null || formItemView == null)) {
                    // This cover check runs for every form row, not only the cover row. An upload
                    // that has started but not returned a URL aborts collection. If nothing was
                    // ever uploaded, a default cover address is substituted so the cover value is
                    // non-empty.
                    if (this.coverUploaded) {
                        if (StringUtils.isEmpty(this.coverUrl)) {
                            CommonUtils.showToast("图片正在上传，请稍等");
                            return null;
                        }
                    } else if (StringUtils.isEmpty(this.coverUrl)) {
                        this.coverUrl = "https://download.publisher.example/apps/resources/img/book-default-cover.png";
                    }
                    String value = "";
                    switch (item.getInputType()) {
                        case 0:
                            if (formItemView.getSingleLineInput().getText() != null) {
                                value = formItemView.getSingleLineInput().getText().toString();
                                break;
                            }
                            value = "";
                            break;
                        case 1:
                            // Built by string concatenation with fixed 942 by 1290 dimensions,
                            // matching the scale applied before upload. A URL u gives {"w":
                            // 942,"h": 1290,"url":"u"}.
                            value = !StringUtils.isEmpty(this.coverUrl) ? "{\"w\": 942,\"h\": 1290,\"url\":\"" + this.coverUrl + "\"}" : "";
                            break;
                        case 2:
                            // Container child index 1 is taken as the channel row and other rows
                            // of this type as tags. An unset categoryId becomes "-1", which is
                            // non-empty and passes the required check.
                            if (k == 1) {
                                value = String.valueOf(this.categoryId);
                            } else {
                                value = joinTagIds();
                            }
                            break;
                        case 3:
                            value = formItemView.getMultiLineInput().getText().toString();
                            break;
                    }
                    values.add(value);
                    // The value is appended before the required check. On failure the whole list
                    // is dropped by returning null.
                    if (item.isRequired() && StringUtils.isEmpty(value)) {
                        ToastUtils.showWarning(this, "信息没有填全哦");
                        return null;
                    }
                }
            }
        }
        return values;
    }

    /**
     * A cached status of -1 means unknown. In that case it shows a loader, fetches the status,
     * reads "agree", saves it under agreementStatus in the userMessageConfig preferences, and
     * passes it to handleAgreement. Any other cached value is passed on directly.
     */
    private void checkAgreementThenSubmit(final int articleId) {
        this.agreeStatus = articleId;
        int agreement = UserSession.getInstance().getAgreementStatus();
        if (agreement == -1) {
            ToastUtils.showLoading(this, "");
            AgreementApi.getAgreementAuthors(new ResponseCallback<String>() {
                public void onResponse(Result<String> response) {
                    ToastUtils.dismissLoading(MessageInputActivity.this);
                    int i = -1;
                    try {
                        String result = response.data;
                        // With null data the loader is dismissed and nothing else happens. With a
                        // null parse result, i stays -1, which is saved and then treated by
                        // handleAgreement as agreed because it is not 0.
                        if (result != null) {
                            JSONObject resultJson = JSON.parseObject(result);
                            if (resultJson != null) {
                                i = resultJson.getIntValue("agree");
                            }
                            AppPrefs.getPreferences("userMessageConfig").edit().putInt("agreementStatus", i).apply();
                            MessageInputActivity.this.handleAgreement(i);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        ToastUtils.showWarning(MessageInputActivity.this, "当前网络异常");
                    }
                }

                public void onError(HttpException error, String message) {
                    ToastUtils.dismissLoading(MessageInputActivity.this);
                    ToastUtils.showWarning(MessageInputActivity.this, "当前网络异常");
                }
            });
        } else {
            handleAgreement(agreement);
        }
    }

    /**
     * The theme is set before the sheet is created so that the sheet uses the iOS7 style. The
     * camera and files items are added in the order onItemClick expects, 0 then 1.
     */
    private void createActionSheet() {
        setTheme(R.style.ActionSheetStyleIOS7);
        this.actionSheet = new ActionSheet(this);
        this.actionSheet.setCancelButtonTitle(R.string.cache);
        this.actionSheet.addItems(new int[]{R.string.take_a_picture_from_camera, R.string.take_a_picture_from_files});
        this.actionSheet.setItemClickListener(this);
        this.actionSheet.setCanceledOnTouchOutside(true);
    }

    /**
     * Both branches open TagsActivity with the option groups and the current selection. When
     * nothing is selected yet, it falls back to item 2's tag names for tags or item 1's value for
     * channels, so the picker can preselect by name. The result codes are 10083 for tags and 10085
     * for channels.
     */
    private void openTagsPicker(boolean isTag) {
        Intent intent;
        if (isTag) {
            intent = new Intent(this, TagsActivity.class);
            intent.putExtra("TagsItemModels", this.tagOptions);
            intent.putExtra("AlreadySelelctTagsItemModels", this.selectedTags);
            intent.putExtra("TagsPagesTitle", "选择标签");
            if (this.selectedTags != null && this.selectedTags.size() == 0 && this.pageData != null && this.pageData.getItems().size() > 2) {
                FormItem item = (FormItem) this.pageData.getItems().get(2);
                if (!(item == null || item.getTagNames() == null)) {
                    intent.putExtra("intentParamsAlreadySelectStringsItems", item.getTagNames());
                }
            }
            startActivityForResult(intent, 10083);
            overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
            return;
        }
         intent = new Intent(this, TagsActivity.class);
        intent.putExtra("TagsItemModels", this.channelOptions);
        intent.putExtra("AlreadySelelctTagsItemModels", this.selectedChannels);
        intent.putExtra("TagsPagesTitle", "选择频道");
        if (this.selectedChannels != null && this.selectedChannels.size() == 0 && this.pageData != null && this.pageData.getItems().size() > 1) {
            FormItem item = (FormItem) this.pageData.getItems().get(1);
            if (!(item == null || StringUtils.isEmpty(item.getValue()))) {
                intent.putExtra("intentParamsAlreadySelectStringsItems", new String[]{item.getValue()});
            }
        }
        startActivityForResult(intent, 10085);
        overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
    }

    /**
     * Matches by exact name across every group. A name that occurs in several groups, or twice in
     * tags, adds the matching model more than once.
     */
    private void markPreselectedTags(List<TagItemModel2> tagItems, String[] tags) {
        if (tagItems != null && tags != null) {
            for (TagItemModel2 item : tagItems) {
                if (item != null) {
                    for (TagItemModel tagItemModel : item.getTagItems()) {
                        if (tagItemModel != null) {
                            for (String tag : tags) {
                                if (tagItemModel.getTagName() != null && tagItemModel.getTagName().equals(tag)) {
                                    this.selectedTags.add(tagItemModel);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins tag ids with commas and no trailing comma, so ids 5, 9, 12 give "5,9,12". Null entries
     * are skipped, but a null last entry leaves a trailing comma, e.g. [5, null] gives "5,".
     */
    private String joinTagIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.selectedTags.size(); i++) {
            TagItemModel tag = this.selectedTags.get(i);
            if (tag != null) {
                if (i == this.selectedTags.size() - 1) {
                    builder.append(tag.getTagId());
                } else {
                    builder.append(tag.getTagId() + ",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Only 0 counts as not agreed. That case opens AuthorAgreementActivity for request 10090,
     * whose result (with non-null data) calls submitWork. Every other value submits at once.
     */
    private void handleAgreement(int isAgreed) {
        if (isAgreed == 0) {
            Intent intent = new Intent();
            intent.setClass(this, AuthorAgreementActivity.class);
            intent.putExtra("agreementType", 0);
            startActivityForResult(intent, 10090);
            return;
        }
        submitWork();
    }

    /**
     * Collects again so that later edits are included. It then appends agreeStatus and the
     * categoryChosen flag (1 or 0) as the last two entries before pageData.submit, so whatever
     * reads the list depends on this order.
     */
    private void submitWork() {
        List<String> values = collectFormValues();
        if (values != null && this.pageData != null) {
            values.add("" + this.agreeStatus);
            values.add(String.valueOf(this.categoryChosen ? 1 : 0));
            this.pageData.submit(values);
        }
    }

    /**
     * Binds the root, title bar, scroll view, row container and cover view by id. fillItemViews
     * relies on itemContainer from here.
     */
    @Override
    protected void initCurrentView() {
        super.initCurrentView();
        this.rootLayout = (ConstraintLayout) findViewById(R.id.ct_message_input_root);
        this.titleBar = (UINavigationView) findViewById(R.id.unv_message_input_title);
        this.scrollView = (ScrollView) findViewById(R.id.sv_message_input_item_root);
        this.itemContainer = (LinearLayout) findViewById(R.id.ll_message_input_item_root);
        cannotEditCover = findViewById(R.id.v_can_not_edit_cover);

    }

    /**
     * Starts from SeriesPublishHelper.EMPTY_PAGE and replaces it with the serialized page data
     * when the extra is present. If that yields null, it uses a fresh PublishPageData, so pageData
     * is non-null afterwards. loadExistingWork then runs for an existing series.
     */
    @Override
    protected void initIntentData() {
        super.initIntentData();
        Intent intent = getIntent();
        pageData = SeriesPublishHelper.EMPTY_PAGE;
        if (intent.hasExtra(INTENT_ESSENTIAL_ALL_PAGE_DATA)) {
            pageData = (PublishPageData) intent.getSerializableExtra(INTENT_ESSENTIAL_ALL_PAGE_DATA);
        }
        if (intent.hasExtra(INTENT_IS_CAN_EDIT_BOOLEAN)) {
            isCanEdit = intent.getBooleanExtra(INTENT_IS_CAN_EDIT_BOOLEAN, true);
        }
        if (pageData == null) {
            pageData = new PublishPageData();
        }
        loadExistingWork();
    }

    @Override
    protected void initCurrentListener() {
        super.initCurrentListener();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The loader callback started from initIntentData writes into channelOptions and selectedTags,
     * so these lists have to exist by the time it returns. categoryChosen was set earlier by
     * loadExistingWork, so the more menu appears only for an existing series with a category.
     */
    @Override
    protected void initCurrentLocalData() {
        super.initCurrentLocalData();
        selectedTags = new ArrayList<>();
        tagOptions = new ArrayList<>();
        channelOptions = new ArrayList<>();
        selectedChannels = new ArrayList<>();
        titleBar.getCenterText().setText(pageData.getTitle());

        // Reset so that the tag name concatenation in fillItemViews starts from an empty string.
        tagsText = "";
        if (categoryChosen) {
            setupMoreMenu(pageData.getSeries());
        }
        if (!isCanEdit) {
            CommonUtils.showToast("已上架不允许编辑");
        }
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
    }

    @Override
    protected void refreshCurrentTheme() {
        super.refreshCurrentTheme();
        rootLayout.setBackgroundColor(ThemeManager.pageBackground);
    }


    /**
     * Adds a more menu with a single delete entry. Mapped statuses 1 and 2 only show a dialog
     * explaining that deletion is not possible. Any other status asks for confirmation, then calls
     * BookApi.deleteBook with the series id. On success it clears the stored editing series if it
     * has the same id, and one second later closes screens back to the works manager.
     */
    private void setupMoreMenu(final SeriesArticleModel article) {
        if (article != null) {
            Drawable image = ContextCompat.getDrawable(this, R.drawable.icon_more);
            final int status = CommonUtils.mapMediaType(article.getStatus(), article.getRcmdFlag(), this);
            /**
             * 更多中删除连载
             */
            titleBar.addRightItem(new UINavigationView.MenuItem(image) {
                @Override
                public void onMenuClick(View v) {

                    MessageInputActivity.this.setTheme(R.style.ActionSheetStyleIOS7);
                    EventTracker.logEvent(TankeApplication.getInstance(),"event_2113");
                    final ActionSheet action = new ActionSheet(MessageInputActivity.this);
                    action.setCancelButtonTitle(R.string.cache);
                    action.addItems(new String[]{"删除连载"});
                    action.setItemClickListener(new ActionSheet.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            action.dismiss();
                            EventTracker.logEvent(TankeApplication.getInstance(), "event_2114");
                            if (status == 2 || status == 1) {
                                DialogHelper.createDialog(MessageInputActivity.this, "无法删除", "当前连载状态为" + SeriesStatus.getDescription(status) + "，无法删除", "确定", null, null, null).show();
                            } else {
                                DialogHelper.createDialog(MessageInputActivity.this, "删除作品", "删除后数据无法恢复，你确定要删除么", "确定", new DialogHelper.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        BookApi.deleteBook(pageData.getSeriesId(), new DislikeDataCallback() {
                                            @Override
                                            public void onDataSuccessGet(Map<Object, Object> map) {
                                                ToastUtils.showMessage(MessageInputActivity.this, "删除成功");
                                                if (AppPrefs.getEditingSeries().getId() == pageData.getSeriesId()) {
                                                    AppPrefs.clearEditingSeries();
                                                }
                                                CommonUtils.runDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Walks the activity stack from the top and finishes
                                                        // each entry until it reaches a
                                                        // WorksManagerActivity. That activity and everything
                                                        // below it stay open; if none is found, every listed
                                                        // activity is finished.
                                                        for (int i = ActivityStack.getActivities().size() - 1; i >= 0; i--) {
                                                            if (ActivityStack.getActivities().get(i) != null) {
                                                                if (ActivityStack.getActivities().get(i) instanceof WorksManagerActivity) {
                                                                    return;
                                                                }
                                                                ((ActivityBase) ActivityStack.getActivities().get(i)).finish();
                                                            }
                                                        }
                                                    }
                                                }, 1000L);
                                            }

                                            @Override
                                            public void onFailed(int statusCode) {
                                                ToastUtils.showMessage(MessageInputActivity.this, "删除失败，请稍后重试");
                                            }
                                        });
                                    }
                                }, new String[]{"取消"}, null).show();
                            }
                        }
                    });
                    action.setCanceledOnTouchOutside(true);
                    action.show();
                }
            });
        }
    }

    /**
     * For an existing series, starts tag loading without opening the picker, so its tags get
     * marked as selected. It also copies the cover URL and category id, and any category other
     * than -1 counts as chosen.
     */
    private void loadExistingWork() {
        if (pageData.getSeries() != null) {
            loadTagsThenOpen(true, false);
            this.coverUrl = pageData.getSeries().getPortraitCover().getUrl();
            this.categoryId = pageData.getSeries().categoryId;
            if (this.categoryId != -1) {
                this.categoryChosen = true;
            }

        }
    }


    /**
     * The second argument is the uploaded image's URL. Storing it unblocks collectFormValues once
     * coverUploaded is set.
     */
    @Override
    public void onUploadSuccess(@NotNull Bitmap bitmap, @NotNull String s, @NotNull String s1) {
        this.coverUrl = s;
        CommonUtils.showToast("上传成功");
    }

    /**
     * Results with null data are ignored entirely, including the call to super, and the result
     * code is not consulted. A crop result decodes the file at "crop_image", shows it, scales it
     * to 942 by 1290 for upload, and marks the cover as uploaded. Album and camera results go on
     * to cropping. 10085 replaces the channel with the first selection, 10083 replaces the tags
     * and rebuilds their text, and 10090 submits.
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        if (arg2 != null) {
            super.onActivityResult(arg0, arg1, arg2);
            if (arg0 == this.requestCrop) {
                Bitmap bitmap = BitmapFactory.decodeFile(arg2.getStringExtra("crop_image"));
                this.coverPlaceholder.setVisibility(View.GONE);
                this.coverImage.setImageBitmap(bitmap);
                QiniuImageUploader.instance.uploadBitmap(BitmapUtils.scale(bitmap, 942, 1290), this);
                this.coverUploaded = true;

            } else if (arg0 == this.requestPick) {
                cropCoverImage(FileUtils.getPath(this, arg2.getData()), arg2.getData());

            } else if (arg0 == this.requestCamera) {
                cropCoverImage(arg2.getStringExtra("image_path"), arg2.getData());

            } else if (arg0 == 10085) {
                this.selectedChannels.clear();
                ArrayList<TagItemModel> selectedChannels = (ArrayList) arg2.getSerializableExtra("userSelectTagItems");
                // An empty selection clears the list but leaves the shown text and categoryId as
                // they were.
                if (selectedChannels != null && selectedChannels.size() > 0) {
                    this.selectedChannels.addAll(selectedChannels);
                    TagItemModel selectedChannel = (TagItemModel) selectedChannels.get(0);
                    if (selectedChannel != null) {
                        this.channelTextView.setText(selectedChannel.getTagName());
                        this.categoryId = selectedChannel.getTagId();
                    }
                }
            } else if (arg0 == 10083) {
                this.selectedTags.clear();
                ArrayList<TagItemModel> selectedTags = (ArrayList) arg2.getSerializableExtra("userSelectTagItems");
                // The tag text is rebuilt from scratch, two spaces after each name, only when at
                // least one tag came back.
                if (selectedTags != null && selectedTags.size() > 0) {
                    this.selectedTags.addAll(selectedTags);
                    this.tagsText = "";
                    TagItemModel selectedTag = (TagItemModel) selectedTags.get(0);
                    for (TagItemModel selectedTag1 : selectedTags) {
                        if (selectedTag1 != null) {
                            this.tagsText += selectedTag1.getTagName() + "  ";
                        }
                    }
                    this.tagsTextView.setText(this.tagsText);
                }
            } else if (arg0 == 10090) {
                submitWork();
            }
        }
    }

    /**
     * The ratio 1.3694267 equals 1290 / 942, so the crop matches the 942 by 1290 size used for
     * upload and for the cover JSON.
     */
    private void cropCoverImage(String filePath, Uri uri) {
        ClipImageActivity.startActivity(this, filePath, uri, this.requestCrop, 1.3694267f);
    }

    /**
     * Index 0 opens the camera screen. Index 1 goes through methodRequiresAlbumPermission. Any
     * other index does nothing.
     */
    @Override
    public void onItemClick(int index) {
        switch (index) {
            case 0:
                openCamera();
                return;
            case 1:
                methodRequiresAlbumPermission();
                return;
            default:
                return;
        }
    }

    private void openCamera() {
        Intent intent = new Intent(this, UseCameraActivity.class);
        startActivityForResult(intent, this.requestCamera);
    }

    /**
     * Picks from external images. The output extra points at a newly created image file, and the
     * result returns under requestPick, where FileUtils resolves the data Uri to a path.
     */
    private void openAlbumPicker() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra("output", PhotoFiles.getUri(PhotoFiles.createImageFile()));
        startActivityForResult(intent, this.requestPick);
    }

    @Override
    public void openAlbum() {
        openAlbumPicker();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface messageInputItemType {
    }
}
