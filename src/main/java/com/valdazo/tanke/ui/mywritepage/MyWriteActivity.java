/*
 * Runs an editor for a standalone article or for a chapter of a series. It fills a title field and
 * a rich-content field from a draft, which it takes from local storage, from the intent or from
 * the server. As the text changes it keeps the draft in sync, saving it locally or remotely.
 * Remote saves of articles go through DraftSubmitter, after any inline images have been uploaded
 * one by one; chapters go through the chapter API. Mutable flags such as hasUnsavedChanges,
 * silentSave, pendingNextStep, isSaving and saveCallback carry state across the asynchronous
 * callbacks, so callers set them before calling saveAndNotify, and the result later reaches the
 * stored callback. Startup runs onCreate, loadLimits, the storage-permission check and then
 * initWritePage, which builds the views, loads the draft and listens for restored history
 * versions.
 */
package com.valdazo.tanke.ui.mywritepage;

import app.util.ViewUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import advert.DraftSubmitter;
import advert.EditableHtmlConverter;
import advert.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.DraftHistoryListModel;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.talbezo.tanke.bean.TopicModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.money.MyIncomeActivity;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;
import com.valdazo.tanke.ui.mywritepage.publish.PublishInfoActivity;
import com.valdazo.tanke.ui.mywritepage.publish.QiniuImageUploader;
import com.valdazo.tanke.ui.mywritepage.series.SubmitSeriesActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesPublishPresenter;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.photoselector.ui.PhotoSelector;

import app.api.ArticleApi2;
import app.api.BookApi;
import app.api.CallbackContracts;
import app.api.DislikeDataCallback;
import app.config4.AppConfig;
import dialog.DialogUtil;
import edit.EditModel;
import listener.MineSwitchListener;
import app.model2.EventTracker;
import app.notify.PermissionSettingsDialog;
import app.page.type.DraftStatus;
import app.view2.CenteredImageSpan;
import toast.ToastUtils;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;

import api.Result;
import api.ResponseCallback;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import ui.richtext.UrlDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * The activity registers itself as the listener for the photo selector, the keyboard toolbar, the
 * layout observer, both edit fields, the image uploader and DraftSubmitter. Most of its behaviour
 * therefore lives in the callback methods further down.
 */
