/*
 * Shows a centered dialog at 90% of screen width, built from dialog_ad_benefit. onCreate sets and
 * binds the layout, sizes the window and cover image, wires the click handlers and colors the
 * views from the theme helpers. A checkbox row toggles the checked flag. Every exit path goes
 * through the overridden dismiss(), which records a timestamp in AppPrefs: -1 when the box is
 * ticked, a future time otherwise. The settings and add buttons navigate before dismissing, and
 * the close icon logs an event and dismisses.
 */
package com.valdazo.tanke.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.WorksManagerActivity;

import app.report.BaseDialog;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.ThemeManager;

import app.model2.EventTracker;

public class AdBenefitDialog extends BaseDialog {

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.tv_ad_title)
    TextView tvTitle;

    @BindView(R.id.tv_ad_content)
    TextView tvContent;

    @BindView(R.id.ll_ad_checkbox)
    LinearLayout llAdCheckBox;

    @BindView(R.id.iv_ad_checkbox)
    ImageView ivAdCheckbox;

    @BindView(R.id.tv_ad_checkbox)
    TextView tvAdCheckbox;

    @BindView(R.id.tv_setting)
    TextView tvSetting;

    @BindView(R.id.tv_add_advertisement)
    TextView tvAddAdvertisement;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Kept for the screen-width lookup and for starting navigation from the click handlers.
     */
    public Context context;
    /**
     * Starts false on each new dialog, is toggled by the checkbox row and is read only in
     * dismiss().
     */
    public boolean checked;

    public AdBenefitDialog(@NonNull Context context) {
        super(context, R.style.vipEndTipDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ad_benefit);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view; before that, the required lookups would fail.
        ButterKnife.bind(this);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (CommonUtils.getScreenWidth(context) * 0.9);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
        coverParams.width = layoutParams.width;
        // Keeps the cover at a 327:150 aspect ratio. For a 1080 px screen the dialog is 972 px
        // wide and the cover is 150 × 972 / 327 = 445 px tall after truncation.
        coverParams.height = (int) (150f * layoutParams.width / 327f);
        ivCover.setLayoutParams(coverParams);
        layoutParams.gravity = Gravity.CENTER;
        // Pushes the edited attributes back to the window so the width, wrap-content height and
        // centering take effect.
        onWindowAttributesChanged(layoutParams);
        setCanceledOnTouchOutside(false);

        setupListeners();

        applyTheme();
    }

    private void setupListeners() {
        llAdCheckBox.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Flips the flag and swaps the icon to match; nothing is saved until dismiss()
                // runs.
                checked = !checked;
                ivAdCheckbox.setImageResource(checked ? R.drawable.icon_xuanzhong : R.drawable.icon_weixuanzhong);
            }
        });

        tvSetting.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.logEventWithParams("pageadpopupclick", null);
                // The dismiss() that follows is the overridden one, so the checkbox choice is
                // saved on this path too.
                Navigator.openAdBenefit(context);
                dismiss();
            }
        });

        tvAddAdvertisement.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Leaving through this button also goes through dismiss(), so the timestamp is
                // written here as well.
                CommonUtils.startActivityOf(WorksManagerActivity.class);
                dismiss();
            }
        });

        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.logEventWithParams("pageadpopupclose", null);
                dismiss();
            }
        });
    }

    private void applyTheme() {
        int themeColor = ContentTextHelper.getSecondaryTextColor();
        int inputBgColor = ContentTextHelper.getInputBgColor();
        int minorTextColor = ContentTextHelper.getMinorTextColor();

        tvTitle.setTextColor(themeColor);
        tvContent.setTextColor(themeColor);
        tvAdCheckbox.setTextColor(minorTextColor);
        llContent.setBackground(ThemeManager.createSolidStrokeDrawable(inputBgColor, 0, 0, CommonUtils.dpToPx(6.0F)));

        int solidColor = Color.parseColor("");
        tvAddAdvertisement.setBackground(ThemeManager.createSolidStrokeDrawable(solidColor, 0, 0, CommonUtils.dpToPx(23.0F)));
        tvSetting.setTextColor(themeColor);
    }

    @Override
    public void dismiss() {
        // -1 marks a ticked box. Otherwise the stored value is an absolute epoch-millisecond time:
        // now plus 259200000 ms, which is 3 × 24 × 3600 × 1000.
        if (checked) {
            AppPrefs.setAdDialogTimestamp(-1L);
        } else {
            // 没有选中，三天后再弹出这个弹窗
            AppPrefs.setAdDialogTimestamp(System.currentTimeMillis() + 259200000L);
        }
        super.dismiss();
    }
}
