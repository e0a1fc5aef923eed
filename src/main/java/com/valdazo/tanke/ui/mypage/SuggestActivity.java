/*
 * A feedback screen with a themed navigation bar, a content box capped at maxWords characters with
 * a live count, and a contact box. The order in onCreate matters: the limit is set before the
 * watcher is added, the layout is set and injected before views are looked up, and the views exist
 * before the watcher and the login check use them. handleSubmitResponse turns a JSON reply into a
 * success dialog, a logout prompt or an error HUD, and handleSubmitFailure shows a failure HUD.
 */
package com.valdazo.tanke.ui.mypage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserSession;
import app.util.AppLog;
import app.util.ThemeManager;
import com.valdazo.tanke.widget.UINavigationView;
import app.report.BaseDialog;
import com.valdazo.tanke.widget.dialog.DialogButtonListener;
import com.valdazo.tanke.widget.dialog.DialogHelper;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.PushAgent;

public class SuggestActivity extends SwipeBackActivity {
    private TextView addressLabel;
    EditText contentEditText;
    EditText contactEditText;
    TextView wordCountView;
    int maxWords;
    boolean isWordLimited = true;

    @ViewInject(R.id.suggest_navigation)
    private UINavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content view is set, which happens later in setupViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initLimits();
        setupViews();
        findViews();
        addTextWatcher();
        // The Umeng push agent's app-start call, made for this activity.
        PushAgent.getInstance(this).onAppStart();
        showContactIfLoggedIn();
    }

    private void initLimits() {
        maxWords = 500;
    }

    private void setupViews() {
        ThemeManager.applyTheme(this);
        // Fully qualified because the xUtils ViewUtils import already takes the simple name.
        app.util.ViewUtils.applyStatusBar(this, ThemeManager.primaryColor, false, false);
        setContentView(R.layout.activity_suggest);
        // Fills the @ViewInject field navigationView from the layout just set, so navigationView
        // can be used only after this line.
        ViewUtils.inject(this);
        viewsInjected = true;
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuggestActivity.this.finish();
            }
        });

        navigationView.setTitle(R.string.settings_suggest);
        navigationView.setTitleColor(ThemeManager.titleColor);
        navigationView.setActionTextColor(ThemeManager.titleColor);

        final String sendStr = getString(R.string.send);
        navigationView.addAction(new UINavigationView.TextAction(sendStr) {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void handleSubmitResponse(ResponseInfo<String> responseInfo) {
        AppLog.info("反馈成功:" + responseInfo.result);
        try {
            JSONObject jsonObj = JSONObject.parseObject(responseInfo.result);
            if (jsonObj != null) {
                // Success needs the key to be present and true; an error object with code 5003
                // prompts a logout, and any other reply shows the network error HUD.
                if (jsonObj.containsKey("success") && jsonObj.getBooleanValue("success")) {
                    DialogHelper.showDialog(this, R.string.settings_suggest_postfeedback_success, R.string.settings_suggest_postfeedback_success_desc,
                            R.string.confirm, new DialogButtonListener() {
                                @Override
                                public void dialogButtonOnTouch(BaseDialog baseDialog, View v, int id) {
                                    SuggestActivity.this.finish();
                                }
                            },null,null);

                    // The inputs are cleared while the dialog is up; confirming the dialog closes
                    // the screen.
                    contentEditText.setText("");
                    contactEditText.setText("");
                } else if (jsonObj.containsKey("error")) {
                    JSONObject errorObj = jsonObj.getJSONObject("error");
                    int code = errorObj.getInteger("code");
                    if (code == 5003) {
                        TankeApplication.getInstance().logoutAlert(this);
                    }else {
                        SVProgressHUD.showErrorWithStatus(this, getResources().getString(R.string.network_exception),
                                SVProgressHUD.SVProgressHUDMaskType.Clear);
                    }
                } else {
                    SVProgressHUD.showErrorWithStatus(this, getResources().getString(R.string.network_exception),
                            SVProgressHUD.SVProgressHUDMaskType.Clear);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only logged, and the user sees no message.
            e.printStackTrace();
            AppLog.error("发送反馈,解析错误!" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error("发送反馈,解析错误!" + e.getMessage());
        }
    }

    private void handleSubmitFailure(HttpException error, String msg) {
        // Every HTTP failure gets the same failure message.
        SVProgressHUD.showErrorWithStatus(this, getResources().getString(R.string.settings_suggest_postfeedback_failure),
                SVProgressHUD.SVProgressHUDMaskType.Clear);
        AppLog.info("FeedbackFailure");
    }



    private void findViews() {
        contentEditText = (EditText) findViewById(R.id.et_settings_suggest_content);
        contactEditText = (EditText) findViewById(R.id.et_settings_suggest_contact_kinds);
        wordCountView = (TextView) findViewById(R.id.tv_settings_suggest_word_count);
        addressLabel = (TextView) findViewById(R.id.tv_anddress_lable);
        // Runs here because the edit fields exist only after the lookups above.
        applyBackground();
    }

    private void applyBackground() {
        contentEditText.setBackgroundDrawable(ThemeManager.getEditBackground());
        contactEditText.setBackgroundDrawable(ThemeManager.getEditBackground());
    }

    private void addTextWatcher() {
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts and trims the content after each edit. With maxWords at 500, pasting up
                // to 520 characters deletes 500 to 520 and shows "500/500". That delete fires this
                // method again, which now sees 500 characters and takes the first branch.
                String name = contentEditText.getText().toString();
                if (isWordLimited) {
                    int characterNumber;
                    if (name.length() <= maxWords) {
                        characterNumber = name.length();
                        wordCountView.setText(characterNumber + "/" + maxWords);
                    } else {
                        characterNumber = maxWords;
                        editable.delete(maxWords, name.length());
                        wordCountView.setText(characterNumber + "/" + maxWords);
                    }
                }
            }
        });
    }

    private void showContactIfLoggedIn() {
        UserSession userSession = UserSession.getInstance();
        // Applies only to a logged-in user with a non-empty name: the name goes into the contact
        // field, and both the field and its label are hidden.
        if (userSession.isLoggedIn() && !"".equals(userSession.getUserName()) && userSession.getUserName() != null) {
            addressLabel.setVisibility(View.GONE);
            contactEditText.setText(userSession.getUserName());
            // The field is hidden but still holds the user name as its contact text.
            contactEditText.setVisibility(View.GONE);
        }
    }
}