public class MyWriteActivity extends ActivityBase
        implements
        PhotoSelector.SelectorListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        KeyBoardToolBar.OnToolBarClickListener,
        CallbackContracts.TripleResultCallback<MyDraftDataModel, ArrayList<String>, Integer>,
        View.OnFocusChangeListener,
        TextView.OnEditorActionListener,
        TextWatcher,
        QiniuImageUploader.UploadListener,
        View.OnClickListener {

    /**
     * These ids are static, so every instance in the process shares them. uiHandler copies them
     * from each draft it loads, and they keep their last values after the activity finishes.
     */
    public static int editingChapterId = 0;
    public static int editingBookId = 0;

    //是不是新开的章节
    public static boolean isNewChapter = false;

    /**
     * finishWithAutoSave reads this flag to decide whether a draft that already has a server id is
     * saved again before the page closes. Only false is ever assigned to it here. Because it is
     * static, a false value carries over to later instances in the same process.
     */
    public static boolean needAutoSaveBeforeFinish = true;

    /**
     * This is the only message code that uiHandler acts on. postPreviewText sends it once
     * HtmlParser has turned the draft HTML into spans.
     */
    public static final int MSG_LOAD_DRAFT = 0;
    public static final String INTENT_IS_SERIES_PUSH_PAGE = "INTENT_IS_SERIES_PUSH_PAGE";
    public static final String INTENT_IS_SERIES_OFF_LINE = "INTENT_IS_SERIES_OFF_LINE";
    public static final String INTENT_IS_SERIES_DATA = "INTENT_IS_SERIES_DATA";
    public static final String INTENT_IS_EXTRA_SERIES_DATA = "INTENT_IS_EXTRA_SERIES_DATA";
    public static final String INTENT_SERIES_PAGE_OPINION = "INTENT_SERIES_PAGE_OPINION";

    // -----Foundation---------------------------------------------------------------------------------

    public final int REQUEST_PICK_IMAGE = 104;
    public final int REQUEST_CAMERA = 105;
    public final int REQUEST_CROP = 106;

    /**
     * The value 44 is only a starting value. setupKeyboardToolBar replaces it with a tenth of the
     * screen width before the toolbar is shown.
     */
    public int keyboardHeight = 44;
    /**
     * openImagePicker and the camera result write this field. The crop branch of onActivityResult
     * loads the image from it.
     */
    public Uri photoUri; // 用于照相机图片回调
    public boolean isSeries;
    /**
     * This is set just before a network save starts and cleared in every result callback and in
     * onResume. While it is true, saveAndNotify and saveChapter refuse to start a second save and
     * report false.
     */
    public boolean isSaving;
    public boolean seriesOffLine;
    /**
     * This is set when checkRemoteModifyStatus starts a server check, which stops prepareDraftUi
     * from starting another one. onPause clears it, so each resume of the page may check once
     * more.
     */
    public boolean contentSyncing;
    /**
     * Only createNewDraft sets this. onTextChanged uses it to process edits at once,
     * prepareDraftUi uses it to skip the remote version check, and the user counters use it too.
     */
    public boolean isNewDraft;
    public boolean photoPanelOpen = false;
    public String seriesName;
    public EditorActivityModel activityModel;
    /**
     * EditableHtmlConverter fills this list in content order. Images are uploaded in that order,
     * and onSuccess pairs entry i with server URL i, so the order must not change between
     * conversion and the save result.
     */
    public ArrayList<Bitmap> pendingBitmaps;
    /**
     * Maps each uploaded bitmap to its remote URL. onUploadSuccess reads it back, in the order of
     * pendingBitmaps, to build the URL list it sends with the draft.
     */
    public Map<Bitmap, String> uploadedUrls = new HashMap<>();
    public int contentMaxLength;
    public int titleMaxLength;
    public boolean keyboardVisible = false;
    /**
     * This counts the uploads finished in the current save and doubles as the index of the next
     * bitmap to upload. saveAndNotify resets it to 0 before the first upload.
     */
    public int uploadIndex = 0; // 已经上传成功几张
    /**
     * Counts the text changes since the last forced remote save. onTextChanged resets it once it
     * reaches 50 or a single change alters the count by 50 or more.
     */
    public int editCounter = 0;
    /**
     * The title's LengthFilter caps it at titleMaxLength characters. So this toast appears after
     * any edit that leaves the title at the cap, including deletions that bring it down to exactly
     * the cap.
     */
    public TextWatcher titleLengthWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() >= titleMaxLength) {
                Toast.makeText(MyWriteActivity.this, "标题最多" + titleMaxLength + "个字", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence seq, int start, int before, int count) {
        }
    };
    /**
     * For a loaded draft, onTextChanged ignores changes until this is true. uiHandler sets it only
     * after filling the fields, so the fill itself neither marks the draft unsaved nor triggers a
     * save. Once it is set, updateEditableState also stops showing the loading toast.
     */
    public boolean suppressTextChange = false;
    public EditModel seriesInfo;
    /**
     * Holds the callback of the most recent saveAndNotify call. Every call overwrites it,
     * including with null from checkLengthAndSave. The asynchronous result methods report only to
     * whatever is stored when they run.
     */
    public MineSwitchListener saveCallback;
    public UserInfo userInfo;
    /**
     * When true, the empty-field and save-success toasts are suppressed. Every save result path
     * resets it to false except onFailure.
     */
    public boolean silentSave;
    /**
     * saveDraftInternal sets this after it writes the local store. handleWhereFrom reads it to
     * decide whether to return the "justCreate" result.
     */
    public boolean savedLocally = false;
    /**
     * This is set after a remote article save succeeds. The back key reports it to the caller, and
     * refreshDraftCount counts it as a reason to bump the user's draft count.
     */
    public boolean justCreated = false;
    public boolean hasEdited = false;
    /**
     * The restore receiver sets this. It keeps prepareDraftUi from comparing the restored content
     * with the server, and onResume shows a one-time tip and then clears it.
     */
    public boolean restoredFromBroadcast;
    public BroadcastReceiver draftRestoreReceiver;
    /**
     * DraftSubmitter receives this value on every article save. Nothing in this class changes it
     * from 0.
     */
    public int publishMode = 0;
    /**
     * This starts out true so the first save is not skipped. When it is false, saveAndNotify
     * reports success without saving, which is why many buttons set it to true before saving.
     */
    public boolean hasUnsavedChanges = true;
    /**
     * For chapters, a true value when saveChapter succeeds makes the editor fetch the book and
     * reset itself for the next chapter number. Failed validation, offline saves and failed saves
     * set it back to false.
     */
    public boolean contentValid;
    /**
     * For articles, this is true while the draft is under review and the fields are disabled. It
     * also keeps prepareDraftUi from starting the remote version check.
     */
    public boolean contentLocked;
    /**
     * True while a save is part of moving to the publish step. It is only read to choose the
     * "NO"/"YES" value sent with the upload analytics events.
     */
    public boolean pendingNextStep;
    public int reserveCount;
    public int reserveIndex;

    public TopicModel topic;
    public int subjectId;
    public String subjectName;

    public MyDraftDataModel draft;
    public DraftManager draftRepository;
    public SeriesPublishPresenter seriesManager;
    public SeriesArticleModel seriesArticle;
    /**
     * The previous non-whitespace character count of the content. onTextChanged compares the new
     * count with it to size each edit when choosing between a local and a remote save.
     */
    public int contentCharCount;
    // -----Component---------------------------------------------------------------------------------

    public ConstraintLayout rootLayout;
    public KeyBoardToolBar keyboardToolBar;
    public RelativeLayout writeContainer;
    public EditText titleEditText;
    public EditText contentEditText;
    public PhotoSelector photoSelector;
    public View shadowView;
    public View seriesLine;
    public View articleLine;
    public TextView saveNoticeView;
    public TextView wordCountView;
    public ImageView navShadowView;
    public TextView seriesSelectView;
    public TextView chapterSelectView;
    public TextView notPassOptionView;
    public UINavigationView navigationBar;
    public UINavigationView.TextItem oneKeyLayoutAction;
    public UINavigationView.TextItem publishAction;
    public UINavigationView.IconItem saveAction;
    public UINavigationView.IconItem worksAction;
    public UINavigationView.IconItem guideAction;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it. The activity is
     * built on the main thread, so the parse thread started by updateEditableState hands its
     * results back to the UI thread through this handler.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // loadDraftFromSeries sets draft to null before reloading a chapter. A parse result
            // that arrives in between is dropped instead of overwriting the fields.
            if (draft == null) {
                return;
            }
            if (msg.what == MSG_LOAD_DRAFT) {
                // msg.obj is the SpannableStringBuilder that HtmlParser passed to postPreviewText.
                // The content field gets the spans, while the title is taken straight from the
                // draft.
                SpannableStringBuilder htmlString = (SpannableStringBuilder) msg.obj;
                titleEditText.setText(draft.title);
                contentEditText.setText(htmlString);
                contentEditText.setTextColor(ThemeManager.getThemeColor("#313131", "#a0a0a0"));
                // Each load republishes the draft's ids into the shared statics, so other screens
                // read the chapter and book currently in the editor.
                editingChapterId = draft.articleid;
                editingBookId = draft.bookId;

                setSeriesLabels(draft.seriesName, draft.prefix);
                // Drafts under review are not editable, so they get no focus. Otherwise an empty
                // title takes focus first, and a filled title sends focus to the content.
                if (draft.getMyDraftStatus() != DraftStatus.WaitForReview
                        && draft.getMyDraftStatus() != DraftStatus.VipStartToReview) {
                    if (StringUtils.isBlank(draft.title)) {
                        titleEditText.requestFocus();
                    } else {
                        contentEditText.requestFocus();
                    }
                }
                // Puts the caret at the end of the loaded content, after any images it contains.
                contentEditText.setSelection(contentEditText.getText().length());
                // Edits made from here on go through onTextChanged's autosave path. Setting it
                // only after setText keeps the load itself from counting as a change.
                suppressTextChange = true;
                // The count shown is the length of the content after StringUtils.removeWhitespace.
                // onTextChanged computes it the same way, so both agree.
                String contentText = StringUtils.removeWhitespace(contentEditText.getText().toString());
                wordCountView.setText(contentText.length() + "字");
                ToastUtils.hideLoading(MyWriteActivity.this);

                // Only series drafts get a presenter, which is created in initDraftOrSeries. It
                // receives the chapter label and series name, and the book model is fetched for
                // publishArticle.
                if (seriesManager != null) {
                    seriesManager.setSeriesTitle(draft.prefix);
                    seriesManager.setSeriesName(draft.seriesName);
                    loadSeriesArticle(draft.bookId);
                }
            }
        };
    };

    // -----Picker---------调用相册，相机---------------------------------------------------------------------------

    private void openImagePicker() {
        // A temporary file Uri is stored in photoUri before the picker opens. The pick result
        // branch of onActivityResult, however, loads the image from the Uri the picker returns.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        File file = ImageUtils.getTempImageFile(this, ImageUtils.generateImageFileName());
        photoUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    // -----Init---------------------------------------------------------------------------------

    private void initView() {
        // The order of steps matters. The theme must be set before setContentView inflates the
        // layout. bindViews must run before any view is used. titleMaxLength must already be
        // loaded (loadLimits runs in onCreate) so that the LengthFilter gets a real limit.
        ThemeManager.initTheme(this);
        ViewUtils.setStatusBarColor(this, ThemeManager.statusBarColor, false, false);
        setContentView(R.layout.activity_mywrite);
        bindViews();
        setupKeyboardToolBar();
        // Registering this as a global-layout listener is how the page detects the soft keyboard.
        // See onGlobalLayout.
        contentEditText.getViewTreeObserver().addOnGlobalLayoutListener(this);
        writeContainer.setBackgroundColor(ThemeManager.backgroundColor);
        if (titleEditText != null) {
            titleEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleMaxLength)});
        }
        Intent intent = getIntent();
        // readIntentExtras reads this flag again from the same extra later, so both reads give the
        // same value.
        isSeries = intent.getBooleanExtra(INTENT_IS_SERIES_PUSH_PAGE, false);
        contentEditText.setTextColor(ThemeManager.getThemeColor("#313131", "#a0a0a0"));
        subjectId = intent.getIntExtra("subjectId", -1);
        subjectName = intent.getStringExtra("subjectName");
        topic = intent.getParcelableExtra("topic");
        activityModel = (EditorActivityModel) intent.getSerializableExtra("activity");
        shadowView.setOnClickListener(this::onShadowClicked);
        navShadowView.setVisibility(ThemeManager.isNightTheme ? View.GONE : View.VISIBLE);
        saveNoticeView.setTextColor(ThemeManager.noticeTextColor);
        chapterSelectView.setTextColor(ThemeManager.secondaryTextColor);
        seriesSelectView.setTextColor(ThemeManager.secondaryTextColor);
    }

    /**
     * Hides the soft keyboard. saveAndNotify calls it when a callback is passed, and the toolbar's
     * Close button and showPhotoPanel call it as well.
     */
    private void registerFirstResponser() {
        CommonUtils.hideSoftInput(this);
    }

    // -----Validation---------------------------------------------------------------------------------

    public final boolean validateInputs() {
        // 检测空正文
        if (contentEditText.getText().toString().trim().length() == 0) {
            // The content is checked before the title, so a page with both fields empty reports
            // only the empty-content message. Either failure sets contentValid to false, which
            // cancels a pending new-chapter reset.
            if (!silentSave) {
                ToastUtils.showToast(this, getResources().getString(R.string.mywrite_content_empty), ToastUtils.ToastType.Clear);
            }
            contentValid = false;
            return false;
        }

        // 检测空标题
        if (titleEditText.getText().toString().trim().length() == 0) {
            if (!silentSave) {
                ToastUtils.showToast(this, getResources().getString(R.string.mywrite_title_empty), ToastUtils.ToastType.Clear);
            }
            contentValid = false;
            return false;
        }
        return true;
    }

    /**
     * Runs only for drafts that already have a server id. It sends the stored draft content, not
     * the editor text, and offers the history list when the server reports that the title or the
     * content has changed. Errors are ignored and contentSyncing stays true until onPause.
     */
    public final void checkRemoteModifyStatus() {
        if (draft != null && draft.articleid > 0) {
            contentSyncing = true;
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("articleId", String.valueOf(draft.articleid));
            // Series drafts keep their HTML in content and articles keep it in articleContent.
            // Several methods here choose the field the same way.
            paramsMap.put("content", isSeries ? draft.content : draft.articleContent);
            paramsMap.put("title", draft.title);
            ArticleApi2.checkArticle(paramsMap, new ResponseCallback<String>() {
                @Override
                public void onResponse(Result<String> res) {
                    // A missing or false "success" key, or data that does not parse to an object,
                    // leaves the dialog unshown.
                    JSONObject json = JSON.parseObject(res.data);
                    if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                        int titleModifyStatus = json.getIntValue("titleModifyStatus");
                        int contentModifyStatus = json.getIntValue("contentModifyStatus");
                        // A positive value for either status is enough to show the dialog, for
                        // example a title status of 0 with a content status of 1.
                        if (titleModifyStatus > 0 || contentModifyStatus > 0) {
                            showVersionUpdateDialog();
                        }
                    }
                }

                @Override
                public void onError(HttpException httpError, String responseBody) {

                }

            });
        }
    }

    /**
     * Decodes the file at full size. Any exception or OutOfMemoryError is only logged and leaves
     * bitmap null, and the EXIF rotation is applied only to a decoded bitmap. The method can
     * return null, which insertImageFromPath passes straight on to scaling.
     */
    public final Bitmap loadBitmapFromPath(String imgPath) {
        File file = new File(imgPath);
        Bitmap bitmap = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        int degree = BitmapUtils.getExifRotation(imgPath);
        if (bitmap != null) {
            AppLog.info("myWrite", "getBitMapFormPath bitmap:" + bitmap.toString());
            bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
        }
        AppLog.info("myWrite", "getBitMapFormPath newBitMap:" + bitmap);
        return bitmap;
    }

    /**
     * Returns null when neither field has focus, for example while the photo panel is open.
     * moveCursor and insertSymbol then do nothing.
     */
    public final EditText getFocusedEditText() {
        if (titleEditText.hasFocus()) {
            return titleEditText;
        } else if (contentEditText.hasFocus()) {
            return contentEditText;
        }
        return null;
    }

    /**
     * Stores the book model in seriesArticle when the response contains one. publishArticle
     * forwards it when the intent did not bring its own. Ids of zero or less and failed requests
     * leave the field unchanged.
     */
    public final void loadSeriesArticle(int bookId) {
        if (bookId <= 0) {
            return;
        }
        BookApi.getWorkBook(bookId, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> dataMap) {
                SeriesArticleModel data;
                if ((data = (SeriesArticleModel) dataMap.get("booksItemModel")) != null) {
                    seriesArticle = data;
                }
            }

            @Override
            public void onFailed(int type) {

            }
        });
    }

    /**
     * Replaces any tags on the draft with a single tag built from the topic passed in the intent.
     * Without a topic or a draft, the tags are left as they are.
     */
    public final void attachTopicTags() {
        if (draft == null || topic == null) {
            return;
        }
        ArrayList<TopicDetailModel> tags = new ArrayList<>();
        TopicDetailModel topicDetailModel = new TopicDetailModel();
        topicDetailModel.setTagId(topic.getTagId());
        topicDetailModel.setTagName(topic.getTagName());
        tags.add(topicDetailModel);
        draft.tags = tags;
    }

    /**
     * With useDB false this is the first load: it reads the intent and sets up the repository,
     * series lines and hint. With true it reloads after a chapter switch, reusing the fields
     * already set. Series drafts come from the intent or are fetched by chapter id. Articles come
     * from the local store, are refreshed from the server when the intent carries newer versions,
     * or are created empty.
     */
    public final void initDraftOrSeries(boolean useDB) {
        if (seriesManager == null) {
            seriesManager = new SeriesPublishPresenter(this);
        }

        // Only the first load creates the repository and reads the intent extras. Reloads keep the
        // seriesInfo and seriesName set by the chapter-switch handlers.
        if (!useDB) {
            userInfo = UserInfo.getInstance();
            draftRepository = new DraftManager(this);

            readIntentExtras();
            updateSeriesLines();
            setHintText();
        }

        if (isSeries) {
            if (draft != null) {
                prepareDraftUi();
                seriesManager.setSeriesId(draft.bookId);
                seriesManager.setArticleId(draft.articleid);

            } else if (seriesInfo != null) {
                // The chapter is fetched by the id held in seriesInfo, which loadDraftFromSeries
                // sets before calling with useDB true.
                BookApi.getChapter(seriesInfo.getArticleId(), new DislikeDataCallback() {
                    @Override
                    public void onDataSuccessGet(Map<Object, Object> dataMap) {
                        Object chapNet = dataMap.get("getChapterContent");
                        if (chapNet != null) {
                            draft = (MyDraftDataModel) chapNet;
                            // A non-blank series name from the intent or from the chosen chapter
                            // replaces the name returned by the server.
                            if (!StringUtils.isBlank(seriesName)) {
                                draft.seriesName = seriesName;
                            }
                            prepareDraftUi();
                            seriesManager.setSeriesId(draft.bookId);
                            seriesManager.setArticleId(draft.articleid);
                        }

                    }

                    @Override
                    public void onFailed(int errorCode) {
                        // Only these two error codes close the page, through the auto-save path.
                        // Any other failure leaves the editor without a draft.
                        if (errorCode == 5144 || errorCode == 5147) {
                            finishWithAutoSave();
                        }
                    }
                });
            }
        } else {
            boolean needRefresh = false;
            boolean loadFromDb = loadDraftFromIntent();
            if (loadFromDb && draft != null) {
                // The local v and cv are compared with the intent's "v" and "cv" extras, which
                // default to 0. For example, with a local v of 3 and a cv of 1, an intent carrying
                // v 4 triggers a server reload, while v 3 with cv 1 keeps the local copy.
                int v_data_version = draft.v;
                int cv_data_version = draft.cv;
                Intent intent = getIntent();
                int v_latest_version = intent.getIntExtra("v", 0);
                int cv_latest_version = intent.getIntExtra("cv", 0);
                if (v_latest_version > v_data_version || cv_latest_version > cv_data_version) { // 需要刷新
                    // This returns true whenever the intent has an "articleid" extra, even though
                    // the draft arrives later through applyRestoredDraft.
                    needRefresh = loadArticleFromIntent();
                }
            } else {
                needRefresh = loadArticleFromIntent();
            }
            // A fresh draft is created only when neither a local draft was found nor a server load
            // started.
            if (!loadFromDb && !needRefresh) {
                createNewDraft();
                prepareDraftUi();
            }
        }

        // The photo selector listener is attached on both first loads and reloads.
        photoSelector.setListener(this);
    }

    /**
     * Makes sure a draft exists, sets field editability and listeners, and rebuilds the navigation
     * bar. It then may start the remote version check. The draft loader, the restore receiver,
     * applyRestoredDraft and the chapter reloads all end here.
     */
    public final void prepareDraftUi() {
        if (draft == null) {
            createNewDraft();
        }

        updateEditableState();
        setupNavigation();

        // The server comparison is skipped for drafts under review, while a check is already
        // running, for new drafts and right after a history restore.
        if (!contentLocked && !contentSyncing && !isNewDraft && !restoredFromBroadcast) {
            checkRemoteModifyStatus();
        }
    }

    /**
     * The addTime stamp is the key the local store uses in getDraftByAddTime and
     * deleteDraftByAddTime, and it is also passed to the publish screen.
     */
    public final void createNewDraft() {
        draft = new MyDraftDataModel();
        isNewDraft = true;
        draft.addTime = System.currentTimeMillis();
    }

    public final void bindViews() {
        rootLayout = find(R.id.mywrite_rootView);
        writeContainer = find(R.id.rl_write_container);
        keyboardToolBar = find(R.id.keyboard_toolbar);
        titleEditText = find(R.id.titleEditView);
        contentEditText = find(R.id.contentEditView);
        navigationBar = find(R.id.mywrite_navigation_bar);

        photoSelector = find(R.id.photoSelector);
        shadowView = find(R.id.v_writePage_shadow);

        saveNoticeView = find(R.id.tv_write_save_notice);
        wordCountView = find(R.id.tv_write_word_count);

        navShadowView = find(R.id.iv_write_nav_shadow);
        seriesSelectView = find(R.id.tv_select_series);
        chapterSelectView = find(R.id.tv_select_series_chapter);
        notPassOptionView = find(R.id.tv_article_not_pass_option);

        seriesLine = findViewById(R.id.v_series_line);
        articleLine = findViewById(R.id.v_article_line);
    }

    /**
     * 64 and 60000 are passed as the fallbacks for the configured title and content limits. This
     * must run before initView, which builds the title filter and the hint text from these values.
     */
    public final void loadLimits() {
        titleMaxLength = CommonUtils.getConfigInt(this, "chapterTitleMax", 64);
        contentMaxLength = CommonUtils.getConfigInt(this, "chapterContentMax", 60000);
    }

    /**
     * A local "RESTORE_DRAFT" broadcast carries a history version. Its content, update time and
     * word count replace the draft's, and prepareDraftUi rebuilds the editor from them. The draft
     * must already exist when the broadcast arrives. onDestroy unregisters the receiver.
     */
    public final void registerRestoreReceiver() {
        draftRestoreReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                    switch (intent.getAction()) {
                        case "RESTORE_DRAFT":
                            DraftHistoryListModel model = (DraftHistoryListModel) intent.getSerializableExtra("draftModel");
                            if (model != null) {
                                restoredFromBroadcast = true;
                                if (isSeries) {
                                    // The restored content goes to the same field that
                                    // buildPreviewText later reads for this draft type.
                                    draft.content = model.getContent();
                                } else {
                                    draft.articleContent = model.getContent();
                                }
                                draft.lastUpdateTime = model.getUpdateTime();
                                draft.wordCount = model.getWordCount();
                                // prepareDraftUi parses the new content on a background thread and
                                // shows it through uiHandler. The restored flag keeps it from
                                // starting the remote check.
                                prepareDraftUi();
                            }
                            break;
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RESTORE_DRAFT");

        LocalBroadcastManager.getInstance(this).registerReceiver(draftRestoreReceiver, intentFilter);
    }

    /**
     * Reads the series flags and the optional series payload. The payload may be a full draft,
     * which becomes the draft directly, or an EditModel, whose article id is fetched later. An
     * editor's rejection note is shown above the content when present.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        isSeries = intent.getBooleanExtra(INTENT_IS_SERIES_PUSH_PAGE, false);
        seriesOffLine = intent.getBooleanExtra(INTENT_IS_SERIES_OFF_LINE, false);
        // Series chapters hide the picture button, so images are only added to articles.
        if (isSeries && keyboardToolBar != null) {
            keyboardToolBar.hidePicButton();
            if (seriesOffLine) {
                CommonUtils.showShortToast("连载已下架，草稿无法提交");
            }
        }

        // Any other Serializable type in this extra is ignored, leaving both draft and seriesInfo
        // unset.
        if (intent.hasExtra(INTENT_IS_SERIES_DATA)) {
            Serializable serSeries = intent.getSerializableExtra(INTENT_IS_SERIES_DATA);
            if (serSeries != null) {
                if (serSeries instanceof MyDraftDataModel) {
                    draft = (MyDraftDataModel) serSeries;
                    seriesName = draft.getSeriesName();
                } else if (serSeries instanceof EditModel) {
                    seriesInfo = (EditModel) serSeries;
                    seriesName = seriesInfo.getSeriesName();

                }
            }
        }
        if (intent.hasExtra(INTENT_SERIES_PAGE_OPINION)) {
            String notPassOption = intent.getStringExtra(INTENT_SERIES_PAGE_OPINION);
            if (!StringUtils.isBlank(notPassOption)) {
                notPassOptionView.setVisibility(View.VISIBLE);
                notPassOptionView.setText("编辑意见：" + notPassOption + "（发布成功后将删除此编辑意见）。");
            }
        }
    }

    public final void updateSeriesLines() {
        if (isSeries) {
            articleLine.setVisibility(View.GONE);
            seriesLine.setBackgroundColor(ThemeManager.dividingLineColor);
        } else {
            seriesLine.setVisibility(View.GONE);
            articleLine.setBackgroundColor(ThemeManager.dividingLineColor);
            chapterSelectView.setVisibility(View.GONE);
            seriesSelectView.setVisibility(View.GONE);
        }
    }

    /**
     * Blank arguments leave the current label text in place. The series label starts with a space
     * so that a 20dp icon span can cover the first character.
     */
    public final void setSeriesLabels(String seriesName, String chapterPrefix) {
        if (!StringUtils.isBlank(chapterPrefix)) {
            chapterSelectView.setText(MyIncomeActivity.initTitleSpan(chapterPrefix + "  "));
        }
        if (!StringUtils.isBlank(seriesName)) {
            SpannableString seriesTitle = MyIncomeActivity.initTitleSpan("  " + seriesName + " ");
            Drawable drawable = ContextCompat.getDrawable(MyWriteActivity.this, ThemeManager.isNightTheme ? R.drawable.icon_lianzai_night : R.drawable.icon_lianzai);
            if (drawable != null) {
                drawable.setBounds(0, 0, CommonUtils.dpToPx(20), CommonUtils.dpToPx(20));
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                // The span covers only index 0, the leading space added above, so the series name
                // itself stays as text.
                seriesTitle.setSpan(centeredImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            seriesSelectView.setText(seriesTitle);
        }
    }

    public final void bindClickListeners() {
        seriesSelectView.setOnClickListener(this);
        chapterSelectView.setOnClickListener(this);
    }

    /**
     * Saves locally first. finishWithAutoSave then starts its own save or finish, and the draft
     * list is opened straight after.
     */
    public final void openDraftList() {
        saveLocalDraft();
        Intent intent = new Intent();
        intent.setClass(this, MyDraftActivity.class);
        finishWithAutoSave();
        startActivity(intent);
    }

    public final void hideKeyboardToolBar() {
        keyboardToolBar.setVisibility(View.GONE);
    }

    public final void showKeyboardToolBar() {
        keyboardToolBar.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the dimmed shadow closes the photo selector. onHintChange then hides the shadow and
     * clears photoPanelOpen.
     */
    public final void onShadowClicked(View view) {
        if (photoSelector != null) {
            photoSelector.dismiss();
        }
    }

    // -----Services---------------------------------------------------------------------------------

    public final void requestStoragePermission2(String[] permissions, DialogInterface dialog, int which) {
        // Closes the explanation dialog and asks for the permissions with request code 20000.
        // EasyPermissions then delivers the answer to onPermissionsGranted or onPermissionsDenied.
        dialog.dismiss();
        EasyPermissions.requestPermissions(this, "星河文库需要申请存储权限用于设置头像、封面、存储离线图文和音频等功能",
                20000, permissions);
    }

    /**
     * Called from the background parse thread. The message is handled by uiHandler on the UI
     * thread, which is the only place the parsed text is applied to the fields.
     */
    public final void postPreviewText(SpannableStringBuilder htmlString) {
        Message msg = uiHandler.obtainMessage(MSG_LOAD_DRAFT);
        msg.obj = htmlString;
        msg.sendToTarget();
    }

    public final void buildPreviewText() {
        String content = isSeries ? draft.getContent() : draft.articleContent;
        // This runs on the thread started in updateEditableState. The value 320 and the draft's
        // addTime are handed to HtmlParser together with the callback.
        HtmlParser.parseHtml(this, content, 320, draft.addTime, this::postPreviewText);
    }

    public final void onLeftClick(View v) {
        finishWithAutoSave();
    }

    public final void onBackClick(View v) {
        finishWithAutoSave();
    }

    // -----TextWatcher---------------------------------------------------------------------------

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * This is the callback of DraftManager.fetchDraft. A null result becomes an empty draft, a
     * "status" extra in the intent overrides the draft status, and prepareDraftUi then shows the
     * draft.
     */
    public final void applyRestoredDraft(Intent data, MyDraftDataModel localDraft) {
        ToastUtils.hideLoading(this);
        MyDraftDataModel targetDraft = localDraft;
        if (targetDraft == null) {
            targetDraft = new MyDraftDataModel();
            attachTopicTags();
        }

        // The intent's status wins over the stored one, in the same way as in loadDraftFromIntent.
        if (data.hasExtra("status"))
            targetDraft.setStatus(data.getIntExtra("status", 0));

        draft = targetDraft;
        prepareDraftUi();
    }

    // -----TextWatcher---------------------------------------------------------------------------
    @Override
    public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
    }

    // -----Event---------------------------------------------------------------------------

    public final void moveCursor(KeyBoardToolBar.ToolBarButton btnLeft) {
        // Moves the caret one character within the focused field and clamps it to the range 0 to
        // the text length. With the caret at 0, Left leaves it at 0. Since selectionStart is used,
        // an active selection collapses next to its start.
        EditText editText = getFocusedEditText();
        if (editText == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int index = start;
        if (btnLeft == KeyBoardToolBar.ToolBarButton.Left) {
            index--;
            if (index < 0) {
                index = 0;
            }
        } else if (btnLeft == KeyBoardToolBar.ToolBarButton.Right) {
            index++;
            if (index > editText.getText().length()) {
                index = editText.getText().length();
            }
        }
        editText.setSelection(index);
    }

    /**
     * Drafts under review close without saving. Drafts with no server id get the default title and
     * are saved before closing, whatever the result. Other drafts are saved only when needed. With
     * a null draft and the flags set, saveAndNotify reports false at once and the page still
     * finishes.
     */
    public final void finishWithAutoSave() {
        if (draft != null) {
            if (draft.getMyDraftStatus() == DraftStatus.WaitForReview || draft.getMyDraftStatus() == DraftStatus.VipStartToReview) {
                needAutoSaveBeforeFinish = false;
                finish();
                return;
            }
        }

        // An id of zero or less means the draft has never reached the server, so the page always
        // attempts an upload before closing.
        boolean noIdBefore = (draft != null && draft.articleid <= 0);
        if (noIdBefore) {
            // 没上传之前，给个默认标题
            fillEmptyTitle();
            silentSave = false;
            // saveAndNotify reports success without saving when hasUnsavedChanges is false, so the
            // flag is forced here to make the save happen.
            hasUnsavedChanges = true;
            pendingNextStep = false;
            saveAndNotify(new MineSwitchListener() {
                @Override
                public void onResult(boolean success) {
                    finish();
                }
            });
        } else if (needAutoSaveBeforeFinish || hasUnsavedChanges) {
            needAutoSaveBeforeFinish = false;
            // The draft count is updated before the save starts, because the save callback
            // finishes the page.
            refreshDraftCount();
            silentSave = false;
            hasUnsavedChanges = true;
            pendingNextStep = false;
            saveAndNotify(new MineSwitchListener() {
                @Override
                public void onResult(boolean success) {
                    finish();
                }
            });
        } else {
            this.finish();
        }
    }

    /**
     * Stores the editor content in the local draft store, converting the current text to HTML
     * first.
     */
    public final void saveLocalDraft() {
        saveDraftInternal(true);
    }

    /**
     * Skipped for a null draft, for series drafts and for empty content. With updateContent false,
     * draft.articleContent and pendingBitmaps are stored as they already are, without converting
     * the current text again.
     */
    public final void saveDraftInternal(boolean updateContent) {
        if (draft == null) {
            return;
        }
        if (isSeries) {
            return;
        }

        // Content that is only whitespace is never written to the local store.
        if (contentEditText.getText().toString().trim().length() == 0) {
            return;
        }
        draft.title = titleEditText.getText().toString();
        // The converter gives both the HTML and the list of bitmaps it contains, and both are
        // stored together with the draft.
        if (updateContent) {
            EditableHtmlConverter converter = new EditableHtmlConverter(contentEditText.getText());
            draft.articleContent = converter.getHtml();
            pendingBitmaps = converter.bitmaps;
        }
        // Every local copy is marked as a plain draft, whatever its previous status was.
        draft.setStatus(DraftStatus.Draft.getValue());

        // A blank title together with trimmed content exactly seven characters long stops the save
        // before anything is stored.
        if (draft.title.trim().length() == 0 && draft.articleContent.trim().length() == 7) {
            // 内容空标题为空不保存
            return;
        }

        if (isSeries) {
            draft.articleType = 2;
        }
        if (this.activityModel != null) {
            this.draft.activityWaId = activityModel.getWaId();
            this.draft.activityName = activityModel.getTagName();
        }
        // The topic tag and the intent's subject are copied onto the draft before it is stored.
        attachTopicTags();
        draft.subId = subjectId;
        draft.subName = subjectName;
        ArrayMap<String, Bitmap> bitmaps = null;
        // Only the list of bitmaps is handed to the store. The URL-keyed map is passed as null
        // here, whereas onSuccess passes a filled map.
        draftRepository.saveDraft(draft, bitmaps, pendingBitmaps);
        savedLocally = true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Used by the save buttons, onPause and the autosave in onTextChanged. Content over the limit
     * only shows a toast; for example, with a limit of 60000, 60001 non-whitespace characters are
     * not saved. Otherwise it saves with a null callback, which clears saveCallback.
     */
    public final void checkLengthAndSave() {
        if (contentEditText != null) {
            String contentEditTextReplaced = StringUtils.removeWhitespace(contentEditText.getText().toString());
            if (contentEditTextReplaced.length() > contentMaxLength) {
                CommonUtils.showShortToast("已达到最大字数限制：" + contentMaxLength);
                return;
            }
        }
        saveAndNotify(null);
    }

    /**
     * The central save. Its checks run in this order: the length limit, a missing or read-only
     * draft, review or published status, failed validation or a save already running, and then no
     * changes. Each early exit reports to the callback directly. Otherwise the result arrives
     * later through saveCallback, from the upload chain, onSuccess, onError, onFailure or
     * saveChapter.
     */
    public final void saveAndNotify(MineSwitchListener callback) {
        if (contentEditText != null) {
            String contentEditTextReplaced = StringUtils.removeWhitespace(contentEditText.getText().toString());
            if (contentEditTextReplaced.length() > contentMaxLength) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
        }
        // The keyboard is hidden only for saves that a user action waits on. Autosaves pass null
        // and leave it up.
        if (callback != null) {
            registerFirstResponser();
        }

        // Stored before any early return, so a callback left over from an earlier save cannot
        // receive this save's asynchronous result.
        saveCallback = callback;

        // Series chapters the server marks as not editable are never saved.
        if (draft == null || (isSeries && !draft.getItCanEdit())) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // 审核中或已发布
        if (draft.getMyDraftStatus() == DraftStatus.WaitForReview || draft.getMyDraftStatus() == DraftStatus.VipStartToReview
                || draft.getMyDraftStatus() == DraftStatus.Published) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // A save that is still running makes the new request report false instead of queueing it.
        if (!validateInputs() || isSaving) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // With nothing changed, the callback gets true without a network call, so follow-up
        // actions such as opening the works manager still go ahead.
        if (!hasUnsavedChanges) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }

        // This static flag is set whenever a save actually proceeds, which tells the series
        // article screen to reload its data when it resumes.
        SeriesArticleActivity.needResumeReloadPage = true;

        // 有网
        if (enabledNetwork()) {
            // The editor is converted again for the network save. The bitmaps collected here are
            // the ones uploaded and later matched to server URLs by index in onSuccess.
            draft.title = titleEditText.getText().toString();
            EditableHtmlConverter converter = new EditableHtmlConverter(contentEditText.getText());
            draft.articleContent = converter.getHtml();
            pendingBitmaps = converter.bitmaps;
            if (!isSeries && subjectId > 0) {
                draft.subId = subjectId;
                draft.subName = subjectName;
            }

            // Only articles upload images. The first upload starts here, onUploadSuccess chains
            // the rest and submits the draft after the last one.
            if (pendingBitmaps != null && pendingBitmaps.size() > 0 && !isSeries) {
                isSaving = true;
                uploadIndex = 0;
                ToastUtils.showLoading(this, "图片上传中");
                QiniuImageUploader.instance.uploadBitmap(pendingBitmaps.get(0), this);
            } else {
                if (!silentSave) {
                    ToastUtils.showLoading(this, getResources().getString(R.string.mywrite_saveing));
                }
                if (isSeries) {
                    // Chapters are saved with status 0 through saveChapter, which also reports to
                    // saveCallback.
                    saveChapter(0);
                } else {
                    isSaving = true;
                    saveNoticeView.setText("保存中...");
                    // Without images, the URL list string is empty. The result comes back through
                    // onSuccess, onError or onFailure on this activity.
                    new DraftSubmitter(this).saveDraft(draft, "", publishMode, false, this);
                }
            }
            // 无网
        } else {
            // Offline, a pending new-chapter reset is dropped.
            contentValid = false;
            // 没网存到本地
            if (!isSeries) {
                // The local store receives the draft without a fresh conversion of the editor
                // text, and the callback then gets true.
                saveDraftInternal(false);
                CommonUtils.showShortToast("已保存到本地");
                if (callback != null) {
                    callback.onResult(true);
                }
            } else {
                // Chapters are not stored locally, so the content is copied to the clipboard and a
                // dialog is shown. The callback gets false only after the user confirms the
                // dialog.
                ClipboardManager clip = (ClipboardManager) TankeApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(contentEditText.getText());
                DialogUtil.showDialog(this, getResources().getString(R.string.tip),
                        "无法访问网络，请联网后立即保存以免数据丢失。\n(正文内容已复制到剪贴板)", getResources().getString(R.string.confirm), new DialogUtil.DialogAction() {
                            @Override
                            public void onConfirm() {
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }
                        }, null, null);
            }
        }
    }

    /**
     * Stops when Navigator.handleAuthorApply returns true. Series drafts go to
     * SubmitSeriesActivity with request 10094, and onActivityResult closes the page when it
     * returns. Articles go to PublishInfoActivity with request 10087, carrying plain text rather
     * than HTML, and their result reloads the draft by addTime.
     */
    public final void publishArticle() {
        if (Navigator.handleAuthorApply(this)) {
            return;
        }

        if (isSeries) {
            Intent intent = new Intent(MyWriteActivity.this, SubmitSeriesActivity.class);
            // Must run before the draft is put in the intent, so the submit screen gets the
            // current title, HTML and cover.
            initPublishArticle();
            intent.putExtra(INTENT_IS_SERIES_DATA, draft);
            if (getIntent().hasExtra(INTENT_IS_EXTRA_SERIES_DATA)) {
                intent.putExtra(INTENT_IS_EXTRA_SERIES_DATA, getIntent().getSerializableExtra(INTENT_IS_EXTRA_SERIES_DATA));
            } else if (seriesArticle != null) {
                intent.putExtra(INTENT_IS_EXTRA_SERIES_DATA, seriesArticle);
            }
            // Series data from the intent takes priority over the book model fetched by
            // loadSeriesArticle.
            startActivityForResult(intent, 10094);
        } else {
            Intent intent = new Intent(MyWriteActivity.this, PublishInfoActivity.class);
            intent.putExtra("title", titleEditText.getText().toString().trim());
            intent.putExtra("article_text", contentEditText.getText().toString().trim());
            intent.putExtra("article_add_time", draft.addTime);
            if (topic != null) {
                intent.putExtra("topic", topic);
            }
            if (activityModel != null) {
                intent.putExtra("activity", activityModel);
            }
            startActivityForResult(intent, 10087);
        }
    }

    /**
     * Writes the current title and HTML into the draft's content field, the one used for series,
     * and copies the cover from seriesInfo when one is set.
     */
    public void initPublishArticle() {
        if (draft != null) {
            EditableHtmlConverter converter = new EditableHtmlConverter(contentEditText.getText());
            draft.title = titleEditText.getText().toString();
            draft.content = converter.getHtml();
            if (seriesInfo != null) {
                draft.setCover(seriesInfo.getCover());
            }
        }
    }

    /**
     * Runs only once storage permission is available. Views come first, then the draft load that
     * uses them, then the click listeners and the restore receiver.
     */
    public void initWritePage() {
        initView();
        initDraftOrSeries(false);
        bindClickListeners();
        registerRestoreReceiver();
    }

    /**
     * The publish step for series chapters. Series marked offline stop here. Otherwise the chapter
     * is saved with a forced save, and publishArticle runs only when that save reports success.
     */
    public final void goToNextStep() {
        // 下一步
        if (seriesOffLine) {
            CommonUtils.showShortToast("连载已下架，草稿无法提交");
            return;
        }
        EventTracker.logEventWithParams("editorclick", new HashMap<String, String>() {{
            put("functionname", "下一步");
            put("articleType", "连载");
        }});
        // The save is forced so that the chapter reaches the server even when nothing changed
        // since the last save.
        hasUnsavedChanges = true;
        silentSave = false;
        pendingNextStep = true;
        saveAndNotify(new MineSwitchListener() {
            @Override
            public void onResult(boolean success) {
                if (!success) {
                    return;
                }
                publishArticle();
            }
        });
    }

    // -----Persistence---------------------------------------------------------------------------
    public final void saveChapter(int status) {
        // Validates again and refuses to start while another save is running. On success it stores
        // the returned chapter id, and if contentValid was set it fetches the book and resets the
        // editor to the next chapter number; for example, a chapterNum of 4 gives "第5章". It then
        // shares the chapter and reports true. Failures reset the flags and report false.
        if (!validateInputs() || isSaving) {
            if (saveCallback != null) {
                saveCallback.onResult(false);
            }
            return;
        }
        if (draft != null) {
            isSaving = true;
            saveNoticeView.setText("保存中...");
            // The chapter text sent is draft.articleContent, which saveAndNotify has just filled
            // from the editor.
            BookApi.saveChapter(draft.bookId, draft.articleid, draft.prefix, draft.title, draft.articleContent, status, "", "", new DislikeDataCallback() {
                @Override
                public void onDataSuccessGet(Map<Object, Object> dataMap) {
                    saveNoticeView.setText("已保存");
                    hasUnsavedChanges = false;
                    Object chapNet = dataMap.get("createOrEditNewChapter");
                    MyDraftDataModel chapter;
                    // A response without a chapter becomes a fresh model, and its default id is
                    // copied to the draft.
                    if (chapNet == null) {
                        chapter = new MyDraftDataModel();
                    } else {
                        chapter = (MyDraftDataModel) chapNet;
                    }
                    draft.articleid = chapter.articleid;
                    seriesManager.setArticleId(draft.articleid);
                    ToastUtils.hideLoading(MyWriteActivity.this);
                    if (!silentSave) {
                        CommonUtils.showShortToast(getResources().getString(R.string.mywrite_save_success));
                    }
                    silentSave = false;
                    isSaving = false;
                    // contentValid is set only by the new-chapter branch of onActivityResult, so
                    // ordinary saves do not reset the editor.
                    if (contentValid) {
                        contentValid = false;
                        BookApi.getWorkBook(draft.bookId, new DislikeDataCallback() {
                            @Override
                            public void onDataSuccessGet(Map<Object, Object> dataMap) {
                                try {
                                    if (dataMap.containsKey("booksItemModel") && dataMap.get("booksItemModel") != null) {
                                        SeriesArticleModel seriesArticle = (SeriesArticleModel) dataMap.get("booksItemModel");
                                        // The new chapter's prefix is the book's chapter count
                                        // plus one.
                                        draft.setPrefix("第" + (seriesArticle.getChapterNum() + 1) + "章");
                                        setSeriesLabels(seriesArticle.getBookName(), "第" + (seriesArticle.getChapterNum() + 1) + "章");
                                        draft.seriesName = seriesArticle.getBookName();
                                        // Clearing both fields goes through onTextChanged, which
                                        // marks the blank chapter as unsaved.
                                        contentEditText.setText("");
                                        titleEditText.setText("");
                                        isNewChapter = false;
                                        if (seriesManager != null) {
                                            seriesManager.setSeriesTitle(draft.prefix);
                                            seriesManager.setSeriesName(draft.seriesName);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailed(int errorCode) {

                            }
                        });
                    }
                    // The saved chapter is passed to DraftManager.share as a series item
                    // (articleType 2), with the current series name and cover.
                    if (MyWriteActivity.this.isSeries) {
                        if (draft != null) {
                            chapter.articleType = 2;
                            chapter.seriesName = draft.seriesName;
                            chapter.setCover(draft.getCover());
                            DraftManager.share(chapter);
                        }
                    }
                    if (saveCallback != null) {
                        saveCallback.onResult(true);
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    // All flags are reset so that the next save attempt can start and no reset to
                    // a new chapter happens.
                    isSaving = false;
                    contentValid = false;
                    silentSave = false;
                    saveNoticeView.setText("保存失败");
                    if (saveCallback != null) {
                        saveCallback.onResult(false);
                    }
                }
            });
        }

    }


    /**
     * Series drafts let the presenter style both fields. Articles get a hint that includes the
     * content limit.
     */
    public final void setHintText() {
        if (isSeries) {
            seriesManager.styleEditors(titleEditText, contentEditText);
        } else {
            SpannableString ss = new SpannableString("输入正文内容\n(8千-1万5千字最受欢迎；单篇需在" + contentMaxLength + "字以下，超过可选择投连载；电脑端投稿：www.submit.example)");
            int length = ss.length();
            ss.setSpan(new ForegroundColorSpan(ThemeManager.getThemeColor("#c7c7c7", "#666666")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The 15dp size applies from index 6, so only the first six characters of the hint
            // keep the field's own size, while the colour covers the whole hint.
            ss.setSpan(new AbsoluteSizeSpan(15, true), 6, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentEditText.setHint(ss);
        }
    }

    /**
     * Drafts that are not new show a loading toast, unless a draft was already loaded, and parse
     * their HTML on a new thread. Editability then depends on the case: series drafts follow
     * getItCanEdit, and articles are editable unless under review. Each call attaches the focus,
     * editor-action and text listeners again for editable drafts.
     */
    public final void updateEditableState() {
        if (!isNewDraft) {
            if (!suppressTextChange) {
                ToastUtils.showLoading(this, getResources().getString(R.string.tip_loading));
            }
            if (draft != null) {
                new Thread(() -> {
                    buildPreviewText();
                }).start();
            }
        }
        // For series drafts, contentLocked is not changed, since the remote check is limited for
        // them only by contentSyncing.
        if (isSeries) {
            if (draft != null && draft.getItCanEdit()) {
                titleEditText.setEnabled(true);
                contentEditText.setEnabled(true);
                saveNoticeView.setVisibility(View.VISIBLE);

                titleEditText.requestFocus();
                contentEditText.setOnFocusChangeListener(this);
                titleEditText.setOnFocusChangeListener(this);
                contentEditText.setOnEditorActionListener(this);
                titleEditText.setOnEditorActionListener(this);
                contentEditText.addTextChangedListener(this);
                titleEditText.addTextChangedListener(titleLengthWatcher);
            } else {
                titleEditText.setEnabled(false);
                contentEditText.setEnabled(false);
                saveNoticeView.setVisibility(View.GONE);
            }
        } else if (draft != null && draft.getMyDraftStatus() != DraftStatus.WaitForReview && draft.getMyDraftStatus() != DraftStatus.VipStartToReview) {
            // The content field is the only one that gets this activity as its TextWatcher, so
            // onTextChanged sees only content edits. The title gets the length toast watcher.
            titleEditText.setEnabled(true);
            contentEditText.setEnabled(true);
            saveNoticeView.setVisibility(View.VISIBLE);

            titleEditText.requestFocus();
            contentEditText.setOnFocusChangeListener(this);
            titleEditText.setOnFocusChangeListener(this);
            contentEditText.setOnEditorActionListener(this);
            titleEditText.setOnEditorActionListener(this);
            contentEditText.addTextChangedListener(this);
            titleEditText.addTextChangedListener(titleLengthWatcher);
            contentLocked = false;
        } else {
            // A locked article keeps its text but cannot be edited, and the save status label is
            // hidden.
            contentLocked = true;
            titleEditText.setEnabled(false);
            contentEditText.setEnabled(false);
            saveNoticeView.setVisibility(View.GONE);
        }
    }

    // -----Overrides---------------------------------------------------------------------------
    public void methodRequiresWritePermission() {
        // On Android 13 and later, the media read permissions are requested; earlier versions ask
        // for READ_EXTERNAL_STORAGE. If they are missing, an explanation dialog is shown first;
        // declining only closes the dialog and the page stays uninitialised. If they are already
        // granted, the page is built at once. Exceptions are logged.
        try {
            String[] perms;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                perms = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO"};
            } else {
                perms = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            }
            // The page is built only after permission is available, either here or in
            // onPermissionsGranted.
            if (!EasyPermissions.hasPermissions(this, perms)) {
                final String[] finalPerms = perms;
                new AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
                        .setMessage("星河文库需要申请存储权限用于设置头像、封面、存储离线图文和音频等功能")
                        .setPositiveButton("同意", (DialogInterface dialog, int which) -> {
                            requestStoragePermission2(finalPerms, dialog, which);
                        })
                        .setNegativeButton("拒绝", (DialogInterface dialog, int which) -> {
                            dialog.dismiss();
                        }).show();
            } else {
                initWritePage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt on every prepareDraftUi call, and clearActions comes first so repeated calls do not
     * stack items. Editable series get save, publish and more. Read-only series get no actions and
     * turn off the save on exit. Articles under review, or a null draft, get only the back button.
     * Other articles get save, publish and more.
     */
    public final void setupNavigation() {
        CommonUtils.removeElevation(navigationBar);
        navigationBar.clearActions();
        navigationBar.setLeftVisible(true);
        navigationBar.setTitle(R.string.space_str);
        navigationBar.setActionPadding(CommonUtils.dpToPx(5));
        navigationBar.setLeftClickListener(this::onLeftClick);
        // The left button always leads to finishWithAutoSave, either directly or through
        // onBackClick.
        if (isSeries) {
            if (draft != null && draft.getItCanEdit()) {
                publishAction = new UINavigationView.TextItem(getResources().getString(R.string.mywrite_publish), false, getResources().getColor(R.color.darkGreen)) {
                    @Override
                    public void onItemClick(View view) {
                        EventTracker.logEvent(TankeApplication.getInstance(), "event_2095");
                        goToNextStep();
                    }

                    @Override
                    public Drawable getIconDrawable() {
                        return null;
                    }
                };

                UINavigationView.TextItem saveTextItem = new UINavigationView.TextItem("保存", false, getResources().getColor(R.color.darkGreen)) {

                    @Override
                    public void onItemClick(View view) {
                        // The save button forces a save even when nothing changed, and
                        // checkLengthAndSave applies the content limit first.
                        hasUnsavedChanges = true;
                        silentSave = false;
                        pendingNextStep = false;
                        checkLengthAndSave();
                        EventTracker.logEvent(TankeApplication.getInstance(), "event_2094");
                    }

                    @Override
                    public Drawable getIconDrawable() {
                        return null;
                    }
                };

                UINavigationView.IconItem moreAction = new UINavigationView.IconItem(ThemeManager.isNightTheme ? R.drawable.icon_bianji_xiala_night : R.drawable.icon_bianji_xiala) {
                    @Override
                    public void onItemClick(View view) {
                        showMorePopup();
                    }
                };

                UINavigationView.ActionList actions = new UINavigationView.ActionList();
                actions.add(saveTextItem);
                actions.add(publishAction);
                actions.add(moreAction);
                navigationBar.setActions(actions);
            } else {
                // Read-only chapters turn off the extra save on exit, because saveAndNotify would
                // refuse it anyway.
                needAutoSaveBeforeFinish = false;
            }
        } else if (draft == null || (draft.getMyDraftStatus() == DraftStatus.WaitForReview || draft.getMyDraftStatus() == DraftStatus.VipStartToReview)) {
            navigationBar.setLeftVisible(true);
            navigationBar.setLeftClickListener(this::onBackClick);
        } else {
            oneKeyLayoutAction = new UINavigationView.TextItem(getResources().getString(R.string.mywrite_onekeylayout)) {
                @Override
                public void onItemClick(View view) {

                }

                @Override
                public Drawable getIconDrawable() {
                    return null;
                }
            };

            publishAction = new UINavigationView.TextItem(getResources().getString(R.string.mywrite_publish), false, getResources().getColor(R.color.darkGreen)) {
                @Override
                public void onItemClick(View view) {
                    EventTracker.logEventWithParams("editorclick", new HashMap<String, String>() {{
                        put("functionname", "下一步");
                        put("articleType", "短篇");
                    }});
                    // The local copy is written first, so the draft survives even if the remote
                    // save fails. The publish screen opens only when the forced remote save
                    // reports success.
                    saveLocalDraft();
                    hasUnsavedChanges = true;
                    silentSave = false;
                    pendingNextStep = true;
                    saveAndNotify(new MineSwitchListener() {
                        @Override
                        public void onResult(boolean success) {
                            if (!success) {
                                return;
                            }
                            publishArticle();
                        }
                    });
                }

                @Override
                public Drawable getIconDrawable() {
                    return null;
                }
            };

            UINavigationView.TextItem saveTextItem = new UINavigationView.TextItem("保存", false, getResources().getColor(R.color.darkGreen)) {

                @Override
                public void onItemClick(View view) {
                    hasUnsavedChanges = true;
                    silentSave = false;
                    pendingNextStep = false;
                    checkLengthAndSave();
                    EventTracker.logEvent(MyWriteActivity.this, "event_2040");
                    EventTracker.logEvent(TankeApplication.getInstance(), "event_2094");
                }

                @Override
                public Drawable getIconDrawable() {
                    return null;
                }
            };

            UINavigationView.IconItem moreAction = new UINavigationView.IconItem(ThemeManager.isNightTheme ? R.drawable.icon_bianji_xiala_night : R.drawable.icon_bianji_xiala) {
                @Override
                public void onItemClick(View view) {
                    showMorePopup();
                }
            };

            saveAction = new UINavigationView.IconItem(ContextCompat.getDrawable(this, ThemeManager.isNightTheme ? R.drawable.icon_baocun_night : R.drawable.icon_baocun)) {
                @Override
                public void onItemClick(View view) {
                    hasUnsavedChanges = true;
                    silentSave = false;
                    pendingNextStep = false;
                    checkLengthAndSave();
                    EventTracker.logEvent(MyWriteActivity.this, "event_2040");
                    EventTracker.logEvent(TankeApplication.getInstance(), "event_2094");
                }
            };

            worksAction = new UINavigationView.IconItem(ContextCompat.getDrawable(this, ThemeManager.isNightTheme ? R.drawable.icon_zuopinguanli_night : R.drawable.icon_zuopinguanli)) {
                @Override
                public void onItemClick(View view) {
                    EventTracker.logEvent(TankeApplication.getInstance(), "event_2093");
                    silentSave = false;
                    pendingNextStep = false;
                    // This does not force hasUnsavedChanges. If nothing changed, saveAndNotify
                    // reports success straight away and the works manager opens without a network
                    // call.
                    saveAndNotify(new MineSwitchListener() {
                        @Override
                        public void onResult(boolean success) {
                            if (!success) {
                                return;
                            }
                            Intent intent = new Intent(MyWriteActivity.this, WorksManagerActivity.class);
                            intent.putExtra("INTENT_ENTER_INDEX_INT", 0);
                            startActivity(intent);
                        }
                    });
                }
            };

            guideAction = new UINavigationView.IconItem(ContextCompat.getDrawable(this, ThemeManager.isNightTheme ? R.drawable.icon_bianjiqi_zuojiazhinang_night : R.drawable.icon_bianjiqi_zuojiazhinang)) {
                @Override
                public void onItemClick(View view) {
                    silentSave = false;
                    pendingNextStep = false;
                    saveAndNotify(new MineSwitchListener() {
                        @Override
                        public void onResult(boolean success) {
                            if (!success) {
                                return;
                            }
                            PageActions.openAuthorBrainWithPay(MyWriteActivity.this, draft != null ? draft.articleid : 0);
                        }
                    });
                }
            };

            UINavigationView.ActionList actions = new UINavigationView.ActionList();

            actions.add(saveTextItem);
            actions.add(publishAction);
            actions.add(moreAction);
            navigationBar.setActions(actions);
        }
    }

    /**
     * Created on the first tap of the more button and reused after that. popupOffsetX keeps the
     * offset computed at creation.
     */
    public PopupWindow morePopup;

    /**
     * The first call inflates, measures, styles and shows the popup. Later calls only toggle it at
     * the stored offset.
     */
    public final void showMorePopup() {

        if (morePopup != null) {
            if (morePopup.isShowing()) {
                morePopup.dismiss();
            } else {
                morePopup.showAsDropDown(navigationBar, popupOffsetX, -CommonUtils.dpToPx(24), Gravity.END);
            }
        } else {
            View popView = LayoutInflater.from(this).inflate(R.layout.view_writing_more_tips, null);
            morePopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            // measure(0, 0) measures with unspecified sizes, which gives the popup's natural width
            // before it is ever shown.
            popView.measure(0, 0);

            morePopup.setOutsideTouchable(true);

            // The popup is moved left by its own width plus 8dp. For example, a measured width of
            // 300px with 8dp equal to 24px gives an offset of -324.
            popupOffsetX = -(popView.getMeasuredWidth() + CommonUtils.dpToPx(8));
            PopupWindowCompat.showAsDropDown(morePopup, navigationBar, popupOffsetX, -CommonUtils.dpToPx(24), Gravity.END);

            LinearLayout llBackground = popView.findViewById(R.id.ll_more_setting);
            llBackground.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getWhiteColor(), 0, 0, CommonUtils.dpToPx(6f)));

            TextView tvHistoryVersion = popView.findViewById(R.id.tv_history_version);
            TextView tvCreationStrategy = popView.findViewById(R.id.tv_creation_strategy);
            tvHistoryVersion.setTextColor(ContentTextHelper.getSecondaryTextColor());
            tvCreationStrategy.setTextColor(ContentTextHelper.getSecondaryTextColor());
            popView.findViewById(R.id.arrow_more_setting).setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.arrow_22 : R.drawable.arrow_ff);

            int iconSize = CommonUtils.dpToPx(24);

            Drawable drawable = getResources().getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_bianji_lishi_night : R.drawable.icon_bianji_lishi);
            drawable.setBounds(0, 0, iconSize, iconSize);
            tvHistoryVersion.setCompoundDrawablePadding(CommonUtils.dpToPx(6)); // 文字与drawable之间的空隙
            tvHistoryVersion.setCompoundDrawables(drawable, null, null, null);
            Drawable drawableStrategy = getResources().getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_bianji_jili_night : R.drawable.icon_bianji_jili);
            drawableStrategy.setBounds(0, 0, iconSize, iconSize);
            tvCreationStrategy.setCompoundDrawablePadding(CommonUtils.dpToPx(6));
            tvCreationStrategy.setCompoundDrawables(drawableStrategy, null, null, null);

            tvHistoryVersion.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    EventTracker.logEventWithParams("editorclick", new HashMap<String, String>() {{
                        put("functionname", "历史版本");
                        put("articleType", isSeries ? "连载" : "短篇");
                    }});
                    morePopup.dismiss();
                    // The history list needs a server id. Unsaved drafts only get a toast.
                    if (draft != null && draft.articleid > 0) {
                        Navigator.openDraftHistoryList(MyWriteActivity.this, draft, isSeries ? draft.seriesName : null, isSeries ? draft.prefix : null, "历史版本复原");
                    } else {
                        CommonUtils.showShortToast("暂无草稿历史");
                    }
                }
            });

            tvCreationStrategy.setText(isSeries ? "作者福利" : "创作激励");
            tvCreationStrategy.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    EventTracker.logEventWithParams("editorclick", new HashMap<String, String>() {{
                        put("functionname", "创作激励");
                        put("articleType", isSeries ? "连载" : "短篇");
                    }});
                    morePopup.dismiss();
                    if (isSeries) {
                        EventTracker.logAppEvent("event_2172");
                        Intent intent = new Intent(MyWriteActivity.this, DetailActivity.class);
                        int articleId = AppPrefs.getBookWelfareArticleId();
                        // When the stored preference is zero or less, the fixed article id given
                        // here is opened instead.
                        intent.putExtra("articleId", articleId <= 0 ? 9603203 : articleId);
                        intent.putExtra("articleType", 1);
                        intent.putExtra("rcmdSource", "rcmd_source_buildin_4");
                        intent.putExtra("appSceneType", 279);
                        startActivity(intent);
                    } else {
                        PageActions.openAuthorBrainWithPay(MyWriteActivity.this, draft != null ? draft.articleid : 0);
                    }
                }
            });
        }
    }

    /**
     * Shown when checkRemoteModifyStatus finds server-side changes. Cancel only logs. "查看新版本"
     * opens the history list for the current draft, passing the series name and prefix only for
     * series.
     */
    public final void showVersionUpdateDialog() {
        DialogUtil.showDialog(this, null, "检测到草稿版本有更新，是否查看", "取消", new DialogUtil.DialogAction() {
            @Override
            public void onConfirm() {
                app.util.EventTracker.trackArticleVcheck(isSeries, "取消");
            }
        }, new String[]{"查看新版本"}, new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {

            @Override
            public void onConfirm() {
                app.util.EventTracker.trackArticleVcheck(isSeries, "点击查看");
                Navigator.openDraftHistoryList(MyWriteActivity.this, draft, isSeries ? draft.seriesName : null, isSeries ? draft.prefix : null, "版本比对检查复原");
            }

        }});
    }

    public int popupOffsetX;

    public final void setupKeyboardToolBar() {
        int screenWidth = CommonUtils.getScreenWidth(this);
        // The toolbar height is a tenth of the screen width; for example, 1080px gives 108px. The
        // toolbar starts hidden and onGlobalLayout shows it when the keyboard opens.
        keyboardHeight = screenWidth / 10;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) keyboardToolBar.getLayoutParams();
        params.height = keyboardHeight;
        params.width = screenWidth;
        keyboardToolBar.setLayoutParams(params);
        keyboardToolBar.setVisibility(View.GONE);
        keyboardToolBar.setOnClickItemListener(this);
    }

    /**
     * A result with no data is ignored, except for request 10095 with result 10096 while
     * isNewChapter is set. That case gets an empty intent, so its selectIndex defaults to -1 and
     * the new-chapter branch runs. Any exception in the handling is logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (intent == null) {
                if (requestCode == 10095) {
                    if (resultCode == 10096) {
                        if (MyWriteActivity.isNewChapter) {
                            intent = new Intent();
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }

            super.onActivityResult(requestCode, resultCode, intent);
            // The series submit screen has returned, so the result is passed on and the page
            // closes without another save.
            if (requestCode == 10094) {
                Intent resultIntent = new Intent();
                setResult(10094, resultIntent);
                needAutoSaveBeforeFinish = false;
                finishWithAutoSave();
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                loadImageFromUri(intent.getData());
            } else if (requestCode == REQUEST_CAMERA) {
                // The camera screen returns a file path, which becomes photoUri and is loaded like
                // a picked image.
                loadImageFromUri(photoUri = Uri.fromFile(new File(intent.getStringExtra("image_path"))));
            } else if (requestCode == REQUEST_CROP) {
                // Glide loads the crop result from photoUri, and insertBitmap receives the bitmap
                // on the UI thread.
                Glide.with(this).asBitmap().load(photoUri).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        insertBitmap(bitmap);
                    }
                });
            } else if (requestCode == 10087) {
                if (draft != null) {
                    // The publish screen may return a new addTime, and the draft is reloaded from
                    // the local store by that key. On "publishSuccess" the page reports RESULT_OK
                    // and closes without another save.
                    draft.addTime = intent.getLongExtra("new_add_time", draft.addTime);
                    draft = draftRepository.getDraftByAddTime(draft.addTime);
                    if (intent.getBooleanExtra("publishSuccess", false)) {
                        Intent data = new Intent();
                        data.putExtra("publishSuccess", true);
                        setResult(RESULT_OK, data);
                        needAutoSaveBeforeFinish = false;
                        finishWithAutoSave();
                    }
                }
            } else if (requestCode == 10093 && draft != null) {
                notPassOptionView.setVisibility(View.GONE);
                int selectIndex = intent.getIntExtra("selectIndex", 0);
                // A selectIndex outside the presenter's list is ignored.
                if (seriesManager.getSeriesArticleList().size() > selectIndex && selectIndex >= 0) {
                    SeriesArticleModel chapter = seriesManager.getSeriesArticleList().get(selectIndex);
                    if (chapter != null) {
                        createChapterFromSeries(chapter);
                    }
                }
            } else if (requestCode == 10095 && draft != null) {
                int selectIndex = intent.getIntExtra("selectIndex", -1);
                notPassOptionView.setVisibility(View.GONE);
                // -1 means "new chapter". The current chapter is saved silently with contentValid
                // set, so saveChapter's success path fetches the book and resets the editor for
                // the next chapter number. The id is set to 0 once the save reports back, whatever
                // its result. As with a chapter switch, the save is forced: the chapter line has
                // just saved the chapter, and an unforced save would skip the reset.
                if (selectIndex == -1) {
                    hasUnsavedChanges = true;
                    silentSave = true;
                    contentValid = true;
                    seriesManager.setArticleId(-1);
                    pendingNextStep = false;
                    saveAndNotify(new MineSwitchListener() {
                        @Override
                        public void onResult(boolean success) {
                            draft.articleid = 0;
                        }
                    });
                    EventTracker.logEvent(TankeApplication.getInstance(), "event_2098");
                } else {
                    // Indexes at or past the end of the chapter list are skipped. A chapter that
                    // is found gets the current series name before it is loaded.
                    if (seriesManager.getChapterList().size() > selectIndex) {
                        MyDraftDataModel chapter = seriesManager.getChapterList().get(selectIndex);
                        if (chapter != null) {
                            chapter.seriesName = draft.seriesName;
                            loadDraftFromSeries(chapter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCameraClick() {
        openCamera();
    }

    /**
     * Both labels save first and then open the series or chapter picker, whatever the save result.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_series:
                silentSave = false;
                pendingNextStep = false;
                saveAndNotify(new MineSwitchListener() {
                    @Override
                    public void onResult(boolean success) {
                        seriesManager.loadSeriesPage(0);
                    }
                });
                break;
            case R.id.tv_select_series_chapter:
                silentSave = false;
                pendingNextStep = false;
                saveAndNotify(new MineSwitchListener() {
                    @Override
                    public void onResult(boolean success) {
                        seriesManager.loadSeriesList();
                    }
                });

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Limits are loaded before the permission check, because initWritePage may run
        // synchronously from it.
        loadLimits();
        methodRequiresWritePermission();
    }

    @Override
    public void onDestroy() {
        // The receiver is created only by initWritePage, so it is null if permission was never
        // granted.
        if (draftRestoreReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(draftRestoreReceiver);
        }

        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A send action or an Enter key inserts "\r\n" at the content caret and consumes the
        // event, whichever field sent it.
        if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            int cursorPosition = contentEditText.getSelectionEnd();
            contentEditText.getEditableText().insert(cursorPosition, "\r\n");
            return true;
        }
        return false;
    }

    /**
     * The DraftSubmitter success callback. A null model is treated as success after a local save.
     * Otherwise the server fields are copied, image URLs are paired with bitmaps by index and
     * written into the matching spans, and the local record is replaced under the server's
     * addTime. Finally the callback gets true.
     */
    @Override
    public void onSuccess(MyDraftDataModel model, ArrayList<String> urlList, Integer code) {
        isSaving = false;
        if (model == null) {
            saveLocalDraft();
            ToastUtils.hideLoading(this);
            if (saveCallback != null) {
                saveCallback.onResult(true);
            }
            return;
        }
        if (draft == null) {
            return;
        }
        app.util.EventTracker.trackArticleUpload("保存成功", isSeries ? "连载" : "短篇", pendingNextStep ? "NO" : "YES", String.valueOf(model.articleid));
        hasUnsavedChanges = false;
        saveNoticeView.setText("已保存");
        draft.articleContent = model.articleContent;
        // The id before the save tells a first upload (zero or less) apart from an update, which
        // decides whether the article count is raised.
        int previousId = draft.articleid;
        draft.articleid = model.articleid;
        draft.articleType = model.articleType;
        draft.brief = model.brief;
        draft.lastUpdateTime = model.lastUpdateTime;
        draft.status = model.status;
        draft.title = model.title;
        Map<String, Bitmap> savedBitmaps = new ArrayMap<>();
        ImageSpan[] imageSpans = ImageUtils.getSpans(contentEditText.getText(), 0, contentEditText.getText().length(), ImageSpan.class);
        AppLog.debug("myWrite", "_______urlList.size():" + urlList.size() + "_imgSpans.length:" + imageSpans.length);
        // The pairing needs equal counts. For example, three bitmaps with two URLs skip the
        // mapping and only log an error.
        if (pendingBitmaps != null && urlList.size() == pendingBitmaps.size()) {
            for (int i = 0; i < urlList.size(); i++) {
                String url = urlList.get(i);
                if (!StringUtils.isBlank(url)) {
                    savedBitmaps.put(url, pendingBitmaps.get(i));
                    // 把已上传图片的地址写回编辑框里对应的图片
                    for (ImageSpan span : imageSpans) {
                        Drawable drawable = span.getDrawable();
                        if (drawable instanceof UrlDrawable) {
                            UrlDrawable urlDrawable = (UrlDrawable) drawable;
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) urlDrawable.drawable;
                            // A span is updated when its underlying bitmap equals the uploaded
                            // one, so later conversions emit the remote URL.
                            if (bitmapDrawable != null && bitmapDrawable.getBitmap().equals(pendingBitmaps.get(i))) {
                                urlDrawable.setUrlString(url);
                            }
                        }
                    }
                } else {
                    AppLog.error("saveBitmapToImageLoaderError_responseImgUrl IsEmpty!!!");
                }
            }
        } else {
            AppLog.error("saveBitmapToImageLoaderError_responseImageNum Not Eques RequestImageNum!!!");
        }
        AppLog.info("draft", "save in write page ,net data = " + model.toString());
        AppLog.info("draft", "save in write page ,local data = " + draft.toString());
        AppLog.info("draft", "content et = " + contentEditText.getText());
        // Old local copies are removed both by the previous addTime and by the new server id
        // before saving, so only one record is left.
        draftRepository.deleteDraftByAddTime(draft.addTime);
        draftRepository.deleteDraftById(draft.articleid);
        // The local key switches to the server's addTime. Later lookups such as the publish result
        // use this value.
        draft.addTime = model.addTime;
        if (isSeries) {
            draft.articleType = 2;
        }
        draftRepository.saveDraft(draft, savedBitmaps, null);
        ToastUtils.hideLoading(this);
        // Records that an upload happened, for the back-key result and refreshDraftCount.
        justCreated = true;
        ToastUtils.hideLoading(this);
        if (!silentSave) {
            CommonUtils.showShortToast(getResources().getString(R.string.mywrite_save_success));
        }
        silentSave = false;
        if (isNewDraft && previousId <= 0) {
            // The stored user is read again: writing back the copy taken at start would undo what
            // was stored since (the author status fetched by handleAuthorApply).
            userInfo = UserInfo.getInstance();
            userInfo.articlecount++;
            userInfo.saveToDB();
        }
        if (saveCallback != null) {
            saveCallback.onResult(true);
        }
    }

    /**
     * A failed article save. It logs the event, stores the draft locally as a fallback, clears the
     * busy and silent flags and reports false.
     */
    @Override
    public void onError(int errorCode) {
        // 保存失败
        String articleTypeStr = isSeries ? "连载" : "短篇";
        String nextStepStr = pendingNextStep ? "NO" : "YES";
        app.util.EventTracker.trackArticleUpload("保存失败1", articleTypeStr, nextStepStr, draft == null ? "" : String.valueOf(draft.articleid));
        saveNoticeView.setText("保存失败");
        saveLocalDraft();
        ToastUtils.hideLoading(MyWriteActivity.this);
        isSaving = false;
        silentSave = false;
        if (saveCallback != null) {
            saveCallback.onResult(false);
        }
    }

    /**
     * A transport failure. It is handled like onError, except that silentSave is left unchanged.
     */
    @Override
    public void onFailure(HttpException httpResError, String responseBody) {
        String articleTypeStr = isSeries ? "连载" : "短篇";
        String nextStepStr = pendingNextStep ? "NO" : "YES";
        app.util.EventTracker.trackArticleUpload("保存失败2", articleTypeStr, nextStepStr, draft == null ? "" : String.valueOf(draft.articleid));
        saveNoticeView.setText("保存失败");
        saveLocalDraft();
        ToastUtils.hideLoading(MyWriteActivity.this);
        isSaving = false;
        if (saveCallback != null) {
            saveCallback.onResult(false);
        }
    }

    /**
     * The picture button is enabled only while the content field has focus, since images go only
     * into the content.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == contentEditText) {
            keyboardToolBar.setButtonEnabled(KeyBoardToolBar.ToolBarButton.Pic, true);
        } else if (view == titleEditText) {
            keyboardToolBar.setButtonEnabled(KeyBoardToolBar.ToolBarButton.Pic, false);
        }
    }

    /**
     * The keyboard counts as open when the visible frame height times 1.3 is below the screen
     * height. For example, on a 2000px screen a visible 1400px gives 1820, so the keyboard is
     * open; a visible 1900px gives 2470, so it is closed. The state flag keeps the toolbar from
     * being toggled on every layout pass.
     */
    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rect.height();
        int scHeight = CommonUtils.getScreenHeight(this);

        if (screenHeight * 1.3 < scHeight) {
            // keyboard show
            if (!keyboardVisible) {
                keyboardVisible = true;
                showKeyboardToolBar();
            }
        } else if (screenHeight * 1.3 > scHeight && keyboardVisible) {
            keyboardVisible = false;
            hideKeyboardToolBar();
        }
    }

    /**
     * Called when the photo selector hides. It clears the panel flag and the shadow that
     * onShadowClicked and the back key rely on.
     */
    @Override
    public void onHintChange() {
        photoPanelOpen = false;
        shadowView.setVisibility(View.GONE);
    }

    @Override
    public void onImageClick(String path) {
        AppLog.info("myWrite", "onImageClick path:" + path);
        insertImageFromPath(path);
    }

    /**
     * Back first closes an open photo panel. Otherwise non-series drafts whose status is not 3 are
     * stored locally, a first upload is reported as "justCreate", and the page closes through the
     * auto-save path. With the panel flag set but no selector, the key falls through to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (photoPanelOpen) {
                if (photoSelector != null) {
                    photoSelector.dismiss();
                    return true;
                }
            } else {
                if (!isSeries && draft != null && draft.status != 3) {
                    saveLocalDraft();
                }
                if (justCreated && !isSeries) {
                    Intent intent = new Intent();
                    intent.putExtra("justCreate", "true");
                    setResult(RESULT_OK, intent);
                }
                finishWithAutoSave();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        // 默认标题，避免为空
        fillEmptyTitle();
        // 自动保存
        pendingNextStep = false;
        // Every pause triggers a remote save with a null callback. Drafts that are over the limit,
        // empty, unchanged or not editable are skipped by the checks in the save path.
        checkLengthAndSave();
        contentSyncing = false;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial closes the page. A permanent denial also points the user to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            CommonUtils.showLongToast("不再弹出询问框，请前往APP应用设置中打开存储权限以正常使用相册、离线等功能！");
            new PermissionSettingsDialog(this).show();
        }
        finishWithAutoSave();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // On Android 13 and later, either media permission is enough to build the page.
        boolean storageGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (perms.contains("android.permission.READ_MEDIA_IMAGES") || perms.contains("android.permission.READ_MEDIA_AUDIO")) :
                perms.contains("android.permission.READ_EXTERNAL_STORAGE");
        if (storageGranted) {
            initWritePage();
        } else {
            finishWithAutoSave();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here so that a save interrupted by leaving the page cannot block later saves.
        isSaving = false;

        if (seriesManager != null) {
            seriesManager.listener = null;
            seriesManager.getChapterList().clear();
            seriesManager.getSeriesArticleList().clear();
        }

        // The loading toast is hidden 1500 ms after each resume, even if no load finished.
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.hideLoading(MyWriteActivity.this);
            }
        }, 1500);
        if (restoredFromBroadcast) {
            ToastUtils.showTip(this, "已还原");
            restoredFromBroadcast = false;
        }
    }

    /**
     * Marks the draft unsaved and keeps a newline on both sides of each image. It then updates the
     * count and its colour, and chooses between a local and a remote save. The newline inserts
     * call this method again.
     */
    @Override
    public void onTextChanged(CharSequence seq, int start, int before, int count) {
        // For a loaded draft, edits are ignored until uiHandler has filled the fields. New drafts
        // are processed from the first keystroke.
        if (!isNewDraft && !suppressTextChange) {
            return;
        }
        hasUnsavedChanges = true;
        saveNoticeView.setText("待保存");
        Editable editable = contentEditText.getText();
        // 图片前后各保证有一个换行
        if (count > 0) {
            // Example: typing "x" right after an image at index 5 gives start 6 and count 1. The
            // character at 6 is "x", so "\n" is inserted at 6 and the caret moves to 8, after the
            // "x".
            int nextIndex = start - 1;
            if (ImageUtils.isImageSpanAt(editable, nextIndex)) {
                if (!ImageUtils.getCharAt(editable, start).toString().equals("\n")) {
                    contentEditText.getEditableText().insert(start, "\n");
                    contentEditText.setSelection(start + count + 1);
                }
            }
            // Example: inserting two characters at 3, right before an image now at 5, checks the
            // character at 4. If it is not "\n", a newline is inserted at 5 and the caret is
            // placed at 5.
            nextIndex = start + count;
            if (ImageUtils.isImageSpanAt(editable, nextIndex)) {
                if (!ImageUtils.getCharAt(editable, nextIndex - 1).toString().equals("\n")) {
                    contentEditText.getEditableText().insert(nextIndex, "\n");
                    contentEditText.setSelection(nextIndex);
                }
            }
        }
        // The previous count is kept so that the size of this edit can be measured below.
        int oldCount = contentCharCount;
        String contentEditTextReplaced = StringUtils.removeWhitespace(editable.toString());

        contentCharCount = contentEditTextReplaced.length();
        wordCountView.setText(contentCharCount + "字");

        // For articles, the count turns red above the limit and amber above 15000 characters;
        // series keep the default colour.
        if (!isSeries) {
            if (contentCharCount > contentMaxLength) {
                wordCountView.setTextColor(Color.parseColor("#F95F42"));
            } else if (contentCharCount > 15000) {
                wordCountView.setTextColor(Color.parseColor("#FFB400"));
            } else {
                wordCountView.setTextColor(ThemeManager.subTextDarkGray);
            }
        }

        if (draft != null && draft.getMyDraftStatus() != DraftStatus.WaitForReview && draft.getMyDraftStatus() != DraftStatus.VipStartToReview) {
            editCounter++;
            int deltaLength = Math.abs(contentCharCount - oldCount);
            // Small edits are stored locally. Every 50th edit, or any edit that changes the count
            // by 50 or more (for example pasting 120 characters), triggers a silent remote save
            // and restarts the counter.
            if (editCounter < 50 && deltaLength < 50) {
                saveLocalDraft();
            } else {
                editCounter = 0;
                silentSave = true;
                pendingNextStep = false;
                checkLengthAndSave();
            }
        }
    }

    /**
     * Each upload starts the next one from pendingBitmaps. After the last, the URLs are joined in
     * bitmap order into a bracketed list and the draft is submitted, with the result reaching
     * onSuccess.
     */
    @Override
    public void onUploadSuccess(@NotNull Bitmap bitmap, @NotNull String fromPath, @NotNull String remoteUrl) {
        uploadedUrls.put(bitmap, remoteUrl);
        uploadIndex++;
        if (pendingBitmaps != null && uploadIndex < pendingBitmaps.size()) {
            QiniuImageUploader.instance.uploadBitmap(pendingBitmaps.get(uploadIndex), this);
        } else if (uploadIndex == pendingBitmaps.size()) {
            // Success
            String arrayStr = "[";
            // A bitmap with no stored URL leaves an empty slot but keeps its comma. For example,
            // three bitmaps with the second missing give "[a,,c]", so the positions still match
            // the bitmaps.
            for (int i = 0; i < uploadIndex; i++) {
                if (i < pendingBitmaps.size()) {
                    String url = uploadedUrls.get(pendingBitmaps.get(i));
                    if (url != null) {
                        arrayStr += url;
                    }
                    if (i != pendingBitmaps.size() - 1) {
                        arrayStr += ",";
                    }
                }
            }
            arrayStr += "]";
            ToastUtils.showLoading(this, getResources().getString(R.string.mywrite_saveing));
            saveNoticeView.setText("保存中...");
            new DraftSubmitter(this).saveDraft(draft, arrayStr, publishMode, false, this);

        }
    }

    // -----Services---------------------------------------------------------------------------------

    public void refreshDraftCount() {
        // Raises the stored draft count once for a new draft that was uploaded or edited. It is
        // called by finishWithAutoSave before the final save.
        if ((justCreated || this.hasEdited) && isNewDraft) {
            if (userInfo == null) {
                userInfo = UserInfo.getInstance();
            }
            userInfo.draftCount++;
            userInfo.saveToDB();
        }

    }

    /**
     * The selection is replaced by two newlines, and the image span is inserted between them, so
     * an image always sits on its own line. The caret is then set to start + 1, where the image
     * begins.
     */
    public final void insertBitmap(Bitmap bitmap) {
        SpannableString ss = ImageUtils.createBitmapSpannableString(this, bitmap, null);
        if (ss == null) {
            return;
        }
        int start = contentEditText.getSelectionStart();
        int end = contentEditText.getSelectionEnd();
        contentEditText.getText().replace(start, end, "\n\n");
        contentEditText.getText().insert(start + 1, ss);
        contentEditText.setSelection(start + 1);

        AppLog.info("myWrite", "addAttachmentImage");
    }

    /**
     * The camera screen is opened for REQUEST_CAMERA, and its result returns a file path in the
     * "image_path" extra.
     */
    public final void openCamera() {
        Intent intent = new Intent(this, UseCameraActivity.class);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Replaces the selection in the focused field and puts the caret one character after the
     * insert point. For the paired quotes "“”", this leaves the caret between them.
     */
    public final void insertSymbol(String symbol) {
        EditText editText = getFocusedEditText();
        if (editText == null) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        editText.getText().replace(start, end, symbol);
        // The check skips moving the caret when the field ends up shorter than start + 1, for
        // example when the title's length filter dropped the symbol.
        if (editText.getText().length() >= start + 1) {
            editText.setSelection(start + 1);
        }
    }

    /**
     * Looks up the local draft by the intent's "articleid" when it is positive, otherwise by its
     * "addTime". It returns true only when a local draft was found and shown. A positive id that
     * is not found returns false without trying addTime.
     */
    public final boolean loadDraftFromIntent() {
        Intent intent = getIntent();
        int draftId = 0;
        if (intent.hasExtra("articleid")) {
            draftId = intent.getIntExtra("articleid", 0);
        }

        if (draftId > 0) {
            MyDraftDataModel localDraft = draftRepository.getDraft(draftId);
            if (localDraft != null) {
                if (intent.hasExtra("status")) {
                    localDraft.setStatus(intent.getIntExtra("status", 0));
                }
                draft = localDraft;
                prepareDraftUi();
                return true;
            } else {
                return false;
            }
        }

        // -66 marks an absent "addTime" extra, so without that extra no lookup by addTime is made.
        long addTime = -66;
        if (intent.hasExtra("addTime")) {
            addTime = intent.getLongExtra("addTime", 0);
        }
        if (addTime != -66) {
            MyDraftDataModel localDraft = draftRepository.getDraftByAddTime(addTime);
            if (localDraft != null) {
                if (intent.hasExtra("status")) {
                    localDraft.setStatus(intent.getIntExtra("status", 0));
                }
                draft = localDraft;
                prepareDraftUi();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    // -----Deleggete---------------------------------------------------------------------------------

    @Override
    public void toolBarBtnOnClick(KeyBoardToolBar.ToolBarButton sender) {
        // The punctuation buttons insert full-width marks into the focused field. Left and Right
        // move the caret, Pic opens the photo panel and Close hides the keyboard.
        switch (sender) {
            case Left:
            case Right:
                moveCursor(sender);
                break;
            case Pic:
                showPhotoPanel();
                break;
            case Dou:
                insertSymbol("，");
                break;
            case Jv:
                insertSymbol("。");
                break;
            case Tan:
                insertSymbol("！");
                break;
            case Wen:
                insertSymbol("？");
                break;
            case Yin:
                insertSymbol("“”");
                break;
            case Mao:
                insertSymbol("：");
                break;
            case Close:
                registerFirstResponser();
                break;
        }
    }

    /**
     * The panel opens only while the content field has focus, so pictures cannot be aimed at the
     * title.
     */
    public final void showPhotoPanel() {
        if (contentEditText.hasFocus()) {
            registerFirstResponser();
            photoSelector.setVisibility(View.VISIBLE);
            photoPanelOpen = true;
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts an asynchronous server load whenever the intent has "articleid", even if its value is
     * 0, and shows a loading toast that applyRestoredDraft hides.
     */
    public final boolean loadArticleFromIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("articleid")) {
            int articleid = intent.getIntExtra("articleid", 0);
            ToastUtils.showLoading(this, getResources().getString(R.string.tip_loading));
            draftRepository.fetchDraft(articleid, draft -> {
                applyRestoredDraft(intent, draft);
            });
            return true;
        }
        return false;
    }

    /**
     * Forces a save of the current chapter and then loads the chosen one by id, whatever the save
     * result. Setting draft to null makes uiHandler drop any parse still pending for the old
     * chapter.
     */
    public final void loadDraftFromSeries(MyDraftDataModel chapter) {
        EventTracker.logEvent(TankeApplication.getInstance(), "event_2097");
        hasUnsavedChanges = true;
        silentSave = false;
        pendingNextStep = false;
        saveAndNotify(new MineSwitchListener() {
            @Override
            public void onResult(boolean success) {
                if (seriesInfo == null)
                    seriesInfo = new EditModel();
                seriesName = chapter.seriesName;
                seriesInfo.setArticleId(chapter.articleid);
                draft = null;
                setSeriesLabels(chapter.seriesName, chapter.prefix);
                initDraftOrSeries(true);
            }
        });
    }

    /**
     * The "whereFrom" value 1 stores the draft locally, reports "justCreate" if that worked and
     * closes the page. Values 2 and 3 open the draft list. 0 and unknown values do nothing.
     */
    public final void handleWhereFrom() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int from = intent.getIntExtra("whereFrom", 0);
        switch (from) {
            case 1:
                saveLocalDraft();
                if (savedLocally) {
                    intent = new Intent();
                    intent.putExtra("justCreate", "true");
                    setResult(RESULT_OK, intent);
                }
                finishWithAutoSave();
                break;
            case 2:
            case 3:
                openDraftList();
                break;
            case 0:
            default:
                break;
        }
    }

    /**
     * Saves the current chapter, then starts a blank chapter in the chosen book, numbered
     * chapterNum + 1 and with id -1. Since draft is not null, initDraftOrSeries(true) goes
     * straight to prepareDraftUi without a server fetch.
     */
    public final void createChapterFromSeries(SeriesArticleModel chapter) {
        if (chapter != null) {
            loadSeriesArticle(chapter.getBookId());
            EventTracker.logEvent(TankeApplication.getInstance(), "event_2092");
            silentSave = false;
            pendingNextStep = false;
            saveAndNotify(new MineSwitchListener() {
                @Override
                public void onResult(boolean success) {
                    draft = new MyDraftDataModel();
                    draft.setPrefix("第" + (chapter.getChapterNum() + 1) + "章");
                    draft.seriesName = chapter.getBookName();
                    draft.setCover(chapter.getPortraitCover().getUrl());
                    draft.bookId = chapter.bookId;
                    if (seriesInfo == null) {
                        seriesInfo = new EditModel();
                    }
                    seriesInfo.setSeriesName(chapter.getBookName());
                    seriesInfo.setCover(chapter.getPortraitCover().getUrl());
                    // The id -1 marks a chapter with no server record yet, and saveChapter sends
                    // it as it is.
                    draft.articleid = -1;
                    contentEditText.setText("");
                    titleEditText.setText("");
                    draft.articleContent = "";
                    draft.title = "";

                    seriesName = chapter.getBookName();
                    initDraftOrSeries(true);

                }
            });
        }
    }

    /**
     * A non-empty article with a blank title gets "请填写标题". An empty article is left alone, so
     * validation can still stop the save.
     */
    public final void fillEmptyTitle() {
        // 默认标题，避免为空
        if (titleEditText != null && contentEditText != null) {
            String tit = titleEditText.getText().toString().trim();
            String con = contentEditText.getText().toString().trim();
            if (tit.length() == 0 && con.length() != 0) {
                titleEditText.setText("请填写标题");
            }
        }
    }

    public final void loadImageFromUri(Uri imgUri) {
        TankeApplication.getInstance().getBeforeMemory("Uri");
        if (imgUri != null) {
            String imgStr = imgUri.toString();
            String imgPath = imgStr != null && imgStr.contains("file://") ? imgStr.replace("file://", "") : imgStr;

            // The image is decoded at most getImageBgWidthMax in both dimensions, with the loader
            // applying the EXIF orientation, and scaled to that width before insertion. Decode and
            // memory errors are only logged.
            Glide.with(this).asBitmap().load(imgPath).override(AppConfig.getInstance().getImageBgWidthMax(), AppConfig.getInstance().getImageBgWidthMax()).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    try {
                        insertBitmap(ImageUtils.scaleBitmapToWidth(bitmap, AppConfig.getInstance().getImageBgWidthMax()));

                        TankeApplication.getInstance().getAfterMemory("Uri");
                    } catch (Exception | OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Decodes and rotates the file synchronously on the calling thread, then scales it to the
     * configured maximum width before inserting it.
     */
    public final void insertImageFromPath(String imgPath) {
        Bitmap bit = loadBitmapFromPath(imgPath);

        insertBitmap(ImageUtils.scaleBitmapToWidth(bit, AppConfig.getInstance().getImageBgWidthMax()));

    }

    public interface WriteActionListener {
        void onLeavePage();

        void onSave();

        void onNextStep();
    }

}
