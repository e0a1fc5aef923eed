/*
 * Collects the rest of a new account's details (nickname, password, gender, optional birthday and
 * avatar), registers the account, then logs straight in with it. onCreate reads the phone number
 * and verification code from the launching intent, binds the views and wires the listeners. Gender
 * and avatar source both use an ActionSheet, and pendingSheetAction tells the shared onItemClick
 * which sheet answered. An avatar comes from the camera or gallery, then goes through a crop
 * screen whose result fills avatarPath and avatarBitmap. On submit, a server success stores the
 * account ids in the "userInfo" preferences and starts MobileLoginHelper; loginSuccess uploads the
 * push id, refreshes the coin balance and then closes the screen.
 */
package com.valdazo.tanke.ui.loginpage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.account.LoginResultSaver;
import app.api.LoginApi;
import app.config4.AppConfig;
import app.database.migration.AccountManager;
import app.database.migration.CoinStore;
import dialog.DialogUtil;
import app.gift.DonationApi;
import com.alibaba.fastjson.JSON;
import app.page.type.Gender;
import dialog.ActionSheet;
import toast.ToastUtils;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.ViewUtils;

import advert.ImageUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mywritepage.UseCameraActivity;
import com.valdazo.tanke.widget.ClearEditText;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.clipimage.ClipImageActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.mob.pushsdk.MobPush;
import com.pickerview.TimePicker;

import api.ResponseCallback;
import api.Result;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both ActionSheet callbacks through one onItemClick, and receives the login result
 * through MobileLoginHelper.LoginCallback once registration succeeds.
 */
public class CompleteDataActivity extends SwipeBackActivity implements ActionSheet.OnItemClickListener, MobileLoginHelper.LoginCallback, View.OnClickListener {

    public static final String TMP_PATH = "clip_temp.jpg";

    /**
     * Header.
     */
    public ImageButton backButton;

    /**
     * Nickname EditText.
     */
    public ClearEditText nicknameEditText;
    public ClearEditText passwordEditText;
    public TextView genderTextView;
    public TextView birthdayTextView;

    /**
     * Error hint TextView.
     */
    public TextView nicknameErrorView;
    public TextView passwordErrorView;
    public TextView genderErrorView;
    public TextView birthdayErrorView;

    /**
     * Option rows.
     */
    public View nicknameContainer;
    public View passwordContainer;
    public View genderContainer;
    public View birthdayContainer;

    /**
     * Avatar upload entry.
     */
    public ImageButton avatarButton;

    /**
     * Complete registration button.
     */
    public HappyButton submitButton;

    /**
     * Root of the inflated layout, used as the anchor when the birthday picker pops up from the
     * bottom.
     */
    public RelativeLayout rootLayout;

    /**
     * Transient temporary image file.
     */
    public File tempImageFile;
    /**
     * Avatar bitmap.
     */
    public Bitmap avatarBitmap;

    /**
     * Datepicker popup.
     */
    public TimePicker birthdayPicker;

    /**
     * Data manager.
     */
    public AccountManager dataManager;

    /**
     * Upload image from image picker (gallery).
     */
    public final int requestPickImage = 1;
    /**
     * Upload image from camera.
     */
    public final int requestCamera = 2;
    /**
     * Action sheet: choose avatar source.
     */
    public final int sheetAvatar = 1;
    /**
     * Sheet ids and request codes are separate value spaces, so sheetAvatar and requestPickImage
     * may both be 1 without clashing: sheet ids are only compared with pendingSheetAction, request
     * codes only with onActivityResult's requestCode.
     */
    public final int sheetGender = 2;

    /**
     * 调用裁剪
     */
    public final int requestCrop = 3;

    // Account parameters
    public String phoneNumber;
    public String verifyCode;
    public String avatarPath;
    /**
     * Stays empty until a date is picked and is sent to registerAccount as it is, so the birthday
     * is optional and validateInputs does not check it.
     */
    public String birthdayText = "";
    public Gender gender;
    /**
     * -1 means no birthday picked yet. showBirthdayPicker and isBirthdayBefore test for this
     * value, so a real date must never be stored as -1.
     */
    public long birthdayMillis = -1;
    /**
     * Written just before a sheet is shown and read in onItemClick to decide whether an index
     * means an avatar source or a gender.
     */
    public int pendingSheetAction;

