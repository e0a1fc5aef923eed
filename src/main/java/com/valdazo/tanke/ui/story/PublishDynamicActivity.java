/*
 * Composes and publishes a post made of text plus up to nine local images, with @-mentions,
 * emoticons and story links inserted into a SelectionEditText as colored or image spans.
 * Publishing runs as a chain: the publish button checks for a bound mobile number (or opens
 * MobileVerifyActivity and retries on an OK result), then requests one Qiniu token per image and
 * uploads images one at a time through uploadNextImage and onImageUploadFinished. When the images
 * are done, publishContent posts through TrendApi. That chain shares coverList, qiniuModels,
 * uploadIndex, uploadedJsons and picsJson, and the editor state is held in atUserIds and linkMap
 * until publish time. The soft keyboard and the emoticon panel swap places through an
 * ImeStateDetector created on the first idle pass, whose state callbacks drive the panel's
 * visibility.
 */
package com.valdazo.tanke.ui.story;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.QiniuModel;
import com.talbezo.tanke.bean.SearchLinkModel;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage.comment.CommentBar;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonEntity;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonKeyboard;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeStateDetector;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;
import com.valdazo.tanke.ui.loginpage.MobileVerifyActivity;
import com.valdazo.tanke.ui.mypage.MyAttentionActivity;
import com.valdazo.tanke.ui.mywritepage.publish.QiniuImageUploader;
import com.valdazo.tanke.widget.AutoHideKeyboardScrollView;
import com.valdazo.tanke.widget.CommentLayout;
import com.valdazo.tanke.widget.SelectionEditText;
import com.mivenia.picker.MediaInfo;
import com.mivenia.picker.Picker;

import api.Result;
import api.ResponseCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import permission.PermissionHelper;

import app.view2.CenteredImageSpan;

import app.model2.EventTracker;


import com.bumptech.glide.request.target.SimpleTarget;

import toast.ToastUtils;

import com.bumptech.glide.request.transition.Transition;

import app.trend.TrendApi;

import app.util.AppLog;
import app.util.BitmapTools;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.KeyboardHeightHelper;
import app.util.Navigator;
import app.util.ThemeManager;

import app.page.type.MobileVerifyType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

/**
 * Hosts the editor and acts as the emoticon keyboard's click listener, the IME state listener and
 * the display-height handler that forwards height changes to the detector.
 */
