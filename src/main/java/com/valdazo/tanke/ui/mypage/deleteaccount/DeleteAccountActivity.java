/*
 * Shows a checklist of three account-deletion conditions, fills it from AuthApi.verifyLogout, and
 * lets the user continue to DeleteAccountNoticeActivity only when every condition passes. onCreate
 * binds the views, starts the request, then applies the theme. The response stores four counters
 * in fields, and refreshNextButton turns them into pass/fail markers per row and an enabled or
 * greyed button. The counters start at -1, so no condition counts as met before data arrives. Both
 * child screens are started with one request code, and the extras that come back either set
 * userAllow, which waives the first condition, or close this page.
 */
package com.valdazo.tanke.ui.mypage.deleteaccount;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.ErrorLayout;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

import org.apache.http.HttpException;

import app.api.AuthApi;
import com.alibaba.fastjson.JSON;

public class DeleteAccountActivity extends SwipeBackActivity implements View.OnClickListener, ErrorLayout.OnErrorLayoutClickListener {
    /**
     * Used as the request code for both child screens, so onActivityResult tells their results
     * apart by extras, not by this code.
     */
    private static final int REQUEST_DELETE_ACCOUNT_NOTICE = 10101;
    public ConstraintLayout rootLayout;
    public UINavigationView navigationView;
    public TextView conditionsTitle;
    public View conditionsTitleDivider;
    public List<TextView> conditionTitles = new ArrayList<>();
    public List<TextView> conditionStatuses = new ArrayList<>();
    public List<TextView> conditionDescs = new ArrayList<>();
    public List<TextView> conditionNotices = new ArrayList<>();
    public List<ImageView> statusIcons = new ArrayList<>();

    public TextView seeDetailText;
    public ImageView seeDetailIcon;
    public TextView nextStepButton;
    public ProgressBar progressBar;
    public View bottomBackground;
    public View bottomTransformCover;
    public Group contentGroup;
    public ErrorLayout errorLayout;

