/*
 * Shows a feedback form with a content box capped at 500 characters, a contact box prefilled with
 * the signed-in user's phone number, and an optional picture chosen from the album. onCreate reads
 * the "isFromVip" extra before it builds any views, so both the title and each submission reflect
 * that flag. The send action in the navigation bar checks that both boxes are non-blank and sets
 * sendEnabled to false. It then posts the text and selectedBitmap through FeedbackApi, and the
 * callback turns sending back on and passes the reply to handleFeedbackResponse or
 * onFeedbackFailure. The picture state lives in hasImage and selectedBitmap, which the action
 * sheet, onActivityResult and refreshTheme all read.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import advert.ImageUtils;

import com.alibaba.fastjson.JSONException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mywritepage.UseCameraActivity;
import com.valdazo.tanke.widget.HappyImageButton;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.clipimage.ClipImageActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.Result;
import api.ResponseCallback;

import app.api.FeedbackApi;
import app.config4.AppConfig;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import dialog.ActionSheet;

import dialog.DialogUtil;

import org.apache.http.HttpException;

import toast.ToastUtils;

public class SuggestActivity extends SwipeBackActivity implements ActionSheet.OnItemClickListener {
    public LinearLayout rootLayout;
    public UINavigationView navigationView;
    public MyScrollView scrollView;
    public EditText contentEdit;
    public EditText contactEdit;
    public TextView wordCountView;
    public TextView addressLabel;
    public TextView addressDesc;
    public HappyImageButton avatarButton;
    /**
     * Set to 500 by initMaxLength before the text watcher is attached; the watcher truncates the
     * content to this many characters and shows it as the denominator of the counter.
     */
    public int maxLength;
    public RelativeLayout uploadLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout addressLayout;
    public View dividerLine1;
    public View dividerLine2;
    public View dividerLine3;
    public View dividerLine4;
    public RelativeLayout plusLayout;
    public ImageView plusImage;
    public TextView uploadDescView;
    /**
     * Holds the album picture after it is scaled to the configured width, or null when no picture
     * is chosen; each submission sends whatever it holds, and clearSelectedImage recycles it.
     */
    public Bitmap selectedBitmap;
    /**
     * Guards against double submission: it is false from the moment a request starts until either
     * callback sets it back to true.
     */
    public boolean sendEnabled = true;
    /**
     * Set from the "isFromVip" intent extra in onCreate; it adds the "VIP" prefix to the title and
     * is passed with every feedback submission.
     */
    public boolean fromVip = false;
    /**
     * Request codes for startActivityForResult: requestPickImage for the album picker,
     * requestCamera for UseCameraActivity; cropImage passes the literal 3, which equals
     * requestClip.
     */
    public final int requestPickImage = 1;
    public final int requestCamera = 2;
    public final int requestClip = 3;
    /**
     * True only after an album picture decodes and is shown on the button; it decides which items
     * the action sheet offers and whether refreshTheme repaints the button placeholder.
     */
    public boolean hasImage = false;

    /**
     * These static accessors give the inner and anonymous classes access to fields and methods
     * through an explicit activity instance.
     */
    public static int accessMaxLength(SuggestActivity suggestActivity) {
        return suggestActivity.maxLength;
    }

    public static TextView accessWordCountView(SuggestActivity suggestActivity) {
        return suggestActivity.wordCountView;
    }

    public static void accessShowAvatarActionSheet(SuggestActivity suggestActivity, View view) {
        suggestActivity.showAvatarActionSheet(view);
    }

    /**
     * Text action in the navigation bar that checks the form and submits it.
     */
    class SendItem extends UINavigationView.TextItem {
        SendItem(String title) {
            super(title);
        }

        @Override
        public void onItemClick(View view) {
            // Ignores the tap while an earlier request is still waiting for its callback.
            if (!SuggestActivity.this.sendEnabled) {
                return;
            }
            String contact = SuggestActivity.accessContactEdit(SuggestActivity.this).getText().toString();
            String content = SuggestActivity.accessContentEdit(SuggestActivity.this).getText().toString();
            SuggestActivity.accessContentEdit(SuggestActivity.this).getText().length();
            // Content is checked before contact, so when both are blank only the content message
            // shows and the content box takes focus. Text made only of whitespace counts as blank
            // because of trim().
            if (content != null && content.trim().length() != 0) {
                if (contact != null && contact.trim().length() != 0) {
                    // Cleared before the request and restored by both onError and onResponse, so
                    // one form has at most one submission in flight.
                    SuggestActivity.this.sendEnabled = false;

                    ToastUtils.showProgress(SuggestActivity.this, SuggestActivity.this.getResources().getString(R.string.submitting));

                    // selectedBitmap is null when no picture was chosen, so the request carries
                    // only the text and the fromVip flag.
                    FeedbackApi.submitFeedbackWithImage(SuggestActivity.this, SuggestActivity.this.selectedBitmap, contact, content, SuggestActivity.this.fromVip, new ResponseCallback<String>() {

                        @Override
                        public void onError(HttpException exception,
                                            String strMsg) {
                            ToastUtils.hideProgress(SuggestActivity.this);
                            SuggestActivity.this.sendEnabled = true;
                            SuggestActivity.accessHandleFailure(SuggestActivity.this, exception, strMsg);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            SuggestActivity.this.sendEnabled = true;
                            ToastUtils.hideProgress(SuggestActivity.this);
                            SuggestActivity.accessHandleResponse(SuggestActivity.this, result);
                        }
                    });
                } else {
                    SuggestActivity.accessContactEdit(SuggestActivity.this).requestFocus();
                    Toast.makeText(SuggestActivity.this,
                            "" + SuggestActivity.this.getResources().getString(R.string.settings_suggest_contact_kinds_isempty), Toast.LENGTH_SHORT).show();
                }
            } else {
                SuggestActivity.accessContentEdit(SuggestActivity.this).requestFocus();
                Toast.makeText(SuggestActivity.this,
                        "" + SuggestActivity.this.getResources().getString(R.string.settings_suggest_content_isempty), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public Drawable getIconDrawable() {
            return null;
        }
    }

    public static EditText accessContentEdit(SuggestActivity suggestActivity) {
        return suggestActivity.contentEdit;
    }

    public static boolean accessSendEnabled(SuggestActivity suggestActivity) {
        return suggestActivity.sendEnabled;
    }

    public static boolean accessSetSendEnabled(SuggestActivity suggestActivity, boolean sendEnabled) {
        suggestActivity.sendEnabled = sendEnabled;
        return sendEnabled;
    }

    public static Bitmap accessSelectedBitmap(SuggestActivity suggestActivity) {
        return suggestActivity.selectedBitmap;
    }

    public static boolean accessFromVip(SuggestActivity suggestActivity) {
        return suggestActivity.fromVip;
    }

    /**
     * Prefills contact only when the user is signed in and the phone number is non-null and
     * non-empty; the user can still edit or clear it before sending.
     */
    private void initData() {
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo.isLogin() && !"".equals(userInfo.getMobilePhone()) && userInfo.getMobilePhone() != null) {
            this.contactEdit.setText(userInfo.getMobilePhone());
        }
    }

    /**
     * Attaches the length cap and counter to the content box, and the action-sheet opener to the
     * picture button.
     */
    private void initListener() {
        this.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Example with maxLength 500: pasting 520 characters keeps the first 500 and the
                // counter reads "500/500". Clearing and appending fire afterTextChanged again, but
                // on that pass the length is 500, which is not over the cap, so it does not
                // recurse further.
                if (length > SuggestActivity.accessMaxLength(SuggestActivity.this)) {
                    String substring = editable.toString().substring(0, SuggestActivity.accessMaxLength(SuggestActivity.this));
                    editable.clear();
                    editable.append(substring);
                    length = editable.length();
                }
                SuggestActivity.accessMaxLength(SuggestActivity.this);
                SuggestActivity.accessMaxLength(SuggestActivity.this);
                SuggestActivity.accessWordCountView(SuggestActivity.this).setText(length + "/" + SuggestActivity.accessMaxLength(SuggestActivity.this));
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.avatarButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SuggestActivity.accessShowAvatarActionSheet(SuggestActivity.this, view);
            }
        });
    }

    /**
     * Must run after fromVip is read, because it sets the title, and before bindViews, because
     * setContentView inflates the layout that bindViews queries.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.statusBarColor, false, false);
        setContentView(R.layout.activity_suggest);
        // On API 29 and above, turns off the contrast scrim the system would draw behind a
        // transparent navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        this.navigationView = (UINavigationView) find(R.id.suggest_navigation);
        // Inherited flag that makes a touch on empty space dismiss the soft keyboard.
        this.openTouchSpaceToCloseKeyboard = true;
        this.navigationView.setLeftVisible(true);
        this.navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SuggestActivity.this.finish();
            }
        });
        if (this.fromVip) {
            this.navigationView.setTitle("VIP" + CommonUtils.getString(R.string.settings_suggest));
        } else {
            this.navigationView.setTitle(CommonUtils.getString(R.string.settings_suggest));
        }
        this.navigationView.addAction(new SendItem(getString(R.string.send)));
    }

    public static void accessHandleResponse(SuggestActivity suggestActivity, Result result) {
        suggestActivity.handleFeedbackResponse(result);
    }

    /**
     * Copies the current ThemeManager colours onto every bound view, so it needs bindViews to have
     * run first. The button placeholder is repainted only when no picture is set, so a chosen
     * picture is not replaced.
     */
    private void refreshTheme() {
        this.rootLayout.setBackgroundColor(ThemeManager.backgroundColor);
        this.scrollView.setBackgroundColor(ThemeManager.secondaryBackgroundColor);
        this.navigationView.refreshTheme();
        this.contentLayout.setBackgroundColor(ThemeManager.backgroundColor);
        this.addressLayout.setBackgroundColor(ThemeManager.backgroundColor);
        this.dividerLine1.setBackgroundColor(ThemeManager.dividerColor);
        this.dividerLine2.setBackgroundColor(ThemeManager.dividerColor);
        this.dividerLine3.setBackgroundColor(ThemeManager.dividerColor);
        this.dividerLine4.setBackgroundColor(ThemeManager.dividerColor);
        this.contentEdit.setTextColor(ThemeManager.textColor);
        this.contentEdit.setHintTextColor(ThemeManager.hintTextColor);
        this.contactEdit.setTextColor(ThemeManager.textColor);
        this.contactEdit.setHintTextColor(ThemeManager.hintTextColor);
        this.uploadDescView.setTextColor(ThemeManager.labelTextColor);
        this.addressLabel.setTextColor(ThemeManager.labelTextColor);
        this.wordCountView.setTextColor(ThemeManager.hintTextColor);
        this.addressDesc.setTextColor(ThemeManager.hintTextColor);
        if (!this.hasImage) {
            this.avatarButton.setImageDrawable(new ColorDrawable(ThemeManager.secondaryBackgroundColor));
        }
    }

    public static void accessHandleFailure(SuggestActivity suggestActivity, HttpException httpException, String message) {
        suggestActivity.onFeedbackFailure(httpException, message);
    }

    public static EditText accessContactEdit(SuggestActivity suggestActivity) {
        return suggestActivity.contactEdit;
    }

    /**
     * Starts ClipImageActivity with request code 3, the same value as requestClip.
     */
    private void cropImage(String path, Uri uri) {
        ClipImageActivity.startActivity(this, path, uri, 3);
    }

    /**
     * Drops the chosen picture and recycles its bitmap. The button is given a fresh colour
     * drawable right away, because a recycled bitmap can no longer be drawn. The plus overlay is
     * shown again.
     */
    public final void clearSelectedImage() {
        this.hasImage = false;
        Bitmap bitmap = this.selectedBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.selectedBitmap = null;
        }
        this.avatarButton.setImageDrawable(new ColorDrawable(ThemeManager.secondaryBackgroundColor));
        this.plusLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up every view in the inflated layout and ends with refreshTheme, so the colours apply
     * as soon as the views exist.
     */
    private void bindViews() {
        this.rootLayout = (LinearLayout) findViewById(R.id.ll_suggest_rootView);
        this.scrollView = (MyScrollView) findViewById(R.id.sv_suggest);
        this.contentEdit = (EditText) findViewById(R.id.et_settings_suggest_content);
        this.contactEdit = (EditText) findViewById(R.id.et_settings_suggest_contact_kinds);
        this.wordCountView = (TextView) findViewById(R.id.tv_settings_suggest_word_count);
        this.addressLabel = (TextView) findViewById(R.id.tv_anddress_lable);
        this.addressDesc = (TextView) findViewById(R.id.tv_address_desc);
        this.avatarButton = (HappyImageButton) findViewById(R.id.suggest_upload_vatar);
        this.uploadLayout = (RelativeLayout) findViewById(R.id.rl_suggest_upload_vatar_layout);
        this.contentLayout = (RelativeLayout) findViewById(R.id.ll_suggest_layout);
        this.addressLayout = (RelativeLayout) findViewById(R.id.rl_suggest_address_layout);
        this.dividerLine1 = findViewById(R.id.v_suggest_line1);
        this.dividerLine2 = findViewById(R.id.v_suggest_line2);
        this.dividerLine3 = findViewById(R.id.v_suggest_line3);
        this.dividerLine4 = findViewById(R.id.v_suggest_line4);
        this.uploadDescView = (TextView) findViewById(R.id.tv_updata_img_desc);
        this.plusLayout = (RelativeLayout) findViewById(R.id.rl_suggest_plus_layout);
        this.plusImage = (ImageView) findViewById(R.id.iv_suggest_plus);
        this.uploadDescView = (TextView) findViewById(R.id.tv_updata_img_desc);
        refreshTheme();
    }

    /**
     * Shows the same failure toast whatever the exception or message is; the callback has already
     * hidden the progress and turned sending back on.
     */
    private void onFeedbackFailure(HttpException httpException, String message) {
        ToastUtils.showToast(this, getResources().getString(R.string.settings_suggest_postfeedback_failure), ToastUtils.ToastType.Clear);
    }

    private void initMaxLength() {
        this.maxLength = 500;
    }

    /**
     * Parses result.data as a JSON object and returns silently if that gives null.
     * {"success":true} shows a success dialog; confirming it sets result code 1 with the full
     * response under "newResultJson" and finishes. An "error" object is checked for code 5003; any
     * other reply, a parse failure or any other exception (for example a missing "code" field)
     * shows the network-exception toast.
     */
    private void handleFeedbackResponse(Result<String> result) {
        try {
            final JSONObject response = JSON.parseObject(result.data);
            if (response == null) {
                return;
            }
            if (response.containsKey("success") && response.getBoolean("success")) {
                DialogUtil.showMessageDialog(this, R.string.settings_suggest_postfeedback_success, R.string.settings_suggest_postfeedback_success_desc, R.string.confirm, new DialogUtil.DialogAction() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.putExtra("newResultJson", response.toJSONString());
                        SuggestActivity.this.setResult(1, intent);
                        SuggestActivity.this.finish();
                    }
                }, null, null);
                // Clears both boxes as soon as the dialog opens, without waiting for the user to
                // confirm it.
                this.contentEdit.setText("");
                this.contactEdit.setText("");
            } else if (response.containsKey("error")) {
                // 5003: the login session is no longer valid
                if (response.getJSONObject("error").getInteger("code").intValue() == 5003) {
                    TankeApplication.instance().logoutAlert(this);
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
                }
            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.errorWithCaller("发送反馈,解析错误!" + e.getMessage());
            ToastUtils.showToast(this, getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.errorWithCaller("发送反馈,解析错误!" + e.getMessage());
            ToastUtils.showToast(this, getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
        }
    }

    /**
     * Applies the action-sheet style before the sheet is built so the sheet takes that style. The
     * item order here must match the indexes onItemClick handles: with a picture the sheet lists
     * delete then album, without one it lists album only.
     */
    public final void showAvatarActionSheet(View view) {
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setCancelButtonTitle(R.string.cancel);
        if (this.hasImage) {
            actionSheet.addItems(R.string.delete_a_picture, R.string.take_a_picture_from_files);
        } else {
            actionSheet.addItems(R.string.take_a_picture_from_files);
        }
        actionSheet.setItemClickListener(this);
        actionSheet.setCanceledOnTouchOutside(true);
        actionSheet.show();
    }

    public boolean isFromVip() {
        return this.fromVip;
    }

    /**
     * Asks the system picker for any image from external media storage; the result arrives in
     * onActivityResult under requestPickImage.
     */
    private void pickImageFromAlbum() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, this.requestPickImage);
    }

    private void openCamera() {
        startActivityForResult(new Intent(this, UseCameraActivity.class), this.requestCamera);
    }

    /**
     * Ignores cancelled results and results without data. For an album pick it resolves the Uri to
     * a file path, decodes it and scales it to AppConfig's maximum head-image width.
     * selectedBitmap takes whatever the scaling returns, while the button, hasImage and the plus
     * overlay change only when that result is non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == this.requestPickImage) {
            Uri uri = data.getData();
            String path = FileUtils.getPathFromUri(this, uri);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            bitmap = ImageUtils.scaleBitmapToWidth(bitmap, AppConfig.getInstance().getImageHeadWidthMax());
            this.selectedBitmap = bitmap;
            if (this.avatarButton != null && bitmap != null) {
                this.avatarButton.setImageDrawable(new BitmapDrawable(CommonUtils.getResources(), bitmap));
                this.hasImage = true;
                this.plusLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The window feature is requested before super.onCreate, ahead of any content view. fromVip is
     * read before initView uses it for the title, maxLength is set before the watcher reads it,
     * and the views are bound before listeners, theme and data touch them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(1);
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            this.fromVip = intent.getBooleanExtra("isFromVip", false);
        }
        initMaxLength();
        initView();
        bindViews();
        initListener();
        initData();
    }

    // With a picture set, item 0 deletes it and item 1 opens the album; otherwise item 0 opens the album.
    @Override
    public void onItemClick(int index) {
        if (index == 0) {
            if (this.hasImage) {
                clearSelectedImage();
            } else {
                // Clears any permission listener before asking for album permission through the
                // inherited helper.
                setPermissionListener(null);
                methodRequiresAlbumPermission();
            }
        } else if (index == 1) {
            setPermissionListener(null);
            methodRequiresAlbumPermission();
        }
    }

    /**
     * Inherited hook that opens the album picker.
     */
    @Override
    public void openAlbum() {
        pickImageFromAlbum();

    }

    /**
     * The title is set only once, in initView, so a later change here affects only the flag sent
     * with later submissions.
     */
    public void setFromVip(boolean fromVip) {
        this.fromVip = fromVip;
    }
}
