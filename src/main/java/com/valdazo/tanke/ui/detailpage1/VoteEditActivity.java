/*
 * Lets the user compose a poll for one article: a title, two to five single-line options, and an
 * expiry of 24 hours, 48 hours or one week. Option rows are built at runtime as EditText views in
 * one container, with a matching delete icon at the same index in a second container, and
 * optionCount tracks how many rows exist. On start the form is rebuilt from a VoteInfoModel read
 * from AppPrefs, or given two blank rows when none is stored. Confirm validates the form, copies
 * it into voteInfo and posts it through VoteApi. A successful reply is saved back to AppPrefs and
 * returned to the caller as RESULT_OK.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VoteInfoModel;
import com.talbezo.tanke.bean.VoteOptionInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.AutoHideKeyboardScrollView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.article3.VoteApi;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;

import toast.ToastUtils;

import dialog.DialogUtil;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.KeyboardHeightHelper;
import app.util.ThemeManager;

public class VoteEditActivity extends SwipeBackActivity {

    @BindView(R.id.nv_vote_edit)
    RelativeLayout navigationView;

    @BindView(R.id.ll_vote_options_container)
    LinearLayout llOptionsContainer;

    @BindView(R.id.ll_vote_delete_container)
    LinearLayout llDeleteContainer;

    @BindView(R.id.et_vote_title)
    EditText etVoteTitle;

    @BindView(R.id.tv_vote_confirm)
    TextView tvVoteConfirm;

    @BindView(R.id.tv_add_option)
    TextView tvAddOption;

    @BindView(R.id.ll_add_option)
    LinearLayout llAddOption;

    @BindView(R.id.ll_vote_expiry_date)
    LinearLayout llExpiryDate;

    @BindView(R.id.ll_vote_expire_date_container)
    LinearLayout llExpiryDateContainer;

    @BindView(R.id.tv_vote_expiry_date_title)
    TextView tvExpiryDateTitle;

    @BindView(R.id.tv_vote_expiry_date)
    TextView tvExpiryDate;

    @BindView(R.id.iv_vote_expiry_date)
    ImageView ivExpiryDate;

    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;

    @BindView(R.id.ll_vote_edit_back)
    LinearLayout llBack;

    @BindView(R.id.iv_vote_edit_back)
    ImageView ivBack;

    @BindView(R.id.tv_vote_edit_title)
    TextView tvTitle;

    @BindView(R.id.iv_vote_edit_shadow)
    ImageView ivShadow;

    @BindView(R.id.scroll_view)
    AutoHideKeyboardScrollView scrollView;

    /**
     * Dropdown labels in display order; the same strings are matched in getIntervalHours and
     * populateFromVoteInfo, so all three places must change together.
     */
    public final List<String> expiryOptions = Arrays.asList("24小时", "48小时", "一周");
    /**
     * Label currently chosen; it decides both the interval sent and which label the dropdown
     * leaves out.
     */
    public String selectedExpiry = "24小时";
    public int articleId;
    /**
     * Number of option rows shown; kept equal to the child count of both llOptionsContainer and
     * llDeleteContainer.
     */
    public int optionCount;
    /**
     * Stays null when nothing is stored; confirm then creates a fresh model.
     */
    public VoteInfoModel voteInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_edit);
        // Binding must come before initView and refreshTheme, which read the @BindView fields.
        ButterKnife.bind(this);
        initView();
        refreshTheme();
    }

    private void initView() {
        ImmersionBar.with(this)
                .statusBarColor(ThemeManager.isNightMode ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightMode, 0.2f)
                .navigationBarColor(ThemeManager.isNightMode ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightMode, 0.2f)
                .init();
        KeyboardHeightHelper.attach(this);
        //隐藏键盘监听scrollview 滚动
        scrollView.setOnScrollChangeListener(new AutoHideKeyboardScrollView.ScrollChangeListener() {
            @Override
            public void onScrolled(boolean isDragging, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only a user drag hides the keyboard; programmatic scrolls report isDragging
                // false and leave it open.
                if (isDragging) {
                    CommonUtils.hideSoftInput(VoteEditActivity.this);
                }
            }
        });
        // Defaults to 0 when the extra is absent, so a missing id falls into the check below.
        articleId = getIntent().getIntExtra("articleId", 0);
        if (articleId <= 0) {
            CommonUtils.showShortToast("文章id不存在，请退出重试！");
            finish();
        }

        // A null result makes populateFromVoteInfo start with two blank options.
        voteInfo = AppPrefs.getVoteInfo();

        populateFromVoteInfo();
    }

    /**
     * Recolors only the views from the layout; option rows and delete icons added later take their
     * colors inside addOption.
     */
    private void refreshTheme() {
        rlRootView.setBackgroundColor(ContentTextHelper.getBackgroundColor());
        scrollView.setBackgroundColor(ContentTextHelper.getContentBackgroundColor());

        etVoteTitle.setHintTextColor(ContentTextHelper.getHintColor());
        etVoteTitle.setTextColor(ContentTextHelper.getTextColor());

        navigationView.setBackgroundColor(ContentTextHelper.getBackgroundColor());
        tvTitle.setTextColor(ContentTextHelper.getTextColor());

        llAddOption.setBackground(ThemeManager.createBorderedDrawable(ContentTextHelper.getInputBackgroundColor(), ContentTextHelper.getBorderColor(), CommonUtils.dp2px(0.5f), CommonUtils.dp2px(2)));
        tvAddOption.setTextColor(ContentTextHelper.getHighlightTextColor());
        Drawable drawableLeft = getResources().getDrawable(ThemeManager.isNightMode ? R.drawable.icon_toupiao_tianjia_night : R.drawable.icon_toupiao_tianjia);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 16dp first
        // or the icon would not appear at the right size.
        drawableLeft.setBounds(0, 0, CommonUtils.dp2px(16), CommonUtils.dp2px(16));
        tvAddOption.setCompoundDrawables(drawableLeft, null, null, null);
        tvAddOption.setCompoundDrawablePadding(CommonUtils.dp2px(4));
        tvVoteConfirm.setBackground(ThemeManager.createGradientDrawable(Color.parseColor("#FF00E3C1"), Color.parseColor("#FF00C2D6"), CommonUtils.dp2px(22), GradientDrawable.Orientation.TL_BR));
        tvExpiryDateTitle.setTextColor(ContentTextHelper.getTextColor());
        tvExpiryDate.setTextColor(ContentTextHelper.getTextColor());
        ivExpiryDate.setImageResource(ThemeManager.isNightMode ? R.drawable.icon_toupiao_xiala_night : R.drawable.icon_toupiao_xiala);
        llExpiryDate.setBackground(ThemeManager.createBorderedDrawable(ContentTextHelper.getInputBackgroundColor(), ContentTextHelper.getBorderColor(), CommonUtils.dp2px(0.5f), CommonUtils.dp2px(2)));
        llExpiryDateContainer.setBackground(ThemeManager.createBorderedDrawable(ContentTextHelper.getInputBackgroundColor(), ContentTextHelper.getBorderColor(), CommonUtils.dp2px(0.5f), CommonUtils.dp2px(2)));
        ivShadow.setImageResource(ThemeManager.isNightMode ? R.drawable.all_dialogs_title : R.drawable.img_touying);
    }

    @OnClick({R.id.ll_add_option, R.id.tv_vote_confirm, R.id.ll_vote_expiry_date, R.id.ll_vote_edit_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Checks run in this order: empty title, then any blank or missing option, then fewer than
        // two options; the first failure shows a toast and stops.
        if (id == R.id.tv_vote_confirm) {
            if (voteInfo == null) {
                voteInfo = new VoteInfoModel();
            }
            String title = etVoteTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                CommonUtils.showShortToast("标题为空！");
                return;
            }
            // Title and interval are written into voteInfo before the option checks, so a failed
            // check still leaves them updated in memory.
            voteInfo.setTitle(title);
            voteInfo.setInterval(getIntervalHours());
            List<VoteOptionInfo> voteOptions = collectOptions();
            // Null covers both an empty container and a blank row, and both get the blank-option
            // message.
            if (voteOptions == null) {
                CommonUtils.showShortToast("有空白选项，请输入内容或删除");
                return;
            }
            if (voteOptions.size() < 2) {
                CommonUtils.showShortToast("选项不能少于2个！");
                return;
            }
            voteInfo.setOptions(voteOptions);
            submitVote();
        } else if (id == R.id.ll_add_option) {
            addOption(null);
        } else if (id == R.id.ll_vote_expiry_date) {
            // The same row toggles: an open list is hidden and the arrow turned back to 0 degrees,
            // a closed one is rebuilt and opened.
            if (llExpiryDateContainer.getVisibility() == View.VISIBLE) {
                llExpiryDateContainer.setVisibility(View.GONE);
                ivExpiryDate.animate().rotation(0).setDuration(200).start();
            } else {
                showExpiryDropdown();
            }
        } else if (id == R.id.ll_vote_edit_back) {
            finish();
        }
    }

    /**
     * Appends one option row and its delete icon; null or empty content shows a numbered hint
     * instead, e.g. the third row gets hint 选项3.
     */
    public final void addOption(String content) {
        // Caps the form at five options; a sixth call only shows a toast.
        if (optionCount >= 5) {
            CommonUtils.showShortToast("最多添加5个选项");
            return;
        }
        optionCount++;
        EditText etOption = new EditText(this);
        if (TextUtils.isEmpty(content)) {
            etOption.setHint("选项" + optionCount);
        } else {
            etOption.setText(content);
        }
        etOption.setHintTextColor(ContentTextHelper.getHintColor());
        etOption.setBackground(ThemeManager.createBorderedDrawable(ContentTextHelper.getFieldBackgroundColor(), ContentTextHelper.getBorderColor(), CommonUtils.dp2px(0.5f), CommonUtils.dp2px(2)));
        etOption.setPadding(CommonUtils.dp2px(12), 0, CommonUtils.dp2px(12), 0);
        etOption.setGravity(Gravity.CENTER_VERTICAL);
        etOption.setTextColor(ContentTextHelper.getTextColor());
        etOption.setSingleLine();
        // Each option is limited to 18 characters.
        etOption.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        etOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(40));
        layoutParams.topMargin = CommonUtils.dp2px(10);
        etOption.setLayoutParams(layoutParams);
        llOptionsContainer.addView(etOption);

        // The add button is hidden exactly when the cap is reached, so the user cannot trigger the
        // toast from the button.
        if (optionCount >= 5) {
            llAddOption.setVisibility(View.GONE);
        } else {
            llAddOption.setVisibility(View.VISIBLE);
        }
        ImageView ivDelete = new ImageView(this);
        ivDelete.setImageResource(ThemeManager.isNightMode ? R.drawable.icon_toupiao_delete_night : R.drawable.icon_toupiao_delete);
        ivDelete.setPadding(0, CommonUtils.dp2px(10), CommonUtils.dp2px(16), CommonUtils.dp2px(10));
        LinearLayout.LayoutParams deleteLayoutParams = new LinearLayout.LayoutParams(CommonUtils.dp2px(36), CommonUtils.dp2px(40));
        deleteLayoutParams.topMargin = CommonUtils.dp2px(10);
        ivDelete.setLayoutParams(deleteLayoutParams);
        // Index this row has at creation, e.g. 2 for the third row; removeOption rebinds every
        // icon after a removal, so this value does not go stale.
        final int position = optionCount - 1;
        ivDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                removeOption(position);
            }
        });
        llDeleteContainer.addView(ivDelete);
        // Delete icons are shown only above two options, which keeps the user from going below the
        // minimum of two through the UI.
        if (optionCount > 2) {
            llDeleteContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the option row and the delete icon at the same index, since the two containers are
     * kept parallel.
     */
    public final void removeOption(int position) {
        int childCount = llOptionsContainer.getChildCount();
        // Ignores an index outside the current rows.
        if (position >= 0 && position < childCount) {
            View view = llOptionsContainer.getChildAt(position);
            if (view instanceof EditText) {
                llOptionsContainer.removeViewAt(position);
                llDeleteContainer.removeViewAt(position);
                optionCount--;
                // At two or fewer rows the delete column is hidden again; below five the add
                // button returns.
                if (optionCount <= 2) {
                    llDeleteContainer.setVisibility(View.GONE);
                }
                if (optionCount < 5) {
                    llAddOption.setVisibility(View.VISIBLE);
                }
                // After removal the later rows shift down one index, so hints and listeners are
                // redone. E.g. removing index 1 of four rows: the old rows 2 and 3 become 1 and 2,
                // empty ones now hint 选项2 and 选项3, and their icons call removeOption(1) and
                // removeOption(2).
                for (int i = 0; i < optionCount; i++) {
                    View childAt = llOptionsContainer.getChildAt(i);
                    if (childAt instanceof EditText) {
                        EditText editText = (EditText) childAt;
                        // Only empty fields are renumbered; typed text hides the hint anyway.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            editText.setHint("选项" + (i + 1));
                        }
                    }

                    View deleteView = llDeleteContainer.getChildAt(i);
                    if (deleteView instanceof ImageView) {
                        final int index = i;
                        deleteView.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                removeOption(index);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list on each open so it reflects the current selection.
     */
    public final void showExpiryDropdown() {
        llExpiryDateContainer.removeAllViews();
        for (int i = 0; i < expiryOptions.size(); i++) {
            String option = expiryOptions.get(i);
            // The selected label is left out, so with 24小时 chosen the list shows 48小时 and 一周.
            if (TextUtils.equals(option, selectedExpiry)) {
                continue;
            }
            TextView tvOption = new TextView(this);
            tvOption.setTextColor(ContentTextHelper.getSecondaryTextColor());
            tvOption.setText(option);
            tvOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvOption.setPadding(CommonUtils.dp2px(12), CommonUtils.dp2px(7.5f), 0, CommonUtils.dp2px(7.5f));
            llExpiryDateContainer.addView(tvOption);
            tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a label stores it, shows it, closes the list and turns the arrow
                    // back.
                    selectedExpiry = option;
                    tvExpiryDate.setText(selectedExpiry);
                    llExpiryDateContainer.setVisibility(View.GONE);
                    ivExpiryDate.animate().rotation(0).setDuration(200).start();
                }
            });
        }
        llExpiryDateContainer.setVisibility(View.VISIBLE);
        // A 180-degree arrow marks the list as open.
        ivExpiryDate.animate().rotation(180).setDuration(200).start();
    }

    /**
     * 提交投票
     */
    public final void submitVote() {
        // The loading indicator is dismissed at the start of onResponse.
        ToastUtils.showLoading(this, "处理中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("articleId", String.valueOf(articleId));
        params.put("interval", String.valueOf(voteInfo.getInterval()));
        params.put("title", voteInfo.getTitle());
        // Type is always sent as 0.
        params.put("type", String.valueOf(0));
        // Options travel as one string built by the model.
        params.put("voteOptions", voteInfo.getFormattedOptions());
        int uvId = voteInfo.getUvId();
        // oldUvId is sent only when the model carries a positive uvId.
        if (uvId > 0) {
            params.put("oldUvId", String.valueOf(uvId));
        }

        VoteApi.submitVote(params, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String errString) {
                ToastUtils.showFailure(VoteEditActivity.this, "创建失败");
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.dismissLoading(VoteEditActivity.this);
                // result.data is parsed as a JSON object; a null parse counts as failure below.
                JSONObject resultJson = JSON.parseObject(result.data);
                // Failure means no object, no success key, or success false.
                if (resultJson == null || !resultJson.containsKey("success") || !resultJson.getBooleanValue("success")) {
                    JSONObject error = resultJson == null ? null : resultJson.getJSONObject("error");
                    // A missing error object yields code 0 and the generic toast.
                    int errorCode = error == null ? 0 : error.getIntValue("code");
                    switch (errorCode) {
                        // Code 4102 gets a tip dialog built from string resources instead of a
                        // toast.
                        case 4102:
                            DialogUtil.showTipDialog(VoteEditActivity.this, R.string.tip, R.string.error_create_vote_sensitive, R.string.confirm, null, null, null);
                            break;
                        default:
                            CommonUtils.showShortToast("创建投票失败！");
                            break;
                    }
                    return;
                }
                // A success without a voteInfo key ends here, and the screen stays open.
                if (resultJson.containsKey("voteInfo")) {
                    VoteInfoModel cloudVoteInfo = JSON.parseObject(resultJson.getString("voteInfo"), VoteInfoModel.class);
                    if (cloudVoteInfo != null) {
                        // Saved so the next opening of this screen repopulates from the server's
                        // copy through AppPrefs.getVoteInfo.
                        AppPrefs.saveVoteInfo(cloudVoteInfo);
                        Intent intent = new Intent();
                        // Tells the caller the vote was created or updated, with voteOperationType
                        // 1.
                        intent.putExtra("voteOperationType", 1);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Maps the selected label to hours: 24, 48 or 168 for one week; any other label falls back to
     * 24.
     */
    public final int getIntervalHours() {
        switch (selectedExpiry) {
            case "24小时":
                return 24;
            case "48小时":
                return 48;
            case "一周":
                return 7 * 24;
        }
        return 24;
    }

    /**
     * Returns the trimmed option texts in display order, or null when there are no rows or any row
     * is blank after trimming; e.g. "A", " ", "B" gives null.
     */
    public final List<VoteOptionInfo> collectOptions() {
        if (llOptionsContainer == null || llOptionsContainer.getChildCount() == 0) {
            return null;
        }
        List<VoteOptionInfo> optionList = new ArrayList<>();
        for (int i = 0; i < llOptionsContainer.getChildCount(); i++) {
            View view = llOptionsContainer.getChildAt(i);
            // Children that are not EditText are skipped.
            if (view instanceof EditText) {
                String content = ((EditText) view).getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                VoteOptionInfo option = new VoteOptionInfo();
                option.setContent(content);
                optionList.add(option);
            }
        }
        return optionList;
    }

    public final void populateFromVoteInfo() {
        // Clears existing option rows before rebuilding from the stored model.
        llOptionsContainer.removeAllViews();
        if (voteInfo == null) {
            // 默认至少2个选项
            for (int i = 0; i < 2; i++) {
                addOption(null);
            }
            return;
        }
        etVoteTitle.setText(voteInfo.getTitle());
        // Puts the cursor after the restored title.
        etVoteTitle.setSelection(etVoteTitle.getText().length());
        int interval = voteInfo.getInterval();
        // Inverse of getIntervalHours; any other stored interval, e.g. 72, shows as 24小时.
        switch (interval) {
            case 24:
                selectedExpiry = "24小时";
                break;
            case 48:
                selectedExpiry = "48小时";
                break;
            case 7 * 24:
                selectedExpiry = "一周";
                break;
            default:
                selectedExpiry = "24小时";
                break;
        }
        tvExpiryDate.setText(selectedExpiry);
        List<VoteOptionInfo> options = voteInfo.getOptions();
        // A stored vote without options leaves no rows, and confirm will then report a blank
        // option.
        if (options == null || options.isEmpty()) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            VoteOptionInfo voteOptionInfo = options.get(i);
            // Null entries are skipped; entries past the fifth are refused by addOption with a
            // toast.
            if (voteOptionInfo != null) {
                addOption(voteOptionInfo.getContent());
            }
        }
    }
}
