/*
 * Shows a detail page listing the conditions that apply before an account is deleted, and returns
 * the user's choice to the screen that launched it. onCreate reads two counts from the launching
 * Intent, then finds the views and sets which tips are visible from those counts, then colours
 * everything from ThemeManager. This order matters because initView uses the counts and
 * refreshTheme uses the found views. Both bottom buttons finish with result code 10101 and differ
 * only in the boolean extra they put. The back arrow finishes without setting a result.
 */
package com.valdazo.tanke.ui.mypage.deleteaccount;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class DeleteAccountSeeMoreActivity extends SwipeBackActivity implements View.OnClickListener {

    public ConstraintLayout rootLayout;
    public UINavigationView navigationView;
    public TextView fitConditionsTitle;
    public View titleDivider;
    public TextView conditionTip1;
    public TextView conditionTip2;
    public TextView conditionNotice;
    public View tipPoint1;
    public View tipPoint2;
    public TextView cancelButton;
    public TextView nextStepButton;
    public View bottomBackground;
    public View bottomCover;

    /**
     * Both defaults are 1, so both condition tips stay visible when the Intent carries no counts.
     */
    public int existAmounts = 1;
    public int existRights = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_see_more);
        initData();
        initView();
        refreshTheme();
    }

    private void initData(){
        Intent intent = getIntent();
        // The key strings must match the caller's spelling exactly. A missing extra leaves the
        // default of 1.
        existAmounts = intent.getIntExtra("existAmounts",1);
        existRights = intent.getIntExtra("existRigths",1);
    }

    private void initView() {
        // The activity theme is applied before any view lookup or colouring below.
        ThemeManager.applyActivityTheme(this);

        rootLayout = find(R.id.root_activity_delete_account_see_more);
        navigationView = find(R.id.nv_delete_account_see_more);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This finishes without calling setResult, so the caller receives RESULT_CANCELED
                // with no data, unlike the two buttons.
                finish();
            }
        });
        navigationView.setTitle(R.string.detailed_infomation);
        fitConditionsTitle = find(R.id.tv_fit_conditions_title);
        conditionTip1 = find(R.id.tv_condition_tip_1);
        conditionTip2 = find(R.id.tv_condition_tip_2);
        conditionNotice = find(R.id.tv_condition_notice);
        cancelButton = find(R.id.tv_delete_account_cancel);
        nextStepButton = find(R.id.tv_delete_account_next_step);
        titleDivider = find(R.id.v_fit_conditions_title_divide);
        tipPoint1 = find(R.id.v_fit_conditions_tip_point_1);
        tipPoint2 = find(R.id.v_fit_conditions_tip_point_2);
        bottomBackground = find(R.id.v_bottom_bg);
        bottomCover = find(R.id.v_bottom_transform_cover);

        // The title is the tip string followed by a full-width colon.
        fitConditionsTitle.setText(getResources().getString(R.string.tip) + "：");
        cancelButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);

        // A count above zero shows the tip text and its dot together. Zero or a negative count
        // removes both with GONE. For example, existAmounts 0 and existRights 2 show only the
        // second tip and its dot.
        conditionTip1.setVisibility( existAmounts > 0 ? View.VISIBLE : View.GONE);
        tipPoint1.setVisibility( existAmounts > 0 ? View.VISIBLE : View.GONE);
        conditionTip2.setVisibility( existRights > 0 ? View.VISIBLE : View.GONE);
        tipPoint2.setVisibility( existRights > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel and next step share result code 10101, so the caller must tell them apart by
            // which extra is present: finish for cancel, userAllow for next step.
            case R.id.tv_delete_account_cancel:
                Intent cancelIntent = new Intent();
                cancelIntent.putExtra("finish",true);
                setResult(10101,cancelIntent);
                finish();
                break;
            case R.id.tv_delete_account_next_step:
                Intent nextStepIntent = new Intent();
                nextStepIntent.putExtra("userAllow",true);
                setResult(10101,nextStepIntent);
                finish();
                break;
            default:
                break;
        }
    }

    public void refreshTheme() {
        // The status and navigation bars use #191919 in the night theme and white otherwise. Dark
        // status-bar text and navigation icons are requested only in the day theme.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff").statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f).navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff").navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).init();

        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        fitConditionsTitle.setTextColor(ThemeManager.textBlack);
        titleDivider.setBackgroundColor(ThemeManager.dividingLine);
        conditionTip1.setTextColor(ThemeManager.textBlack);
        conditionTip2.setTextColor(ThemeManager.textBlack);
        conditionNotice.setTextColor(ThemeManager.textBlack);

        // The dots keep the fixed colour #F95F42 in both themes, as in the notice dialog.
        tipPoint1.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#F95F42"),Color.parseColor("#F95F42"),0, CommonUtils.dpToPx(2.0f)));
        tipPoint2.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#F95F42"),Color.parseColor("#F95F42"),0, CommonUtils.dpToPx(2.0f)));

        // Cancel pairs darkGreen text with a drawable built from bgWhite and darkGreen. Next step
        // swaps these, with bgWhite text on a drawable built only from darkGreen.
        cancelButton.setTextColor(ThemeManager.darkGreen);
        cancelButton.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.bgWhite, ThemeManager.darkGreen, CommonUtils.dpToPx(1.0f), CommonUtils.dpToPx(3.0f)));
        nextStepButton.setTextColor(ThemeManager.bgWhite);
        nextStepButton.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.darkGreen, ThemeManager.darkGreen, 0, CommonUtils.dpToPx(3.0f)));

        bottomBackground.setBackgroundColor(ThemeManager.bgWhite);
        // The cover's colour is picked here rather than taken from ThemeManager: opaque #ff191919
        // in the night theme and opaque white otherwise, with a BOTTOM_TOP gradient orientation.
        bottomCover.setBackground(ThemeManager.createGradientDrawable(Color.parseColor(ThemeManager.isNightTheme ? "#ff191919" : "#ffffffff"), 0, 0, GradientDrawable.Orientation.BOTTOM_TOP));
    }

}