public class PublishDynamicActivity extends ActivityBase implements
        EmoticonKeyboard.OnEmoticonClickListener,
        ImeUtils.ImeStateListener,
        ImeUtils.HeightChangeHandler {

    @BindView(R.id.iv_top_bar_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_bar_title)
    TextView tvTitle;
    @BindView(R.id.iv_top_bar_shadow)
    ImageView ivShadow;
    @BindView(R.id.et_dynamic)
    SelectionEditText editText;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    @BindView(R.id.bottom_bar_divider)
    View bottomBarDivider;
    @BindView(R.id.tv_dynamic_publish)
    TextView tvPublish;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rlBottombar;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopbar;
    @BindView(R.id.scroll_view)
    AutoHideKeyboardScrollView scrollView;
    @BindView(R.id.ll_top_bar_back)
    LinearLayout llBack;
    // 展开表情的布局
    public RelativeLayout emoticonLayout;
    /**
     * Delete button inside the emoticon panel; it stays null until the first toggleEmoticonPanel
     * call inflates the panel.
     */
    public LinearLayout deleteLayout;
    /**
     * Emoticon grid found inside the inflated panel; this activity is set as its listener, so
     * picks arrive in onEmoticonClicked.
     */
    public EmoticonKeyboard emoticonKeyboard;
    @BindView(R.id.vs_comment_bar_emoticon)
    ViewStub vsCommentBarEmoticon;
    // 选择图片的 code
    public final int pickImageRequestCode = 102;
    /**
     * Request code for the phone-binding screen; an OK result re-runs tryPublishWithMobile.
     */
    public static final int mobileVerifyRequestCode = 100;
    /**
     * Request code for the follow list opened by the @ button; the result carries the chosen name
     * and user id.
     */
    public static final int atRequestCode = 101;
    /**
     * True while the user wants the emoticon panel instead of the keyboard; onImeStateChanged
     * reads it to decide whether the panel shows when the keyboard goes away.
     */
    public boolean emoticonVisible;
    /**
     * Receives panel visibility changes, and is only called when non-null.
     */
    public CommentLayout.OnEmoticonVisibilityListener commentLayoutListener;
    /**
     * Keyboard visibility captured in onPause so that onResume can reopen the keyboard.
     */
    public boolean resumeInputOnResume;
    // 封面图片
    public List<ImageAttach> coverList;
    public List<Bitmap> bitmapList;
    public DynamicImageAdapter imageAdapter;
    public Map<String, Integer> atUserIds;
    //故事链接
    public Map<String,String> linkMap;

    /**
     * Index of the next image/token pair to upload; uploadNextImage increments it before its
     * upload starts.
     */
    public int uploadIndex;
    /**
     * Per-image JSON strings returned by the uploader, in upload order.
     */
    public List<String> uploadedJsons;
    /**
     * One upload token per image, parsed from the "qiniu" array of the token response.
     */
    public List<QiniuModel> qiniuModels;
    /**
     * Image JSON array built by hand: it starts as "[", gets each upload's JSON plus "," appended,
     * and is closed in onImageUploadFinished by dropping the last comma and adding "]". Two
     * uploads give "[a,b]". It is null when there are no images.
     */
    public String picsJson;

    /**
     * A 2.5dp gap in pixels, used on the left and right of each grid cell and doubled below it.
     */
    public static final int imageSpacing = CommonUtils.dpToPx(2.5f);

    /**
     * Picks dark or light status and navigation bar colors and icon contrast from the current
     * night-theme flag.
     */
    private void setupImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
    }

    /**
     * ButterKnife must bind before initView, because initView uses the bound views right away;
     * refreshTheme then colors them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dynamic);
        ButterKnife.bind(this);
        initView();
        refreshTheme();
    }

    /**
     * Static so it can be passed as a method reference to the permission helper's denied callback;
     * the denied list is ignored.
     */
    public static void showPermissionDenied(List list) {
        CommonUtils.showShortToast("没有权限！");
    }

    /**
     * Detaches this activity from the IME detector, which only exists if the idle handler from
     * setImeStateHost has already run.
     */
    @Override
    public void onDestroy() {
        if (imeHelper != null) {
            imeHelper.removeListener(this);
        }
        super.onDestroy();
    }

    /**
     * Created lazily on the first idle pass after initView, so it is null before then; callers
     * check for null before using it.
     */
    public ImeStateDetector imeHelper;

    /**
     * Builds the editor behavior: scroll-to-hide-keyboard, the image grid and its add/delete
     * actions, a live character count, cursor snapping around spans, span-aware backspace, and the
     * IME hookup.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        setupImmersionBar();

        KeyboardHeightHelper.attach(this);

        // Scrolling the content downward dismisses the keyboard.
        scrollView.setOnScrollChangeListener((AutoHideKeyboardScrollView.ScrollChangeListener) (isScrollingDown, x, y, oldX, oldY) -> {
            if (isScrollingDown) {
                CommonUtils.hideSoftInput(this);
            }
        });

        atUserIds = new HashMap<>();
        linkMap = new HashMap<>();
        coverList = new ArrayList<>();

        // Three columns share the screen width minus 42dp. On a 1080px screen at 3x density, 42dp
        // is 126px, so each item is at most (1080 - 126) / 3 = 318px.
        final int maxItemWidth = (int) ((CommonUtils.getScreenWidth(this)
                - CommonUtils.dpToPx(42)) / 3.f);
        imageAdapter = new DynamicImageAdapter(this, maxItemWidth, coverList);
        imageAdapter.enableAddButton();
        // The add tile asks for media permissions, and the picker opens from the granted callback;
        // the delete tile removes that image.
        imageAdapter.setListener(new DynamicImageAdapter.ImageActionListener() {
            @Override
            public void onAddClick() {
                // 申请权限后会自动打开图片选择器
                requestMediaPermissions();
                // Makes the status bar transparent and hides the keyboard before the permission
                // prompt or picker appears.
                ImmersionBar.with(PublishDynamicActivity.this).statusBarColor("#00000000").init();
                //软键盘消失
                CommonUtils.hideSoftInput(PublishDynamicActivity.this);
            }

            @Override
            public void onDeleteClick(int position) {
                // After a removal the list may be empty, so the publish button state is
                // recomputed.
                coverList.remove(position);
                imageAdapter.notifyDataSetChanged();
                updatePublishEnabled();
            }
        });
        imageAdapter.setHasStableIds(true);
        // Three-column grid to match the width split computed above.
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.setAdapter(imageAdapter);
        rvImage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = imageSpacing;
                outRect.right = imageSpacing;
                outRect.bottom = imageSpacing * 2;
            }
        });

        // The counter shows the raw Editable length, so placeholder text behind spans, such as
        // "[link]" or an emoticon name, counts too.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvWordCount.setText(String.valueOf(s.length()));
                updatePublishEnabled();
            }
        });
        // Keeps the cursor or selection from landing inside a colored mention or link span by
        // widening it to the span's edges. For a span at 5..12 with the cursor at 8, selStart
        // becomes 5 and selEnd becomes 12, so the whole mention is selected. The setSelection call
        // fires this listener again, but an edge at a span edge fails the strict checks, so it
        // stops there.
        editText.setOnSelectionChangeListener(new SelectionEditText.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged(int selStart, int selEnd) {
                Editable text = editText.getText();

                if(text instanceof SpannableStringBuilder){

                    SpannableStringBuilder ssb = (SpannableStringBuilder) text;

                    ForegroundColorSpan spans[] = ssb.getSpans(0, ssb.length(), ForegroundColorSpan.class);

                    for (ForegroundColorSpan span : spans) {
                        boolean clearSpan = false;
                        int tempStartPos = ssb.getSpanStart(span);
                        int tempEndPos = ssb.getSpanEnd(span);
                        if (selStart > tempStartPos && selStart < tempEndPos) {
                            selStart = tempStartPos;
                            clearSpan = true;
                        }
                        if (selEnd < tempEndPos && selEnd > tempStartPos) {
                            selEnd = tempEndPos;
                            clearSpan = true;
                        }
                        if(clearSpan){
                            editText.setSelection(selStart, selEnd);
                        }
                    }

                }
            }
        });

        // Makes backspace remove a whole colored span at once, but only when at least one link has
        // been inserted. The first colored span that has the cursor inside it or at its end is
        // trimmed from its start up to one character before its end. Returning false then lets
        // normal backspace remove that last character: for a span at 0..10 with the cursor at 10,
        // delete(0, 9) leaves one character before the cursor, and the default key handling
        // deletes it.
        editText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode ==  KeyEvent.KEYCODE_DEL&&event.getAction() == KeyEvent.ACTION_DOWN){
                    Editable text = editText.getText();
                    int selectionStart = editText.getSelectionStart();
                    if(linkMap==null||linkMap.isEmpty()){
                        return false;
                    }
                    ForegroundColorSpan spans[] = text.getSpans(0, text.length(), ForegroundColorSpan.class);
                    for (ForegroundColorSpan span : spans) {
                        int tempStartPos = text.getSpanStart(span);
                        int tempEndPos = text.getSpanEnd(span);
                        if (selectionStart > tempStartPos && selectionStart <= tempEndPos) {
                            text.delete(tempStartPos,tempEndPos-1);
                            text.removeSpan(span);
                            break;
                        }
                    }
                    return false;
                }


                return false;
            }
        });


        setImeStateHost();
    }

    /**
     * Applies night or day colors and icons to the backgrounds, text, toolbar icons and publish
     * button from the theme helpers.
     */
    private void refreshTheme() {
        rlRootView.setBackgroundColor(ContentTextHelper.getNightBgColor());
        rlTopbar.setBackgroundColor(ContentTextHelper.getNightBgColor());
        rlBottombar.setBackgroundColor(ContentTextHelper.getNightBgColor());
        scrollView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        editText.setHintTextColor(ContentTextHelper.getBorderColor());
        editText.setTextColor(ContentTextHelper.getSecondaryTextColor());

        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        ivShadow.setImageResource(ThemeManager.isNightTheme ? R.drawable.all_dialogs_title : R.drawable.img_touying);

        tvWordCount.setTextColor(ContentTextHelper.getMinorTextColor());

        ivAt.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_aite_night : R.drawable.icon_pinglun_aite);
        ivEmoji.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
        ivLink.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_bianji_lianjie_night : R.drawable.icon_bianji_lianjie);
        bottomBarDivider.setBackgroundColor(ContentTextHelper.getDarkDividerColor());

        tvPublish.setBackgroundResource(ThemeManager.isNightTheme? R.drawable.selector_button_bg_night : R.drawable.selector_button_bg);
        tvPublish.setTextColor(getResources().getColorStateList(ThemeManager.isNightTheme ? R.color.selector_forward_publish_night : R.color.selector_forward_publish));
    }

    /**
     * Hides the soft keyboard for the editor; setImeStateHost calls it during startup.
     */
    private void registerFirstResponser() {
        ImeUtils.hideSoftInput(this, editText);
    }

    /**
     * One handler for back, publish, @, emoticon and link clicks, chosen by view id.
     */
    @OnClick({R.id.ll_top_bar_back, R.id.tv_dynamic_publish, R.id.iv_at, R.id.iv_emoji, R.id.iv_link})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_top_bar_back) {
            finish();
        } else if (id == R.id.tv_dynamic_publish) {
            // 发布
            onPublishClicked();
        } else if (id == R.id.iv_at) {
            // @
            Intent intent = new Intent(this, MyAttentionActivity.class);
            // Extras that open the follow list in @-selection mode; its result comes back to
            // onActivityResult under atRequestCode.
            intent.putExtra("isFromMyPageAttention", false);
            intent.putExtra("isFromMyPageFrans", false);
            intent.putExtra("isFromAt", true);
            startActivityForResult(intent, atRequestCode);
        } else if (id == R.id.iv_emoji) {
            // 表情
            toggleEmoticonPanel();
        } else if (id == R.id.iv_link) {
            // Opens story-link search; a chosen link comes back to onActivityResult under
            // CommentBar.REQUEST_CODE_LINK.
            Navigator.openSearchLink(PublishDynamicActivity.this);
        }
    }

    /**
     * tryPublishWithMobile returns true only when no mobile number is bound; otherwise it has
     * already started the upload and publish chain.
     */
    public final void onPublishClicked() {
        if (tryPublishWithMobile()) {
            openMobileVerify();
        }
    }

    /**
     * Runs after each image is handled and decides between the next upload and publishing. It
     * stops once uploadIndex reaches the size of either list, so 3 images with 2 tokens stop after
     * two. Closing turns "[a,b," into "[a,b]"; the fastjson string of uploadedJsons is only
     * logged.
     */
    public final void onImageUploadFinished() {
        if (uploadIndex >= qiniuModels.size() || uploadIndex >= coverList.size()) {
            final String jsonArray = JSON.toJSONString(uploadedJsons);
            if(picsJson.endsWith(",")){
                picsJson = picsJson.substring(0, picsJson.length()-1);
            }
            picsJson = picsJson + "]";
            AppLog.error("reyzarc", "image json---" + jsonArray + "===" + picsJson);

            publishContent();
        } else {
            uploadNextImage();
        }
    }

    /**
     * Backspace for the emoticon panel's delete button. If an image span overlaps the character
     * before the cursor, everything from that span's start to the cursor is deleted, so an
     * emoticon name at 3..10 with the cursor at 10 goes in one step; otherwise one character goes.
     * Empty text or a cursor at 0 does nothing.
     */
    public final void deleteBeforeCursor() {
        int cursorPos = editText.getSelectionStart();
        Editable editable = editText.getText();
        if (editable.length() == 0 || cursorPos <= 0) {
            return;
        }
        CenteredImageSpan[] spans = editable.getSpans(cursorPos - 1, cursorPos, CenteredImageSpan.class);
        if (spans == null || spans.length == 0) {
            editable.delete(cursorPos - 1, cursorPos);
        } else {
            editable.delete(editable.getSpanStart(spans[0]), cursorPos);
        }
    }

    /**
     * Turns the editor text into server content and posts it. Mentions are rewritten through
     * linkMentions when the text has "@" and mentions were recorded. Each recorded link
     * placeholder still present word for word is replaced by its HTML anchor, so a placeholder the
     * user edited stays as plain text. The "pics" field is sent only when picsJson is non-empty.
     */
    public final void publishContent() {
        ToastUtils.showLoading(this,"发布中...");
        String content = editText.getText().toString();
        if (!TextUtils.isEmpty(content) && content.contains("@")
                && atUserIds != null && !atUserIds.isEmpty()) {
            content = ContentTextHelper.linkMentions(content, atUserIds);
        }

        if (!TextUtils.isEmpty(content) && content.contains("[link]")
                && linkMap != null && !linkMap.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = linkMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String localStoryContent = entry.getKey();
                if (content.contains(localStoryContent)) {
                    String html = entry.getValue();
                    content = content.replace(localStoryContent, html);
                }
            }
        }
        AppLog.error("reyzarc", "---final content---"+content);

        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        if(!TextUtils.isEmpty(picsJson)){
            params.put("pics", picsJson);
        }

        // The network callback inspects the "success" flag in the response JSON; anything else
        // shows a failure toast.
        TrendApi.postTrend(params, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String rawResult) {
                ToastUtils.showError(PublishDynamicActivity.this,"发布失败，请重试");
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject json = JSON.parseObject(result.data);
                if (json != null && json.containsKey("success") && json.getBooleanValue("success")) {
                    // On success it logs the publish event (noting whether images were attached)
                    // and, if links were used, an "addlink" event, then returns RESULT_OK to the
                    // caller and closes.
                    EventTracker.logEventWithParams("trendpublish", new HashMap<String, String>(){
                        {
                            put("functionname", "原创发布");
                            put("pic", TextUtils.isEmpty(picsJson) ? "无图片" : "有图片");
                        }
                    });
                    if(linkMap!=null&&!linkMap.isEmpty()){
                        EventTracker.logEventWithParams("addlink", new HashMap<String, String>(){
                            {
                                put("functionname", "故事圈");
                            }
                        });
                    }
                    setResult(Activity.RESULT_OK);
                    finish();
                    ToastUtils.showSuccess(PublishDynamicActivity.this,"发布成功");
                } else {
                    ToastUtils.showError(PublishDynamicActivity.this,"发布失败");
                }
            }
        });
    }

    /**
     * Android 13 (TIRAMISU) and newer need READ_MEDIA_IMAGES, older versions need
     * READ_EXTERNAL_STORAGE; CAMERA is requested in both cases because the picker offers a camera
     * tile.
     */
    public final void requestMediaPermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.CAMERA"
            };
        } else {
            permissions = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
            };
        }
        PermissionHelper.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(this::onMediaPermissionGranted)
                .onDenied(PublishDynamicActivity::showPermissionDenied)
                .start();
    }

    /**
     * Permission-granted callback; the granted list is ignored and the picker opens.
     */
    public final void onMediaPermissionGranted(List data) {
        openImagePicker();
    }

    /**
     * Caps the total at nine images by limiting each pick to the remaining slots: with 4 already
     * chosen the picker allows 5, and at 9 it only shows a toast.
     */
    public final void openImagePicker() {
        int sizeC = coverList == null ? 0 : coverList.size();
        if (sizeC >= 9) {
            CommonUtils.showShortToast("最多支持9张图片～");
            return;
        }

        Picker.from(PublishDynamicActivity.this)
                .setMaxCount(9 - sizeC)
                .setShowCamera(true)
                .setShowOrigin(false)
                .setColumnCount(4)
                .setShowAlbum(true)
                .start(pickImageRequestCode);
    }

    /**
     * Treats a mobile number that is blank after trimming as unbound. When one is bound, the token
     * request and uploads start here and false is returned, so callers only need to open
     * verification on true.
     */
    public final boolean tryPublishWithMobile() {
        if (!TextUtils.isEmpty(UserInfo.getInstance().getMobilePhone().trim())) {
            requestUploadTokens();
            return false;
        }
        return true;
    }

    /**
     * Opens the bind-phone flow in publish mode; an OK result returns under
     * mobileVerifyRequestCode and the publish is retried.
     */
    public final void openMobileVerify() {
        Intent i = new Intent(PublishDynamicActivity.this, MobileVerifyActivity.class);
        i.putExtra("title", getResources().getString(R.string.mywrite_binding_title));
        i.putExtra("mobileVerifyFor", MobileVerifyType.ForBindingMobilePhoneOrEmailViewController.getCode());
        i.putExtra("nextStepBtnTitle", getResources().getString(R.string.confirm));
        i.putExtra("isForPublishDraft", true);
        i.putExtra("isFromChangePhoneEmail", true);
        startActivityForResult(i, mobileVerifyRequestCode);
    }

    /**
     * First step of publishing with images. With no images, picsJson is cleared and the text is
     * posted at once. Otherwise one ".jpg" token per image is requested.
     */
    public final void requestUploadTokens() {
        if (coverList == null || coverList.isEmpty()) {
            picsJson = null;
            publishContent();
            return;
        }
        //获取每张图片的七牛token
        ToastUtils.showLoading(PublishDynamicActivity.this,"图片处理中");
        QiniuImageUploader.INSTANCE.fetchUploadToken(".jpg", coverList.size(), new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String rawResult) {
                ToastUtils.showError(PublishDynamicActivity.this,"请求失败");
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject json = JSON.parseObject(result.data);
                if (json != null && json.containsKey("success") && json.getBooleanValue("success")) {
                    // The tokens are read from the "qiniu" array; a missing or empty array ends
                    // the chain here without uploading.
                    JSONArray tokenArray = json.getJSONArray("qiniu");

                    if (tokenArray == null || tokenArray.isEmpty()) {
                        return;
                    }
                    String array = tokenArray.toJSONString();
                    qiniuModels = JSON.parseArray(array, QiniuModel.class);

                    if (qiniuModels == null || qiniuModels.isEmpty()) {
                        return;
                    }

                    // Upload state is reset before each run, so a retried publish starts from the
                    // first image with a fresh "[" JSON prefix.
                    uploadIndex = 0;
                    uploadedJsons = new ArrayList<>();
                    picsJson = "[";
                    uploadNextImage();
                } else {
                    ToastUtils.showError(PublishDynamicActivity.this,"请求失败，请重试！");
                }
            }
        });
    }

    /**
     * Uploads the image and token at uploadIndex. The index is incremented before the asynchronous
     * upload, so the completion check already sees the next position. An entry with no path is
     * skipped and adds nothing to picsJson. Each success appends the returned JSON and calls back
     * into onImageUploadFinished, so the images go up strictly one after another.
     */
    public final void uploadNextImage() {
        final ImageAttach coverModel = coverList.get(uploadIndex);
        final QiniuModel tokenModel = qiniuModels.get(uploadIndex);
        uploadIndex++;

        if (coverModel == null
                || TextUtils.isEmpty(coverModel.getUrl())) {
            onImageUploadFinished();
        } else {
            QiniuImageUploader.INSTANCE.saveAndUpload(this, BitmapTools.loadBitmapFromPath(coverModel.getUrl()), tokenModel, new QiniuImageUploader.UploadListener() {
                @Override
                public void onUploadSuccess(@NotNull Bitmap bitmap, @NotNull String logoUrl, @NotNull String json) {
                    AppLog.error("reyzarc", "--index--" + uploadIndex + "--json--" + json);
                    uploadedJsons.add(json);
                    picsJson = picsJson.concat(json).concat(",");
                    onImageUploadFinished();
                }
            });
        }
    }

    /**
     * Only RESULT_OK results are handled, split by request code into picked images, phone
     * verification, a chosen mention and a chosen story link.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                // Adds the picked paths in order; GIFs are refused with a toast and empty paths
                // are ignored. The nine-image limit comes from the count passed to the picker.
                ArrayList<MediaInfo> list = data.getParcelableArrayListExtra("selectedlist");

                String imagePath;
                for (MediaInfo tImage : list) {
                    imagePath = tImage.getPath();
                    if (!TextUtils.isEmpty(imagePath)) {
                        if(imagePath.toLowerCase().endsWith(".gif")){
                            CommonUtils.showShortToast("暂不支持动图哦～");
                        }else {
                            ImageAttach imageBean = new ImageAttach();
                            imageBean.setUrl(imagePath);
                            coverList.add(imageBean);
                        }
                    }
                }
                imageAdapter.notifyDataSetChanged();
                updatePublishEnabled();
            } else if (requestCode == mobileVerifyRequestCode) {
                // After binding succeeds, the bound-number check runs again, and this time it
                // starts the upload chain when a number is now present.
                tryPublishWithMobile();
            } else if (requestCode == atRequestCode) {
                // Both extras must be present, and the name must be non-empty with an id above
                // zero; otherwise the result is ignored.
                if (!data.hasExtra("atailName") || !data.hasExtra("atUserId")) {
                    return;
                }
                String mAtName = data.getStringExtra("atailName");
                int mAtUserId = data.getIntExtra("atUserId", 0);
                if (CommonUtils.isEmpty(mAtName) || mAtUserId <= 0) {
                    return;
                }

                int curPos = editText.getSelectionStart();
                // Inserts "@name " with a trailing space at the cursor. The colored span covers
                // the space too, while the map key is the trimmed "@name".
                String atContent = String.format(Locale.CHINA, "@%s ", mAtName);
                Editable editable = editText.getText();
                editable.insert(curPos, atContent);
                // The Editable is copied into a SpannableString so existing spans carry over, the
                // new span is added, and the text is set back; the cursor is then put after the
                // mention.
                final SpannableString spannableString = new SpannableString(editable);
                ForegroundColorSpan atColorSpan = new ForegroundColorSpan(Color.parseColor("#4169ce"));

                spannableString.setSpan(atColorSpan, curPos,
                        curPos + atContent.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                editText.setText(spannableString);
                editText.setSelection(curPos + atContent.length());
                atUserIds.put(atContent.trim(), mAtUserId);

            } else if (requestCode == CommentBar.REQUEST_CODE_LINK) {//故事圈搜链接
                // Reads the selected SearchLinkModel; a missing extra, a null model or an empty
                // title ends the handling.
                if(!(data!=null&&data.hasExtra("selectedLink"))){
                    return;
                }
                Serializable result = data.getSerializableExtra("selectedLink");
                SearchLinkModel linkModel = (SearchLinkModel) result;
                if(linkModel==null){
                    return;
                }
                final int startIndex = editText.getSelectionStart();
                final Editable editable = editText.getText();
                String insertContent;
                String insertHref;
                String quoteStr = linkModel.getTitle();
                if (TextUtils.isEmpty(quoteStr)) {
                    return;
                }
                // The author name is followed by "·" when present and left out otherwise.
                String userStr = TextUtils.isEmpty(linkModel.getAuthorName()) ? "" : linkModel.getAuthorName() + "·";
                // 去掉标题中的关键字高亮标记
                quoteStr = quoteStr.replaceAll("<hl>", "").replaceAll("</hl>", "");

                //前面是否有换行，必要的时候要添加
                String firstChar = (startIndex != 0 && editable.charAt(startIndex - 1) != '\n') ? "\n" : "";
                // The visible placeholder and its publish-time HTML share the same title, author
                // and type label, and differ only in "[link]" versus the anchor open tag plus
                // "</a>". For a cursor mid-line with title "Rain", the placeholder reads
                // "\n[link]《Rain》 " + author + label + "\n".
                insertContent = firstChar + "[link]" + "《" + quoteStr + "》 " + userStr + ContentTextHelper.getTypeLabel(linkModel.getType()) + "\n";
                insertHref = firstChar + ContentTextHelper.buildLinkOpenTag(linkModel) + "《" + quoteStr + "》 " + userStr + ContentTextHelper.getTypeLabel(linkModel.getType()) + "</a>\n";

                // The whole placeholder text is the key, so publishContent only substitutes the
                // HTML when the user leaves that text unchanged.
                linkMap.put(insertContent,insertHref);

                editable.insert(startIndex, insertContent);

                final SpannableString spannableString = new SpannableString(editable);
                Drawable d = CommonUtils.getDrawable(R.drawable.icon_pinglun_lianjie);
                d.setBounds(0, 0, CommonUtils.dpToPx(15), CommonUtils.dpToPx(15));

                // The link icon is drawn over firstChar plus "[link]": with a newline prefix and
                // the cursor at 10, that is 10..17. The blue color covers the whole placeholder,
                // which lets the selection snapping and the backspace handler treat it as one
                // unit.
                spannableString.setSpan(new CenteredImageSpan(d, 0), startIndex, (firstChar + "[link]").length()+startIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan similarSpan = new ForegroundColorSpan(Color.parseColor("#FF206CCA"));
                spannableString.setSpan(similarSpan, startIndex,
                        insertContent.length() + startIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                editText.setText(spannableString);

                // The cursor moves to the end of the text, not just past the inserted link.
                editText.setSelection(editText.getText().length());

                AppLog.error("reyzarc", "content string--->\n"+editText.getText().toString());

            }
        }
    }

    /**
     * Publishing is allowed when there is at least one image or any non-whitespace text.
     */
    public final void updatePublishEnabled() {
        if (coverList.isEmpty() && TextUtils.isEmpty(editText.getText().toString().trim())) {
            tvPublish.setEnabled(false);
        } else {
            tvPublish.setEnabled(true);
        }
    }

    /**
     * The IME detector is built inside an idle handler, so it runs once the current message work
     * such as the first layout is done; returning false removes the handler after that single run.
     * The keyboard is then hidden for the editor.
     */
    public void setImeStateHost() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                imeHelper = new ImeStateDetector(PublishDynamicActivity.this);
                // 添加监听
                imeHelper.addListener(PublishDynamicActivity.this);
                return false;
            }
        });
        registerFirstResponser();
    }

    /**
     * Shows the soft keyboard for the editor.
     */
    public void becameFirstResponser() {
        ImeUtils.showSoftInput(this, editText);
    }


    /**
     * Passes display height changes to the detector; returns true only when the detector exists to
     * take them.
     */
    @Override
    public boolean onDisplayHeightChanged(int height) {
        if (imeHelper != null) {
            imeHelper.onDisplayHeightChanged(height);
            return true;
        }
        return false;
    }

    /**
     * Keeps the emoticon panel and icon in step with the keyboard state. State 3 is ignored.
     * Before the panel is inflated, only the listener is told, with true for state 1. State 1
     * always hides the panel and clears emoticonVisible. State 2 shows or hides the panel
     * according to emoticonVisible, which is how a panel requested while the keyboard was up
     * appears once the keyboard closes.
     */
    @Override
    public void onImeStateChanged(int newState, int ime) {

        if (newState == 3) {
            return;
        }
        if (emoticonLayout == null) {
            if (commentLayoutListener != null) {
                commentLayoutListener.onEmoticonVisibilityChanged(newState == 1);
            }
            return;
        }

        Log.d("IME", "onImeStateChanged IMoPEN = " + newState);

        if (newState == 1) {
            emoticonVisible = false;
            ivEmoji.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
            emoticonLayout.setVisibility(View.GONE);
            if (commentLayoutListener != null) {
                commentLayoutListener.onEmoticonVisibilityChanged(true);
            }
        } else if (newState == 2) {
            if (emoticonVisible) {
                ivEmoji.setImageResource(R.drawable.icon_biaoqingrukou_yes);
                emoticonLayout.setVisibility(View.VISIBLE);
                if (commentLayoutListener != null) {
                    commentLayoutListener.onEmoticonVisibilityChanged(true);
                    return;
                }
            } else {
                ivEmoji.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
                emoticonLayout.setVisibility(View.GONE);
                if (commentLayoutListener != null) {
                    commentLayoutListener.onEmoticonVisibilityChanged(false);
                    return;
                }
            }

        }
    }

    /**
     * Switches between the emoticon panel and the keyboard; it does nothing until the IME detector
     * exists. The first call inflates the panel from its ViewStub.
     */
    public final void toggleEmoticonPanel() {

        if (imeHelper == null) {
            return;
        }

        if (emoticonLayout == null) {//首次点击表情，初始化表情布局
            emoticonLayout = (RelativeLayout) ((ViewStub) findViewById(R.id.vs_comment_bar_emoticon)).inflate();
            emoticonLayout.setVisibility(View.GONE);
            emoticonLayout.setBackgroundColor(ThemeManager.emoticonBgColor);
            emoticonKeyboard = (EmoticonKeyboard) emoticonLayout.findViewById(R.id.ek_keyboard);
            emoticonKeyboard.setListener(this);

            deleteLayout = (LinearLayout) emoticonLayout.findViewById(R.id.ll_delete);
            deleteLayout.setBackgroundColor(Color.parseColor("#ededed"));
            deleteLayout.setBackgroundColor(ContentTextHelper.getSurfaceColor());
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel's delete button removes the emoticon or character before the
                    // cursor.
                    deleteBeforeCursor();
                }
            });
        }

        // Going back to typing: the panel is hidden and the keyboard is opened only if it is not
        // already showing.
        if (emoticonVisible) {//切换回键盘逻辑

            emoticonVisible = false;
            ivEmoji.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
            emoticonLayout.setVisibility(View.GONE);
            if (!imeHelper.isImeVisible()) {//如果键盘未显示才强制打开，已显示的情况走正常流程，没有必要多调一次键盘操作
                ImeUtils.showSoftInput(this, editText);
            }
        } else {

            EventTracker.logEventWithParams("stickers", new HashMap<String, String>() {
                {
                    put("FunctionName", "点击次数");
                }
            });

            // Going to emoticons: the panel is shown directly if the keyboard is hidden. Otherwise
            // the keyboard is closed and onImeStateChanged shows the panel when the state change
            // arrives.
            emoticonVisible = true;
            ivEmoji.setImageResource(R.drawable.icon_biaoqingrukou_yes);
            if (!imeHelper.isImeVisible()) {//键盘未显示才打开
                emoticonLayout.setVisibility(View.VISIBLE);
                if (commentLayoutListener != null) {
                    commentLayoutListener.onEmoticonVisibilityChanged(true);
                }
            } else {//如果键盘已经显示，则关闭键盘
                ImeUtils.hideSoftInput(this, editText);
            }
        }
    }

    /**
     * Records whether the keyboard was up, so onResume can bring it back.
     */
    @Override
    public void onPause() {
        if (imeHelper != null) {
            resumeInputOnResume = imeHelper.isImeVisible();
        }
        super.onPause();
    }

    /**
     * The keyboard is reopened from an idle handler, after the resume work has run, rather than
     * right away.
     */
    @Override
    public void onResume() {
        if (resumeInputOnResume) {//恢复界面时，如果键盘是显示，尝试打开键盘
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    ImeUtils.showSoftInput(PublishDynamicActivity.this, editText);
                    return false;
                }
            });
        }
        super.onResume();
    }

    /**
     * A delete pick sends a DEL key-down straight to the editor's onKeyDown, which takes the
     * default backspace path without going through the OnKeyListener set in initView.
     */
    @Override
    public void onEmoticonClicked(EmoticonEntity emoticon, boolean isDelete) {
        if (isDelete) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            return;
        }
        final String name = emoticon.getNameContent();
        final Editable editable = editText.getText();
        final int start = editText.getSelectionStart();
        // A bundled emoticon is inserted at once. A remote one is inserted when its bitmap
        // arrives, at the cursor position current at that time.
        if (emoticon.getResId() != 0) {
            // The emoticon's name text is inserted, and an image span over exactly that range
            // draws the bundled drawable in its place.
            editable.insert(start, name);
            SpannableString spannableString = new SpannableString(editable);
            CenteredImageSpan emoticonSpan = new CenteredImageSpan(this, emoticon.getResId());
            spannableString.setSpan(emoticonSpan, start, name.length() + start, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setText(spannableString);
            editText.setSelection(start + name.length());
        } else {
            String url = emoticon.getUrl();
            if (url == null) {
                return;
            }
            // A remote emoticon is loaded as a bitmap and drawn at 22dp square in its span.
            Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Drawable drawable = new BitmapDrawable(getResources(), resource);
                    drawable.setBounds(0, 0, CommonUtils.dpToPx(22), CommonUtils.dpToPx(22));
                    CenteredImageSpan emoticonSpan = new CenteredImageSpan(drawable);
                    Editable editable = editText.getText();
                    int start = editText.getSelectionStart();
                    editable.insert(start, name);
                    SpannableString spannableString = new SpannableString(editable);
                    spannableString.setSpan(emoticonSpan, start, name.length() + start, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editText.setText(spannableString);
                    editText.setSelection(start + name.length());
                }
            });
        }
    }
}