    /**
     * Built at construction from the application context, so it exists before onCreate. The single
     * editor is reused for every write to "userInfo".
     */
    public SharedPreferences preferences = TankeApplication.instance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    public SharedPreferences.Editor prefsEditor = preferences.edit();

    /**
     * True only when a birthday has been picked and the given time is earlier than now. For
     * example, with birthdayMillis still -1 it returns false even for a past date.
     */
    public final Boolean isBirthdayBefore(long currentSelectDate) {
        long currentDate = System.currentTimeMillis();
        if (currentSelectDate < currentDate && birthdayMillis != -1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Check data validity.
     *
     * @return The check result
     */
    public final Boolean validateInputs() {
        // Each field is checked in turn without stopping early, so every invalid field shows its
        // own error at once. Gender stays null until the sheet is used, so an untouched gender
        // always fails.
        Boolean isAllValid = true;
        if (!isNicknameValid(nicknameEditText.getText().toString())) {
            setNicknameErrorText(R.string.error_input_nickname);
            isAllValid = false;
        }
        if (!isPasswordValid(passwordEditText.getText().toString())) {
            setPasswordErrorText(R.string.error_input_password);
            isAllValid = false;
        }

        if (!isGenderValid(gender)) {
            setGenderErrorText(R.string.error_input_gender);
            isAllValid = false;
        }
        return isAllValid;
    }

    public final Boolean isGenderValid(Gender gender) {
        // Null, or any value other than these three, fails; null is the state before the gender
        // sheet is used.
        if (gender == Gender.Male || gender == Gender.Female || gender == Gender.Secrecy) {
            return true;
        }
        return false;
    }

    /**
     * Check password validity.
     *
     * @param inputPwd: The input string
     * @return The check result
     */
    public final Boolean isPasswordValid(String inputPwd) {
        if (inputPwd != null) {
            int pwdLength = inputPwd.length();
            // Length 6 to 16 inclusive. A 5-character input fails and a 16-character one passes;
            // characters themselves are not checked.
            if (pwdLength >= 6 && pwdLength <= 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check nickname validity.
     *
     * @param inputNickname: The input string
     * @return The check result
     */
    public final Boolean isNicknameValid(String inputNickname) {
        // Any non-empty string passes, including one made only of spaces; the server may still
        // reject it with one of the nickname error codes handled in submitRegistration.
        if (inputNickname != null && inputNickname.length() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Initiate listeners.
     */
    private void initListener() {

        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A non-null event that is not ACTION_DOWN, such as the Enter key's release, is
                // consumed without action, so one key press opens the gender sheet only once.
                // Otherwise the sheet opens and false lets the default handling continue.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                showGenderSheet(null);
                return false;
            }
        });

        // Clear error hint on editing
        nicknameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Editing hides the nickname error before and during each change, so a stale
                // message never sits next to new text.
                nicknameErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nicknameErrorView.setVisibility(View.GONE);
            }
        });
        passwordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                passwordErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordErrorView.setVisibility(View.GONE);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        avatarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAvatarSourceSheet(v);
            }

        });

        nicknameContainer.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                focusNickname(v);
            }
        });

        passwordContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPasswordKeyboard(v);
            }
        });

        genderContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showGenderSheet(v);
            }
        });

        birthdayContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBirthdayPicker(v);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                submitRegistration(v);
            }
        });
    }

    public final void submitRegistration(View v) {
        // Nothing is sent unless every local check passes. Because validation passed, gender is
        // non-null on the next lines.
        if (validateInputs()) {
            String nickname = nicknameEditText.getText().toString();
            String pwd = passwordEditText.getText().toString();
            int genderType = gender.getValue();
            File headImgFile = null;
            // avatarPath is set only when a crop result arrives, so without an avatar a null file
            // is sent along with a null bitmap.
            if (avatarPath != null) {
                headImgFile = new File(avatarPath);
            }
            // The loading indicator is dismissed at the start of both the error and the response
            // callbacks, before any dialog is shown.
            ToastUtils.showLoading(this, getString(R.string.registing));

            LoginApi.registerAccount(this, avatarBitmap, nickname, pwd, phoneNumber, verifyCode, genderType, headImgFile,
                                     birthdayText,
                                     new ResponseCallback<String>() {
                                         @Override
                                         public void onError(HttpException error, String msg) {
                                             AppLog.errorWithCaller("onFailure:" + msg);
                                             ToastUtils.dismissLoading(CompleteDataActivity.this);
                                             showRegistFailureDialog(R.string.error_network);
                                         }

                                         @Override
                                         public void onResponse(Result<String> response) {
                                             AppLog.info("tag5", "444   :" + response.data);
                                             ToastUtils.dismissLoading(CompleteDataActivity.this);
                                             try {
                                                 JSONObject jsonObject = new JSONObject(response.data);
                                                 // Success needs "success" present and true and an
                                                 // "account" object. Anything else takes the error
                                                 // branch, which reads "error.code"; if that object
                                                 // is missing, getJSONObject throws and the catch
                                                 // below shows the network error.
                                                 if (!jsonObject.isNull("success") && jsonObject.getBoolean(
                                                         "success") && !jsonObject.isNull("account")) {
                                                     // 注册成功
                                                     JSONObject accountObj = jsonObject.getJSONObject("account");
                                                     // optInt and optString give 0 or "" for missing
                                                     // fields instead of throwing, so a partial account
                                                     // object still counts as success.
                                                     int userId = accountObj.optInt("userId", 0);
                                                     int accountId = accountObj.optInt("accountId", 0);
                                                     String email = accountObj.optString("email", "");
                                                     String mobilePhone = accountObj.optString("mobilePhone", "");
                                                     prefsEditor.putInt("userId", userId);
                                                     prefsEditor.putInt("accountId", accountId);
                                                     prefsEditor.putString("email", email);
                                                     prefsEditor.putString("mobilePhone", mobilePhone);
                                                     // commit writes synchronously, so the stored ids are
                                                     // in place before onRegistSuccess begins the login.
                                                     prefsEditor.commit();
                                                     onRegistSuccess();
                                                 } else {
                                                     JSONObject errorObj = jsonObject.getJSONObject("error");
                                                     // Each known server code maps to its own message
                                                     // dialog; the ones about the nickname or the date
                                                     // also mark the matching row inline.
                                                     int errorCode = errorObj.getInt("code");
                                                     // 注册失败
                                                     if (errorCode == 5008) {
                                                         //昵称已存在
                                                         showRegistFailureDialog(R.string.error_regist_nickname_exist);
                                                     } else if (errorCode == 5005) {
                                                         //手机号已存在
                                                         showRegistFailureDialog(
                                                                 R.string.error_regist_mobile_phone_exists);
                                                     } else if (errorCode == 5002) {
                                                         //密码错误
                                                         showRegistFailureDialog(R.string.error_regist_password_error);
                                                     } else if (errorCode == 5009) {
                                                         //手机号不存在
                                                         showRegistFailureDialog(
                                                                 R.string.error_regist_mobile_phone_not_exists);
                                                     } else if (errorCode == 5010) {
                                                         //验证码填写错误
                                                         showRegistFailureDialog(R.string.error_regist_verify_code_error);
                                                     } else if (errorCode == 5127) {
                                                         //用户昵称填写错误
                                                         showRegistFailureDialog(R.string.error_regist_nickname_error);
                                                         // Codes 5127 and 5129 show the same dialog, and both
                                                         // also put the nickname row into its error state.
                                                         setNicknameErrorText(R.string.error_regist_nickname_error);
                                                     } else if (errorCode == 5129) {
                                                         showRegistFailureDialog(R.string.error_regist_nickname_error);
                                                         setNicknameErrorText(R.string.error_regist_nickname_error);
                                                     } else if (errorCode == 5153) {
                                                         showRegistFailureDialog(R.string.error_regist_image_error);
                                                     } else if (errorCode == 5167) {
                                                         showRegistFailureDialog(R.string.error_date_format_error);
                                                         // A date-format rejection also marks the birthday
                                                         // row, which is otherwise never flagged because
                                                         // local validation skips it.
                                                         setBirthdayErrorText(R.string.error_date_format_error);
                                                     } else {
                                                         // Any unrecognised code falls back to the generic
                                                         // network message.
                                                         showRegistFailureDialog(R.string.error_network);
                                                     }
                                                 }
                                             } catch (JSONException e) {
                                                 // Malformed JSON and any other exception during
                                                 // parsing both end in the same network error dialog.
                                                 e.printStackTrace();
                                                 showRegistFailureDialog(R.string.error_network);
                                             } catch (Exception e) {
                                                 e.printStackTrace();
                                                 showRegistFailureDialog(R.string.error_network);
                                             }
                                         }
                                     });
        }
    }

    public final void showBirthdayPicker(View v) {
        birthdayErrorView.setVisibility(View.GONE);
        // The picker and its listener are created once on first use and reused. Its year range of
        // 1900 to the current year is fixed when it is built.
        if (birthdayPicker == null) {
            birthdayPicker = new TimePicker(this, TimePicker.PickerMode.YEAR_MONTH_DAY);
            birthdayPicker.setCyclic(true);

            //设置最大时间
            int maxYears = Calendar.getInstance().get(Calendar.YEAR);

            //设置可选范围
            birthdayPicker.setRange(1900, maxYears);

            birthdayPicker.setOnTimeSelectListener(new TimePicker.TimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    try {
                        // The raw millis preselect the date the next time the picker opens; the
                        // formatted text is what goes to the server. If formatting throws, the
                        // millis may already be updated while the label is not.
                        birthdayMillis = date.getTime();
                        birthdayText = CommonUtils.formatDate(date.getTime());
                        birthdayTextView.setText(birthdayText);
                    } catch (Exception e) {

                    }
                }
            });
        }
        Date now = new Date(System.currentTimeMillis());
        Date currentYear = now;
        // With no saved choice the picker opens on today; otherwise it opens on the last picked
        // date.
        if (birthdayMillis != -1) {
            currentYear = new Date(birthdayMillis);
        }
        //设置当前默认时间
        birthdayPicker.show(rootLayout, Gravity.BOTTOM, 0, 0, currentYear);
    }

    /**
     * Also called with a null view from the password field's editor action; the view is not used.
     */
    public final void showGenderSheet(View view) {
        genderErrorView.setVisibility(View.GONE);
        // Must be set before the sheet is shown, because onItemClick reads it when an item is
        // tapped.
        pendingSheetAction = sheetGender;
        // The theme is set before the ActionSheet is built so the sheet is created under that
        // style.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet as = new ActionSheet(this);
        as.setCancelButtonTitle(R.string.cache);
        // Item order sets the indices onItemClick expects: 0 male, 1 female, 2 secrecy.
        as.addItems(R.string.male, R.string.female, R.string.secrecy);
        as.setItemClickListener(this);
        as.setCancelable(true);
        as.show();
    }

    public final void focusNickname(View v) {

        nicknameEditText.requestFocus();
        CommonUtils.showKeyboard(this);
    }

    public final void showPasswordKeyboard(View v) {
        CommonUtils.focusAndShowKeyboard(this, passwordEditText);
    }

    public final void showAvatarSourceSheet(View v) {

        pendingSheetAction = sheetAvatar;
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet as = new ActionSheet(this);
        as.setCancelButtonTitle(R.string.cache);
        // Index 0 is the camera and index 1 the gallery, matching the avatar branch of
        // onItemClick.
        as.addItems(R.string.take_a_picture_from_camera, R.string.take_a_picture_from_files);
        as.setItemClickListener(this);
        as.setCancelable(true);
        as.show();
    }

    /**
     * ActionSheet callback function.
     *
     * @param index: The index of the "tapped" button
     */
    @Override
    public void onItemClick(int index) {
        if (pendingSheetAction == sheetAvatar) {

            switch (index) {
                case 0:
                    openCamera();
                    break;
                case 1:
                    // Unlike the camera, the gallery option goes through inherited permission
                    // methods instead of calling openImagePicker here directly.
                    setPermissionListener(null);
                    methodRequiresAlbumPermission();
                    break;
            }
        } else if (pendingSheetAction == sheetGender) {
            switch (index) {
                case 0:
                    gender = Gender.Male;
                    genderTextView.setText(R.string.male);
                    break;
                case 1:
                    genderTextView.setText(R.string.female);
                    gender = Gender.Female;
                    break;
                case 2:
                    genderTextView.setText(R.string.secrecy);
                    gender = Gender.Secrecy;
                    break;
            }
        }
    }

    /**
     * 打开相机
     */
    public final void openCamera() {
        // UseCameraActivity returns the photo path in the "image_path" extra, which
        // onActivityResult reads for requestCamera.
        Intent imageCaptureIntent = new Intent(this, UseCameraActivity.class);
        startActivityForResult(imageCaptureIntent, requestCamera);
    }

    /**
     * 打开图库
     */
    @Override
    public void openAlbum() {
        openImagePicker();
    }

    private void openImagePicker() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the pick to images in external media storage; the chosen item comes back as the
        // result intent's data uri.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestPickImage);
    }

    /**
     * Process the return data result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);
        // A cancelled or failed result is dropped before imageData is read, so the current avatar
        // and fields stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A crop result decodes the cropped file and scales it to the configured maximum
        // head-image width. Both the path and the bitmap are kept because registerAccount receives
        // both.
        if (requestCode == requestCrop) {//裁剪头像返回
            avatarPath = imageData.getStringExtra("crop_image");
            Bitmap bitmap = BitmapFactory.decodeFile(avatarPath);
            avatarBitmap = ImageUtils.scaleBitmapToWidth(bitmap, AppConfig.getInstance().getImageHeadWidthMax());
            // decodeFile gives null for a missing or unreadable file, so the button keeps its old
            // background in that case.
            if (avatarButton != null && avatarBitmap != null) {
                avatarButton.setBackgroundDrawable(new BitmapDrawable(CommonUtils.getResources(), avatarBitmap));
            }
            return;
        }

        if (requestCode == requestPickImage) {

            Uri uri = imageData.getData();
            AppLog.info("photo", "uri:" + uri);
            // The gallery uri is turned into a file path, and both path and uri are passed to the
            // crop screen.
            String path = FileUtils.getPathFromUri(CompleteDataActivity.this, uri);
            AppLog.info("photo", "path:" + path);
            startImageCrop(path, uri);

        } else if (requestCode == requestCamera) {
            String path = imageData.getStringExtra("image_path");
            // A camera shot has only a file path, so the crop screen gets a null uri.
            startImageCrop(path, null);
        }

    }

    /**
     * 打开截图
     */
    public final void startImageCrop(String path, Uri uri) {

        // Started with requestCrop so its result comes back into the crop branch of
        // onActivityResult.
        ClipImageActivity.startActivity(this, path, uri, requestCrop);
    }

    /**
     * 获取真实路径
     *
     * @param uri 返回路径
     * @return 可用路劲
     */
    public final String getRealPathFromUri(Uri uri) {
        // A uri with no scheme or a file scheme gives its path directly. A content uri is queried
        // for the media DATA column. Any other scheme, an empty cursor or a missing column returns
        // null.
        if (uri == null) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null,
                                                       null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Propagate the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Android requires requestWindowFeature before content is added, so it runs before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Intent data = getIntent();
        phoneNumber = data.getStringExtra("phoneNo");
        verifyCode = data.getStringExtra("verifyCode");
        // initView must run first: initListener and the other methods dereference the views that
        // findViews assigns.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        // A temporary image file, if one was set, is deleted as the screen goes away.
        if (tempImageFile != null) {
            tempImageFile.delete();
        }
        super.onDestroy();
    }

    private void initData() {

        dataManager = AccountManager.getInstance();
    }

    /**
     * Init and inflate layout.
     */
    private void initView() {

        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, true, true);
        setContentView(R.layout.activity_login_complete_data);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_rootView);

        findViews();
        // Inherited flag, set once the layout is in place; per its name, touching empty space
        // closes the keyboard.
        openTouchSpaceToCloseKeyboard = true;
    }

    private void findViews() {
        // find is the inherited view lookup, and each result is cast to the widget type the
        // listeners expect.
        submitButton = (HappyButton) find(R.id.complete_data_complete_button);
        backButton = (ImageButton) find(R.id.complete_data_return_button);
        avatarButton = (ImageButton) find(R.id.complete_data_upload_vatar);

        nicknameContainer = find(R.id.complete_data_input_nickname);
        passwordContainer = find(R.id.complete_data_input_password);
        genderContainer = find(R.id.complete_data_input_genger);

        nicknameEditText = (ClearEditText) find(R.id.complete_data_nickname_edittext);
        passwordEditText = (ClearEditText) find(R.id.complete_data_password_edittext);

        genderTextView = (TextView) find(R.id.complete_data_gender_textview);

        nicknameErrorView = (TextView) find(R.id.complete_data_username_errormsg);
        passwordErrorView = (TextView) find(R.id.complete_data_password_errormsg);
        genderErrorView = (TextView) find(R.id.complete_data_gender_errormsg);

        //生日
        birthdayContainer = find(R.id.complete_data_input_birthday);
        birthdayTextView = (TextView) find(R.id.tv_TextView_birthday);
        birthdayErrorView = (TextView) find(R.id.complete_data_birthday_errormsg);

    }

    /**
     * Each error setter shows its message row. The matching listener, picker or sheet hides it
     * again once the user acts on that field.
     */
    public final void setBirthdayErrorText(int errorMessage) {
        birthdayErrorView.setText(errorMessage);
        birthdayErrorView.setVisibility(View.VISIBLE);
    }

    public final void setGenderErrorText(int errorMessage) {
        genderErrorView.setText(errorMessage);
        genderErrorView.setVisibility(View.VISIBLE);
    }


    public final void setPasswordErrorText(int errorMessage) {
        passwordErrorView.setText(errorMessage);
        passwordErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Set the text of nickname error hint.
     *
     * @param errorMessage: The corresponding error message, passed on by ResourceId
     */
    public final void setNicknameErrorText(int errorMessage) {
        nicknameErrorView.setText(errorMessage);
        nicknameErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Do appropriate operations on successful registration, i.e. login.
     */
    public final void onRegistSuccess() {
        // Logs in with the verified phone number and the password just registered. This activity
        // is the callback, so the result arrives in loginSuccess or loginFailure.
        Toast.makeText(CompleteDataActivity.this, R.string.regist_success, Toast.LENGTH_SHORT).show();
        ToastUtils.showLoading(this, getString(R.string.logining));
        String pwd = passwordEditText.getText().toString();

        new MobileLoginHelper().loginWithRegistrationId(this, phoneNumber, pwd, this);
    }

    @Override
    public void loginFailure(int errorCode) {
        // -1 and -2 get different network messages and 4911 a forbidden message. 5002 and any
        // other code show the phone-or-password message.
        if (errorCode == -1) {
            showLoginFailureDialog(R.string.error_network);
        } else if (errorCode == 5002) {
            showLoginFailureDialog(R.string.error_input_phone_number_or_password);
        } else if (errorCode == -2) {
            showLoginFailureDialog(R.string.network_exception);
        } else if (errorCode == 4911) {
            showLoginFailureDialog(R.string.register_login_forbidden);
        } else {
            showLoginFailureDialog(R.string.error_input_phone_number_or_password);
        }
    }


    @Override
    public void loginSuccess(LoginResultSaver saver) {
        //上传PushId
        MobPush.getRegistrationId(LoginApi::uploadDeviceToken);
        // The screen closes once the coin request ends, on error and on response, whether or not
        // the balance could be parsed.
        DonationApi.getCoins(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                finish();
            }

            @Override
            public void onResponse(Result<String> response) {

                try {
                    if (response != null && response.data != null) {
                        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(response.data);
                        // A successful reply writes the same "coinNum" value both to AppPrefs and
                        // to CoinStore; a missing or false "success" leaves both unchanged.
                        if (jo.containsKey("success") && jo.getBoolean("success")) {
                            int dudianbi = jo.getIntValue("coinNum");
                            AppPrefs.setDudianbiBalance(dudianbi);
                            CoinStore coinStore = CoinStore.getInstance(CompleteDataActivity.this);
                            coinStore.setCoinNum(dudianbi);
                        }
                    }
                } catch (Exception e) {

                }

                finish();
            }
        });

    }

    public final void showLoginFailureDialog(int errorMessage) {
        // Both failure dialogs use a confirm button only, with no callbacks, so closing them
        // leaves the user on this screen.
        DialogUtil.showTipDialog(CompleteDataActivity.this, R.string.login_fail, errorMessage, R.string.confirm, null, null, null);
    }

    public final void showRegistFailureDialog(int errorMessage) {
        DialogUtil.showTipDialog(CompleteDataActivity.this, R.string.error_regist_failed, errorMessage, R.string.confirm, null, null, null);
    }


}