    /**
     * Counters filled from the server response, with -1 meaning not loaded yet; setConditionStatus
     * ignores negative statuses, so rows keep their layout state until data arrives.
     */
    public int existAmounts = -1;
    public int existRights = -1;
    public int existArticles = -1;
    public int accountPerilous = -1;
    /**
     * When true, isConditionsMet and row 0 ignore existAmounts and existRights; it is set only
     * from a returned result in onActivityResult.
     */
    public boolean userAllow = false; // 用户是否允许强制注销

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        // initView must run first because the request callbacks and refreshTheme both read the
        // bound view fields.
        initView();
        initData();
        refreshTheme();
    }

    /**
     * 初始化view
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);

        navigationView = find(R.id.nv_delete_account);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(v -> finish());
        navigationView.setTitle(R.string.settings_delete_account);

        rootLayout = find(R.id.root_activity_delete_account);
        progressBar = find(R.id.pb_delete_account);
        conditionsTitle = find(R.id.tv_fit_conditions_title);
        conditionsTitleDivider = find(R.id.v_fit_conditions_title_divide);
        // Each per-condition list is filled in row order, so index 0 to 2 in every list points at
        // the same condition row; setConditionStatus depends on this.
        conditionTitles.add(find(R.id.tv_condition_1_title));
        conditionTitles.add(find(R.id.tv_condition_2_title));
        conditionTitles.add(find(R.id.tv_condition_3_title));
        conditionStatuses.add(find(R.id.tv_condition_1_status));
        conditionStatuses.add(find(R.id.tv_condition_2_status));
        conditionStatuses.add(find(R.id.tv_condition_3_status));
        // Only condition 1 has a see-detail link; rows 2 and 3 use their notice text instead.
        seeDetailText = find(R.id.tv_condition_1_see_detail);
        seeDetailIcon = find(R.id.iv_condition_1_see_detail);
        conditionDescs.add(find(R.id.tv_condition_1_desc));
        conditionDescs.add(find(R.id.tv_condition_2_desc));
        conditionDescs.add(find(R.id.tv_condition_3_desc));
        conditionNotices.add(find(R.id.tv_condition_1_notice));
        conditionNotices.add(find(R.id.tv_condition_2_notice));
        conditionNotices.add(find(R.id.tv_condition_3_notice));
        statusIcons.add(find(R.id.iv_condition_1_status));
        statusIcons.add(find(R.id.iv_condition_2_status));
        statusIcons.add(find(R.id.iv_condition_3_status));
        nextStepButton = find(R.id.tv_delete_account_next_step);
        bottomTransformCover = find(R.id.v_delete_account_bottom_transform_cover);
        bottomBackground = find(R.id.v_delete_account_bottom_bg);
        contentGroup = find(R.id.gp_delete_account);

        seeDetailText.setOnClickListener(this);
        seeDetailIcon.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Stays visible until the response: success hides it and reveals the content group, and
        // any failure hides it through showErrorLayout.
        progressBar.setVisibility(View.VISIBLE);
        AuthApi.verifyLogout(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                showErrorLayout();
            }

            @Override
            public void onResponse(Result<String> result) {
                // A body that does not parse to an object, or lacks success set to true, is
                // handled like a network error.
                JSONObject jsonData = JSON.parseObject(result.data);
                if (jsonData != null && jsonData.containsKey("success") && jsonData.getBoolean("success")) {
                    progressBar.setVisibility(View.GONE);
                    contentGroup.setVisibility(View.VISIBLE);
                    existAmounts = jsonData.getIntValue("ExistAmounts");
                    existRights = jsonData.getIntValue("ExistRights");
                    existArticles = jsonData.getIntValue("ExistArticles");
                    accountPerilous = jsonData.getIntValue("AccountPerilous");
                    // Repaints all three rows and the button from the new counters.
                    refreshNextButton();
                } else {
                    showErrorLayout();
                }
            }
        });
    }

    /**
     * 是否满足注销条件
     */
    public final boolean isConditionsMet() {
        // Example: amounts 1, rights 0, articles 0, perilous 0 gives false, because 1 + 0 is not
        // 0; the same values with userAllow true give true. With the initial -1 values
        // existArticles is -1, so the result is false.
        return (userAllow || existAmounts + existRights == 0) && existArticles == 0 && accountPerilous == 0;
    }

    public final void refreshNextButton() {
        // Row 0 merges two counters into one status: amounts 2 and rights 1 give 3, shown as not
        // passed, unless userAllow forces it to 0.
        if (userAllow) {
            setConditionStatus(0, 0);
        } else {
            setConditionStatus(0, existAmounts + existRights);
        }
        setConditionStatus(1, existArticles);
        setConditionStatus(2, accountPerilous);

        // 是否满足所有的注销条件
        if (isConditionsMet()) {
            // Only the look changes here; onClick checks isConditionsMet again, so a greyed button
            // also does nothing.
            nextStepButton.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#E9E9E9" : "#FFFFFF"));
            nextStepButton.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.darkGreen, ThemeManager.darkGreen, 0, CommonUtils.dpToPx(3f)));
        } else {
            nextStepButton.setTextColor(ThemeManager.bgWhite);
            nextStepButton.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.disableTextGray, ThemeManager.disableTextGray, 0, CommonUtils.dpToPx(3f)));
        }
    }

    /**
     * 设置条件状态，已达标的条件隐藏详情按钮与提示
     * @param ind 条件UI索引位置从 0 ~ 2
     * @param status 条件状态，0-达标，非0-未达标
     */
    public final void setConditionStatus(int ind, int status) {
        // Rows outside 0 to 2 and negative statuses are skipped, which keeps the unloaded -1
        // values from marking a row.
        if (ind < 0 || ind > 2 || status < 0) {
            return;
        }

        TextView conditionStatusTv = conditionStatuses.get(ind);
        ImageView statusIv = statusIcons.get(ind);
        // Any status other than 0 counts as failing, whatever its size.
        conditionStatusTv.setText((status == 0) ? R.string.passed : R.string.did_not_pass);
        conditionStatusTv.setTextColor((status == 0) ? ThemeManager.darkGreen : Color.parseColor("#F95F42"));
        statusIv.setImageResource((status == 0) ? R.drawable.icon_zhuxiao_yes : R.drawable.icon_zhuxiao_no);
        // The marker views are revealed on their first real update if they are gone.
        if (conditionStatusTv.getVisibility() == View.GONE) {
            conditionStatusTv.setVisibility(View.VISIBLE);
        }
        if (statusIv.getVisibility() == View.GONE) {
            statusIv.setVisibility(View.VISIBLE);
        }

        TextView titleTv = conditionTitles.get(ind);
        TextView descTv = conditionDescs.get(ind);
        // 条件1的查看详情按钮
        if (ind == 0) {
            // A passed condition 1 hides its detail link, so the detail screen can only be opened
            // while amounts plus rights are non-zero and userAllow is false.
            seeDetailText.setVisibility((status == 0) ? View.GONE : View.VISIBLE);
            seeDetailIcon.setVisibility((status == 0) ? View.GONE : View.VISIBLE);
        } else { // 条件2、3
            TextView noticeTv = conditionNotices.get(ind);
            // Rows 2 and 3 show their notice only while failing.
            conditionNotices.get(ind).setVisibility((status == 0) ? View.GONE : View.VISIBLE);
        }
    }

    public final void showErrorLayout() {
        contentGroup.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The error view is built and added to rootLayout once, then reused by later failures;
        // showContainer runs every time.
        if (errorLayout == null) {
            errorLayout = new ErrorLayout(this);
            errorLayout.setListener(this);
            // Full-size parameters so the error view covers the whole page.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorLayout.setLayoutParams(params);
            if (rootLayout != null) {
                rootLayout.addView(errorLayout);
            }
        }
        errorLayout.showContainer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked and the extras decide what happens: userAllow repaints
        // the rows and button, while finish closes this page too.
        if (requestCode == REQUEST_DELETE_ACCOUNT_NOTICE && data != null) {
            if (data.hasExtra("userAllow")) {
                userAllow = data.getBooleanExtra("userAllow", false);
                refreshNextButton();
            } else if (data.hasExtra("finish")) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 注销条件1，查看详情
        if (id == R.id.iv_condition_1_see_detail || id == R.id.tv_condition_1_see_detail) {
            Intent intent = new Intent();
            // Hands the two counters behind condition 1 to the detail screen.
            intent.putExtra("existAmounts", existAmounts);
            intent.putExtra("existRigths", existRights);
            intent.setClass(this, DeleteAccountSeeMoreActivity.class);
            startActivityForResult(intent, REQUEST_DELETE_ACCOUNT_NOTICE);
        } else if (id == R.id.tv_delete_account_next_step && isConditionsMet()) {
            // 满足注销条件，进入重要提示页
            Intent intent = new Intent();
            // forceLogout is read back in DeleteAccountNoticeActivity.requestAccountDeletion and
            // passed to AuthApi.logout.
            if (userAllow) {
                intent.putExtra("forceLogout", true);
            }
            intent.setClass(this, DeleteAccountNoticeActivity.class);
            startActivityForResult(intent, REQUEST_DELETE_ACCOUNT_NOTICE);
        }
    }

    @Override
    public void onErrorLayoutClick() {
        // A retry reruns the whole load, which shows the progress bar again.
        errorLayout.hideContainer();
        initData();
    }

    public void refreshTheme() {
        // Status and navigation bars follow the night flag, with dark icons only in the light
        // theme.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        conditionsTitle.setTextColor(ThemeManager.textBlack);
        conditionsTitleDivider.setBackgroundColor(ThemeManager.dividingLine);
        // Called here too so the button follows the current theme; before data loads this only
        // paints the button grey, because the -1 counters fail isConditionsMet.
        refreshNextButton();

        for (int i = 0; i < 3; i++) {
            TextView titleTv = conditionTitles.get(i);
            TextView descTv = conditionDescs.get(i);

            titleTv.setTextColor(ThemeManager.textBlack);
            descTv.setTextColor(ThemeManager.subTextDarkGray);
        }
        bottomBackground.setBackgroundColor(ThemeManager.bgWhite);
        // The bottom cover gets a gradient built from the page background color for the current
        // theme.
        bottomTransformCover.setBackground(ThemeManager.createGradientDrawable(Color.parseColor(ThemeManager.isNightTheme ? "#ff191919" : "#ffffffff"), 0, 0, GradientDrawable.Orientation.BOTTOM_TOP));
    }
}
