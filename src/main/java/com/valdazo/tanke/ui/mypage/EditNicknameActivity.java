/*
 * Lets the user change their nickname and sends the new one to the server. onCreate binds the
 * views, applies the theme and pre-fills the field with the stored nickname. For authorType 0 it
 * fetches change-permission info through initData, and updateInfoViews then unlocks or locks the
 * form. Any other author type gets a locked form with no request. submitNickname trims and checks
 * the input, then posts it through AccountApi. On success it stores the name in UserInfo and
 * returns it as the "nick" extra with RESULT_OK; on failure it maps the server error code to a
 * dialog.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.NicknameInfoModel;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;
import app.util.ViewUtils;

import org.apache.http.HttpException;

import toast.ToastUtils;

import app.model2.EventTracker;

import app.api.AccountApi;

import dialog.DialogUtil;

public class EditNicknameActivity extends SwipeBackActivity {
    /**
     * Null until initData's response yields a "modifyNickName" object, and updateInfoViews does
     * nothing while it is null.
     */
    public NicknameInfoModel nicknameInfo;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.rl_edit_nickname_top_bar)
    RelativeLayout rlTopbar;
    @BindView(R.id.tv_edit_nickname_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_edit_nickname_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_edit_nickname_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit_nickname_status)
    TextView tvStatus;
    @BindView(R.id.et_edit_nickname)
    EditText editText;
    @BindView(R.id.ll_edit_nickname)
    LinearLayout llEdit;
    @BindView(R.id.iv_edit_nickname_clear)
    ImageView ivClear;
    @BindView(R.id.iv_edit_nickname_tips)
    ImageView ivTips;
    @BindView(R.id.tv_edit_nickname_tips)
    TextView tvTips;
    @BindView(R.id.tv_edit_nickname_word_count)
    TextView tvWordCount;

    /**
     * Captured from UserInfo in onCreate before any edit, so submitNickname can refuse a
     * submission that changes nothing.
     */
    public String originalNickname;

    /**
     * Fetches the nickname-change info. Views are refreshed only when the JSON has success true
     * and a modifyNickName key. On network error or any other response, the form keeps the state
     * onCreate gave it.
     */
    private void initData() {
        AccountApi.getAccountName(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException err, String msg) {

            }

            @Override
            public void onResponse(Result<String> result) {

                // If parseObject returns null, the first guard condition stops the refresh.
                JSONObject json = JSON.parseObject(result.data);
                if (json != null
                        && json.containsKey("success")
                        && json.getBooleanValue("success")
                        && json.containsKey("modifyNickName")) {
                    nicknameInfo = JSON.parseObject(json.getString("modifyNickName"), NicknameInfoModel.class);
                    updateInfoViews();
                }

            }
        });
    }

    /**
     * Colours the status and navigation bars by night theme, and keeps the word counter in step
     * with every edit, including programmatic setText calls.
     */
    private void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The label shows the raw character count over a fixed 8, e.g. "abc" shows
                    // "3/8". The watcher only updates the label.
                    tvWordCount.setText(s.length() + "/8");
                }
            }
        });
    }

    /**
     * Applies the base theme colours right after initView. The transparent fill given to llEdit
     * here is replaced later, either by updateInfoViews or by the locked branch in onCreate.
     */
    private void refreshTheme() {
        rlTopbar.setBackgroundColor(ThemeManager.navBg);
        editText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        llEdit.setBackground(ThemeManager.createSolidStrokeDrawable(Color.TRANSPARENT, ContentTextHelper.getNightSurfaceColor(),
                CommonUtils.dpToPx(1), CommonUtils.dpToPx(4)));
        ivClear.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_name_guanbi_night : R.drawable.icon_name_guanbi);
        ivTips.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_name_tishi_night : R.drawable.icon_pinglun_tishi);
        tvTips.setTextColor(ContentTextHelper.getMinorTextColor());
        llRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        tvWordCount.setTextColor(ContentTextHelper.getMinorTextColor());
        tvCancel.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
    }

    /**
     * Mirrors the server's modify permission in the form. Both branches set the same views, so
     * calling it again fully overwrites the previous state.
     */
    private void updateInfoViews() {
        if (nicknameInfo == null) {
            return;
        }
        tvTips.setText(nicknameInfo.getTips());
        tvStatus.setText(nicknameInfo.getModifyTips());
        // Only status 1 unlocks editing; any other value, e.g. 0 or 2, gets the same locked look
        // as the signed-author branch in onCreate.
        if (nicknameInfo.getModifyStatus() == 1) {
            editText.setEnabled(true);
            tvConfirm.setEnabled(true);
            tvConfirm.setTextColor(Color.parseColor("#FF0EC2A7"));
            tvStatus.setBackgroundColor(Color.parseColor("#1A0EC2A7"));
            tvStatus.setTextColor(Color.parseColor("#FF0EC2A7"));

            llEdit.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), ContentTextHelper.getNightSurfaceColor(),
                    CommonUtils.dpToPx(1), CommonUtils.dpToPx(4)));
            editText.setTextColor(ContentTextHelper.getSecondaryTextColor());
            ivClear.setVisibility(View.VISIBLE);
        } else {
            editText.setEnabled(false);
            tvConfirm.setEnabled(false);
            tvConfirm.setTextColor(ContentTextHelper.getBorderColor());
            tvStatus.setBackgroundColor(Color.parseColor("#1AFFAA46"));
            tvStatus.setTextColor(Color.parseColor("#FFFFAA46"));

            llEdit.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), ContentTextHelper.getNightSurfaceColor(),
                    CommonUtils.dpToPx(1), CommonUtils.dpToPx(4)));
            editText.setTextColor(ContentTextHelper.getBorderColor());
            ivClear.setVisibility(View.GONE);
        }
    }

    /**
     * setContentView must run before ButterKnife.bind because the binding looks the views up in
     * the inflated layout. initView and refreshTheme need those bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        ButterKnife.bind(this);

        ThemeManager.applyActivityTheme(this);

        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        initView();
        refreshTheme();

        CommonUtils.raiseElevation(rlTopbar);
        // The counter and cursor position are set from this prefilled text. The cursor goes to the
        // end, so typing appends to the current nickname.
        originalNickname = UserInfo.getInstance().getNickname();
        editText.setText(originalNickname);
        int length = editText.getText().length();
        editText.setSelection(length);
        tvWordCount.setText(length + "/8");
        // Only authorType 0 asks the server. Any other value locks the form locally without a
        // network call.
        if (UserInfo.getInstance().authorType == 0) {
            initData();
        } else {
            // signed authors may not change their nickname
            editText.setEnabled(false);
            tvConfirm.setEnabled(false);
            tvConfirm.setTextColor(ContentTextHelper.getBorderColor());
            tvStatus.setBackgroundColor(Color.parseColor("#1AFFAA46"));
            tvStatus.setTextColor(Color.parseColor("#FFFFAA46"));

            llEdit.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), ContentTextHelper.getNightSurfaceColor(),
                    CommonUtils.dpToPx(1), CommonUtils.dpToPx(4)));
            editText.setTextColor(ContentTextHelper.getBorderColor());
            ivClear.setVisibility(View.GONE);
            // Tips views are hidden because no server info is loaded for this branch, so the
            // status line carries the only message.
            tvStatus.setText("*签约作者不支持修改昵称，如有问题请联系编辑哦");
            tvTips.setVisibility(View.GONE);
            ivTips.setVisibility(View.GONE);
        }
    }


    /**
     * Reached through the debounced listeners that the binding class attaches to these three
     * views.
     */
    @OnClick({R.id.tv_edit_nickname_cancel, R.id.tv_edit_nickname_confirm, R.id.iv_edit_nickname_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_nickname_cancel:
                finish();
                break;
            case R.id.tv_edit_nickname_confirm:
                submitNickname();
                break;
            case R.id.iv_edit_nickname_clear:
                // Clearing the field fires the watcher, so the counter drops to "0/8".
                editText.setText("");
                break;
        }
    }

    /**
     * Validates locally before any network call, so empty or unchanged input never reaches the
     * server and no loading dialog appears.
     */
    public final void submitNickname() {
        // Trimming means "  abc " counts as "abc" for both the empty check and the same-name
        // check.
        String nickname = editText.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            CommonUtils.showShortToast("昵称不能为空！");
            return;
        }
        // TextUtils.equals also accepts a null originalNickname, which is then simply unequal to
        // any non-empty input.
        if (TextUtils.equals(nickname, originalNickname)) {
            CommonUtils.showShortToast("当前昵称与原昵称相同");
            return;
        }

        EventTracker.logAppEvent("nicknamerevise");
        // Both callbacks dismiss this loading dialog first, so it closes whichever way the request
        // ends.
        ToastUtils.showLoading(this, "提交中...");

        AccountApi.updateNickname(nickname, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException err, String msg) {
                ToastUtils.dismissLoading(EditNicknameActivity.this);
                Toast.makeText(TankeApplication.instance(), TankeApplication.instance().getResources().getString(R.string.network_exception),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.dismissLoading(EditNicknameActivity.this);
                try {
                    UserInfo userInfo = UserInfo.getInstance();

                    JSONObject json = JSON.parseObject(result.data);
                    if (json != null
                            && json.containsKey("success")
                            && json.getBooleanValue("success")) {
                        CommonUtils.showShortToast("提交成功");
                        // Updates the shared UserInfo and persists it before finishing, so the new
                        // nickname outlives this screen. The caller also receives it under the
                        // "nick" extra.
                        userInfo.setNickname(nickname);
                        userInfo.saveToDB();
                        setResult(RESULT_OK, new Intent().putExtra("nick", nickname));
                        EditNicknameActivity.this.finish();
                    } else {
                        // The error object's code picks the dialog. 5127 and 5129 show the same
                        // message, and any unlisted code falls through to the generic
                        // modify-failed dialog.
                        JSONObject error = json.getJSONObject("error");
                        int code = error.getIntValue("code");
                        if (code == 5003) {
                            // This case shows a long toast only and leaves the activity open.
                            Toast.makeText(TankeApplication.instance(), "你的账号已经登出了，请重新登录！", Toast.LENGTH_LONG).show();
                        } else if (code == 5008) {
                            DialogUtil.showDialog(EditNicknameActivity.this, R.string.tip, R.string.error_regist_nickname_exist, R.string.confirm, null,
                                    null, null);
                        } else if (code == 5127) {
                            DialogUtil.showDialog(EditNicknameActivity.this, R.string.tip, R.string.error_regist_nickname_error, R.string.confirm, null,
                                    null, null);
                        } else if (code == 5129) {
                            DialogUtil.showDialog(EditNicknameActivity.this, R.string.tip, R.string.error_regist_nickname_error, R.string.confirm, null,
                                    null, null);
                        } else if (code == 5153) {
                            DialogUtil.showDialog(EditNicknameActivity.this, R.string.tip, R.string.error_regist_image_error, R.string.confirm, null,
                                    null, null);
                        } else if (code == 5168) {
                            DialogUtil.showDialog(EditNicknameActivity.this, R.string.tip, R.string.error_regist_nickname_not_modify,
                                    R.string.confirm, null, null, null);
                        } else if (code == 4911) {
                            // Unlike the other branches, this one passes literal title and button
                            // text and builds the body from a string resource.
                            DialogUtil.showTextDialog(EditNicknameActivity.this, "提示", EditNicknameActivity.this.getString(R.string.modify_info_forbidden),
                                    "确认", null, null, null);
                        } else {
                            DialogUtil.showDialog(EditNicknameActivity.this, R.string.tip, R.string.error_modify_nickname, R.string.confirm, null,
                                    null, null);
                        }

                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response, such as a missing error
                    // object, is printed and logged together with the raw result. The user gets no
                    // further message.
                    e.printStackTrace();
                    AppLog.logExceptionCallback(e, result);
                }
            }
        });
    }
}
