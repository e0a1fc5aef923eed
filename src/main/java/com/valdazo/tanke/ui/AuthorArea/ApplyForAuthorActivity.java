/*
 * Collects an author application, checks it locally, posts it through AuthorApi and stores the
 * returned approval status on the shared UserInfo instance. initCurrentView looks up every view
 * into the public fields. initCurrentLocalData, initCurrentListener and refreshCurrentTheme then
 * fill in text, attach clicks and apply colors to those same fields, so they depend on
 * initCurrentView having run first. Tapping the confirm button runs submitApplication, which stops
 * at the first invalid field and shows a toast. A status reply opens a dialog whose confirm sets
 * result 10010 and closes the screen, while failure code 5403 hands over to
 * loadAuthorApproveStatus.
 */
package com.valdazo.tanke.ui.AuthorArea;

import app.util.ContentTextHelper;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import app.api.AuthorApi;
import app.api.DislikeDataCallback;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import org.jetbrains.annotations.NotNull;

import toast.ToastUtils;

public class ApplyForAuthorActivity extends SwipeBackActivity {
    /**
     * The back arrow finishes without calling setResult, so the caller gets the default canceled
     * result instead of 10010 on this path.
     */
    @Override
    public void initCurrentListener() {
        super.initCurrentListener();
        navigationView.getIvLeftBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitApplication();
            }
        });
    }


    @Override
    public void initCurrentLocalData() {
        super.initCurrentLocalData();
        // All labels and hints come from string resources, while every validation and error toast
        // in submitApplication is a literal string.
        navigationView.getCenterText().setText(R.string.apply_for_author);
        authorInfoLabel.setText(R.string.apply_author_info);
        authorInfoNameLabel.setText(R.string.apply_author_info_name);
        authorInfoDescLabel.setText(R.string.apply_author_info_desc);

        authorContactLabel.setText(R.string.apply_author_contact);
        authorContactPhoneLabel.setText(R.string.apply_author_contact_phone);
        authorContactWechatLabel.setText(R.string.apply_author_contact_wechat);
        authorContactQqLabel.setText(R.string.apply_author_contact_qq);
        authorContactEmailLabel.setText(R.string.apply_author_contact_email);

        authorWorksLinkLabel.setText(R.string.apply_author_works_link);

        authorOtherInfoLabel.setText(R.string.apply_author_other_info);
        authorOtherInfoRecommenderLabel.setText(R.string.apply_author_other_info_recommender);

        authorInfoNameInput.setHint(R.string.apply_author_info_name_placehold);
        authorInfoDescInput.setHint(R.string.apply_author_info_desc_placehold);

        authorContactPhoneInput.setHint(R.string.apply_author_contact_phone_placehold);
        authorContactWechatInput.setHint(R.string.apply_author_contact_wechat_placehold);
        authorContactQqInput.setHint(R.string.apply_author_contact_qq_placehold);
        authorContactEmailInput.setHint(R.string.apply_author_contact_email_placehold);

        authorWorksLinkInput.setHint(R.string.apply_author_works_link_url);

        authorOtherInfoRecommenderInput.setHint(R.string.apply_author_other_info_recommender_name);

        confirmButton.setText(R.string.confirm_to_commit);
    }

    @Override
    public void initCurrentView() {
        super.initCurrentView();

        openTouchSpaceToCloseKeyboard = true;
        // Each cast must match the view type declared in activity_apply_for_author, or the cast
        // throws ClassCastException when the screen starts.
        rootLayout = (LinearLayout) findViewById(R.id.ll_apply_for_author_root);
        contentView = (RelativeLayout) findViewById(R.id.rl_content_view);
        navigationView = (UINavigationView) findViewById(R.id.unv_apply_for_author);
        authorInfoLabel = (TextView) findViewById(R.id.tv_author_info);
        authorInfoNameStar = (TextView) findViewById(R.id.tv_author_info_name_star);
        authorInfoNameLabel = (TextView) findViewById(R.id.tv_author_info_name);
        authorInfoDescStar = (TextView) findViewById(R.id.tv_author_info_desc_star);
        authorInfoDescLabel = (TextView) findViewById(R.id.tv_author_info_desc);
        authorContactLabel = (TextView) findViewById(R.id.tv_author_contact);
        authorContactPhoneStar = (TextView) findViewById(R.id.tv_author_contact_phone_star);
        authorContactPhoneLabel = (TextView) findViewById(R.id.tv_author_contact_phone);
        authorContactWechatStar = (TextView) findViewById(R.id.tv_author_contact_wechat_star);
        authorContactWechatLabel = (TextView) findViewById(R.id.tv_author_contact_wechat);
        authorContactQqLabel = (TextView) findViewById(R.id.tv_author_contact_qq);
        authorContactEmailLabel = (TextView) findViewById(R.id.tv_author_contact_email);
        authorWorksLabel = (TextView) findViewById(R.id.tv_author_works);
        authorWorksLinkLabel = (TextView) findViewById(R.id.tv_author_works_link);
        authorOtherInfoLabel = (TextView) findViewById(R.id.tv_author_other_info);
        authorOtherInfoRecommenderLabel = (TextView) findViewById(R.id.tv_author_other_info_recommender);

        authorInfoLayout = (RelativeLayout) findViewById(R.id.rl_author_info);
        authorContactLayout = (RelativeLayout) findViewById(R.id.rl_author_contact);
        authorWorksLayout = (RelativeLayout) findViewById(R.id.rl_author_works);
        authorOtherInfoLayout = (RelativeLayout) findViewById(R.id.rl_author_other_info);

        authorInfoNameInput = (EditText) findViewById(R.id.et_author_info_name);
        authorInfoDescInput = (EditText) findViewById(R.id.et_author_info_desc);
        authorContactPhoneInput = (EditText) findViewById(R.id.et_author_contact_phone);
        authorContactWechatInput = (EditText) findViewById(R.id.et_author_contact_wechat);
        authorContactQqInput = (EditText) findViewById(R.id.et_author_contact_qq);
        authorContactEmailInput = (EditText) findViewById(R.id.et_author_contact_email);
        authorWorksLinkInput = (EditText) findViewById(R.id.et_author_works_link);
        authorOtherInfoRecommenderInput = (EditText) findViewById(R.id.et_author_other_info_recommender);
        confirmButton = (HappyButton) findViewById(R.id.hb_confirm_button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is attached before useDefaultMasterPlate, because initCurrentView resolves
        // every field by id from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_author);
        useDefaultMasterPlate();
    }

    /**
     * In this class it is called only from the 5403 branch of submitApplication's failure
     * callback, where the loading indicator is still showing, and both callbacks here hide it.
     * Unlike submission, a found status closes the screen at once with result 10010 and no dialog.
     * A missing key or a failed request leaves the screen open with the form as typed.
     */
    public void loadAuthorApproveStatus() {
        AuthorApi.fetchApproveStatus(new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> hashMap) {
                ToastUtils.hideLoading(ApplyForAuthorActivity.this);

                try {
                    if (hashMap.containsKey("author_approve_status")) {
                        // The (int) cast unboxes the value. A non-Integer value throws
                        // ClassCastException and a null value throws NullPointerException, and the
                        // catch below only logs either one, so the screen stays open.
                        int approveStatus = (int) hashMap.get("author_approve_status");
                        UserInfo userInfo = UserInfo.getInstance();
                        userInfo.setAuthorApproveStatus(approveStatus);
                        // The cooldown is optional. When it is absent, the cooldown already stored
                        // on UserInfo is left unchanged.
                        if (hashMap.containsKey("cooldown")) {
                            int cooldown = (int) hashMap.get("cooldown");
                            userInfo.setAuthorApproveCooldown(cooldown);
                        }
                        // This runs after both setters, so a single save carries the status and
                        // the cooldown together.
                        userInfo.saveToDB();

                        Intent intent = new Intent();
                        setResult(10010, intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.hideLoading(ApplyForAuthorActivity.this);
            }
        });
    }

    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();

        rootLayout.setBackgroundColor(ThemeManager.navBg);
        contentView.setBackgroundColor(ThemeManager.color89toA0);

        // The four section cards get the same rounded 12 dp background. Inside them, section
        // titles use alpha CC, labels use alpha 99 and input text is opaque, each picked by
        // ThemeManager from a pair of colors.
        authorInfoLayout.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(12.0F)));
        authorInfoLabel.setTextColor(ThemeManager.getThemeColor("#CC414141", "#CCA0A0A0"));
        authorInfoNameLabel.setTextColor(ThemeManager.getThemeColor("#99414141", "#99A0A0A0"));
        authorInfoNameInput.setTextColor(ThemeManager.getThemeColor("#414141", "#A0A0A0"));
        authorInfoNameInput.setHintTextColor(ContentTextHelper.getPlaceholderColor());
        // The tint recolors the input's background drawable rather than its text.
        authorInfoNameInput.setBackgroundTintList(ColorStateList.valueOf(ThemeManager.getThemeColor("#EDEDF1", "#191919")));
        authorInfoDescLabel.setTextColor(ThemeManager.getThemeColor("#99414141", "#99A0A0A0"));
        authorInfoDescInput.setTextColor(ThemeManager.getThemeColor("#414141", "#A0A0A0"));
        authorInfoDescInput.setHintTextColor(ContentTextHelper.getPlaceholderColor());
        authorInfoDescInput.setBackgroundTintList(ColorStateList.valueOf(ThemeManager.getThemeColor("#EDEDF1", "#191919")));

        authorContactLabel.setTextColor(ThemeManager.getThemeColor("#CC414141", "#CCA0A0A0"));
        authorContactLayout.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(12.0F)));
        authorContactPhoneLabel.setTextColor(ThemeManager.getThemeColor("#99414141", "#99A0A0A0"));
        authorContactPhoneInput.setTextColor(ThemeManager.getThemeColor("#414141", "#A0A0A0"));
        authorContactPhoneInput.setHintTextColor(ContentTextHelper.getPlaceholderColor());
        authorContactPhoneInput.setBackgroundTintList(ColorStateList.valueOf(ThemeManager.getThemeColor("#EDEDF1", "#191919")));
        authorContactWechatLabel.setTextColor(ThemeManager.getThemeColor("#99414141", "#99A0A0A0"));
        authorContactWechatInput.setTextColor(ThemeManager.getThemeColor("#414141", "#A0A0A0"));
        authorContactWechatInput.setHintTextColor(ContentTextHelper.getPlaceholderColor());
        authorContactWechatInput.setBackgroundTintList(ColorStateList.valueOf(ThemeManager.getThemeColor("#EDEDF1", "#191919")));
        authorContactQqLabel.setTextColor(ThemeManager.getThemeColor("#99414141", "#99A0A0A0"));
        authorContactQqInput.setTextColor(ThemeManager.getThemeColor("#414141", "#A0A0A0"));
        authorContactQqInput.setHintTextColor(ContentTextHelper.getPlaceholderColor());
        authorContactQqInput.setBackgroundTintList(ColorStateList.valueOf(ThemeManager.getThemeColor("#EDEDF1", "#191919")));
        authorContactEmailLabel.setTextColor(ThemeManager.getThemeColor("#99414141", "#99A0A0A0"));
        authorContactEmailInput.setTextColor(ThemeManager.getThemeColor("#414141", "#A0A0A0"));
        authorContactEmailInput.setHintTextColor(ContentTextHelper.getPlaceholderColor());
        authorContactEmailInput.setBackgroundTintList(ColorStateList.valueOf(ThemeManager.getThemeColor("#EDEDF1", "#191919")));

        authorWorksLabel.setTextColor(ThemeManager.getThemeColor("#CC414141", "#CCA0A0A0"));
        authorWorksLayout.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(12.0F)));
        authorWorksLinkLabel.setTextColor(ThemeManager.getThemeColor("#99414141", "#99A0A0A0"));
        authorWorksLinkInput.setTextColor(ThemeManager.getThemeColor("#414141", "#A0A0A0"));
        authorWorksLinkInput.setHintTextColor(ContentTextHelper.getPlaceholderColor());
        authorWorksLinkInput.setBackgroundTintList(ColorStateList.valueOf(ThemeManager.getThemeColor("#EDEDF1", "#191919")));

        authorOtherInfoLabel.setTextColor(ThemeManager.getThemeColor("#CC414141", "#CCA0A0A0"));
        authorOtherInfoLayout.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(12.0F)));
        authorOtherInfoRecommenderLabel.setTextColor(ThemeManager.getThemeColor("#99414141", "#99A0A0A0"));
        authorOtherInfoRecommenderInput.setTextColor(ThemeManager.getThemeColor("#414141", "#A0A0A0"));
        authorOtherInfoRecommenderInput.setHintTextColor(ContentTextHelper.getPlaceholderColor());
        authorOtherInfoRecommenderInput.setBackgroundTintList(ColorStateList.valueOf(ThemeManager.getThemeColor("#EDEDF1", "#191919")));

        // The button takes ThemeManager's shared drawable and text color field instead of a
        // per-screen color pair.
        confirmButton.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        confirmButton.setTextColor(ThemeManager.bgWhite);
    }

    public final Boolean isValidUrl(String url) {
        // The scheme and the www prefix are optional, so example.com/path passes: the host class
        // takes example, \\. matches the dot, com fills the 1-to-6-character suffix and /path
        // fills the trailing group. localhost fails because no dot is followed by a suffix.
        String URL_REGEX = "^((https?|ftp)://)?(www.)?[-a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9()@:%_+.~#?&/=]*)?$";
        return url.matches(URL_REGEX);
    }

    public final Boolean isValidEmail(String email) {
        String EMAIL_REGEX = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
        return email.matches(EMAIL_REGEX);
    }

    public final Boolean isValidPhone(String email) {
        // The number must be exactly 11 digits starting with 1. 13800000000 passes, while
        // 1380000000 (10 digits) and 23800000000 fail. The caller does not trim the phone, so
        // spaces or a leading plus sign are rejected.
        String PHONE_REGEX = "^1\\d{10}$";
        return email.matches(PHONE_REGEX);
    }

    public final Boolean isValidWechat(String wechat) {
        // Accepts 4 to 50 characters from ASCII letters, digits, hyphen, underscore and the
        // full-width hyphen. ab_1 passes, abc is too short, and any space or dot fails.
        String WECHAT_REGEX = "^[-_－a-zA-Z0-9]{4,50}$";
        return wechat.matches(WECHAT_REGEX);
    }

    /**
     * Checks run in a fixed order and return at the first failure, so a tap shows at most one
     * validation toast. The order is name, description, phone, wechat, works link, then email; qq
     * and recommender are sent as typed with no check. The loading indicator appears only after
     * every check passes. Each callback path then hides it, either directly or through
     * loadAuthorApproveStatus.
     */
    public void submitApplication() {
        Map<String, String> params = new HashMap<>();
        // Name and description only need to be non-empty and are not trimmed, so text made only of
        // spaces passes.
        String name = authorInfoNameInput.getText().toString();
        if (name.isEmpty()) {
            CommonUtils.showShortToast("请填写作者署名");
            return;
        }

        String desc = authorInfoDescInput.getText().toString();
        if (desc.isEmpty()) {
            CommonUtils.showShortToast("请填写个人介绍");
            return;
        }

        String phone = authorContactPhoneInput.getText().toString();
        if (phone.isEmpty()) {
            CommonUtils.showShortToast("请填写手机号码");
            return;
        } else if (!isValidPhone(phone)) {
            CommonUtils.showShortToast("请填写有效的手机号码");
            return;
        }

        // Only wechat is trimmed, and the trimmed value is both validated and sent, so surrounding
        // spaces do not fail this regex as they would for phone.
        String wechat = authorContactWechatInput.getText().toString().trim();
        if (wechat.isEmpty()) {
            CommonUtils.showShortToast("请填写微信号");
            return;
        } else if (!isValidWechat(wechat)) {
            CommonUtils.showShortToast("请填写有效的微信号");
            return;
        }

        String qq = authorContactQqInput.getText().toString();
        // Email is read here but validated only after the works link, so a bad link is reported
        // before a bad email.
        String emailStr = authorContactEmailInput.getText().toString();

        String worksLink = authorWorksLinkInput.getText().toString();
        // The link is required, whereas email is checked only when non-empty.
        if (worksLink.isEmpty() || !isValidUrl(worksLink)) {
            CommonUtils.showShortToast("请填写样章或作品的有效链接");
            return;
        }

        if (!emailStr.isEmpty() && !isValidEmail(emailStr)) {
            CommonUtils.showShortToast("请填写有效的EMAIL");
            return;
        }

        String recommender = authorOtherInfoRecommenderInput.getText().toString();

        // Empty optional fields are still sent as empty strings, so every request carries all
        // eight keys.
        params.put("author_name", name);
        params.put("author_brief", desc);
        params.put("phone_no", phone);
        params.put("wechat", wechat);
        params.put("qq", qq);
        params.put("email", emailStr);
        params.put("works_link", worksLink);
        params.put("referrer", recommender);

        ToastUtils.showLoading(this, CommonUtils.getString(R.string.wait_msg));
        AuthorApi.fetchApprovesWithParams(params, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> hashMap) {
                ToastUtils.hideLoading(ApplyForAuthorActivity.this);

                try {
                    if (hashMap.containsKey("author_approve_status")) {
                        int approveStatus = (int) hashMap.get("author_approve_status");
                        UserInfo userInfo = UserInfo.getInstance();
                        userInfo.setAuthorApproveStatus(approveStatus);
                        // If the reply omits a cooldown, -1 stays in place and is what the
                        // rejection message formats. The cooldown already stored on UserInfo is
                        // then left as it was.
                        int cooldown = -1;
                        if (hashMap.containsKey("cooldown")) {
                            cooldown = (int) hashMap.get("cooldown");
                            userInfo.setAuthorApproveCooldown(cooldown);
                        }
                        userInfo.saveToDB();

                        // 1 and 5: approved, 3: submitted for review, 4: rejected
                        String msg = "";
                        // Any other status shows a toast with its number and returns before the
                        // dialog. The screen stays open even though that status was already saved.
                        if (approveStatus == 1 || approveStatus == 5) {
                            msg = "您的作者认证申请已通过，感谢您的支持。";
                        } else if (approveStatus == 3) {
                            msg = "您的作者认证申请已提交，您会在48小时内收到结果通知。";
                        } else if (approveStatus == 4) {
                            msg = "您的作者认证申请未通过，感谢您的支持。\n如需再次认证申请，请务必在申请页面填写过往作品，并附其发布网址链接，帮助快速评估。\n\n下次申请时间：" + TimeUtils.formatSecondsLater(cooldown);
                        } else {
                            CommonUtils.showShortToast("提交异常[" + approveStatus + "]");
                            return;
                        }

                        // The screen closes, with result 10010, only from the dialog's onConfirm.
                        DialogUtil.showDialog(ApplyForAuthorActivity.this, "提示",
                                msg, "知道了", new DialogUtil.DialogAction() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent();
                                        setResult(10010, intent);
                                        finish();
                                    }
                                }, null, null);
                    } else {
                        // A reply without author_approve_status saves nothing and keeps the form
                        // for another try.
                        CommonUtils.showShortToast("申请失败[-1]");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A status or cooldown that cannot be unboxed to int lands here after the
                    // loading indicator is already hidden. If the exception comes after saveToDB,
                    // the status stays saved.
                    CommonUtils.showShortToast("申请失败[-2]");
                }
            }

            @Override
            public void onFailed(int code) {
                // Code 5403 keeps the loading indicator up and calls loadAuthorApproveStatus,
                // whose callbacks hide it. Every other code hides the indicator here and shows the
                // code in a toast.
                if (code == 5403) {
                    CommonUtils.showShortToast("作者认证已存在");
                    loadAuthorApproveStatus();
                } else {
                    ToastUtils.hideLoading(ApplyForAuthorActivity.this);
                    CommonUtils.showShortToast("提交失败[" + code + "]");
                }
            }
        });
    }

    /**
     * These fields are assigned only in initCurrentView, and the other init and theme methods use
     * them without null checks.
     */
    public LinearLayout rootLayout;
    public RelativeLayout contentView;
    public UINavigationView navigationView;
    public TextView authorInfoLabel;
    public TextView authorInfoNameStar;
    public TextView authorInfoNameLabel;
    public TextView authorInfoDescStar;
    public TextView authorInfoDescLabel;
    public TextView authorContactLabel;
    public TextView authorContactPhoneStar;
    public TextView authorContactPhoneLabel;
    public TextView authorContactWechatStar;
    public TextView authorContactWechatLabel;
    public TextView authorContactQqLabel;
    public TextView authorContactEmailLabel;
    public TextView authorWorksLabel;
    public TextView authorWorksLinkLabel;
    public TextView authorOtherInfoLabel;
    public TextView authorOtherInfoRecommenderLabel;

    public RelativeLayout authorInfoLayout;
    public RelativeLayout authorContactLayout;
    public RelativeLayout authorWorksLayout;
    public RelativeLayout authorOtherInfoLayout;

    /**
     * submitApplication reads these inputs fresh on each tap and does not cache their text.
     */
    public EditText authorInfoNameInput;
    public EditText authorInfoDescInput;
    public EditText authorContactPhoneInput;
    public EditText authorContactWechatInput;
    public EditText authorContactQqInput;
    public EditText authorContactEmailInput;
    public EditText authorWorksLinkInput;
    public EditText authorOtherInfoRecommenderInput;

    /**
     * In this class, the click listener set in initCurrentListener is the only caller of
     * submitApplication.
     */
    public HappyButton confirmButton;
}
